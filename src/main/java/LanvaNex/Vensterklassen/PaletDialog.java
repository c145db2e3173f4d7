/*
 * Builds a modal Swing dialog, owned by the main frame, for editing thread palettes. It has three
 * tabs (thread, palette, numbering), a thread list with a palette combo box on the right, and
 * action buttons at the bottom. One shared listener handles every button and the combo boxes by
 * comparing the event source. Document, selection and tab listeners enable, disable and retitle
 * buttons as the user types or selects. Edits go to the Draad objects of the palette chosen in the
 * combo box; for the drawing's own palette, moves, pastes and deletions are also applied to the
 * frame's weave data so colour numbers stay aligned. importDialogValues fills the combo box and
 * should run before the dialog is shown.
 */
package LanvaNex.Vensterklassen;

import LanvaNex.Basisklassen.Densiteit;
import LanvaNex.Basisklassen.Draad;
import LanvaNex.Basisklassen.DradenPalet;
import LanvaNex.Basisklassen.Nummering;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Hulpklassen.NumberField;
import LanvaNex.Kaartklassen.RapportFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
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
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * One instance is tied to one drawing window. The palette combo box stays empty until
 * importDialogValues is called.
 */
public class PaletDialog extends JDialog{

	/**
	 * Drawing window whose palette, weave data (dataWeave) and grid panel the dialog reads and
	 * redraws.
	 */
	private InternFrame _frame;
	private JTabbedPane _tabbedPane;
	private JPanel _draadPanel, _paletPanel, _listPanel, _nummeringPanel, _buttonPanel;
	/**
	 * Tab titles in tab order; aanpassenButtonsAanSelectie tells the tabs apart by index 0, 1 and
	 * 2.
	 */
	private String[] namenTabs = new String[] {"Draden", "Paletten", "Nummering"};
	/**
	 * Indexed by the label constants below, which also serve as field IDs for TextListener and
	 * changePropertyDraden.
	 */
	private JLabel[] _labels;
    private JTextField _txNaam, _txNummer, _txKleur, _txBerekening;
    private NumberField _nxGewicht, _nxLengte, _nxTwijn;
	/**
	 * Indexed by the button constants below, so their values must follow the order of namenButtons
	 * in initializeFrame.
	 */
	private JButton[] _buttons;
	private ActionListener _buttonListener;
	/**
	 * _nummeringComboBox1 belongs to the thread tab and _nummeringComboBox2 to the numbering tab;
	 * each keeps its own selection.
	 */
	private JComboBox _paletComboBox, _densiteitCombobox, 
		_nummeringComboBox1, _nummeringComboBox2;
	/**
	 * Holds the general palettes first and then one palette per open drawing; setPaletComboBox
	 * rebuilds it.
	 */
	private DefaultComboBoxModel _paletComboBoxModel;
	/**
	 * Combo index saved by Sluit. importDialogValues replaces it with the current index of
	 * _gekozenPalet, where -1 means not found.
	 */
	private int _comboBoxIndex = -1;
	private Object _gekozenPalet = null; // het palet dat bij Sluit gekozen was
	private JList _draadList;
	private DefaultListModel _draadListModel;
	private JScrollPane _scrollPane;
	private GridBagConstraints _constr;
	/**
	 * Clipboard filled by KOPIEER with references to the selected threads; pasting inserts copies
	 * made with copy(palet), and Sluit empties it.
	 */
	private ArrayList<Draad> _copyDraad;
	
	/** labels */
	private static int OMSCHRIJVING = 0, LOOPLENGTE = 1, NAAM = 2, NUMMERING = 3, NUMMER = 4,
		DENSITEIT = 5, VERPLAATS = 6, 
		BEREKEN = 7, WEEG = 8, GEWICHT = 9, LENGTE = 10, TWIJNNUMMER = 11;
	
	/** buttons */
	private static int KLEUR = 0, AANPASSEN = 1,
		ONGEBRUIKT = 3, VERWIJDER = 4, KOPIEER = 5, PLAKKEN = 6,
		HOGER = 7, LAGER = 8, BOVEN = 9, ONDER = 10, 
		NIEUW_PALET = 11, DELETE_PALET = 12, NIEUW_DRAAD = 13, WERKBALK_PALET = 14, SLUIT = 15, 
		BEREKEN_NUMMER = 16, TOEPASSEN_NUMMER = 17,
		VERDIKKEN = 18, VERDUNNEN = 19, NUMMER_AANPASSEN = 20;
	
