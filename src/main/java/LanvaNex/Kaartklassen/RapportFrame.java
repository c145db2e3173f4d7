/*
 * Shows and edits a weave structure made of repeats (rapporten), each with its own warp and weft
 * thread counts and colours, in an internal window that can be linked to a card frame. The
 * constructor builds the undo list, the Structuur and the grid panel, then the menus, toolbars and
 * actions. Each editing action records an undo entry, changes the inherited dataWeave field,
 * redraws the grid panel and refreshes which actions are enabled. setKaartFrame aligns the repeat
 * colours and colour-usage counts with the linked card. The inner StructuurDialog is a modal
 * dialog that creates the structure, edits it or edits the selected repeat, depending on the mode
 * it is given.
 */
package LanvaNex.Kaartklassen;

import LanvaNex.Basisklassen.Draad;
import LanvaNex.Basisklassen.DradenPalet;
import LanvaNex.Basisklassen.Rapport;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Basisklassen.Structuur;
import LanvaNex.Basisklassen.ViewMode;
import LanvaNex.Hulpklassen.ColorButton;
import LanvaNex.Hulpklassen.DoubleButtonGroup;
import LanvaNex.Hulpklassen.Edit;
import LanvaNex.Hulpklassen.MyAction;
import LanvaNex.Hulpklassen.MyMenu;
import LanvaNex.Hulpklassen.NumberField;
import LanvaNex.Hulpklassen.RapportUndoList;
import LanvaNex.Messages2;
import LanvaNex.Panelklassen.RapportGridPanel;
import LanvaNex.Vensterklassen.HoofdFrame;
import LanvaNex.Vensterklassen.InternFrame;
import LanvaNex.Vensterklassen.PaletDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

/**
 * The inherited dataWeave field is cast to Structuur throughout. This holds because the
 * constructor, setStructuur, the example menu listener and the dialog only ever store a Structuur
 * there.
 */
public class RapportFrame extends InternFrame {

    /**
     * Null means no card is linked. getKaartPalet then falls back to the standard card palette,
     * and the title shows the "unknown" text in place of a card name.
     */
    private KaartFrame         _kaartFrame;
    /**
     * Filled by initializeFrame with one item per predefined structure, then appended to the menu
     * bar.
     */
    private MyMenu             _voorbeeldMenu;
    /**
     * Its selected state is read by isViewDensity. Toggling it redraws the grid at the current
     * zoom.
     */
    private JCheckBoxMenuItem  _miViewDensity;
    /**
     * Indexed in the same order as Structuur.getStructuurList, one item for each entry.
     */
    private JMenuItem[]        _menuItemsBinding;  // default / voorbeeldbindingen

    // Actions
    private AbstractAction _structuur;
    /**
     * Delete and edit-repeat are enabled by enableDataMenuItems. The two colour-copy actions are
     * enabled by enableDraadMenuItems.
     */
    private AbstractAction _addRapport;
    private AbstractAction _deleteRapport;
    private AbstractAction _editStructuur;
    private AbstractAction _editRapport;
    private AbstractAction _colorInslag;
    private AbstractAction _colorKetting;

    /**
     * Rebuilt from the card palette by redrawKaartPalet whenever the card link changes.
     */
    private JToolBar       _toolBarKaartPalet;
    private JToolBar       _toolBarRapport;

    /**
     * Colour-usage counts taken from the linked card. Without a card it is a one-element array
     * holding zero.
     */
    private int[]          _kleurGebruik;

    public                 String kaartFrameTitle;

    /**
     * Created on first use by showColorDataDialog and then reused for the life of the frame.
     */
    private PaletDialog    _paletDialog;

    /**
     * Mode flags for StructuurDialog. EDIT_RAPPORT shows neither the name field nor the
     * repeat-count field. EDIT_STRUCTUUR shows both. NEW_STRUCTUUR shows the name field but not
     * the count.
     */
    private static final int EDIT_RAPPORT   = 0;  // StructuurDialog info
    private static final int EDIT_STRUCTUUR = 1;
    private static final int NEW_STRUCTUUR  = 2;


