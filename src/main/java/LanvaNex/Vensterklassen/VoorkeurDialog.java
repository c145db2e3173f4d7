/*
 * Shows a modal dialog with five tabs for editing the program's preferences and moves values
 * between its widgets and a Voorkeur object. importDialogValues copies a Voorkeur into the
 * widgets, and exportDialogValues builds a fresh Voorkeur from them. One shared button listener
 * handles the colour and directory choosers, the reset to defaults, closing, and applying.
 * Applying updates HoofdFrame.voorkeur and saves it, and can redraw the current frame and change
 * the directories used by the import/export helpers. Closing only hides the dialog, so the same
 * instance and its widgets stay alive between uses.
 */
package LanvaNex.Vensterklassen;

import LanvaNex.Basisklassen.DrawMode;
import LanvaNex.Basisklassen.Voorkeur;
import LanvaNex.Basisklassen.Zoom;
import LanvaNex.Hulpklassen.BeeldImportExport;
import LanvaNex.Hulpklassen.Edit;
import LanvaNex.Hulpklassen.NumberField;
import LanvaNex.Hulpklassen.UndoList;
import LanvaNex.Hulpklassen.XMLImportExport;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <p>
 * Algemene punten:
 * </p>
 * <ul>
 * <li>ga er steeds zeker van dat je alle items toevoegt aan de grid</li>.
 * </ul>
 * <p>
 * Als je een nieuw tabblad toevoegt:
 * </p>
 * <ul>
 * <li>tabblad natuurlijk toevoegen aan de tabbedPane</li>
 * <li>importDialogValues() aanvullen met de velden die u toevoegt in de grid
 * </li>
 * <li>exportDialogValues() aanvullen met de velden die u toevoegt in de grid
 * </li>
 * </ul>
 */
public class VoorkeurDialog extends JDialog {

	private JPanel _algemeenPanel, _opslaanPanel, _bindingPanel, _kaartPanel, _rapportPanel, _knoppenPanel;
	private JTabbedPane _tabbedPane;
	/**
	 * Tab titles, used by the constructor in this order for the Algemeen, Opslaan, Binding, Kaart
	 * and Rapport panels.
	 */
	private String[] namenTabs = { "Algemeen", "Opslaan", "Binding", "Kaart", "Rapport" };
	private JLabel _labelMeetTienCm;
	private JSlider _slider;
	/**
	 * Each array is indexed by the constants at the end of the class. KETTING and INSLAG mean the
	 * same slot in the binding, kaart and rapport arrays.
	 */
	private NumberField[] _textfieldsBinding, _textfieldsKaart, _textfieldsRapport, _textfieldsAlgemeen;
	/**
	 * Text fields holding directory paths for XML and picture files; they are filled from the
	 * preferences and from the browse buttons.
	 */
	private NumberField _txXMLFilePath, _txPictureFilePath;
	private JButton _btClose, _btDefault, _btApply, _btKleurKetting, _btKleurInslag, _btXMLFilePath,_btPictureFilePath;
	private ActionListener _buttonListener;
	private ChangeListener _sliderListener;
	private JComboBox _cbZoomBinding, _cbZoomKaart, _cbZoomRapport, _cbTekenmode, _cbUndoList, _cbUpDown;
	private JCheckBox _chSchachtBovenOnder;

