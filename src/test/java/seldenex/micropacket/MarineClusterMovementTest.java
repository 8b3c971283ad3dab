/*
 * Checks, on a 32 by 32 tile map, that a MarineClusterMovement leads marines along a path round a
 * wall, that a Particle pulls others toward it, that AStarSearch walks round the wall and is empty
 * when the goal is cut off or off the map, and that a MarineMovement attack-moves, sieges a tank
 * and gives up on an unreached waypoint. JUnit builds a new instance per test, so each gets its
 * own game.
 */
package seldenex.micropacket;

import static org.junit.Assert.*;

import edu.berkeley.nlp.starcraft.util.Vector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bwapi.proxy.model.Game;
import org.bwapi.proxy.model.Position;
import org.bwapi.proxy.model.TilePosition;
import org.bwapi.proxy.model.Unit;
import org.bwapi.proxy.model.UnitType;
import org.junit.Test;

import seldenex.AStarSearch;

public class MarineClusterMovementTest {
	/**
	 * Made before any cerebrate, since they read the game when built.
	 */
	Game game = Game.newGame(32, 32);
	TilePosition goal = new TilePosition(26, 4);

	Game walled() {
		// Blocks column 16 for rows 0 to 23, leaving rows 24 to 31 as the only way across.
		for (int y = 0; y < 24; y++) game.block(16, y);
		return game;
	}
	void run(MarineClusterMovement cluster, int frames) {
		for (int f = 0; f < frames; f++, game.nextFrame()) cluster.onFrame();
	}
	/**
	 * Dot product of the marine's move, from its position to its target, with the direction to
	 * `to`; positive means it heads that way, e.g. a marine at (300,300) sent to (310,300), with
	 * `to` at (900,300), gives 10 times 600, so 6000.
	 */
	static double ahead(Unit marine, Position to) {
		return (marine.targetPosition.x() - marine.position.x()) * (to.x() - marine.position.x())
				+ (marine.targetPosition.y() - marine.position.y()) * (to.y() - marine.position.y());
	}

	@Test
	public void clusterMovesAlongThePathRoundTheWall() {
		walled();
		MarineClusterMovement cluster = (MarineClusterMovement) new MarineClusterMovementStrategy().getTopLevelCerebrates().get(0);
		List<Unit> marines = new ArrayList<Unit>();
		for (int i = 0; i < 4; i++) {
			marines.add(game.addUnit(game.self(), UnitType.TERRAN_MARINE, new Position(300 + 20 * (i % 2), 300 + 20 * (i / 2))));
			cluster.addMarine(marines.get(i));
		}
		cluster.setGoalPosition(goal); // before the first pass: ignored
		run(cluster, 1);
		assertNull(cluster.pathToGoal);
		cluster.setGoalPosition(goal);
		// Copied, so the checks below see the path as it was when the goal was set.
		List<TilePosition> path = new ArrayList<TilePosition>(cluster.pathToGoal);
		assertTrue(path.contains(new TilePosition(16, 24)) || path.contains(new TilePosition(16, 25)));
		Unit far = marines.get(3);
		far.completed = false; // not in the center, still ordered
		far.position = new Position(900, 900);
		run(cluster, 5);
		assertEquals(path.get(1), cluster.curGoalTile); // the first waypoint is within 150: dropped
		Position waypoint = new Position(cluster.curGoalTile);
		for (Unit marine : marines.subList(0, 3)) {
			assertEquals("move", marine.order);
			assertTrue(ahead(marine, waypoint) > 0);
		}
		assertEquals(waypoint, far.targetPosition); // over 400 from the waypoint: straight to it

		Unit apart = marines.get(2);
		// Moves one marine far below the others; the point checked below, (310,300), is the
		// midpoint of marines 0 and 1, which stay put.
		apart.position = new Position(330, 560);
		run(cluster, 5);
		Position group = new Position(310, 300);
		assertTrue(apart.targetPosition.getDistance(group) < apart.position.getDistance(group));

		cluster.removeMarine(apart);
		// Cleared so any order given after the removal would show, while the others must still be
		// moving.
		apart.order = null;
		run(cluster, 5);
		assertNull(apart.order);
		assertEquals("move", marines.get(0).order);
	}

	@Test
	public void particlesPullOthersTowardThem() {
		Particle a = new Particle(), b = new Particle();
		a.updateLocation(game.addUnit(game.self(), UnitType.TERRAN_MARINE, new Position(100, 100)));
		b.updateLocation(game.addUnit(game.self(), UnitType.TERRAN_MARINE, new Position(200, 100)));
		a.setSheepField(null); // no center yet: no pull
		b.setAttactionField();
		// With no jitter set and no sheep pull, a's force is b's pull alone: (200 - 100) times 0.1
		// gives 10 along x and 0 along y.
		Vector force = a.getNetForce(new HashSet<Particle>(Arrays.asList(a, b)));
		assertTrue(force.x > 0 && force.y == 0);
		assertEquals(0, b.getNetForce(new HashSet<Particle>(Arrays.asList(a, b))).x, 0); // a exerts nothing yet
	}

	@Test
	public void pathGoesRoundTheWallAndIsEmptyWhenUnreachable() {
		walled();
		AStarSearch search = new AStarSearch();
		List<TilePosition> path = search.getPath(new TilePosition(10, 4), goal);
		assertEquals(goal, path.get(path.size() - 1));
		TilePosition prev = new TilePosition(10, 4);
		for (TilePosition t : path) {
			assertTrue(game.isWalkable(t.x() * 4, t.y() * 4));
			assertTrue(Math.abs(t.x() - prev.x()) <= 1 && Math.abs(t.y() - prev.y()) <= 1);
			prev = t;
		}
		// Closing rows 24 to 31 seals the wall, so the goal can't be reached; x 40 lies off the
		// 32-wide map.
		for (int y = 24; y < 32; y++) game.block(16, y);
		assertTrue(search.getPath(new TilePosition(10, 4), goal).isEmpty());
		assertTrue(search.getPath(new TilePosition(10, 4), new TilePosition(40, 4)).isEmpty());
	}

	@Test
	public void marineMovementAttackMovesSiegesAndSkipsWaypointsOnATimer() {
		MarineMovement movement = new MarineMovement();
		Unit marine = game.addUnit(game.self(), UnitType.TERRAN_MARINE, new Position(100, 100));
		marine.completed = false;
		movement.addMarine(marine);
		Runnable frame = () -> { movement.onFrame(); game.nextFrame(); };
		frame.run();
		movement.setGoalPosition(goal); // no completed marine: refused
		assertNull(movement.pathToGoal);

		marine.completed = true;
		Unit tank = game.addUnit(game.self(), UnitType.TERRAN_SIEGE_TANK_SIEGE_MODE, new Position(100, 700));
		movement.addMarine(tank);
		tank.completed = false;
		for (int f = 1; f <= 5; f++) frame.run();
		movement.setGoalPosition(goal);
		while (game.getFrameCount() <= 145) frame.run();
		// By now onFrame has run at every frame count up to 145, with the goal set at count 6.
		assertEquals("attackMove", marine.order);
		assertEquals("useTech TANK_SIEGE_MODE", tank.order);
		TilePosition waypoint = movement.curGoalTile;
		assertTrue(new Position(waypoint).getDistance(marine.position) > 150); // not reached
		// Five more frames and the waypoint changes though the marine never got within 150 pixels
		// of it.
		for (int f = 146; f <= 150; f++) frame.run();
		assertNotEquals(waypoint, movement.curGoalTile);
	}
}