    /**
     * The enable calls at the end must come after initializeRapportMenu, because they call
     * setEnabled on actions created there; the action fields are still null before it runs.
     */
    public RapportFrame (DradenPalet palet)
    {
        super (Messages2.getString("RapportFrame.name")); //$NON-NLS-1$

        // The preferred size is set only on a main window wider than 950 pixels; otherwise pack
        // sizes the frame from its components.
        if (HoofdFrame.getHoofdFrame().getWidth()  > 950)
            setPreferredSize (new Dimension (900,400));

        _kleurGebruik = new int[1];               // standaard 1 elem.

        // The undo list is given this frame as its parent so it can act on this frame's data.
        undoList    = new RapportUndoList ();
        undoList.setParent (this);

        dataWeave   = new Structuur (this);
        gridPanel   = new RapportGridPanel (this);
        // Current and previous zoom both start at the saved rapport-zoom preference.
        currentZoom = HoofdFrame.voorkeur.getZoomRapport ();
        previousZoom= HoofdFrame.voorkeur.getZoomRapport ();

        initializeInternFrame ();
        setDradenPalet (palet);
        _toolBarStandardPalet.setToolTipText (Messages2.getString("RapportFrame.toolbarStandardPalet")); //$NON-NLS-1$
        initializeFrame ();          // voorbeeldmenu

        initializeRapportMenu ();

        enableEditMenuItems ();    // undo / redo
        enableDraadMenuItems ();
        pack ();
    }


    /**
     * Adds the density toggle at the very top of the view menu, the card-palette toolbar, the
     * specific-palette buttons, and a menu of predefined structures to pick from.
     */
    public void initializeFrame ()
    {
        // The label is the density view's menu name with every '&' character removed.
        _miViewDensity = new JCheckBoxMenuItem (ViewMode.getMenuName (ViewMode.VIEW_DENSITY).replace ("&", ""));
        _miViewDensity.addActionListener (new ActionListener () {
            @Override
            public void actionPerformed (ActionEvent arg0)
            {
                gridPanel.draw (currentZoom, true);
            }
        });
        // Index 0, and index 1 on the next line, put the item and a separator ahead of the entries
        // already in the view menu.
        getBeeldMenu ().add (_miViewDensity, 0);
        getBeeldMenu ().add (new JSeparator (), 1);  // heel voorin

        _toolBarKaartPalet = new JToolBar (Messages2.getString("RapportFrame.cardPalet")); //$NON-NLS-1$
        // The card toolbar is filled before it is inserted into the toolbar panel.
        redrawKaartPalet ();
        toolBarPanel.add (_toolBarKaartPalet, 1);  // na het standaardpalet

        redrawSpecificPalet ();

        _voorbeeldMenu = new MyMenu (Messages2.getString("RapportFrame.examples"),  //$NON-NLS-1$
                       Messages2.getString("RapportFrame.examplesTooltip"),                             //$NON-NLS-1$
                       null);
        // bindingen uit de bindingenList opzoeken en toevoegen aan het menu
        Structuur [] lijst = Structuur.getStructuurList ();
        _menuItemsBinding = new JMenuItem [lijst.length];
        for (int i=0; i<lijst.length; i++)
        {
            // Each menu item shows the structure's toString text. Its listener keeps the template
            // structure that a click will copy.
            _menuItemsBinding [i] = new JMenuItem (lijst[i].toString ());
            _menuItemsBinding [i].addActionListener (new BindingListener(lijst[i]));
            _voorbeeldMenu.add (_menuItemsBinding[i]);
        }
        getMenuBar ().add (_voorbeeldMenu);

        setStatusTextLinks (Messages2.getString("RapportFrame.statusLeft")); //$NON-NLS-1$
        setStatusTextCenter (Messages2.getString("RapportFrame.statusCenter")); //$NON-NLS-1$
    }



    public boolean isViewDensity ()
    {
        return (_miViewDensity.isSelected ());
    }


    /**
     * The DRADENPALET undo entry is recorded when the dialog opens, before anything is changed.
     * Each opening reloads the dialog's values from the current grid selection.
     */
    @Override
    protected void showColorDataDialog ()
    {
        undoList.addUndo (Edit.DRADENPALET);
        if (_paletDialog == null)
        {
            _paletDialog = new PaletDialog (this);
            _paletDialog.setLocation (100, 100);
        }
        _paletDialog.importDialogValues (gridPanel.getSelectie ());
        _paletDialog.setVisible (true);
    }


    /**
     * StructuurDialog is modal, so the enable calls and the status text below run only after the
     * user closes it.
     */
    @Override
    protected void showGridDataDialog ()
    {
        undoList.addUndo (Edit.STRUCTUUR);
        StructuurDialog dialog = new StructuurDialog ((Structuur) dataWeave, EDIT_STRUCTUUR);
        dialog.setVisible (true);

        enableDataMenuItems ();
        enableDraadMenuItems ();
        setStatusTextLinks (Messages2.getString("RapportFrame.statusDrawBinding")); //$NON-NLS-1$
    }


    @Override
    protected String getGridDataTooltip ()
    {
        return (Messages2.getString("RapportFrame.gridTooltip")); //$NON-NLS-1$
    }



