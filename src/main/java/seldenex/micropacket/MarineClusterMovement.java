package seldenex.micropacket;

import edu.berkeley.nlp.starcraft.Cerebrate;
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
import org.bwapi.proxy.model.ROUnit;
import org.bwapi.proxy.model.TilePosition;
import org.bwapi.proxy.model.Unit;

import seldenex.AStarSearch;

/**
 * Cerebrate that, every fifth frame, refreshes particle fields, advances along an A* path and
 * issues move orders. Nothing here adds marines; addMarine must be called from outside.
 */
public class MarineClusterMovement implements Cerebrate {
	//class to control movement of marines in tight formation around a specified center
	Player me = Game.getInstance().self();

	HashSet<Unit> marines = new HashSet<Unit>(); //all our marines
	HashMap<Unit, Particle> marine_particle_map = new HashMap<Unit, Particle>();
	/**
	 * Holds the cursor beacon plus one particle per marine, and each marine's net force is taken
	 * over all of them.
	 */
	Set<Particle> allParticles = new HashSet<Particle>(); //particles representing all objects on the field
	Position center = null;
	TilePosition centerTile = null;
	TilePosition goalTile = null; //final goal to path towards
	TilePosition curGoalTile = null; //the closest goal we have
	
	public AStarSearch pathfinder = new AStarSearch();
	public List<TilePosition> pathToGoal; // a sequence of TilePositions to move the center to
	BeaconParticle cursorParticle = new BeaconParticle();

	public MarineClusterMovement() {
		allParticles.add(cursorParticle);
	}
	
	@Override
	public void onStart() {}

	public void setGoalPosition(TilePosition p) {
		// centerTile is first set by updatePathing, so goals are ignored until at least one
		// five-frame pass has run.
		if (centerTile == null) return; //if no units yet, don't bother
		//if not currently pathing OR the request is for a new position, update the path
		if (pathToGoal == null || (p != null && !p.equals(goalTile)))
		{
			goalTile = p;
			pathToGoal = pathfinder.getPath(centerTile, goalTile);
		}
	}
	@Override
	public void onFrame() {
		if (centerTile != null) Game.getInstance().drawCircleMap(Position.centerOfTile(centerTile), 2, Color.ORANGE, true);
		// Particles are updated before pathing, so the sheep field uses the center from the
		// previous pass. On the first pass that center is null.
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
		// Only completed marines define the center, but incomplete ones are still given orders.
		center = UnitUtils.closestWalkableAvePos(realmarines);
		centerTile = new TilePosition(center);
		if (pathToGoal == null) return; //no path requested
		if (pathToGoal.size() == 0) return; //REMOVED ALL
		curGoalTile = pathToGoal.get(0); //the first goal in line
		if (curGoalTile == null) return; //REMOVED ALL
		
		//drop the current goal once we have reached it
		pathfinder.drawPath(pathToGoal);
		// A waypoint counts as reached within 150 pixels of the cluster center. When the last one
		// is dropped, curGoalTile keeps that tile, so marines go on holding around it.
		if (center.getDistance(new Position(curGoalTile)) < 150) { 
			pathToGoal.remove(0);
			if (pathToGoal.size() == 0) return;
			curGoalTile = pathToGoal.get(0);
		}
		// The beacon sits on the current waypoint and knows the cluster center before its field is
		// rebuilt.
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
	private void moveMarines() { //does not take into acccount that we passed path node
		// No orders until a waypoint has been taken from a path.
		if (curGoalTile == null) return;
		for (Unit marine: marines) {
			// Every marine in marines must have a map entry. addMarine and removeMarine keep the
			// two in step.
			Vector force = marine_particle_map.get(marine).getNetForce(allParticles);
			//get the force vector representing the direction we want to go, either to the goal or in formation, with follow
			Vector v_toGo = new Vector(marine.getPosition()).add(force);
			Position p_toGo = v_toGo.toPosition();
			// Beyond 400 pixels the particle force is ignored and the marine heads straight for
			// the waypoint.
			if (marine.getPosition().getDistance(new Position(curGoalTile)) > 400) { //don't trailblaze around with scattered marines
				//we're not yet at the goal node; just go
				p_toGo = new Position(curGoalTile);
			}
			marine.move(p_toGo);
		}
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
	public void onUnitDestroy(ROUnit unit) {}

	@Override
	public void onUnitHide(ROUnit unit) {}

	@Override
	public void onUnitShow(ROUnit unit) {}

	@Override
	public void onUnitMorph(ROUnit unit) {}

	@Override
	public void onUnitRenegade(ROUnit unit) {}

	@Override
	public void onDroppedConnection() {}
	
	public void addMarine(Unit marine) {
		Particle particle = new Particle();
		marines.add(marine);
		marine_particle_map.put(marine, particle);
		allParticles.add(particle);
	}
	/**
	 * The particle is looked up before the map entry is removed. Reversing these two steps would
	 * leave it in allParticles.
	 */
	public void removeMarine(Unit marine) {
		marines.remove(marine);
		allParticles.remove(marine_particle_map.get(marine));
		marine_particle_map.remove(marine);
	}

}
