/*
 * Builds a modal dialog with three sections (doorhaling, betrapping and aanbinding), each pairing
 * a Volgorde combo box with a number field and an apply button. The first two sections also get a
 * netwerk row with a colour button, its own number field and its own apply button. A single
 * DoorhalingButtonListener receives every button and combo event and dispatches on the event
 * source. Apply buttons write the chosen Volgorde and the parsed numbers into the parent's
 * binding, then request a redraw tagged with the matching Selectie. Combos only refresh their hint
 * label, and colour buttons store a new netwerk colour. importValues runs at the end of
 * construction to fill the netwerk fields and colours from the binding.
 */
package LanvaNex.Vensterklassen;

import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Basisklassen.Volgorde;
import LanvaNex.Hulpklassen.NumberField;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.KeyStroke;

/**
 * Het dialoogvenster, waarin de data voor het doorhalen, betrappen
 * en aanbinden worden opgevraagd.
 *
 */
public class DoorhalingInfoDialog extends JDialog {

	
	/**
	 * Drawing window; every read and write goes through its binding, which is fetched again on
	 * each use.
	 */
	private BindingFrame _parent;
	private NumberField _numberDoorh;
	private NumberField _numberNetwerkDH;
	private NumberField _numberBetrap;
	private NumberField _numberNetwerkBT;
	private NumberField _numberAanb;
	private JButton _kleurNetwerkDoorh;
	private JButton _kleurNetwerkBetrap;
	
	/**
	 * Filled from Volgorde's static lists; the listener casts each selected item back to Volgorde.
	 */
	private JComboBox _comboDoorh, _comboBetrap, _comboAanb;
	private JButton _buttonDoorh, _buttonNetwerkDH, _buttonBetrap, _buttonNetwerkBT, _buttonAanb,
	    _buttonSluit;
	/**
	 * Hint labels beside the number fields, replaced with the selected Volgorde's label text
	 * whenever its combo fires.
	 */
	private JLabel _labelDoorh, _labelBetrap, _labelAanb;
	private ActionListener _buttonListener;

	public final int DOORHALING = 0;
	public final int DOORH_NETW = 1;
	public final int BETRAPPING = 2;
	public final int BETR_NETW = 3;
	public final int AANBINDING = 4;
	