    /**
     * DoubleButtonGroup places each action in the data menu and on the rapport toolbar. The
     * integer passed with each action is handed to the group. The two colour-copy actions are also
     * given the grid menu.
     */
    private void initializeRapportMenu ()
    {
        // eerst een nieuwe toolbar, dan pas is de DoubleButtongroup te maken
        _toolBarRapport = new JToolBar (Messages2.getString("RapportFrame.toolbarRapport")); //$NON-NLS-1$

        DoubleButtonGroup _rapportButtonGroup = new DoubleButtonGroup (this, getDataMenu (), _toolBarRapport);

        _structuur = new MyAction (Messages2.getString("RapportFrame.newStruct"), "struct_new") { //$NON-NLS-1$   //$NON-NLS-2$
            @Override
            public void actionPerformed (ActionEvent arg0)
            {
                // Selection drawing is switched off before the dialog replaces the structure, so
                // no selection from the old structure is drawn.
                gridPanel.setTekenSelectie (false);
                StructuurDialog dialog = new StructuurDialog ((Structuur) dataWeave, NEW_STRUCTUUR);
                dialog.setVisible (true);

                enableDataMenuItems ();
                enableDraadMenuItems ();
                setStatusTextLinks (Messages2.getString("RapportFrame.statusDrawBinding")); //$NON-NLS-1$
            }
        };
        _rapportButtonGroup.addAction (_structuur, 0);

        _editStructuur = new MyAction (Messages2.getString("RapportFrame.editStruct"), "struct_edit") { //$NON-NLS-1$  //$NON-NLS-2$
            @Override
            public void actionPerformed (ActionEvent arg0)
            {
                undoList.addUndo (Edit.STRUCTUUR);
                StructuurDialog dialog = new StructuurDialog ((Structuur) dataWeave, EDIT_STRUCTUUR);
                dialog.setVisible (true);

                enableDataMenuItems ();
                enableDraadMenuItems ();
                setStatusTextLinks (Messages2.getString("RapportFrame.statusDrawBinding")); //$NON-NLS-1$
            }
        };
        _rapportButtonGroup.addAction (_editStructuur, 1);

        _addRapport = new MyAction (Messages2.getString("RapportFrame.addRapport"), "rapport_add") { //$NON-NLS-1$  //$NON-NLS-2$
            @Override
            public void actionPerformed (ActionEvent arg0)
            {
                undoList.addUndo (Edit.STRUCTUUR);
                // The new repeat is a clone of repeat 0 appended to the list, so at least one
                // repeat must exist. For example, with 3 repeats the new fourth one copies the
                // first.
                Rapport rapport = ((Structuur) dataWeave).getRapport (0).clone ();
                ((Structuur) dataWeave).addRapport (rapport);
                gridPanel.draw (null, true);

                enableDataMenuItems ();
                enableDraadMenuItems ();
                setStatusTextLinks (Messages2.getString("RapportFrame.statusCardColor")); //$NON-NLS-1$
            }
        };
        _rapportButtonGroup.addAction (_addRapport, 1);

        _deleteRapport = new MyAction (Messages2.getString("RapportFrame.deleteRapport"), "rapport_delete") { //$NON-NLS-1$  //$NON-NLS-2$
            @Override
            public void actionPerformed (ActionEvent arg0)
            {
                undoList.addUndo (Edit.STRUCTUUR);
                ((Structuur)dataWeave).removeRapport (((RapportGridPanel) gridPanel).getSelectedRapportIndex ());
                gridPanel.draw (null, true);

                enableDataMenuItems ();
                enableDraadMenuItems ();
                setStatusTextLinks (""); //$NON-NLS-1$
            }
        };
        _rapportButtonGroup.addAction (_deleteRapport, 2);

        _editRapport = new MyAction (Messages2.getString("RapportFrame.editRapport"), "rapport_edit") { //$NON-NLS-1$  //$NON-NLS-2$
            @Override
            public void actionPerformed (ActionEvent arg0)
            {
                undoList.addUndo (Edit.STRUCTUUR);
                // Edits only the selected repeat's thread counts. The enable states are not
                // refreshed because the repeat count stays the same.
                StructuurDialog dialog = new StructuurDialog ((Structuur) dataWeave, EDIT_RAPPORT);
                dialog.setVisible (true);
                setStatusTextLinks (Messages2.getString("RapportFrame.statusDrawBinding")); //$NON-NLS-1$
            }
        };
        _rapportButtonGroup.addAction (_editRapport, 3);

        _colorKetting = new MyAction (Messages2.getString("RapportFrame.copyColorWeave"), "ketting_copy") {  //$NON-NLS-1$   //$NON-NLS-2$
            @Override
            public void actionPerformed (ActionEvent arg0)
            {
                undoList.addUndo (Edit.STRUCTUUR);
                ((Structuur) dataWeave).colorAllKetting ();
                gridPanel.draw (null, false);
            }
        };
        _rapportButtonGroup.addAction (_colorKetting, 6, getGridMenu ());

        _colorInslag = new MyAction (Messages2.getString("RapportFrame.copyColorWeft"), "inslag_copy") {  //$NON-NLS-1$   //$NON-NLS-2$
            @Override
            public void actionPerformed (ActionEvent arg0)
            {
                undoList.addUndo (Edit.STRUCTUUR);
                ((Structuur) dataWeave).colorAllInslag ();
                gridPanel.draw (null, false);
            }
        };
        _rapportButtonGroup.addAction (_colorInslag, 7, getGridMenu ());

        // The rapport toolbar is added to the toolbar panel and registered with the toolbar menu.
        _rapportButtonGroup.addToToolbarPanel (getToolbarMenu (), toolBarPanel, true);
    }


