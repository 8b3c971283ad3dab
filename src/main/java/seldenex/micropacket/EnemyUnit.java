package seldenex.micropacket;

import org.bwapi.proxy.model.Game;
import org.bwapi.proxy.model.ROUnit;
import org.bwapi.proxy.model.Unit;

/**
 * Life estimate of a unit not ours: resynced from the unit, and lowered by each shot sent at it
 * so the next marines spread their fire.
 */
public class EnemyUnit {
	ROUnit unit;
	int life;

	public EnemyUnit(ROUnit unit) {
		this.unit = unit;
		synch();
	}
	public void synch() {
		// Shields count as life along with hit points.
		life = unit.getHitPoints() + unit.getShields();
	}
	public int getLife() {
		return life;
	}
	public void getHit(Unit marine) {
		// This may drop below zero; only synch brings it back to the unit's real value.
		life -= marine.getDamagePerShot(unit);
	}
	public void print() {
		Game.getInstance().drawTextMap(unit.getPosition(), life + "");
	}
}
