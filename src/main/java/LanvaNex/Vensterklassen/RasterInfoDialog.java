/*
 * Modal dialog for the grid settings of a binding: ketting and inslag counts, schachten and
 * trappers, threads per cm, relative cell height and width, and three check boxes.
 * importDialogValues fills the controls from the parent's Binding, and exportDialogValues writes
 * them back. The apply button exports, clears the selection and redraws the parent, while close
 * and escape only hide. checkInstellen keeps the height and width fields in step with the third
 * check box. When that box is checked it enables the fields for manual entry; when it is not, it
 * disables them and derives them from the per-cm values.
 */
package LanvaNex.Vensterklassen;

import LanvaNex.Basisklassen.Binding;
import LanvaNex.Basisklassen.Verbinding;
import LanvaNex.Hulpklassen.NumberField;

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
import javax.swing.JLabel;
import javax.swing.KeyStroke;

public class RasterInfoDialog extends JDialog {
    /**
     * The frame whose Binding is read and written, and which is redrawn on apply.
     */
    private BindingFrame _parent;    

    private JLabel[] labels;
    /**
     * Parallel to labels and _namenLabels, indexed by the constants KETTING to BREEDTE below, so
     * reordering the label names means changing those constants too.
     */
    private NumberField[] _textFields;
    /**
     * Box 0 numbers schachten top to bottom, box 1 chooses neergang over opgang, and box 2
     * switches on manual height and width.
     */
    private JCheckBox[] _checkBox;
    private JButton[] _buttons;
    private ActionListener _buttonListener;
    
	// Indices labels en textfields
	private static final int KETTING = 0;
	private static final int INSLAG = 1;
	private static final int SCHACHTEN = 2;
	private static final int TRAPPERS = 3;
	private static final int KETTING_CM = 4;
	private static final int INSLAG_CM = 5;
	private static final int HOOGTE = 6;
	private static final int BREEDTE = 7;
    
    public RasterInfoDialog(BindingFrame parent) {
        super(HoofdFrame.getHoofdFrame(),"Gegevens voor aantal kettingdraden en inslagdraden",true);
        _parent = parent;

        initializeFrame();
        setSize(300,300);
        // Escape opvangen
        getRootPane().registerKeyboardAction(new EscapeListener(),
                                  KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                                  JComponent.WHEN_IN_FOCUSED_WINDOW);
        
      	
      	setDefaultCloseOperation(HIDE_ON_CLOSE);
      	pack();
    }

    private void initializeFrame(){
    	String[] _namenLabels = 
    		{"aantal kettingdraden", "aantal inslagdraden", "aantal schachten", "aantal trappers",  		// 0-3
    		 "aantal kettingdraden per cm", "aantal inslagen per cm", "relatieve hoogte ruitjes doorhaling",			// 4-6   		
    		 "relatieve breedte ruitjes betrapping"}; 																																				// 7    		 
		String[] _namenCheckBox = 
			{"schachten van boven naar onder nummeren",																			// 0
			 "neergang i.p.v. opgang",																							// 1
			 "Zelf schachthoogte en trapperbreedte instellen"};																 	// 2
		String[] _namenButtons = 
			{"Toepassen",					
			 "Sluit"};
		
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
	
	    // Labels in layout plaatsen
	    labels = new JLabel[_namenLabels.length];
        _textFields = new NumberField[_namenLabels.length];
    	int verschuiving = 0; // 1	x
    	int overslagen = 0; 	// 1	y
    	   	    	
        // Fields 0-3 land in columns 0-1, rows 0-3. Fields 4-5 go to columns 2-3, rows 0-1 (for
        // example 4-2*2+0=0). Fields 6-7 go to columns 2-3, rows 3-4 (6-4+1=3), which leaves row 2
        // on the right free for box 2.
        for (int r=0; r<_namenLabels.length; r++){
        	
			if (r>3) verschuiving =2;
			if (r>5) overslagen =1;
							
            labels[r] = new JLabel(_namenLabels[r]);
            constr.gridx = 0+verschuiving;
            constr.gridy = r - 2*verschuiving +overslagen;
            pane.add(labels[r],constr);
            
            _textFields[r] = new NumberField(5);
            // Only the ketting and inslag counts get a minimum of 2.
            if (r<2 ) _textFields[r].setMinimumValue(2);
            _textFields[r].setWarning(_namenLabels[r]);
            constr.gridx = 1+verschuiving;
            constr.gridy = r - 2*verschuiving +overslagen;
            pane.add(_textFields[r],constr);                             

        }
        _checkBox = new JCheckBox[3];
		_buttonListener = new RasterButtonListener();
		
		// Boxes 0 and 1 go under the left fields at rows 4 and 5. Box 2 takes the free row 2 on
		// the right, and it is the only box wired to the listener, so toggling it immediately
		// enables or recomputes height and width.
		for (int r=0; r<_namenCheckBox.length; r++){
			_checkBox[r] = new JCheckBox(_namenCheckBox[r]);
			constr.gridx = 0;
			constr.gridy = 4+r;
			if (r==2){
				_checkBox[r].addActionListener(_buttonListener);
				constr.gridx = 2;
				constr.gridy = 2;
			}
			constr.gridwidth = 2;
			pane.add(_checkBox[r],constr);
		}
        _buttons = new JButton[_namenButtons.length];
        // The check box loop left gridwidth at 2; without this reset each button would span two
        // columns.
        constr.gridwidth = 1;
        constr.fill = GridBagConstraints.HORIZONTAL; //HORIZONTAL
        for (int r=0; r<_namenButtons.length; r++){
            _buttons[r] = new JButton(_namenButtons[r]);
            _buttons[r].addActionListener(_buttonListener);
            constr.gridx = 2+r;
            // Both buttons go in row 5, columns 2 and 3, beside box 1.
            constr.gridy = 5;
            pane.add(_buttons[r],constr);
        
        }
    }

