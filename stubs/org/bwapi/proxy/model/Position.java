// Stand-in for the BWAPI proxy's Position: a point on the map in pixels.
package org.bwapi.proxy.model;

public class Position {
	/** Off the map; its tile is TilePosition.INVALID. */
	public static final Position INVALID = new Position(-32, -32);
	private final int x, y;

	public Position(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/** The tile's top-left corner. */
	public Position(TilePosition tile) { this(tile.x() * 32, tile.y() * 32); }

	public static Position centerOfTile(TilePosition tile) { return new Position(tile.x() * 32 + 16, tile.y() * 32 + 16); }

	public int x() { return x; }
	public int y() { return y; }
	public double getDistance(Position p) { return Math.hypot(x - p.x, y - p.y); }

	@Override
	public boolean equals(Object o) { return o instanceof Position && ((Position) o).x == x && ((Position) o).y == y; }
	@Override
	public int hashCode() { return 31 * x + y; }
	@Override
	public String toString() { return "(" + x + "," + y + ")"; }
}
