/*
 * Tests WIF export and import by driving the program's own menus and dialogs through helpers
 * inherited from ProgrammaTest. One test builds a binding in code, exports it, imports the file
 * again and compares every part. The other two tests write a WIF text by hand and import it,
 * checking either the resulting binding or the error message. The importeer helper returns the
 * frame that the import added.
 */
package LanvaNex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import LanvaNex.Basisklassen.Binding;
import LanvaNex.Basisklassen.Draad;
import LanvaNex.Vensterklassen.BindingFrame;
import LanvaNex.Vensterklassen.HoofdFrame;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

/** Exporteren als WIF (menu van de bindingstekening) en importeren (menu van het hoofdvenster). */
public class WIFTest extends ProgrammaTest
{
	@After
	public void opruimen() throws Exception
	{
		// Runs after each test, so the frame count in the next test starts without frames left
		// over from this one.
		verwijderAlles();
	}

	private BindingFrame importeer(File bestand) throws Exception
	{
		// The frame count from before the import is used as the new frame's index, and null means
		// the import opened no frame.
		int aantal = HoofdFrame.getAantalFrames();
		// The click is deferred because the import opens a modal file chooser, which beantwoord
		// then answers.
		klikLater(hoofdItem("HoofdFrame.import"));
		beantwoord(bestand(bestand));
		return HoofdFrame.getAantalFrames() > aantal ? HoofdFrame.getBindingFrames().get(aantal) : null;
	}

	@Test
	public void geexporteerdeBindingKomtGelijkTerug() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "keper");
		doe(() -> {
			Binding b = frame.getBinding();
			int rood = frame.getDradenPalet().addDraad(new Draad("rood", Color.RED));
			// Warp thread k goes on shaft k % 4, and threads 0, 3, 6 and so on get the red palette
			// entry.
			for(int k = 0; k < b.getAantalKetting(); k++)
			{
				b.setSchachtNummer(k, k % 4);
				b.getDoorhaling().setDraadNummer(k, k % 3 == 0 ? rood : 0);
			}
			for(int i = 0; i < b.getAantalInslag(); i++)
				b.setTrapNummer(i, (i * 3) % 4);
			// Each t is tied to both t and (t + 1) % 4, so t = 3 pairs with 3 and 0.
			for(int t = 0; t < 4; t++)
			{
				b.setVerbinding(t, t);
				b.setVerbinding((t + 1) % 4, t);
			}
			b.setKettingPerDm(120);
			b.setNotities("twee regels\nnotities");
			// Recomputes the bind points from the edits so that the export and the comparison see
			// them.
			b.computeBindingDArray();
		});
		File bestand = new File(thuis, "keper.wif");
		klikLater(item(frame.getJMenuBar(), "Exporteer als &WIF"));
		beantwoord(bestand(bestand));
		assertTrue(bestand.exists());

		BindingFrame terug = importeer(bestand);
		Binding b = frame.getBinding(), b2 = terug.getBinding();
		// de naam bestaat al: het programma maakt er keper/2 van
		assertEquals("keper/2", terug.getShortTitle());
		assertArrayEquals(b.getDoorhaling().getSchachtNummerArray(), b2.getDoorhaling().getSchachtNummerArray());
		assertArrayEquals(b.getBetrapping().getTrapNummerDArray(), b2.getBetrapping().getTrapNummerDArray());
		assertArrayEquals(b.getAanbinding().getVerbindingenDArray(), b2.getAanbinding().getVerbindingenDArray());
		assertArrayEquals(b.getBindPuntenDArray(), b2.getBindPuntenDArray());
		for(int k = 0; k < b.getAantalKetting(); k++)
			assertEquals(b.getKettingDraadKleur(k), b2.getKettingDraadKleur(k));
		for(int i = 0; i < b.getAantalInslag(); i++)
			assertEquals(b.getInslagDraadKleur(i), b2.getInslagDraadKleur(i));
		assertEquals(120, b2.getKettingPerDm());
		assertEquals("twee regels\nnotities", b2.getNotities());
	}

	@Test
	public void liftplanWordtEenTrapperPerSchacht() throws Exception
	{
		File bestand = new File(thuis, "liftplan.wif");
		// Rising-shed lift plan with two shafts and no treadling section, giving the lifted shafts
		// per pick.
		Files.write(bestand.toPath(), String.join("\n", "[WIF]", "Version=1.1", "[WEAVING]", "Shafts=2",
				"Rising Shed=yes", "[WARP]", "Threads=2", "[WEFT]", "Threads=2", "[THREADING]", "1=1", "2=2",
				"[LIFTPLAN]", "1=1", "2=2").getBytes());
		BindingFrame frame = importeer(bestand);
		Binding b = frame.getBinding();
		assertEquals("liftplan", frame.getShortTitle());
		assertEquals(2, b.getAantalTrappers());
		// schacht 1 op bij inslag 1: draad 1; schacht 2 bij inslag 2: draad 2
		assertArrayEquals(new boolean[][] { { true, false }, { false, true } }, b.getBindPuntenDArray());
	}

	@Test
	public void eenBestandDatGeenWIFIsGeeftEenBericht() throws Exception
	{
		File bestand = new File(thuis, "tekst.wif");
		Files.write(bestand.toPath(), "gewoon tekst".getBytes());
		ArrayList<String> berichten = new ArrayList<String>();
		klikLater(hoofdItem("HoofdFrame.import"));
		beantwoord(bestand(bestand));
		// The second dialog is the error message, so its text is saved and it is closed with OK.
		beantwoord(d -> {
			berichten.add(String.valueOf(zoek(d, JOptionPane.class).getMessage()));
			optie(null, JOptionPane.OK_OPTION).accept(d);
		});
		assertTrue(berichten.get(0).contains("geen geldig WIF"));
		// A failed import leaves no frame open.
		assertEquals(0, HoofdFrame.getAantalFrames());
	}
}