	/**
	 * Builds every tab, adds it to the tabbed pane and places the button row below it; the window
	 * title is Dutch for "indicate your preferences".
	 */
	public VoorkeurDialog() {
		super((Frame) null, "Duid uw voorkeuren aan", true);
		_tabbedPane = new JTabbedPane();

		// Must exist before the tab builders run, because they attach it to the browse and colour
		// buttons; a null listener would leave those buttons without a handler.
		_buttonListener = new VoorkeurButtonListener();

		initializeAlgemeenTab();
		_tabbedPane.add(namenTabs[0], _algemeenPanel);

		initializeOpslaanTab();
		_tabbedPane.add(namenTabs[1], _opslaanPanel);

		initializeBindingTab();
		_tabbedPane.add(namenTabs[2], _bindingPanel);

		initializeKaartTab();
		_tabbedPane.add(namenTabs[3], _kaartPanel);

		initializeRapportTab();
		_tabbedPane.add(namenTabs[4], _rapportPanel);
		add(_tabbedPane, BorderLayout.CENTER);

		initializeButtonPanel();
		add(_knoppenPanel, BorderLayout.SOUTH);

		// Replaces the label's initial text with the measured pixel count, which reads the slider,
		// so this must follow initializeAlgemeenTab.
		_labelMeetTienCm.setText(meetTienCm());

		// Escape hides the dialog from anywhere in the window, just as the close button does.
		getRootPane().registerKeyboardAction(new EscapeListener(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		// Hiding instead of disposing keeps the dialog reusable, since closing never destroys the
		// widgets.
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		pack();
	}

	private void initializeAlgemeenTab() {
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constr = new GridBagConstraints();
		_algemeenPanel = new JPanel(layout);

		constr.gridwidth = 4;
		constr.fill = GridBagConstraints.HORIZONTAL;
		constr.insets = new Insets(2, 5, 2, 5);

		// Juiste meetlat
		constr.gridx = 0;
		constr.gridy = 0;
		_algemeenPanel.add(new JLabel("Bekijk uw weefsels op ware grootte bij een zoominstelling van 100% : meet met een"),
				constr);
		constr.gridy = 1;
		_labelMeetTienCm = new JLabel("latje vanaf links en verschuif de schuiver tot 10 cm. ");
		_algemeenPanel.add(_labelMeetTienCm, constr);
		// Range 0 to 100 is a percentage of the slider's own pixel width; meetTienCm turns it into
		// pixels.
		_slider = new JSlider(0, 100);
		_sliderListener = new VoorkeurSliderListener();
		_slider.addChangeListener(_sliderListener);
		constr.gridy = 2;
		_algemeenPanel.add(_slider, constr);

		// aantal vensters
		constr.gridy = 3;
		_algemeenPanel.add(new JLabel("maximum aantal vensters dat kan geopend worden:"), constr);
		constr.gridwidth = 1;
		constr.gridx = 3;
		// One-slot array holding the maximum number of windows; import and export use index 0.
		_textfieldsAlgemeen = new NumberField[ 1];
		_textfieldsAlgemeen[0] = new NumberField(5);
		_algemeenPanel.add(_textfieldsAlgemeen[0], constr);

		// exportDialogValues casts the selected item to Edit, so the items from
		// UndoList.getMaxValues() must be Edit values.
		_cbUndoList = new JComboBox(UndoList.getMaxValues());
		constr.gridx = 0;
		constr.gridy = 4;
		constr.gridwidth = 3;
		_algemeenPanel.add(new JLabel("Meer of minder wijzigingen van de tekening bewaren:"), constr);
		constr.gridy = 5;
		_algemeenPanel.add(_cbUndoList, constr);

		constr.gridy = 6;
		_algemeenPanel.add(new JLabel("Richting waarin inslagdraden of inslagrapporten genummerd worden"), constr);

		// Index 0 means numbering from top to bottom (upDown true); index 1 means bottom to top.
		// Import and apply rely on this order.
		String[] items2 = { "Selecteer de tekening van boven naar onder", "Selecteer de tekening van onder naar boven" };
		_cbUpDown = new JComboBox(items2);
		constr.gridy = 7;
		_algemeenPanel.add(_cbUpDown, constr);

	}

	private void initializeOpslaanTab() {
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constr = new GridBagConstraints();
		_opslaanPanel = new JPanel(layout);

		constr.gridwidth = 3;
		constr.fill = GridBagConstraints.HORIZONTAL;
		constr.insets = new Insets(2, 5, 2, 5);

		// kan de map zelf kiezen, maar is voorgedefinieerd
		constr.gridx = 0;
		constr.gridy = 0;
		_opslaanPanel.add(new JLabel("Standaard wordt een XML-bestand opgeslagen in volgende map"), constr);
		constr.gridy = 2;
		_opslaanPanel.add(new JLabel("Standaard wordt een beeld-bestand opgeslagen in volgende map"), constr);
		constr.gridy = 1;
		_opslaanPanel.add(_txXMLFilePath=new NumberField(5), constr);
		constr.gridy = 3;
		_opslaanPanel.add(_txPictureFilePath=new NumberField(5), constr);
		constr.gridwidth = 1;
		constr.gridx = 3;
		constr.gridy = 1;
		_opslaanPanel.add(_btXMLFilePath= new JButton("bladeren"), constr);
		_btXMLFilePath.addActionListener(_buttonListener);
		constr.gridy = 3;
		_opslaanPanel.add(_btPictureFilePath= new JButton("bladeren"), constr);
		_btPictureFilePath.addActionListener(_buttonListener);
	}

	private void initializeKaartTab() {
		// Entry 0 is the heading. Entries 1 to 4 get number fields at index r-1, which matches
		// KETTING, INSLAG, KETTING_RAP and INSLAG_RAP. Entry 5 gets the zoom combo box.
		String[] namenLabels = { "Geef de standaardwaarden in waarmee een kaarttekening opent",
				"aantal kettingdraden", "aantal inslagdraden", "aantal kettingrapporten", "aantal inslagrapporten", "standaard zoominstelling" };
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constr = new GridBagConstraints();
		_kaartPanel = new JPanel(layout);

		constr.fill = GridBagConstraints.HORIZONTAL;
		constr.insets = new Insets(2, 5, 2, 5);

		constr.gridx = 0;
		constr.gridwidth = 4;
		_kaartPanel.add(new JLabel(namenLabels[0]), constr);
		_textfieldsKaart = new NumberField[4];
		constr.gridwidth = 1;
		for (int r = 1; r < 6; r++) {
			constr.gridy = r;
			// The 35-pixel left inset indents each label under the heading; it is set back to 5
			// before the number field is added.
			constr.insets = new Insets(2, 35, 2, 5);
			constr.gridx = 0;
			_kaartPanel.add(new JLabel(namenLabels[r]), constr);
			constr.gridx = 1;
			if (r < 5) {
				_textfieldsKaart[r - 1] = new NumberField(6);
				constr.insets = new Insets(2, 5, 2, 5);
				_kaartPanel.add(_textfieldsKaart[r - 1], constr);
			} else {
				_cbZoomKaart = new JComboBox(Zoom.values());
				_kaartPanel.add(_cbZoomKaart, constr);
			}
		}
	}

	private void initializeRapportTab() {
		// Entry 0 is the heading, entries 1 and 2 fill _textfieldsRapport[0] and [1] (KETTING,
		// INSLAG), and entry 3 gets the zoom combo box.
		String[] namenLabels = { "Geef de standaardwaarden in waarmee een rapporttekening opent",
				"aantal kettingdraden", "aantal inslagdraden", "standaard zoominstelling" };
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constr = new GridBagConstraints();
		_rapportPanel = new JPanel(layout);

		constr.fill = GridBagConstraints.HORIZONTAL;
		constr.insets = new Insets(2, 5, 2, 5);

		constr.gridx = 0;
		constr.gridwidth = 4;
		_rapportPanel.add(new JLabel(namenLabels[0]), constr);
		_textfieldsRapport = new NumberField[2];
		constr.gridwidth = 1;
		for (int r = 1; r < namenLabels.length; r++) {
			constr.gridy = r;
			constr.insets = new Insets(2, 35, 2, 5);
			constr.gridx = 0;
			_rapportPanel.add(new JLabel(namenLabels[r]), constr);
			constr.gridx = 1;
			if (r < 3) {
				_textfieldsRapport[r - 1] = new NumberField(6);
				constr.insets = new Insets(2, 5, 2, 5);
				_rapportPanel.add(_textfieldsRapport[r - 1], constr);
			} else {
				_cbZoomRapport = new JComboBox(Zoom.values());
				_rapportPanel.add(_cbZoomRapport, constr);
			}
		}
	}

	private void initializeBindingTab() {
		// Slots are addressed by the named constants; KLEUR_KETTING and KLEUR_INSLAG hold a colour
		// in the field's background, not in its text.
		_textfieldsBinding = new NumberField[8];
		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints constr = new GridBagConstraints();
		// inset1 is for the left column of counts; inset2 indents the right column of density,
		// zoom and colour controls.
		Insets inset1 = new Insets(4, 5, 4, 5);
		Insets inset2 = new Insets(4, 35, 4, 5);
		_bindingPanel = new JPanel(layout);

		constr.gridwidth = 4;
		constr.fill = GridBagConstraints.HORIZONTAL;
		constr.insets = inset1;

		constr.gridx = 0;
		constr.gridy = 0;
		_bindingPanel.add(new JLabel("Geef de standaardwaarden in waarmee een bindingstekening opent"), constr);

		// rij 1 : aantal kettingdraden
		constr.gridwidth = 1;
		constr.gridy = 1;
		_bindingPanel.add(new JLabel("aantal kettingdraden"), constr);
		constr.gridx = 1;
		_bindingPanel.add(_textfieldsBinding[KETTING] = new NumberField(6), constr);
		// rij1 : aantal draden per cm
		constr.gridx = 2;
		constr.insets = inset2;
		_bindingPanel.add(new JLabel("aantal draden per cm"), constr);
		constr.gridx = 3;
		// Shows threads per cm, while the preference stores threads per dm; import divides by 10,
		// for example 120 per dm shows as 12.0.
		_bindingPanel.add(_textfieldsBinding[DRADEN_DM] = new NumberField(6), constr);

		// rij 2 : aantal inslagdraden
		constr.gridx = 0;
		constr.gridy = 2;
		constr.insets = inset1;
		_bindingPanel.add(new JLabel("aantal inslagdraden"), constr);
		constr.gridx = 1;
		_bindingPanel.add(_textfieldsBinding[INSLAG] = new NumberField(6), constr);
		// rij 2 : zoominstelling
		constr.gridx = 2;
		constr.insets = inset2;
		_bindingPanel.add(new JLabel("standaard zoominstelling"), constr);
		constr.gridx = 3;
		_bindingPanel.add(_cbZoomBinding = new JComboBox(Zoom.values()), constr);
		_cbZoomBinding.setPreferredSize(new Dimension(70, 25));

		// rij 3 : aantal schachten
		constr.gridx = 0;
		constr.gridy = 3;
		constr.insets = inset1;
		_bindingPanel.add(new JLabel("aantal schachten"), constr);
		constr.gridx = 1;
		_bindingPanel.add(_textfieldsBinding[SCHACHTEN] = new NumberField(6), constr);
		// rij 3 : kleur ketting
		constr.gridx = 2;
		constr.insets = inset2;
		// The button opens a colour chooser whose result is painted on the field in column 3 of
		// this row.
		_bindingPanel.add(_btKleurKetting = new JButton("kies kleur ketting"), constr);
		_btKleurKetting.addActionListener(_buttonListener);
		constr.gridx = 3;
		_bindingPanel.add(_textfieldsBinding[KLEUR_KETTING] = new NumberField(6), constr);

		// rij 4 : aantal trappers
		constr.gridx = 0;
		constr.gridy = 4;
		constr.insets = inset1;
		_bindingPanel.add(new JLabel("aantal trappers"), constr);
		constr.gridx = 1;
		_bindingPanel.add(_textfieldsBinding[TRAPPERS] = new NumberField(6), constr);
		// rij 4 : kleur inslagdraden
		constr.gridx = 2;
		constr.insets = inset2;
		_bindingPanel.add(_btKleurInslag = new JButton("kies kleur inslag"), constr);
		constr.gridx = 3;
		_bindingPanel.add(_textfieldsBinding[KLEUR_INSLAG] = new NumberField(6), constr);
		_btKleurInslag.addActionListener(_buttonListener);

		constr.gridx = 0;
		constr.gridy = 5;
		constr.gridwidth = 4;
		constr.insets = inset1;
		_bindingPanel.add(_chSchachtBovenOnder = new JCheckBox("schachten van boven naar onder nummeren"), constr);

		_cbTekenmode = new JComboBox(DrawMode.getBindingModeValues());
		constr.gridx = 0;
		constr.gridy = 6;
		constr.gridwidth = 4;
		constr.insets = inset1;
		_bindingPanel.add(_cbTekenmode, constr);

	}

	/**
	 * The three buttons share _buttonListener, which tells them apart by event source.
	 */
	public void initializeButtonPanel() {
		_knoppenPanel = new JPanel();
		_knoppenPanel.add(_btDefault = new JButton("herstel standaardwaarden"));
		_btDefault.addActionListener(_buttonListener);
		_knoppenPanel.add(_btApply = new JButton("toepassen"));
		_btApply.addActionListener(_buttonListener);
		_knoppenPanel.add(_btClose = new JButton("sluiten"));
		_btClose.addActionListener(_buttonListener);
	}

	/**
	 * controleert welke button ingedrukt werd en toont een frame als het een
	 * kleurkeuzebutton is of toont de standaardwaarden als dat nodig is
	 */
	public class VoorkeurButtonListener implements ActionListener {

		/**
		 * Compares the event source with each known button; only the branch for the clicked button
		 * runs.
		 */
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == _btKleurKetting) {
				Color c = JColorChooser.showDialog(null, "Kies de standaardkleur voor de ketting",
						_textfieldsBinding[KLEUR_KETTING].getBackground());
				// JColorChooser.showDialog returns null on cancel, so the old colour stays.
				if (c != null) {
					_textfieldsBinding[KLEUR_KETTING].setBackground(c);
				}
			} else if (e.getSource() == _btKleurInslag) {
				Color c = JColorChooser.showDialog(null, "Kies de standaardkleur voor de inslag",
						_textfieldsBinding[KLEUR_INSLAG].getBackground());
				if (c != null) {
					_textfieldsBinding[KLEUR_INSLAG].setBackground(c);
				}
			} else if(e.getSource()==_btXMLFilePath){
				JFileChooser fileDialoog = new JFileChooser();
				fileDialoog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				// The chooser starts at the directory in the saved preference, not in the text
				// field, so an unapplied browse is not reused as the start point.
				File dir = new File(HoofdFrame.voorkeur.getXmlFile()+ "/.");
				fileDialoog.setCurrentDirectory(dir);
				fileDialoog.setDialogTitle("Zoek een standaard pad om XML bestanden op te slaan");
				int result = fileDialoog.showOpenDialog(VoorkeurDialog.this);
				// The chosen path only goes into the text field; it takes effect when Apply is
				// pressed.
				if (result == JFileChooser.APPROVE_OPTION){
					String fileNaam = fileDialoog.getSelectedFile().getPath();
					_txXMLFilePath.setText(fileNaam);
				}
			} else if(e.getSource()==_btPictureFilePath){
				JFileChooser fileDialoog = new JFileChooser();
				fileDialoog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				File dir = new File(HoofdFrame.voorkeur.getBeeldFile()+ "/.");
				fileDialoog.setCurrentDirectory(dir);
				fileDialoog.setDialogTitle("Zoek een standaard pad om beeldbestanden op te slaan");
				int result = fileDialoog.showOpenDialog(VoorkeurDialog.this);
				if (result == JFileChooser.APPROVE_OPTION){
					String fileNaam = fileDialoog.getSelectedFile().getPath();
					_txPictureFilePath.setText(fileNaam);
				}
			} else if (e.getSource() == _btDefault) {
				// Only the fields get the default values. The global preferences change, and are
				// saved, only when apply is pressed.
				importDialogValues(new Voorkeur());
			} else if (e.getSource() == _btClose) {
				setVisible(false);
			} else if (e.getSource() == _btApply) {
				boolean redraw = false;
				// Same integer formula as meetTienCm: slider width 400 and value 50 give 400 * 50
				// / 100 = 200 pixels per dm.
				if (HoofdFrame.voorkeur.getPixelsPerDm() != _slider.getWidth() * _slider.getValue() / 100) {
					HoofdFrame.voorkeur.setPixelsPerDm(_slider.getWidth() * _slider.getValue() / 100);
					redraw = true;
				}
				// Compares the stored direction with the combo index; index 0 stands for true, as
				// set up in initializeAlgemeenTab.
				if (HoofdFrame.voorkeur.getUpDown() != _cbUpDown.getSelectedIndex()) {
					if (_cbUpDown.getSelectedIndex() == 0) {
						HoofdFrame.voorkeur.setUpDown(true);
					} else {
						HoofdFrame.voorkeur.setUpDown(false);
					}
					redraw = true;
				}
				// The redraw is skipped when no drawing frame is open.
				if (redraw && HoofdFrame.getCurrentFrame() != null) {
					HoofdFrame.getCurrentFrame().getGridPanel().draw(HoofdFrame.getCurrentFrame().getZoom(),true);
				}
				// These comparisons must run before HoofdFrame.voorkeur is replaced below;
				// afterwards they would compare the fields with themselves and never detect a
				// change.
				if(!HoofdFrame.voorkeur.getBeeldFile().equals(_txPictureFilePath.getText())){
					BeeldImportExport.setCurrentDirectory(_txPictureFilePath.getText());
				}
				if(!HoofdFrame.voorkeur.getXmlFile().equals(_txXMLFilePath.getText())){
					XMLImportExport.setCurrentDirectory(_txXMLFilePath.getText());
				}
				// Replaces the preferences with a new object built from every tab.
				HoofdFrame.voorkeur = exportDialogValues();
				// Reads the new object back so the widgets show the stored form, for example the
				// density after rounding and the slider position recomputed from the pixel count.
				importDialogValues(HoofdFrame.voorkeur);
				HoofdFrame.saveVoorkeur();
			}
		}
	}

