package seldenex.micropacket;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bwapi.proxy.model.Game;
import org.bwapi.proxy.model.Position;
import org.bwapi.proxy.model.ROUnit;
import org.bwapi.proxy.model.Unit;

/**
 * A mech squad: its units, its tanks, its goal, and the enemies near it. Its owner sets it up.
 */
public class M3chSquad {
	public M3chMaster master = new M3chMaster();
	public TankSquad tank_squad = new TankSquad();
	public Set<Unit> myUnits = new HashSet<Unit>();
	public Position goal = null;

	/** The median x and median y of the squad; Position.INVALID itself when it is empty. */
	public Position getMedian() {
		if (myUnits.isEmpty()) return Position.INVALID;
		int[] xs = new int[myUnits.size()];
		int[] ys = new int[myUnits.size()];
		int i = 0;
		for (Unit u : myUnits) {
			xs[i] = u.getPosition().x();
			ys[i++] = u.getPosition().y();
		}
		Arrays.sort(xs);
		Arrays.sort(ys);
		// x and y are sorted apart, so the point may match no unit. With an even count the higher
		// middle is taken: 4 units give index 2.
		return new Position(xs[xs.length / 2], ys[ys.length / 2]);
	}
	/** Enemy units within 400 pixels of any unit of the squad. */
	public Set<ROUnit> everyNearbyUnits() {
		Set<ROUnit> near = new HashSet<ROUnit>();
		for (ROUnit enemy : Game.getInstance().getAllUnits()) {
			if (enemy.getPlayer() != Game.getInstance().enemy()) continue;
			for (Unit u : myUnits) {
				// An enemy near several squad units is held once, and exactly 400 counts as near.
				if (u.getDistance(enemy) <= 400) near.add(enemy);
			}
		}
		return near;
	}
	public Set<ROUnit> everyNearbyGroundUnits() {
		Set<ROUnit> ground = new HashSet<ROUnit>();
		for (ROUnit enemy : everyNearbyUnits()) {
			if (!enemy.getType().isFlyer()) ground.add(enemy);
		}
		return ground;
	}
}
