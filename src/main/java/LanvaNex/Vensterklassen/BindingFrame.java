/*
 * Runs an internal window for editing a weave draft: it connects menus, toolbar toggle groups and
 * listeners to a Binding model (held in the inherited dataWeave field) that a BindingGridPanel
 * draws. The constructor creates the model, panel and drawing overlay first, then the UI, then
 * applies the preferred draw mode and draws, and creates the info dialogs last. Most user actions
 * pass through BindingMenuListener, which for most items records an undo entry on undoList before
 * changing the Binding, then redraws through tekenBinding or tekenBindingVolgensTekenmode.
 * EnableMenuListener recomputes which items are enabled each time one of the listened menus opens,
 * using the current _drawMode and the grid selection. _drawMode, _viewMode and _tekening are
 * shared state read by nearly every handler.
 */
package LanvaNex.Vensterklassen;

import LanvaNex.Basisklassen.Binding;
import LanvaNex.Basisklassen.Draad;
import LanvaNex.Basisklassen.DradenPalet;
import LanvaNex.Basisklassen.DrawMode;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Basisklassen.Tekening;
import LanvaNex.Basisklassen.TekeningInfo;
import LanvaNex.Basisklassen.Verbinding;
import LanvaNex.Basisklassen.ViewMode;
import LanvaNex.Basisklassen.Volgorde;
import LanvaNex.Basisklassen.Voorbeeld;
import LanvaNex.Basisklassen.Zoom;
import LanvaNex.Hulpklassen.BindingUndoList;
import LanvaNex.Hulpklassen.ColorButton;
import LanvaNex.Hulpklassen.DoubleButtonGroup;
import LanvaNex.Hulpklassen.Edit;
import LanvaNex.Hulpklassen.MAM;
import LanvaNex.Hulpklassen.MyAction;
import LanvaNex.Hulpklassen.MyMenu;
import LanvaNex.Hulpklassen.WIFImportExport;
import LanvaNex.Kaartklassen.KaartFrame;
import LanvaNex.Messages2;
import LanvaNex.Panelklassen.BindingGridPanel;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Builds on InternFrame, whose fields undoList, dataWeave, gridPanel, currentZoom and the toolbars
 * are used throughout; the casts to Binding and BindingGridPanel rely on the constructor filling
 * those fields with these types.
 */
public class BindingFrame extends InternFrame {
	
	// subMenu's
	private MyMenu						_bindingMenu,
										_doorhalingMenu, _betrappingMenu,
										_aanbindingMenu,
										_tekenMenu,
										_weefMenu,
										_patroonMenu;
	
	// menu-items
	private JMenuItem 					_miVoorbeeld,  //File menu
										_miExportWIF,
										_miPasteSpec,  // edit-menu
										_miDoorhInfo, _miViewInfo, _miChooseThread, // data- en grid-menu
										_miAddEchoWarp,  _miAddEchoWeft, _miColorWarpToWeft, _miColorWeftToWarp, _miTurnColorWarp, _miTurnColorWeft,  // grid-menu
										_miDrawBinding,
										_miDrawDoorhBetrap, _miDeleteDoorhBetrap, _miDrawDoorh, _miDrawBetrap, _miDrawAanb,
										_miBetrToDoorh, _miTurnDoorh, _miSwitchShaftNums, _miSwitchAllShafts, _miSwitch2Shafts, _miAddShaftsBefore, _miAddShaftsAfter, _miDeleteShafts, // doorh_menu
										_miDoorhToBetrap, _miBetrapInvers, _miBetrapTopDown, _miSwitchAllTrap, _miSwitch2Trap, _miAddTrapRight, _miAddTrapLeft, _miDeleteTrap, // betrap_menu
										_miMeervAanb, _miVasteAanb, _miOpgang, _miNeergang,  // aanb_menu
										_miEditLines, _miFormatLines, _miDeleteAllLines,  // tekenen_menu
										_miStartWeave, _miPauseWeave, _miFastWeave,  _miSlowWeave, _miRedrawPatroon, _miClearPatroon, _miClearPatroonDraad, _miClearPatroonBetrapping, _miCopyPatroon, 
	_miWisselEvenInslagen, _miWisselOnevenInslagen, _miWisselAlleInslagen, _miAantalTrappers;
	
	// actielisteners
	private AbstractAction 				_viewPoint, _viewColor, _viewDensity, _viewWeave, _viewReverse;
	/**
	 * The six draw-mode actions; setDrawModeActionsEnabled toggles only auto, forms and
	 * simulation, so hand, jacquard and selectie stay clickable.
	 */
	private AbstractAction 				_drawAuto, _drawHand, _drawSimulation, _drawForms, _drawJacquard, _drawSelectie;
	/**
	 * Keeps the five view items in the Beeld menu and on _toolBarView in step, addressed by the
	 * indices 0 to 4 used in initializeViewModeMenu.
	 */
	private DoubleButtonGroup 			_viewModeButtonGroup;
	/**
	 * Shares _toolBarView with the view group; its actions are registered at ordinal + 5 so they
	 * come after the five view entries.
	 */
	private DoubleButtonGroup 			_drawModeButtonGroup;
	
	// Weef en teken checkboxmenuItems
	private JCheckBoxMenuItem 			_cbPauzeNaInslag, _cbSchachtwerking, _cbWisselEvenInslagen, _cbContramarsString;
	
	// menulisteners
	private ActionListener				_menuListener;
	/**
	 * One instance is attached to every listened menu and tells them apart by comparing the event
	 * source.
	 */
	private MenuListener 				_enableMenuListener;
	
	// Dialogen
	private RasterInfoDialog 			_rasterInfoDialog; 		
	/**
	 * Created in the constructor and reused for every opening; only _paletDialog is created lazily
	 * on first use.
	 */
	private DoorhalingInfoDialog		_doorhalingsInfoDialog;	
	/**
	 * Null until the colour dialog is first requested, then kept for later openings.
	 */
	private PaletDialog 				_paletDialog;
	private BeeldInfoDialog 			_beeldInfoDialog;
	/**
	 * Used both for editing the current drawing and for its format data, through two different
	 * show methods.
	 */
	private TekeningInfoDialog 			_tekeningInfoDialog;
	
	// Beeld en tekeningmode
	private ViewMode 					_viewMode;
	/**
	 * Null until the constructor calls setDrawMode; setDrawMode reads the old value before
	 * replacing it, so the first call sees null.
	 */
	private DrawMode 					_drawMode;

	/**
	 * Holds the extra drawings (lines, forms, text) laid over the grid; it is replaced as a whole
	 * by setTekening, for example when a frame is cloned.
	 */
	private Tekening					_tekening;

	// Relatie met kaartFrame
	private KaartFrame					_kaartFrame;

