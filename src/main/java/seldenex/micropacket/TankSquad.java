package seldenex.micropacket;

import java.util.HashSet;
import java.util.Set;

import org.bwapi.proxy.model.Unit;

/**
 * The tanks of a mech squad.
 */
public class TankSquad {
	/**
	 * A set, so the same tank is held at most once.
	 */
	public Set<Unit> myTanks = new HashSet<Unit>();
}
