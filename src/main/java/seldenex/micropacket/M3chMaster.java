package seldenex.micropacket;

import java.util.HashSet;
import java.util.Set;

import org.bwapi.proxy.model.ROUnit;

/**
 * The bot-wide state a mech squad reads, kept by its owner.
 */
public class M3chMaster {
	/**
	 * VultureSquad regroups only on some values of it; the tests set it directly.
	 */
	public int time = 0; //frames counted by the owner
	public Set<ROUnit> enemyBuildings = new HashSet<ROUnit>(); //enemy buildings seen
}