	public String 						kaartFrameTitle = "";



/**
 * A null palette is allowed: setDradenPalet then builds a default one with the standard threads.
 */
public BindingFrame(DradenPalet palet) {
	
	super("Bindingstekening");
	// Must be set before any UI action can call addUndo; setParent links the list back to this
	// frame.
	undoList		= new BindingUndoList(); //vervangt de lege undolist
	undoList.setParent(this);
	
	// Both objects must exist before initializeFrame and initializeViewModeMenu, which read the
	// current drawing form and the current view mode.
	_tekening 		= new Tekening();
	_viewMode		= new ViewMode();

	// Model first, then the panel that draws it; both go into inherited fields that later code
	// casts back to Binding and BindingGridPanel.
	dataWeave 		= new Binding(this, false);
	gridPanel 		= new BindingGridPanel(this);
	// Current and previous zoom both start at the stored preference, so the first draw uses that
	// zoom.
	currentZoom		= HoofdFrame.voorkeur.getZoomBinding();
	previousZoom	= HoofdFrame.voorkeur.getZoomBinding();

	// Created before the initialize calls because every menu item added there registers this
	// listener.
	_menuListener 	= new BindingMenuListener();
	
	// UI
	initializeInternFrame(); 		// UI
	// Must come before initializeFrame, whose first step redrawSpecificPalet loops over
	// specificPalet.
	setDradenPalet(palet);			// UI
	_toolBarStandardPalet.setToolTipText(Messages2.getString("BindingFrame.toolbarStandardPalet"));
	// Creates the menus and _miPasteSpec, which enableEditMenuItems below depends on.
	initializeFrame(); 				// UI
	// Creates _toolBarView, which initializeDrawModeMenu uses for its own buttons, so this call
	// must come before the next one.
	initializeViewModeMenu(); 		// UI
	initializeDrawModeMenu(); 		// UI
	// Needs _miPasteSpec, so it runs after initializeFrame.
	enableEditMenuItems(); 			// UI
	
	// Needs the three mode menus and both button groups, so it follows all initialize calls;
	// because _drawMode is still null here, the analysis step in setDrawMode is skipped.
	setDrawMode(HoofdFrame.voorkeur.getDrawMode()); 	
	getJMenuBar().requestFocus();
	// Lays out the frame before the first draw so the panel has its size.
	pack();

	// First full draw at the preferred zoom.
	gridPanel.draw(currentZoom, true);

	// dialogen voorbereiden
	_rasterInfoDialog		= new RasterInfoDialog(this); 			
	// The dialogs are made now and only shown later from menu handlers, each at a fixed position.
	_rasterInfoDialog.setLocation(200,200);
	_doorhalingsInfoDialog  = new DoorhalingInfoDialog(this);
	_doorhalingsInfoDialog.setLocation(200,200);
	_beeldInfoDialog 		= new BeeldInfoDialog(this);
	_beeldInfoDialog.setLocation(200,200);		
	_tekeningInfoDialog 	= new TekeningInfoDialog(this);
	_tekeningInfoDialog.setLocation(200,200);		
}

/**
 * Builds the frame's own menus and adds items to the inherited Bestand, Bewerk and Grid menus;
 * each item is wired to _menuListener, and each menu to _enableMenuListener.
 */
private void initializeFrame(){
	// Fills the palette toolbar with the threads of specificPalet before any menu exists.
	redrawSpecificPalet();
		
	// Menu
	_bindingMenu 			= new MyMenu("Binding");
	// The four top-level menus get mnemonics and tooltips; the three submenus end up nested in
	// _bindingMenu.
	_tekenMenu				= new MyMenu("Tekenen");
	_weefMenu				= new MyMenu("Weven");
	_patroonMenu			= new MyMenu("Patroonselecties");
	_doorhalingMenu 		= new MyMenu("Doorhaling");
	_betrappingMenu 		= new MyMenu("Betrapping");
	_aanbindingMenu 		= new MyMenu("Aanbinding");

	_bindingMenu.setMnemonic('N');
	_tekenMenu.setMnemonic('T');
	_weefMenu.setMnemonic('V');
	_patroonMenu.setMnemonic('P');

	_doorhalingMenu.setMnemonic('D');
	_betrappingMenu.setMnemonic('B');	
	_aanbindingMenu.setMnemonic('A');
	
	_bindingMenu.setToolTipText("Binding, doorhaling, betrapping, aanbinding tekenen");
	_tekenMenu.setToolTipText("Tekst, lijnen of vlakken tekenen");
	_weefMenu.setToolTipText("Weef geselecteerde inslagen");
	_patroonMenu.setToolTipText("Verwijder patroonlat selecties");
			
	//	add MenuListeners
	_enableMenuListener = new EnableMenuListener();
	// The Beeld menu shares the listener with the frame's own menus; menuSelected has no branch
	// for it.
	getBeeldMenu().addMenuListener(_enableMenuListener);
	_bindingMenu.addMenuListener(_enableMenuListener);
	_tekenMenu.addMenuListener(_enableMenuListener);
	_weefMenu.addMenuListener(_enableMenuListener);
	_patroonMenu.addMenuListener(_enableMenuListener);
	_doorhalingMenu.addMenuListener(_enableMenuListener);
	_betrappingMenu.addMenuListener(_enableMenuListener);
	_aanbindingMenu.addMenuListener(_enableMenuListener);

	// Fill Menu

	getBestandMenu().addMenuItemAt(1, _miVoorbeeld = new JMenuItem(), "&Open een voorbeeld", "control shift O ", _menuListener, "Voorbeelden van basisbindingen");
	getBestandMenu().addMenuItemAt(4, _miExportWIF = new JMenuItem(), "Exporteer als &WIF", null, _menuListener, "Exporteer de bindingstekening als WIF");

	// Whether this item is usable is decided in enableEditMenuItems from the selected part and the
	// copied selection.
	getBewerkMenu().addMenuItemAt(5, _miPasteSpec = new JMenuItem(), "Plakken &speciaal", "control shift V", _menuListener, "Plak ruitjes, bestaande ruitjes worden niet overschreven");

	// The echo items sit at grid-menu positions 5 and 6; the colour items below are appended at
	// the end.
	getGridMenu().addMenuItemAt(5, _miAddEchoWarp = new JMenuItem(), "Voeg echo-kettingdraden toe", null, _menuListener, "");
	getGridMenu().addMenuItemAt(6, _miAddEchoWeft = new JMenuItem(), "Voeg echo-inslagdraden toe", null, _menuListener, "");
	getGridMenu().addMenuItem(_miChooseThread = new JMenuItem(), "Kies &draad en kleur", _menuListener);
	getGridMenu().addMenuItem(_miColorWarpToWeft = new JMenuItem(), "Kleurvolgorde ketting &naar inslag", _menuListener);
	getGridMenu().addMenuItem(_miColorWeftToWarp = new JMenuItem(), "Kleurvolgorde inslag n&aar ketting", _menuListener);
	getGridMenu().addMenuItem(_miTurnColorWarp = new JMenuItem(), "Kleurvolgorde ketting &omdraaien", _menuListener);
	getGridMenu().addMenuItem(_miTurnColorWeft = new JMenuItem(), "Kleurvolgorde inslag o&mdraaien", _menuListener);

	// Whether these items are enabled depends on the draw mode and is set in EnableMenuListener
	// when the menu opens.
	_bindingMenu.addMenuItem(_miDrawBinding = new JMenuItem(), "&Teken binding", "control B", _menuListener);
	_bindingMenu.addMenuItem(_miDrawDoorhBetrap = new JMenuItem(), "T&eken doorhaling en betrapping", _menuListener);
	_bindingMenu.addMenuItem(_miDeleteDoorhBetrap = new JMenuItem(), "&Wis doorhaling en betrapping", _menuListener);
	_bindingMenu.addMenuItem(_miDrawDoorh = new JMenuItem(), "&Doorhaling tekenen", _menuListener);
	_bindingMenu.addMenuItem(_miDrawBetrap = new JMenuItem(), "&Betrapping tekenen", _menuListener);
	_bindingMenu.addMenuItem(_miDrawAanb = new JMenuItem(), "&Vaste aanbinding tekenen", _menuListener);
	_bindingMenu.addSeparator();

	_doorhalingMenu.addMenuItem(_miBetrToDoorh = new JMenuItem(), "&Doorhaling als betrapping", _menuListener);
	_doorhalingMenu.addMenuItem(_miTurnDoorh = new JMenuItem(), "&Keer doorhaling om", _menuListener);
	_doorhalingMenu.addMenuItem(_miSwitchShaftNums = new JMenuItem(), "Schachtnummers &omwisselen", _menuListener);
	_doorhalingMenu.addMenuItem(_miSwitchAllShafts = new JMenuItem(), "&Wissel alle schachten om", _menuListener);
	_doorhalingMenu.addMenuItem(_miSwitch2Shafts = new JMenuItem(), "Wissel 2 &schachten om", _menuListener);
	_doorhalingMenu.addMenuItem(_miAddShaftsBefore = new JMenuItem(), "Invoegen schacht(en) &voor", _menuListener);
	_doorhalingMenu.addMenuItem(_miAddShaftsAfter = new JMenuItem(), "Invoegen schacht(en) &na", _menuListener);
	_doorhalingMenu.addMenuItem(_miDeleteShafts = new JMenuItem(), "V&erwijderen schachten", _menuListener);
	// The doorhaling, betrapping and aanbinding submenus are nested inside _bindingMenu, after its
	// separator.
	_bindingMenu.add(_doorhalingMenu);


	_betrappingMenu.addMenuItem(_miDoorhToBetrap = new JMenuItem(), "&Betrapping als doorhaling", _menuListener);
	_betrappingMenu.addMenuItem(_miBetrapTopDown = new JMenuItem(), "&Keer betrapping om", _menuListener);
	_betrappingMenu.addMenuItem(_miBetrapInvers = new JMenuItem(), "&Negatief betrapping", _menuListener);
	_betrappingMenu.addMenuItem(_miSwitchAllTrap = new JMenuItem(), "&Wissel alle trappers om", _menuListener);
	_betrappingMenu.addMenuItem(_miSwitch2Trap = new JMenuItem(), "Wissel 2 &trappers om", _menuListener);
	_betrappingMenu.addMenuItem(_miAddTrapLeft = new JMenuItem(), "Invoegen trapper(s) &links", _menuListener);
	_betrappingMenu.addMenuItem(_miAddTrapRight = new JMenuItem(), "Invoegen trapper(s) &rechts", _menuListener);
	_betrappingMenu.addMenuItem(_miDeleteTrap= new JMenuItem(), "V&erwijderen trappers", _menuListener);
	_bindingMenu.add(_betrappingMenu);


	_aanbindingMenu.addMenuItem(_miMeervAanb = new JMenuItem(), "Wissel naar &meervoudige aanbinding", _menuListener);
	_aanbindingMenu.addMenuItem(_miVasteAanb = new JMenuItem(), "Wissel naar &vaste aanbinding", _menuListener);
	_aanbindingMenu.addMenuItem(_miOpgang = new JMenuItem(), "Wissel naar &opgang", _menuListener);
	_aanbindingMenu.addMenuItem(_miNeergang = new JMenuItem(), "Wissel naar &neergang", _menuListener);
	_bindingMenu.add(_aanbindingMenu);

	// One radio item per drawing form, all in one ButtonGroup so only one is selected; the item
	// whose form equals the current TekeningInfo's form starts selected, and each has its own
	// listener holding its form.
	DrawMode[] formList = DrawMode.getDrawFormValues();
	ButtonGroup group = new ButtonGroup();
	for(DrawMode tekenmode : formList){
		_tekenMenu.addRadioButtonMenuItem(new JRadioButtonMenuItem(), tekenmode.toStringWithAmpersand(), new TekenvormMenuListener(tekenmode),  group, tekenmode == _tekening.getCurrentTekeningInfo().getTekenVorm());
	}
	// Inserted at index 10 of the drawing menu and preset from _tekening; clicking it is handled
	// in BindingMenuListener.
	_tekenMenu.addCheckBoxMenuItem(10, _cbContramarsString = new JCheckBoxMenuItem(), DrawMode.CONTRAMARS_STRING.toString(), null, _menuListener, _tekening.hasContramars());
	
	_tekenMenu.addSeparator();

	_tekenMenu.addMenuItem(_miEditLines = new JMenuItem(), "&Bewerk selectie", _menuListener);
	_tekenMenu.addMenuItem(_miFormatLines = new JMenuItem(), "Teken&opmaak", _menuListener);
	_tekenMenu.addMenuItem(_miDeleteAllLines = new JMenuItem(), DrawMode.DELETE.toStringWithAmpersand(), _menuListener);

	// The text of this item switches between "Start weven" and "Stop weven", and
	// BindingMenuListener dispatches on that text rather than on the item itself.
	_weefMenu.addMenuItem( _miStartWeave = new JMenuItem(), "Start &weven", "alt RIGHT", _menuListener);
	_weefMenu.addMenuItem( _miSlowWeave = new JMenuItem(), "&Trager weven", "alt DOWN", _menuListener);
	_weefMenu.addMenuItem( _miFastWeave = new JMenuItem(), "&Sneller weven", "alt UP",  _menuListener);
	_weefMenu.addMenuItem( _miPauseWeave = new JMenuItem(), "&Pauze", "alt LEFT", _menuListener);
	// Both checkboxes are only read when weaving starts: pausing after each weft starts off,
	// showing the shaft action starts on.
	_weefMenu.addCheckBoxMenuItem(-1, _cbPauzeNaInslag = new JCheckBoxMenuItem(), "Steeds pau&zeren", null, _menuListener, false);
	_weefMenu.addCheckBoxMenuItem(-1, _cbSchachtwerking = new JCheckBoxMenuItem(), "Sch&achtwerking tonen", null, _menuListener, true);

	// These items are enabled only in selectie mode; several of them also need a weft-direction
	// selection (see EnableMenuListener).
	_patroonMenu.addMenuItem(_miRedrawPatroon= new JMenuItem(), "Herteken de patroonselecties", _menuListener);
	_patroonMenu.addMenuItem(_miClearPatroonDraad= new JMenuItem(), "Wis de geselecteerde patroonselecties", _menuListener);
	_patroonMenu.addMenuItem(_miClearPatroon= new JMenuItem(), "Wis alle patroonselecties", _menuListener);
	_patroonMenu.addMenuItem(_miClearPatroonBetrapping= new JMenuItem(), "Verwijder de patroonwerking volledig", _menuListener);
	_patroonMenu.addMenuItem(_miAantalTrappers= new JMenuItem(), "Wijzig het aantal trappers", _menuListener);
	_patroonMenu.addMenuItem(_miCopyPatroon= new JMenuItem(), "Kopieer de patroonlatten naar boven", _menuListener);
	_patroonMenu.addMenuItem( _miWisselEvenInslagen = new JMenuItem(), "Omgekeerde selecties voor even inslagen", _menuListener);
	_patroonMenu.addMenuItem( _miWisselOnevenInslagen = new JMenuItem(), "Omgekeerde selecties voor oneven inslagen", _menuListener);
	_patroonMenu.addMenuItem( _miWisselAlleInslagen = new JMenuItem(), "Omgekeerde selecties voor alle inslagen", _menuListener);
	// This checkbox is overwritten from the pattern's own state each time the menu opens.
	_patroonMenu.addCheckBoxMenuItem(-1, _cbWisselEvenInslagen = new JCheckBoxMenuItem(), "Omgekeerde selecties voor even inslagen", null, _menuListener, true);

	// Add Menu to MenuBar
	getMenuBar().add(_bindingMenu);
	getMenuBar().add(_tekenMenu);
	getMenuBar().add(_weefMenu);
	getMenuBar().add(_patroonMenu);
	_patroonMenu.setVisible(true);
	// Hint shown on the left of the status bar until a draw mode sets its own text.
	setStatusTextLinks("Nieuwe tekening: Bestand -> Open een voorbeeld         ");
}

/**
 * Makes one listener per Zoom level; choosing it makes that zoom current, redraws, and greys out
 * zoom-in at Z1200 and zoom-out at Z50, the two limits.
 */
public class BeeldMenuListener implements ActionListener{
	private Zoom _zoom;
	
