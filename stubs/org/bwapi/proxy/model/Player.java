// Stand-in for the BWAPI proxy's Player: what it has researched and where it starts.
package org.bwapi.proxy.model;

import java.util.HashSet;
import java.util.Set;

public class Player {
	public final Set<TechType> researched = new HashSet<TechType>();
	public TilePosition startLocation;

	public boolean hasResearched(TechType tech) { return researched.contains(tech); }
	public TilePosition getStartLocation() { return startLocation; }
}
