package seldenex.micropacket;

import org.bwapi.proxy.model.Unit;

/**
 * A squad vulture with its cooldown: VultureSquad skips it while timeNeeded stays above zero.
 */
public class Vulture {
	Unit unit;
	/**
	 * Zero from the start, so a new vulture is not held back.
	 */
	int timeNeeded = 0; //frames to wait

	public Vulture(Unit unit) {
		this.unit = unit;
	}
}