    /**
     * Binding toekennen aan een nieuw Rapport frame
     */
    private class BindingListener implements ActionListener
    {
        /**
         * The shared template from the predefined list; clicks never store it directly in
         * dataWeave.
         */
        private Structuur    _predefinedStructuur;


        public BindingListener (Structuur structuur)
        {
            _predefinedStructuur = structuur;
            // Runs once per template when the example menu is built, so every template's parent is
            // this frame.
            _predefinedStructuur.setParent (RapportFrame.this);
        }


        @Override
        public void actionPerformed (ActionEvent actionEvent)
        {
            undoList.addUndo (Edit.STRUCTUUR);
            // The frame gets a clone of the template, so edits do not go into the menu's template
            // object.
            dataWeave = _predefinedStructuur.clone ();
            // zorg dat het specifieke palet aangepast wordt
            if (((Structuur) dataWeave).addDradenToStructuur (specificPalet))
            {
                redrawSpecificPalet ();  // nieuwe kleuren veranderen onmiddellijk mee
            }
            // Builds the title as short title, colon, structure name, then the card title in
            // parentheses, e.g. "R1: Twill (K2)".
            setTitle (getShortTitle ()+": "+dataWeave.toString ()+ //$NON-NLS-1$
                      " ("+getKaartTitle ()+")");  //$NON-NLS-1$   //$NON-NLS-2$
            gridPanel.draw (null, true);
        }
    }


    /**
     * Both colour-copy actions need at least one palette colour and at least two repeats. With a
     * single repeat they stay disabled whatever the palette holds.
     */
    public void enableDraadMenuItems ()
    {
        boolean moreColors  = getDradenPalet ().count () > 0;
        boolean moreRapporten = ((Structuur) dataWeave).getRapportList ().size () > 1;
        _colorInslag.setEnabled (moreColors && moreRapporten);
        _colorKetting.setEnabled (moreColors && moreRapporten);
    }


    /**
     * A null selection, or one whose part is ONBEPAALD, counts as no repeat selected. Delete also
     * needs more than one repeat; edit does not.
     */
    private void enableDataMenuItems ()
    {
        Selectie sel = gridPanel.getSelectie ();  // voor leesbaarheid
        boolean rapport = (sel!=null && sel.part != Selectie.ONBEPAALD);

        _deleteRapport.setEnabled (rapport && ((Structuur) dataWeave).getRapportList ().size () > 1);
        _editRapport.setEnabled (rapport);
    }


    @Override
    public void enableEditMenuItems ()
    {
        // The general edit items are refreshed first, then the repeat-specific ones.
        super.enableEditMenuItems ();  // eerst de algemene
        enableDataMenuItems ();
    }


    /**
     * Returns false while a repeat-colour part is selected. Unlike enableDataMenuItems, this
     * assumes the selection is not null.
     */
    @Override
    protected boolean isMiBewerkEnabled ()
    {
        return (! Selectie.isRapportkleur (gridPanel.getSelectie().part));
    }


    /**
     * Editing is allowed when a repeat is selected or when the palette holds at least one colour;
     * false only when neither holds.
     */
    @Override
    protected boolean isSelectieEditEnable ()
    {
        // structuur mag geedit worden als een rapport geselecteerd is
        // kleur mag geedit worden als er kleuren in het palet zijn
        if (Selectie.isRapport (gridPanel.getSelectie ().part))
            return (true);
        if (getDradenPalet ().count () > 0)
            return (true);
        // anders niet
        return (false);
    }

    /**
     * Tekent de structuur binnen dit venster
     */

    public void tekenStructuur ()
    {
        // Redraws without a zoom argument and with false as the second flag, as the colour-copy
        // actions do.
        gridPanel.draw (null, false);
    }


    /**
     * Geeft de structuur van dit venster terug
     *
     * @return structuur
     */
    public Structuur getStructuur ()
    {
        return ((Structuur) dataWeave);
    }


    /**
     * Only replaces the field, with no redraw and no parent change. cloneFrame sets the parent
     * itself right after calling this.
     */
    public void setStructuur (Structuur structuur)
    {
        dataWeave = structuur;
    }


