/*
 * Provides the shared window behaviour for grid-editing internal frames: menus, toolbars, a
 * scrolling grid view and a three-part status bar, plus edits that copy, mirror, rotate, shift and
 * invert the cells of the current selection. The code reads gridPanel, dataWeave, undoList and
 * currentZoom without setting them, so a subclass supplies them; initializeInternFrame reads
 * gridPanel and currentZoom, so those must be set before it is called. Each edit reads the
 * selection from gridPanel, records an entry in undoList, rewrites cells through
 * dataWeave.setValue and redraws gridPanel. Copy, cut, paste and escape share one copy selection
 * held by HoofdFrame, and enableEditMenuItems recomputes which actions are enabled from the
 * current selection and that shared copy.
 */
package LanvaNex.Vensterklassen;

import LanvaNex.Basisklassen.Binding;
import LanvaNex.Basisklassen.DataWeave;
import LanvaNex.Basisklassen.Draad;
import LanvaNex.Basisklassen.DradenPalet;
import LanvaNex.Basisklassen.DrawMode;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Basisklassen.Zoom;
import LanvaNex.Hulpklassen.BeeldImportExport;
import LanvaNex.Hulpklassen.ColorButton;
import LanvaNex.Hulpklassen.ColorDirectButton;
import LanvaNex.Hulpklassen.Edit;
import LanvaNex.Hulpklassen.ModifiedFlowLayout;
import LanvaNex.Hulpklassen.MyAction;
import LanvaNex.Hulpklassen.MyMenu;
import LanvaNex.Hulpklassen.UndoList;
import LanvaNex.Hulpklassen.XMLImportExport;
import LanvaNex.Kaartklassen.KaartFrame;
import LanvaNex.Messages1;
import LanvaNex.Messages2;
import LanvaNex.Panelklassen.GridPanel;

import Talranor.AbstractPrint;
import Talranor.PrintOptions;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Stelt een frame voor dat in de applicatie-frame wordt aangemaakt
 * en die overerfd kan worden door specifieke klassen
 */