	public BeeldMenuListener(Zoom zoom){
		_zoom = zoom;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		currentZoom = _zoom;
		gridPanel.draw(_zoom, true, false);
		if(currentZoom == Zoom.Z1200) _miZoomIn.setEnabled(false);
		else _miZoomIn.setEnabled(true);
		if(currentZoom == Zoom.Z50) _miZoomUit.setEnabled(false);
		else _miZoomUit.setEnabled(true);
	}
	
}

// viewmode: 0 = punten, 1 = kleur, 2 = weefsel, 3 = dichtheid, 4 = onderzijde
public void setSpecificViewMode(int viewmode) {
	// Only the four listed view constants change _viewMode; any other value leaves it as it is but
	// is still passed to the button group, and the redraw keeps the binding and rebuilds the grid.
	if (viewmode == ViewMode.VIEW_POINTS) _viewMode.setViewPoints();
	else if (viewmode == ViewMode.VIEW_COLOR) _viewMode.setViewColor();
	else if (viewmode == ViewMode.VIEW_DENSITY) _viewMode.setViewDensity();
	else if (viewmode == ViewMode.VIEW_WEAVE) _viewMode.setViewWeave();
	_viewModeButtonGroup.selectToggleButton(viewmode);       // на панельке кнопки
	tekenBindingVolgensTekenmode(false, true);
}

/**
 * Replaces the whole ViewMode object and gives the same instance to the panel; a specific mode of
 * -1 means none of the radio buttons applies, so the selection is cleared.
 */
public void setViewMode(ViewMode viewMode){
	int mode = viewMode.getSpecificViewMode();
	if (mode == -1) _viewModeButtonGroup.clearSelection();
	else _viewModeButtonGroup.selectToggleButton(mode);
	_viewMode	= viewMode;
	((BindingGridPanel) gridPanel).setViewMode(viewMode);	
	tekenBindingVolgensTekenmode(false, true);
}

/**
 * This method is called from the Button "ViewPoint reverse"
 */
public void toggleViewModeReverse(){
	// The underside flag belongs to the Binding, not to the ViewMode; the second argument sets the
	// reverse checkbox to the new state, and no redraw happens here, so callers redraw themselves.
	Binding binding = ((Binding)dataWeave);
	boolean onderzijde = !binding.isOnderzijde();
	binding.setOnderzijde(onderzijde);
	_viewModeButtonGroup.selectToggleButton(ViewMode.VIEW_REVERSE, onderzijde); // op toolbar       			
} 

/**
 * Builds the toolbar and the view-mode group that links the Beeld menu with that toolbar.
 */
private void initializeViewModeMenu(){
	_toolBarView = new JToolBar("Opmaak en tekenmode");
	_viewModeButtonGroup = new DoubleButtonGroup(this, getBeeldMenu(), _toolBarView);
	
	// Runs only when the mode really changes; the undo entry is taken from the ViewMode before it
	// is changed, so undo brings back the previous view, and then button and drawing are brought
	// in line.
	_viewPoint	= new MyAction(ViewMode.getMenuName(ViewMode.VIEW_POINTS), "viewpoint", null, ViewMode.getToolTipText(ViewMode.VIEW_POINTS))
		{public void actionPerformed(ActionEvent e) {
		if (_viewMode.getSpecificViewMode() != ViewMode.VIEW_POINTS) {
			undoList.addUndo(_viewMode.getEdit());
			_viewMode.setViewPoints();
			
			_viewModeButtonGroup.selectToggleButton(ViewMode.VIEW_POINTS);
			tekenBindingVolgensTekenmode(false, true);
			}
			}};
		
	// The radio indices 0 to 3 follow the numbering noted above setSpecificViewMode, so
	// selectToggleButton with a mode constant reaches the matching button.
	_viewModeButtonGroup.addRadioButtonAction(_viewPoint, 0);
			
	_viewColor	= new MyAction(ViewMode.getMenuName(ViewMode.VIEW_COLOR), "viewcolor", null, ViewMode.getToolTipText(ViewMode.VIEW_COLOR))
		{public void actionPerformed(ActionEvent e) {
		if (_viewMode.getSpecificViewMode() != ViewMode.VIEW_COLOR) {
			undoList.addUndo(_viewMode.getEdit());
			_viewMode.setViewColor();
			_viewModeButtonGroup.selectToggleButton(ViewMode.VIEW_COLOR);
			tekenBindingVolgensTekenmode(false, true);
			}
			}};
				
	_viewModeButtonGroup.addRadioButtonAction(_viewColor, 1);
	
	_viewWeave	= new MyAction(ViewMode.getMenuName(ViewMode.VIEW_WEAVE), "viewweave", null, ViewMode.getToolTipText(ViewMode.VIEW_WEAVE))
		{public void actionPerformed(ActionEvent e) {
		if (_viewMode.getSpecificViewMode() != ViewMode.VIEW_WEAVE) {
			undoList.addUndo(_viewMode.getEdit());
			_viewMode.setViewWeave();
			_viewModeButtonGroup.selectToggleButton(ViewMode.VIEW_WEAVE);
			tekenBindingVolgensTekenmode(false, true);
			}
			}};
				
	_viewModeButtonGroup.addRadioButtonAction(_viewWeave, 2);
			
	_viewDensity	= new MyAction(ViewMode.getMenuName(ViewMode.VIEW_DENSITY), "viewdensity", null, ViewMode.getToolTipText(ViewMode.VIEW_DENSITY))
		{public void actionPerformed(ActionEvent e) {
		if (_viewMode.getSpecificViewMode() != ViewMode.VIEW_DENSITY) {
			undoList.addUndo(_viewMode.getEdit());
			_viewMode.setViewDensity();
			_viewModeButtonGroup.selectToggleButton(ViewMode.VIEW_DENSITY);
			tekenBindingVolgensTekenmode(false, true);
			}
			}};
				
	_viewModeButtonGroup.addRadioButtonAction(_viewDensity, 3);
	
	// A checkbox rather than a radio button: each click records VIEW_REVERSE, flips the underside
	// and redraws only the binding part.
	_viewReverse 	= new MyAction(ViewMode.getMenuName(ViewMode.VIEW_REVERSE), "viewreverse", null, ViewMode.getToolTipText(ViewMode.VIEW_REVERSE))
						{public void actionPerformed(ActionEvent e) {
						undoList.addUndo(Edit.VIEW_REVERSE);
						toggleViewModeReverse();
						tekenBindingVolgensTekenmode(false, false, Selectie.BINDING);}
						};
	
	_viewModeButtonGroup.addCheckboxAction(_viewReverse, 4);
	
	// Preselects the button of the mode _viewMode was created with.
	_viewModeButtonGroup.selectToggleButton(_viewMode.getSpecificViewMode());
	
	_toolBarView.addSeparator();
	// A separator at position 5 of the Beeld menu, after the five view entries.
	getBeeldMenu().add(new JSeparator(), 5);
	
	_viewModeButtonGroup.addToToolbarPanel(getToolbarMenu(), toolBarPanel, true);

	// _drawMode is still null here, and null differs from DRAW_SIMULATION, so all four view
	// actions start enabled.
	enableViewMenuItems();
	
}

/**
 * Always set the mode and its toolbar button together; every branch redraws without recomputing
 * the binding, except DRAW_AUTO, which goes through tekenBinding.
 */
public void setDrawMode(DrawMode drawmode) {
	String extraText = "";
	//always set both mode and selectedToggleButton at once
	boolean analyse = false; // alleen analyseren als we uit de handmode zonder patroon komen
	// Read from the old mode before it is replaced: e.g. going from hand mode without a pattern to
	// simulation re-derives doorhaling, betrapping and aanbinding, while the same change with a
	// pattern present does not.
	if (_drawMode == DrawMode.DRAW_HAND && !getBinding().hasPatroon()){
		analyse = true;
	}
	_drawMode = drawmode;
	// Stops a running weave on every mode change, so leaving simulation cannot leave its timer
	// running.
	stopWeven();
	if (drawmode == DrawMode.DRAW_AUTO) {
		_viewMode.resetTekeningenOverrule();
		stopWeven();
		// Auto mode recomputes the binding from its parts before drawing.
		tekenBinding();
		gridPanel.setCursor(Cursor.getDefaultCursor());
	}	else if (drawmode == DrawMode.DRAW_HAND) {
		_viewMode.resetTekeningenOverrule();
		// True enables the auto, forms and simulation actions; jacquard below disables them, so
		// from jacquard only hand, jacquard and selectie stay reachable until hand mode turns them
		// back on.
		setDrawModeActionsEnabled(true);
		gridPanel.draw(null, true, false);
		gridPanel.setCursor(Cursor.getDefaultCursor());
	}	else if (drawmode == DrawMode.DRAW_JACQUARD) {
		_viewMode.resetTekeningenOverrule();
		setDrawModeActionsEnabled(false);
		gridPanel.draw(null, true, false); 	// onderdelen binding veranderden niet
		gridPanel.setCursor(Cursor.getDefaultCursor());
	}	else if (drawmode == DrawMode.DRAW_FORMS) {
		// Forms mode turns the drawing overrule on and uses a crosshair; the current form's name
		// is passed into the left status text.
		_viewMode.setTekeningenOverrule(true); 
		gridPanel.draw(null, true, false);  // onderdelen binding veranderden niet
		gridPanel.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		extraText = _tekening.getCurrentTekeningInfo().getTekenVorm().toString();
	}	else if (drawmode == DrawMode.DRAW_SIMULATION) {
		_viewMode.resetTekeningenOverrule();
		
		// The overrule is reset and then set to false for simulation, unlike forms mode, which
		// sets it to true.
		_viewMode.setTekeningenOverrule(false); 
		
		((BindingGridPanel) gridPanel).initializeInslagdraadEnableArray();
		// Only when coming from hand mode without a pattern: warp threads are analysed first, then
		// weft threads, then a fixed tie-up is set.
		if (analyse) {
			((Binding)dataWeave).analyseKettingDraden();
			((Binding)dataWeave).analyseInslagDraden(null);
			((Binding)dataWeave).setAanbinding(Volgorde.AB_VAST, null);
		}
		gridPanel.draw(null, true, false); 
		gridPanel.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

	}	else if (drawmode == DrawMode.DRAW_SELECTIE) {
		((Binding)dataWeave).initializePatroon();
		gridPanel.draw(null, true, false);
		gridPanel.setCursor(Cursor.getDefaultCursor());
	}
	// Each of these three menus is enabled only in its own mode.
	_patroonMenu.setEnabled(drawmode == DrawMode.DRAW_SELECTIE);
	_weefMenu.setEnabled(drawmode == DrawMode.DRAW_SIMULATION);
	_tekenMenu.setEnabled(drawmode == DrawMode.DRAW_FORMS);
	_drawModeButtonGroup.selectToggleButton(drawmode.ordinal());
	enableViewMenuItems(); // set viewMenu-items
	// Centre and left status texts come from the new mode.
	setStatusTextCenter(drawmode.getStatusTextCenter());
	setStatusTextLinks(drawmode.getStatusTextLeft(extraText));
}

