/*
 * Chooses and issues attacks for our marines. onUnitShow registers each of our marines with a shot
 * counter and wraps each shown enemy in an EnemyUnit estimate, and onUnitDestroy removes them
 * again. Every fifth frame onFrame calls synch on all estimates. Then, for each marine, it picks a
 * target with targetSelectSimple and attacks only once that marine's counter has reached zero,
 * after which the counter is reset to 3.
 */
package seldenex.micropacket;

import edu.berkeley.nlp.starcraft.Cerebrate;
import edu.berkeley.nlp.starcraft.util.UnitUtils;

import java.util.HashMap;
import java.util.HashSet;

import org.bwapi.proxy.model.Color;
import org.bwapi.proxy.model.Game;
import org.bwapi.proxy.model.Player;
import org.bwapi.proxy.model.Position;
import org.bwapi.proxy.model.ROUnit;
import org.bwapi.proxy.model.Unit;
import org.bwapi.proxy.model.UnitType;

public class MarineTargetSelection implements Cerebrate {
	//class to control marines target selection
	Player me = Game.getInstance().self();

	HashSet<Unit> marines = new HashSet<Unit>();
	HashMap<ROUnit, EnemyUnit> unit_to_hp_map = new HashMap<ROUnit, EnemyUnit>();
	/**
	 * Counts down in five-frame passes, one step per pass in which the marine is not in an attack
	 * frame; firing needs 0 or less, so from 3 it takes three such passes.
	 */
	HashMap<Unit, Integer> cooldown_map = new HashMap<Unit, Integer>();
	Unit tank = null;
	
	@Override
	public void onStart() {}
	
	@Override
	public void onFrame() {
		if (Game.getInstance().getFrameCount() % 5 == 0) {
			
			for (ROUnit u : unit_to_hp_map.keySet()) {
				unit_to_hp_map.get(u).synch();
				unit_to_hp_map.get(u).print();
			}
			
			for (Unit marine : marines) {
				Game.getInstance().drawTextMap(marine.getPosition(), marine.getDamagePerShot(marine)+"");
				ROUnit target = targetSelectSimple(marine, unit_to_hp_map);
				if (!marine.isAttackFrame()) {
					// The get never returns null here, because onUnitShow puts a counter for every
					// marine it adds and onUnitDestroy removes both together.
					int cur = cooldown_map.get(marine) - 1;
					cooldown_map.remove(marine);
					cooldown_map.put(marine, cur);
				}
				// A null target means no enemy in range had positive estimated life, so the
				// counter keeps falling below 0 and the marine fires on the first later pass that
				// finds a target.
				if (target != null && cooldown_map.get(marine) <= 0) {
					Game.getInstance().drawLineMap(marine.getPosition(), target.getPosition(), Color.RED);
					marine.attack(target);
					unit_to_hp_map.get(target).getHit(marine);
					cooldown_map.remove(marine);
					cooldown_map.put(marine, 3);
				}
			}
			
		}

	}
	/**
	 * Picks the in-range enemy with the lowest positive estimated life; ties keep whichever the
	 * hash order gives first. onFrame records the hit on that enemy's estimate once it sends the
	 * attack.
	 */
	private ROUnit targetSelectSimple(Unit marine, HashMap<ROUnit, EnemyUnit> hp_map) {
		ROUnit ret = null;
		double bestLife = Integer.MAX_VALUE;
		for (ROUnit enemy : hp_map.keySet()) {
			if (marine.isInRange(enemy)) {
				double life = hp_map.get(enemy).getLife();
				if (life > 0 && life < bestLife) {
					ret = enemy;
					bestLife = life;
				}
			}
		}
		
		return ret;
	}

	@Override
	public void onEnd(boolean isWinnerFlag) {

	}

	@Override
	public void onSendText(String text) {

	}

	@Override
	public void onReceiveText(Player player, String text) {}

	@Override
	public void onPlayerLeft(Player player) {}

	@Override
	public void onNukeDetect(Position position) {}

	@Override
	public void onUnitCreate(ROUnit unit) {}

	@Override
	public void onUnitDestroy(ROUnit unit) {
		if (unit.getPlayer() == me && unit.getType().equals(UnitType.TERRAN_MARINE)) {
			marines.remove(unit);
			cooldown_map.remove(unit);
		}
		if (!unit.getPlayer().equals(me)) {
			unit_to_hp_map.remove(unit);
		}
	}
	@Override
	public void onUnitHide(ROUnit unit) {}

	@Override
	public void onUnitShow(ROUnit unit) {
		if (unit.getPlayer() == me && unit.getType().equals(UnitType.TERRAN_MARINE)) {
			Unit marine = UnitUtils.assumeControl(unit);
			marines.add(marine);
			cooldown_map.put(marine, 3);
		}
		if (!unit.getPlayer().equals(me)) {
			// A unit shown again gets a fresh EnemyUnit, replacing any earlier estimate kept for
			// it.
			unit_to_hp_map.put(unit, new EnemyUnit(unit));
		}
	}

	@Override
	public void onUnitMorph(ROUnit unit) {}

	@Override
	public void onUnitRenegade(ROUnit unit) {}

	@Override
	public void onDroppedConnection() {}
}
