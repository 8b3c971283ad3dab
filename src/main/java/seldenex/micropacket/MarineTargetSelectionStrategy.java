/*
 * Supplies one new MarineTargetSelection as the only top-level cerebrate, so the framework runs
 * just its target selection.
 */
package seldenex.micropacket;

import edu.berkeley.nlp.starcraft.Cerebrate;
import edu.berkeley.nlp.starcraft.Strategy;

import java.util.Arrays;
import java.util.List;

public class MarineTargetSelectionStrategy implements Strategy {
	@Override
	public List<Cerebrate> getTopLevelCerebrates() {
		MarineTargetSelection marineShooting = new MarineTargetSelection();
		return Arrays.<Cerebrate>asList(marineShooting);
	}
}