public abstract class InternFrame extends JInternalFrame implements
		ComponentListener {
	/**
	 * Number this frame is known by in HoofdFrame; rename and delete pass it to
	 * HoofdFrame.setNaamFrame and HoofdFrame.removeFrame.
	 */
	protected int frameNummer;
	/**
	 * Zoom in use; its ordinal indexes _radioButtonsZoom, and undo, redo and the grid-menu actions
	 * redraw with it.
	 */
	protected Zoom currentZoom;
	/**
	 * Zoom in use before the last radio-item change; null until the first such change, in which
	 * case getPreviousZoom returns currentZoom instead.
	 */
	protected Zoom previousZoom;
	/**
	 * Name of the file last saved to; the save action fills it and setFrameTitle appends it to the
	 * window title.
	 */
	protected String fileName = "";
	/**
	 * Title without the file name, as set by setFrameTitle; it is the default text in the rename
	 * dialog and is passed to HoofdFrame.removeFrame on delete.
	 */
	protected String shortTitle = "";

	/**
	 * Edit history of this frame: every edit adds an entry before changing dataWeave, and undo and
	 * redo redraw only when the list reports that a step was taken.
	 */
	protected UndoList undoList;

	/** Palet specifiek voor deze frame */
	protected DradenPalet specificPalet;
	/** Standard palet voor deze frame */
	protected DradenPalet standardPalet;
	/**
	 * When active, drawSelectedColor() forwards its thread to drawSelectedColor(Draad);
	 * setColorDirect sets it together with colorMixButton.
	 */
	protected ColorDirectButton colorDirectButton;
	/**
	 * Counterpart of colorDirectButton whose thread goes to drawSelectedMixColor, which does
	 * nothing here unless a subclass overrides it.
	 */
	protected ColorDirectButton colorMixButton;

	/** GridPanel: hier wordt de tekening getekend */
	protected GridPanel gridPanel;

	/** de onderliggende gegevens */
	protected DataWeave dataWeave;

	/** Opties voor het afdrukken */
	protected PrintOptions printOptions;

	// MENU BAR -------------------------------------------------------------
	/** Menubalk met de verschillende opties */
	private JMenuBar _menuBar;
	/** Bestand-opties */
	private MyMenu _bestandMenu;
	/** Bewerk-opties */
	private MyMenu _bewerkMenu;
	/** Verplaats-opties */
	private MyMenu _pijlMenu;
	/** Beeld-opties */
	private MyMenu _beeldMenu;
	/** Werkbalken in beeld-opties */
	private MyMenu _toolbarMenu;
	/** Data-opties */
	private MyMenu _dataMenu;
	/** Grid-opties */
	private MyMenu _gridMenu;

	// BESTAND-VELD ------------------
	protected JMenuItem _miSaveFrame;
	/**
	 * The plain Bestand items carry no action of their own; BestandActionListener tells them apart
	 * by comparing the event source with these fields.
	 */
	protected JMenuItem _miSaveJPG;
	protected JMenuItem _miSavePNG;
	protected JMenuItem _miNotesFrame;
	protected JMenuItem _miNameFrame;
	protected JMenuItem _miCloneFrame;
	protected JMenuItem _miDeleteFrame;
	protected JMenuItem _miClose;

	// BEWERK-VELD -------------------
	protected JMenuItem _miUndo;
	/**
	 * Select-all and delete are handled by BewerkActionListener; the escape item is built from its
	 * action and exposed by getEscapeMenu.
	 */
	protected JMenuItem _miSelectAll;
	protected JMenuItem _miEscape;
	protected JMenuItem _miDelete;
	/**
	 * The point and arrow items are handled by PijlActionListener, with the accelerators set in
	 * initializePijlMenu.
	 */
	protected JMenuItem _miPoint;
	protected JMenuItem _miRight;
	protected JMenuItem _miLeft;
	protected JMenuItem _miDown;
	protected JMenuItem _miUp;
	protected JMenuItem _miZoomIn;
	protected JMenuItem _miZoomUit;

	// GRID-VELD ---------------------
	protected JMenuItem _miAddWarp;
	/**
	 * The add and remove items of the Grid menu are enabled again each time that menu opens, from
	 * the selection's direction and size.
	 */
	protected JMenuItem _miRemoveWarp;
	protected JMenuItem _miAddWeft;
	protected JMenuItem _miRemoveWeft;
	protected JMenuItem _miRemoveRedundant;

	/**
	 * One radio item per Zoom value, in Zoom.values() order, so index i belongs to the zoom with
	 * ordinal i; zoom-in, zoom-out and setZoom rely on that.
	 */
	private JRadioButtonMenuItem[] _radioButtonsZoom;

	public boolean isSquareCell = true;
	// MENU TOOLBAR ---------------------------------------------------------
	/** Standaard werkbalk met basis actie buttons */
	protected JToolBar _toolBarStandard;
	/** Standaard kleur palet met de basis kleuren */
	protected JToolBar _toolBarStandardPalet;
	/** Verschillende paletten met verschillende kleuren worden op 'n rij geplaatst */
	protected JToolBar _toolBarSpecificPalet;
	/** Werkbalk met bewerk opties specifiek vóór deze frame */
	protected JToolBar _toolBarEdit;
	/** Werkbalk met bewerk-beeld opties specifiek vóór deze frame */
	protected JToolBar _toolBarView;
	/** Werkbalk met data bewerk opties specifiek vóór deze frame */
	protected JToolBar _toolBarData;

	/**
	 * Insert position for the next toolbar checkbox in the Werkbalken menu, so checkboxes keep the
	 * order in which addToToolbars was called and stay ahead of items added later.
	 */
	private int _countToolbars = 0; // aantal toolbars in het menu Werkbalken
									// onder Beeld
	protected ArrayList<JToolBar> toolBars;

	/** status paneel */
	protected JPanel statuspanel;

	/** Panel waarin de verschillende werkbalken worden geplaatst */
	protected JPanel toolBarPanel;
	/** Standaard hoogte van de buttons */
	public static int buttonHeight = 30;

	/**
	 * Wraps gridPanel with both scrollbars always shown; getScrollPane exposes it to other code.
	 */
	private JScrollPane _scrollPane;

	// WERKBALK ACTIONS ---------------------------------------------------
	// Bestand
	protected AbstractAction _trimToSelectie;
	/**
	 * These actions are shared by menu items and toolbar buttons, so enabling or disabling an
	 * action changes both at once.
	 */
	private AbstractAction _save;
	private AbstractAction _printpreview;
	private AbstractAction _print;
	private AbstractAction _close;

	// Bewerk
	private AbstractAction _undo;
	private AbstractAction _redo;
	private AbstractAction _copy;
	private AbstractAction _cut;
	private AbstractAction _paste;
	private AbstractAction _escape;
	private AbstractAction _colorData;
	private AbstractAction _gridData;
	private AbstractAction _currentColor;
	private AbstractAction _repeat;
	private AbstractAction _duplicateRight;
	private AbstractAction _duplicateDown;
	private AbstractAction _duplicateLeft;
	private AbstractAction _duplicateUp;
	private AbstractAction _returnUp;
	private AbstractAction _returnRight;
	private AbstractAction _returnDown;
	private AbstractAction _returnLeft;
	private AbstractAction _rotateClock;
	private AbstractAction _rotateCounterClock;
	private AbstractAction _rotateHorizontale;
	private AbstractAction _rotateVerticale;
	private AbstractAction _shiftRight;
	private AbstractAction _shiftDown;
	private AbstractAction _shiftLeft;
	private AbstractAction _shiftUp;
	private AbstractAction _inverse;

	// Beeld
	private AbstractAction _zoomIn;
	private AbstractAction _zoomOut;

	// ACTION LISTENERS ---------------------------------------------------
	private ActionListener _bestandActionListener;
	private ActionListener _bewerkActionListener;
	private ActionListener _pijlActionListener;

	// IMPORT/EXPORT --------------------------------------------------------
	/** verzorgt de import en export van xml bestanden */
	private XMLImportExport _xmlImportExport;
	/** verzorgt de import en export van afbeelding bestanden */
	private BeeldImportExport _beeldImportExport;

	// STATUS --------------------------------------------------------------
	/** Statusbalk linkerkant: algemene systeem-informatie */
	protected JLabel _statusBarLinks;
	/**
	 * Middle status label; setStatusTextCenter gives it a fixed preferred size of 130 by 16.
	 */
	protected JLabel _statusBarCenter;
	/** Statusbalk rechterkant: informatie over cursor */
	protected JLabel _statusBarRechts;

	// TYPES ------
	/** binding frame type */
	public static final int BINDING = 0;
	/** kaart frame type */
	public static final int KAART = 1;
	public static final int POINTS = 11;
	public static final int COLOR = 12;
	public static final int DENSITY = 13;
	public static final int WEAVE = 14;

	/**
	 * Hoofdconstructor die ervoor zorgt dat elk desktopVenster een
	 * standaardgedrag heeft.
	 * 
	 * @param titel
	 *            titel van het desktopVenster
	 */
	public InternFrame(String titel) {
		// The four true flags make the frame resizable, closable, maximizable and iconifiable.
		super(titel, true, true, true, true);

		// Closing only hides the frame, like the close action, so its data stay available; only
		// the delete-frame item disposes it.
		setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);

		// Created here, before initializeInternFrame, because the menu set-up hands them to the
		// items; the Pijl listener is created later, in initializePijlMenu.
		_bestandActionListener = new BestandActionListener();
		_bewerkActionListener = new BewerkActionListener();

		// Print options exist from construction on and are read back through getPrintOptions.
		printOptions = new PrintOptions();

	}

	/**
	 * Initializeert dit desktopVenster met componenten
	 */
	protected void initializeInternFrame() {

		// MENU BAR --------------------------------
		_menuBar = new JMenuBar();
		// The menus appear in the order of the calls below; initializePijlMenu must come after
		// initializeBewerkMenu because it adds its submenu to the Bewerk menu.
		this.setJMenuBar(_menuBar);

		// Bestand-menu -------------
		initializeBestandMenu();
		// Bewerk-menu --------------
		initializeBewerkMenu();
		// Pijl-menu ----------------
		initializePijlMenu();
		// Beeld-menu ---------------
		initializeBeeldMenu();
		// Data-menu ----------------
		initializeDataMenu();
		// Grid-menu ----------------
		initializeGridMenu();

		// TOOLBAR MENU ----------------------------
		// Panel
		toolBarPanel = new JPanel();
		FlowLayout fLayout = new ModifiedFlowLayout(FlowLayout.LEFT);
		// Toolbars are laid out left to right by ModifiedFlowLayout; addToToolbars adds each bar
		// to this panel.
		toolBarPanel = new JPanel(fLayout);

		// JInternalFrame forwards add to its content pane, so the toolbar panel sits at the top,
		// above the scroll pane.
		this.add(toolBarPanel, BorderLayout.NORTH);

		// Standard palet
		standardPalet = HoofdFrame.dradenPaletten.get(0);
		// maak de toolbars
		initializeToolbarStandardPalet();
		initializeToolbarSpecificPalet();
		// Registering the toolbars in this order (standard palette, specific palette, standard,
		// edit) fixes both their order in the panel and the order of their checkboxes.
		addToToolbars(_toolBarSpecificPalet, true);

		// Standard toolbar
		initializeToolbarStandard();

		// Toolbar Edit
		initializeToolbarEdit();

		// CENTER DESKTOP --------------------------
		_scrollPane = new JScrollPane(gridPanel,
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		// Only the vertical scrollbar gets a step of 10 pixels per arrow click; the horizontal one
		// keeps its default.
		_scrollPane.getVerticalScrollBar().setUnitIncrement(10);
		getContentPane().add(_scrollPane, BorderLayout.CENTER);

		// STATUS-BAR ------------------------------

		_statusBarLinks = new JLabel();
		_statusBarCenter = new JLabel();
		_statusBarRechts = new JLabel();
		statuspanel = new JPanel();

		// The left label starts at half the frame width; its height is that of a label not yet
		// laid out, and setStatusTextLinks later sets it to 16.
		_statusBarLinks.setPreferredSize(new Dimension(
				getWidth() / 2, _statusBarLinks.getHeight()));
		// Two nested split panes give the layout left | (center | right), so each part can be
		// resized by dragging its divider.
		JSplitPane splitRechts = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				_statusBarCenter, _statusBarRechts);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
				_statusBarLinks, splitRechts);
		statuspanel.add(split);

		// De statusbar wordt zichtbaar gemaakt
		getContentPane().add(split, BorderLayout.SOUTH);

	}

	// MENU METHODEN ------------------------------------------------
	@Override
	public JMenuBar getMenuBar() {
		// Returns the same bar that initializeInternFrame installs through setJMenuBar.
		return _menuBar;
	}

	protected MyMenu getBestandMenu() {
		return _bestandMenu;
	}

	/**
	 * Initializeert de Bestand-menu
	 */
	private void initializeBestandMenu() {
		_bestandMenu = new MyMenu(Messages1.getString("Frame.file"), Messages1
				.getString("Frame.fileTooltip"), null);

		// SAVE ---
		_save = new MyAction(Messages1.getString("Frame.save"), "save",
				"control alt S", "Opslaan in apart bestand") {
			@Override
			public void actionPerformed(ActionEvent e) {
				// exportFrame takes a list, so a one-element list holding this frame is built.
				ArrayList<InternFrame> lijst = new ArrayList<InternFrame>();
				lijst.add(InternFrame.this);
				// The exporter is created on first use and kept for later saves; the file name is
				// read from it after each export.
				if (_xmlImportExport == null) {
					_xmlImportExport = new XMLImportExport();
				}
				if (_xmlImportExport.exportFrame(lijst, true)) {
					HoofdFrame.setSaveOk(false);
					fileName = _xmlImportExport.getFileName();
					setStatusTextLinks(Messages1.getString("Frame.saveAs")
							+ fileName);
					setTitle(shortTitle);
				} else {
					setStatusTextLinks(Messages1.getString("Frame.notSaved"));
				}
			}

		};
		_bestandMenu.addMenuItemWithAction(_save, this);

		// SAVE JPEG-----
		_miSaveJPG = new JMenuItem();
		_bestandMenu.addMenuItem(_miSaveJPG, Messages1
				.getString("Frame.exportJPG"), _bestandActionListener);

		// SAVE PNG-----
		_miSavePNG = new JMenuItem();
		_bestandMenu.addMenuItem(_miSavePNG, Messages1
				.getString("Frame.exportPNG"), _bestandActionListener);

		// PRINT PREVIEW *****
		_printpreview = new MyAction(Messages1
				.getString("Frame.printPreview"), "preview", "control shift P",
				"Afdrukvoorbeeld") {

			public void actionPerformed(ActionEvent arg0) {
				// Both print actions build a new AbstractPrint around this frame each time they
				// run; preview shows it, print opens the print dialog.
				AbstractPrint print = new AbstractPrint(InternFrame.this);
				if (print != null) {
					print.showPreview();
				}
			}

		};
		_bestandMenu.addMenuItemWithAction(_printpreview, this);

		// PRINT *****
		_print = new MyAction(Messages1.getString("Frame.print"), "print",
				"control P", "Afdrukken via dialoogvenster") {
			public void actionPerformed(ActionEvent arg0) {

				AbstractPrint print = new AbstractPrint(InternFrame.this);
				if (print != null) {
					print.printDialog();
				}

			}

		};
		_bestandMenu.addMenuItemWithAction(_print, this);

		// NOTES FRAME -------
		_miNotesFrame = new JMenuItem();
		_bestandMenu.addMenuItem(_miNotesFrame, Messages1
				.getString("Frame.notition"), _bestandActionListener);

		// NAME FRAME ---
		_miNameFrame = new JMenuItem();
		_bestandMenu.addMenuItem(_miNameFrame, Messages1
				.getString("Frame.rename"), _bestandActionListener);

		// CLONE ---
		_miCloneFrame = new JMenuItem();
		_bestandMenu.addMenuItem(_miCloneFrame, Messages1
				.getString("Frame.copyFrame"), _bestandActionListener);

		// DELETE ---
		_miDeleteFrame = new JMenuItem();
		_bestandMenu.addMenuItem(_miDeleteFrame, Messages1
				.getString("Frame.deleteFrame"), _bestandActionListener);

		// CLOSE ---
		_close = new MyAction(Messages1.getString("Frame.close"), "close",
				"control W", Messages1.getString("Frame.closeTooltip")) {

			public void actionPerformed(ActionEvent arg0) {
				// Hides the frame, the same as the title-bar close under HIDE_ON_CLOSE; the frame
				// is not disposed.
				InternFrame.this.setVisible(false);
			}

		};
		_bestandMenu.addMenuItemWithAction(_close, this);

		_menuBar.add(_bestandMenu);
	}

	private class BestandActionListener implements ActionListener {

		/**
		 * JPEG and PNG export render gridPanel through one BeeldImportExport created on first use,
		 * differing only in the format constant; success shows the exported file name on the left
		 * of the status bar.
		 */
		public void actionPerformed(ActionEvent e) {

			if (e.getSource() == _miSaveJPG) { // JPEG
				if (_beeldImportExport == null) {
					_beeldImportExport = new BeeldImportExport();
				}
				if (_beeldImportExport.exportBeeld(gridPanel, BeeldImportExport.JPEG)) {
					setStatusTextLinks(Messages1.getString("Frame.saveAs")
							+ _beeldImportExport.getFileName());
				} else {
					setStatusTextLinks(Messages1.getString("Frame.notSaved"));
				}

			} else if (e.getSource() == _miSavePNG) { // SAVE PNG
				if (_beeldImportExport == null) {
					_beeldImportExport = new BeeldImportExport();
				}
				if (_beeldImportExport.exportBeeld(gridPanel, BeeldImportExport.PNG)) {
					setStatusTextLinks(Messages1.getString("Frame.saveAs")
							+ _beeldImportExport.getFileName());
				} else {
					setStatusTextLinks(Messages1.getString("Frame.notSaved"));
				}

			} else if (e.getSource() == _miNameFrame) { // RENAME FRAME
				// showInputDialog returns null on cancel, so cancelling leaves the name alone; the
				// new name is applied through HoofdFrame with this frame's number rather than by
				// this frame itself.
				String naam = JOptionPane.showInputDialog(null, Messages1
						.getString("Frame.newName"), shortTitle);

				if (naam != null) {
					HoofdFrame.setNaamFrame(naam, frameNummer);
				}

			} else if (e.getSource() == _miCloneFrame) { // CLONE FRAME
				// The copy comes from the subclass's cloneFrame and is handed to
				// HoofdFrame.nieuwInternFrame.
				InternFrame clone = InternFrame.this.cloneFrame();
				HoofdFrame.nieuwInternFrame(clone);
			} else if (e.getSource() == _miNotesFrame) { // NOTITIES
				// The notes dialog opens at the fixed position 200,200.
				NotitiesDialog dialog = new NotitiesDialog(InternFrame.this);
				dialog.setLocation(200,200);
				dialog.setVisible(true);

			} else if (e.getSource() == _miDeleteFrame) { // DELETE FRAME
				String[] knoppen = { Messages1.getString("yes"),
						Messages1.getString("no") };
				// The dialog returns the index of the pressed button, 0 for yes and 1 for no, or
				// -1 when closed; OK_OPTION is 0, so only yes deletes, and no is the default
				// button.
				int result = JOptionPane.showInternalOptionDialog(
						(JInternalFrame) InternFrame.this, Messages1
								.getString("areYouSure"), Messages1
								.getString("Frame.deleteWarning"),
						JOptionPane.YES_NO_OPTION,
						JOptionPane.WARNING_MESSAGE, null, knoppen,
						knoppen[1]);
				if (result == JOptionPane.OK_OPTION) {
					// HoofdFrame forgets the frame first, and only then is the frame disposed.
					HoofdFrame.removeFrame(frameNummer, shortTitle);
					InternFrame.this.dispose();
				}
			}
		}

	}

	protected MyMenu getBewerkMenu() {
		return _bewerkMenu;
	}

	public JMenuItem getEscapeMenu() {
		return _miEscape;
	}

	/**
	 * Initialisatie van de Bewerk-menu
	 */
	private void initializeBewerkMenu() {
		_bewerkMenu = new MyMenu(Messages1.getString("Frame.edit"), Messages1
				.getString("Frame.editTooltip"), null);

		// UNDO ---
		_undo = new MyAction(Messages1.getString("Frame.undo"), "undo",
				"control Z") {
			@Override
			public void actionPerformed(ActionEvent e) {
				// undo returns false when there is nothing left to undo, which shows a message;
				// otherwise the grid is redrawn at currentZoom.
				if (!undoList.undo()) {
					JOptionPane.showMessageDialog(null, Messages1
							.getString("Frame.lastUndo"));
				} else {
					gridPanel.draw(currentZoom, true, true);
				}
			}
		};
		// The undo item is kept in a field so enableUndoMenuItem can change its text to name the
		// last edit.
		_miUndo = new JMenuItem(_undo);
		_bewerkMenu.addMenuItemWithAction(_miUndo, _undo, this);
		// Undo and redo start disabled; in this class only enableUndoMenuItem and
		// enableRedoMenuItem switch them on.
		_undo.setEnabled(false);

		// REDO ---
		_redo = new MyAction(Messages1.getString("Frame.redo"), "redo",
				"control Y") {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (undoList.redo()) {
					gridPanel.draw(currentZoom, true, true);
				}
			}
		};
		_bewerkMenu.addMenuItemWithAction(_redo, this);
		_redo.setEnabled(false);

		// COPY ---
		_copy = new MyAction(Messages1.getString("Frame.copy"), "copy",
				"control C") {
			public void actionPerformed(ActionEvent arg0) {
				// Copy stores the selection in HoofdFrame rather than in this frame, so one copy
				// selection serves paste in every frame; the grid marks it as the copy area and
				// the status bar names it.
				HoofdFrame.setSelectie(gridPanel.getSelectie(),
						InternFrame.this);
				gridPanel.setCopySelectie(true);
				gridPanel.setTekenSelectie(false);
				setStatusTextLinks(Messages1.getString("Frame.copyText")
						+ gridPanel.getSelectie().getStatusText());
				gridPanel.redrawSelectie(true);

			}
		};
		_bewerkMenu.addMenuItemWithAction(_copy, this);

		// CUT ---
		_cut = new MyAction(Messages1.getString("Frame.cut"), "cut",
				"control X") {
			public void actionPerformed(ActionEvent arg0) {
				// Cut records the undo before anything changes, hands the selection to HoofdFrame
				// as the copy source, then deletes its cells through dataWeave and redraws.
				undoList.addUndo(gridPanel.getSelectie());
				HoofdFrame.setSelectie(gridPanel.getSelectie(),
						InternFrame.this);
				dataWeave.deleteSelectie(gridPanel.getSelectie());
				gridPanel.setCopySelectie(true);
				gridPanel.setTekenSelectie(false);
				gridPanel.draw(null, false, true);
			}
		};
		_bewerkMenu.addMenuItemWithAction(_cut, this);

		// PASTE ---
		_paste = new MyAction(Messages1.getString("Frame.paste"), "paste",
				"control V") {
			public void actionPerformed(ActionEvent e) {
				// The target is the current selection resized by copySize to the copy's size and
				// trimmed by trimToPart to this frame's data; that area is what the undo entry
				// records.
				Selectie doelSelectie = gridPanel.getSelectie().copySize(
						HoofdFrame.getCopySelectie());
				doelSelectie.trimToPart(dataWeave);

				undoList.addUndo(doelSelectie);
				int result = dataWeave.pasteSelectie(HoofdFrame
						.getCopySelectie(), gridPanel.getSelectie());
				// BRON_DOEL_OK means the paste succeeded. The three other codes below each show a
				// message, and any other result gives no message.
				if (result == Selectie.BRON_DOEL_OK) {
					// After a successful paste the selection is trimmed to the copied size and the
					// edit actions are re-enabled for it.
					gridPanel.trimSelectie(HoofdFrame.getCopySelectie());

					enableEditMenuItems();
					gridPanel.draw(null, false, true);

				} else if (result == Selectie.DOEL_ONBEPAALD) {
					JOptionPane.showMessageDialog(null,
							"Selecteer een gedeelte van de tekening om te plakken.");
				} else if (result == Selectie.BRON_DRADEN_ONBEPAALD) {
					JOptionPane.showMessageDialog(null,
							"Kopieer eerst een gedeelte van de tekening.");
				} else if (result == Selectie.BRON_KLEUREN_ONBEPAALD) {
					JOptionPane.showMessageDialog(null,
							"Kopieer eerst een gedeelte van een kleurbalk.");
				}
			}
		};
		_bewerkMenu.addMenuItemWithAction(_paste, this);

		// SELECT ALL ---
		_miSelectAll = new JMenuItem();
		_bewerkMenu.addMenuItem(_miSelectAll, Messages1
				.getString("Frame.selectAll"), "control A", _bewerkActionListener);

		// ESCAPE ***
		_escape = new MyAction(Messages1.getString("Frame.escape"), "none",
				"ESCAPE") {
			public void actionPerformed(ActionEvent e) {
				// Escape clears the shared copy selection held by HoofdFrame and this grid's own
				// selection, and disables paste directly.
				HoofdFrame.getCopySelectie().setSelectieOnbepaald();
				gridPanel.setCopySelectie(false);
				gridPanel.setSelectieOnbepaald();

				_paste.setEnabled(false);
				setStatusTextLinks("");
				// The right label then shows the status text of the cleared selection.
				setStatusTextRechts(gridPanel.getSelectie().getStatusText());
				gridPanel.draw(null, false, true);
			}
		};
		_miEscape = new JMenuItem(_escape);
		_bewerkMenu.addMenuItemWithAction(_miEscape, _escape, this);

		// DELETE ---
		_bewerkMenu.addSeparator();
		_miDelete = new JMenuItem();
		_bewerkMenu.addMenuItem(_miDelete, Messages1.getString("Frame.delete"),
				"DELETE", _bewerkActionListener);

		// REPEAT ---
		_repeat = new MyAction(Messages1.getString("Frame.repeat"), "repeat",
				"control R") {
			public void actionPerformed(ActionEvent arg0) {
				// Repeat tiles the selection over the whole part from column 0 and row 0, unless
				// the data is a Binding, the part is BINDING and the draw mode is DRAW_AUTO, in
				// which case Binding.repeatSelectie does the work; the cast to BindingFrame is
				// only reached for a Binding and the BINDING part.
				Selectie selectie = gridPanel.getSelectie();
				undoList.addUndo(selectie.part);
				if (!(dataWeave instanceof Binding)
						|| selectie.part != Selectie.BINDING
						|| ((BindingFrame) InternFrame.this).getDrawMode() != DrawMode.DRAW_AUTO) {
					// kt and st step through the selection's columns and rows and wrap to 0 after
					// the last, so cell (k, s) receives temp2[k mod width][s mod height]; with a
					// selection 3 wide and a part 7 columns wide, columns 0 to 6 take selection
					// columns 0,1,2,0,1,2,0.
					int kt = 0;
					int st = 0;

					byte[][] temp2 = dataWeave.getPuntenSelectie(selectie);
					for (int k = 0; k < dataWeave
							.getColumnCount(selectie.part); k++) {
						// st restarts for each column so every column begins with the selection's
						// first row.
						st = 0;
						for (int s = 0; s < dataWeave
								.getRowCount(selectie.part); s++) {
							dataWeave.setValue(selectie.part, k, s,
									temp2[kt][st]);
							if (st == selectie.getHeight() - 1) {
								st = 0;
							} else {
								st++;
							}

						}
						if (kt == selectie.getWidth() - 1) {
							kt = 0;
						} else {
							kt++;
						}

					}
				} else {
					((Binding) dataWeave).repeatSelectie(selectie);
				}
				// The tiled pattern is anchored at the part's origin, so the selection is moved
				// there afterwards.
				gridPanel.setSelectieOnOriginOfPart();
				enableEditMenuItems();
				gridPanel.draw(null, false, true);

			}
		};
		_bewerkMenu.addMenuItemWithAction(_repeat, this);

		// DUPLICATE RIGHT ---
		_duplicateRight = new MyAction(Messages1
				.getString("Frame.duplicatRight"), "duplicate_right") {
			public void actionPerformed(ActionEvent arg0) {
				// Copies the selection's columns, in order, into the columns just right of endX,
				// stopping at the part's right edge; k ends as the number of columns written.
				// Example: columns 2..4 in a part of 6 columns write only column 5, so k is 1.
				Selectie selectie = gridPanel.getSelectie();
				undoList.addUndo(selectie.part);
				byte[][] temp = dataWeave.getPuntenSelectie(selectie);
				int k = 0;
				for (k = 0; k < temp.length
						&& selectie.endX + k + 1 < dataWeave
								.getColumnCount(selectie.part); k++) {
					for (int i = 0; i < temp[0].length; i++) {
						dataWeave.setValue(selectie.part, selectie.endX + k + 1,
								selectie.startY + i, temp[k][i]);
					}
				}
				// The selection's right edge grows by the k columns written.
				gridPanel.trimSelectie(0, 0, k, 0);
				gridPanel.draw(null, false, true);
			}
		};
		_bewerkMenu.addMenuItemWithAction(_duplicateRight, this);

		// DUPLICATE DOWN ---
		_duplicateDown = new MyAction(Messages1
				.getString("Frame.duplicateDown"), "duplicate_down") {
			public void actionPerformed(ActionEvent arg0) {
				// Vertical duplicate and return go through helpers because which rows count as
				// down depends on isPartUpDown.
				undoList.addUndo(gridPanel.getSelectie().part);
				duplicateVertical(false);
				gridPanel.draw(null, false, true);
			}
		};
		_bewerkMenu.addMenuItemWithAction(_duplicateDown, this);

		// DUPLICATE LEFT ---
		_duplicateLeft = new MyAction(Messages1
				.getString("Frame.duplicateLeft"), "duplicate_left") {
			public void actionPerformed(ActionEvent arg0) {
				// Fills the columns left of startX from the selection's last column backwards, so
				// the copy keeps the original column order. Example: startX 2 and width 3 give
				// column 1 from temp[2] and column 0 from temp[1]; then startX - 2 is 0 and the
				// loop stops with k at 2.
				Selectie selectie = gridPanel.getSelectie();
				undoList.addUndo(selectie.part);
				byte[][] temp = dataWeave.getPuntenSelectie(selectie);
				int k = 0;
				// The test startX - k > 0 keeps the target column startX - k - 1 at 0 or above.
				for (k = 0; k < temp.length && selectie.startX - k > 0; k++) {
					for (int i = 0; i < temp[0].length; i++) {
						dataWeave.setValue(selectie.part, selectie.startX - k
								- 1, selectie.startY + i,
								temp[selectie.getWidth() - k - 1][i]);
					}
				}
				gridPanel.trimSelectie(-k, 0, 0, 0);
				gridPanel.draw(null, false, true);
			}
		};
		_bewerkMenu.addMenuItemWithAction(_duplicateLeft, this);

		// DUPLICATE UP ---
		_duplicateUp = new MyAction(Messages1.getString("Frame.duplicateUp"),
				"duplicate_up") {
			public void actionPerformed(ActionEvent arg0) {
				undoList.addUndo(gridPanel.getSelectie().part);
				duplicateVertical(true);
				gridPanel.draw(null, false, true);
			}
		};
		_bewerkMenu.addMenuItemWithAction(_duplicateUp, this);

		// RETURN RIGHT ---
		_returnRight = new MyAction(Messages1.getString("Frame.returnRight"),
				"return_right") {
			public void actionPerformed(ActionEvent arg0) {
				// Return mirrors the selection to the right of endX around its last column, which
				// is not repeated: with width 3, column endX+1 gets temp[1] and endX+2 gets
				// temp[0]. At most width - 1 columns are written, which is why the action needs a
				// selection wider than one column.
				Selectie selectie = gridPanel.getSelectie();
				undoList.addUndo(selectie.part);
				byte[][] temp = dataWeave.getPuntenSelectie(selectie);
				int col, row;
				for (col = 1; col < temp.length
						&& selectie.endX + col < dataWeave
								.getColumnCount(selectie.part); col++) {

					for (row = 0; row < temp[0].length; row++) {
						dataWeave.setValue(selectie.part, selectie.endX + col,
								selectie.startY + row, temp[temp.length - col
										- 1][row]);
					}

				}
				// col stops one past the last column written, so col - 1 columns are added to the
				// selection.
				gridPanel.trimSelectie(0, 0, col - 1, 0);
				gridPanel.draw(null, false, true);

			}
		};
		_bewerkMenu.addMenuItemWithAction(_returnRight, this);

		// RETURN DOWN ---
		_returnDown = new MyAction(Messages1.getString("Frame.returnDown"),
				"return_down") {
			public void actionPerformed(ActionEvent arg0) {
				undoList.addUndo(gridPanel.getSelectie().part);
				returnVertical(false);
				gridPanel.draw(null, false, true);
			}
		};
		_bewerkMenu.addMenuItemWithAction(_returnDown, this);

		// RETURN LEFT ---
		_returnLeft = new MyAction(Messages1.getString("Frame.returnLeft"),
				"return_left") {
			public void actionPerformed(ActionEvent arg0) {
				// Mirrors to the left of startX around the first column: column startX-1 gets
				// temp[1], startX-2 gets temp[2], and so on while the target column stays at 0 or
				// above.
				Selectie selectie = gridPanel.getSelectie();
				undoList.addUndo(selectie.part);
				byte[][] temp = dataWeave.getPuntenSelectie(selectie);
				int col, row;
				for (col = 1; col < temp.length && selectie.startX - col >= 0; col++) {
					for (row = 0; row < temp[0].length; row++) {
						dataWeave.setValue(selectie.part, selectie.startX - col,
								selectie.startY + row, temp[col][row]);
					}

				}
				// 1 - col is minus the number of columns written, moving the selection's left edge
				// out by that many.
				gridPanel.trimSelectie(1 - col, 0, 0, 0);
				gridPanel.draw(null, false, true);
			}
		};
		_bewerkMenu.addMenuItemWithAction(_returnLeft, this);

		// RETURN UP ---
		_returnUp = new MyAction(Messages1.getString("Frame.returnUp"),
				"return_up") {
			public void actionPerformed(ActionEvent arg0) {
				undoList.addUndo(gridPanel.getSelectie().part);
				returnVertical(true);
				gridPanel.draw(null, false, true);
			}
		};
		_bewerkMenu.addMenuItemWithAction(_returnUp, this);

		// ROTATE CLOCKWISE ---
		_rotateClock = new MyAction(Messages1
				.getString("Frame.rotateClockwise"), "rotate_clockwise") {
			public void actionPerformed(ActionEvent arg0) {
				// For parts where isPartUpDown holds, vertical directions are reversed throughout
				// this class, so the two rotation helpers swap roles there.
				Selectie selectie = gridPanel.getSelectie();
				undoList.addUndo(gridPanel.getSelectie().part);
				if (gridPanel.getModel().isPartUpDown(selectie.part)) {
					rotateDirection1(selectie);
				} else {
					rotateDirection2(selectie);
				}
				// Rotation turns a selection w wide and h high into one h wide and w high, so the
				// end moves by h - w columns and w - h rows: a 4 by 2 selection gets deltas -2 and
				// +2 and becomes 2 by 4, trimmed to the part.
				gridPanel.trimSelectieToPart(0, 0, selectie.getHeight()
						- selectie.getWidth(), selectie.getWidth()
						- selectie.getHeight());
				gridPanel.draw(null, false, true);
			}
		};
		_bewerkMenu.addMenuItemWithAction(_rotateClock, this);

		// ROTATE COUNTERCLOCKWISE ---
		_rotateCounterClock = new MyAction(Messages1
				.getString("Frame.rotateCounterclockwise"),
				"rotate_counterclockwise") {
			public void actionPerformed(ActionEvent arg0) {
				Selectie selectie = gridPanel.getSelectie();
				undoList.addUndo(gridPanel.getSelectie().part);
				if (gridPanel.getModel().isPartUpDown(selectie.part)) {
					rotateDirection2(selectie);
				} else {
					rotateDirection1(selectie);
				}
				gridPanel.trimSelectieToPart(0, 0, selectie.getHeight()
						- selectie.getWidth(), selectie.getWidth()
						- selectie.getHeight());
				gridPanel.draw(null, false, true);
			}
		};
		_bewerkMenu.addMenuItemWithAction(_rotateCounterClock, this);

		// ROTATE HORIZONTAAL ---
		_rotateHorizontale = new MyAction(Messages1
				.getString("Frame.rotateHorizontal"), "rotate_horizontale") {
			public void actionPerformed(ActionEvent arg0) {
				// Mirroring keeps the selection's size, so only the selection area is recorded and
				// the selection stays as it is.
				undoList.addUndo(gridPanel.getSelectie());
				rotateHorizontale(gridPanel.getSelectie());
			}
		};
		_bewerkMenu.addMenuItemWithAction(_rotateHorizontale, this);

		// ROTATE VERTICAAL ---
		_rotateVerticale = new MyAction(Messages1
				.getString("Frame.rotateVertical"), "rotate_verticale") {
			public void actionPerformed(ActionEvent arg0) {
				undoList.addUndo(gridPanel.getSelectie());
				rotateVerticale(gridPanel.getSelectie());
			}
		};
		_bewerkMenu.addMenuItemWithAction(_rotateVerticale, this);

		// SHIFT RIGHT ---
		_shiftRight = new MyAction(Messages1.getString("Frame.shiftRight"),
				"shift_right") {
			public void actionPerformed(ActionEvent arg0) {
				// Shifts act on the whole part, not just the selection, and record their direction
				// as the undo entry.
				undoList.addUndo(Edit.SHIFT_RIGHT);
				shiftHorizontale(1, gridPanel.getSelectie().part);
			}
		};
		_bewerkMenu.addMenuItemWithAction(_shiftRight, this);

		// SHIFT DOWN ---
		_shiftDown = new MyAction(Messages1.getString("Frame.shiftDown"),
				"shift_down") {
			public void actionPerformed(ActionEvent arg0) {
				undoList.addUndo(Edit.SHIFT_DOWN);
				shiftVertical(1, gridPanel.getSelectie().part);
			}
		};
		_bewerkMenu.addMenuItemWithAction(_shiftDown, this);

		// SHIFT LEFT ---
		_shiftLeft = new MyAction(Messages1.getString("Frame.shiftLeft"),
				"shift_left") {
			public void actionPerformed(ActionEvent arg0) {
				undoList.addUndo(Edit.SHIFT_LEFT);
				shiftHorizontale(-1, gridPanel.getSelectie().part);
			}
		};
		_bewerkMenu.addMenuItemWithAction(_shiftLeft, this);

		// SHIFT UP ---
		_shiftUp = new MyAction(Messages1.getString("Frame.shiftUp"),
				"shift_up") {
			public void actionPerformed(ActionEvent arg0) {
				undoList.addUndo(Edit.SHIFT_UP);
				shiftVertical(-1, gridPanel.getSelectie().part);
			}
		};

		_bewerkMenu.addMenuItemWithAction(_shiftUp, this);

		// INVERSE ---
		_inverse = new MyAction(Messages1.getString("Frame.inverse"), "inverse") {

			public void actionPerformed(ActionEvent arg0) {
				Selectie selectie = gridPanel.getSelectie();
				// Inverse turns every 0 in the selection into 1 and every other value into 0,
				// leaving the selection itself unchanged.
				undoList.addUndo(selectie.part);
				byte[][] temp = dataWeave.getPuntenSelectie(selectie);
				for (int col = 0; col < temp.length; col++) {
					for (int row = 0; row < temp[0].length; row++) {
						byte value = 0;
						if (temp[col][row] == 0) {
							value = 1;
						}
						dataWeave.setValue(selectie.part, selectie.startX + col,
								selectie.startY + row, value);
					}
				}
				gridPanel.draw(null, false, true);
			}

		};
		_bewerkMenu.addMenuItemWithAction(_inverse, this);

		_menuBar.add(_bewerkMenu);

	}

	/**
	 * Copies the selection's rows next to it, towards lower or higher row indexes depending on
	 * both up and isPartUpDown; it always returns true.
	 */
	private boolean duplicateVertical(boolean up) {
		boolean upDown;
		Selectie selectie = gridPanel.getSelectie();
		upDown = gridPanel.getGridModel().isPartUpDown(selectie.part);
		byte[][] temp = dataWeave.getPuntenSelectie(selectie);

		// When up equals upDown the rows go to lower indexes, before startY; otherwise to higher
		// ones, after endY. For a part that is not up-down a Down action therefore writes to lower
		// indexes, matching isSelectieDown, which treats row 0 as that part's down edge.
		if (up && upDown || !up && !upDown) {
			int row;
			// Rows are filled outward from startY, taking the selection's rows from the last
			// backwards so the order is kept: startY 1 and height 3 write only row 0, from temp
			// row 2, and the loop stops with row at 2.
			for (row = 1; row <= temp[0].length && selectie.startY - row >= 0; row++) {
				for (int col = 0; col < temp.length; col++) {
					dataWeave.setValue(selectie.part, selectie.startX + col,
							selectie.startY - row, temp[col][selectie
									.getHeight()
									- row]);
				}
			}
			// 1 - row is minus the number of rows written, which moves the selection's start by
			// that many rows towards index 0.
			gridPanel.trimSelectie(0, 1 - row, 0, 0);
			return true;
		} else {
			int row;
			// Rows after endY take the selection's rows in order until height rows are written or
			// the part ends; row - 1 rows are then added to the selection's end.
			for (row = 1; row <= selectie.getHeight()
					&& selectie.endY + row < dataWeave
							.getRowCount(selectie.part); row++) {
				for (int col = 0; col < selectie.getWidth(); col++) {
					dataWeave.setValue(selectie.part, selectie.startX + col,
							selectie.endY + row, temp[col][row - 1]);
				}
			}
			gridPanel.trimSelectie(0, 0, 0, row - 1);
			return true;
		}
	}

	/**
	 * Like duplicateVertical but mirrored: the selection's edge row is not repeated, so at most
	 * height - 1 rows are written and the actions need a selection higher than one row; it always
	 * returns true.
	 */
	private boolean returnVertical(boolean up) {
		boolean upDown;
		Selectie selectie = gridPanel.getSelectie();
		upDown = gridPanel.getGridModel().isPartUpDown(selectie.part);
		byte[][] temp = dataWeave.getPuntenSelectie(selectie);

		if (up && upDown || !up && !upDown) {
			int row;
			// Row startY - row takes temp row row: startY-1 gets row 1, startY-2 gets row 2,
			// mirroring around the selection's first row.
			for (row = 1; row < temp[0].length && selectie.startY - row >= 0; row++) {
				for (int col = 0; col < temp.length; col++) {
					dataWeave.setValue(selectie.part, selectie.startX + col,
							selectie.startY - row, temp[col][row]);
				}
			}
			gridPanel.trimSelectie(0, 1 - row, 0, 0);
			return true;
		} else {
			int row;
			// Row endY + row takes temp row height - row - 1: endY+1 gets the second-to-last row,
			// mirroring around the selection's last row.
			for (row = 1; row < selectie.getHeight()
					&& selectie.endY + row < dataWeave
							.getRowCount(selectie.part); row++) {
				for (int col = 0; col < temp.length; col++) {
					dataWeave.setValue(selectie.part, selectie.startX + col,
							selectie.endY + row, temp[col][temp[0].length - row
									- 1]);
				}
			}
			gridPanel.trimSelectie(0, 0, 0, row - 1);
			return true;
		}

	}

	/**
	 * Rotates all rows of the part by one step with wrap-around, reading from the array returned
	 * by getPuntenArray; the sign is flipped for up-down parts, so Up and Down swap there as in
	 * the other vertical edits.
	 */
	public void shiftVertical(int shift, int part) {
		if (gridPanel.getGridModel().isPartUpDown(part)) {
			shift *= -1;
		}
		byte[][] temp = dataWeave.getPuntenArray(part);
		// Each row takes the contents of row + shift; with 4 rows and shift 1, rows 0,1,2,3 take
		// rows 1,2,3,0. The wrap maps only length to 0 and negatives to the last row, so it
		// handles steps of one, which is what the shift actions pass.
		for (int row = 0; row < temp[0].length; row++) {
			int row_shift = row + shift;
			if (row_shift == temp[0].length) {
				row_shift = 0;
			}
			if (row_shift < 0) {
				row_shift = temp[0].length - 1;
			}
			for (int col = 0; col < temp.length; col++) {
				dataWeave.setValue(part, col, row, temp[col][row_shift]);
			}
		}
		gridPanel.draw(null, false, true);
	}

	/**
	 * Writes column col into col + shift instead of reading from it; with 4 columns and shift 1,
	 * columns 0,1,2,3 go to 1,2,3,0, so contents move to higher column indexes. No up-down flip
	 * applies to columns.
	 */
	public void shiftHorizontale(int shift, int part) {
		byte[][] temp = dataWeave.getPuntenArray(part);
		for (int col = 0; col < temp.length; col++) {
			int col_shift = col + shift;
			if (col_shift == temp.length) {
				col_shift = 0;
			}
			if (col_shift < 0) {
				col_shift = temp.length - 1;
			}
			for (int row = 0; row < temp[0].length; row++) {
				dataWeave.setValue(part, col_shift, row, temp[col][row]);
			}
		}
		gridPanel.draw(null, false, true);
	}

	/**
	 * Clears the selection first so cells the rotated block does not cover are left empty, then
	 * writes source cell (col,row) to column startX + h - 1 - row and row startY + col, skipping
	 * targets outside the part. With a 2 wide, 1 high selection at the origin, temp[0][0] goes to
	 * (0,0) and temp[1][0] to (0,1).
	 */
	private void rotateDirection1(Selectie selectie) {
		byte[][] temp = dataWeave.getPuntenSelectie(selectie);
		dataWeave.deleteSelectie(selectie);
		for (int col = 0; col < selectie.getWidth(); col++) {
			if (selectie.startY + col < dataWeave.getRowCount(selectie.part)) {
				for (int row = 0; row < selectie.getHeight(); row++) {
					if (selectie.startX + selectie.getHeight() - 1 - row < dataWeave
							.getColumnCount(selectie.part)) {
						dataWeave.setValue(selectie.part, selectie.startX
								+ selectie.getHeight() - 1 - row, selectie.startY
								+ col, temp[col][row]);
					}
				}
			}
		}
	}

	/**
	 * The opposite turn: source (col,row) goes to column startX + row and row startY + w - 1 -
	 * col, again after clearing and skipping targets outside the part; a 2 wide, 1 high selection
	 * at the origin sends temp[0][0] to (0,1) and temp[1][0] to (0,0).
	 */
	private void rotateDirection2(Selectie selectie) {
		byte[][] temp = dataWeave.getPuntenSelectie(selectie);
		dataWeave.deleteSelectie(selectie);
		for (int col = 0; col < selectie.getWidth(); col++) {
			if (selectie.startY + selectie.getWidth() - 1 - col < dataWeave
					.getRowCount(selectie.part)) {
				for (int row = 0; row < selectie.getHeight(); row++) {
					if (selectie.startX + row < dataWeave
							.getColumnCount(selectie.part)) {
						dataWeave.setValue(selectie.part, selectie.startX + row,
								selectie.startY + selectie.getWidth() - 1 - col,
								temp[col][row]);
					}
				}
			}
		}
	}

	/**
	 * Flips rows in place: cell (k,s) takes temp[k][h - 1 - s], so the first and last rows swap.
	 */
	private void rotateVerticale(Selectie selectie) {
		byte[][] temp = dataWeave.getPuntenSelectie(selectie);
		for (int k = 0; k < temp.length; k++) {
			for (int s = 0; s < temp[0].length; s++) {

				dataWeave.setValue(selectie.part, selectie.startX + k,

				selectie.startY + s, temp[k][temp[0].length - s - 1]);

			}
		}
		gridPanel.draw(null, false, true);
	}

	/**
	 * Flips columns in place: cell (k,s) takes temp[w - 1 - k][s].
	 */
	private void rotateHorizontale(Selectie selectie) {
		byte[][] temp = dataWeave.getPuntenSelectie(selectie);
		for (int k = 0; k < temp.length; k++) {
			for (int s = 0; s < temp[0].length; s++) {

				dataWeave.setValue(selectie.part, selectie.startX + k,

				selectie.startY + s, temp[temp.length - k - 1][s]);

			}
		}
		gridPanel.draw(null, false, true);
	}

	/**
	 * Horizontal edits are off when the general edit hook says no, or when the selected part is an
	 * inslag colour part or INSLAG_GROUP.
	 */
	protected boolean isMiHorizontalEnabled() {
		if (!isMiBewerkEnabled()) {
			return false;
		}
		if (Selectie.isInslagkleur(gridPanel.getSelectie().part)
				|| gridPanel.getSelectie().part == Selectie.INSLAG_GROUP) {
			return false;
		}
		return true;
	}

	/**
	 * Vertical edits are off for DOORHALING, the ketting colour parts and KETTING_GROUP, besides
	 * the general edit hook.
	 */
	protected boolean isMiVerticalEnabled() {
		if (!isMiBewerkEnabled()) {
			return false;
		}
		if (gridPanel.getSelectie().part == Selectie.DOORHALING
				|| Selectie.isKettingkleur(gridPanel.getSelectie().part)
				|| gridPanel.getSelectie().part == Selectie.KETTING_GROUP) {
			return false;
		}
		return true;
	}

	/**
	 * Returns true here; this and isSelectieEditEnable are protected hooks a subclass can override
	 * to switch groups of edits off.
	 */
	protected boolean isMiBewerkEnabled() {
		return true;
	}

	protected boolean isSelectieEditEnable() {
		return true;
	}

	/**
	 * True when the selection touches column 0, leaving no room to duplicate or return leftwards.
	 */
	private boolean isSelectieLeft() {
		Selectie selectie = gridPanel.getSelectie();
		if (selectie.startX == 0) {
			return true;
		}
		return false;
	}

	/**
	 * The down edge depends on the part: the last row for up-down parts, row 0 otherwise, matching
	 * the direction duplicateVertical and returnVertical write for Down.
	 */
	private boolean isSelectieDown(boolean upDown) {
		Selectie selectie = gridPanel.getSelectie();
		if (upDown && selectie.endY == dataWeave.getRowCount(selectie.part) - 1) {
			return true;
		} else if (!upDown && selectie.startY == 0) {
			return true;
		}
		return false;
	}

	private boolean isSelectieRight() {
		Selectie selectie = gridPanel.getSelectie();
		if (selectie.endX == dataWeave.getColumnCount(selectie.part) - 1) {
			return true;
		}
		return false;
	}

	/**
	 * The mirror of isSelectieDown: row 0 is the up edge for up-down parts, the last row
	 * otherwise.
	 */
	private boolean isSelectieUp(boolean upDown) {
		Selectie selectie = gridPanel.getSelectie();
		if (!upDown && selectie.endY == dataWeave.getRowCount(selectie.part) - 1) {
			return true;
		} else if (upDown && selectie.startY == 0) {
			return true;
		}
		return false;
	}

	/**
	 * When enabled, the undo item's text names the last edit through undoList.getLastUndoToString;
	 * when disabled, the plain label returns.
	 */
	public void enableUndoMenuItem(boolean enable) {
		if (enable) {
			_miUndo.setText("Undo: " + undoList.getLastUndoToString());
			_undo.setEnabled(true);

		} else {
			_miUndo.setText(Messages1.getString("Frame.undo"));
			_undo.setEnabled(false);
		}
	}

	public void enableRedoMenuItem(boolean enable) {
		_redo.setEnabled(enable);
	}

	/**
	 * Recomputes every edit action's enabled state from the current selection; bepaald means a
	 * drawn selection on a known part that the subclass allows to be edited.
	 */
	public void enableEditMenuItems() {
		Selectie selectie = gridPanel.getSelectie();
		boolean bepaald = gridPanel.isTekenSelectie()
				&& selectie.part != Selectie.ONBEPAALD
				&& isSelectieEditEnable();
		boolean upDown = gridPanel.getGridModel().isPartUpDown(selectie.part);
		boolean wide = selectie.getWidth() > 1;
		boolean high = selectie.getHeight() > 1;

		_cut.setEnabled(bepaald && isMiBewerkEnabled());
		_copy.setEnabled(bepaald && isMiBewerkEnabled());
		// Paste needs no drawn selection, only a known part here and a copied selection in
		// HoofdFrame.
		_paste.setEnabled(selectie.part != Selectie.ONBEPAALD
				&& isMiBewerkEnabled()
				&& HoofdFrame.getCopySelectie().part != Selectie.ONBEPAALD);

		_miSelectAll.setEnabled(bepaald);
		_miEscape.setEnabled(bepaald
				&& HoofdFrame.getCopySelectie().part != Selectie.ONBEPAALD);
		_miDelete.setEnabled(bepaald && isMiBewerkEnabled());
		// Trim-to-selection ignores the edit hooks and only needs a drawn selection on a known
		// part; repeat is also refused for rapport colour parts.
		_trimToSelectie.setEnabled(gridPanel.isTekenSelectie()
				&& selectie.part != Selectie.ONBEPAALD);
		_repeat.setEnabled(bepaald
				&& !Selectie.isRapportkleur(gridPanel.getSelectiePart()));

		// Duplicates need room past the selection's edge in their direction; returns also need
		// more than one column or row, since they skip the edge line and would otherwise write
		// nothing.
		_duplicateRight.setEnabled(bepaald && isMiHorizontalEnabled()
				&& !isSelectieRight());
		_duplicateDown.setEnabled(bepaald && isMiVerticalEnabled()
				&& !isSelectieDown(upDown));
		_duplicateLeft.setEnabled(bepaald && isMiHorizontalEnabled()
				&& !isSelectieLeft());
		_duplicateUp.setEnabled(bepaald && isMiVerticalEnabled()
				&& !isSelectieUp(upDown));
		_returnRight.setEnabled(bepaald && isMiHorizontalEnabled()
				&& !isSelectieRight()
				&& wide);
		_returnDown.setEnabled(bepaald && isMiVerticalEnabled()
				&& !isSelectieDown(upDown)
				&& high);
		_returnLeft.setEnabled(bepaald && isMiHorizontalEnabled()
				&& !isSelectieLeft() && wide);
		_returnUp.setEnabled(bepaald && isMiVerticalEnabled()
				&& !isSelectieUp(upDown) && high);

		// Rotation needs both directions allowed and at least two cells; each flip needs two or
		// more columns or rows along its own axis.
		_rotateClock.setEnabled(bepaald && isMiHorizontalEnabled()
				&& isMiVerticalEnabled() && (wide || high));
		_rotateCounterClock.setEnabled(bepaald && isMiHorizontalEnabled()
				&& isMiVerticalEnabled() && (wide || high));
		_rotateHorizontale.setEnabled(bepaald && isMiHorizontalEnabled()
				&& wide);
		_rotateVerticale.setEnabled(bepaald && isMiVerticalEnabled() && high);

		_shiftRight.setEnabled(bepaald && isMiHorizontalEnabled());
		_shiftDown.setEnabled(bepaald && isMiVerticalEnabled());
		_shiftLeft.setEnabled(bepaald && isMiHorizontalEnabled());
		_shiftUp.setEnabled(bepaald && isMiVerticalEnabled());

		_inverse.setEnabled(bepaald && isMiHorizontalEnabled()
				&& isMiVerticalEnabled());

	}

	private class BewerkActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Select-all selects the whole current part and draws it as a selection.
			if (e.getSource() == _miSelectAll) {
				gridPanel.selectPart(gridPanel.getSelectiePart());
				gridPanel.setTekenSelectie(true);
				gridPanel.redrawSelectie(true);

			} else if (e.getSource() == _miDelete) {
				// Deleting records the undo first and redraws only when deleteSelectie reports a
				// change.
				undoList.addUndo(gridPanel.getSelectie());
				if (dataWeave.deleteSelectie(gridPanel.getSelectie())) {
					gridPanel.draw(null, false, true);
				}

			}
		}
	}

	protected MyMenu getPijlMenu() {
		return _pijlMenu;
	}

	/**
	 * Initialisatie van de Pijl-menu
	 */
	protected void initializePijlMenu() {
		// Adds its submenu to the Bewerk menu behind a separator, so it must run after
		// initializeBewerkMenu.
		_bewerkMenu.addSeparator();

		_pijlMenu = new MyMenu(Messages1.getString("Frame.moveMouse"),
				Messages1.getString("Frame.move"), null);
		_bewerkMenu.add(_pijlMenu);

		_pijlActionListener = new PijlActionListener();

		// DRAW POINT ---
		_miPoint = new JMenuItem();
		_pijlMenu.addMenuItem(_miPoint, Messages1.getString("Frame.drawPoint"),
				"control ENTER", _pijlActionListener);

		// MOVE RIGHT ---
		_miRight = new JMenuItem();
		_pijlMenu.addMenuItem(_miRight, Messages1.getString("Frame.moveRight"),
				"control RIGHT", _pijlActionListener);

		// MOVE LEFT ---
		_miLeft = new JMenuItem();
		_pijlMenu.addMenuItem(_miLeft, Messages1.getString("Frame.moveLeft"),
				"control LEFT", _pijlActionListener);

		// MOVE DOWN ---
		_miDown = new JMenuItem();
		_pijlMenu.addMenuItem(_miDown, Messages1.getString("Frame.moveDown"),
				"control DOWN", _pijlActionListener);

		// MOVE UP ---
		_miUp = new JMenuItem();
		_pijlMenu.addMenuItem(_miUp, Messages1.getString("Frame.moveUp"),
				"control UP", _pijlActionListener);

	}

	private class PijlActionListener implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == _miPoint) {
				Selectie selectie = gridPanel.getSelectie();
				// The undo is recorded before toggling and removed again when toggleValue reports
				// no change, so no empty step is left in the list.
				undoList.addUndo(selectie);
				if (dataWeave.toggleValue(selectie)) {
					gridPanel.draw(null, false, true);

				} else {
					undoList.removeLastUndo();
				}

			} else if (e.getSource() == _miRight) { // move right
				// The arrow items move the selection's start by one cell in their direction.
				gridPanel.moveSelectieStart(1, 0);

			} else if (e.getSource() == _miLeft) { // move left
				gridPanel.moveSelectieStart(-1, 0);

			} else if (e.getSource() == _miDown) { // move down
				gridPanel.moveSelectieStart(0, 1);

			} else if (e.getSource() == _miUp) { // move up
				gridPanel.moveSelectieStart(0, -1);

			}
		}
	}

	protected MyMenu getBeeldMenu() {
		return _beeldMenu;
	}

	protected MyMenu getToolbarMenu() {
		return _toolbarMenu;
	}

	protected boolean addToToolbars(final JToolBar bar, boolean visible) {

		// Returns false without adding anything when a component of the Werkbalken menu has the
		// same name as the bar; otherwise adds a checkbox labelled with the bar's name plus the
		// bar itself, and returns true.
		for (Component component : _toolbarMenu.getComponents()) {
			// de werkbalkenlijst wordt afgelopen om te zien of de bar al
			// bestaat
			if (component.getName().equals(bar.getName())) {
				return false;
			}
		}

		// The checkbox adds the bar to or removes it from the toolbar panel, then re-sets the
		// frame's current size.
		final JCheckBoxMenuItem item = new JCheckBoxMenuItem(bar.getName());
		item.setSelected(visible);
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (item.isSelected()) {
					toolBarPanel.add(bar);
				} else {
					toolBarPanel.remove(bar);
				}
				InternFrame.this.setSize(InternFrame.this.getSize());

			}

		});
		// Inserted at _countToolbars so the checkboxes stay in registration order.
		_toolbarMenu.add(item, _countToolbars);
		toolBarPanel.add(bar);
		bar.setVisible(true);
		_countToolbars++;
		return true;
	}

	/**
	 * Initialisatie van de Beeld-menu
	 */
	protected void initializeBeeldMenu() {
		_beeldMenu = new MyMenu(Messages1.getString("Frame.viewMenu"),
				Messages1.getString("Frame.viewTooltip"), null);

		_toolbarMenu = new MyMenu(Messages1.getString("Frame.toolbars"), "",
				null);
		_beeldMenu.add(_toolbarMenu);

		// Shows or hides every toolbar currently in the panel at once, without touching the
		// per-bar checkboxes or removing any bar.
		final JCheckBoxMenuItem allBars = new JCheckBoxMenuItem(
				"Toon werkbalken", true);
		allBars.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {

				for (Component bar : toolBarPanel.getComponents()) {
					if (bar instanceof JToolBar) {
						((JToolBar) bar).setVisible(allBars.isSelected());
					}
				}
			}

		});
		_beeldMenu.add(allBars);

		_zoomIn = new MyAction(Messages1.getString("Frame.zoomIn"), "zoom-in",
				"control PAGE_UP") {
			public void actionPerformed(ActionEvent e) {
				// Zooming in or out clicks the neighbouring radio item by ordinal, so the radio
				// listener does the redraw and bookkeeping; the radio listener, setZoom and the
				// set-up below disable these actions at the top and bottom zoom.
				_radioButtonsZoom[currentZoom.ordinal() + 1].doClick();
			}
		};
		_beeldMenu.addMenuItemWithAction(_zoomIn, this);

		_zoomOut = new MyAction(Messages1.getString("Frame.zoomOut"),
				"zoom-out", "control PAGE_DOWN"

		) {
			public void actionPerformed(ActionEvent e) {
				_radioButtonsZoom[currentZoom.ordinal() - 1].doClick();
			}
		};
		_beeldMenu.addMenuItemWithAction(_zoomOut, this);
		// at the top or bottom zoom the step past it is disabled from the start
		_zoomIn.setEnabled(!Zoom.isZoomTop(currentZoom));
		_zoomOut.setEnabled(!Zoom.isZoomBottom(currentZoom));

		_beeldMenu.addSeparator();

		// RADIOKNOPPEN AANMAKEN!
		Zoom[] lijstZoom = Zoom.values();
		// The group makes the zoom items mutually exclusive; items are created in Zoom.values()
		// order, so index equals ordinal.
		ButtonGroup groepZoom = new ButtonGroup();
		_radioButtonsZoom = new JRadioButtonMenuItem[lijstZoom.length];

		for (int i = 0; i < lijstZoom.length; i++) {
			final Zoom zoom = lijstZoom[i];
			_radioButtonsZoom[i] = new JRadioButtonMenuItem(zoom.toString());
			_radioButtonsZoom[i].setMnemonic(lijstZoom[i].getMnemonic());

			// The item for the current zoom starts selected; setSelected fires no action, so
			// nothing is drawn here.
			if (lijstZoom[i] == currentZoom) {
				_radioButtonsZoom[i].setSelected(true);
			}

			_radioButtonsZoom[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					// previousZoom is saved before currentZoom changes; then the grid is redrawn
					// at the new zoom, the zoom actions are enabled unless at an end, and the
					// status bar names the zoom.
					previousZoom = currentZoom;
					currentZoom = zoom;

					gridPanel.draw(zoom, true);

					if (Zoom.isZoomTop(currentZoom)) {
						_zoomIn.setEnabled(false);
					} else {
						_zoomIn.setEnabled(true);
					}
					if (Zoom.isZoomBottom(currentZoom)) {
						_zoomOut.setEnabled(false);
					} else {
						_zoomOut.setEnabled(true);
					}
					setStatusTextLinks(Messages1.getString("Frame.statusView")
							+ ": " + zoom.toString());
				}

			});

			groepZoom.add(_radioButtonsZoom[i]);
			_beeldMenu.add(_radioButtonsZoom[i]);
		}

		_menuBar.add(_beeldMenu);

	}

	protected MyMenu getDataMenu() {
		return _dataMenu;
	}

	/**
	 * Initialisatie van de Data-menu
	 */
	protected void initializeDataMenu() {
		_dataMenu = new MyMenu(Messages1.getString("Frame.dataMenu"), Messages1
				.getString("Frame.dataTooltip"), null);

		// GRIDDATA ------
		_gridData = new MyAction(Messages1.getString("Frame.gridData"),
				"griddata", "control G", getGridDataTooltip()) {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The grid-data and colour-data dialogs are supplied by the subclass.
				showGridDataDialog();
			}
		};
		_dataMenu.addMenuItemWithAction(_gridData, this);

		// COLOR DATA *-*-*-*-*-*-*-*-*-
		_colorData = new MyAction(Messages1.getString("Frame.colorData"),
				"colordata", "control D", Messages1
						.getString("Frame.colorTooltip")) {

			public void actionPerformed(ActionEvent e) {
				showColorDataDialog();
			}
		};
		_dataMenu.addMenuItemWithAction(_colorData, this);

		_menuBar.add(_dataMenu);

	}

	protected abstract void showGridDataDialog();

	protected abstract void showColorDataDialog();

	protected abstract String getGridDataTooltip();

	protected MyMenu getGridMenu() {
		return _gridMenu;
	}

	/**
	 * Initialisatie van de Grid-menu
	 */
	protected void initializeGridMenu() {
		_gridMenu = new MyMenu(Messages1.getString("Frame.gridMenu"), Messages1
				.getString("Frame.gridTooltip"), null);

		// ADD WARP ---
		_miAddWarp = new JMenuItem();
		_gridMenu.addMenuItem(_miAddWarp, Messages2
				.getString("BindingFrame.addWarp"), new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Adding warps only applies to a selection in ketting direction; the undo records
				// a vertical trim and the grid is redrawn at the current zoom.
				Selectie selectie = gridPanel.getSelectie();
				if (selectie.isKettingRichting()) {
					undoList.addUndo(Edit.VERTICAL_TRIM);
					dataWeave.addWarp(selectie);
					gridPanel.draw(currentZoom, true);
				}
			}
		});

		// REMOVE WARP ---
		_miRemoveWarp = new JMenuItem();
		_gridMenu.addMenuItem(_miRemoveWarp, Messages2
				.getString("BindingFrame.removeWarp"), new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Selectie selectie = gridPanel.getSelectie();
				// Only allowed while the selection is narrower than the columns of its part (warps,
				// or koorden in a card), so at least one remains.
				if (selectie.isKettingRichting()
						&& selectie.getWidth() < dataWeave.getColumnCount(selectie.part)) {
					undoList.addUndo(Edit.VERTICAL_TRIM);
					dataWeave.removeWarp(selectie);
					// Removing columns shifts the indexes the selection refers to, so both the
					// selection and the previous selection are reset.
					gridPanel.setSelectieOnbepaald();

					gridPanel.setVorigeSelectieOnbepaald();
					gridPanel.draw(currentZoom, true);
				}
			}
		});

		// ADD WEFT ---
		_miAddWeft = new JMenuItem();
		_gridMenu.addMenuItem(_miAddWeft, Messages2
				.getString("BindingFrame.addWeft"), new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Adding wefts only applies in inslag direction and records a horizontal trim.
				Selectie selectie = gridPanel.getSelectie();
				if (selectie.isInslagRichting()) {
					undoList.addUndo(Edit.HORIZONTAL_TRIM);
					dataWeave.addWeft(selectie);
					gridPanel.draw(currentZoom, true);
				}
			}
		});

		// REMOVE WEFT ---
		_miRemoveWeft = new JMenuItem();
		_gridMenu.addMenuItem(_miRemoveWeft, Messages2
				.getString("BindingFrame.removeWeft"), new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Selectie selectie = gridPanel.getSelectie();
				// Only allowed while the selection is less high than the rows of its part (wefts,
				// or slagen in a card), so at least one remains.
				if (selectie.isInslagRichting()
						&& selectie.getHeight() < dataWeave.getRowCount(selectie.part)) {
					undoList.addUndo(Edit.HORIZONTAL_TRIM);
					dataWeave.removeWeft(selectie);
					// As with warps, removed rows make the current and previous selections stale,
					// so both are reset.
					gridPanel.setSelectieOnbepaald();
					gridPanel.setVorigeSelectieOnbepaald();
					gridPanel.draw(currentZoom, true);
				}
			}
		});

		// TRIM TO SELECTION ---
		_trimToSelectie = new MyAction(Messages1
				.getString("Frame.selectionTrim"), "selection_trim") {

			public void actionPerformed(ActionEvent arg0) {
				// The undo is recorded up front and dropped again when trimToSelectie reports no
				// change; after a trim the drawn selection and the previous one are cleared.
				undoList.addUndo(Edit.TRIM);
				if (dataWeave.trimToSelectie(gridPanel.getSelectie())) {
					gridPanel.setTekenSelectie(false);
					gridPanel.setVorigeSelectieOnbepaald();
					gridPanel.draw(currentZoom, true);
				} else {
					undoList.removeLastUndo();
				}
			}

		};
		_gridMenu.addMenuItemWithAction(_trimToSelectie, this);

		_gridMenu.addSeparator();
		_menuBar.add(_gridMenu);

		// MENU LISTENER
		_gridMenu.addMenuListener(new MenuListener() {

			// Each time the menu opens, the add and remove items follow the selection's direction,
			// removal also needing at least one column or row outside the selection; the actions
			// repeat these tests themselves.
			public void menuSelected(MenuEvent arg0) {
				Selectie selectie = gridPanel.getSelectie();
				boolean horizontal = selectie.isInslagRichting();
				boolean vertical = selectie.isKettingRichting();
				_miAddWarp.setEnabled(vertical);
				_miRemoveWarp.setEnabled(vertical
						&& selectie.getWidth() < dataWeave.getColumnCount(selectie.part));
				_miAddWeft.setEnabled(horizontal);
				_miRemoveWeft.setEnabled(horizontal
						&& selectie.getHeight() < dataWeave.getRowCount(selectie.part));

			}

			public void menuDeselected(MenuEvent arg0) {
			}

			public void menuCanceled(MenuEvent arg0) {
			}

		});
	}

	// TOOLBARS ----------------------------------------------
	private void initializeToolbarStandard() {
		// Built after the menus from the same actions, so enabling an action also updates its
		// button.
		_toolBarStandard = new JToolBar(Messages1
				.getString("Frame.toolbarStandard"));
		
		// Bestand-zone:
		_toolBarStandard.add(MyAction.getButton(_save));
		_toolBarStandard.add(MyAction.getButton(_close));
		
		// Beeld-zone:
		_toolBarStandard.add(MyAction.getButton(_zoomIn));
		_toolBarStandard.add(MyAction.getButton(_zoomOut));
		
		_toolBarStandard.add(MyAction.getButton(_undo));
		_toolBarStandard.add(MyAction.getButton(_redo));
		
		// Bewerk-zone:
		_toolBarStandard.addSeparator();
		_toolBarStandard.add(MyAction.getButton(_cut));
		_toolBarStandard.add(MyAction.getButton(_copy));
		_toolBarStandard.add(MyAction.getButton(_paste));
		_toolBarStandard.add(MyAction.getButton(_gridData));
		_toolBarStandard.add(MyAction.getButton(_colorData));
		_toolBarStandard.add(MyAction.getButton(_trimToSelectie));

		addToToolbars(_toolBarStandard, true);
	}

	private void initializeToolbarEdit() {
		// Holds the selection edits in groups: repeat, duplicates, returns, rotations and flips,
		// shifts and inverse.
		_toolBarEdit = new JToolBar(Messages1.getString("Frame.toolbarEdit"));
		_toolBarEdit.add(MyAction.getButton(_repeat));

		_toolBarEdit.add(MyAction.getButton(_duplicateRight));
		_toolBarEdit.add(MyAction.getButton(_duplicateDown));
		_toolBarEdit.add(MyAction.getButton(_duplicateLeft));
		_toolBarEdit.add(MyAction.getButton(_duplicateUp));

		_toolBarEdit.add(MyAction.getButton(_returnRight));
		_toolBarEdit.add(MyAction.getButton(_returnDown));
		_toolBarEdit.add(MyAction.getButton(_returnLeft));
		_toolBarEdit.add(MyAction.getButton(_returnUp));

		_toolBarEdit.add(MyAction.getButton(_rotateClock));
		_toolBarEdit.add(MyAction.getButton(_rotateCounterClock));
		_toolBarEdit.add(MyAction.getButton(_rotateHorizontale));
		_toolBarEdit.add(MyAction.getButton(_rotateVerticale));

		_toolBarEdit.add(MyAction.getButton(_shiftRight));
		_toolBarEdit.add(MyAction.getButton(_shiftDown));
		_toolBarEdit.add(MyAction.getButton(_shiftLeft));
		_toolBarEdit.add(MyAction.getButton(_shiftUp));
		_toolBarEdit.add(MyAction.getButton(_inverse));

		addToToolbars(_toolBarEdit, true);
	}

	public void redrawStandardPalet() {
		// Rebuilds every button from standardPalet, so setStandardPalet must come first when the
		// palette changes.
		_toolBarStandardPalet.removeAll();
		// Button width is the frame width minus 200, shared over the colours and clamped to
		// 10..40. At 1000 wide with 20 colours that gives 40; at 500 wide it gives 15. An empty
		// palette gives an empty toolbar.
		int breedte = (this.getWidth() - 200) / Math.max(standardPalet.count(), 1);
		if (breedte > 40) {
			breedte = 40;
		} else if (breedte < 10) {
			breedte = 10;
		}
		for (int n = 0; n < standardPalet.count(); n++) {
			ColorButton button = new ColorButton(this, standardPalet
					.getDraad(n));
			// Height is fixed at 30 pixels, the same as buttonHeight's initial value.
			button.setPreferredSize(new Dimension(breedte, 30));
			_toolBarStandardPalet.add(button);
		}
		_toolBarStandardPalet.repaint();
	}

	/**
	 * Buttons start 15 pixels wide; redrawStandardPalet later sizes them from the frame width.
	 */
	private void initializeToolbarStandardPalet() {
		_toolBarStandardPalet = new JToolBar(Messages1
				.getString("Frame.toolbarPalet"));

		// Drawn color buttons:
		for (int n = 0; n < standardPalet.count(); n++) {
			ColorButton button = new ColorButton(this, standardPalet
					.getDraad(n));
			button.setPreferredSize(new Dimension(15, 30));
			_toolBarStandardPalet.add(button);
		}

		addToToolbars(_toolBarStandardPalet, true);
	}

	public void setStandardPalet(DradenPalet palet) {
		// Only stores the palette; the toolbar keeps its old buttons until redrawStandardPalet
		// runs.
		standardPalet = palet;
	}

	private void initializeToolbarSpecificPalet() {

		_toolBarSpecificPalet = new JToolBar(Messages1
				.getString("Frame.specificPalet"));

		// Action color buttons:
		colorDirectButton = new ColorDirectButton("DC");
		colorMixButton = new ColorDirectButton("MC");

	}

	/**
	 * Subclass supplies the default specific palette, used by setDradenPalet when it is given
	 * null.
	 */
	protected abstract DradenPalet initializeSpecificPalet();

	public abstract void redrawSpecificPalet();

	public DradenPalet getDradenPalet() {
		return specificPalet;
	}

	public void setDradenPalet(DradenPalet palet) {
		// A null palette falls back to initializeSpecificPalet; either way the subclass's
		// redrawSpecificPalet runs afterwards.
		if (palet == null) {
			specificPalet = initializeSpecificPalet();
		} else {
			specificPalet = palet;
		}
		redrawSpecificPalet();

	}

	public ColorDirectButton getColorDirectButton() {
		return colorDirectButton;
	}

	public void setColorDirect(Draad draad) {
		colorDirectButton.setDraad(draad);
		colorMixButton.setDraad(draad);
	}

	public abstract void drawSelectedColor(Draad draad);

	public void drawSelectedMixColor(Draad draad) {
	}

	public void drawSelectedColor() {
		// Draws the thread of each active button; the direct and mix buttons are checked
		// independently, so both can apply in one call.
		if (getColorDirectButton().isActive()) {
			drawSelectedColor(getColorDirectButton().getDraad());
		}
		if (colorMixButton.isActive()) {
			drawSelectedMixColor(colorMixButton.getDraad());
		}
	}

	// -------------------------------------------------------------

	protected abstract InternFrame cloneFrame();
	
	public abstract String getClassName();
	
	/** Geef de Gridpanel waar de paint op plaats vindt */
	public GridPanel getGridPanel() {
		return gridPanel;
	}

	/** Geef de ScrollPane die rond de gridPanel ligt */
	public JScrollPane getScrollPane() {
		return _scrollPane;
	}

	public Zoom getPreviousZoom() {
		// Before any zoom change through the radio items previousZoom is null, and the current
		// zoom is returned instead.
		if (previousZoom == null) {
			return currentZoom;
		} else {
			return previousZoom;
		}
	}

	public Zoom getZoom() {
		return currentZoom;
	}

	public void setZoom(Zoom zoom) {
		currentZoom = zoom;
		// setSelected fires no ActionEvent, so this neither redraws nor updates previousZoom; the
		// zoom-in and zoom-out actions follow the new zoom here.
		_radioButtonsZoom[currentZoom.ordinal()].setSelected(true);
		_zoomIn.setEnabled(!Zoom.isZoomTop(currentZoom));
		_zoomOut.setEnabled(!Zoom.isZoomBottom(currentZoom));
	}

	/** Geef het nummer van de frame-component */
	public int getFrameNummer() {
		return frameNummer;
	}

	/** Zet het frameNummer van dit frame */
	public void setFrameNummer(int nummer) {
		frameNummer = nummer;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFrameTitle(String frameTitle) {

		// Palette name: the toolbarSpecific text plus the title, or the paletFor text for a
		// KaartFrame; titles over 19 characters replace that with "Palet: " plus the title, cut to
		// 24 characters when over 30. A 35-character title gives "Palet: " and its first 24
		// characters.
		String naamPalet = Messages1.getString("Frame.toolbarSpecific")
				+ frameTitle;

		if (this instanceof KaartFrame) {
			naamPalet = Messages1.getString("Frame.paletFor") + frameTitle;
		}

		// The title shows the frame name, five spaces and the file name, which stays empty until a
		// save or setFileName fills it.
		setTitle(frameTitle + "     " + fileName);
		shortTitle = frameTitle;
		if (frameTitle.length() > 30) {
			naamPalet = "Palet: " + frameTitle.substring(0, 24);
		} else if (frameTitle.length() > 19) {
			naamPalet = "Palet: " + frameTitle;
		}

		// specificPalet must exist by now, since its name is set directly.
		specificPalet.setNaam(naamPalet);
	}

	public String getShortTitle() {
		return shortTitle;
	}

	public void setStatusTextRechts(String text) {
		_statusBarRechts.setText(text);
	}

	public void setStatusTextCenter(String text) {
		_statusBarCenter.setText(text);
		// The center label is fixed at 130 by 16 and revalidated so the status bar lays out again.
		_statusBarCenter.setPreferredSize(new Dimension(130, 16));
		_statusBarCenter.revalidate();
	}

	public void setStatusTextLinks(String text) {
		_statusBarLinks.setText(text);
		// The tooltip repeats the text in full for when the label is narrower; the width is half
		// of the size HoofdFrame reports for this frame.
		_statusBarLinks.setToolTipText(text);
		_statusBarLinks.setPreferredSize(new Dimension(HoofdFrame
				.getPreferredSizeInternFrame(this).width / 2, 16));
		_statusBarLinks.revalidate();
	}

	public void resetStatusTextLinks() {
		setStatusTextLinks("");
	}

	/** Geef de huidige lijst van undo's */
	public UndoList getUndoList() {
		return undoList;
	}

	/** Maak de undo-lijst schoon */
	public void clearUndoList() {
		undoList.clear();
	}

	/**
	 * The ComponentListener methods do nothing here; a subclass can override them.
	 */
	public void componentHidden(ComponentEvent e) {
	}

	public void componentMoved(ComponentEvent e) {
	}

	public void componentResized(ComponentEvent e) {
	}

	public void componentShown(ComponentEvent e) {
	}
	
	/** Geef een printable terug. Default is null */
	protected AbstractPrint getPrintable() {
		// Returns null by default; a subclass can override it to supply its own printable.
		return null;
	}
	
	public PrintOptions getPrintOptions() {
		return printOptions;
	}

}
