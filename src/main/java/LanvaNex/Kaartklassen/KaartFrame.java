package LanvaNex.Kaartklassen;

import LanvaNex.Basisklassen.Draad;
import LanvaNex.Basisklassen.DradenPalet;
import LanvaNex.Basisklassen.DrawMode;
import LanvaNex.Basisklassen.Kaart;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Basisklassen.Structuur;
import LanvaNex.Hulpklassen.ColorButton;
import LanvaNex.Hulpklassen.DoubleButtonGroup;
import LanvaNex.Hulpklassen.Edit;
import LanvaNex.Hulpklassen.KaartUndoList;
import LanvaNex.Hulpklassen.MyAction;
import LanvaNex.Hulpklassen.MyMenu;
import LanvaNex.Messages2;
import LanvaNex.Panelklassen.KaartGridPanel;
import LanvaNex.Vensterklassen.BindingFrame;
import LanvaNex.Vensterklassen.HoofdFrame;
import LanvaNex.Vensterklassen.InternFrame;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;
import javax.swing.JToolBar;

/**
 * Internal frame for one card (Kaart). It links to at most one RapportFrame and one BindingFrame,
 * and the binding actions are enabled only while a rapport frame is linked.
 */
public class KaartFrame extends InternFrame {
	private MyMenu _bindingMenu;
	private JMenuItem _miRedrawCard;
	private JCheckBoxMenuItem _miCardGroupBars; // vlaggetje voor de groepbalken
	private AbstractAction _rapportInfo, _chooseRapport, _shaftWeave,
			_jacquardWeave, _redrawWeave; // knoppen voor de toolbar
	private JToolBar _toolBarKaart; // de toolbar voor de kaart
	private boolean _jacquardMode;

	private KaartInfoDialog _kaartInfoDialog; // voor de eigenschappen zoals
	// aantal breedte draden, rapport
	// enz.
	private KleurInfoDialog _kleurInfoDialog; // kleuren instellen

	private RapportFrame _rapportFrame; // voor het rapport waar de kaart bij
	// hoort
	private BindingFrame _bindingFrame; // voor het bindingframe dat bij de kaart
	// hoort

	public KaartFrame(DradenPalet palet) {
		super(Messages2.getString("CardFrame.name")); //$NON-NLS-1$

		// initialiseren kaart tebkengebied
		currentZoom = HoofdFrame.voorkeur.getZoomKaart();
		// Both zoom levels start at the preferred card zoom, so the first redraw does not see a
		// zoom change.
		previousZoom = HoofdFrame.voorkeur.getZoomKaart();

		// gemeenschappelijke initialisatie voor alle (intern)frames
		undoList = new KaartUndoList();
		undoList.setParent(this);
		dataWeave = new Kaart(this, false);
		gridPanel = new KaartGridPanel(this);
		initializeInternFrame();

		setDradenPalet(palet);
		// localization
		_toolBarStandardPalet.setToolTipText(Messages2
				.getString("CardFrame.toolbarStandardPalet")); //$NON-NLS-1$

		// Initialiseer het frame
		initializeFrame();
		// This must run after initializeFrame(), which creates _bindingMenu that the binding
		// actions are added to.
		initializeKaartMenu();
		initializeCardGroupsMenuItem();
		// These calls must follow initializeKaartMenu(); enableBindingMenuItems() dereferences the
		// actions created there.
		enableEditMenuItems();
		enableBindingMenuItems();

		// Aanmaken dialogen - wordt open en dicht gedaan in de methodes hieronder
		_kaartInfoDialog = new KaartInfoDialog(this);
		_kaartInfoDialog.setLocation(100, 100);
		_kleurInfoDialog = new KleurInfoDialog(this);
		_kleurInfoDialog.setLocation(100, 100);
	}