	/**
	 * update de labeltekst van de meettape die dient om een juist beeld te
	 * hebben van de weefsels, zodat je 100% zoom kan gebruiken als je een latje
	 * tot 10 cm voor je beeld houdt
	 *
	 */	
	public class VoorkeurSliderListener implements ChangeListener {
		/**
		 * Runs on each slider change so the label always shows the pixel count for the current
		 * knob position.
		 */
		public void stateChanged(ChangeEvent ce) {
			_labelMeetTienCm.setText(meetTienCm());
		}
	}

	/**
	 * Bound to Escape in the constructor; it only hides the dialog, so unapplied edits stay in the
	 * widgets.
	 */
	public class EscapeListener implements ActionListener {
		public void actionPerformed(ActionEvent actionEvent) {
			setVisible(false);
		}
	}
	
	/**
	 * Integer pixel count for 10 cm: width 300 and value 40 give 300 * 40 / 100 = 120, shown as
	 * "10 cm = 120 pixels".
	 */
	private String meetTienCm(){
		int i= _slider.getWidth() * _slider.getValue() / 100;
		return ("latje vanaf links en verschuif de schuiver tot 10 cm. (10 cm = " + i + " pixels)");
	}

	/**
	 * werkt de diverse gegevens van de verschillende tabbladen bij
	 * 
	 * @param voorkeur
	 *            : voorkeur dat men wilt tonen
	 */
	public void importDialogValues(Voorkeur voorkeur) {
		// Fills every tab from the given Voorkeur. Pressing Apply and the reset button both call
		// this, and it must set every widget that exportDialogValues reads.
		_textfieldsAlgemeen[0].setInt(voorkeur.getAantalVensters());
		_cbUndoList.setSelectedItem(voorkeur.getMaxBackupValue());
		
		// Inverse of the width * value / 100 formula in float: 200 pixels per dm and width 400
		// give round(200 * 100 / 400) = 50. While the width is still 0 the division gives Infinity
		// (or NaN when the pixel count is 0), which Math.round and the slider range turn into 100
		// (or 0).
		_slider.setValue(Math.round(voorkeur.getPixelsPerDm() * 100.0f / _slider.getWidth()));
		// setValue only fires the change listener when the value really changes, so the label is
		// refreshed explicitly here.
		_labelMeetTienCm.setText(meetTienCm());
		// True selects index 0, top to bottom; false selects index 1.
		if (voorkeur.isUpDown()) {
			_cbUpDown.setSelectedIndex(0);
		} else {
			_cbUpDown.setSelectedIndex(1);
		}
		_txXMLFilePath.setText(voorkeur.getXmlFile());
		_txPictureFilePath.setText(voorkeur.getBeeldFile());

		_textfieldsBinding[KETTING].setInt(voorkeur.getAantalKettingDradenBinding());
		_textfieldsBinding[INSLAG].setInt(voorkeur.getAantalInslagDradenBinding());
		_textfieldsBinding[SCHACHTEN].setInt(voorkeur.getAantalSchachten());
		_textfieldsBinding[TRAPPERS].setInt(voorkeur.getAantalTrappers());
		_textfieldsBinding[DRADEN_DM].setFloat(voorkeur.getDradenPerDm() / 10F);
		_cbZoomBinding.setSelectedItem(voorkeur.getZoomBinding());
		// The colours are kept as the background of the colour fields, which exportDialogValues
		// reads back.
		_textfieldsBinding[KLEUR_KETTING].setBackground(voorkeur.getKleurKetting());
		_textfieldsBinding[KLEUR_INSLAG].setBackground(voorkeur.getKleurInslag());
		_chSchachtBovenOnder.setSelected(voorkeur.isDoorhalingUpDown());
		_cbTekenmode.setSelectedItem(voorkeur.getDrawMode());
		_textfieldsKaart[KETTING].setInt(voorkeur.getAantalKettingDradenKaart());
		_textfieldsKaart[INSLAG].setInt(voorkeur.getAantalInslagDradenKaart());
		_textfieldsKaart[KETTING_RAP].setInt(voorkeur.getAantalKettingRapporten());
		_textfieldsKaart[INSLAG_RAP].setInt(voorkeur.getAantalInslagRapporten());
		_cbZoomKaart.setSelectedItem(voorkeur.getZoomKaart());
		_textfieldsRapport[KETTING].setInt(voorkeur.getAantalKettingDradenRapport());
		_textfieldsRapport[INSLAG].setInt(voorkeur.getAantalInslagDradenRapport());
		_cbZoomRapport.setSelectedItem(voorkeur.getZoomRapport());
	}

