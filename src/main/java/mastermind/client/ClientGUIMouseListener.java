package mastermind.client;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Mastermind ClientGUI Mouse Listener Implementation
 * 
 * Changes the peg under the mouse: left click or wheel up increases, right click or wheel down
 * decreases. Pegs are found by their name: "h" + pegID in the hidden pattern, guessID*100 + pegID
 * in the rows.
 */
public class ClientGUIMouseListener extends MouseAdapter
{
	private ClientGUI gui; // The corresponding GUI instance

	public ClientGUIMouseListener(ClientGUI gui)
	{
		super();
		this.gui = gui;
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
		if (SwingUtilities.isLeftMouseButton(e)) {
			changePeg(e, true);
		} else if (SwingUtilities.isRightMouseButton(e)) {
			changePeg(e, false);
		}
	}

	@Override
	public void mouseWheelMoved(MouseWheelEvent e)
	{
		// Wheel up turns away from the user and gives a negative rotation
		if (e.getWheelRotation() != 0) {
			changePeg(e, e.getWheelRotation() < 0);
		}
	}

	private void changePeg(MouseEvent e, boolean increase)
	{
		String name = e.getComponent().getName();
		if (name.startsWith("h")) {
			int pegID = Integer.parseInt(name.substring(1));
			if (increase) {
				gui.incHiddenValue(pegID);
			} else {
				gui.decHiddenValue(pegID);
			}
			// The pattern sits in the New Solver dialog only while it is being set
			if (SwingUtilities.getWindowAncestor(e.getComponent()) instanceof JDialog) {
				gui.validateNewHiddenGuess();
			}
		} else {
			int id = Integer.parseInt(name);
			if (increase) {
				gui.incValue(id / 100, id % 100);
			} else {
				gui.decValue(id / 100, id % 100);
			}
		}
	}
}
