/*
 * Tests the main window: the limit on open drawings, clearing the undo list after confirmation,
 * the manual and info dialog, closing with save questions and cancel, and the Window menu bringing
 * a drawing forward. Dialogs are answered by option index, and their message text is captured and
 * compared with Messages1 strings. HoofdFrame.voorkeur and HoofdFrame.paletChange are static, so
 * @After restores the window limit, and the close test resets paletChange itself.
 */
package LanvaNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import LanvaNex.Basisklassen.DrawMode;
import LanvaNex.Kaartklassen.KaartFrame;
import LanvaNex.Vensterklassen.BindingFrame;
import LanvaNex.Vensterklassen.HelpFrame;
import LanvaNex.Vensterklassen.HoofdFrame;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.MessageFormat;
import java.util.Arrays;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** Het hoofdvenster: venstergrens, Venster-menu, help, info en de ongedaan-maken-lijst. */
public class HoofdvensterTest extends ProgrammaTest
{
	@After
	public void opruimen() throws Exception
	{
		// The limit is set back to 10 because the limit test lowers it to 2, and the static
		// preference would otherwise carry that value into later tests.
		HoofdFrame.voorkeur.setAantalVensters(10);
		verwijderAlles();
	}

	@Test
	public void venstergrensTeltDeOpenTekeningen() throws Exception
	{
		// With a limit of 2, the third new drawing is refused. The message carries the limit, and
		// the frame count stays 2.
		HoofdFrame.voorkeur.setAantalVensters(2);
		nieuw("HoofdFrame.newbinding", "een");
		nieuw("HoofdFrame.newcard", "twee");
		String[] bericht = new String[1];
		klikLater(hoofdItem("HoofdFrame.newrepeat"));
		beantwoord(d -> {
			bericht[0] = (String) zoek(d, JOptionPane.class).getMessage();
			optie(null, JOptionPane.OK_OPTION).accept(d);
		});
		assertEquals(MessageFormat.format(Messages1.getString("HoofdFrame.maxFramesMessage"), 2), bericht[0]);
		assertEquals(2, HoofdFrame.getAantalFrames());
		// na het sluiten van de tekeningen kan er weer een nieuwe komen
		verwijderAlles();
		nieuw("HoofdFrame.newrepeat", "drie");
		nieuw("HoofdFrame.newbinding", "vier");
		assertEquals(2, HoofdFrame.getAantalFrames());
	}

	private static String antwoordMetBericht(int knop) throws Exception
	{
		// A one-element array lets the lambda hand the message back. String.valueOf turns any
		// message object into text before the option at index knop is clicked.
		String[] bericht = new String[1];
		beantwoord(d -> {
			bericht[0] = String.valueOf(zoek(d, JOptionPane.class).getMessage());
			optie(null, knop).accept(d);
		});
		return bericht[0];
	}