	/**
	 * maakt deze een voorkeur-object aan en vraagt van elk tabblad de
	 * noodzakelijke gegevens op
	 * 
	 * @return voorkeur met de waarden uit de tabbladen
	 */
	public Voorkeur exportDialogValues() {
		// Starts from a new Voorkeur, so any preference not set below keeps the value its
		// constructor gives.
		Voorkeur voorkeur = new Voorkeur();
		
		voorkeur.setAantalVensters(_textfieldsAlgemeen[0].getInt());
		voorkeur.setMaxBackupValue((Edit)_cbUndoList.getSelectedItem());
		// Converts the slider position to pixels per dm with the same integer formula as
		// meetTienCm and the apply branch.
		voorkeur.setPixelsPerDm(_slider.getWidth() * _slider.getValue() / 100);
		if (_cbUpDown.getSelectedIndex() == 0) {
			voorkeur.setUpDown(true);
		} else {
			voorkeur.setUpDown(false);
		}
		voorkeur.setXmlFile(_txXMLFilePath.getText());
		voorkeur.setBeeldFile(_txPictureFilePath.getText());
		voorkeur.setAantalKettingDradenBinding(_textfieldsBinding[KETTING].getInt());
		voorkeur.setAantalInslagDradenBinding(_textfieldsBinding[INSLAG].getInt());
		voorkeur.setAantalSchachten(_textfieldsBinding[SCHACHTEN].getInt());
		voorkeur.setAantalTrappers(_textfieldsBinding[TRAPPERS].getInt());
		// The field holds threads per cm; getRoundedInt(10) gives the whole number stored as
		// threads per dm.
		voorkeur.setDradenPerDm(_textfieldsBinding[DRADEN_DM].getRoundedInt(10));
		voorkeur.setKleurKetting(_textfieldsBinding[KLEUR_KETTING].getBackground());
		voorkeur.setKleurInslag(_textfieldsBinding[KLEUR_INSLAG].getBackground());
		voorkeur.setDoorhalingUpDown(_chSchachtBovenOnder.isSelected());
		voorkeur.setZoomBinding((Zoom) _cbZoomBinding.getSelectedItem());
		voorkeur.setDrawMode((DrawMode) _cbTekenmode.getSelectedItem());
		voorkeur.setAantalKettingDradenKaart(_textfieldsKaart[KETTING].getInt());
		voorkeur.setAantalInslagDradenKaart(_textfieldsKaart[INSLAG].getInt());
		voorkeur.setAantalKettingRapporten(_textfieldsKaart[KETTING_RAP].getInt());
		voorkeur.setAantalInslagRapporten(_textfieldsKaart[INSLAG_RAP].getInt());
		voorkeur.setZoomKaart((Zoom) _cbZoomKaart.getSelectedItem());
		voorkeur.setAantalKettingDradenRapport(_textfieldsRapport[KETTING].getInt());
		voorkeur.setAantalInslagDradenRapport(_textfieldsRapport[INSLAG].getInt());
		voorkeur.setZoomRapport((Zoom)_cbZoomRapport.getSelectedItem());

		return voorkeur;
	}

	/**
	 * KETTING and INSLAG index all three field arrays; SCHACHTEN and TRAPPERS are only used in the
	 * binding array.
	 */
	private static final int KETTING = 0, INSLAG = 1, SCHACHTEN = 2, TRAPPERS = 3;
	/**
	 * Reuses slots 2 and 3 for the kaart array, where they hold the warp and weft repeat counts.
	 */
	private static final int KETTING_RAP = 2, INSLAG_RAP = 3;
	private static final int DRADEN_DM = 4;
	/**
	 * Slots for the two colour fields in the binding array.
	 */
	private static final int KLEUR_KETTING = 6, KLEUR_INSLAG = 7;

}