    /**
     * The index refers to the card palette, the linked card's palette or the standard one when
     * none is linked.
     */
    public Color getRapportKleur (int index)
    {
        return (getKaartPalet ().getDraad(index).getKleur ());
    }


    /**
     * Zet de rapportkleur van het geselecteerde rapport
     *
     * @param kleur
     */
    public void setRapportKleur (Color kleur)
    {
        // bepaal de index van deze kleur in de kaart
        int kleurIndex = getKaartPalet ().checkKleur (kleur);
        // Requires a selected repeat, since the index is stored on it directly.
        getSelectedRapport ().setKaartKleur (kleurIndex);
    }


    /**
     * Geeft het geselecteerde rapport terug
     *
     * @return geselecteerde rapport
     */
    public Rapport getSelectedRapport ()
    {
        // Delegates to the grid panel, which keeps track of which repeat is selected.
        return (((RapportGridPanel) gridPanel).getSelectedRapport ());
    }


    /**
     * Geeft de huidige selectie terug
     *
     * @return Selectie
     */
    public Selectie getSelectie ()
    {
        return (gridPanel.getSelectie ());
    }


    /**
     * Geeft de titel van de KaartFrame waar dit rapport bijhoort terug
     *
     * @return titel frame
     */
    private String getKaartTitle ()
    {
        // Uses the card frame's short title, or the "unknown" text when no card is linked.
        if (_kaartFrame != null)
            return (_kaartFrame.getShortTitle ());
        else
            return (Messages2.getString("RapportFrame.unknown")); //$NON-NLS-1$
    }


    /**
     * Geeft het dradenpalet van de kaart, of een standaard kaartpalet als er
     * geen kaart gekoppeld is
     *
     * @return kaartpalet
     */
    public DradenPalet getKaartPalet ()
    {
        if (_kaartFrame != null)
            return (_kaartFrame.getDradenPalet ());
        else
            return (DradenPalet.getStandaardKaartPalet (Messages2.getString("CardFrame.cardPalet"))); //$NON-NLS-1$
    }


    @Override
    public DradenPalet initializeSpecificPalet ()
    {
        // The name is the "palette for" text followed by this frame's short title.
        return (new DradenPalet (Messages2.getString("InternFrame.paletFor")+shortTitle)); //$NON-NLS-1$
    }


    /**
     * Tekent de knoppen op het specifieke palet opnieuw.
     *
     */
    @Override
    public void redrawSpecificPalet ()
    {
        // Rebuilt from scratch each time: the direct-colour button, the undefined-colour button,
        // then one 20-pixel-wide button per palette colour. For example, a 3-colour palette gives
        // 5 buttons. The first two keep their own size.
        _toolBarSpecificPalet.removeAll ();
        _toolBarSpecificPalet.setToolTipText (Messages2.getString("RapportFrame.toolbarPalet")); //$NON-NLS-1$
        _toolBarSpecificPalet.add (colorDirectButton);                          // directe kleur
        _toolBarSpecificPalet.add (new ColorButton (this, DradenPalet.getOnbepaaldeDraad ()));                     // onbepaalde kleur
        ColorButton button;
        int breedte = 20;
        for (int n=0; n < specificPalet.count (); n++)
        {
            button = new ColorButton (this, specificPalet.getDraad (n));
            button.setPreferredSize (new Dimension (breedte, buttonHeight));
            _toolBarSpecificPalet.add (button);
        }
        // Repaints so the buttons removed and added above show at once.
        _toolBarSpecificPalet.repaint ();
    }


    /**
     * Same layout as the specific palette but without the direct and undefined buttons. Each
     * button is flagged as a card-palette button.
     */
    public void redrawKaartPalet ()
    {
        DradenPalet kaartPalet = getKaartPalet ();
        ColorButton button;
        int breedte = 20;
        _toolBarKaartPalet.removeAll ();
        _toolBarKaartPalet.setToolTipText (Messages2.getString("RapportFrame.toolbarCardPalet")); //$NON-NLS-1$
        for (int n=0; n < kaartPalet.count (); n++)
        {
            button = new ColorButton (this, kaartPalet.getDraad (n));
            button.setPreferredSize (new Dimension (breedte, buttonHeight));
            // Marks this button as a card-palette button, unlike the specific-palette buttons.
            button.setKaartPalet (true);         // dit is een kaartpalet
            _toolBarKaartPalet.add (button);
        }
        _toolBarKaartPalet.repaint ();
    }


