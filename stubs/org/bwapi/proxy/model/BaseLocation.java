// Stand-in for BWTA's BaseLocation: where a base can stand.
package org.bwapi.proxy.model;

public class BaseLocation {
	private final Position position;

	public BaseLocation(Position position) { this.position = position; }

	public Position getPosition() { return position; }
}