	@Override
	protected void showColorDataDialog() {
		// The undo entry is recorded before the dialog opens, so it holds the palette as it was
		// before any change made there.
		undoList.addUndo(Edit.DRADENPALET);
		// Made on first use and kept; it is reloaded with the current selection each time it
		// opens.
		if (_paletDialog == null) {
			_paletDialog = new PaletDialog(this);
			_paletDialog.setLocation(100,100);
		}
		_paletDialog.importDialogValues(gridPanel.getSelectie());
		_paletDialog.setVisible(true);
	}

	@Override
	protected void showGridDataDialog() {
		// As with the palette, the whole binding is saved for undo before the raster dialog can
		// change it.
		undoList.addUndo(Edit.BINDING);
		_rasterInfoDialog.importDialogValues();
		_rasterInfoDialog.setVisible(true);
	}

	@Override
	protected String getGridDataTooltip() {
		return Messages2.getString("BindingFrame.gridTooltip");
	}

	@Override
	protected void initializeDataMenu() {
		// The base data menu is built first and the two binding-specific items are appended after
		// it.
		super.initializeDataMenu();
		getDataMenu().addMenuItem(_miDoorhInfo = new JMenuItem(), "Gegevens voor doorha&ling en betrapping", "control L", _menuListener, "Kies een doorhaling, betrapping en aanbinding");
		getDataMenu().addMenuItem(_miViewInfo = new JMenuItem(), "Geg&evens voor het tekenen van de binding", "control E", _menuListener, "Kies welke delen van de binding worden getekend, en op welke manier");
		getDataMenu().add(new JSeparator());
	}

