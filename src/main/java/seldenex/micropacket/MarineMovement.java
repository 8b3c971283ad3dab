package seldenex.micropacket;

import edu.berkeley.nlp.starcraft.util.UnitUtils;
import edu.berkeley.nlp.starcraft.util.Vector;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bwapi.proxy.model.Color;
import org.bwapi.proxy.model.Game;
import org.bwapi.proxy.model.Player;
import org.bwapi.proxy.model.Position;
import org.bwapi.proxy.model.TechType;
import org.bwapi.proxy.model.TilePosition;
import org.bwapi.proxy.model.Unit;
import org.bwapi.proxy.model.UnitType;

import seldenex.AStarSearch;

/**
 * Not a Cerebrate, so its owner must call onFrame. Unlike the cluster version, it uses a plain
 * average center, skips waypoints on a timer and attack-moves.
 */
public class MarineMovement {
	//class to control movement of marines
	Player me = Game.getInstance().self();

	HashSet<Unit> marines = new HashSet<Unit>(); //all our marines
	HashMap<Unit, Particle> marine_particle_map = new HashMap<Unit, Particle>();
	Set<Particle> allParticles = new HashSet<Particle>(); //particles representing all objects on the field
	Position center = null;
	TilePosition centerTile = null;
	TilePosition goalTile = null; //final goal to path towards
	TilePosition curGoalTile = null; //the closest goal we have
	
	public AStarSearch pathfinder = new AStarSearch();
	public List<TilePosition> pathToGoal; // a sequence of TilePositions to move the center to
	BeaconParticle cursorParticle = new BeaconParticle();

	public MarineMovement() {
		allParticles.add(cursorParticle);
	}

	public void setGoalPosition(TilePosition p) {
		// Also refuses while the center is the invalid marker, which happens when no completed
		// marine is held.
		if (centerTile == null || centerTile.equals(Position.INVALID) || centerTile.x() == -1) return; //if no units yet, don't bother
		//if not currently pathing OR the request is for a new position, update the path
		if (pathToGoal == null || (p != null && !p.equals(goalTile))) {
			goalTile = p;
			pathToGoal = pathfinder.getPath(centerTile, goalTile);
		}
	}
	public void onFrame() {
		if (centerTile != null) Game.getInstance().drawCircleMap(Position.centerOfTile(centerTile), 5, Color.ORANGE, true);
		if (goalTile != null) Game.getInstance().drawCircleMap(Position.centerOfTile(goalTile), 5, Color.BLUE, true);
		if (Game.getInstance().getFrameCount() % 5 == 0) {
			updateParticles();
			updatePathing();
			moveMarines();
		}
	}
	private void updatePathing() {
		Set<Unit> realmarines = new HashSet<Unit>();
		for (Unit marine: marines) {
			if (marine.isCompleted()) realmarines.add(marine);
		}
		center = UnitUtils.avePos(realmarines);
		// The invalid marker is kept rather than converted, so setGoalPosition can recognise it.
		if (center.equals(Position.INVALID)) centerTile = TilePosition.INVALID;
		else centerTile = new TilePosition(center);
		if (pathToGoal == null) return; //no path requested
		if (pathToGoal.size() == 0) return; //REMOVED ALL
		curGoalTile = pathToGoal.get(0); //the first goal in line
		if (curGoalTile == null) return; //REMOVED ALL
		
		//drop the current goal once reached, or periodically to avoid getting stuck
		pathfinder.drawPath(pathToGoal);
		// This runs only on frames divisible by 5, and 150 is a multiple of 5. So the timed skip
		// fires exactly once every 150 frames, whether or not the waypoint was reached.
		if (center.getDistance(new Position(curGoalTile)) < 150 || Game.getInstance().getFrameCount() % 150 == 0) { 
			pathToGoal.remove(0);
			if (pathToGoal.size() == 0) return;
			curGoalTile = pathToGoal.get(0);
		}
		cursorParticle.updateLocation(new Position(curGoalTile));
		cursorParticle.updateCenter(center);
		cursorParticle.setParallelField();
	}
	private void updateParticles() {
		for (Unit marine: marine_particle_map.keySet()) {
			marine_particle_map.get(marine).updateLocation(marine);
			marine_particle_map.get(marine).setAttactionField();
			marine_particle_map.get(marine).setJitterField();
			marine_particle_map.get(marine).setSheepField(center); //tight tight formation
		}
	}
	public void moveMarines() { //does not take into account that we passed path node
		if (curGoalTile == null) return;
		for (Unit marine: marines) {
			Vector force = marine_particle_map.get(marine).getNetForce(allParticles);
			//get the force vector representing the direction we want to go, either to the goal or in formation, with follow
			Vector v_toGo = new Vector(marine.getPosition()).add(force);
			Position p_toGo = v_toGo.toPosition();
			// Same rule as the cluster version, but with a tighter 350-pixel radius.
			if (marine.getPosition().getDistance(new Position(curGoalTile)) > 350) { //don't trailblaze around with scattered marines
				//we're not yet at the goal node, so just go
				p_toGo = new Position(curGoalTile);
			}
			// A unit of the siege-mode tank type more than 150 pixels from the waypoint uses the
			// siege tech and gets no attack-move this pass.
			if (marine.getPosition().getDistance(new Position(curGoalTile)) > 150) {
				if (marine.getType().equals(UnitType.TERRAN_SIEGE_TANK_SIEGE_MODE)) {
					marine.useTech(TechType.TANK_SIEGE_MODE);
					continue;
				}	
			}
			// Attack-move, so units engage enemies met on the way.
			marine.attackMove(p_toGo);
		}
	}
	public void addMarine(Unit marine) {
		Particle particle = new Particle();
		marines.add(marine);
		marine_particle_map.put(marine, particle);
		allParticles.add(particle);
	}
	public void removeMarine(Unit marine) {
		marines.remove(marine);
		allParticles.remove(marine_particle_map.get(marine));
		marine_particle_map.remove(marine);
	}

}
