// Stand-in for the BWAPI proxy's UnitType: the types the bot names and a few a skirmish needs,
// with hit points, shields, weapon damage and ground range (pixels) as in the game.
package org.bwapi.proxy.model;

public enum UnitType {
	TERRAN_MARINE(40, 0, 6, 128, ""),
	TERRAN_VULTURE(80, 0, 20, 160, ""),
	TERRAN_SCV(60, 0, 5, 10, ""),
	TERRAN_SIEGE_TANK_SIEGE_MODE(150, 0, 70, 384, ""),
	TERRAN_BUNKER(350, 0, 0, 0, "building"),
	TERRAN_MISSILE_TURRET(200, 0, 0, 0, "building"), // its missiles hit only air units
	ZERG_ZERGLING(35, 0, 5, 15, ""),
	ZERG_DRONE(40, 0, 5, 32, ""),
	ZERG_MUTALISK(120, 0, 9, 96, "flyer"),
	ZERG_HATCHERY(1250, 0, 0, 0, "building"),
	ZERG_SUNKEN_COLONY(300, 0, 40, 224, "building"),
	PROTOSS_PROBE(20, 20, 5, 32, ""),
	PROTOSS_ZEALOT(100, 60, 8, 15, ""),
	PROTOSS_DRAGOON(100, 80, 20, 128, ""),
	PROTOSS_HIGH_TEMPLAR(40, 40, 0, 0, "spellcaster"),
	PROTOSS_INTERCEPTOR(40, 40, 6, 128, "flyer"),
	PROTOSS_PHOTON_CANNON(100, 100, 20, 224, "building");

	final int maxHitPoints, maxShields, damage, groundRange;
	private final String kind;

	UnitType(int maxHitPoints, int maxShields, int damage, int groundRange, String kind) {
		this.maxHitPoints = maxHitPoints;
		this.maxShields = maxShields;
		this.damage = damage;
		this.groundRange = groundRange;
		this.kind = kind;
	}

	public boolean isFlyer() { return kind.equals("flyer"); }
	public boolean isBuilding() { return kind.equals("building"); }
	public boolean isSpellcaster() { return kind.equals("spellcaster"); }
	/**
	 * Ground damage only, so the missile turret gives false, unlike BWAPI.
	 */
	public boolean canAttack() { return damage > 0; }
}
