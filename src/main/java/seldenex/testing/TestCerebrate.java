/*
 * Sorts each shown unit to a controller: our marines go to a MarineMovement, our vultures to both
 * the squad's unit set and a VultureSquad, and enemy buildings into the squad master's set, while
 * destruction takes them out again. Each frame it re-aims the marines at the enemy's start, then
 * counts the frame in the master and runs the vulture squad, so the squad reads this frame's
 * count.
 */
package seldenex.testing;

import edu.berkeley.nlp.starcraft.Cerebrate;
import edu.berkeley.nlp.starcraft.util.UnitUtils;

import org.bwapi.proxy.model.Game;
import org.bwapi.proxy.model.Player;
import org.bwapi.proxy.model.Position;
import org.bwapi.proxy.model.ROUnit;
import org.bwapi.proxy.model.Unit;
import org.bwapi.proxy.model.UnitType;

import seldenex.micropacket.M3chSquad;
import seldenex.micropacket.MarineMovement;
import seldenex.micropacket.VultureSquad;

/**
 * Test bed: walks our marines to the enemy's start location with a MarineMovement, and drives our
 * vultures as a mech squad with a VultureSquad. It is the owner that calls their onFrame.
 */
public class TestCerebrate implements Cerebrate {
	/**
	 * Read when the cerebrate is built, so Game.newGame must run first; players are compared by
	 * identity below.
	 */
	Player me = Game.getInstance().self();

	MarineMovement marineMovement = new MarineMovement();
	M3chSquad msquad = new M3chSquad();
	/**
	 * Built on msquad, so it works on that same squad's goal, units and master.
	 */
	VultureSquad vultureSquad = new VultureSquad(msquad);

	@Override
	public void onStart() {
		// In pixels, the centre of the enemy's start tile; goal stays null until this runs.
		msquad.goal = Position.centerOfTile(Game.getInstance().enemy().getStartLocation());
	}

	@Override
	public void onFrame() {
		marineMovement.setGoalPosition(Game.getInstance().enemy().getStartLocation());
		marineMovement.onFrame();
		// Starts at 0, so the first frame the squad sees is 1.
		msquad.master.time++;
		vultureSquad.onFrame();
	}

	@Override
	public void onEnd(boolean isWinnerFlag) {}

	@Override
	public void onSendText(String text) {}

	@Override
	public void onReceiveText(Player player, String text) {}

	@Override
	public void onPlayerLeft(Player player) {}

	@Override
	public void onNukeDetect(Position position) {}

	@Override
	public void onUnitCreate(ROUnit unit) {}

	@Override
	public void onUnitDestroy(ROUnit unit) {
		if (unit.getPlayer() == me && unit.getType().equals(UnitType.TERRAN_MARINE)) {
			marineMovement.removeMarine(UnitUtils.assumeControl(unit));
		}
		if (unit.getPlayer() == me && unit.getType().equals(UnitType.TERRAN_VULTURE)) {
			// Drop the vulture from both places onUnitShow put it, keeping the two in step.
			msquad.myUnits.remove(unit);
			vultureSquad.removeUnit(UnitUtils.assumeControl(unit));
		}
		msquad.master.enemyBuildings.remove(unit);
	}

	@Override
	public void onUnitHide(ROUnit unit) {}

	@Override
	public void onUnitShow(ROUnit unit) {
		if (unit.getPlayer() == me && unit.getType().equals(UnitType.TERRAN_MARINE)) {
			marineMovement.addMarine(UnitUtils.assumeControl(unit));
		}
		if (unit.getPlayer() == me && unit.getType().equals(UnitType.TERRAN_VULTURE)) {
			Unit vulture = UnitUtils.assumeControl(unit);
			msquad.myUnits.add(vulture);
			vultureSquad.addUnit(vulture);
		}
		if (unit.getPlayer() == Game.getInstance().enemy() && unit.getType().isBuilding()) {
			msquad.master.enemyBuildings.add(unit);
		}
	}

	@Override
	public void onUnitMorph(ROUnit unit) {}

	@Override
	public void onUnitRenegade(ROUnit unit) {}

	@Override
	public void onDroppedConnection() {}
}
