// Stand-in for the BWAPI proxy's Game, i.e. the running StarCraft game. A host or test sets a
// game up (map size, blocked tiles, units) and advances the frames; it does not move units, deal
// damage or draw.
package org.bwapi.proxy.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Game {
	private static Game instance;
	private final int width, height; // in 32-pixel build tiles
	private final Set<TilePosition> blocked = new HashSet<TilePosition>();
	private final List<ROUnit> units = new ArrayList<ROUnit>();
	private final Player self = new Player(), enemy = new Player();
	private int frame = 0;

	private Game(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** Starts a new game; cerebrates read it when they are built, so make it first. */
	public static Game newGame(int width, int height) {
		instance = new Game(width, height);
		Bwta.instance = new Bwta();
		return instance;
	}

	public static Game getInstance() { return instance; }

	public void block(int tileX, int tileY) { blocked.add(new TilePosition(tileX, tileY)); }

	public Unit addUnit(Player owner, UnitType type, Position position) {
		Unit unit = new Unit(units.size() + 1, owner, type, position);
		units.add(unit);
		return unit;
	}

	public void nextFrame() { frame++; }

	public Player self() { return self; }
	public Player enemy() { return enemy; }
	public int getFrameCount() { return frame; }
	public List<ROUnit> getAllUnits() { return units; }
	public int mapWidth() { return width; }
	public int mapHeight() { return height; }

	/** By 8-pixel walk tile; off the map is not walkable. */
	public boolean isWalkable(int x, int y) {
		return x >= 0 && y >= 0 && x < width * 4 && y < height * 4 && !blocked.contains(new TilePosition(x / 4, y / 4));
	}

	public void drawCircleMap(Position p, int radius, Color color, boolean filled) {}
	public void drawTextMap(Position p, String text) {}
	public void drawLineMap(Position a, Position b, Color color) {}
}
