/*
 * Supplies one new MarineClusterMovement as the only top-level cerebrate, so the framework runs
 * just that movement controller.
 */
package seldenex.micropacket;

import edu.berkeley.nlp.starcraft.Cerebrate;
import edu.berkeley.nlp.starcraft.Strategy;

import java.util.Arrays;
import java.util.List;

public class MarineClusterMovementStrategy implements Strategy {

	@Override
	public List<Cerebrate> getTopLevelCerebrates() {
		MarineClusterMovement marineMovement = new MarineClusterMovement();
		return Arrays.<Cerebrate>asList(marineMovement);
	}

}