	// de tekenmode-knoppen staan 5 plaatsen na de beeldknoppen
	private void initializeDrawModeMenu(){
		// Registered on the Data menu but placed on the same _toolBarView as the view buttons,
		// which is why initializeViewModeMenu must run first.
		_drawModeButtonGroup = new DoubleButtonGroup(this, getDataMenu(), _toolBarView);
		
		// Auto mode records the distinct DRAWMODE_AUTO undo type; the other modes record DRAWMODE,
		// and each only when the mode really changes.
		_drawAuto = new MyAction(DrawMode.DRAW_AUTO.toString(), "drawauto", null, DrawMode.DRAW_AUTO.getTooltip())
			{public void actionPerformed(ActionEvent e) {
			if (getDrawMode() != DrawMode.DRAW_AUTO) {
				undoList.addUndo(Edit.DRAWMODE_AUTO);
				setDrawMode(DrawMode.DRAW_AUTO);
				}
				}};
		_drawModeButtonGroup.addRadioButtonAction(_drawAuto, DrawMode.DRAW_AUTO.ordinal() + 5);
		
		_drawHand = new MyAction(DrawMode.DRAW_HAND.toString(), "drawhand", null, DrawMode.DRAW_HAND.getTooltip())
			{public void actionPerformed(ActionEvent e) {
			if (getDrawMode() != DrawMode.DRAW_HAND) {
				undoList.addUndo(Edit.DRAWMODE);
				setDrawMode(DrawMode.DRAW_HAND);
				}
				}};
		_drawModeButtonGroup.addRadioButtonAction(_drawHand, DrawMode.DRAW_HAND.ordinal() + 5);
		
		_drawJacquard = new MyAction(DrawMode.DRAW_JACQUARD.toString(), "drawjacquard", null, DrawMode.DRAW_JACQUARD.getTooltip())
			{public void actionPerformed(ActionEvent e) {
			if (getDrawMode() != DrawMode.DRAW_JACQUARD) {
				undoList.addUndo(Edit.DRAWMODE);
				setDrawMode(DrawMode.DRAW_JACQUARD);
				}
				}};
		_drawModeButtonGroup.addRadioButtonAction(_drawJacquard, DrawMode.DRAW_JACQUARD.ordinal() + 5);
		
		_drawForms = new MyAction(DrawMode.DRAW_FORMS.toString(), "drawforms", null, DrawMode.DRAW_FORMS.getTooltip())
			{public void actionPerformed(ActionEvent e) {
			if (getDrawMode() != DrawMode.DRAW_FORMS) {
				undoList.addUndo(Edit.DRAWMODE);
				setDrawMode(DrawMode.DRAW_FORMS);
				}
				}};
		_drawModeButtonGroup.addRadioButtonAction(_drawForms, DrawMode.DRAW_FORMS.ordinal() + 5);
		
		_drawSimulation = new MyAction(DrawMode.DRAW_SIMULATION.toString(), "drawsimulation", null, DrawMode.DRAW_SIMULATION.getTooltip())
			{public void actionPerformed(ActionEvent e) {
			if (getDrawMode() != DrawMode.DRAW_SIMULATION) {
				undoList.addUndo(Edit.DRAWMODE);
				setDrawMode(DrawMode.DRAW_SIMULATION);
				}
				}};
		_drawModeButtonGroup.addRadioButtonAction(_drawSimulation, DrawMode.DRAW_SIMULATION.ordinal() + 5);
		
		_drawSelectie = new MyAction(DrawMode.DRAW_SELECTIE.toString(), "drawselectie", null, DrawMode.DRAW_SELECTIE.getTooltip())
			{public void actionPerformed(ActionEvent e) {
			if (getDrawMode() != DrawMode.DRAW_SELECTIE) {
				undoList.addUndo(Edit.DRAWMODE);
				setDrawMode(DrawMode.DRAW_SELECTIE);
				}
				}};
		_drawModeButtonGroup.addRadioButtonAction(_drawSelectie, DrawMode.DRAW_SELECTIE.ordinal() + 5);
		
		// Preselects the auto button; setDrawMode in the constructor then selects the preferred
		// mode.
		_drawModeButtonGroup.selectToggleButton(DrawMode.DRAW_AUTO.ordinal());
	}

	/**
	 * Called with true on entering hand mode and false on entering jacquard mode; other modes
	 * leave these three actions as they were.
	 */
	private void setDrawModeActionsEnabled(boolean jacquard){
		_drawAuto.setEnabled(jacquard);
		_drawForms.setEnabled(jacquard);
		_drawSimulation.setEnabled(jacquard);
	}
	
	/**
	 * Changes only the form stored in the current TekeningInfo: it records no undo and does not
	 * redraw, and the status text shows the new form at the next setDrawMode into forms mode.
	 */
	public class TekenvormMenuListener implements ActionListener{
		
		private DrawMode _tekenmode;
		public TekenvormMenuListener(DrawMode tekenmode){
			_tekenmode = tekenmode;
		}
		@Override
		public void actionPerformed(ActionEvent e) {
			_tekening.getCurrentTekeningInfo().setTekenVorm(_tekenmode);
		}
		
	}

	
	
	// Listeners

