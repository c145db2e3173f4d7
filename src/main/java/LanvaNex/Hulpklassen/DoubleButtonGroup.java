/*
 * Pairs each action with a menu item in a MyMenu and a fixed-size, icon-only button in a tool bar,
 * both built from the same Action so one handler serves both. Plain and radio actions put their
 * tool-bar buttons into one shared button group. Radio menu items go into a separate menu group,
 * and check-box actions join no group. The lists record the items in insertion order, and the
 * selection and click methods address them by index.
 */
package LanvaNex.Hulpklassen;

import LanvaNex.Vensterklassen.InternFrame;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

public class DoubleButtonGroup {
	
	private MyMenu myMenu;
	private ButtonGroup menuGroup;
	private ButtonGroup buttonGroup;
	private JToolBar toolBar;
	private ArrayList<JMenuItem> menuList;
	private ArrayList<JButton> buttonList;
	private ArrayList<AbstractButton> toggleButtonList;
	private InternFrame frame;
	/**
	 * Static and shared by every instance; a change only affects buttons added afterwards.
	 */
	public static int buttonHeight = 30;
	public static int buttonWidth = 30;

	public DoubleButtonGroup(InternFrame frame, MyMenu menu, JToolBar toolBar) {
		this.frame = frame;
		myMenu = menu;
		this.toolBar = toolBar;
		menuGroup = new ButtonGroup();
		buttonGroup = new ButtonGroup();
		menuList = new ArrayList<JMenuItem>();
		toggleButtonList = new ArrayList<AbstractButton>();
		buttonList = new ArrayList<JButton>();
	}

	public void addAction(Action action, int menuIndex) {
		addAction(action, menuIndex, myMenu);
	}

	public void addAction(Action action, int menuIndex, MyMenu menu) {
		JMenuItem menuItem = new JMenuItem(action);
		// The text is set explicitly from the action's Name value, so the action must define Name
		// or toString fails on null.
		menuItem.setText(action.getValue("Name").toString()); //$NON-NLS-1$
		menuList.add(menuItem);
		menu.add(menuItem, menuIndex);
		JButton toolbarButton = new JButton(action);
		
		Dimension dim = new Dimension(buttonWidth, buttonHeight);
		// The icon is looked up as a classpath resource relative to the action's class. An
		// IconName of open gives /icons/open.png.
		String fileName = "/icons/" + action.getValue("IconName") + ".png"; //$NON-NLS-1$ //$NON-NLS-2$
		toolbarButton.setIcon(new ImageIcon(action.getClass().getResource(fileName)));
		// Clearing the text leaves the tool-bar button icon-only, while the menu item keeps the
		// name.
		toolbarButton.setText("");  //$NON-NLS-1$
		toolbarButton.setPreferredSize(dim);
		// Not focusable, so clicking the button leaves keyboard focus where it was.
		toolbarButton.setFocusable(false);
		buttonList.add(toolbarButton);
		buttonGroup.add(toolbarButton);
		toolBar.add(toolbarButton);
	}

	public void addCheckboxAction(Action action, int menuIndex) {
		JCheckBoxMenuItem menuButton = new JCheckBoxMenuItem(action);
		menuButton.setText(action.getValue("Name").toString()); //$NON-NLS-1$
		menuList.add(menuButton);
		myMenu.add(menuButton, menuIndex);
		JToggleButton toggleButton = new JToggleButton(action);
		
		Dimension dim = new Dimension(buttonWidth, buttonHeight);
		String fileName = "/icons/" + action.getValue("IconName") + ".png"; //$NON-NLS-1$ //$NON-NLS-2$
		toggleButton.setIcon(new ImageIcon(action.getClass().getResource(fileName)));
		// A second file with the _sel suffix supplies the icon shown while the toggle is selected.
		fileName = "/icons/" + action.getValue("IconName") + "_sel.png"; //$NON-NLS-1$ //$NON-NLS-2$
		toggleButton.setSelectedIcon(new ImageIcon(action.getClass().getResource(fileName)));
		toggleButton.setText(""); //$NON-NLS-1$
		toggleButton.setPreferredSize(dim);
		toggleButton.setFocusable(false);
		toggleButtonList.add(toggleButton);
		// Check-box toggles join no group, so any number can be on at once.
		toolBar.add(toggleButton);
	}
	
	public void addRadioButtonAction(Action action, int menuIndex) {
		JRadioButtonMenuItem menuButton = new JRadioButtonMenuItem(action);
		menuButton.setText(action.getValue("Name").toString()); //$NON-NLS-1$
		menuList.add(menuButton);
		// Each group keeps at most one member selected, and the menu group and the button group
		// are independent of each other.
		menuGroup.add(menuButton);
		myMenu.add(menuButton, menuIndex);
		JToggleButton toggleButton = new JToggleButton(action);
		
		Dimension dim = new Dimension(buttonWidth, buttonHeight);
		String fileName = "/icons/" + action.getValue("IconName") + ".png"; //$NON-NLS-1$ //$NON-NLS-2$
		toggleButton.setIcon(new ImageIcon(action.getClass().getResource(fileName)));
		fileName = "/icons/" + action.getValue("IconName") + "_sel.png"; //$NON-NLS-1$ //$NON-NLS-2$
		toggleButton.setSelectedIcon(new ImageIcon(action.getClass().getResource(fileName)));
		toggleButton.setText(""); //$NON-NLS-1$
		toggleButton.setPreferredSize(dim);
		toggleButton.setFocusable(false);
		toggleButtonList.add(toggleButton);
		buttonGroup.add(toggleButton);
		toolBar.add(toggleButton);
	}
	
	/**
	 * Returns false and adds nothing when a component in the menu already carries the tool bar's
	 * name, so each tool bar is offered once per menu.
	 */
	public boolean addToToolbarPanel(MyMenu toolbarMenu, final JPanel toolbarPanel, boolean visible) {
		Component[] list = toolbarMenu.getComponents();
		for (Component component : list)
			if (component.getName().equals(toolBar.getName())) 
				return false;
		final JCheckBoxMenuItem item = new JCheckBoxMenuItem(toolBar.getName());
		item.setSelected(visible);
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (item.isSelected())
					toolbarPanel.add(toolBar);
				else
					toolbarPanel.remove(toolBar);
				frame.setSize(frame.getSize());
			}
		});
		toolbarMenu.add(item);
		// The tool bar is added whatever visible says. That flag only sets the item's initial
		// tick, so passing false still shows the bar until the item is toggled.
		toolbarPanel.add(toolBar);
		return true;
	}

	public void clearSelection() {
		menuGroup.clearSelection();
		buttonGroup.clearSelection();
	}

	/**
	 * menuList holds every menu item, but toggleButtonList holds only check-box and radio toggles.
	 * The same index names the same action in both only when no plain action was added before it.
	 */
	public void selectToggleButton(int nummer) {
		 menuList.get(nummer).setSelected(true);
		 toggleButtonList.get(nummer).setSelected(true);
	}
	
	public void selectToggleButton(int nummer, boolean value) {
		 menuList.get(nummer).setSelected(value);
		 toggleButtonList.get(nummer).setSelected(value);
	}
	
	/**
	 * Clicks the menu item in code, which fires its action as a user click would. The index counts
	 * all menu items in the order they were added.
	 */
	public void doAction(int nummer) {
		menuList.get(nummer).doClick();
	}

}
