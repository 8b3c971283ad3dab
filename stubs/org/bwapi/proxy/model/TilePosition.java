// Stand-in for the BWAPI proxy's TilePosition: a 32-pixel build tile.
package org.bwapi.proxy.model;

public class TilePosition {
	public static final TilePosition INVALID = new TilePosition(-1, -1);
	private final int x, y;

	public TilePosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public TilePosition(Position p) { this(p.x() / 32, p.y() / 32); }

	public int x() { return x; }
	public int y() { return y; }
	/** In tiles. */
	public double getDistance(Position p) { return Math.hypot(x - p.x() / 32.0, y - p.y() / 32.0); }

	@Override
	public boolean equals(Object o) { return o instanceof TilePosition && ((TilePosition) o).x == x && ((TilePosition) o).y == y; }
	@Override
	public int hashCode() { return 31 * x + y; }
}
