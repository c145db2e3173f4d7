/*
 * Extends JMenu with helpers that add items whose label has an '&' before the mnemonic letter,
 * optionally with an accelerator, a listener and a tooltip. Every accelerator string goes through
 * MyAction.checkKeyStroke so Control shortcuts map to Command on macOS. The two
 * addMenuItemWithAction methods also register the action's accelerator in an InternFrame's input
 * and action maps under a generated name taken from a static counter.
 */
package LanvaNex.Hulpklassen;

import LanvaNex.Vensterklassen.InternFrame;

import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ButtonGroup;
import javax.swing.InputMap;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.event.MenuListener;

/** klassenbeschrijving: methoden om menu's te declareren.
 * @settings:
 + MyMenu(String name)
 + MyMenu(String name, String toolTip, MenuListener listener)
 @addings:
 + addMenuItem (JMenuItem menuItem, String naam, String toetsCombinatieString, ActionListener listener);
 + addCheckBoxMenuItem (int nummer, JCheckBoxMenuItem item, String naam, String toetsCombinatie, ActionListener listener,
 boolean selected);
 + addRadioButtonMenuItem (JRadioButtonMenuItem item, String naam, ActionListener listener, ButtonGroup menugroep, boolean selected);
 Een '&' in de naam geeft de mnemonic aan.
 */

public class MyMenu extends JMenu
{
    /**
     * Shared by every MyMenu; each addMenuItemWithAction call raises it, giving the binding names
     * "key1", "key2" and so on, which never repeat.
     */
    private static int number = 0;

    public MyMenu(String name)
    {
        super();
        setNameAndMnemonic(this, name);
    }

    public MyMenu(String name, String toolTip, MenuListener listener)
    {
        super();
        setNameAndMnemonic(this, name);
        setToolTipText(toolTip);
        if (listener != null) addMenuListener(listener);
    }

    public void addMenuItem(JMenuItem menuItem, String menuName, ActionListener list)
    {
        setNameAndMnemonic(menuItem, menuName);
        menuItem.addActionListener(list);
        add(menuItem);
    }

    public void addMenuItem(JMenuItem menuItem, String menuName, String keyStroke, ActionListener list) {
        setNameAndMnemonic(menuItem, menuName);
        keyStroke = MyAction.checkKeyStroke(keyStroke);  //ook checken op Mac: ctrl->cmd
        menuItem.setAccelerator(KeyStroke.getKeyStroke(keyStroke));
        menuItem.addActionListener(list);
        add(menuItem);
    }

    public void addMenuItem(JMenuItem menuItem, String menuName, String keyStroke, ActionListener list, String toolTip)
    {
        setNameAndMnemonic(menuItem, menuName);
        keyStroke = MyAction.checkKeyStroke(keyStroke);  //ook checken op Mac: ctrl->cmd
        menuItem.setAccelerator(KeyStroke.getKeyStroke(keyStroke));
        menuItem.addActionListener(list);
        menuItem.setToolTipText(toolTip);
        add(menuItem);
    }

    /**
     * Same as the previous overload, except that the item is inserted at the given menu position
     * instead of being appended.
     */
    public void addMenuItemAt(int index, JMenuItem menuItem, String menuName, String keyStroke, ActionListener list, String toolTip)
    {
        setNameAndMnemonic(menuItem, menuName);
        keyStroke = MyAction.checkKeyStroke(keyStroke);  //ook checken op Mac: ctrl->cmd
        menuItem.setAccelerator(KeyStroke.getKeyStroke(keyStroke));
        menuItem.addActionListener(list);
        menuItem.setToolTipText(toolTip);
        add(menuItem, index);
    }

    /**
     * WHEN_IN_FOCUSED_WINDOW makes the accelerator fire whenever the window holding the frame has
     * focus. The action must carry a KeyStroke under ACCELERATOR_KEY, as the MyAction constructors
     * that take a key stroke provide. JMenu.add(Action) builds the menu item from the action
     * itself.
     */
    public void addMenuItemWithAction(AbstractAction action, InternFrame fr) {
        number++;
        String naam = "key" + String.valueOf(number);
        InputMap imap = fr.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        imap.put((KeyStroke) action.getValue(Action.ACCELERATOR_KEY), naam);
        ActionMap amap = fr.getActionMap();
        amap.put(naam, action);
        add(action);
    }

    /**
     * Here the binding is WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so it fires only while focus is
     * inside the frame. The caller's own menuItem is added, not one built from the action.
     */
    public void addMenuItemWithAction(JMenuItem menuItem, AbstractAction action, InternFrame fr) {
        number++;
        String naam = "key" + String.valueOf(number);
        InputMap imap = fr.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        imap.put((KeyStroke) action.getValue(Action.ACCELERATOR_KEY), naam);
        ActionMap amap = fr.getActionMap();
        amap.put(naam, action);
        add(menuItem);
    }

    /**
     * The parameter number is the insertion index; it hides the static counter of the same name.
     */
    public void addCheckBoxMenuItem(int number, JCheckBoxMenuItem menuItem,
                                    String menuName, String keyStroke, ActionListener list, boolean selected){
        setNameAndMnemonic(menuItem, menuName);
        keyStroke = MyAction.checkKeyStroke(keyStroke);
        menuItem.setAccelerator(KeyStroke.getKeyStroke(keyStroke));
        menuItem.addActionListener(list);
        menuItem.setSelected(selected);
        add(menuItem, number);
    }

    /**
     * The item joins the group before it is selected, so selecting it clears the previous
     * selection in that group.
     */
    public void addRadioButtonMenuItem(JRadioButtonMenuItem menuItem, String menuName,
                                       ActionListener list, ButtonGroup group, boolean selected){
        setNameAndMnemonic(menuItem, menuName);
        menuItem.addActionListener(list);
        group.add(menuItem);
        add(menuItem);
        menuItem.setSelected(selected);
    }

    public static void setNameAndMnemonic(JMenuItem menuItem, String menuName)
    {
        // setDisplayedMnemonicIndex comes after setMnemonic, which underlines the first matching
        // letter. "Sla&an" gives "Slaan" with index 3, so the second 'a' is underlined, not the
        // first.
        int mnemo = menuName.indexOf('&');
        if (mnemo != -1)
        {
            String naam = menuName.replace("&","");
            menuItem.setText(naam);
            menuItem.setMnemonic(naam.charAt(mnemo));
            menuItem.setDisplayedMnemonicIndex(mnemo);
        }
        else menuItem.setText(menuName);
    }


}