    /**
     * Serves box 2 and both buttons. None of them sets an action command, so each reports its own
     * text, and the strings compared here must match the names in initializeFrame.
     */
    public class RasterButtonListener implements ActionListener{ 
    	public void actionPerformed(ActionEvent e){
    		
    		if (e.getActionCommand()=="Zelf schachthoogte en trapperbreedte instellen"){ 
    			checkInstellen();

    		}else if(e.getActionCommand()=="Toepassen"){
    			// Runs first so that, with manual entry off, height and width are recomputed from
    			// the current per-cm fields before they are exported.
    			checkInstellen();
    			exportDialogValues();
    			// After the binding is updated, the selection is cleared and the parent redraws
    			// and re-enables its view menu items.
    			_parent.getBindingPanel().setSelectieOnbepaald();
    			_parent.tekenBindingVolgensTekenmode(true,true);	
    			_parent.enableViewMenuItems();

    		}else if(e.getActionCommand()=="Sluit"){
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
     * Copies every control into the parent's Binding. The per-cm fields are read with
     * getRoundedInt(10), the counterpart of import, which divides the stored per-dm values by 10
     * for display.
     */
    public void exportDialogValues(){
    	Binding binding = _parent.getBinding();
	    
    	// Weefpatroon
	    binding.setAantalKetting(_textFields[KETTING].getInt());
	    binding.setAantalInslag(_textFields[INSLAG].getInt());
	    binding.setAantalSchachten(_textFields[SCHACHTEN].getInt());
	    binding.setAantalTrappers(_textFields[TRAPPERS].getInt());
	    
	    // Ruitjes
	    binding.setKettingPerDm(_textFields[KETTING_CM].getRoundedInt(10));
	    binding.setInslagPerDm(_textFields[INSLAG_CM].getRoundedInt(10));
	    binding.setHoogteSchacht(_textFields[HOOGTE].getFloat());
	    binding.setBreedteTrapper(_textFields[BREEDTE].getFloat());
	    binding.setBovenNaarOnder(_checkBox[0].isSelected());
	    
	    // Gaapvorming
	    if (_checkBox[1].isSelected()) binding.setGaapvorming(Verbinding.NEERGANG);
        else binding.setGaapvorming(Verbinding.OPGANG);
        binding.setRuitjesInstellen(_checkBox[2].isSelected());           
	}

    /**
     * Inverse of export. It ends with checkInstellen so that the enabled state of height and width
     * matches box 2; if box 2 is unchecked, this also overwrites the imported height and width
     * with derived values.
     */
    public void importDialogValues(){
    	Binding binding = _parent.getBinding();
	    
    	// Weefpatroon
	    _textFields[KETTING].setInt(binding.getAantalKetting());
	    _textFields[INSLAG].setInt(binding.getAantalInslag());
	    _textFields[SCHACHTEN].setInt(binding.getAantalSchachten());
	    _textFields[TRAPPERS].setInt(binding.getAantalTrappers());
	    
	    // Ruitjes
	    _textFields[KETTING_CM].setFloat(binding.getKettingPerDm()/(float)10);
	    _textFields[INSLAG_CM].setFloat(binding.getInslagPerDm()/(float)10);
	    _textFields[HOOGTE].setFloat(binding.getHoogteSchacht());
	    _textFields[BREEDTE].setFloat(binding.getBreedteTrapper());
	    _checkBox[0].setSelected(binding.isDoorhalingUpDown());
	    
	    // Gaapvorming
	    if (binding.getGaapvorming()==Verbinding.OPGANG) _checkBox[1].setSelected(false);
        else _checkBox[1].setSelected(true);
        _checkBox[2].setSelected(binding.isRuitjesInstellen());
        checkInstellen();
    }
    
    /**
     * Manual mode only enables the two fields. Otherwise they are disabled, and the relative
     * height and width of 2.0 are split in proportion to the per-cm values.
     */
    private void checkInstellen(){
    	if (_checkBox[2].isSelected()){
			  _textFields[HOOGTE].setEnabled(true);
			  _textFields[BREEDTE].setEnabled(true);				
		}else{
			  _textFields[HOOGTE].setEnabled(false);
			  _textFields[BREEDTE].setEnabled(false);
			  int breedteI = _textFields[KETTING_CM].getRoundedInt(10);
			  int hoogteK = _textFields[INSLAG_CM].getRoundedInt(10);
			  // Example: if breedteI is 40 and hoogteK is 60, then 20*60/100 = 12 gives height 1.2
			  // and 20*40/100 = 8 gives width 0.8. The integer division runs before the cast, so
			  // results come in whole tenths and sum to at most 2.0.
			  _textFields[HOOGTE].setFloat((float)(20*hoogteK/(hoogteK+breedteI))/10);
			  _textFields[BREEDTE].setFloat((float)(20*breedteI/(hoogteK+breedteI))/10);
			}    	
    }

}
