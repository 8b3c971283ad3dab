/*
 * Checks how a VultureSquad lays spider mines, regroups stragglers, advances on the squad goal and
 * ranks targets, on a 64 by 64 tile map so the 1900-pixel goal lies on it. Game.newGame also
 * resets the base locations, so one test's base does not carry into the next.
 */
package seldenex.micropacket;

import static org.junit.Assert.*;

import org.bwapi.proxy.model.BaseLocation;
import org.bwapi.proxy.model.Bwta;
import org.bwapi.proxy.model.Game;
import org.bwapi.proxy.model.Position;
import org.bwapi.proxy.model.TechType;
import org.bwapi.proxy.model.Unit;
import org.bwapi.proxy.model.UnitType;
import org.junit.Test;

public class VultureSquadTest {
	Game game = Game.newGame(64, 64);
	M3chSquad squad = new M3chSquad();
	VultureSquad vultures = new VultureSquad(squad);

	/**
	 * Adds to both the squad's unit set and the VultureSquad, as TestCerebrate does.
	 */
	Unit vulture(int x, int y) {
		Unit v = game.addUnit(game.self(), UnitType.TERRAN_VULTURE, new Position(x, y));
		squad.myUnits.add(v);
		vultures.addUnit(v);
		return v;
	}
	void frame() {
		vultures.onFrame();
		game.nextFrame();
	}

	@Test
	public void aLoneVultureNearAnEnemyLaysAMineThenWaits() {
		squad.goal = new Position(1900, 1000);
		Unit v = vulture(1000, 1000);
		// other is about 361 pixels from the zergling (300 across, 200 down), beyond the 280 the
		// check below names.
		Unit other = vulture(1300, 1000);
		game.addUnit(game.enemy(), UnitType.ZERG_ZERGLING, new Position(1000, 1200));
		frame();
		assertEquals("rightClick", v.order); // no research: no mine
		game.self().researched.add(TechType.SPIDER_MINES);
		frame();
		assertEquals("useTech SPIDER_MINES", v.order);
		assertEquals(v.position, v.targetPosition);
		assertNotEquals("useTech SPIDER_MINES", other.order); // no enemy within 280
		v.order = null;
		// Twelve frames with no mine, then one on the next: the wait between mines.
		for (int f = 0; f < 12; f++) frame();
		assertNull(v.order);
		frame();
		assertEquals("useTech SPIDER_MINES", v.order);
		for (int f = 0; f < 12; f++) frame();
		// A base 500 pixels straight below v, inside the 600 named below.
		Bwta.getInstance().getBaseLocations().add(new BaseLocation(new Position(1000, 1500)));
		frame();
		assertEquals("rightClick", v.order); // a base location within 600: no mine
	}

	@Test
	public void vulturesRegroupAdvanceAndPickTargets() {
		squad.goal = new Position(1900, 1000);
		Unit a = vulture(1000, 1000), b = vulture(1010, 1000), straggler = vulture(1000, 400);
		Unit mutalisk = game.addUnit(game.enemy(), UnitType.ZERG_MUTALISK, new Position(1050, 1000));
		squad.master.time = 1;
		frame();
		assertNull(straggler.order); // over 11 tiles away, but not a regroup frame
		assertEquals("attackMove", a.order); // no ground enemies near: to the goal
		assertSame(squad.goal, b.targetPosition);
		squad.master.time = 20;
		frame();
		assertEquals("move", straggler.order);
		// Matches getMedian of the three: x values 1000, 1000, 1010 and y values 400, 1000, 1000
		// give (1000,1000).
		assertEquals(new Position(1000, 1000), straggler.targetPosition);

		Unit probe = game.addUnit(game.enemy(), UnitType.PROTOSS_PROBE, new Position(1100, 1000));
		Unit dragoon = game.addUnit(game.enemy(), UnitType.PROTOSS_DRAGOON, new Position(1100, 1050));
		Unit zealot = game.addUnit(game.enemy(), UnitType.PROTOSS_ZEALOT, new Position(1150, 1000));
		Unit interceptor = game.addUnit(game.enemy(), UnitType.PROTOSS_INTERCEPTOR, new Position(1050, 1050));
		// Cleared so the target picked on the next frame shows.
		a.target = null;
		frame();
		assertEquals("rightClick", a.order);
		assertSame(zealot, a.target);
		assertTrue(vultures.getVPriority(zealot, a, false) > vultures.getVPriority(dragoon, a, false));
		assertTrue(vultures.getVPriority(dragoon, a, false) > vultures.getVPriority(probe, a, false));
		assertTrue(vultures.getVPriority(probe, a, false) > vultures.getVPriority(mutalisk, a, false));
		assertTrue(vultures.getVPriority(probe, a, false) > vultures.getVPriority(interceptor, a, false));

		// Removing an enemy unit leaves the three vultures.
		vultures.removeUnit(probe);
		assertEquals(3, vultures.myVultures.size());
	}
}