	/**
	 * Escape is bound for the whole focused window and only hides the dialog. Unlike Sluit, it
	 * does not save the chosen palette, clear the clipboard or redraw the palette toolbars.
	 */
	public PaletDialog(InternFrame parent){
		super(HoofdFrame.getHoofdFrame(), "Dradenpaletten en kleuren", true);
		_frame = parent;
		_copyDraad = new ArrayList<Draad>();
		initializeFrame();
		getRootPane().registerKeyboardAction(new EscapeListener(),
				KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		// Closing hides the dialog, so the same instance and its state can be shown again.
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		setPreferredSize(new Dimension(640, 450));
		pack();
	}
	
	/**
	 * The buttons and _buttonListener must exist before the tab builders run, because those
	 * builders place the buttons and register the listener on their combo boxes. The tab listener
	 * is added after the first tab, and later adds keep tab 0 selected, so it does not fire before
	 * initializeListPanel creates _draadList.
	 */
	private void initializeFrame(){
		_tabbedPane = new JTabbedPane();
		
		/** labels */
		String[] namenLabels = new String[] {"beschrijving van de draad",
				"looplengte",
				"geef een naam", "kies een garennummering",
				"geef garennummer", "kies toepassingsgebied",
				"verplaats de geselecteerde draad", "Bereken het garennummer",
				"Weeg een hoeveelheid garen", "gewicht in gram",
				"lengte in meter", "geef twijnnummer"
		};
		// One label per text, in the same order as the label constants.
		_labels = new JLabel[namenLabels.length];
		for(int r = 0; r < namenLabels.length; r++) 
			_labels[r] = new JLabel(namenLabels[r]);
		
		// A single constraints object is shared by all panel builders. Values one builder leaves
		// behind carry into the next; for example, the list panel inherits gridwidth 2 from the
		// numbering panel.
		_constr = new GridBagConstraints();
		_constr.insets = new Insets(5, 5, 5, 5);
		_constr.fill = GridBagConstraints.BOTH;

		/** buttons */
		
		String[] namenButtons = new String[] {"Kies een kleur",
				"Bestaande draad aanpassen",
				"Toepassen op toepassingsgebied",
				"Verwijder niet gebruikte draden",
				"Verwijder geselecteerde draad",
				"Kopieer geselecteerde draad",
				"Voeg gekopieerde draad in",
				"1 plaats hoger",
				"1 plaats lager",
				"Bovenaan",
				"Onderaan",
				"Maak een nieuw dradenpalet",
				"Verwijder het geselecteerd dradenpalet",
				"Nieuwe draad invoegen",
				"Toon dit dradenpalet als werkbalk",
				"Sluit",
				"Bereken het garennummer",
				"Toepassen op geselecteerde draad",
				"Maak dikker",
				"Maak dunner",
				"Nummering aanpassen, dikte niet"
		};
		_buttons = new JButton[namenButtons.length];
		_buttonListener = new PaletButtonListener();
		for(int r = 0; r < namenButtons.length; r++){
			_buttons[r] = new JButton(namenButtons[r]);
			// Every button reports to the same listener, which tells them apart by source.
			_buttons[r].addActionListener(_buttonListener);
		}
		initializeDraadPanel();
		_tabbedPane.add(namenTabs[0], _draadPanel);

		_tabbedPane.addChangeListener(new TabListener());
		initializePaletPanel();
		_tabbedPane.add(namenTabs[1], _paletPanel);
		initializeNummeringPanel();
		_tabbedPane.add(namenTabs[2], _nummeringPanel);
		
		add(_tabbedPane, BorderLayout.CENTER);

		initializeListPanel();
		add(_listPanel, BorderLayout.EAST);
		
		initializeButtonPanel();
		add(_buttonPanel, BorderLayout.SOUTH);
		
		// Runs after the list exists. With no thread selected, the resulting action events change
		// no button state.
		_densiteitCombobox.setSelectedIndex(2);
		_nummeringComboBox1.setSelectedItem(Nummering.NM);
	}
	
	private void initializeListPanel(){
		_listPanel = new JPanel();
		_listPanel.setLayout(new GridBagLayout());
		// The list panel stacks the two description labels, the palette combo box and the
		// scrolling thread list in one column.
		_constr.gridx = 0; _constr.gridy = 0;
		_listPanel.add(_labels[OMSCHRIJVING], _constr);
		_constr.gridy++;
		_listPanel.add(_labels[LOOPLENGTE], _constr);
		_constr.gridy++;
		_paletComboBoxModel = new DefaultComboBoxModel();
		_paletComboBox = new JComboBox(_paletComboBoxModel);
		// Changing the palette rebuilds the thread list and resets the button states.
		_paletComboBox.addActionListener(new PaletComboBoxListener());
		_paletComboBox.setMaximumSize(new Dimension(230, 20));
		_listPanel.add(_paletComboBox, _constr);
		_constr.gridy++;
		_draadListModel = new DefaultListModel();
		_draadList = new JList(_draadListModel);
		_draadList.setVisibleRowCount(13);
		_draadList.addListSelectionListener(new DraadListSelectionListener());
		_draadList.setCellRenderer(new DraadCellRenderer());
		_scrollPane = new JScrollPane(_draadList);
		// The list spans seven rows. Height goes back to 1 afterwards because _constr is shared.
		_constr.gridheight = 7;
		_listPanel.add(_scrollPane, _constr);
		_constr.gridheight = 1;
	}
	
	/**
	 * Right-aligned row with the new-thread, toolbar and close buttons.
	 */
	private void initializeButtonPanel(){
		_buttonPanel = new JPanel();
		_buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 5));
		_buttonPanel.add(_buttons[NIEUW_DRAAD]);
		_buttonPanel.add(_buttons[WERKBALK_PALET]);
		_buttonPanel.add(_buttons[SLUIT]);
	}
	
	/**
	 * Editor for one thread: name, numbering system, density, yarn number with thicker and thinner
	 * buttons, colour, and the two apply buttons.
	 */
	private void initializeDraadPanel(){
		_draadPanel = new JPanel();
		_draadPanel.setLayout(new GridBagLayout());
		_constr.gridwidth = 2;
		_constr.gridx = 0; _constr.gridy = 0;
		_draadPanel.add(_labels[NAAM], _constr);
		_constr.gridy++;
		_txNaam = new JTextField();
		// Typing a name can enable AANPASSEN for a multiple selection; see
		// aanpassenButtonsAanText.
		_txNaam.getDocument().addDocumentListener(new TextListener(NAAM));
		_draadPanel.add(_txNaam, _constr);
		_constr.gridy++;
		_draadPanel.add(_labels[NUMMERING], _constr);
		_densiteitCombobox = new JComboBox(Densiteit.values());
		// The combo boxes report to the shared button listener, which reacts only when threads are
		// selected.
		_densiteitCombobox.addActionListener(_buttonListener);
		_constr.gridy++;
		_draadPanel.add(_densiteitCombobox, _constr);
		_nummeringComboBox1 = new JComboBox(Nummering.values());
		_nummeringComboBox1.addActionListener(_buttonListener);
		_constr.gridy ++;
		_draadPanel.add(_nummeringComboBox1, _constr);
		_constr.gridwidth = 1;
		_constr.gridy++;
		_draadPanel.add(_labels[NUMMER], _constr);
		_constr.gridx = 1;
		_txNummer = new JTextField();
		_txNummer.getDocument().addDocumentListener(new TextListener(NUMMER));
		_draadPanel.add(_txNummer, _constr);
		_constr.gridx = 0;
		_constr.gridy++;
		_draadPanel.add(_buttons[VERDIKKEN], _constr);
		_constr.gridx = 1;
		_draadPanel.add(_buttons[VERDUNNEN], _constr);
		_constr.gridx = 0;
		_constr.gridy++;
		_draadPanel.add(_buttons[KLEUR], _constr);
		_constr.gridx = 1;
		_txKleur = new JTextField();
		_draadPanel.add(_txKleur, _constr);
		_constr.gridwidth = 2;
		_constr.gridx = 0; _constr.gridy++;
		_draadPanel.add(_buttons[AANPASSEN], _constr);
		_constr.gridy++;
		_draadPanel.add(_buttons[NUMMER_AANPASSEN], _constr);
		// Starts disabled. It is enabled when _nummeringComboBox1 differs from a selected thread's
		// numbering, and disabled again after use.
		_buttons[NUMMER_AANPASSEN].setEnabled(false);
	}
	
	/**
	 * Palette tab: deleting, copying, pasting and moving threads, plus creating and deleting
	 * palettes.
	 */
	private void initializePaletPanel(){
		_paletPanel = new JPanel();
		_paletPanel.setLayout(new GridBagLayout());
		_constr.gridwidth = 2;
		_constr.gridheight = 1;
		_constr.gridx = 0; _constr.gridy = 0;
		_paletPanel.add(_buttons[ONGEBRUIKT], _constr);
		_constr.gridy = 1;
		_paletPanel.add(_buttons[VERWIJDER], _constr);
		_constr.gridy = 2;
		_paletPanel.add(_buttons[KOPIEER], _constr);
		_constr.gridy = 3;
		_paletPanel.add(_buttons[PLAKKEN], _constr);
		_constr.gridy = 4;
		_paletPanel.add(_labels[VERPLAATS], _constr);
		_constr.gridwidth = 1;
		_constr.gridy = 5;
		_paletPanel.add(_buttons[HOGER], _constr);
		_constr.gridx = 1;
		_paletPanel.add(_buttons[LAGER], _constr);
		_constr.gridx = 0; _constr.gridy = 6;
		_paletPanel.add(_buttons[BOVEN], _constr);
		_constr.gridx = 1;
		_paletPanel.add(_buttons[ONDER], _constr);
		_constr.gridwidth = 2;
		_constr.gridx = 0; _constr.gridy = 7;
		_paletPanel.add(_buttons[NIEUW_PALET], _constr);
		_constr.gridy = 8;
		_paletPanel.add(_buttons[DELETE_PALET], _constr);
	}
	
	/**
	 * Numbering tab: computes a yarn number from a weighed weight, a length and a twist number,
	 * and can apply it to the selected threads.
	 */
	private void initializeNummeringPanel(){
		_nummeringPanel = new JPanel();
		_nummeringPanel.setLayout(new GridBagLayout());
		_constr.gridwidth = 2;
		_constr.gridx = 0; _constr.gridy = 0;
		_nummeringPanel.add(_labels[BEREKEN], _constr);
		_constr.gridy = 1;
		_nummeringPanel.add(_labels[WEEG], _constr);
		_constr.gridwidth = 1;
		_constr.gridy = 2;
		_nummeringPanel.add(_labels[GEWICHT], _constr);
		_constr.gridx = 1;
		_nxGewicht = new NumberField(10);
		_nxGewicht.getDocument().addDocumentListener(new TextListener(GEWICHT));
		_nummeringPanel.add(_nxGewicht, _constr);
		_constr.gridx = 0;
		_constr.gridy = 3;
		_nummeringPanel.add(_labels[LENGTE], _constr);
		_constr.gridx = 1;
		_nxLengte = new NumberField(10);
		_nxLengte.getDocument().addDocumentListener(new TextListener(LENGTE));
		_nummeringPanel.add(_nxLengte, _constr);
		_constr.gridx = 0;
		_constr.gridy = 4;
		_nummeringPanel.add(_labels[TWIJNNUMMER], _constr);
		_constr.gridx = 1;
		_nxTwijn = new NumberField(10);
		// The twist field has no document listener. It is read only when the calculation runs,
		// where values below 1 count as 1.
		_nummeringPanel.add(_nxTwijn, _constr);
		_constr.gridwidth = 2;
		_constr.gridx = 0;
		_constr.gridy = 5;
		_nummeringPanel.add(_labels[NUMMERING], _constr);
		_nummeringComboBox2 = new JComboBox(Nummering.values());
		_nummeringComboBox2.addActionListener(_buttonListener);
		// Fires the shared listener with this combo box as source, which matches no branch there.
		_nummeringComboBox2.setSelectedItem(Nummering.NM);
		_constr.gridy = 6;
		_nummeringPanel.add(_nummeringComboBox2, _constr);
		_constr.gridy = 7;
		_nummeringPanel.add(_buttons[BEREKEN_NUMMER], _constr);
		_txBerekening = new JTextField();
		_constr.gridy = 8;
		_nummeringPanel.add(_txBerekening, _constr);
		_constr.gridy = 9;
		_nummeringPanel.add(_buttons[TOEPASSEN_NUMMER], _constr);
	}
	
	/**
	 * AANPASSEN takes different actions depending on its current text, which other handlers set
	 * for bulk edits. Every other source maps to one fixed action.
	 */
	public class PaletButtonListener implements ActionListener{

		public void actionPerformed(ActionEvent e) {
			// The bulk texts change one property on all selected threads. The default text
			// "Bestaande draad aanpassen" falls to the last branch, which writes every editor
			// field into the single selected thread.
			if(e.getSource() == _buttons[AANPASSEN]){
				if(e.getActionCommand().equals("Naam van draden wijzigen"))
					changePropertyDraden(NAAM);
				else if(e.getActionCommand().equals("Nummer van draden wijzigen")){
					changePropertyDraden(NUMMER);
					// Redraws the grid only if one of the selected colour numbers is used in the
					// weave.
					tekenBinding();
				} else if(e.getActionCommand().equals("Nummering van draden wijzigen")){
					changePropertyDraden(NUMMERING);
					tekenBinding();
				} else if(e.getActionCommand().equals("Kleur van draden wijzigen")){
					changePropertyDraden(KLEUR);
					tekenBinding();
				} else if(e.getActionCommand().equals("Densiteit van draden wijzigen")){
					changePropertyDraden(DENSITEIT);
					tekenBinding();
				} else {
					// With several threads selected, getSelectedValue gives the one with the
					// lowest index.
					Draad draad = (Draad) _draadList.getSelectedValue();
					if(draad == null) return;
					setDraad(draad);
					_draadList.repaint();
					_labels[OMSCHRIJVING].setText(draad.getNaamEnDensiteit());
					_labels[LOOPLENGTE].setText(draad.getNummerEnLoopLengte());
					_txNummer.setText(draad.getGarenNummer(false));
					// Redraws the grid at the current zoom so the changed thread shows in the
					// drawing.
					_frame.getGridPanel().draw(_frame.getZoom(), true, false);
				}
				// Raises the global change flag only when the selected palette is a general one.
				firePaletChange();
			} else if(e.getSource() == _buttons[NUMMER_AANPASSEN]){
				// another palette clears the selection, while the button can stay enabled
				if(_draadList.getSelectedValue() == null) return;
				// Converts each selected thread's number to the numbering chosen in
				// _nummeringComboBox1.
				changePropertyDraden(NUMMER_AANPASSEN);
				// The fields show a number only when all selected threads share it. For numbers A,
				// A, B, the loop blanks both fields at B and stops.
				String nummer = ((Draad) _draadList.getSelectedValue()).getGarenNummer(false);
				for(Object draad: _draadList.getSelectedValues()){
					if(!((Draad) draad).getGarenNummer(false).equals(nummer)) {
						_txNummer.setText("");
						_labels[LOOPLENGTE].setText("");
						break;
					}
					else{
						_labels[LOOPLENGTE].setText(((Draad) draad).getNummerEnLoopLengte());
						_txNummer.setText(((Draad) draad).getGarenNummer(false));
					}
				}
				_labels[OMSCHRIJVING].setText(((Draad) _draadList.getSelectedValue()).getNaamEnDensiteit());
				firePaletChange();
				// The change has been applied, so the button stays off until the numbering combo
				// differs again.
				_buttons[NUMMER_AANPASSEN].setEnabled(false);
			} else if(e.getSource() == _buttons[NIEUW_DRAAD]){
				// The new thread is added to the selected palette. The list is rebuilt first
				// because setSelectedValue can only find elements already in the model.
				Draad draad = ((DradenPalet) _paletComboBox.getSelectedItem()).addStandaardDraad(null);
				firePaletChange();
				tekenPalet();
				_draadList.setSelectedValue(draad, true);
			} else if(e.getSource() == _buttons[VERDIKKEN]){
				// A temporary Draad serves as a converter: it parses the entered number, scales
				// the thickness by 1.2 and writes the result back. No palette thread changes until
				// an apply button is pressed.
				Draad draad = new Draad();
				draad.setGarenNummer(_txNummer.getText());
				draad.changeThickness(1.2f);
				_txNummer.setText(draad.getGarenNummer(false));
				aanpassenButtonsAanText(NUMMER);
			} else if(e.getSource() == _buttons[VERDUNNEN]){
				Draad draad = new Draad();
				draad.setGarenNummer(_txNummer.getText());
				// The same conversion with factor 0.8 makes the thread thinner.
				draad.changeThickness(0.8f);
				_txNummer.setText(draad.getGarenNummer(false));
				aanpassenButtonsAanText(NUMMER);
			} else if(e.getSource() == _buttons[KLEUR]) {
					// The chooser opens on the current swatch colour.
					Color c = JColorChooser.showDialog(null, 
						"Kies de kleur voor de draad",
						_txKleur.getBackground());
				// cancel gives null and keeps the colour
				if (c != null) _txKleur.setBackground(c);
				// With several threads selected, AANPASSEN is retitled so the next press sets this
				// colour on all of them.
				if(_draadList.getSelectedIndices().length > 1){
					_buttons[AANPASSEN].setEnabled(true);
					_buttons[AANPASSEN].setText("Kleur van draden wijzigen");
				}
			} else if(e.getSource() == _buttons[SLUIT]){
				// Remembers the palette for the next importDialogValues, then redraws both palette
				// toolbars of the frame before hiding.
				_comboBoxIndex = _paletComboBox.getSelectedIndex();
				_gekozenPalet = _paletComboBox.getSelectedItem();
				_copyDraad.clear();
				_frame.redrawStandardPalet();
				_frame.redrawSpecificPalet();
				setVisible(false);
			} else if(e.getSource() == _nummeringComboBox1){
				// Any selected thread whose numbering differs from the combo enables the
				// conversion button.
				if(_draadList.getSelectedIndices().length > 0){
					for(Object draad: _draadList.getSelectedValues())
						if((Nummering) _nummeringComboBox1.getSelectedItem() != ((Draad) draad).getNummering()){
							_buttons[NUMMER_AANPASSEN].setEnabled(true);
							// preventing the list of being checked every time a button is selected
							break;
						}
				}
				if(_draadList.getSelectedIndices().length > 1){
					_buttons[AANPASSEN].setEnabled(true);
					_buttons[AANPASSEN].setText("Nummering van draden wijzigen");
				}
			} else if(e.getSource() == _densiteitCombobox){
				if(_draadList.getSelectedIndices().length > 1){
					_buttons[AANPASSEN].setEnabled(true);
					_buttons[AANPASSEN].setText("Densiteit van draden wijzigen");
				}
			} else if(e.getSource() == _buttons[ONGEBRUIKT]){
				// The weave data reports which colour numbers it no longer uses. Walking that list
				// backwards keeps the remaining indexes valid when it is ascending: for [1, 3],
				// removing 3 first leaves thread 1 in place.
				ArrayList<Integer> lijst = _frame.dataWeave.deleteOngebruikteKleurNummers();
				for(int i = lijst.size()-1; i >= 0; i--)
					_frame.getDradenPalet().removeDraad((int) lijst.get(i));
				tekenPalet();
				// if Rapportframe and all colors deleted
				if((_frame instanceof RapportFrame) && (_frame.getDradenPalet().count() == 0))
					_frame.enableEditMenuItems();
			} else if(e.getSource() == _buttons[VERWIJDER]){
				// Kept so a neighbour can be reselected after the removal.
				int index = _draadList.getSelectedIndex();
				removeDraden();
				// An empty palette disables the buttons from ONGEBRUIKT to ONDER (indexes 3 to
				// 10).
				if(_draadListModel.getSize() == 0){
					// alle knoppen op disabled zetten
					for(int i = ONGEBRUIKT; i <= ONDER; i++)
						_buttons[i].setEnabled(false);
					return;
				}
				// Reselects the same position, or the one before it when the last row was removed.
				// With 5 threads and index 4 removed, index 3 is selected.
				if(index < _draadListModel.getSize())
					_draadList.setSelectedIndex(index);
				else
					_draadList.setSelectedIndex(index-1);
			} else if(e.getSource() == _buttons[KOPIEER]){
				// clipboard voor draden
				_copyDraad.clear();
				// Stores references; the copies are made at paste time, for the target palette.
				for(Object draad: _draadList.getSelectedValues())
					_copyDraad.add((Draad) draad);
				_buttons[PLAKKEN].setEnabled(true);
			} else if(e.getSource() == _buttons[PLAKKEN]){
				// draden uit de clipboard plakken
				int index = _draadList.getSelectedIndex() + _draadList.getSelectedIndices().length;
				if(index < 0) index = _draadListModel.size();
				
				// The number of threads after the insert point. Those are the weave colour numbers
				// that shift by the number of pasted threads.
				int reeksLengte = _draadListModel.size() - index;
				DradenPalet palet = (DradenPalet) _paletComboBox.getSelectedItem();
				// Each copy is built for the target palette and inserted in clipboard order.
				for(int i = 0; i < _copyDraad.size(); i++)
					palet.addDraad(index+i, _copyDraad.get(i).copy(palet));
				firePaletChange();
				// Only the drawing's own palette is tied to the weave. Nothing shifts when the
				// paste goes at the end. With 6 threads and 2 pasted at 4, numbers 4 and 5 become
				// 6 and 7.
				if((palet == _frame.getDradenPalet()) && (index < _draadListModel.size())){
					int[] oudeNummers = new int[reeksLengte];
					int[] nieuweNummers = new int[reeksLengte];
					for(int n = 0; n < reeksLengte; n++){
						oudeNummers[n] = index+n;
						nieuweNummers[n] = index+n+_copyDraad.size();
					}
					_frame.dataWeave.setKleurNummerVerplaatsing(oudeNummers, nieuweNummers);
				}
				tekenPalet();
			} else if(e.getSource() == _buttons[HOGER])
				moveDraden(HOGER);
			else if(e.getSource() == _buttons[LAGER])
				moveDraden(LAGER);
			else if(e.getSource() == _buttons[BOVEN])
				moveDraden(BOVEN);
			else if(e.getSource() == _buttons[ONDER])
				moveDraden(ONDER);
			else if(e.getSource() == _buttons[WERKBALK_PALET]){
				// Enabled only for general palettes; see PaletComboBoxListener.
				_frame.setStandardPalet((DradenPalet) _paletComboBox.getSelectedItem());
				_frame.redrawStandardPalet();
			} else if(e.getSource() == _buttons[NIEUW_PALET]){
				// The suggested name counts the existing general palettes.
				String naam = "Dradenpalet " + HoofdFrame.dradenPaletten.size();
				String result = JOptionPane.showInputDialog(null, 
						"Geef een naam voor het nieuwe palet", naam);
				// Cancel (null) or an empty name creates no palette.
				if(result == null || result.length() <= 0) return;
				DradenPalet palet = new DradenPalet(result);
				HoofdFrame.dradenPaletten.add(palet);
				
				// Rebuilds the combo box and then selects the new palette.
				setPaletComboBox();
				_paletComboBox.setSelectedItem(palet);
				// read from the selected palette, so only once the new one is selected
				firePaletChange();
			} else if(e.getSource() == _buttons[DELETE_PALET]){
				String[] knoppen = new String[]{"ja",
						"nee"};
				// The selected palette is read before the confirmation dialog and is the one
				// removed.
				DradenPalet palet = (DradenPalet) _paletComboBox.getSelectedItem();
				int result = JOptionPane.showOptionDialog(null, 
						palet.getNaam() + " wordt verwijderd", 
						"Ben je zeker dat je hiermee wil doorgaan?", 
						JOptionPane.YES_NO_OPTION, 
						JOptionPane.WARNING_MESSAGE, null, knoppen, knoppen[1]);
				if(result == JOptionPane.YES_OPTION){
					// Runs before the removal, while the deleted palette is still selected;
					// firePaletChange reads its flag from the selected palette.
					firePaletChange();
					HoofdFrame.dradenPaletten.remove(palet);
					// Rebuilding drops the deleted palette from the combo box.
					setPaletComboBox();
				}
			} else if(e.getSource() == _buttons[BEREKEN_NUMMER]){
				// Only shows the computed number.
				berekenDraadNummer(false);
			} else if(e.getSource() == _buttons[TOEPASSEN_NUMMER]){
				// Shows the computed number and writes it into every selected thread.
				berekenDraadNummer(true);
				tekenBinding();
			}		
		}
	}
	
	/**
	 * Forwards edits in a text field to aanpassenButtonsAanText, tagged with the field's label
	 * constant.
	 */
	public class TextListener implements DocumentListener{
		
		private int _textFieldID;
		
		/** Constructor, hier wordt het tekst veld waar iets mee gebeurt gegeven 
		 * @param textField
		 */
		public TextListener(int textField){
			_textFieldID = textField;
		}
		
		/**
		 * setText on a non-empty field fires a remove and then an insert, so button states are
		 * recomputed twice.
		 */
		public void removeUpdate(DocumentEvent e) {
			aanpassenButtonsAanText(_textFieldID);
		}

		public void insertUpdate(DocumentEvent e) {
			aanpassenButtonsAanText(_textFieldID);
		}

		/**
		 * Attribute changes do not affect the text, so they are ignored.
		 */
		public void changedUpdate(DocumentEvent e) {
		}
		
	}
	
	private void aanpassenButtonsAanText(int textFieldID){
		/**
		 * knoppen worden op enabled gezet naarmate er ergens in de pallette-tab iets wordt ingegeven 
		 */
		if((textFieldID == GEWICHT)||(textFieldID == LENGTE)){
			// Both weight and length must be non-zero; for example, a weight of 0 disables both
			// calculation buttons.
			if((_nxGewicht.getFloat() != 0) && (_nxLengte.getFloat() != 0)){
				_buttons[BEREKEN_NUMMER].setEnabled(true);
				// Applying also needs at least one selected thread; the button text follows the
				// selection count.
				if(_draadList.getSelectedIndex() != -1){
					_buttons[TOEPASSEN_NUMMER].setEnabled(true);
					if(_draadList.getSelectedIndices().length > 1)
						_buttons[TOEPASSEN_NUMMER].setText("Toepassen op geselecteerde draden");
					else
						_buttons[TOEPASSEN_NUMMER].setText("Toepassen op geselecteerde draad");
				} else
					_buttons[TOEPASSEN_NUMMER].setEnabled(false);
			} else {
				// Without both values there is nothing to calculate or apply.
				_buttons[BEREKEN_NUMMER].setEnabled(false);
				_buttons[TOEPASSEN_NUMMER].setEnabled(false);
			}
		} else if(_draadList.getSelectedIndices().length > 1){
			// With several threads selected, editing the name or number turns AANPASSEN into a
			// bulk change of that one property.
			_buttons[AANPASSEN].setEnabled(true);
			if(textFieldID == NAAM)
				_buttons[AANPASSEN].setText("Naam van draden wijzigen");
			else if(textFieldID == NUMMER)
				_buttons[AANPASSEN].setText("Nummer van draden wijzigen");
		} else if(textFieldID == NUMMERING){
			// Reached only with at most one thread selected.
			_buttons[NUMMER_AANPASSEN].setEnabled(true);
		}
	}
	
	/**
	 * Switching palettes rebuilds the list, clears the selection and sets the buttons by palette
	 * kind.
	 */
	private class PaletComboBoxListener implements ActionListener{

		public void actionPerformed(ActionEvent e) {
			// tekenPalet selects the drawing's palette when nothing is selected, so the palette is
			// read again afterwards.
			tekenPalet();
			DradenPalet palet = (DradenPalet) _paletComboBox.getSelectedItem();
			if(palet == null) return;
			// Clearing the selection runs DraadListSelectionListener, which resets the description
			// labels.
			_draadList.clearSelection();
			_buttons[KLEUR].setEnabled(false);
			_buttons[AANPASSEN].setEnabled(false);
			// Turns off the delete, copy, paste and move buttons (indexes 3 to 10) until a
			// selection enables them.
			for(int i = ONGEBRUIKT; i <= ONDER; i++)
				_buttons[i].setEnabled(false);
			_buttons[TOEPASSEN_NUMMER].setEnabled(false);
			// Deleting unused threads works on this drawing's weave data, so it is offered only
			// for the drawing's own palette.
			if(palet == _frame.getDradenPalet())
				_buttons[ONGEBRUIKT].setEnabled(true); // ongebruikte draden verwijderen
			// Only general palettes can be shown as the toolbar.
			if(palet.isAlgemeenPalet())
				_buttons[WERKBALK_PALET].setEnabled(true);
			else
				_buttons[WERKBALK_PALET].setEnabled(false);
			// A filled clipboard can be pasted into any palette.
			if(_copyDraad.size() != 0)
				_buttons[PLAKKEN].setEnabled(true);
			if(palet.isAlgemeenPalet())
				_buttons[DELETE_PALET].setEnabled(true);
			else
				_buttons[DELETE_PALET].setEnabled(false);
		}
	}
	
	/** teken het dradenpalet na selectie van een ander palet, of na het 
	 * verplaatsen of verwijderen van een draad
	 */
	private DradenPalet tekenPalet(){
		// Rebuilds the list model in palette order, so list indexes equal palette indexes. The
		// index-based edits in this dialog rely on that.
		DradenPalet palet = (DradenPalet) _paletComboBox.getSelectedItem();
		if(palet == null){
			palet = _frame.getDradenPalet();
			_paletComboBox.setSelectedItem(palet);
		}
		// Emptying the model also clears the list selection.
		_draadListModel.removeAllElements();
		for(int i = 0; i < palet.count(); i++)
			_draadListModel.addElement(palet.getDraad(i));
		return palet;
	}
	
	/**
	 * Recomputes the button states for the tab just opened.
	 */
	private class TabListener implements ChangeListener{

		public void stateChanged(ChangeEvent e) {
			aanpassenButtonsAanSelectie();
		}
	}
	
	/**
	 * Sets the buttons of the visible tab from the number of selected threads.
	 */
	private void aanpassenButtonsAanSelectie() {
		int activeTab = _tabbedPane.getSelectedIndex();
		int aantalSelecties = _draadList.getSelectedIndices().length;
		// The single-thread editor is active only with exactly one selection.
		if (activeTab == 0) {
			if (aantalSelecties == 1) {
				_buttons[KLEUR].setEnabled(true);
				_buttons[AANPASSEN].setEnabled(true);
				_buttons[AANPASSEN].setText("Bestaande draad aanpassen");
			} else
				_buttons[AANPASSEN].setEnabled(false);
		} else if (activeTab == 1) {
			// No selection disables everything from VERWIJDER to ONDER (indexes 4 to 10).
			if (aantalSelecties == 0) {
				// alle knoppen op disabled zetten
				for (int i = VERWIJDER; i <= ONDER; i++)
					_buttons[i].setEnabled(false);
			}
			else {
				_buttons[KOPIEER].setEnabled(true);
				DradenPalet palet = (DradenPalet) _paletComboBox.getSelectedItem();
				// Editing is allowed for the drawing's palette and for general palettes. LAGER
				// turns off when the last selected index exceeds size - 2: with 5 threads, index 3
				// can still move down, but index 4 cannot.
				if (palet == _frame.getDradenPalet() || palet.isAlgemeenPalet()){
					for (int i = VERWIJDER; i <= ONDER; i++)
						_buttons[i].setEnabled(true);
					// If the last selected index is the last entry or beyond, the selection cannot
					// move down; a selection starting at 0 cannot move up.
					if (_draadList.getSelectedIndices()[_draadList.getSelectedIndices().length - 1] > _draadListModel.size() - 2)
						_buttons[LAGER].setEnabled(false);
					// getSelectedIndex returns the lowest selected index, so a selection
					// containing row 0 cannot move up.
					if (_draadList.getSelectedIndex() == 0)
						_buttons[HOGER].setEnabled(false);
				} else {
					// Other palettes only allow copying. Here the texts are adjusted to singular
					// or plural.
					if (aantalSelecties == 1) {
						_buttons[VERWIJDER].setText("Verwijder geselecteerde draad");
						_buttons[KOPIEER].setText("Kopieer geselecteerde draad");
						_labels[VERPLAATS].setText("Verplaats de geselecteerde draad");
					} else if (aantalSelecties > 1) {
						_buttons[VERWIJDER].setText("Verwijder geselecteerde draden");
						_buttons[KOPIEER].setText("Kopieer geselecteerde draden");
						_labels[VERPLAATS].setText("Verplaats de geselecteerde draden");
					}
				}
			}
			// Pasting depends only on the clipboard.
			_buttons[PLAKKEN].setEnabled(_copyDraad.size() > 0); // plakken
		} else if (activeTab == 2) {
			// On the numbering tab, the weight and length check sets both calculation buttons.
			aanpassenButtonsAanText(GEWICHT);
		}

	}
	
	/**
	 * Loads the lowest-indexed selected thread into the editor fields and labels.
	 */
	private class DraadListSelectionListener implements ListSelectionListener {

		public void valueChanged(ListSelectionEvent le) {
			Draad draad = (Draad) _draadList.getSelectedValue();
			if (draad == null) {
				_labels[OMSCHRIJVING].setText("beschrijving van de draad");
				_labels[LOOPLENGTE].setText("looplengte");
			} else {
				// Setting these fields can fire the text and combo listeners, which may enable and
				// retitle buttons. The call to aanpassenButtonsAanSelectie at the end fixes the
				// final state.
				_txNaam.setText(draad.getNaam());
				_nummeringComboBox1.setSelectedItem(draad.getNummering());
				_densiteitCombobox.setSelectedItem(draad.getDensiteit());
				_txNummer.setText(draad.getGarenNummer(false));
				_labels[OMSCHRIJVING].setText(draad.getNaamEnDensiteit());
				_labels[LOOPLENGTE].setText(draad.getNummerEnLoopLengte());
				_txKleur.setBackground(draad.getKleur());
			}
			// Also runs when the selection becomes empty.
			aanpassenButtonsAanSelectie();
		}
		
	}
	
	/**
	 * One component is reused for every row: the renderer stores the row's thread and background,
	 * then paints them.
	 */
	class DraadCellRenderer extends JComponent implements ListCellRenderer {
		private Color _background;
		private Draad _draad;
		
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			_draad = (Draad) value;
			if (isSelected)
				_background = list.getSelectionBackground(); 
			else
				_background = Color.WHITE;
			return this;
		}
		
		public void paintComponent(Graphics g){
			g.setColor(_background);
			g.fillRect(0, 0, getWidth(), getHeight());
			
			// The name is drawn at a fixed position, 5 pixels from the left and on a baseline 15
			// pixels down.
			String tekst = _draad.getNaam();
			g.setColor(Color.BLACK);
			g.setFont(new Font("Serif", Font.PLAIN, 12));
			g.drawString(tekst, 5, 15);
			
			// A thread without a colour shows the text "onbekend" instead of a swatch.
			if(_draad.getKleur() == null)
				g.drawString("onbekend", 180, 15);
			else{
				g.setColor(_draad.getKleur());
				g.fillRect(210, 1, 38, 18);
			}
		}
		
		/**
		 * Fixed row size, wide enough for the name and the swatch at x 210.
		 */
		public Dimension getPreferredSize(){
			return new Dimension(250, 20);
		}
	}
	
	public class EscapeListener implements ActionListener{

		public void actionPerformed(ActionEvent actionEvent) {
			setVisible(false);
		}
	}
	
	/**
	 * Copies every editor field, including the swatch background as the colour, into the given
	 * thread.
	 */
	private void setDraad(Draad draad){
		draad.setKleur(_txKleur.getBackground());
		draad.setNaam(_txNaam.getText());
		draad.setGarenNummer(_txNummer.getText());
		draad.setNummering((Nummering) _nummeringComboBox1.getSelectedItem());
		draad.setDensiteit((Densiteit) _densiteitCombobox.getSelectedItem());
	}
	
	/** toekennen en nieuw genummerde draad toevoegen aan standaarpalet
	 */
	private int saveDraad(){
		Draad draad = new Draad();
		setDraad(draad);
		// addDraad returns the new thread's index. The list is redrawn only when it shows the
		// drawing's palette.
		int index = _frame.getDradenPalet().addDraad(draad);
		if (_paletComboBox.getSelectedItem() == _frame.getDradenPalet())
			tekenPalet();
		return index;
	}
	
	/** toepassen op één of meerdere draden
	 * @param toekennen
	 */
	private void berekenDraadNummer(boolean toekennen){
		// Weight and length come from the numbering tab; a twist number below 1, such as 0, is
		// used as 1.
		float gewicht = _nxGewicht.getFloat();
		float lengte = _nxLengte.getFloat();
		int twijn = _nxTwijn.getInt();
		if(twijn < 1) twijn = 1;
		// The selected numbering system formats the yarn number from weight, length and twist.
		_txBerekening.setText(((Nummering)_nummeringComboBox2.getSelectedItem()).getGarenNummer(gewicht, lengte, twijn));
		// Every selected thread gets the same computed number. Only the first updates the labels.
		if (toekennen) {
			Object[] draden = _draadList.getSelectedValues();
			for(int d = 0; d < draden.length; d++){
				Draad draad = (Draad) draden[d];
				draad.setGarenNummer(_txBerekening.getText());
				if(d == 0){
					_labels[OMSCHRIJVING].setText(draad.getNaamEnDensiteit());
					_labels[LOOPLENGTE].setText(draad.getNummerEnLoopLengte());
					// setSelectedValue narrows the selection to this one thread and scrolls to it.
					_draadList.setSelectedValue(draad, true);
				}
			}
		}
	}
	
	/**
	 * Applies one property, chosen by the field ID, to each selected thread by list index. This is
	 * valid because the list mirrors the palette.
	 */
	private void changePropertyDraden(int textFieldID) {
		int[] lijst = _draadList.getSelectedIndices();
		DradenPalet palet = (DradenPalet) _paletComboBox.getSelectedItem();
		for (int i = 0; i < lijst.length; i++) {
			if (textFieldID == NAAM)
				palet.getDraad(lijst[i]).setNaam(_txNaam.getText());
			else if (textFieldID == NUMMER)
				palet.getDraad(lijst[i]).setGarenNummer(_txNummer.getText());
			else if (textFieldID == KLEUR)
				palet.getDraad(lijst[i]).setKleur(_txKleur.getBackground());
			else if (textFieldID == NUMMERING)
				palet.getDraad(lijst[i]).setNummering((Nummering) _nummeringComboBox1.getSelectedItem());
			else if (textFieldID == DENSITEIT)
				palet.getDraad(lijst[i]).setDensiteit((Densiteit) _densiteitCombobox.getSelectedItem());
			else if (textFieldID == NUMMER_AANPASSEN){
				// The number is converted while the thread still holds its old numbering; the new
				// numbering is stored after that.
				palet.getDraad(lijst[i]).convertGarenNummer((Nummering) _nummeringComboBox1.getSelectedItem());
				palet.getDraad(lijst[i]).setNummering((Nummering) _nummeringComboBox1.getSelectedItem());
			}
		}
		// Repaints the list and the grid, then shows the lowest-indexed selected thread in the
		// labels.
		_draadList.repaint();
		_frame.getGridPanel().draw(_frame.getZoom(), true, false);
		_labels[OMSCHRIJVING].setText(((Draad) _draadList.getSelectedValue()).getNaamEnDensiteit());
		_labels[LOOPLENGTE].setText(((Draad) _draadList.getSelectedValue()).getNummerEnLoopLengte());
	}
	
	/**
	 * Computes a target index for each selected index. LAGER [1, 2] gives [2, 3]; BOVEN [3, 5]
	 * gives [0, 1]; ONDER with 6 threads and [0, 2] gives [4, 5].
	 */
	private void moveDraden(int richting){
		DradenPalet palet = (DradenPalet) _paletComboBox.getSelectedItem();
		int[] oudeNummers = _draadList.getSelectedIndices();
		int[] nieuweNummers = new int[oudeNummers.length];
		for(int n = 0; n < nieuweNummers.length; n++){
			if(richting == LAGER) nieuweNummers[n]=oudeNummers[n]+1;
			else if(richting == HOGER) nieuweNummers[n]=oudeNummers[n]-1;
			else if(richting == BOVEN) nieuweNummers[n] = n;
			else if(richting == ONDER) nieuweNummers[n] = (_draadListModel.getSize() - nieuweNummers.length + n);			
		}
		// For the drawing's palette, the weave data is remapped with the same old and new numbers
		// before the palette itself moves.
		if(palet == _frame.getDradenPalet())
			_frame.dataWeave.setKleurNummerVerplaatsing(oudeNummers, nieuweNummers);
		palet.moveDraden(oudeNummers, nieuweNummers);
		// Rebuilds the list and then reselects the moved threads at their new positions.
		tekenPalet();
		_draadList.setSelectedIndices(nieuweNummers);
	}
	
	/**
	 * Redraws the grid only when at least one selected colour number is in use.
	 */
	private void tekenBinding(){
		// part only acts as a flag. The grid is redrawn once if any selected colour number is used
		// in the drawing.
		int part = 0;
		int[] indexen =  _draadList.getSelectedIndices();
		for(int i = 0; i < indexen.length; i++){
			if(_frame.dataWeave.isKleurNummerGebruikt(indexen[i]))
				part = Selectie.KETTINGKLEUR;
		}
		if(part != 0)
			_frame.getGridPanel().draw(null, false);
	}
	
	/**
	 * Deletes the selected threads. For the drawing's palette, threads used in the weave are kept;
	 * for general palettes, deletion follows a confirmation only; other palettes change nothing.
	 */
	private void removeDraden(){
		DradenPalet palet = (DradenPalet) _paletComboBox.getSelectedItem();
		int[] nrs = _draadList.getSelectedIndices();
		String[] knoppen = new String[]{"Ja",
				"Nee"};
		ArrayList<Integer> lijst = new ArrayList<Integer>(); // lijst voor alle kleurnummers die in de binding worden gebruikt 
		String bericht = "";
		// Collects the selected colour numbers that the weave uses, and their names for the
		// message.
		if(palet == _frame.getDradenPalet()){
			for(int i = 0; i < nrs.length; i++){
				if(_frame.dataWeave.isKleurNummerGebruikt(nrs[i])){
					lijst.add(nrs[i]); // kleurnummer toevoegen
					bericht += palet.getDraad(nrs[i]).getNaam() + ", ";
				}
			}
			// When every selected thread is used, nothing is removed and only a warning is shown.
			if(lijst.size() == nrs.length){
				if(lijst.size() == 1)
					bericht = palet.getDraad(nrs[0]).getNaam() + " wordt gebruikt in de binding";
				else
					bericht = "Alle geselecteerde draden worden gebruikt in de binding";
				JOptionPane.showMessageDialog(null, bericht, 
						"Deze draad(en) wordt niet verwijderd", 
						JOptionPane.WARNING_MESSAGE);
			} else {
				if(nrs.length == 1)
					bericht = "De geselecteerde draad wordt verwijderd";
				else if(lijst.size() > 0)
					bericht = bericht.substring(0, bericht.length()-2) + 
						"\nworden gebruikt in de binding, de andere draden worden verwijderd";
				else
					bericht = "Alle geselecteerde draden worden verwijderd";
				// "Nee" is the default, so pressing Enter removes nothing.
				int result = JOptionPane.showOptionDialog(null, 
						bericht + "\nBen je zeker dat je hiermee wil doorgaan?", 
						"Verwijder draden",
						JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, 
						null, knoppen, knoppen[1]);
				if(result == JOptionPane.YES_OPTION){
					int aantalRemoved = 0;
					// Indexes come in ascending order. Each removal shifts later threads down by
					// one, and aantalRemoved corrects for that. For [1, 2, 4] with 2 in use: 1 is
					// removed, 2 is skipped, and 4 is removed at 3. The weave data is updated at
					// the same index.
					for(Integer nummer: nrs){
						if(!lijst.contains(nummer)){
							palet.removeDraad(nummer - aantalRemoved);
							_frame.dataWeave.removeKleurNummer(nummer - aantalRemoved);
							aantalRemoved++;
						}
					}
				}
			}			
		} else if(palet.isAlgemeenPalet()){
			// General palettes are not tied to a weave, so no usage check applies.
			int result = JOptionPane.showOptionDialog(null, 
					"Ben je zeker dat je hiermee wil doorgaan?",
					"De geselecteerde draden worden verwijderd",
					JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE,
					null, knoppen, knoppen[1]);
			if(result == JOptionPane.YES_OPTION){
				// draden kunnen worden verwijderd
				for(int i = 0; i < nrs.length; i++)
					palet.removeDraad(nrs[i]-i);
				firePaletChange();
			}
		}
		// Rebuilt in every case, so the list matches the palette even when nothing was removed.
		tekenPalet();
	}
	
	/** wordt aangeroepen bij het wijzigen van eigenschappen van het algemeen palet
	 * @return true als het een algemeen palet is
	 */
	private boolean firePaletChange(){
		// Sets the global HoofdFrame.paletChange flag only for general palettes and reports
		// whether it did.
		DradenPalet palet = (DradenPalet) _paletComboBox.getSelectedItem();
		if(palet.isAlgemeenPalet()){
			HoofdFrame.paletChange = true;
			return true;
		}
		return false;
	}
	
	/** in de paletcombobox alle algemene paletten en de paletten van
	 * alle tekeningen toevoegen
	 */
	private void setPaletComboBox(){
		// Emptying and refilling the model changes its selected item, which runs
		// PaletComboBoxListener. That is why that listener tolerates a null palette.
		_paletComboBoxModel.removeAllElements();
		// General palettes first, then each open drawing's palette, in the order getInternFrames
		// returns them.
		for(DradenPalet palet: HoofdFrame.dradenPaletten)
			_paletComboBoxModel.addElement(palet);
		for(InternFrame frame: HoofdFrame.getInternFrames())
			_paletComboBoxModel.addElement(frame.getDradenPalet());
	}
	
	/**
	 * Prepares the dialog for this drawing: sets the title, refills the palettes and restores the
	 * selection.
	 */
	public void importDialogValues(Selectie selectie){
		setTitle("Dradenpaletten en kleuren - huidige tekening: " + _frame.getShortTitle()); 
		setPaletComboBox();
		// The palette saved by Sluit is looked up in the rebuilt list, whose order changes when
		// drawings open or close. When it is gone, the drawing's own palette is selected.
		if(_gekozenPalet != null)
			_comboBoxIndex = _paletComboBoxModel.getIndexOf(_gekozenPalet);
		// Uses the saved index when it is in range. Otherwise it selects the drawing's own
		// palette, found by identity.
		if(_comboBoxIndex > -1 && _comboBoxIndex < _paletComboBoxModel.getSize())
			_paletComboBox.setSelectedIndex(_comboBoxIndex);
		else
			for(int i = 0; i < _paletComboBox.getItemCount(); i++)
				if(_paletComboBox.getItemAt(i) == _frame.getDradenPalet())
					_paletComboBox.setSelectedIndex(i);
	}
}
