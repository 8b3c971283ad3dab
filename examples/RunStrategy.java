// The host's part, for a stand-in skirmish: sets the game up, asks the named strategy for its
// top-level cerebrates, passes them the game's events and prints each order a unit is given
// when it changes. Run after `mvn -B compile`:
//   java -cp target/classes examples/RunStrategy.java <strategy class> [frames]
import edu.berkeley.nlp.starcraft.Cerebrate;
import edu.berkeley.nlp.starcraft.Strategy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bwapi.proxy.model.Game;
import org.bwapi.proxy.model.Position;
import org.bwapi.proxy.model.ROUnit;
import org.bwapi.proxy.model.TechType;
import org.bwapi.proxy.model.TilePosition;
import org.bwapi.proxy.model.UnitType;

public class RunStrategy {
	public static void main(String[] args) throws Exception {
		// The second argument, when given, must be a whole number or parseInt throws. Without it
		// the run lasts 200 frames.
		int frames = args.length > 1 ? Integer.parseInt(args[1]) : 200;
		Game game = Game.newGame(32, 32);
		for (int y = 0; y < 24; y++) game.block(16, y); // a wall between us and the enemy's start
		game.self().startLocation = new TilePosition(4, 4);
		game.enemy().startLocation = new TilePosition(26, 4);
		// Vultures lay spider mines only once the tech is researched, so it is granted up front.
		game.self().researched.add(TechType.SPIDER_MINES);
		for (int i = 0; i < 3; i++) game.addUnit(game.self(), UnitType.TERRAN_MARINE, new Position(160 + 20 * i, 320));
		game.addUnit(game.self(), UnitType.TERRAN_VULTURE, new Position(200, 380));
		game.addUnit(game.self(), UnitType.TERRAN_VULTURE, new Position(300, 800));
		game.addUnit(game.enemy(), UnitType.ZERG_ZERGLING, new Position(200, 420));
		game.addUnit(game.enemy(), UnitType.ZERG_ZERGLING, new Position(240, 430));
		game.addUnit(game.enemy(), UnitType.ZERG_MUTALISK, new Position(150, 250));
		game.addUnit(game.enemy(), UnitType.ZERG_HATCHERY, Position.centerOfTile(game.enemy().startLocation));

		// Built only after the game exists, since cerebrates may read Game.getInstance() in their
		// field initialisers, as TestCerebrate does.
		Strategy strategy = (Strategy) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		List<Cerebrate> cerebrates = strategy.getTopLevelCerebrates();
		for (Cerebrate c : cerebrates) c.onStart();
		// Every unit is shown once, before the first frame.
		for (ROUnit u : game.getAllUnits()) {
			for (Cerebrate c : cerebrates) c.onUnitShow(u);
		}
		Map<ROUnit, String> last = new HashMap<ROUnit, String>();
		int orders = 0;
		for (int f = 0; f < frames; f++, game.nextFrame()) {
			for (Cerebrate c : cerebrates) c.onFrame();
			for (ROUnit u : game.getAllUnits()) {
				// Target and target position are part of the string, so a retarget under the same
				// order counts as a change.
				String order = u.order + (u.target != null ? " " + u.target.getType() + " " + u.target.getID() : "")
						+ (u.targetPosition != null ? " " + u.targetPosition : "");
				// put returns the previous string, so a unit's first order always prints. A unit
				// with no order keeps its old entry.
				if (u.order != null && !order.equals(last.put(u, order))) {
					System.out.println("frame " + f + ": " + u.getType() + " " + u.getID() + " " + order);
					orders++;
				}
			}
		}
		System.out.println(orders + " orders in " + frames + " frames");
	}
}
