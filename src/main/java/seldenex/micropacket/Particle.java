package seldenex.micropacket;

import edu.berkeley.nlp.starcraft.util.Vector;

import java.util.Random;
import java.util.Set;

import org.bwapi.proxy.model.Position;
import org.bwapi.proxy.model.Unit;

/**
 * A point on the map that exerts fields on the particles around it. A marine's particle pulls the
 * other marines toward it, and carries its own jitter and its pull toward the cluster center.
 */
public class Particle {
	/**
	 * An attracting particle 100 pixels away pulls by 10.
	 */
	static final double ATTRACTION = 0.1; //pull per pixel of distance to an attracting particle
	/**
	 * A marine 50 pixels from the center is pulled by 15.
	 */
	static final double SHEEP = 0.3; //pull per pixel of distance to the cluster center
	static final double JITTER = 4; //largest random push along each axis, in pixels
	static Random rgen = new Random();

	Position location = null;
	boolean attracting = false;
	Vector jitter = new Vector(0, 0);
	Vector sheep = new Vector(0, 0);

	public void updateLocation(Unit unit) {
		location = unit.getPosition();
	}
	public void setAttactionField() {
		attracting = true;
	}
	/**
	 * Each axis is uniform in [-4, 4).
	 */
	public void setJitterField() {
		//keeps a packed group from locking up
		jitter = new Vector((rgen.nextDouble() * 2 - 1) * JITTER, (rgen.nextDouble() * 2 - 1) * JITTER);
	}
	public void setSheepField(Position center) {
		//no center yet on the first pass, so no pull
		sheep = center == null ? new Vector(0, 0) : pull(location, center, SHEEP);
	}
	/** The push this particle's field exerts on a particle standing at p. */
	Vector exert(Position p) {
		if (!attracting) return new Vector(0, 0);
		return pull(p, location, ATTRACTION);
	}
	public Vector getNetForce(Set<Particle> particles) {
		// Jitter and sheep are the values last set; this method does not refresh them.
		Vector net = jitter.add(sheep);
		for (Particle particle : particles) {
			// A particle that never called setAttactionField adds nothing.
			if (particle != this) net = net.add(particle.exert(location)); //nothing on itself
		}
		return net;
	}
	//a pull from one point toward another, growing with the distance between them
	static Vector pull(Position from, Position to, double strength) {
		// Linear in the distance and never capped.
		return new Vector((to.x() - from.x()) * strength, (to.y() - from.y()) * strength);
	}
}