    public class BindingMenuListener implements ActionListener
	{
		/**
		 * Dispatches on the identity of the clicked item, except for start and stop of weaving,
		 * which are matched on the item's text.
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			Binding binding = (Binding)dataWeave;
			
		if (e.getSource() == _miVoorbeeld) {
			Voorbeeld[] voorbeelden = Voorbeeld.values();
				// The internal input dialog returns the chosen Voorbeeld, or null when cancelled,
				// in which case nothing is changed or recorded.
				Voorbeeld result = (Voorbeeld) JOptionPane.showInternalInputDialog(
						BindingFrame.this,
						"Kies een voorbeeld uit volgende bindingen",
						"Mogelijke voorbeelden", JOptionPane.PLAIN_MESSAGE, null, 
						voorbeelden, voorbeelden[0]
						);
	            if (result != null){
	    			// Undo is recorded before the example replaces the binding, and tekenBinding
	    			// then recomputes and redraws it.
	    			undoList.addUndo(Edit.BINDING);
	    			binding.setVoorbeeldBinding(result);
		    		setStatusTextLinks("Voorbeeld: " + result.toString());
			    	tekenBinding(); 
	            }
		} else if (e.getSource() == _miExportWIF) {
			WIFImportExport export = HoofdFrame.getWIFImportExport(true);
			// Only when a WIF helper is available and the export reports success is the save state
			// set through HoofdFrame.setSaveOk(false).
			if(export != null) if(export.exportFrame(BindingFrame.this,true) ) HoofdFrame.setSaveOk(false);
			
		} else if (e.getSource() == _miPasteSpec) {
			// The same three parts enableEditMenuItems accepts; other parts make the item do
			// nothing, and the undo entry is keyed by the part number itself.
			int part = gridPanel.getSelectiePart();
			if (	part == Selectie.BINDING ||
					part == Selectie.BETRAPPING ||
					part == Selectie.AANBINDING){
				undoList.addUndo(gridPanel.getSelectiePart());
				binding.pasteSpecialSelectie(HoofdFrame.getCopySelectie(), gridPanel.getSelectie());
				// After pasting, the selection is trimmed to the copied selection's extent and the
				// binding is redrawn without rebuilding the grid.
				gridPanel.trimSelectie(HoofdFrame.getCopySelectie());
				tekenBindingVolgensTekenmode(true, false);
			}

		} else if (e.getSource() == _miDrawBinding) {
			tekenBinding();
		}
		else if (e.getSource() == _miDoorhInfo) {
			// The binding is saved before the dialog opens, so anything it changes can be undone
			// as one step.
			undoList.addUndo(Edit.BINDING);
			_doorhalingsInfoDialog.importValues();
			_doorhalingsInfoDialog.setVisible(true);
		}	else if (e.getSource() == _miViewInfo) {
			undoList.addUndo(Edit.VIEW);
			_beeldInfoDialog.importDialogValues();
			_beeldInfoDialog.setVisible(true);
		} else if (e.getSource() == _miAddEchoWarp) {
			// Adding echo warp threads widens the grid, so undo is recorded as a vertical trim and
			// the whole grid is redrawn at the current zoom.
			undoList.addUndo(Edit.VERTICAL_TRIM);
			binding.addEchoWarp();
			gridPanel.draw(currentZoom, true);
		} else if (e.getSource() == _miAddEchoWeft) {
			// The weft counterpart, recorded as a horizontal trim.
			undoList.addUndo(Edit.HORIZONTAL_TRIM);
			binding.addEchoWeft();
			gridPanel.draw(currentZoom, true);
		} else if (e.getSource() == _miChooseThread) {
			// Same steps as showColorDataDialog: undo first, then create the dialog if needed and
			// load the current selection.
			undoList.addUndo(Edit.DRADENPALET);
			
			if (_paletDialog == null) { 	
				_paletDialog         = new PaletDialog(BindingFrame.this);    			
				_paletDialog.setLocation(100,100);
			}
		    _paletDialog.importDialogValues(gridPanel.getSelectie());
		    _paletDialog.setVisible(true);
		    
		} else if (e.getSource() == _miColorWarpToWeft) {
			// Warp colours are copied onto the weft, so the weft colour bar is what gets saved and
			// selected; the reverse item below saves the warp bar.
			undoList.addUndo(Edit.INSLAGKLEURBALK);
			binding.inslagAlsKetting();
			gridPanel.selectPart(Selectie.INSLAGKLEUR);
			tekenBindingVolgensTekenmode(false, false);
			
		} else if (e.getSource() == _miColorWeftToWarp) {
			undoList.addUndo(Edit.KETTINGKLEURBALK);
			binding.kettingAlsInslag();
			gridPanel.selectPart(Selectie.KETTINGKLEUR);
			tekenBindingVolgensTekenmode(false, false);
			
		} else if (e.getSource() == _miTurnColorWarp) {
			// Reversing a colour order saves and selects the bar being reversed before the redraw.
			undoList.addUndo(Edit.KETTINGKLEURBALK);
			binding.setKettingdraadOmkeer();
			gridPanel.selectPart(Selectie.KETTINGKLEUR);
			tekenBindingVolgensTekenmode(false, false);
			
		} else if (e.getSource() == _miTurnColorWeft) {
			undoList.addUndo(Edit.INSLAGKLEURBALK);
			binding.setInslagdraadOmkeer();
			gridPanel.selectPart(Selectie.INSLAGKLEUR);
			tekenBindingVolgensTekenmode(false, false);
			
		} else if (e.getSource() == _miBetrToDoorh) {
			// Each doorhaling operation selects the doorhaling part so the redraw with
			// updateBinding true starts from that part.
			undoList.addUndo(Edit.DOORHALING);
			binding.doorhalingAlsBetrapping();
			gridPanel.selectPart(Selectie.DOORHALING);
			tekenBindingVolgensTekenmode(true, false);
			
		} else if (e.getSource() == _miTurnDoorh) {
			undoList.addUndo(Edit.DOORHALING_OMKEER);
			binding.doorhalingOmkeer();
			gridPanel.selectPart(Selectie.DOORHALING);
			tekenBindingVolgensTekenmode(true, false);
			
		} else if (e.getSource() == _miSwitchAllShafts) {
			undoList.addUndo(Edit.SCHACHTEN_OMKEER);
			binding.schachtenOmkeer();
			gridPanel.selectPart(Selectie.DOORHALING);
			tekenBindingVolgensTekenmode(true, false);
		} else if (e.getSource() == _miSwitch2Shafts) {
			// Swapping two shafts works on the current selection, which EnableMenuListener
			// requires to cover at least two rows.
			undoList.addUndo(Edit.DOORHALING_AANBINDING);
			binding.schachtenOmkeer(gridPanel.getSelectie());
			gridPanel.selectPart(Selectie.DOORHALING);
			tekenBindingVolgensTekenmode(true, false);
			
		} else if (e.getSource() == _miSwitchShaftNums) {
			undoList.addUndo(Edit.WISSEL_SCHACHTNUMMERS);
			binding.wisselSchachtnummers();
			gridPanel.selectPart(Selectie.DOORHALING);
			tekenBindingVolgensTekenmode(true, false);
			
		} else if (e.getSource() == _miAddShaftsBefore) {
			undoList.addUndo(Edit.DOORHALING_AANBINDING);
			// The drawings are shifted by the origin-based selection so the overlay stays aligned
			// with the inserted shafts, and the grid is rebuilt because its size changed.
			binding.invoegenSchachten(gridPanel.getSelectie(), true);
			_tekening.addHorizontalSpace(gridPanel.getSelectieFromOrigin());
			tekenBindingVolgensTekenmode(false, true);
			
		} else if (e.getSource() == _miAddShaftsAfter) {
			undoList.addUndo(Edit.DOORHALING_AANBINDING);
			binding.invoegenSchachten(gridPanel.getSelectie(), false);
			_tekening.addHorizontalSpace(gridPanel.getSelectieFromOrigin());
			tekenBindingVolgensTekenmode(false, true);
			
		} else if (e.getSource() == _miDeleteShafts) {
			undoList.addUndo(Edit.DOORHALING_AANBINDING);
			binding.verwijderenSchachten(gridPanel.getSelectie());
			// After deleting shafts the old selection may point past the grid, so it is set to
			// undetermined and both binding and grid are updated.
			_tekening.removeHorizontalSpace(gridPanel.getSelectieFromOrigin());
			gridPanel.setSelectieOnbepaald();
			tekenBindingVolgensTekenmode(true, true);
			
		} else if (e.getSource() == _miDoorhToBetrap) {
			undoList.addUndo(Edit.BETRAPPING);
			binding.betrappingAlsDoorhaling();
			gridPanel.selectPart(Selectie.BETRAPPING);
			tekenBindingVolgensTekenmode(true, false);
			
		} else if (e.getSource() == _miBetrapTopDown) {
			undoList.addUndo(Edit.BETRAPPING_TOPDOWN);
			// In selectie mode the betrapping operations select the BETRAPPING2 part; in other
			// modes they select BETRAPPING.
			binding.setBetrappingTopDown(getSelectie());
			if (_drawMode == DrawMode.DRAW_SELECTIE) gridPanel.selectPart(Selectie.BETRAPPING2);
			else gridPanel.selectPart(Selectie.BETRAPPING);
			tekenBindingVolgensTekenmode(true, false);
			
		} else if (e.getSource() == _miSwitchAllTrap) {
			undoList.addUndo(Edit.TRAPPERS_OMKEER);
			binding.setTrappersOmkeer(null);
			if (_drawMode == DrawMode.DRAW_SELECTIE) gridPanel.selectPart(Selectie.BETRAPPING2);
			else gridPanel.selectPart(Selectie.BETRAPPING);
			tekenBindingVolgensTekenmode(true, false);
			
		} else if (e.getSource() == _miSwitch2Trap) {
			undoList.addUndo(Edit.BETRAPPING_AANBINDING);
			// Swapping two treadles keeps whatever part the selection was in, rather than choosing
			// one.
			binding.setTrappersOmkeer(getSelectie());
			gridPanel.selectPart(getSelectie().part);
			tekenBindingVolgensTekenmode(true, false);
			
		} else if (e.getSource() == _miBetrapInvers) {
			undoList.addUndo(Edit.BETRAPPING_INVERS);
			binding.setBetrappingInvers(getSelectie());
			if (_drawMode == DrawMode.DRAW_SELECTIE) gridPanel.selectPart(Selectie.BETRAPPING2);
			else gridPanel.selectPart(Selectie.BETRAPPING);
			tekenBindingVolgensTekenmode(true, false);
			
		} else if (e.getSource() == _miAddTrapLeft) {
			undoList.addUndo(Edit.BETRAPPING_AANBINDING);
			// Treadle insertion and deletion shift the drawings vertically, the counterpart of the
			// shaft handlers.
			binding.invoegenTrappers(getSelectie(), true);
			_tekening.addVerticalSpace(gridPanel.getSelectieFromOrigin());
			tekenBindingVolgensTekenmode(false, true);
			
		} else if (e.getSource() == _miAddTrapRight) {
			undoList.addUndo(Edit.BETRAPPING_AANBINDING);
			binding.invoegenTrappers(getSelectie(), false);
			_tekening.addVerticalSpace(gridPanel.getSelectieFromOrigin());
			tekenBindingVolgensTekenmode(false, true);
			
		} else if (e.getSource() == _miDeleteTrap) {
			undoList.addUndo(Edit.BETRAPPING_AANBINDING);
			binding.verwijderenTrappers(getSelectie());
			_tekening.removeVerticalSpace(gridPanel.getSelectieFromOrigin());
			gridPanel.setSelectieOnbepaald();
			tekenBindingVolgensTekenmode(false, true);
			
		} else if (e.getSource() == _miMeervAanb) {
			undoList.addUndo(Edit.BETRAPPING_AANBINDING);
			// Changing the tie-up type updates both binding and grid.
			binding.meervoudigeAanbinding();
			tekenBindingVolgensTekenmode(true, true);
			
		} else if (e.getSource() == _miVasteAanb) {
			undoList.addUndo(Edit.BETRAPPING_AANBINDING);
			binding.vasteAanbinding();
			tekenBindingVolgensTekenmode(true, true);
			
		} else if (e.getSource() == _miOpgang) {
			// Acts only when the shed type actually changes, so choosing the current type records
			// no undo entry.
			if (binding.getGaapvorming() == Verbinding.NEERGANG ) {
				undoList.addUndo(Edit.OPGANG_NEERGANG);
				binding.setGaapvorming(Verbinding.OPGANG);
				gridPanel.selectPart(Selectie.AANBINDING);
				tekenBindingVolgensTekenmode(true, false);
			}
		} else if (e.getSource() == _miNeergang) {
			if (binding.getGaapvorming() == Verbinding.OPGANG ) {
				undoList.addUndo(Edit.OPGANG_NEERGANG);
				binding.setGaapvorming(Verbinding.NEERGANG);
				gridPanel.selectPart(Selectie.AANBINDING);
				tekenBindingVolgensTekenmode(true, false);
			}
		} else if (e.getSource() == _miDrawDoorhBetrap) {
			undoList.addUndo(Edit.BINDING);
			// The parts are cleared and rebuilt in a fixed order: warp analysis, then weft
			// analysis, then a fixed tie-up, and only those three parts are redrawn.
			binding.clearDoorhalingBetrapping();
			binding.analyseKettingDraden();
			binding.analyseInslagDraden(null);
			binding.setAanbinding(Volgorde.AB_VAST, null);
			tekenBindingVolgensTekenmode(false, true, Selectie.DOORH_BETR_AANB);
		} else if (e.getSource() == _miDeleteDoorhBetrap) {
			undoList.addUndo(Edit.DOORHALING_BETRAPPING);
			binding.clearDoorhalingBetrapping();
			tekenBindingVolgensTekenmode(false, true, Selectie.DOORH_BETR);
		} else if (e.getSource() == _miDrawDoorh) {
			undoList.addUndo(Edit.DOORHALING);
			// Drawing only the doorhaling analyses just the warp threads; drawing the betrapping
			// analyses the weft threads and resets the tie-up to fixed.
			binding.analyseKettingDraden();
			tekenBindingVolgensTekenmode(false, true, Selectie.DOORH_AANB);
		} else if (e.getSource() == _miDrawBetrap) {
			undoList.addUndo(Edit.BETRAPPING);
			binding.analyseInslagDraden(null);
			binding.setAanbinding(Volgorde.AB_VAST, null);
			tekenBindingVolgensTekenmode(false, true, Selectie.BETR_AANB);
		} else if (e.getSource() == _miDrawAanb) {
			undoList.addUndo(Edit.AANBINDING);
			// Sets a fixed tie-up without analysing the warp or weft threads first.
			binding.setAanbinding(Volgorde.AB_VAST, null);
			gridPanel.selectPart(Selectie.AANBINDING);
			tekenBindingVolgensTekenmode(true, false);
		} else if (e.getSource() == _miEditLines) {
			undoList.addUndo(Edit.TEKENING);
			_tekeningInfoDialog.showBewerkDialog(_tekening.getCurrentTekening());
		} else if (e.getSource() == _miDeleteAllLines) {
			// Only OK clears the list, and the undo entry is recorded after confirmation, so
			// cancelling leaves the undo list untouched.
			if (	JOptionPane.showInternalConfirmDialog(BindingFrame.this,
							"Alle tekeningen worden verwijderd",
							"Extra tekeningen op de bindingstekening",
							JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION )
			{
				undoList.addUndo(Edit.TEKENING);
				_tekening.getTekeningList().clear();
				tekenBindingVolgensTekenmode(false, false);
			}
				
		} else if (e.getSource() == _miFormatLines) {
		// Opens the format data of the current drawing; no undo entry is recorded here.
		_tekeningInfoDialog.showGegevensDialog(_tekening.getCurrentTekeningInfo());
		
		} else if (e.getActionCommand().equals("Start weven")) { 				// WEVEN
			((BindingGridPanel) gridPanel).startWeven(_cbSchachtwerking.isSelected(), _cbPauzeNaInslag.isSelected());
			((JMenuItem) e.getSource()).setText("Stop weven"); 
			
		} else if (e.getActionCommand().equals("Stop weven")) {
			// Resets the item text, so the next click on the same item is handled as a start.
			stopWeven();
			
		} else if (e.getSource() == _miFastWeave) {
			// -1 shortens the weaving interval and +1 lengthens it; a false result means the limit
			// is reached, and the user is told.
			if (!((BindingGridPanel) gridPanel).changeWeefInterval(-1)) {
				JOptionPane.showInternalMessageDialog(BindingFrame.this, "Sneller weven kan niet");
			}
			
		} else if (e.getSource() == _miSlowWeave) {
			if (!((BindingGridPanel) gridPanel).changeWeefInterval(+1)) {
				JOptionPane.showInternalMessageDialog(BindingFrame.this, "Trager weven kan niet");
			}
			
		} else if (e.getSource() == _miPauseWeave) {
			((BindingGridPanel) gridPanel).togglePauzeerWeven();
			
		} else if (e.getSource() == _miRedrawPatroon) {
			// Rebuilds the pattern selections without recording an undo entry, then recomputes and
			// redraws.
			binding.updatePatroon(false);
			
			tekenBinding();                                       
			
		} else if (e.getSource() == _miClearPatroon) {
			undoList.addUndo(Edit.PATROON);
			// A null selection removes all pattern selections; passing the current selection
			// removes only those it covers.
			binding.getPatroon().getBetrapping().removePatroonSelecties(null);
			tekenBinding();                                       
			
		} else if (e.getSource() == _miClearPatroonDraad) { 
			undoList.addUndo(Edit.PATROON_SELECTIE);
			binding.getPatroon().getBetrapping().removePatroonSelecties(getSelectie());
			tekenBinding();                                       
			
		} else if (e.getSource() == _miClearPatroonBetrapping) { 
			undoList.addUndo(Edit.PATROON);
			// Removing the pattern also switches to auto mode, which disables the pattern menu
			// again.
			binding.setPatroon(null);
			setDrawMode(DrawMode.DRAW_AUTO);
			                                       
		} else if (e.getSource() == _miCopyPatroon) { 
			undoList.addUndo(Edit.PATROON_SELECTIE);
			binding.getPatroon().getBetrapping().copyPatroonSelectie(getSelectie());
			tekenBinding();                                       
			
		} else if (e.getSource() == _cbWisselEvenInslagen) { 
			undoList.addUndo(Edit.PATROON_EVENOPPOSITE);
			// The checkbox has already changed state when this runs, so its new value is written
			// to the pattern.
			binding.getPatroon().setEvenInslagTegenSelectie(_cbWisselEvenInslagen.isSelected());
				
		} else if (e.getSource() == _miWisselEvenInslagen) { 
			undoList.addUndo(Edit.PATROON_SELECTIE);
			// The third argument picks the wefts as the menu texts say: 1 for even, 0 for odd, -1
			// for all.
			binding.getPatroon().setSelectiesOpposite(getSelectie(), binding, 1);
			tekenBinding();                                       
		
		} else if (e.getSource() == _miWisselOnevenInslagen) { 
			undoList.addUndo(Edit.PATROON_SELECTIE);
			binding.getPatroon().setSelectiesOpposite(getSelectie(), binding, 0);
			tekenBinding();                                       
				
		} else if (e.getSource() == _miWisselAlleInslagen) { 
			undoList.addUndo(Edit.PATROON_SELECTIE);
			binding.getPatroon().setSelectiesOpposite(getSelectie(), binding, -1);
			tekenBinding();                                       
		
		} else if (e.getSource() == _miAantalTrappers) { 
			undoList.addUndo(Edit.PATROON);
			// The current count is both the preset and the fallback passed to MAM.getInt; a new
			// value is applied only if it differs and lies from 1 to 49, so 12 replaces 8 while 0
			// or 60 is ignored, yet undo and redraw happen either way.
			int defaultValue = binding.getPatroon().getBetrapping().getAantalTrappers();
			String aantal = JOptionPane.showInputDialog("Wijzig het aantal trappers voor de patroonselectie",defaultValue);
			int trappers = MAM.getInt(aantal, defaultValue);
			if (trappers != defaultValue && trappers > 0 && trappers < 50) {
				binding.getPatroon().setAantalTrappers(trappers);
			}
			tekenBinding();
			
		} else if (e.getSource() == _cbContramarsString) { 
			// Only the flag is stored; no redraw happens here.
			_tekening.setContramars(_cbContramarsString.isSelected());
		}
	}

	}
    
    
    @Override
    protected boolean isSelectieEditEnable(){
    	// Turns off selection editing just for the binding part in selectie mode.
    	if( _drawMode == DrawMode.DRAW_SELECTIE && gridPanel.getSelectiePart() == Selectie.BINDING) return false;
    	return true;
    }


    
    @Override
    public void enableEditMenuItems(){
    	super.enableEditMenuItems();
		int part = gridPanel.getSelectiePart(); //  
		// Matches the parts the paste-special handler accepts; the item also needs a clipboard
		// selection whose part is not ONBEPAALD, e.g. nothing copied yet keeps it disabled.
		boolean selectie =  part == Selectie.BINDING || part == Selectie.BETRAPPING || part == Selectie.AANBINDING;
		_miPasteSpec.setEnabled(selectie && HoofdFrame.getCopySelectie().part != Selectie.ONBEPAALD);              		// bindingframe
    }

    /**
     * The four view-mode actions are disabled during simulation; the reverse action is not
     * touched, so it stays usable while weaving.
     */
    public void enableViewMenuItems(){
    	boolean weven = (_drawMode != DrawMode.DRAW_SIMULATION);
    	_viewPoint.setEnabled(weven);
    	_viewColor.setEnabled(weven);
    	_viewDensity.setEnabled(weven);
    	_viewWeave.setEnabled(weven);
    }
    
