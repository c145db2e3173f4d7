/*
 * Builds a modal dialog with sixteen checkboxes that mirror the display flags in the drawing
 * window's ViewMode. importDialogValues copies the current flags into the boxes, and
 * exportDialogValues writes them back. Each box is reached through one of the index constants, so
 * the constant values, the label array and the grid placement must stay in step. "toepassen"
 * exports the boxes and asks the parent window to redraw. "sluit", Escape and the window close
 * button only hide the dialog, so it can be shown again with its state intact.
 */
package LanvaNex.Vensterklassen;

import LanvaNex.Basisklassen.ViewMode;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * Het menuvenster van de bindingstekening, waarop de gebruiker aangeeft 
 * welke onderdelen van de bindingstekening moeten worden getoond
 *
 */
public class BeeldInfoDialog extends JDialog {

	
	/**
	 * Drawing window whose ViewMode is read and written on every import or export, and which is
	 * asked to redraw after applying.
	 */
	private BindingFrame _parent;
	/**
	 * Index r holds the box labelled with entry r of the label array in initializeFrame. The int
	 * constants below name these indices, so adding an option means inserting its label at the
	 * matching position and renumbering every constant after it.
	 */
	private JCheckBox[]  _checkBoxen;   // met ieder weer te geven element een checkbox
	private JButton[] _buttons;         // toepassen- en sluitbutton
	/**
	 * One shared listener for both buttons; it tells them apart by action command, not by event
	 * source.
	 */
	private ActionListener _buttonListener;
	
	//	Hulp voor het tekenen van de checkboxen:
    // de volgende getallen geven de volgorde van de onderwerpen weer
    // in de dialoog voor het kiezen van het beeld.
	
    private final static int RASTER = 0;
    private final static int DOORHALING = 1;
    private final static int BETRAPPING = 2;
    private final static int KLEURBALK = 3;
    private final static int KETTINGPUNT = 4;    
    private final static int INSLAGPUNT = 5;    
    private final static int KLEUREN = 6;    
    private final static int BLOKJES = 7;
    private final static int KLEURBLOKJES = 8;
    private final static int DRADEN_DICHTHEID = 9;
    private final static int WEEFSEL = 10;
    private final static int INSLAG_DENSITY =  11;
    private final static int KETTING_DENSITY = 12;
    private final static int PATROONLAT = 13;    
    private final static int PATROONDRADEN = 14;
    private final static int TEKENING = 15;
    
