package seldenex.micropacket;

import edu.berkeley.nlp.starcraft.util.Vector;

import org.bwapi.proxy.model.Position;

/**
 * The beacon on the current waypoint. Its field is the same push at every location, from the
 * cluster center toward the beacon, so the whole cluster travels toward the waypoint.
 */
public class BeaconParticle extends Particle {
	static final double PARALLEL = 64; //push in pixels, stronger than a packed cluster's pulls
	Position center = null;
	Vector parallel = new Vector(0, 0);

	public void updateLocation(Position p) {
		location = p;
	}
	public void updateCenter(Position center) {
		this.center = center;
	}
	/**
	 * center must be set first, or getDistance is called on null.
	 */
	public void setParallelField() {
		double dist = center.getDistance(location);
		// Strength PARALLEL / dist keeps the push 64 pixels long at any distance: a beacon 320
		// away gives 0.2 per pixel.
		parallel = dist == 0 ? new Vector(0, 0) : pull(center, location, PARALLEL / dist);
	}
	@Override
	Vector exert(Position p) {
		return parallel;
	}
}