    /**
     * Zet de gekozen draad bij de geselecteerde inslaggeschoten of
     * kettingdraden van het geselecteerde rapport
     *
     * @param draad
     */
    @Override
    public void drawSelectedColor (Draad draad)
    {
        // Only a weft-colour or warp-colour selection changes colours, with the undo entry
        // recorded before the change. Any other selection part only redraws.
        Selectie selectie = getSelectie ();

        if (Selectie.isInslagkleur (selectie.part))
        {
            undoList.addUndo (Edit.INSLAGKLEUR);
            getSelectedRapport ().setKleurNummersSelectie (this, draad, selectie);
            // The edit items are refreshed as well when the specific palette holds exactly one
            // colour.
            if (specificPalet.count () == 1)
                enableEditMenuItems ();
            enableDraadMenuItems ();
        }
        else if (Selectie.isKettingkleur (selectie.part))
        {
            getUndoList ().addUndo (Edit.KETTINGKLEUR);
            getSelectedRapport ().setKleurNummersSelectie (this, draad, selectie);
            if (specificPalet.count () == 1)
                enableEditMenuItems ();
            enableDraadMenuItems ();
        }
        // Runs in every branch, including when no colour was applied.
        tekenStructuur ();  // en teken de nieuwe structuur
    }


    public KaartFrame getKaartFrame ()
    {
        return (_kaartFrame);
    }


    /**
     * Colours are set before the card palette is redrawn and the title updated, so both reflect
     * the new link. Without a card, a structure with 3 repeats gets repeat colours {0, 0, 0}.
     */
    public void setKaartFrame (KaartFrame frame)
    {
        _kaartFrame = frame;

        // rapportkleuren en kleurgebruik afstemmen op de gekoppelde kaart;
        // zonder kaart worden alle rapportkleuren op 0 gezet
        if (_kaartFrame != null)
        {
            // zet rapportkleuren op de samengestelde kleuren (index in kaartPalet)
            // en bepaal het aantal keren dat een kleur voorkomt
            ((Structuur) dataWeave).setRapportKleuren (checkRapportKleuren ());
            // Usage counts come from the card's own data, not from this structure.
            _kleurGebruik = _kaartFrame.getKaart ().getKleurGebruik ();
        }
        else
        {
            ((Structuur) dataWeave).setRapportKleuren (new int[((Structuur) dataWeave).getRapportList ().size ()]);
            _kleurGebruik = new int[1];
        }
        redrawKaartPalet ();
        // Refreshes the title so it shows the new card's title, or the unknown text.
        setFrameTitle (getShortTitle ());

        // Selection and previous selection are reset after the rapport colours change, so the grid
        // is redrawn in the same state as a freshly opened frame. The selection goes first: it may
        // still point at a removed rapport.
        gridPanel.setSelectieOnbepaald ();
        gridPanel.setVorigeSelectieOnbepaald ();
        // zelfde voorwaarden scheppen voor display
        gridPanel.setTekenSelectie (false);
        // Redraws with selection drawing off, after the selection was cleared.
        gridPanel.draw (null, true);
    }


    /**
     * Without a card this returns the stored array: the single zero, or the last counts read
     * before the card was unlinked.
     */
    public int[] getKleurGebruik ()
    {
        // counted again: the card may have more colours than when it was linked
        if (_kaartFrame != null)
            _kleurGebruik = _kaartFrame.getKaart ().getKleurGebruik ();
        return (_kleurGebruik);
    }


    /**
     * Geeft een array terug met de kaartkleur van elk rapport. Alleen
     * rapporten waarvan de index binnen het dradenpalet van de kaart valt
     * krijgen hun kaartkleur, de andere blijven 0.
     *
     * @return array[int]
     */
    public int[] checkRapportKleuren ()
    {
        // er zijn evenveel kleuren als er rapporten zijn
        int[] kleuren = new int[((Structuur) dataWeave).getRapportList ().size ()];

        // The repeat index is compared with the card palette size; the repeat's colour value
        // itself is not checked. With 4 repeats and a 2-colour card palette the result is {k0, k1,
        // 0, 0}.
        if (_kaartFrame != null)
        {
            for (int i=0; i<kleuren.length; i++)
            {
                if (i < _kaartFrame.getDradenPalet ().size ())
                    kleuren[i] = ((Structuur) dataWeave).getRapport (i).getKaartKleur ();
            }
            return (kleuren);
        }
        return (kleuren);
    }


    /**
     * The title is the frame title, the structure name, the card title in parentheses, five
     * spaces, then the file name.
     */
    @Override
    public void setFrameTitle (String frameTitle)
    {
        super.setFrameTitle (frameTitle);
        setTitle (frameTitle+": "+((Structuur) dataWeave).toString ()+ //$NON-NLS-1$
                  " ("+getKaartTitle ()+")"+"     "+fileName);  //$NON-NLS-1$    //$NON-NLS-2$ //$NON-NLS-3$
    }