	/**
	 * constructor van het dialog venster.
	 * 
	 * @param parent het venster met de bindingstekening.
	 */
	public DoorhalingInfoDialog (BindingFrame parent) {
		// Owned by the main application frame and modal, so other application windows get no input
		// while the dialog is shown.
		super (HoofdFrame.getHoofdFrame(), "Gegevens voor doorhaling en betrapping", true);
		_parent = parent;
		initializeFrame();
        // Escape hides the dialog while any of its components has focus, the same as the Sluit
        // button.
        getRootPane().registerKeyboardAction (new EscapeListener(),
                KeyStroke.getKeyStroke (KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
		// Hiding instead of disposing keeps typed numbers, combo choices and colours for the next
		// time the dialog is shown.
		setDefaultCloseOperation (JDialog.HIDE_ON_CLOSE);
		pack();
	}
	
	
	/**
	 * Tekent het venster.
	 *
	 */
	private void initializeFrame() {
		
		//  Plaats de elementen in het venster
		_buttonListener = new DoorhalingButtonListener();
        // The listener is created before this layout because each control below registers it as
        // soon as it is added.
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constr = new GridBagConstraints();
        Container pane = getContentPane();
        pane.setLayout(layout);
 
        // plaats de elementen op het scherm. Er zijn drie elementen (hoofdregels), 
        // waarbij ieder hoofdelement weer kan bestaan uit twee of drie bedieningselementen 
        
        constr.gridwidth = 1;
        constr.gridheight = 1;
        constr.anchor = GridBagConstraints.WEST;
        constr.insets = new Insets (5, 5, 5, 5);
        // The grid has five columns (0 to 4) and nine rows (0 to 8); HORIZONTAL fill stretches
        // each control across its cell or cells.
        constr.fill = GridBagConstraints.HORIZONTAL;
        
        // hoofdelement 1: doorhaling
        constr.gridx = 0;        // eerste rij
        constr.gridy = 0;
        pane.add(new JLabel("<html><b>DOORHALING</b></html>"), constr);
        constr.gridx = 1;
        constr.gridwidth = 2;    // 2 hokjes breed voor de combobox
        pane.add (_comboDoorh = new JComboBox(Volgorde.getVolgordeDoorhaling()), constr);
        // The listener is attached after the combo is constructed, so the combo's initial
        // selection fires nothing. The hint label therefore keeps its initial text until the user
        // picks an entry.
        _comboDoorh.addActionListener (_buttonListener);
        constr.gridy = 1;        // tweede rij
        // Row 1 reuses gridx = 1 and gridwidth = 2 from the combo, so the hint label sits directly
        // under it.
        pane.add (_labelDoorh = new JLabel("niet van toepassing"), constr);
        constr.gridx = 3;        // vierde kolom
        constr.gridwidth = 1;
        pane.add (_numberDoorh = new NumberField(15), constr);
        // Only this number field gets an explicit preferred size; the other number fields take the
        // size NumberField reports.
        _numberDoorh.setPreferredSize(new Dimension(100, 20));
        constr.gridx = 4;        // vijfde kolom
        pane.add (_buttonDoorh = new JButton("doorhaling toepassen"), constr);
        _buttonDoorh.addActionListener (_buttonListener);
        constr.gridy = 2;        // derde rij
        constr.gridx = 1;
        // gridwidth is already back to 1 here, so the netwerk label, colour button, number field
        // and apply button each take one of columns 1 to 4.
        pane.add (new JLabel("netwerk doorhaling"), constr);
        constr.gridx = 2;
        pane.add (_kleurNetwerkDoorh = new JButton("kleur"), constr);
        _kleurNetwerkDoorh.addActionListener (_buttonListener);
        // The button background shows the current netwerk colour; the colour chooser later opens
        // with this background as its starting colour.
        _kleurNetwerkDoorh.setBackground(_parent.getBinding().getNetwerk().getKleurDoorhaling());
        constr.gridx = 3;
        pane.add (_numberNetwerkDH = new NumberField(15), constr);
        constr.gridx = 4;        // vijfde kolom
        pane.add (_buttonNetwerkDH = new JButton("netwerk toepassen"), constr);
        _buttonNetwerkDH.addActionListener (_buttonListener);

        // hoofdelement 2: betrapping
        constr.gridx = 0;        // weer eerste hokje
        constr.gridy = 3;        // vierde rij
        pane.add(new JLabel("<html><b>BETRAPPING</b></html>"), constr);
        constr.gridx = 1;
        constr.gridwidth = 2;    // 2 hokjes breed voor de combobox
        pane.add (_comboBetrap = new JComboBox(Volgorde.getVolgordeBetrapping()), constr);
        _comboBetrap.addActionListener (_buttonListener);
        constr.gridy = 4;        // vijfde rij
        pane.add (_labelBetrap = new JLabel("niet van toepassing"), constr);
        constr.gridx = 3;        // vierde kolom
        constr.gridwidth = 1;
        pane.add (_numberBetrap = new NumberField(15), constr);
        constr.gridx = 4;        // vijfde kolom
        pane.add (_buttonBetrap = new JButton("betrapping toepassen"), constr);
        _buttonBetrap.addActionListener (_buttonListener);
        constr.gridy = 5;        // zesde rij
        constr.gridx = 1;        // tweede hokje
        pane.add (new JLabel("netwerk betrapping"), constr);
        constr.gridx = 2;
        pane.add (_kleurNetwerkBetrap = new JButton("kleur"), constr);
        _kleurNetwerkBetrap.addActionListener (_buttonListener);
        _kleurNetwerkBetrap.setBackground (_parent.getBinding().getNetwerk().getKleurBetrapping());
        constr.gridx = 3;
        pane.add (_numberNetwerkBT = new NumberField(15), constr);
        constr.gridx = 4;
        pane.add (_buttonNetwerkBT = new JButton("netwerk toepassen"), constr);
        _buttonNetwerkBT.addActionListener (_buttonListener);

        // hoofdelement 3: aanbinding
        constr.gridx = 0;        // weer eerste hokje
        constr.gridy = 6;        // zevende rij
        pane.add(new JLabel("<html><b>AANBINDING</b></html>"), constr);
        constr.gridx = 1;
        constr.gridwidth = 2;    // 2 hokjes breed voor de combobox
        // Aanbinding has no netwerk row, so its two rows follow directly at rows 6 and 7.
        pane.add (_comboAanb = new JComboBox(Volgorde.getVolgordeAanbinding()), constr);
        _comboAanb.addActionListener (_buttonListener);
        constr.gridy = 7;        // achtste rij
        pane.add (_labelAanb = new JLabel("rapport van binding"), constr);
        constr.gridx = 3;        // vierde kolom
        constr.gridwidth = 1;
        pane.add (_numberAanb = new NumberField(15), constr);
        _numberAanb.setDefaultValue(1);
        constr.gridx = 4;        // vijfde kolom
        pane.add (_buttonAanb = new JButton("aanbinding toepassen"), constr);
        _buttonAanb.addActionListener (_buttonListener);
        
        // en nog een knop om het venster te sluiten, onder de toepassen-knoppen
        constr.gridy = 8;        // nieuwe rij
        // gridx is still 4 and gridwidth 1 from the aanbinding apply button, so Sluit lands in
        // column 4 of row 8.
        pane.add (_buttonSluit = new JButton ("Sluit"), constr);
        _buttonSluit.addActionListener (_buttonListener);
        
        // Runs last because it writes into both netwerk number fields and both colour buttons,
        // which must already exist.
        importValues(); 
        
	}	// initializeFrame
	
	

	/**
	 * Neemt de netwerkwaarden en netwerkkleuren van de binding over in de dialoog.
	 */
	public void importValues() {

	    // enkele waarden zijn rechtstreeks opvraagbaar
		if (_parent.getBinding().hasNetwerkDoorhaling()) {
		// A netwerk field is written only when the binding has that netwerk; otherwise it keeps
		// whatever text it already had.
		_numberNetwerkDH.setText(_parent.getBinding().getNetwerk().getDoorhalingAsString());		
		}
		if (_parent.getBinding().hasNetwerkBetrapping()) {
			_numberNetwerkBT.setText(_parent.getBinding().getNetwerk().getBetrappingAsString());
		}
		// The colours are copied whether or not a netwerk exists.
		_kleurNetwerkDoorh.setBackground(_parent.getBinding().getNetwerk().getKleurDoorhaling());
		_kleurNetwerkBetrap.setBackground(_parent.getBinding().getNetwerk().getKleurBetrapping());
	}
	
   /**
    * 	Luistert naar de door de gebruiker gedrukte buttons op de dialoog
    */
	
	
	public class DoorhalingButtonListener implements ActionListener
	{
		/**
		 * Luistert naar de door de gebruiker gedrukte buttons op de dialoog.
		 * 
		 * @param e de knopdruk
		 */

		public void actionPerformed (ActionEvent e) {
			// Dispatch compares the event source by identity, so button texts can change freely;
			// each branch handles exactly one control.
			if (e.getSource() == _buttonDoorh) {
		    	// The binding is changed before the redraw so that the redraw sees it. Doorhaling
		    	// and betrapping read the field with getBlokArrayList, while aanbinding and the
		    	// netwerk rows use getIntArrayList.
		    	_parent.getBinding().setDoorhaling(((Volgorde)_comboDoorh.getSelectedItem()),
		    	    								   _numberDoorh.getBlokArrayList());
		    	    _parent.tekenBindingVolgensTekenmode(true, false, Selectie.DOORHALING);
		    	}
			else if (e.getSource() == _buttonBetrap) {
		    	_parent.getBinding().setBetrapping(((Volgorde)_comboBetrap.getSelectedItem()),
		    	                                       _numberBetrap.getBlokArrayList());
		    	    _parent.tekenBindingVolgensTekenmode(true, false, Selectie.BETRAPPING);
                } else if (e.getSource() == _buttonAanb) {
			    	// When setAanbinding returns a non-null sequence, that sequence replaces the
			    	// field's content; on null, the user's input stays as typed.
			    	int[] nummerreeks = _parent.getBinding().setAanbinding(((Volgorde)_comboAanb.getSelectedItem()),
			                                        _numberAanb.getIntArrayList());
					if (nummerreeks != null) { _numberAanb.setIntArray(nummerreeks); }
			    	    _parent.tekenBindingVolgensTekenmode(true, false, Selectie.AANBINDING);
		    	 } 
			else if (e.getSource() == _buttonNetwerkDH) {
		    	// A netwerk change is redrawn with the same Selectie as its section: DOORHALING
		    	// here, BETRAPPING for the betrapping netwerk.
		    	_parent.getBinding().getNetwerk().setNetwerkDoorhaling(_numberNetwerkDH.getIntArrayList());
		    	    _parent.tekenBindingVolgensTekenmode(true, false, Selectie.DOORHALING);
		    	}
			else if (e.getSource() == _buttonNetwerkBT) {
		    	_parent.getBinding().getNetwerk().setNetwerkBetrapping(_numberNetwerkBT.getIntArrayList());
		    	    _parent.tekenBindingVolgensTekenmode(true, false, Selectie.BETRAPPING);
		    	 } 
			else if (e.getSource() == _buttonSluit) {
			    setVisible (false);
			} else if (e.getSource() == _comboDoorh) {
				Volgorde v = (Volgorde)_comboDoorh.getSelectedItem();
			    _labelDoorh.setText(v.getLabelText());
			} else if (e.getSource() == _comboBetrap) {
				Volgorde v = (Volgorde)_comboBetrap.getSelectedItem();
			    _labelBetrap.setText(v.getLabelText());
			} else if (e.getSource() == _comboAanb) {
				Volgorde v = (Volgorde)_comboAanb.getSelectedItem();
			    _labelAanb.setText(v.getLabelText());
			} else if (e.getSource() == _kleurNetwerkDoorh) {
				// The chosen colour goes straight into the netwerk and the button background; this
				// branch requests no redraw.
				Color c = JColorChooser.showDialog(null, "Kies de kleur voor het netwerk", _kleurNetwerkDoorh.getBackground());
				// bij annuleren blijft de oude kleur behouden
				if (c != null) {
					_kleurNetwerkDoorh.setBackground(c);
					_parent.getBinding().getNetwerk().setKleurDoorhaling(c);
				}
			} else if (e.getSource() == _kleurNetwerkBetrap) {
				// Mirror of the doorhaling colour branch, for the betrapping netwerk colour.
				Color c = JColorChooser.showDialog(null, "Kies de kleur voor het netwerk", _kleurNetwerkBetrap.getBackground());
				if (c != null) {
					_kleurNetwerkBetrap.setBackground(c);
					_parent.getBinding().getNetwerk().setKleurBetrapping(c);
				}
			}
			
		}	
	}    // DoorhalingButtonListener
	
	public class EscapeListener implements ActionListener {
		
		/**
		 * 	Luister naar de druk op escape
		 */

		public void actionPerformed(ActionEvent actionEvent) {
            // Only hides the dialog, so all field contents stay for the next time it is shown.
            setVisible(false);
		}
	}
	
}