	/**
	 * constructor van het dialog venster.
	 * 
	 * @param parent het venster met de bindingstekening.
	 */
	public BeeldInfoDialog (BindingFrame parent) {
		// The owner is the main application frame rather than parent, and the true flag makes the
		// dialog modal, so showing it blocks input to the application's other windows until it is
		// hidden.
		super (HoofdFrame.getHoofdFrame(), "Gegevens voor het tekenen van de bindingstekening", true);
		_parent = parent;
		// The components must exist before pack() measures them to size the dialog.
		initializeFrame();
        // Escape hides the dialog while any component inside it has focus, the same as pressing
        // "sluit".
        getRootPane().registerKeyboardAction (new EscapeListener(),
                KeyStroke.getKeyStroke (KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
		// Hiding instead of disposing keeps the components and their selections for the next time
		// the dialog is shown.
		setDefaultCloseOperation (JDialog.HIDE_ON_CLOSE);
		pack();
	}
	
	
	/**
	 * Tekent het venster.
	 *
	 */
	private void initializeFrame() {
		// A label's position here is its index in _checkBoxen and must match the index constants.
		// For example, label 9, the density option, is read back through DRADEN_DICHTHEID = 9.
		String[] namenCheckBoxen = {"Raster weergeven",
				                    "Doorhaling weergeven",
									"Betrapping weergeven",
									"Kleurbalken weergeven",									
									"Kettingpunten weergeven",
									"Inslagpunten weergeven",
									"Kleuren van ketting en/of inslag weergeven",
									"Doorhaling en betrapping met blokjes tekenen",
									"Doorhaling en betrapping in draadkleur",
									"Ketting- en inslagdichtheid weergeven",
									"Binding weergeven als weefsel met vlotters",
									"Inslagdichtheid, rekening houdend met binding en draden",
				                    "Kettingdichtheid, rekening houdend met binding en draden",
								    "Selectielat tonen",
								    "Met selectielat opgenomen kettingdraden tonen",
								    "Vormen en tekst weergeven"
								  };
        // These texts also serve as the action commands that BeeldButtonListener compares against,
        // so renaming a button here requires the same change in the listener.
        String[] namenButtons = {"toepassen" ,
				                 "sluit"};
        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constr = new GridBagConstraints();
        Container pane = getContentPane();
        pane.setLayout(layout);
 
        //  Plaats de checkboxen in het venster
        
        constr.gridwidth = 1;
        constr.gridheight = 1;
        constr.anchor = GridBagConstraints.WEST;
        
        _checkBoxen = new JCheckBox[namenCheckBoxen.length];
        _buttons     = new JButton[namenButtons.length];
        
        constr.gridx = 0;
        constr.gridwidth = 1;
        // Boxes 0 to 7 go in column 0, rows 0 to 7. From r = 8 onwards a box moves to column 1,
        // spans two columns and sits in row r - 8, so r = 8 lands in row 0 and r = 15 in row 7.
        // For those boxes, gridy is first set to r and then overwritten.
        for (int r = 0; r < namenCheckBoxen.length; r++) {
        	_checkBoxen[r] = new JCheckBox(namenCheckBoxen[r]);
        	constr.gridy = r;
        	
        	// vanaf de negende checkbox in de tweede kolom
        	if (r>7) {
        		constr.gridwidth = 2;
        		constr.gridx = 1;
        		constr.gridy = r-7-1;
        	}
        	pane.add(_checkBoxen[r], constr);
        }
       
        // plaats de buttons
        
        constr.gridwidth = 1;
        // The buttons go in row 8, just below the eight checkbox rows. With gridx = r + 1,
        // "toepassen" sits in column 1 and "sluit" in column 2. gridwidth was reset to 1 first
        // because the second checkbox column left it at 2.
        constr.gridx = 0;
        constr.gridy = 8;
        constr.insets = new Insets (5, 5, 5, 5);
        
        _buttonListener = new BeeldButtonListener();
        for (int r = 0; r < namenButtons.length; r++) {
        	_buttons[r] = new JButton(namenButtons[r]);
        	_buttons[r].addActionListener(_buttonListener);
        	constr.gridx = r+1;
        	pane.add(_buttons[r], constr);
        }

	}	// initializeFrame
	
	
	/**
	 * Luistert naar de sluit button of de toepassen button van de dialoog.
	 */
	public class BeeldButtonListener implements ActionListener
	{
		/**
		 * Verwerkt de drukken op de buttons.
		 * 
		 * @param e de knopdruk
		 */
		public void actionPerformed (ActionEvent e) {
			// A JButton's action command defaults to its text, so these literals must equal the
			// entries of namenButtons.
			if (e.getActionCommand().equals("toepassen")) {
				exportDialogValues();
				// The flags are written into the ViewMode before the redraw, so the redraw already
				// uses the new selection.
				_parent.tekenBindingVolgensTekenmode(false, true);
			}
			else if (e.getActionCommand().equals("sluit")) {
				setVisible(false);
			}
		}

	}    // BeeldButtonListener
	
	
	/**
	 * Luister naar de druk op escape
	 */
	
	public class EscapeListener implements ActionListener {

		public void actionPerformed(ActionEvent actionEvent) {
            setVisible(false);
		}
	}
	
	
	/**
     * Stop de waarden van de dialoogkeuze in de ViewMode van het
     * venster met de bindingstekening.
	 */
	
	public void exportDialogValues() {
		  // The ViewMode is fetched from the parent on every call, so the dialog keeps no copy of
		  // its own. Each setter reads one box through its index constant, and the calls do not
		  // depend on one another's order.
		  ViewMode viewMode = _parent.getViewMode();
		  viewMode.setRaster(_checkBoxen[RASTER].isSelected());
		  viewMode.setDoorhaling(_checkBoxen[DOORHALING].isSelected());
		  viewMode.setBetrapping(_checkBoxen[BETRAPPING].isSelected());
		  viewMode.setKleurbalken(_checkBoxen[KLEURBALK].isSelected());
		  viewMode.setKettingpunten(_checkBoxen[KETTINGPUNT].isSelected());
		  viewMode.setInslagpunten(_checkBoxen[INSLAGPUNT].isSelected());
		  viewMode.setKleuren(_checkBoxen[KLEUREN].isSelected());
		  viewMode.setDradenDichtheid(_checkBoxen[DRADEN_DICHTHEID].isSelected());
          viewMode.setBlokjes(_checkBoxen[BLOKJES].isSelected());
		  viewMode.setKleurBlokjes(_checkBoxen[KLEURBLOKJES].isSelected());
		  viewMode.setWeefsel(_checkBoxen[WEEFSEL].isSelected());
		  viewMode.setInslagDensiteit(_checkBoxen[INSLAG_DENSITY].isSelected());
		  viewMode.setKettingDensiteit(_checkBoxen[KETTING_DENSITY].isSelected());
		  viewMode.setPatroonlat(_checkBoxen[PATROONLAT].isSelected());
		  viewMode.setPatroondraden(_checkBoxen[PATROONDRADEN].isSelected());
		  viewMode.setTekeningen(_checkBoxen[TEKENING].isSelected());
		
	}
	
	/**
	 * Reverse of exportDialogValues: it sets each box from the parent's current ViewMode. Until
	 * this runs, the boxes keep their previous state, which after construction is unselected.
	 * Calling it before showing the dialog therefore makes the boxes match the current drawing.
	 */
	public void importDialogValues() {
		  ViewMode viewMode = _parent.getViewMode();
		  _checkBoxen[RASTER].setSelected(viewMode.isRaster());
		  _checkBoxen[DOORHALING].setSelected(viewMode.isDoorhaling());
		  _checkBoxen[BETRAPPING].setSelected(viewMode.isBetrapping());
		  _checkBoxen[KLEURBALK].setSelected(viewMode.isKleurbalken());
		  _checkBoxen[KETTINGPUNT].setSelected(viewMode.isKettingpunten());
		  _checkBoxen[INSLAGPUNT].setSelected(viewMode.isInslagpunten());
		  _checkBoxen[KLEUREN].setSelected(viewMode.isKleuren());
		  _checkBoxen[DRADEN_DICHTHEID].setSelected(viewMode.isDradenDichtheid());
          _checkBoxen[BLOKJES].setSelected(viewMode.isBlokjes());
		  _checkBoxen[KLEURBLOKJES].setSelected(viewMode.isKleurblokjes());
		  _checkBoxen[WEEFSEL].setSelected(viewMode.isWeefsel());
		  _checkBoxen[INSLAG_DENSITY].setSelected(viewMode.isInslagDensiteit());
		  _checkBoxen[KETTING_DENSITY].setSelected(viewMode.isKettingDensiteit());
		  _checkBoxen[PATROONLAT].setSelected(viewMode.isPatroonlat());
		  _checkBoxen[PATROONDRADEN].setSelected(viewMode.isPatroondraden());
		  _checkBoxen[TEKENING].setSelected(viewMode.isTekeningen());
		
	}
}