    /**
     * Verbergt dit venster
     */
    public class EscapeListener implements ActionListener
    {
        @Override
        public void actionPerformed (ActionEvent actionEvent)
        {
            // Only hides the frame; it is not disposed and can be shown again.
            setVisible (false);
        }
    }


    /**
     * The clone gets a cloned palette and a cloned structure whose parent is reset to the clone.
     * deleteRapportKleuren is then called on it, since the new frame has no card frame linked.
     */
    @Override
    protected InternFrame cloneFrame ()
    {
        RapportFrame clone = new RapportFrame (getDradenPalet ().clone ());
        clone.setStructuur (getStructuur ().clone ());
        clone.getStructuur ().setParent (clone);
        clone.getStructuur ().deleteRapportKleuren ();
        return (clone);
    }


    @Override
    public String toString ()
    {
        return (shortTitle);
    }


    @Override
    public String getClassName ()
    {
        // The fixed class name "repeat" is used for this frame type.
        return ("repeat"); //$NON-NLS-1$
    }


    /**
     * Dialoog voor aanmaken / editen van de Structuur of van een rapport
     *
     */
    public class StructuurDialog extends JDialog
    {
        /**
         * _txNaam stays null in EDIT_RAPPORT mode, and _numAantal is created only in
         * EDIT_STRUCTUUR mode. The apply handler reads each only in the modes where it exists.
         */
        JTextField    _txNaam;
        NumberField   _numKetting;
        NumberField   _numInslag;
        NumberField   _numAantal;        // totaal op te geven rapporten (om te herschikken)
        JButton       _btToepassen;
        JButton       _btnSluit;
        int           _soort;         // dialog voor rapport editen / structuur aanmaken


