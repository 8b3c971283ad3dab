/*
 * Drives a squad of vultures owned by a parent mech squad, deciding each frame per vulture whether
 * to lay a spider mine, regroup toward the squad median, attack-move to the squad goal, or attack
 * the best target. Targets are ranked by getVPriority, and mine-laying is gated by shouldPoop. All
 * positional context (median, goal, nearby enemies, friendly units, enemy buildings, frame
 * counter) comes from the parent squad, so that squad must be populated before onFrame runs.
 */
package seldenex.micropacket;

import edu.berkeley.nlp.starcraft.util.UnitUtils;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.bwapi.proxy.model.BaseLocation;
import org.bwapi.proxy.model.Bwta;
import org.bwapi.proxy.model.Color;
import org.bwapi.proxy.model.Game;
import org.bwapi.proxy.model.Position;
import org.bwapi.proxy.model.ROUnit;
import org.bwapi.proxy.model.TechType;
import org.bwapi.proxy.model.Unit;
import org.bwapi.proxy.model.UnitType;

public class VultureSquad {
	/**
	 * Parent squad; it is dereferenced on every decision, so it must be non-null before onFrame.
	 */
	M3chSquad msquad = null;
	Set<Vulture> myVultures = new HashSet<Vulture>();
	Game mGame = Game.getInstance();
	Random rgen = new Random();
	public VultureSquad(M3chSquad m3chSquad) {
		msquad = m3chSquad;
	}
	public void addUnit(Unit u) {
		myVultures.add(new Vulture(u));
	}
	/**
	 * Each addUnit wraps the unit in a new Vulture, so removal matches by game ID rather than by
	 * object; an unknown unit leaves the set unchanged.
	 */
	public void removeUnit(Unit u) {
		Vulture tr = null;
		for (Vulture v : myVultures) {
			if (v.unit.getID() == u.getID()) {
				tr = v;
				break;
			}
		}
		if (tr != null) {
			myVultures.remove(tr);
		}
	}
	public void onFrame() {
		for (Vulture vulture : myVultures) {
			// timeNeeded is a per-vulture cooldown. After a mine it is set to 13, so the vulture
			// skips the next 12 frames and acts on the 13th.
			vulture.timeNeeded--;
			if (vulture.timeNeeded > 0) { continue; }

			Unit unit = vulture.unit;
			final ROUnit closestEnemy = UnitUtils.getClosest(unit, msquad.everyNearbyUnits());
			Position medianpos = msquad.getMedian();
			mGame.drawCircleMap(medianpos, 10, Color.BLUE, false);
			double dist = unit.getTilePosition().getDistance(medianpos);
			// The mine check runs first, so laying a mine takes precedence over moving or
			// attacking.
			if (shouldPoop(unit,closestEnemy)) {
				vulture.timeNeeded = 13;
				unit.useTech(TechType.SPIDER_MINES, unit.getPosition());
			} else if (dist > 11 && medianpos != null && medianpos != Position.INVALID) {
				// move to where we want to be
				if (msquad.master.time % 20 == 0) {
					// Move orders are issued only on frames where the master time is divisible by
					// 20, so the order is not re-sent every frame.
					unit.move(medianpos);
				}
			} else {
				// attack enemies near the medianpos of this squad.
				if (msquad.everyNearbyGroundUnits().size() == 0) {
					// no nearby enemies: attack-move toward the goal
					if (msquad.goal.equals(unit.getTargetPosition()) && !unit.isIdle()) {

					} else if (unit.getTilePosition().getDistance(msquad.goal)
							> 4) {
						unit.attackMove(msquad.goal);
					}
				} else {
					ROUnit targ = null; 
					// Starts far below the lowest score (-10), so even flyers or interceptors
					// within range can be picked if nothing better exists.
					double bestprio = -1000;
					for (ROUnit ue : msquad.everyNearbyUnits()) {
						// Nearby units count within 340 pixels, while enemy buildings (next loop)
						// count only within 250.
						if (ue.getDistance(unit) < 340 && getVPriority(ue,unit,false) > bestprio) {
							bestprio = getVPriority(ue,unit,false);
							targ = ue;
						}
					}
					for (ROUnit ue : msquad.master.enemyBuildings) {
						if (ue.getDistance(unit) < 250 && getVPriority(ue,unit,false) > bestprio) {
							bestprio = getVPriority(ue,unit,false);
							targ = ue;
						}
					}
					// Retargets either on a 20-frame tick when the vulture has no target or order
					// target, or when both its target and order target differ from the best one.
					if ((targ != null && msquad.master.time % 20 == 0 && unit.getTarget() == null && unit.getOrderTarget() == null) ||
							(targ != null && unit.getTarget() != null && unit.getTarget().getID() != targ.getID()) &&  (unit.getOrderTarget() != null && unit.getOrderTarget().getID() != targ.getID())) {
						// switch to the best-priority target
						unit.rightClick(targ);
					} else if (unit.isIdle())  {
						// idle vulture
						unit.move(medianpos);
					}
				}
			}
		}
	} 
	/** attempt to filter close enemies into those which are going to be a problem */
	private Set<EnemyUnit> doFilter(Set<ROUnit> close_enemies) {
		Set<EnemyUnit> ret = new HashSet<EnemyUnit>();
		for (ROUnit rou : close_enemies) {
			Position p = rou.isVisible()?rou.getPosition():rou.getLastKnownPosition();
			// Uses the last known position for hidden enemies. An enemy is kept if it is within 6
			// tiles (192 pixels) of the nearest tank, or if its ground range is no greater than
			// that distance.
			double dist = UnitUtils.getClosestDistance(p,msquad.tank_squad.myTanks);
			if (dist < 6*32 || rou.getGroundRange() <= dist) {
				ret.add(new EnemyUnit(rou));
			}
		}
		return ret;
	}
	/**
	 * Issues orders to every vulture immediately, ignoring their cooldowns.
	 */
	public void moveTo(Position p){
		for (Vulture vulture : myVultures) {
			vulture.unit.attackMove(p);
		}
	}
	/** should this vulture plant a spider mine at this moment? */
	private boolean shouldPoop(Unit vulture,ROUnit closestEnemy) {
		if (closestEnemy == null) { return false; }
		//must have tech to use mines
		if (!mGame.self().hasResearched(TechType.SPIDER_MINES)) { return false; }
		int frameNum = Game.getInstance().getFrameCount() % 1;
		Position p = vulture.getPosition();
		// exclude this vulture itself while measuring distance to the nearest friend
		msquad.myUnits.remove(vulture);

		double dist_friend = UnitUtils.getClosestDistance(p, msquad.myUnits);

		// Re-adds the vulture so the parent's shared myUnits set is left as it was.
		msquad.myUnits.add(vulture);

		//don't use mines near base locations
		for (BaseLocation bl : Bwta.getInstance().getBaseLocations()){
			// No mines within 600 pixels of any base location.
			if (bl.getPosition().getDistance(vulture.getPosition()) < 600){
				return false;
			}
		}

		Position p2 = closestEnemy.isVisible() ? closestEnemy.getPosition() : closestEnemy.getLastKnownPosition();
		double dist_enemy = vulture.getPosition().getDistance(p2);
		// Example: with a friend 150 pixels away and an enemy 200 pixels away, the result is true;
		// a friend 100 pixels away gives false.
		if (frameNum == 0 && dist_friend > 120 && dist_enemy <280) {
			return true;
		}
		return false;
	}
	public double getVPriority(ROUnit u, Unit me,boolean harass) {
		double bonus = 0;
		// Weaker targets score slightly higher: 38 HP adds 1/40 = 0.025.
		bonus += 1.0/(u.getHitPoints()+2);
		UnitType t = u.getType();

		if (harass) {
			if (t == UnitType.TERRAN_SCV || t == UnitType.ZERG_DRONE || t==UnitType.PROTOSS_PROBE) {
				return 1;
			}
			return 0 + bonus;
		}
		if (u.isInRange(me)) {
			bonus += 0.5;
		}

		// Check order matters. Interceptors and flyers return -10 before any attack checks, and
		// workers, zealots, high templar and dragoons get fixed scores without the bonus.
		if (t == UnitType.PROTOSS_INTERCEPTOR) { return -10; }
		if (t == UnitType.ZERG_SUNKEN_COLONY || t == UnitType.PROTOSS_PHOTON_CANNON || t == UnitType.TERRAN_BUNKER || t == UnitType.TERRAN_MISSILE_TURRET) { return 1 + bonus; }
		if (t.isFlyer()) { return -10; }
		if (t == UnitType.TERRAN_SCV || t == UnitType.ZERG_DRONE || t==UnitType.PROTOSS_PROBE) { return 2; }
		if (t == UnitType.PROTOSS_ZEALOT) { return 8; }
		if (t == UnitType.PROTOSS_HIGH_TEMPLAR) { return 10; }
		if (t == UnitType.PROTOSS_DRAGOON) { return 4; }
		if (u.canAttack(me)) {
			return 4 + bonus;
		}
		if (t.canAttack() || t.isSpellcaster()) { return 2 + bonus; }
		if (t.isBuilding()) { return 1; }
		return 0 + bonus;
	}
}
