/*
 * Builds Swing actions from a menu name in which '&' marks the mnemonic letter, an icon name and
 * an optional key stroke, and turns such an action into a square button that shows only its icon.
 * The constructors store the icon name under the custom "IconName" key, which getButton reads to
 * load /icons/<name>.png. Key strokes go through checkKeyStroke first so Control shortcuts become
 * Command shortcuts on macOS; MyMenu calls the same static method for its items.
 */
package LanvaNex.Hulpklassen;

import LanvaNex.Vensterklassen.InternFrame;

import java.awt.Dimension;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.KeyStroke;

/** klassenbeschrijving: actions met hotkeys en icons opladen
 * abstracte klasse: het actie gedeelte wordt in de subklassen ingevuld.
 */

public abstract class MyAction extends AbstractAction
{

    //==============================defaultconstructors==============================================

    public MyAction(String menuName, String iconName) {
        // The '&' position in the raw name equals the index of the following letter once every '&'
        // is removed: "Op&slaan" gives mnemo 2, name "Opslaan" and mnemonic 'S', underlined at
        // index 2. The '&' must be followed by a character for charAt to succeed.
        int mnemo = menuName.indexOf('&');
        if (mnemo != -1) {
            String naam = menuName.replace("&","");
            putValue(NAME, naam);
            putValue(MNEMONIC_KEY, (int) Character.toUpperCase(naam.charAt(mnemo)));
            putValue(DISPLAYED_MNEMONIC_INDEX_KEY, mnemo);
            putValue(SHORT_DESCRIPTION, naam);
        }
        else {
            putValue(NAME, menuName);
            putValue(SHORT_DESCRIPTION, menuName);
        }
        putValue("IconName", iconName);
    }

    public MyAction(String naam, String iconName, String keyStroke) {
        this(naam, iconName);
        keyStroke = checkKeyStroke(keyStroke); // ook checken op Mac: ctrl->cmd,
        putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(keyStroke));
    }

    /**
     * Unlike the other constructors, this one takes the tooltip from its own argument rather than
     * from the menu name.
     */
    public MyAction(String menuName, String iconName, String keyStroke, String tooltip){
        keyStroke = checkKeyStroke(keyStroke); // ook checken op Mac: ctrl->cmd
        putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(keyStroke));
        int mnemo = menuName.indexOf('&');
        if (mnemo != -1) {
            String naam = menuName.replace("&","");
            putValue(NAME, naam);
            putValue(MNEMONIC_KEY, (int) Character.toUpperCase(naam.charAt(mnemo)));
            putValue(DISPLAYED_MNEMONIC_INDEX_KEY, mnemo);
        }
        else putValue(NAME, menuName);
        putValue(SHORT_DESCRIPTION, tooltip);
        putValue("IconName", iconName);
    }

    //==============================methoden==============================================

    public static JButton getButton(AbstractAction action) {
        Dimension dim = new Dimension(InternFrame.buttonHeight, InternFrame.buttonHeight);
        JButton button = new JButton(action);
        String url = "/icons/" + action.getValue("IconName") + ".png";
        // The icon is looked up on the classpath relative to the action's class, so the PNG must
        // exist there. The action's text is cleared so only the icon shows, and the button does
        // not take keyboard focus when clicked.
        button.setIcon(new ImageIcon(action.getClass().getResource(url)));
        button.setText("");
        button.setPreferredSize(dim);
        button.setFocusable(false);
        return button;
    }

    /**
     * Sets the name and displayed mnemonic index as the constructors do, but stores no
     * MNEMONIC_KEY; the tooltip is copied from the name only when asked.
     */
    private void setNameAndMnemonic(String menuName, boolean tooltip)
    {
        int mnemo = menuName.indexOf('&');
        if (mnemo != -1) {
            putValue(NAME, menuName.replace("&",""));
            if (tooltip) putValue(SHORT_DESCRIPTION, menuName.replace("&",""));
            putValue(DISPLAYED_MNEMONIC_INDEX_KEY, mnemo);
        }
        else {
            putValue(NAME, menuName);
            if (tooltip) putValue(SHORT_DESCRIPTION, menuName);
        }
    }

    public static String checkKeyStroke(String keyStroke) {
        // os.name is read on every call, and a null key stroke comes back unchanged. On macOS
        // "control S" becomes "meta S" and "alt F4" becomes "meta Q"; any other stroke is printed
        // to standard output and kept as it is.
        String os = System.getProperty("os.name").toLowerCase();
        if (os.indexOf("mac") != -1 && keyStroke != null) {
            if (keyStroke.contains("control")) {
                return keyStroke.replace("control", "meta");
            }
            else if (keyStroke.equalsIgnoreCase("alt F4")) {
                return "meta Q";
            }
            else System.out.println("MyMenu.addMenuItem(): " + keyStroke);
        }
        return keyStroke;
    }

}
