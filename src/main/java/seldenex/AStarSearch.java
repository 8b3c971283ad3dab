package seldenex;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.PriorityQueue;

import org.bwapi.proxy.model.Color;
import org.bwapi.proxy.model.Game;
import org.bwapi.proxy.model.Position;
import org.bwapi.proxy.model.TilePosition;

/**
 * A* over the walkable build tiles, stepping to the eight neighbours. The path runs from the
 * first tile after the start to the goal, and is empty when the goal can't be reached.
 */
public class AStarSearch {
	//a tile waiting in the open list, with its cost so far plus the straight-line estimate
	private static class Node implements Comparable<Node> {
		TilePosition tile;
		double estimate;
		Node(TilePosition tile, double estimate) {
			this.tile = tile;
			this.estimate = estimate;
		}
		public int compareTo(Node n) {
			return Double.compare(estimate, n.estimate);
		}
	}

	public List<TilePosition> getPath(TilePosition start, TilePosition goal) {
		LinkedList<TilePosition> path = new LinkedList<TilePosition>(); //callers remove from the front
		// Only the goal's walkability is checked; the start tile may be blocked.
		if (!isWalkable(goal)) return path; //off the map or blocked
		HashMap<TilePosition, Double> cost = new HashMap<TilePosition, Double>();
		HashMap<TilePosition, TilePosition> cameFrom = new HashMap<TilePosition, TilePosition>();
		HashSet<TilePosition> closed = new HashSet<TilePosition>();
		PriorityQueue<Node> open = new PriorityQueue<Node>();
		cost.put(start, 0.0);
		// The straight-line estimate never exceeds the eight-way cost still to go, so the goal is
		// first polled along a shortest path.
		open.add(new Node(start, distance(start, goal)));
		while (!open.isEmpty()) {
			TilePosition cur = open.poll().tile;
			if (cur.equals(goal)) break;
			if (!closed.add(cur)) continue; //already expanded at a lower cost
			for (int dx = -1; dx <= 1; dx++) {
				for (int dy = -1; dy <= 1; dy++) {
					// dx = dy = 0 gives cur itself, which is already closed and so skipped.
					TilePosition next = new TilePosition(cur.x() + dx, cur.y() + dy);
					// A diagonal step costs √2 ≈ 1.414 and a straight one costs 1.
					double c = cost.get(cur) + Math.hypot(dx, dy);
					if (closed.contains(next) || !isWalkable(next) || (cost.containsKey(next) && cost.get(next) <= c)) continue;
					cost.put(next, c);
					cameFrom.put(next, cur);
					// A cheaper route adds a second entry rather than updating the first; the
					// stale one is skipped when polled.
					open.add(new Node(next, c + distance(next, goal)));
				}
			}
		}
		if (!cameFrom.containsKey(goal)) return path; //unreachable, or already there
		// The start is not added, so the path begins one step from it and ends at the goal.
		for (TilePosition t = goal; !t.equals(start); t = cameFrom.get(t)) {
			path.addFirst(t);
		}
		return path;
	}
	public void drawPath(List<TilePosition> path) {
		TilePosition prev = null;
		for (TilePosition t : path) {
			if (prev != null) Game.getInstance().drawLineMap(Position.centerOfTile(prev), Position.centerOfTile(t), Color.BLUE);
			prev = t;
		}
	}
	private static double distance(TilePosition a, TilePosition b) {
		return Math.hypot(a.x() - b.x(), a.y() - b.y());
	}
	//a build tile is walkable when all 16 of its walk tiles are
	private static boolean isWalkable(TilePosition t) {
		for (int i = 0; i < 16; i++) {
			// Build tile (2, 1) covers walk tiles x 8–11, y 4–7; i % 4 picks the column and i / 4
			// the row.
			if (!Game.getInstance().isWalkable(t.x() * 4 + i % 4, t.y() * 4 + i / 4)) return false;
		}
		return true;
	}
}
