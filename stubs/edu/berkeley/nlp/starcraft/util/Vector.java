// Stand-in for the framework's Vector: a 2D vector in pixels.
package edu.berkeley.nlp.starcraft.util;

import org.bwapi.proxy.model.Position;

public class Vector {
	public final double x, y;

	public Vector(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public Vector(Position p) { this(p.x(), p.y()); }

	public Vector add(Vector v) { return new Vector(x + v.x, y + v.y); }

	public Position toPosition() { return new Position((int) Math.round(x), (int) Math.round(y)); }
}
