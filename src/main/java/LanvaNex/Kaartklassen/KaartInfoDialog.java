/*
 * Modal dialog that edits the size of the card grid: total warp and weft thread counts, or threads
 * per ruit times the number of ruiten, plus thread density. importDialogValues copies the Kaart's
 * values into eight number fields, and exportDialogValues writes them back. The two radio buttons
 * decide which pair of count fields is editable and which pair exportDialogValues reads. Apply
 * records an undo step, exports, re-imports and redraws the parent card, so the parent's Kaart
 * must exist before the dialog is used.
 */
package LanvaNex.Kaartklassen;

import LanvaNex.Basisklassen.Kaart;
import LanvaNex.Hulpklassen.Edit;
import LanvaNex.Hulpklassen.NumberField;
import LanvaNex.Vensterklassen.HoofdFrame;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;

public class KaartInfoDialog extends JDialog {
	private KaartFrame _parent;
	private JLabel[] _labels;
	private NumberField[] _numberFields;
	private JRadioButton _rbPerTotaal;
	private JRadioButton _rbPerRuit;
	private JButton _btApply, _btClose;

	private ActionListener _buttonListener;
	private GridBagConstraints constr;
	private Container pane;

	// Define number of all components
	private final static int KETTING = 0;
	private final static int INSLAG = 1;
	private final static int KETTING_KOORD = 2;
	private final static int INSLAG_SLAG = 3;
	private final static int KOORD = 4;
	private final static int SLAG = 5;
	private final static int KETTING_CM = 6;
	private final static int INSLAG_CM = 7;

