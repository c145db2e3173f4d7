/*
 * Runs a modal dialog for browsing thread palettes. The combo box holds the palette of each open
 * KaartFrame, followed by the shared HoofdFrame.dradenPaletten, and the list below shows the Draad
 * entries of the chosen palette as a name plus a colour swatch. importDialogValues rebuilds the
 * combo and restores the earlier choice. Each change of choice goes through KleurComboBoxListener,
 * which switches which of the two list buttons is enabled and refills the list through tekenPalet.
 * The dialog is hidden rather than disposed, so the fields that remember the choice survive
 * between openings, and only the Sluit button stores that choice.
 */
package LanvaNex.Kaartklassen;

import LanvaNex.Basisklassen.Draad;
import LanvaNex.Basisklassen.DradenPalet;
import LanvaNex.Vensterklassen.HoofdFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class KleurInfoDialog extends JDialog
{
	private KaartFrame _parent;
	private JPanel _listPanel;
	private JPanel _buttonPanel;
	private JButton[] _buttons;
	private ActionListener _buttonListener;
	private JComboBox _kleurComboBox;
	private DefaultComboBoxModel _kleurComboBoxModel;
	private int _comboBoxIndex = -1; // onthoud selectie na sluiten & heropenen
	private Object _gekozenPalet = null; // het palet van die selectie
	private JList _kleurList;
	private DefaultListModel _kleurListModel;
	private JScrollPane _scrollPane;
	private GridBagConstraints _constr;
	/**
	 * Indexes into _buttons; they must match the order of namenButtons in initializeFrame.
	 */
	private static int ONGEBRUIKT = 0, WERKBALK_PALET = 1, SLUIT = 2;
		
	public KleurInfoDialog(KaartFrame parent)
	{
		// The dialog is owned by the main window, not by the KaartFrame it works on, and the true
		// flag makes it modal.
		super(HoofdFrame.getHoofdFrame(), "Kleurpaletten", true);
		_parent = parent;
		initializeFrame();
		// Escape only hides the dialog; unlike the Sluit button it does not store the selection or
		// call redrawSpecificPalet.
		this.getRootPane().registerKeyboardAction(this.new EscapeListener(), 
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Hiding instead of disposing keeps this instance and its remembered selection for the
        // next time it is shown.
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
    	setPreferredSize(new Dimension(380, 450));
    	pack();								
	}
	
	public class EscapeListener implements ActionListener
	{
		public void actionPerformed(ActionEvent actionEvent)
		{
			KleurInfoDialog.this.setVisible(false);
		}
	}
	
	private void initializeFrame()
	 {
		_constr = new GridBagConstraints();
		_constr.insets = new Insets(5, 5, 5, 5);
	    _constr.fill = GridBagConstraints.BOTH;
	    // knoppenpanel
	    String[] namenButtons = new String[]	    {
	    	"Verwijder niet gebruikte kleuren", 
	    	"Toon dit kleurenpalet als werkbalk",
	    	"Sluit"};
		_buttons = new JButton[namenButtons.length];
		_buttonListener = new KleurButtonListener();
		for (int r = 0; r < namenButtons.length; r++) 	    {
			_buttons[r] = new JButton(namenButtons[r]);
			_buttons[r].addActionListener(_buttonListener);	    }			
		// The buttons are created first because initializeListPanel places two of them.
		initializeListPanel();
		this.add(_listPanel, "Center");
		initializeButtonPanel();
		this.add(_buttonPanel, "South");
	 }
	 
	 private void initializeListPanel() 
	 {
		 _listPanel = new JPanel();
		 _listPanel.setLayout(new GridBagLayout());
		 // _constr is shared by every add in this panel; GridBagLayout keeps its own copy of the
		 // constraints per component, so changing the fields between adds does not affect
		 // components already added.
		 _constr.gridx = 0;
		 _constr.gridy = 0;
		 _kleurComboBoxModel = new DefaultComboBoxModel();
		 _kleurComboBox        = new JComboBox(_kleurComboBoxModel);
		 // Because the listener is attached here, later calls to setSelectedIndex and
		 // setSelectedItem in importDialogValues and tekenPalet also run it.
		 _kleurComboBox.addActionListener(new KleurComboBoxListener());
		 _kleurComboBox.setMaximumSize(new Dimension(230, 20));
		 _constr.gridy = 0;
		 _listPanel.add(_kleurComboBox);
		 // list
		 _kleurListModel = new DefaultListModel();
		 _kleurList = new JList(_kleurListModel);
		 _kleurList.setVisibleRowCount(13);
		 _kleurList.addListSelectionListener(new KleurListSelectionListener());
		 _kleurList.setCellRenderer(new KleurCellRenderer());

		 _scrollPane    = new JScrollPane(_kleurList);
		 _constr.gridy = 1;
		 // The scroll pane fills rows 1 to 7, leaving rows 8 and 9 for the two list buttons.
		 _constr.gridheight = 7;
		 _listPanel.add(_scrollPane, _constr);
		 // knoppen voor list
		 _constr.gridheight = 1;
		 // gridheight was reset to 1 just above, so each button takes one row instead of seven.
		 _constr.gridy = 8;
		 _listPanel.add(_buttons[ONGEBRUIKT], _constr);
		 _constr.gridy = 9;
		 _listPanel.add(_buttons[WERKBALK_PALET], _constr);
	 }
	
	 private void initializeButtonPanel() 
	 {
		_buttonPanel = new JPanel();
		_buttonPanel.add(_buttons[SLUIT]);
	 }	
	  public  class KleurButtonListener implements ActionListener
	  {
	    /*
	     *  - sluit dialog
	     *  - kleur verwijderen uit palet en draden
	     *  - onthouden huidige palet bij terugkeer in deze dialog
	     */
	    public void actionPerformed(ActionEvent e) 
	    {
	    	if (e.getSource() == _buttons[SLUIT])
	    	{
				// Both index and item are stored; importDialogValues looks the item up again in
				// the rebuilt model, so the index is used only when no item was stored.
				_comboBoxIndex = _kleurComboBox.getSelectedIndex();
				_gekozenPalet = _kleurComboBox.getSelectedItem();
				_parent.redrawSpecificPalet(); 
				KleurInfoDialog.this.setVisible(false);
	    	}
			else
			 if (e.getSource() == _buttons[ONGEBRUIKT])
			 {
				// deleteOngebruikteKleurNummers gives the colour numbers the kaart no longer uses;
				// the matching threads are then removed from the drawing's own palette.
				ArrayList<Integer> lijst = _parent.getKaart().deleteOngebruikteKleurNummers();
				for (int i = lijst.size()-1; i >= 0; i--) // omgekeerd anders renummering draad
					_parent.getDradenPalet().removeDraad(lijst.get(i));
				// The report window, when one exists, is handed the parent again after its palette
				// has changed.
				if (_parent.getRapportFrame()!= null)
					_parent.getRapportFrame().setKaartFrame(_parent);
				// tekenPalet refills the list so the removed threads disappear from it.
				tekenPalet();
				if (_parent.getDradenPalet().count()==1)
					_parent.enableEditMenuItems();
			 }
			 else
			  if (e.getSource() == _buttons[WERKBALK_PALET]) 
			  {
				// The cast holds because setPaletComboBox puts only DradenPalet objects in the
				// model.
				_parent.setStandardPalet((DradenPalet)_kleurComboBox.getSelectedItem());
				_parent.redrawStandardPalet();
			  } 
		}
	 }	
	 
	 private class KleurComboBoxListener implements ActionListener
	 {
	 	public void actionPerformed(ActionEvent e) 
	 	{
	 		// The comparison is by reference: only the very palette object of this drawing counts
	 		// as its own palette, not an equal copy.
	 		if ((DradenPalet)_kleurComboBox.getSelectedItem() == _parent.getDradenPalet())
			{
	 			// palet van de eigen kaart: opschonen mogelijk, niet als werkbalk tonen
	 			_buttons[WERKBALK_PALET].setEnabled(false);
	 			_buttons[ONGEBRUIKT].setEnabled(true);
			}
	 		else
			{
	 			_buttons[WERKBALK_PALET].setEnabled(true);
	 			_buttons[ONGEBRUIKT].setEnabled(false);
			}
	 		// Every change of choice, including one made in code, refills the list.
	 		tekenPalet();
	 	}
	 }
	 
	 private class KleurListSelectionListener implements ListSelectionListener
	 {
		 public void valueChanged(ListSelectionEvent le) 
		 {
		 }
	 }
	
	 /**
	  * One component serves every row: getListCellRendererComponent stores the row's thread and
	  * background in the fields and returns this, and the list paints it at once, so the fields
	  * only ever hold the row being painted.
	  */
	 @SuppressWarnings("serial")
	 private class KleurCellRenderer extends JComponent implements ListCellRenderer
	 {
		 private Color	_background;
		 private Draad _draad;

		 public Component getListCellRendererComponent(JList list, Object value, int 
				 index, boolean isSelected, boolean cellHasFocus) 
		 {
			 _draad =  (Draad) value;
			 if (isSelected) // selectie van 1 of meer draden verwerken
				 _background = list.getSelectionBackground();
			 else
				 _background = Color.WHITE;
			 return this;
		 }

		 public void paintComponent(Graphics g) 
		 {
			 g.setColor(_background);
			 g.fillRect(0, 0, getWidth(), getHeight());
			 String tekst = _draad.getNaam();
			 g.setColor(Color.BLACK);
			 g.setFont(new Font("Serif", Font.PLAIN, 12));
			 // The text baseline is at 15 inside a 20-pixel row; the swatch from x 210 to 248 fits
			 // inside the 250-pixel width from getPreferredSize.
			 g.drawString(tekst, 5, 15);
			 
			 g.setColor(_draad.getKleur());
			 g.fillRect(210, 1, 38, 18);
		 }
		 
		 public Dimension getPreferredSize() 
		 {
			 // The list takes this fixed size as the size of each row, so every row is 20 pixels
			 // high.
			 return new Dimension(250, 20);
		 }
	 }
	 
	 private void setPaletComboBox()
	 {
		// The model is cleared first, so each call lists afresh: the palettes of the open drawings
		// in getKaartFrames order, then the shared palettes.
		_kleurComboBoxModel.removeAllElements();
		for (KaartFrame b: HoofdFrame.getKaartFrames())
			_kleurComboBoxModel.addElement(b.getDradenPalet());
		for (DradenPalet palet: HoofdFrame.dradenPaletten)
			_kleurComboBoxModel.addElement(palet);
	 }
	 
	 private DradenPalet tekenPalet()
	 {
		 DradenPalet palet = (DradenPalet)_kleurComboBox.getSelectedItem();
		 // With nothing selected, for instance just after the model was emptied, the drawing's own
		 // palette is shown and also selected in the combo.
		 if (palet == null)
		 {
			 palet = _parent.getDradenPalet();
			 _kleurComboBox.setSelectedItem(palet);
		 }
		 // The list holds the Draad objects themselves, in palette index order, for
		 // KleurCellRenderer to draw.
		 _kleurListModel.removeAllElements();
		 for (int i = 0; i < palet.count(); i++)
			_kleurListModel.addElement(palet.getDraad(i)); 
		 return palet;
	 }
	
	 public void importDialogValues()
	 {
		 setTitle("Kleurpaletten - huidige tekening: " + _parent.getShortTitle());
		 setPaletComboBox();
		 // The stored palet is looked up in the rebuilt model, whose order changes when drawings
		 // or palets are added or removed; a palet that is gone gives -1.
		 if (_gekozenPalet != null)
			 _comboBoxIndex = _kleurComboBoxModel.getIndexOf(_gekozenPalet);
		 // This branch covers a first opening (index -1 and nothing stored) and a stored palette
		 // that is no longer in the model.
		 if (_comboBoxIndex < 0 || _comboBoxIndex >= _kleurComboBoxModel.getSize())
		 {
			 // Each entry that is the drawing's own palette by reference is selected in turn, so
			 // the last match wins; if none matches, the selection left by rebuilding the model
			 // stays.
			 for (int i = 0; i < _kleurComboBox.getItemCount(); i++)
				 if (_kleurComboBox.getItemAt(i) == _parent.getDradenPalet())
				 _kleurComboBox.setSelectedIndex(i);//selecteer huidige kaart als default
		 }
		 else
			 _kleurComboBox.setSelectedIndex(_comboBoxIndex); // herstelt selectie na open & dicht
	 }
}