        /**
         * The title starts as the "new" title and is replaced for the two edit modes. Controls go
         * into a GridBag grid: name in rows 0 and 1, warp row 2, weft row 3, count row 4, buttons
         * row 5.
         */
        public StructuurDialog (Structuur structuur, int soort)
        {
            // modal: the callers refresh the status text and the actions after the dialog closes
            super (HoofdFrame.getHoofdFrame (), Messages2.getString("StructDialog.titleNew"), true); //$NON-NLS-1$
            if (soort == EDIT_RAPPORT)
                setTitle (Messages2.getString("StructDialog.titleRapport")); //$NON-NLS-1$
            else if (soort == EDIT_STRUCTUUR)
                setTitle (Messages2.getString("StructDialog.titleEdit")); //$NON-NLS-1$
            _soort = soort;

            JPanel panel = new JPanel (new GridBagLayout ());
            GridBagConstraints constr = new GridBagConstraints ();
            constr.gridwidth = 1;
            constr.gridheight = 1;
            constr.anchor = GridBagConstraints.WEST;
            // A 5-pixel margin on every side of each cell.
            constr.insets = new Insets (5, 5, 5, 5); // marge aan alle kanten

            // naam
            if (soort != EDIT_RAPPORT)
            {
                constr.gridx = 0;
                constr.gridy = 0;
                panel.add (new JLabel (Messages2.getString("StructDialog.giveName")), constr); //$NON-NLS-1$
                // The name field spans two columns, under its label.
                constr.gridwidth = 2;       // 2 hokken breed
                constr.gridy = 1;
                panel.add (_txNaam = new JTextField (20),  constr);
                // Pre-filled with the current structure's name, in NEW_STRUCTUUR mode as well.
                _txNaam.setText (dataWeave.toString ());
            }

            // kettingdraden
            constr.gridwidth = 1;
            constr.gridy = 2;
            panel.add (new JLabel (Messages2.getString("StructDialog.threads")), constr); //$NON-NLS-1$
            constr.gridx = 1;
            panel.add (_numKetting = new NumberField (5, 2, 30), constr);

            // inslagen
            constr.gridx = 0;
            constr.gridy = 3;
            panel.add (new JLabel (Messages2.getString("StructDialog.picks")), constr); //$NON-NLS-1$
            constr.gridx = 1;
            panel.add (_numInslag = new NumberField (5, 2, 30), constr);

            // aantal rapporten
            if (soort == EDIT_STRUCTUUR)
            {
                constr.gridx = 0;
                constr.gridy = 4;
                panel.add (new JLabel (Messages2.getString("StructDialog.repeats")), constr); //$NON-NLS-1$
                constr.gridx = 1;
                panel.add (_numAantal = new NumberField (5, 2, 15), constr);
                // Pre-filled with the current number of repeats.
                _numAantal.setInt (structuur.getRapportList ().size ());
            }

            // knop voor applicatie
            constr.gridx = 0;
            constr.gridy = 5;
            _btToepassen = new JButton (Messages2.getString("apply")); //$NON-NLS-1$
            _btToepassen.addActionListener (new ActionListener () {
                @Override
                public void actionPerformed (ActionEvent e) {
                    // Each click records a STRUCTUUR undo entry before the mode-specific change.
                    // The dialog stays open so the user can click apply again.
                    undoList.addUndo (Edit.STRUCTUUR);

                    // NEW_STRUCTUUR replaces dataWeave with a structure built from the given warp
                    // and weft counts and name. The old structure is not reused.
                    if (_soort == NEW_STRUCTUUR)
                    {
                        // een nieuwe structuur aanmaken met de opgegeven naam
                        dataWeave = Structuur.getStructuurFromKaart (RapportFrame.this,
                                    _numKetting.getInt (),
                                    _numInslag.getInt (),
                                    _txNaam.getText ());
                        gridPanel.draw (null, true);
                        RapportFrame.this.setTitle (getShortTitle ()+": "+_txNaam.getText ()+
                                  " ("+getKaartTitle ()+")");
                    }
                    else if (_soort == EDIT_STRUCTUUR)
                    {
                        // gegevens wijzigen van de bestaande structuur
                        ((Structuur) dataWeave).setNaam (_txNaam.getText ());

                        // eerst alle overbodige rapporten verwijderen, achteraan beginnend
                        for (int i=((Structuur) dataWeave).getRapportList ().size () - 1;
                                 i>=_numAantal.getInt ();
                                 i--)
                        {
                            ((Structuur) dataWeave).removeRapport (i);
                        }
                        // dan het aantal vastmaken.
                        // indien het aantal groter uitvalt als de huidige lijst, dan bijvoegen
                        for (int i=0; i<_numAantal.getInt (); i++)
                        {
                            // Surplus repeats are removed first, from the back so the indexes
                            // still to be visited stay valid. The rest are resized, and new ones
                            // are appended if the count grew. For example, with 5 repeats and a
                            // count of 3, indexes 4 and 3 go and 0–2 are resized. With a count of
                            // 7, 0–4 are resized and 2 are added.
                            if (i<((Structuur) dataWeave).getRapportList ().size ())
                            {
                                ((Structuur) dataWeave).getRapport (i).setAantalKetting (_numKetting.getInt ());
                                ((Structuur) dataWeave).getRapport (i).setAantalInslag (_numInslag.getInt ());
                            }
                            else
                            {
                                // nieuwe rapporten toevoegen
                                ((Structuur) dataWeave).addRapport (_numKetting.getInt (), _numInslag.getInt ());
                            }
                        }
                        gridPanel.draw (null, true);
                        // The title takes the name from the text field, matching what setNaam just
                        // stored.
                        RapportFrame.this.setTitle (getShortTitle ()+": "+_txNaam.getText ()+
                                  " ("+getKaartTitle ()+")");
                    }
                    else if (_soort == EDIT_RAPPORT)
                    {
                        // gegevens wijzigen van het geselecteerde rapport
                        getSelectedRapport ().setAantalKetting (_numKetting.getInt ());
                        // The second draw happens after the current repeat is selected again, so
                        // the redrawn grid shows the selection on the repeat's new size.
                        getSelectedRapport ().setAantalInslag (_numInslag.getInt ());
                        gridPanel.draw (null, true);
                        ((RapportGridPanel) gridPanel).selectCurrentRapport ();
                        gridPanel.draw (null, true);
                    }
                }
            });
            // The apply button sits at column 0 and the close button at column 1 of row 5.
            panel.add (_btToepassen, constr);

            // knop voor afsluiten
            constr.gridx = 1;
            _btnSluit = new JButton (Messages2.getString("close")); //$NON-NLS-1$
            _btnSluit.addActionListener (new ActionListener ()
            {
                @Override
                public void actionPerformed (ActionEvent e)
                {
                    // The close button disposes the dialog, as closing the window does.
                    dispose ();
                }
            });
            panel.add (_btnSluit, constr);

            add (panel, BorderLayout.CENTER);

            // geef de huidige waarden weer zolang er nog geen selectie is geweest
            Rapport rapport = getSelectedRapport ();
            // With no repeat selected, the fields show repeat 0's counts, so the structure needs
            // at least one repeat.
            if (rapport == null)
            {
                _numKetting.setInt (structuur.getRapport (0).getAantalKetting ());
                _numInslag.setInt (structuur.getRapport (0).getAantalInslag ());
            }
            else
            {
                _numKetting.setInt (getSelectedRapport ().getAantalKetting ());
                _numInslag.setInt (getSelectedRapport ().getAantalInslag ());
            }

            // Closing the window disposes the dialog, as the close button does.
            setDefaultCloseOperation (WindowConstants.DISPOSE_ON_CLOSE);
            // The dialog has a fixed size and screen position.
            setSize (280, 250); // grootte dialog
            setLocation (500, 200); // locatie dialog
        }
    }

}
