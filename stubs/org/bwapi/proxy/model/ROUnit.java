// Stand-in for the BWAPI proxy's read-only unit. The public fields are the game's state, set by a
// host or test; the order fields keep the last order Unit was given, so a run can print it.
package org.bwapi.proxy.model;

public class ROUnit {
	private final int id;
	private final Player player;
	private final UnitType type;
	public Position position;
	public int hitPoints, shields;
	public boolean completed = true, visible = true;
	public String order; // null while idle
	public Unit target;
	public Position targetPosition;

	ROUnit(int id, Player player, UnitType type, Position position) {
		this.id = id;
		this.player = player;
		this.type = type;
		this.position = position;
		hitPoints = type.maxHitPoints;
		shields = type.maxShields;
	}

	public int getID() { return id; }
	public Player getPlayer() { return player; }
	public UnitType getType() { return type; }
	public Position getPosition() { return position; }
	public TilePosition getTilePosition() { return new TilePosition(position); }
	public Position getLastKnownPosition() { return position; }
	public boolean isVisible() { return visible; }
	public int getHitPoints() { return hitPoints; }
	public int getShields() { return shields; }
	public int getGroundRange() { return type.groundRange; }
	/**
	 * Center to center here; BWAPI measures between the two units' edges.
	 */
	public double getDistance(ROUnit u) { return position.getDistance(u.position); }
	public boolean isInRange(ROUnit u) { return getDistance(u) <= type.groundRange; }
	public boolean canAttack(ROUnit u) { return type.canAttack(); }
	public int getDamagePerShot(ROUnit u) { return type.damage; }
	public boolean isCompleted() { return completed; }
	public boolean isIdle() { return order == null; }
	/**
	 * Always false here, unlike BWAPI during attack animations.
	 */
	public boolean isAttackFrame() { return false; }
	public Unit getTarget() { return target; }
	public Unit getOrderTarget() { return target; }
	public Position getTargetPosition() { return targetPosition; }
}