   /**
    *  Bewerken is mogelijk buiten de automatische tekenmode, buiten deel 10,
    *  of wanneer de selectie een tekening raakt.
    */

	@Override
	protected boolean isMiBewerkEnabled() {
		// For example, in auto mode with the binding part selected and no drawing under the
		// selection, editing is refused; any other mode enables it at once.
		return (_drawMode != DrawMode.DRAW_AUTO)
	                ||  gridPanel.getSelectie().part != Selectie.BINDING  // activeer voor andere delen    			
	               || _tekening.isTekening(gridPanel.getSelectieFromOrigin());  // uitzondering voor tekeningen         
	}
    	
    
   /**
    * Sets item states on opening a menu, so they reflect the mode and selection at that moment
    * rather than when they last changed.
    */
   public class EnableMenuListener implements MenuListener{

	@Override
	public void menuSelected(MenuEvent e) {
		if (e.getSource() == _bindingMenu ){					//BINDING
			// Opening the binding menu first sets the panel's tekenSelectie flag.
			gridPanel.setTekenSelectie(true);
			// Drawing the binding is refused in jacquard mode, and the hand-only items below need
			// hand mode.
			if (_drawMode == DrawMode.DRAW_JACQUARD) _miDrawBinding.setEnabled(false);
			else _miDrawBinding.setEnabled(true);
			boolean hand = _drawMode == DrawMode.DRAW_HAND;
			_miDrawDoorhBetrap.setEnabled(hand);
			_miDeleteDoorhBetrap.setEnabled(hand);
			_miDrawDoorh.setEnabled(hand);
			_miDrawBetrap.setEnabled(hand);
			_miDrawAanb.setEnabled(hand);
			// The doorhaling and aanbinding submenus are enabled in auto and hand modes;
			// betrapping is also enabled in selectie mode.
			boolean auto_hand = _drawMode == DrawMode.DRAW_AUTO || _drawMode == DrawMode.DRAW_HAND;
			_doorhalingMenu.setEnabled(auto_hand);
			_betrappingMenu.setEnabled(auto_hand || _drawMode == DrawMode.DRAW_SELECTIE);  // voor trappatroon
			_aanbindingMenu.setEnabled(auto_hand);
		}
		else if (e.getSource() == _doorhalingMenu ){		//DOORHALING
			// Shaft items need a selection in doorhaling or aanbinding; swapping two shafts also
			// needs a selection at least two rows high.
			boolean doorh_aanb = gridPanel.getSelectie().isDoorhalingAanbinding();
			_miSwitch2Shafts.setEnabled(doorh_aanb);
			_miAddShaftsBefore.setEnabled(doorh_aanb);
			_miAddShaftsAfter.setEnabled(doorh_aanb);
			_miDeleteShafts.setEnabled(doorh_aanb);
			if (gridPanel.getSelectie().getHeight() < 2) _miSwitch2Shafts.setEnabled(false);
		}
		else if (e.getSource() == _betrappingMenu ){	//BETRAPPING
			System.out.println("BindingFrame.911: "+ gridPanel.getSelectiePart());
			// The treadle counterpart: a betrapping or aanbinding selection, and at least two
			// columns wide for swapping.
			boolean betrap_aanb = gridPanel.getSelectie().isBetrappingAanbinding();
			_miSwitch2Trap.setEnabled(betrap_aanb);
			_miAddTrapRight.setEnabled(betrap_aanb);
			_miAddTrapLeft.setEnabled(betrap_aanb);
			_miDeleteTrap.setEnabled(betrap_aanb);
			if (gridPanel.getSelectie().getWidth() < 2) _miSwitch2Trap.setEnabled(false);
		}
		else if (e.getSource() == _tekenMenu ){	//TEKENEN
			// Editing needs the selection to be on the current drawing; deleting all needs at
			// least one drawing.
			boolean current = _tekening.isCurrentTekening(gridPanel.getSelectieFromOrigin());
			_miEditLines.setEnabled(current);
			_miDeleteAllLines.setEnabled(_tekening.size() != 0);
		}
		else if (e.getSource() == _weefMenu ){	//	_weefMenu
			// Pause is offered only while the start item reads "Stop weven", that is, while
			// weaving runs.
			if (_miStartWeave.getText().equals("Stop weven")) _miPauseWeave.setEnabled(true);
			else _miPauseWeave.setEnabled(false);
		}
		else if (e.getSource() == _patroonMenu ){			//	_patroonMenu
			System.out.println("BindingFrame..menuSelected()"+gridPanel.getSelectie().toString());
			// Pattern items that act on wefts need a weft-direction selection; the checkbox is
			// reloaded from the pattern, which setDrawMode prepares before this menu becomes
			// enabled.
			_miClearPatroonDraad.setEnabled(gridPanel.getSelectie().isInslagRichting());
			_miWisselEvenInslagen.setEnabled(gridPanel.getSelectie().isInslagRichting());
			_miWisselOnevenInslagen.setEnabled(gridPanel.getSelectie().isInslagRichting());
			_miWisselAlleInslagen.setEnabled(gridPanel.getSelectie().isInslagRichting());
			_cbWisselEvenInslagen.setSelected(getBinding().getPatroon().isEvenInslagTegenSelectie());
			_miCopyPatroon.setEnabled(gridPanel.getSelectie().isInslagRichting());
		
		}
	}

