/*
 * Standalone window whose button appends a new toolbar of three buttons each time it is clicked.
 * Each new toolbar is stacked below the earlier ones in the top panel. The window is shown from
 * the constructor, and closing it exits the JVM.
 */
package LanvaNex.Vensterklassen;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToolBar;

public class TestFrame {

	private JPanel topPanel;
	private JPanel mainPanel;
	private JFrame frame = new JFrame();

	public TestFrame(){

		mainPanel = new JPanel(new BorderLayout());
		frame.setContentPane(mainPanel);
		
		// to add toolbars separate panel is required
		topPanel = new JPanel();
		// Y_AXIS stacks each added toolbar below the previous one.
		BoxLayout bLayout = new BoxLayout(topPanel, BoxLayout.Y_AXIS);
		topPanel.setLayout(bLayout);

		mainPanel.add(topPanel, BorderLayout.NORTH);

		JButton addButton = new JButton("Add toolbar");

		mainPanel.add(addButton, BorderLayout.CENTER);

		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{                
				addNewToolBar();
			}
		});
		frame.setSize(500, 500);
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true); 
	}



	protected void addNewToolBar() {
		JToolBar tb = new JToolBar();
		tb.add(new JButton("b1"));
		tb.add(new JButton("b2"));
		tb.add(new JButton("b3"));
		topPanel.add(tb);
		// Re-lays out the panel so the new toolbar appears without resizing the window.
		mainPanel.validate();
	}

}
