// Stand-in for the framework's Strategy: what the host loads and asks for its cerebrates.
package edu.berkeley.nlp.starcraft;

import java.util.List;

public interface Strategy {
	List<Cerebrate> getTopLevelCerebrates();
}
