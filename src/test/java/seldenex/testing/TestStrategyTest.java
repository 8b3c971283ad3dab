/*
 * Runs TestStrategy's cerebrate for 40 frames beside a wall and checks that the marines
 * attack-move toward the gap below it while the vultures attack-move straight at the enemy's
 * start.
 */
package seldenex.testing;

import static org.junit.Assert.*;

import edu.berkeley.nlp.starcraft.Cerebrate;

import org.bwapi.proxy.model.Game;
import org.bwapi.proxy.model.Position;
import org.bwapi.proxy.model.ROUnit;
import org.bwapi.proxy.model.TilePosition;
import org.bwapi.proxy.model.UnitType;
import org.junit.Test;

public class TestStrategyTest {
	@Test
	public void marinesWalkThePathToTheEnemyStartAndVulturesAdvance() {
		Game game = Game.newGame(32, 32);
		for (int y = 0; y < 24; y++) game.block(16, y); // the way round is under the wall
		game.enemy().startLocation = new TilePosition(26, 4);
		for (int i = 0; i < 3; i++) game.addUnit(game.self(), UnitType.TERRAN_MARINE, new Position(160 + 20 * i, 320));
		game.addUnit(game.self(), UnitType.TERRAN_VULTURE, new Position(200, 380));
		game.addUnit(game.self(), UnitType.TERRAN_VULTURE, new Position(240, 380));
		// Built after newGame, since TestCerebrate reads the game when built.
		Cerebrate cerebrate = new TestStrategy().getTopLevelCerebrates().get(0);
		cerebrate.onStart();
		// Every unit is shown before the first frame, after onStart has set the vultures' goal.
		for (ROUnit u : game.getAllUnits()) cerebrate.onUnitShow(u);
		// Frames 0 to 39.
		for (; game.getFrameCount() < 40; game.nextFrame()) cerebrate.onFrame();
		for (ROUnit u : game.getAllUnits()) {
			if (u.getType() == UnitType.TERRAN_MARINE) {
				assertEquals("attackMove", u.order);
				assertTrue(u.targetPosition.y() > u.position.y()); // down toward the gap, not straight at the start
			} else {
				assertEquals("attackMove", u.order);
				assertEquals(Position.centerOfTile(game.enemy().startLocation), u.targetPosition);
			}
		}
	}
}
