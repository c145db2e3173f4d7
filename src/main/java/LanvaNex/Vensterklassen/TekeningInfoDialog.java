/*
 * Modal dialog with two uses on a binding frame's drawing. It sets line thickness, line colour and
 * font size for new drawings, and it edits the properties, text and shape of one selected drawing.
 * showGegevensDialog and showBewerkDialog each set the title, the visibility of the same eight
 * components and the apply button's label, then load a TekeningInfo into the controls and show the
 * dialog. The button label doubles as its action command, so one listener sends "Toepassen"
 * results to the parent as new settings and "Bewerken" results into the selected drawing.
 */
package LanvaNex.Vensterklassen;

import LanvaNex.Basisklassen.DrawMode;
import LanvaNex.Basisklassen.TekeningInfo;
import LanvaNex.Hulpklassen.NumberField;
import LanvaNex.Hulpklassen.SelectieTekening;

import java.awt.Color;
import java.awt.Container;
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
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class TekeningInfoDialog extends JDialog {

	private BindingFrame _parent;
	
	private JLabel _lbDikteLijn;
	private JLabel _lbLetters;
	private NumberField _nfDikteLijn;
	/**
	 * Its background colour is the chosen line colour; exportDialogValues reads it from there.
	 */
	private JTextField _txKleur;
	private JTextField _txTekst;
	private JComboBox _comboBoxLetters;
	private JComboBox _comboBoxVorm;
	private JButton _btKleur;
	private JButton _btAnnuleer;
	private JButton _btToepassen;	
	private JButton _btFore;
	private JButton _btBack;
	private ActionListener _buttonListener;
	
	/**
	 * Set only by showBewerkDialog. The Bewerken branch uses it, and that branch is reachable only
	 * after that call, because only there does the button get that label.
	 */
	private SelectieTekening _currentTekening; 
	
	public TekeningInfoDialog(BindingFrame parent){
		super(HoofdFrame.getHoofdFrame(),"Gegevens voor het tekenen",true); //$NON-NLS-1$
		_parent = parent;
	
		initializeFrame();
		
		// Escape opvangen
		getRootPane().registerKeyboardAction(new EscapeListener(),
				                  KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				                  JComponent.WHEN_IN_FOCUSED_WINDOW);
		  
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		// Sizes the dialog with every component visible, including those that the show methods
		// hide later.
		pack();
	}
	
	private void initializeFrame(){
		_buttonListener = new TekeningButtonListener();
	
		// variabelen
	    GridBagLayout layout = new GridBagLayout();
	    GridBagConstraints constr = new GridBagConstraints();
	
	    // Vensters in layout plaatsen
	    Container pane = getContentPane();
	    pane.setLayout(layout);
	
	    constr.gridwidth = 1;
	    constr.gridheight = 1;
	    constr.fill = GridBagConstraints.BOTH;  //BOTH
	    constr.anchor = GridBagConstraints.WEST;
	    constr.insets = new Insets(5,5,5,5);
	    
	    // Grid layout: row 0 holds the thickness label and field, row 1 the colour button and
	    // swatch, row 2 the font size, rows 3-4 the text and shape across both columns, row 5
	    // foreground and background, and row 6 cancel and apply.
	    constr.gridx=0;
	    constr.gridy=0;
	    _lbDikteLijn = new JLabel("Dikte lijn in pixels"); //$NON-NLS-1$
	    pane.add(_lbDikteLijn, constr);
	    constr.gridx=1;
	   
        _nfDikteLijn = new NumberField(10);
        // Thickness is limited to 1 to 100 pixels, with a default of 2.
        _nfDikteLijn.setMinimumValue(1);
        _nfDikteLijn.setMaximumValue(100);
        _nfDikteLijn.setDefaultValue(2);
        _nfDikteLijn.setWarning("Dikte van de lijn"); //$NON-NLS-1$
        pane.add(_nfDikteLijn,constr);
        constr.gridy=1;
        
        _txKleur = new JTextField(10);
        pane.add(_txKleur, constr);
        constr.gridx=0;
        
        _btKleur = new JButton("Kleur lijn"); //$NON-NLS-1$
        _btKleur.addActionListener(_buttonListener);
    	pane.add(_btKleur, constr);
    	
    	constr.gridy=2;
    	_lbLetters = new JLabel("Grootte lettertype"); //$NON-NLS-1$
    	pane.add(_lbLetters, constr);
    	constr.gridx=1;
    	
    	DrawMode[] lijstLetterGrootte = DrawMode.getLetterValues();
    	_comboBoxLetters = new JComboBox(lijstLetterGrootte);
    	pane.add(_comboBoxLetters, constr);
    	constr.gridx=0;
    	constr.gridy=3;
    	// Text and shape span both columns; gridwidth is set back to 1 at row 5.
    	constr.gridwidth=2;
    	
    	_txTekst = new JTextField(25);
        pane.add(_txTekst, constr);
    	
    	constr.gridy=4;
    	DrawMode[] lijstTekenMode = DrawMode.getDrawFormValues();
    	_comboBoxVorm = new JComboBox(lijstTekenMode);
    	pane.add(_comboBoxVorm, constr);
    	
    	constr.gridy=5;
    	constr.gridwidth=1;
    	_btFore = new JButton("Naar voorgrond"); //$NON-NLS-1$
        _btFore.addActionListener(_buttonListener);
    	pane.add(_btFore, constr);
    	constr.gridx=1;	
    	
    	_btBack = new JButton("Naar achtergrond"); //$NON-NLS-1$
        _btBack.addActionListener(_buttonListener);
    	pane.add(_btBack, constr);
    	constr.gridx=0;
    	constr.gridy=6;
    	constr.gridwidth=1;
    	
    	_btAnnuleer = new JButton("Annuleer"); //$NON-NLS-1$
    	_btAnnuleer.addActionListener(_buttonListener);
    	pane.add(_btAnnuleer,constr);
    	constr.gridx=1;
    	
    	_btToepassen = new JButton("Toepassen"); //$NON-NLS-1$
    	_btToepassen.addActionListener(_buttonListener);
    	pane.add(_btToepassen,constr);
 	}
	
	public class TekeningButtonListener implements ActionListener{ 
	    	/**
	    	 * Buttons without an explicit action command report their current text, so relabelling
	    	 * _btToepassen switches between the Toepassen and Bewerken branches. Foreground and
	    	 * background are matched by source instead.
	    	 */
	    	public void actionPerformed(ActionEvent e){
	    		if (e.getActionCommand()=="Kleur lijn"){ 
	    			Color c = JColorChooser.showDialog( 
	    				     null, 
	    				     "Kies de kleur voor de lijnen", // Melding op de bovenbalk van de dialog
	    				     _txKleur.getBackground());
	    			// null bij annuleren: huidige kleur behouden
	    			if (c != null) _txKleur.setBackground(c);
	    		} else if (e.getActionCommand()=="Toepassen"){
	    			// Continues only when getInt does not return -1; otherwise the dialog stays
	    			// open.
	    			if (_nfDikteLijn.getInt() != -1){
	    				setVisible(false);
	    				_parent.setTekeningInfo(exportDialogValues());
	    			}
	    		} else if (e.getSource()==_btFore){
	    			// Works on the parent's current tekening, not on _currentTekening.
	    			_parent.getTekening().toForeGround();
	    			
	    		} else if (e.getSource()==_btBack){
	    			_parent.getTekening().toBackGround();
	    			
	    		}else if (e.getActionCommand()=="Bewerken"){
		    			if (_nfDikteLijn.getInt() != -1){
		    				setVisible(false);
		    				// The exported TekeningInfo carries no text, so the text is copied
		    				// separately. The selection is then trimmed and the binding redrawn
		    				// with both flags false.
		    				_currentTekening.copyTekeningInfo(exportDialogValues());
		    				_currentTekening.setTekst(_txTekst.getText());
		    				_currentTekening.trimSelectie();
		    				_parent.tekenBindingVolgensTekenmode(false,false);
		    			}
	    		
	    		}else if (e.getActionCommand()=="Annuleer"){
	    			setVisible(false);
	    		
	    		}
	    	}        
	 }

	 public class EscapeListener implements ActionListener{
		public void actionPerformed(ActionEvent actionEvent) {
			setVisible(false);
		}
	}

	/**
	 * Builds a new TekeningInfo on each call from the thickness, the swatch colour and the
	 * selected items of both combo boxes.
	 */
	private TekeningInfo exportDialogValues(){
		TekeningInfo tekeningInfo = new TekeningInfo();
	    
		tekeningInfo.setLijnDikte(_nfDikteLijn.getInt());
		tekeningInfo.setLijnKleur(_txKleur.getBackground());
	    tekeningInfo.setLetterGrootte((DrawMode)_comboBoxLetters.getSelectedItem());
	    tekeningInfo.setTekenVorm((DrawMode)_comboBoxVorm.getSelectedItem());
		return tekeningInfo;
	}

	/**
	 * In a non-editable JComboBox, setSelectedItem with a value not in its list leaves the
	 * selection unchanged.
	 */
	private void importDialogValues(TekeningInfo tekeningInfo){
	    
		_nfDikteLijn.setInt(tekeningInfo.getLijnDikte());
		_txKleur.setBackground(tekeningInfo.getLijnKleur());
	    _comboBoxLetters.setSelectedItem(tekeningInfo.getLetterGrootte());
	    _comboBoxVorm.setSelectedItem(tekeningInfo.getTekenVorm());
	}
	
	public void showGegevensDialog(TekeningInfo tekeningInfo){
		// Resets the title, because showBewerkDialog replaces it.
		setTitle("Gegevens voor het tekenen");
    	_lbLetters.setVisible(true);
        _comboBoxLetters.setVisible(true);
        _lbDikteLijn.setVisible(true);
        _nfDikteLijn.setVisible(true);
        // Text, shape and z-order controls belong only to editing a selected drawing.
        _txTekst.setVisible(false);
        _comboBoxVorm.setVisible(false);     	
        _btFore.setVisible(false);
        _btBack.setVisible(false);
        // Restores the label, which also serves as the action command.
        _btToepassen.setText("Toepassen");
		importDialogValues(tekeningInfo);
   		setVisible(true);
	}
	
	public void showBewerkDialog(SelectieTekening selectieTekening){
    	setTitle("Bewerk de "+selectieTekening.getTekenVorm().toString());
    	_btToepassen.setText("Bewerken");
    	_comboBoxVorm.setVisible(true);   
    	_btFore.setVisible(true);
    	_btBack.setVisible(true);
    	_lbLetters.setVisible(true);
    	_comboBoxLetters.setVisible(true);
    	_txTekst.setVisible(true);
    	_txTekst.setText(selectieTekening.getTekst());
    	_lbDikteLijn.setVisible(true);
    	_nfDikteLijn.setVisible(true);
    	_currentTekening = selectieTekening;
    	// The dialog is modal, so setVisible(true) blocks until a button or escape hides it.
    	importDialogValues(selectieTekening.getTekeningInfo());
		setVisible(true);
    }
	

}