	public KaartInfoDialog(KaartFrame parent) {
		super(HoofdFrame.getHoofdFrame(), "Gegevens voor aantal ruitjesop de kaarttekening", //$NON-NLS-1$
				true);
		_parent = parent;
		initializeFrame();
		// doClick fires the listener, not just the selection, so the per-ruit fields are already
		// disabled when the dialog first opens.
		_rbPerTotaal.doClick();
		setSize(400, 400);
		getRootPane().registerKeyboardAction(new EscapeListener(),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		// pack sizes the dialog from the layout's preferred sizes, so the 400 by 400 size set
		// above does not last.
		pack();
	}

	// Initializes dialog
	private void initializeFrame() {
		// The label order must match the index constants KETTING to INSLAG_CM, because labels and
		// fields are looked up by those indexes.
		String[] _namenLabels = new String[] {
				"aantal kettingdraden",
				"aantal inslagdraden",
				"aantal kettingdraden per ruit",
				"aantal inslagdraden per ruit",
				"aantal ruiten horizontaal",
				"aantal ruiten vertikaal",
				"aantal kettingdraden per cm",
				"aantal inslagen per cm" };

		// Maak dialog
		GridBagLayout layout = new GridBagLayout();
		// constr and pane are fields so addLabelAndButton can reuse them; fill, anchor and insets
		// set here carry over to every component added later.
		constr = new GridBagConstraints();
		pane = getContentPane();
		pane.setLayout(layout);
		constr.gridwidth = 1;
		constr.gridheight = 1;
		constr.fill = GridBagConstraints.VERTICAL;
		constr.anchor = GridBagConstraints.WEST;
		constr.insets = new Insets(5, 5, 5, 5);

		// Initialiseer button listener
		_buttonListener = new KaartButtonListener();

		// Maak nu radioknoppen en plaats ze eerste in een group
		_rbPerTotaal = new JRadioButton("geef totaal aantal draden op");
		_rbPerTotaal.addActionListener(_buttonListener);
		_rbPerRuit = new JRadioButton("geef aantal draden per ruit op");
		_rbPerRuit.addActionListener(_buttonListener);
		ButtonGroup group = new ButtonGroup();
		group.add(_rbPerTotaal);
		group.add(_rbPerRuit);

		// Maak het scherm opbouwen
		_labels = new JLabel[_namenLabels.length];
		_numberFields = new NumberField[_namenLabels.length];
		for (int r = 0; r < _namenLabels.length; r++) {
			_labels[r] = new JLabel(_namenLabels[r]);
			_numberFields[r] = new NumberField(5);
			_numberFields[r].setMinimumValue(1);
			_numberFields[r].setWarning(_namenLabels[r]);
		}
		constr.gridx = 0;
		constr.gridy = 0;
		pane.add(_rbPerTotaal, constr);
		// Rows are offset to make room for the radio buttons: per-totaal button on row 0, KETTING
		// and INSLAG on rows 1 and 2, per-ruit button on row 3 (KETTING_KOORD + 1), then
		// KETTING_KOORD through INSLAG_CM on rows 4 to 9.
		addLabelAndButton(KETTING + 1, KETTING);
		addLabelAndButton(INSLAG + 1, INSLAG);
		constr.gridx = 0;
		constr.gridy = KETTING_KOORD + 1;
		pane.add(_rbPerRuit, constr);
		addLabelAndButton(KETTING_KOORD + 2, KETTING_KOORD);
		addLabelAndButton(INSLAG_SLAG + 2, INSLAG_SLAG);
		addLabelAndButton(KOORD + 2, KOORD);
		addLabelAndButton(SLAG + 2, SLAG);
		addLabelAndButton(KETTING_CM + 2, KETTING_CM);
		addLabelAndButton(INSLAG_CM + 2, INSLAG_CM);
		_btApply = new JButton("Toepassen"); //$NON-NLS-1$
		_btApply.addActionListener(_buttonListener);
		_btClose = new JButton("Sluiten"); //$NON-NLS-1$
		_btClose.addActionListener(_buttonListener);
		// Buttons en items hieronder
		constr.gridy++;
		constr.gridwidth = 1;
		constr.fill = GridBagConstraints.HORIZONTAL;
		constr.gridx = 0;
		pane.add(_btApply, constr);
		constr.gridx = 1;
		pane.add(_btClose, constr);
	}

	// Methode om een label en dan number value in het scherm toe te voegen
	private void addLabelAndButton(int gridy, int item) {
		constr.gridx = 0;
		constr.gridy = gridy;
		pane.add(_labels[item], constr);
		constr.gridx = 1;
		pane.add(_numberFields[item], constr);
	}

	// Listener voor de buttons
	private class KaartButtonListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Ja toepassen ook uitvoeren
			if (e.getSource() == _btApply) {
				// The undo step is added before exportDialogValues changes the Kaart.
				_parent.getUndoList().addUndo(Edit.KAART);
				exportDialogValues();
				// Dialog and Kaart are synchronized
				importDialogValues();
				// Selection drawing is switched off so the redraw with the current zoom shows only
				// the threads.
				_parent.getGridPanel().setTekenSelectie(false);
				_parent.tekenKaart(true);
			}
			// Close dialog
			else if (e.getSource() == _btClose) {
				setVisible(false);
			} else if (e.getSource() == _rbPerTotaal) {
				_numberFields[KETTING].setEnabled(true);
				_numberFields[INSLAG].setEnabled(true);
				_numberFields[KETTING_KOORD].setEnabled(false);
				_numberFields[INSLAG_SLAG].setEnabled(false);
			} else if (e.getSource() == _rbPerRuit) {
				_numberFields[KETTING].setEnabled(false);
				_numberFields[INSLAG].setEnabled(false);
				_numberFields[KETTING_KOORD].setEnabled(true);
				_numberFields[INSLAG_SLAG].setEnabled(true);
			}
		}
	}

	// Class to handle Escape keyboard input
	public class EscapeListener implements ActionListener {
		public void actionPerformed(ActionEvent actionEvent) {
			setVisible(false);
		}
	}

	// Methode om de informatie te overhalen
	public void exportDialogValues() {
		Kaart kaart = _parent.getKaart();
		// The ruit counts are stored first because the per-ruit branch reads them back from the
		// Kaart: 10 ruiten horizontally times 8 threads per ruit gives 80 warp threads.
		kaart.setAantalKoord(_numberFields[KOORD].getInt());
		kaart.setAantalSlag(_numberFields[SLAG].getInt());
		if (_rbPerTotaal.isSelected()) {
			kaart.setAantalKetting(_numberFields[KETTING].getInt());
			kaart.setAantalInslag(_numberFields[INSLAG].getInt());
		} else {
			kaart.setAantalKetting(kaart.getAantalKoord() *
					_numberFields[KETTING_KOORD].getInt());
			kaart.setAantalInslag(kaart.getAantalSlag() *
					_numberFields[INSLAG_SLAG].getInt());
		}
		// Trimming runs after both thread counts are set, so it sees the new sizes.
		kaart.trimKaartTabellen();
		// The Kaart keeps densities per decimetre; this is the counterpart of the division by 10
		// in importDialogValues.
		kaart.setKettingPerDm(_numberFields[KETTING_CM].getRoundedInt(10));
		kaart.setInslagPerDm(_numberFields[INSLAG_CM].getRoundedInt(10));
	}

	// Methode om informatie in het scherm te brengen
	public void importDialogValues() {
		Kaart kaart = _parent.getKaart();
		_numberFields[KETTING].setInt(kaart.getAantalKetting());
		_numberFields[INSLAG].setInt(kaart.getAantalInslag());
		_numberFields[KETTING_KOORD].setText(kaart.getKettingPerKoord());
		_numberFields[INSLAG_SLAG].setText(kaart.getInslagPerSlag());
		_numberFields[KOORD].setInt(kaart.getAantalKoord());
		_numberFields[SLAG].setInt(kaart.getAantalSlag());
		// A stored 125 threads per dm is shown as 12.5 threads per cm.
		_numberFields[KETTING_CM].setFloat(kaart.getKettingPerDm() / 10f);
		_numberFields[INSLAG_CM].setFloat(kaart.getInslagPerDm() / 10f);
	}
}