	/**
	 * Nothing to undo when a menu closes; states are set again at the next opening.
	 */
	@Override
	public void menuDeselected(MenuEvent e) {
	}

	@Override
	public void menuCanceled(MenuEvent e) {
	}
}

	@Override
	public DradenPalet initializeSpecificPalet() {
			// The palette name combines a localised prefix with the frame's short title.
			return new DradenPalet(Messages2.getString("InternFrame.paletFor") + shortTitle);
	}
	
	@Override
	public void redrawSpecificPalet(){
		// Rebuilds the toolbar from scratch: the direct-colour button first, then one
		// 20-pixel-wide button per palette thread, e.g. three threads give four components.
		_toolBarSpecificPalet.removeAll();
		_toolBarSpecificPalet.setToolTipText(Messages2.getString("BindingFrame.toolbarUsedPalet"));
		_toolBarSpecificPalet.add(colorDirectButton);
	    int breedte = 20;  // buttonbreedte
		for (int n=0;n<specificPalet.count();n++){
			ColorButton button = new ColorButton(this, specificPalet.getDraad(n));  
			button.setPreferredSize(new Dimension (breedte, buttonHeight));
			button.setBindingPalet(true);
			_toolBarSpecificPalet.add(button);
		}
		_toolBarSpecificPalet.repaint();
		
		
	}

	@Override
	public void drawSelectedColor(Draad draad){
		Selectie selectie = getSelectie();
		// In forms mode the chosen thread only sets the line colour of the current drawing.
		if(getDrawMode() == DrawMode.DRAW_FORMS){
			undoList.addUndo(Edit.TEKENING);
			_tekening.getCurrentTekeningInfo().setLijnKleur(draad.getKleur());
		}else{
			// 100 = kettingkleurbalk, 200 = inslagkleurbalk
			if ((!colorDirectButton.isActive() && selectie.isKettingRichting() )|| selectie.part == Selectie.KETTINGKLEUR){
				undoList.addUndo(Edit.KETTINGKLEUR);
				// The palette toolbar is rebuilt only when the colour assignment reports true;
				// either way the warp colour part is redrawn.
				if (getBinding().getDoorhaling().setKleurNummersSelectie(draad, specificPalet, selectie)){
					redrawSpecificPalet();
				}
				tekenBindingVolgensTekenmode(false, false, Selectie.KETTINGKLEUR);
			}
			if ((!colorDirectButton.isActive() && selectie.isInslagRichting())|| selectie.part == Selectie.INSLAGKLEUR){
				undoList.addUndo(Edit.INSLAGKLEUR);
				if (getBinding().getBetrapping().setKleurNummersSelectie(draad, specificPalet, selectie)){
					redrawSpecificPalet();
				}
				tekenBindingVolgensTekenmode(false, false, Selectie.INSLAGKLEUR);
			}
		}
		
	
	}

    /**
     * Recomputes the binding from its parts before a full draw at the current zoom; the overload
     * below draws without recomputing.
     */
    public void tekenBinding(){
		((Binding) dataWeave).computeBindingDArray();
		gridPanel.draw(currentZoom, true);
		
	}
	/**
	 * With updateGrid the grid is rebuilt at the current zoom; without it a null zoom is passed
	 * and only the drawing is refreshed.
	 */
	public void tekenBinding(boolean updateBinding, boolean updateGrid){
		if (updateGrid) gridPanel.draw(currentZoom, true, updateBinding);
		else gridPanel.draw(null, false, updateBinding);
		
	}
	/**
	 * Redraws starting from whatever part is selected in the panel; the overload below lets the
	 * caller name the part.
	 */
	public void tekenBindingVolgensTekenmode(boolean updateBinding, boolean updateGrid){
		((BindingGridPanel) gridPanel).redrawBinding(updateBinding, updateGrid, gridPanel.getSelectiePart());
	}
	public void tekenBindingVolgensTekenmode(boolean updateBinding, boolean updateGrid, int part){
		((BindingGridPanel) gridPanel).redrawBinding(updateBinding, updateGrid, part);
	}

	/* 
	 * Maakt een nieuw BindingFrame met een kopie van palet, binding en tekening.
	 */
	@Override
	protected InternFrame cloneFrame() {		
		// The constructor runs the whole setup with a cloned palette, including its own new
		// Binding, which setBinding then replaces with a copy tied to the clone.
		BindingFrame clone = new BindingFrame(getDradenPalet().clone());
		clone.setBinding(this.getBinding().clone(clone));
		clone.setTekening(_tekening.clone());
		// the clone shows the same side, so its reverse-side button follows the binding
		clone._viewModeButtonGroup.selectToggleButton(ViewMode.VIEW_REVERSE, clone.getBinding().isOnderzijde());
		return clone;
	}
	
	@Override
	public String getClassName() {
		// Fixed identifier for this frame type.
		return "binding";
	}

// GETTERS EN SETTERS //

	public KaartFrame getKaartFrame(){
	    return _kaartFrame;
    }

	public void setKaartFrame(KaartFrame frame) { 
	    _kaartFrame = frame;
    }

	public Selectie getSelectie(){
		// Delegates to the panel, which owns the selection.
		return gridPanel.getSelectie();
	}
	
	public Binding getBinding(){
		return (Binding) dataWeave;
	}
	
	public void setBinding(Binding binding){
		// Frame and panel must get the same Binding; changing only dataWeave would leave the panel
		// drawing the old one.
		dataWeave = binding;
		((BindingGridPanel) gridPanel).setBinding(binding);
	}
	
	public BindingGridPanel getBindingPanel(){
		return ((BindingGridPanel) gridPanel);
	}

	@Override
	public void setDradenPalet(DradenPalet palet){
		// Without a palette a new one named after the frame is made and filled with the standard
		// threads.
		if (palet == null){
			specificPalet = new DradenPalet("Dradenpalet voor " + shortTitle);
			specificPalet.addStandaardDraden(); 
		}
		else specificPalet = palet;
	}
	
	public ViewMode getViewMode() {
		return _viewMode;
	}
	
	public DrawMode getDrawMode() {
		return _drawMode;
	}
	
	@Override
	public void resetStatusTextLinks(){
		// Only a left status text starting with "inslag" is replaced by the draw mode's default;
		// any other text stays.
		if (_statusBarLinks.getText().startsWith("inslag"))
			setStatusTextLinks(_drawMode.getStatusTextLeft(""));
	}
	
	public Tekening getTekening(){
		return _tekening;
	}
	
	public void setTekening(Tekening tekening){
		// Besides the field, the panel gets the new drawing list and the contramars checkbox is
		// synced, so a replaced Tekening shows up everywhere.
		_tekening = tekening;
		((BindingGridPanel) gridPanel).setTekeningList(tekening.getTekeningList());
		_cbContramarsString.setSelected(tekening.hasContramars());
	}	

	public void setTekeningInfo(TekeningInfo tekeningInfo){
		// Changes which TekeningInfo the drawing menu handlers read and write.
		_tekening.setCurrentTekeningInfo(tekeningInfo);
	}

	/**
	 * Stops the panel's weaving timer and puts the start text back, so the menu listener treats
	 * the next click as a start.
	 */
	public void stopWeven(){
		((BindingGridPanel) gridPanel).stopTimer();
		_miStartWeave.setText("Start weven");
	}
}
