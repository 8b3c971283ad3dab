// Stand-in for the BWAPI proxy's controllable unit: each order is only remembered.
package org.bwapi.proxy.model;

public class Unit extends ROUnit {
	Unit(int id, Player player, UnitType type, Position position) { super(id, player, type, position); }

	/**
	 * Unlike the real proxy, no command reaches the game; each call overwrites all three order
	 * fields.
	 */
	private void order(String kind, ROUnit unit, Position p) {
		order = kind;
		target = (Unit) unit;
		targetPosition = p;
	}

	public void move(Position p) { order("move", null, p); }
	public void attackMove(Position p) { order("attackMove", null, p); }
	public void attack(ROUnit u) { order("attack", u, null); }
	public void rightClick(ROUnit u) { order("rightClick", u, null); }
	public void useTech(TechType tech) { order("useTech " + tech, null, null); }
	public void useTech(TechType tech, Position p) { order("useTech " + tech, null, p); }
}
