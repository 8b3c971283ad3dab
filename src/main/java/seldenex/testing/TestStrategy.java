/*
 * Supplies one newly created TestCerebrate as the sole top-level cerebrate each time it is
 * queried.
 */
package seldenex.testing;

import edu.berkeley.nlp.starcraft.Cerebrate;
import edu.berkeley.nlp.starcraft.Strategy;

import java.util.Arrays;
import java.util.List;

public class TestStrategy implements Strategy {

	@Override
	public List<Cerebrate> getTopLevelCerebrates() {
		TestCerebrate tc = new TestCerebrate();
		return Arrays.asList(new Cerebrate[]{tc});
	}

}