	private void initializeFrame() {
		// Set name and toolTip
		redrawSpecificPalet();
		MyMenu.setNameAndMnemonic(getGridMenu(), Messages2
				.getString("CardFrame.cardMenu")); //$NON-NLS-1$
		getGridMenu().setToolTipText(Messages2.getString("CardFrame.cardTooltip")); //$NON-NLS-1$
		MyMenu.setNameAndMnemonic(_miAddWarp, Messages2
				.getString("CardFrame.addWarp")); //$NON-NLS-1$
		MyMenu.setNameAndMnemonic(_miAddWeft, Messages2
				.getString("CardFrame.addWeft")); //$NON-NLS-1$
		MyMenu.setNameAndMnemonic(_miRemoveWarp, Messages2
				.getString("CardFrame.removeWarp")); //$NON-NLS-1$
		MyMenu.setNameAndMnemonic(_miRemoveWeft, Messages2
				.getString("CardFrame.removeWeft")); //$NON-NLS-1$

		_bindingMenu = new MyMenu(Messages2.getString("BindingFrame.name"), Messages2 //$NON-NLS-1$
					.getString("CardFrame.bindingTooltip"), null); //$NON-NLS-1$
		getMenuBar().add(_bindingMenu);

		_statusBarLinks.setText(Messages2.getString("CardFrame.statusNewCard")); //$NON-NLS-1$
		_statusBarCenter.setText(Messages2.getString("CardFrame.statusCenter")); //$NON-NLS-1$
	}

	protected void showColorDataDialog() {
		// initialiseer dialog
		undoList.addUndo(Edit.DRADENPALET);
		_kleurInfoDialog.importDialogValues();
		_kleurInfoDialog.setVisible(true);
	}
	
	protected void showGridDataDialog() {
		_kaartInfoDialog.importDialogValues();
		_kaartInfoDialog.setVisible(true);
	}

	protected String getGridDataTooltip() {
		return Messages2.getString("CardFrame.gridTooltip"); //$NON-NLS-1$
	}
	
