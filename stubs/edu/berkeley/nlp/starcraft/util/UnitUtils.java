// Stand-in for the framework's UnitUtils: the unit helpers the bot calls, written from their
// callers.
package edu.berkeley.nlp.starcraft.util;

import java.util.Collection;

import org.bwapi.proxy.model.Game;
import org.bwapi.proxy.model.Position;
import org.bwapi.proxy.model.ROUnit;
import org.bwapi.proxy.model.TilePosition;
import org.bwapi.proxy.model.Unit;

public class UnitUtils {
	/** Mean position of the units; Position.INVALID for none. */
	public static Position avePos(Collection<? extends ROUnit> units) {
		if (units.isEmpty()) return Position.INVALID;
		int x = 0, y = 0;
		for (ROUnit u : units) {
			x += u.getPosition().x();
			y += u.getPosition().y();
		}
		return new Position(x / units.size(), y / units.size());
	}

	/** The mean position, moved to the centre of the nearest walkable tile when it is unwalkable. */
	public static Position closestWalkableAvePos(Collection<? extends ROUnit> units) {
		Position ave = avePos(units);
		Game game = Game.getInstance();
		if (ave == Position.INVALID || game.isWalkable(ave.x() / 8, ave.y() / 8)) return ave;
		Position best = ave;
		double bestDist = Double.POSITIVE_INFINITY;
		for (int x = 0; x < game.mapWidth(); x++) {
			for (int y = 0; y < game.mapHeight(); y++) {
				Position p = Position.centerOfTile(new TilePosition(x, y));
				if (game.isWalkable(x * 4 + 2, y * 4 + 2) && p.getDistance(ave) < bestDist) {
					best = p;
					bestDist = p.getDistance(ave);
				}
			}
		}
		return best;
	}

	/** The unit nearest to u; null for none. */
	public static ROUnit getClosest(ROUnit u, Collection<? extends ROUnit> units) {
		ROUnit closest = null;
		for (ROUnit other : units) {
			if (closest == null || u.getDistance(other) < u.getDistance(closest)) closest = other;
		}
		return closest;
	}

	/** Distance from p to the nearest unit; infinity for none. */
	public static double getClosestDistance(Position p, Collection<? extends ROUnit> units) {
		double dist = Double.POSITIVE_INFINITY;
		for (ROUnit u : units) dist = Math.min(dist, p.getDistance(u.getPosition()));
		return dist;
	}

	public static Unit assumeControl(ROUnit u) { return (Unit) u; }
}
