/*
 * Starts the program on the Swing event thread: it prints the lower-cased OS name, shows the main
 * frame maximized with a 300 by 300 minimum size, and only then calls importVoorkeur.
 */
package LanvaNex;

import LanvaNex.Vensterklassen.HoofdFrame;

import java.awt.Dimension;
import java.awt.EventQueue;

import javax.swing.JFrame;

public class Weefprogramma
{

	public static void main(String[] args)
	{
		EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				System.out.println("Weefprogramma.main():"+System.getProperty("os.name").toLowerCase());
				
				JFrame frame = HoofdFrame.initializeHoofdFrame();
				frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
				frame.setMinimumSize(new Dimension(300, 300));
				frame.setVisible(true);
				
				HoofdFrame.importVoorkeur();
			}
		});
	}
}
