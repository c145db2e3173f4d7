/*
 * A button that flips between an active and an inactive look on each mouse press. While active,
 * its background shows the colour of the Draad it holds; while inactive, it is white with light
 * grey text.
 */
package LanvaNex.Hulpklassen;

import LanvaNex.Basisklassen.Draad;
import LanvaNex.Messages1;
import LanvaNex.Vensterklassen.HoofdFrame;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;

public class ColorDirectButton extends JButton implements MouseListener {

	private boolean _active;
	/**
	 * Starts as a Draad with a localized label and the weft colour from the preferences, so
	 * getDraad has a value before any setDraad call.
	 */
	private Draad _draad;

	public ColorDirectButton(String name) {
		super(name);
		setToolTipText(Messages1
				.getString("Frame.colorDirectTooltip")); //$NON-NLS-1$

		_draad = new Draad(Messages1.getString("Palet.weft"), HoofdFrame.voorkeur //$NON-NLS-1$
				.getKleurInslag());
		addMouseListener(this);
	}

	public void setDraad(Draad pen) {
		_draad = pen;
		// While inactive, only the Draad is swapped; its colour appears at the next press that
		// activates the button.
		if (_active)
			setBackground(_draad.getKleur());
	}

	public Draad getDraad() {
		return _draad;
	}

	public boolean isActive() {
		return _active;
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
		// Reacting to the press rather than the click means the state flips even if the mouse is
		// released outside the button.
		_active = !_active;
		if (_active) {
			setBackground(_draad.getKleur());
			setForeground(Color.BLACK);
		} else {
			setBackground(Color.WHITE);
			setForeground(Color.LIGHT_GRAY);
		}

	}

	public void mouseReleased(MouseEvent e) {
	}

}