	private void initializeCardGroupsMenuItem() {
		_miCardGroupBars = new JCheckBoxMenuItem("Toon groep-balken"); //$NON-NLS-1$
		_miCardGroupBars.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				tekenKaart(false);
			}
		});
		// The checkbox goes at the top of the view menu, with a separator directly below it.
		getBeeldMenu().add(_miCardGroupBars, 0);
		getBeeldMenu().add(new JSeparator(), 1);
	}

	public boolean isCardGroupBarsVisible() {
		return _miCardGroupBars.isSelected();
	}
	
	public void setCardGroupBarsVisible(boolean	visible) {
		_miCardGroupBars.setSelected(visible);
	}
	
	private void initializeKaartMenu() {
		// Maak toolbar
		_toolBarKaart = new JToolBar(Messages2.getString("CardFrame.toolbarCard")); //$NON-NLS-1$

		// Actions en menu en toolbar items
		DoubleButtonGroup _kaartButtonGroup = new DoubleButtonGroup(this, getDataMenu(), _toolBarKaart);
		
		// Struktuur info
		_rapportInfo = new MyAction(Messages2.getString("CardFrame.newStructure"), //$NON-NLS-1$
				"struct_new") { //$NON-NLS-1$
					public void actionPerformed(ActionEvent e) {
						// Als er nog geen rapport frame is, maak er een aan, anders
						// teken het opnieuw
						if (_rapportFrame == null) {
							// The first use creates a new rapport frame; later uses only redraw
							// the existing one. Both paths then link it back to this card and
							// activate it.
							setRapportFrame(new RapportFrame(null));
							HoofdFrame.nieuwInternFrame(_rapportFrame);
						} else {
							_rapportFrame.getGridPanel().draw(
									_rapportFrame.getZoom(), true);
						}
						_rapportFrame.setKaartFrame(KaartFrame.this);
						HoofdFrame.activateFrame(_rapportFrame);
					}
				};
		_kaartButtonGroup.addAction(_rapportInfo, 2);
		_chooseRapport = new MyAction(Messages2.getString("CardFrame.chooseStructure"), //$NON-NLS-1$
				"struct_choose") { //$NON-NLS-1$
					public void actionPerformed(ActionEvent e) {
						// open maar frame met lijst van alle al aanwezige rapport frames
						Object[] rapportFrames = HoofdFrame.getRapportFrames().toArray();
						// With no rapport frames open there is nothing to choose, so only a
						// message is shown.
						if (rapportFrames.length == 0) {
							JOptionPane.showMessageDialog(null, Messages2
									.getString("CardFrame.noStructures")); //$NON-NLS-1$
						} else {
							// The options are the rapport frames themselves, so the cast holds.
							// The result is null when the dialog is cancelled.
							RapportFrame rapportFrame = (RapportFrame) JOptionPane
									.showInternalInputDialog(
											KaartFrame.this,
											Messages2.getString("CardFrame.chooseTitle"), //$NON-NLS-1$
											Messages2.getString("CardFrame.chooseMessage"), //$NON-NLS-1$
											JOptionPane.PLAIN_MESSAGE, null, rapportFrames,
											rapportFrames[0]);
			
							// zorg dat er een keuze gemaakt is
							if (rapportFrame != null) {
								// A rapport serves one card frame at a time, so the card it was
								// linked to loses it before this card takes it over.
								if (rapportFrame.getKaartFrame() != null)
									rapportFrame.getKaartFrame().setRapportFrame(null);
								// This card's previous rapport loses this card too, so both links
								// stay one to one.
								if (_rapportFrame != null)
									_rapportFrame.setKaartFrame(null);
								setRapportFrame(rapportFrame);
								_rapportFrame.setKaartFrame(KaartFrame.this); // lier le nouveau rapport a ce schema
								_rapportFrame.redrawKaartPalet(); // update rapport info panel
								setStatusTextLinks(Messages2.getString("CardFrame.statusChoose") //$NON-NLS-1$
										+ rapportFrame.toString());
								HoofdFrame.activateFrame(_rapportFrame);
							}
						}
					}
				};
		_kaartButtonGroup.addAction(_chooseRapport, 3);
		getGridMenu().addMenuItem(
				_miRedrawCard = new JMenuItem(),
				Messages2.getString("CardFrame.redrawCard"), new ActionListener() { //$NON-NLS-1$
					public void actionPerformed(ActionEvent e) {
						tekenKaart(true);
					}
				});
		// Patroon bepaling
		_shaftWeave = new MyAction(Messages2.getString("CardFrame.bindingNew"), //$NON-NLS-1$
				"binding_new") { //$NON-NLS-1$
					public void actionPerformed(ActionEvent e) {
						// Alleen actief indien er al een informatie frame is
						if (_rapportFrame == null) {
							JOptionPane.showMessageDialog(null, Messages2
									.getString("CardFrame.chooseFirst")); //$NON-NLS-1$
						} else {
							// Each use replaces any earlier binding frame. Only the hand
							// preference is kept as is; every other preference becomes automatic
							// drawing.
							setBindingFrame(new BindingFrame(null));
							if (HoofdFrame.voorkeur.getDrawMode() == DrawMode.DRAW_HAND)
								_bindingFrame
										.setDrawMode(DrawMode.DRAW_HAND);
							else
								_bindingFrame
										.setDrawMode(DrawMode.DRAW_AUTO);
							_bindingFrame.setKaartFrame(KaartFrame.this);
							// The card is pointed at the new binding before the binding frame is
							// registered and drawn.
							getKaart().setBinding(_bindingFrame);
							HoofdFrame.nieuwBindingFrame(_bindingFrame, KaartFrame.this);
							_bindingFrame.redrawSpecificPalet();
						}
					}
				};
		_kaartButtonGroup.addAction(_shaftWeave, 0, _bindingMenu);
		_jacquardWeave = new MyAction(Messages2.getString("CardFrame.jacquard"),//$NON-NLS-1$
				"jacquard_new") { //$NON-NLS-1$
					public void actionPerformed(ActionEvent e) {
						// Alleen actief indien er al een informatie frame is
						if (_rapportFrame == null) {
							JOptionPane.showMessageDialog(null, Messages2
									.getString("CardFrame.chooseFirst")); //$NON-NLS-1$
						} else {
							// Same sequence as the shaft weave, but always in jacquard drawing
							// mode.
							setBindingFrame(new BindingFrame(null));
							_bindingFrame
									.setDrawMode(DrawMode.DRAW_JACQUARD);
							_bindingFrame.setKaartFrame(KaartFrame.this);
							getKaart().setBinding(_bindingFrame);
							HoofdFrame.nieuwBindingFrame(_bindingFrame, KaartFrame.this);
							_bindingFrame.redrawSpecificPalet();
						}
					}
				};
		_kaartButtonGroup.addAction(_jacquardWeave, 1, _bindingMenu);
		_redrawWeave = new MyAction(
				Messages2.getString("CardFrame.redrawBinding"), "binding_edit") { //$NON-NLS-1$
					public void actionPerformed(ActionEvent e) {
						// Does nothing without a binding frame. The action is also disabled then,
						// through enableBindingMenuItems().
						if (_bindingFrame != null) {
							getKaart().setBinding(_bindingFrame);
							_bindingFrame.getGridPanel().draw(null, true, true);
							HoofdFrame.activateFrame(_bindingFrame);
							_bindingFrame.redrawSpecificPalet();
							// A jacquard weave has no doorhaling: its weave comes from the card
							// alone, as in Kaart.setBinding.
							if (_bindingFrame.getDrawMode().isAutOrHandMode())
								_bindingFrame.tekenBinding();
						}
					}
				};
		_kaartButtonGroup.addAction(_redrawWeave, 2, _bindingMenu);
		_kaartButtonGroup.addToToolbarPanel(getToolbarMenu(), toolBarPanel, true);
	}

	// -------- Methodes overgenomen van de parent class
	public void enableEditMenuItems() {
		super.enableEditMenuItems();
	}

	// Aangeven selectie edit items enable
	protected boolean isSelectieEditEnable() {
		// Selection editing needs more than one thread in the palette, or a selection of part 32
		// or 33. drawSelectedColor() routes those parts to the warp and weft group colours.
		if (getDradenPalet().count() > 1)
			return true;
		else if (gridPanel.getSelectie().part == Selectie.KETTING_GROUP
				|| gridPanel.getSelectie().part == Selectie.INSLAG_GROUP)
			return true;
		else
			return false;
	}

	public void enableChooseRapportMenuItem(boolean	enable) {
		_chooseRapport.setEnabled(enable);
	}
	
	// -------- Menu items in de toolbar
	private void enableBindingMenuItems() {
		// Creating a binding needs a rapport frame; redrawing one also needs an existing binding
		// frame.
		_shaftWeave.setEnabled(_rapportFrame != null);
		_jacquardWeave.setEnabled(_rapportFrame != null);
		_redrawWeave.setEnabled(_rapportFrame != null
				&& _bindingFrame != null);
	}

	// -------- Diverse administratieve methodes
	public void setKaart(Kaart kaart) {
		dataWeave = kaart;
		((KaartGridPanel) gridPanel).setKaart(kaart);
	}

	public Kaart getKaart() {
		return (Kaart) dataWeave;
	}

	public void setRapportFrame(RapportFrame rapportFrame) {
		_rapportFrame = rapportFrame;

		// The rapport list is refreshed on every change, including a reset to null, so other
		// frames can update their choices.
		HoofdFrame.fireRapportListChanged();
		enableBindingMenuItems();
	}

	public RapportFrame getRapportFrame() {
		return _rapportFrame;
	}

	public void setBindingFrame(BindingFrame bindingFrame) {
		_bindingFrame = bindingFrame;
		// The binding frame receives a copy of this card's short title. A null binding frame only
		// updates the actions.
		if (bindingFrame != null)
			_bindingFrame.kaartFrameTitle = getShortTitle();
		enableBindingMenuItems();
	}

	public BindingFrame getBindingFrame() {
		return _bindingFrame;
	}

	public Structuur getStructuur() {
		// Requires a linked rapport frame; it throws if none is set.
		return _rapportFrame.getStructuur();
	}

	public boolean isJacquardMode() {
		return _jacquardMode;
	}

	public void setJacquardMode(boolean jacquardMode) {
		this._jacquardMode = jacquardMode;
	}

	public Selectie getSelectie() {
		return (gridPanel.getSelectie());
	}

	// Clonen van de kaart
	public KaartFrame clone() {
		// The palette and card are cloned, and the card is bound to the new frame. The clone
		// starts without rapport or binding frames.
		KaartFrame frame = new KaartFrame(getDradenPalet().clone());
		frame.setKaart(getKaart().clone(frame));
		return (frame);
	}

	// Hulp methodes om de kaarttekening opnieuw te tekenen. Een keer voor opnieuw
	// tekenen zonder aanpassen zoom en een keer, ivm een wijziging van het
	// weefpatroon, met de zoom op het zelfde niveau.
	// draws the cardgrid
	public void tekenKaart(boolean zoom) {
		// true redraws at the current zoom; false passes null for the zoom.
		if (zoom)
			gridPanel.draw(currentZoom, true);
		else
			gridPanel.draw(null, true);

	}

	// -------- palet in Toolbar
	public void redrawSpecificPalet() {
		// Rebuilt from scratch: the direct and mix buttons first, then one 20-pixel-wide button
		// per thread. For example, 3 threads give 5 components.
		_toolBarSpecificPalet.removeAll();
		
		// localization
		_toolBarSpecificPalet.setToolTipText(Messages2.getString("CardFrame.toolbarCardPalet"));
		_toolBarSpecificPalet.add(colorDirectButton);
		_toolBarSpecificPalet.add(colorMixButton);
		
		// add colors
		int breedte = 20;
		for (int n = 0; n < specificPalet.count(); n++) {
			ColorButton button = new ColorButton(this, specificPalet.getDraad(n));
			button.setPreferredSize(new Dimension(breedte, buttonHeight));
			button.setKaartPalet(true);
			_toolBarSpecificPalet.add(button);
		}
		_toolBarSpecificPalet.repaint();
	}

	// Om de draden toe te voegen vanuit het RapportPalet
	public DradenPalet getRapportPalet() {
		// Requires a linked rapport frame, as getStructuur() does.
		return _rapportFrame.getDradenPalet();
	}

	// localization
	public DradenPalet initializeSpecificPalet() {
		return DradenPalet.getStandaardKaartPalet(Messages2.getString("CardFrame.paletFor") + shortTitle); //$NON-NLS-1$
	}

	// -------- methodes voor palet
	public void drawSelectedColor(Draad draad) {
		// Entree pour bicolor
		Selectie selectie = getSelectie();
		// The undo entry is stored before the selection is changed.
		undoList.addUndo(selectie);
		if (selectie.part == Selectie.KAART) {
			if (getKaart().setKaartSelectie(draad, selectie)) {
				redrawSpecificPalet();
			}
			// When the palette holds exactly 2 threads, the count passes the "more than one" test
			// in isSelectieEditEnable(), so the edit items are re-evaluated.
			if (specificPalet.count() == 2)
				enableEditMenuItems();
		} else if (selectie.part == Selectie.KETTING_GROUP) {
			if (getKaart().setKettingGroupColorSelectie(draad, selectie)) {
				redrawSpecificPalet();
			}
		} else if (selectie.part == Selectie.INSLAG_GROUP) {
			if (getKaart().setInslagGroupColorSelectie(draad, selectie)) {
				redrawSpecificPalet();
			}
		}
		// draw nieuwe kaart - alleen draden mogen tekenen - niet de selectie
		tekenKaart(false);
	}

	public void drawSelectedMixColor(Draad draad) {
		// Mix colours apply only to part 30 selections; other parts are ignored.
		if (getSelectie().part == Selectie.KAART) {
			// Entree pour bicolor avec selection
			Selectie selectie = getSelectie();
			undoList.addUndo(selectie);
			getKaart().setKaartSelectie(draad, selectie);
			// draw nieuwe kaart - alleen draden mogen tekenen - niet de selectie
			tekenKaart(false);
		}
	}

	@Override
	protected InternFrame cloneFrame() {
		// Same copy as clone(): the palette is cloned and the card is bound to the new frame.
		KaartFrame clone = new KaartFrame(getDradenPalet().clone());
		clone.setKaart(getKaart().clone(clone));
		return clone;
	}

	@Override
	public String getClassName() {
		return "card";
	}

}
