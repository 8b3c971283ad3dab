// Stand-in for BWTA, the terrain analyser: the base locations a host or test lays out for the
// current game.
package org.bwapi.proxy.model;

import java.util.ArrayList;
import java.util.List;

public class Bwta {
	static Bwta instance = new Bwta();
	private final List<BaseLocation> baseLocations = new ArrayList<BaseLocation>();

	public static Bwta getInstance() { return instance; }

	public List<BaseLocation> getBaseLocations() { return baseLocations; }
}