	@Test
	public void ongedaanMakenLijstWissenNaBevestiging() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "lijst");
		doe(() -> item(frame.getJMenuBar(), DrawMode.DRAW_HAND.toString()).doClick());
		assertTrue(frame.getUndoList().size() > 0);
		klikLater(hoofdItem("HoofdFrame.deleteUndo"));
		// Option 1 declines, so the list keeps its entries. Option 0 below confirms and empties
		// it.
		assertEquals(Messages1.getString("HoofdFrame.deleteBackupMessage"), antwoordMetBericht(1));
		assertTrue(frame.getUndoList().size() > 0);
		klikLater(hoofdItem("HoofdFrame.deleteUndo"));
		antwoordMetBericht(0);
		assertEquals(0, frame.getUndoList().size());
	}

	@Test
	public void handleidingEnInfo() throws Exception
	{
		doe(() -> hoofdItem("HoofdFrame.manual").doClick());
		JFrame help = null;
		// Among all windows, the last showing HelpFrame found is kept.
		for(Window w : Window.getWindows())
			if(w instanceof HelpFrame && w.isShowing())
				help = (JFrame) w;
		assertEquals(Messages1.getString("HelpFrame.title"), help.getTitle());
		JEditorPane pagina = zoek(help.getContentPane(), JEditorPane.class);
		// The text is polled for at most 100 × 50 ms = 5 s until the page contains
		// "Rapporttekening".
		for(int i = 0; i < 100 && !pagina.getText().contains("Rapporttekening"); i++)
			Thread.sleep(50);
		assertTrue(pagina.getText().contains("Rapporttekening"));
		JFrame h = help;
		doe(() -> h.setVisible(false));
		klikLater(hoofdItem("HoofdFrame.info"));
		assertEquals(Messages1.getString("HoofdFrame.infoMessage"), antwoordMetBericht(0));
	}

	@Test
	public void afsluitenVraagtOmOpTeSlaanEnAnnulerenHoudtHetProgrammaOpen() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "niet opgeslagen");
		doe(() -> item(frame.getJMenuBar(), DrawMode.DRAW_HAND.toString()).doClick());
		assertTrue(HoofdFrame.SAVE_OK > 0);
		// Setting paletChange makes closing ask about the palettes first. voorkeur.xml is deleted
		// so that its existence afterwards shows the save wrote it.
		HoofdFrame.paletChange = true;
		File voorkeur = new File(thuis, "voorkeur.xml");
		voorkeur.delete();
		// sluiten van het venster: eerst de paletten, die worden opgeslagen
		SwingUtilities.invokeLater(() -> hoofd.dispatchEvent(new WindowEvent(hoofd, WindowEvent.WINDOW_CLOSING)));
		assertEquals(Messages1.getString("HoofdFrame.closeMessage2"), antwoordMetBericht(0));
		// dan de tekening: annuleren
		assertEquals(Messages1.getString("HoofdFrame.closeMessage1"), antwoordMetBericht(2));
		assertTrue(voorkeur.exists());
		assertFalse(HoofdFrame.paletChange);
		// Bestand > Afsluiten, en annuleren
		klikLater(hoofdItem("HoofdFrame.close"));
		antwoordMetBericht(2);
		assertTrue(hoofd.isShowing());
		assertEquals(1, HoofdFrame.getAantalFrames());
		// de vraag over de paletten met het sluitvakje wegklikken telt ook als annuleren
		HoofdFrame.paletChange = true;
		klikLater(hoofdItem("HoofdFrame.close"));
		// The palette question is closed with its close box instead of a button. After 500 ms no
		// dialog may be showing and paletChange must still be set.
		beantwoord(d -> d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING)));
		Thread.sleep(500);
		boolean gevraagd = opEdt(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing()));
		// A dialog that did appear is cancelled first, so the failing assertion does not leave it
		// open.
		if(gevraagd)
			antwoordMetBericht(2);
		assertFalse(gevraagd);
		assertTrue(HoofdFrame.paletChange);
		HoofdFrame.paletChange = false;
	}

	@Test
	public void vensterMenuHaaltEenTekeningNaarVoren() throws Exception
	{
		BindingFrame een = nieuw("HoofdFrame.newbinding", "een");
		KaartFrame twee = nieuw("HoofdFrame.newcard", "twee");
		// Menu 1 of the main window lists the open drawings in the order they were created.
		JMenu venster = hoofd.getJMenuBar().getMenu(1);
		assertEquals(2, venster.getItemCount());
		assertEquals("een", venster.getItem(0).getText());
		doe(() -> een.setVisible(false));
		doe(() -> venster.getItem(0).doClick());
		assertTrue(een.isVisible());
		assertSame(een, HoofdFrame.getCurrentFrame());
		// Choosing a hidden drawing shows it, makes it current and puts it at z-order 0, the front
		// of the content pane.
		assertEquals(0, hoofd.getContentPane().getComponentZOrder(een));
		doe(() -> venster.getItem(1).doClick());
		assertSame(twee, HoofdFrame.getCurrentFrame());
	}
}
