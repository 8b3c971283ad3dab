/*
 * Checks that a MarineTargetSelection spreads three grouped marines' fire, two on a zergling left
 * with 10 hit points and one on a full one, ignores the far marine and the out-of-range zergling,
 * holds marines back on a cooldown, and forgets destroyed units.
 */
package seldenex.micropacket;

import static org.junit.Assert.*;

import edu.berkeley.nlp.starcraft.Cerebrate;

import org.bwapi.proxy.model.Game;
import org.bwapi.proxy.model.Position;
import org.bwapi.proxy.model.ROUnit;
import org.bwapi.proxy.model.Unit;
import org.bwapi.proxy.model.UnitType;
import org.junit.Before;
import org.junit.Test;

public class MarineTargetSelectionTest {
	Game game = Game.newGame(32, 32);
	/**
	 * Declared after game, so field order makes the game exist when the cerebrate is built.
	 */
	Cerebrate shooting = new MarineTargetSelectionStrategy().getTopLevelCerebrates().get(0);
	Unit[] marines = new Unit[3];
	Unit alone, weak, strong;

	@Before
	public void showUnits() {
		for (int i = 0; i < 3; i++) marines[i] = game.addUnit(game.self(), UnitType.TERRAN_MARINE, new Position(100 + 10 * i, 100));
		alone = game.addUnit(game.self(), UnitType.TERRAN_MARINE, new Position(700, 700));
		weak = game.addUnit(game.enemy(), UnitType.ZERG_ZERGLING, new Position(150, 150));
		weak.hitPoints = 10; // two marine shots
		strong = game.addUnit(game.enemy(), UnitType.ZERG_ZERGLING, new Position(160, 150));
		game.addUnit(game.enemy(), UnitType.ZERG_ZERGLING, new Position(400, 100)).hitPoints = 1; // out of range
		for (ROUnit u : game.getAllUnits()) shooting.onUnitShow(u);
	}
	void runTo(int frame) {
		// Calls onFrame once at each frame count up to and including frame.
		for (; game.getFrameCount() <= frame; game.nextFrame()) shooting.onFrame();
	}
	/**
	 * Counts only the three grouped marines, not the lone one.
	 */
	int attacking(ROUnit enemy) {
		int n = 0;
		for (Unit marine : marines) {
			if ("attack".equals(marine.order) && marine.target == enemy) n++;
		}
		return n;
	}

	@Test
	public void marinesFocusTheWeakestInRangeAndSpreadTheirFire() {
		runTo(5);
		assertNull(marines[0].order); // cooldown 3: the third pass is the first to fire
		assertEquals(10, ((MarineTargetSelection) shooting).unit_to_hp_map.get(weak).getLife()); // no shot sent, none counted
		runTo(10);
		assertEquals(2, attacking(weak));
		assertEquals(1, attacking(strong));
		assertNull(alone.order);
	}

	@Test
	public void cooldownHoldsMarinesBackAndDestroyedUnitsDropOut() {
		runTo(10);
		// Orders cleared so only those given after the removals count; by frame 20 none is on
		// strong, by 25 the two left are.
		for (Unit marine : marines) marine.order = null;
		shooting.onUnitDestroy(weak);
		shooting.onUnitDestroy(marines[0]);
		runTo(20);
		assertEquals(0, attacking(strong));
		runTo(25);
		assertNull(marines[0].order);
		assertEquals(2, attacking(strong));
	}
}
