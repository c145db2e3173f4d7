/*
 * Saves and reopens drawings, and stores and rereads the preference file. The round-trip test
 * fills a binding drawing with shafts, treadles, ties, threading, notes, zoom and draw mode. It
 * then builds a card with a linked repeat drawing and a linked binding, saves everything into one
 * XML file under thuis, clears all frames and opens the file again. After opening it expects the
 * four frames back in creation order with their links and contents. Other tests cover a file
 * without drawings, saving with no drawing open, and preferences plus a user palette surviving a
 * simulated restart.
 */
package LanvaNex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import LanvaNex.Basisklassen.Binding;
import LanvaNex.Basisklassen.Draad;
import LanvaNex.Basisklassen.DradenPalet;
import LanvaNex.Basisklassen.DrawMode;
import LanvaNex.Basisklassen.Voorkeur;
import LanvaNex.Basisklassen.Zoom;
import LanvaNex.Kaartklassen.KaartFrame;
import LanvaNex.Kaartklassen.RapportFrame;
import LanvaNex.Vensterklassen.BindingFrame;
import LanvaNex.Vensterklassen.HoofdFrame;
import LanvaNex.Vensterklassen.InternFrame;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

/** Openen, opslaan en opslaan als van alle tekeningen, en het voorkeurbestand. */
public class OpslaanTest extends ProgrammaTest
{
	/**
	 * Clears every frame after each test, so frames opened from a file do not show up in the next
	 * test's frame list.
	 */
	@After
	public void opruimen() throws Exception
	{
		verwijderAlles();
	}

	@Test
	public void opgeslagenTekeningenKomenTerugMetHunKoppelingen() throws Exception
	{
		BindingFrame binding = nieuw("HoofdFrame.newbinding", "weefsel");
		// Warp k gets shaft k % 4 and pick i gets treadle i % 4. For example, warp 5 goes on shaft
		// 1.
		doe(() -> {
			Binding b = binding.getBinding();
			for(int k = 0; k < b.getAantalKetting(); k++)
				b.setSchachtNummer(k, k % 4);
			for(int i = 0; i < b.getAantalInslag(); i++)
				b.setTrapNummer(i, i % 4);
			b.setVerbinding(0, 1);
			b.setVerbinding(2, 3);
			b.getDoorhaling().setDraadNummer(3, 1);
			b.setNotities("keper");
			binding.setDrawMode(DrawMode.DRAW_HAND);
			binding.setZoom(Zoom.Z100);
			// The weave image is computed first and then one point is set by hand, so the image
			// that is saved and compared includes that manual point.
			b.computeBindingDArray();
			b.setBindingpunt(0, 0, true);
		});
		KaartFrame kaart = nieuw("HoofdFrame.newcard", "kaart");
		// The card's point (2,3) gets red. After reopening it must read colour number 1.
		doe(() -> kaart.getKaart().setDraadPunt(2, 3, new Draad("rood", Color.RED)));
		klikLater(item(kaart.getJMenuBar(), Messages2.getString("CardFrame.newStructure")));
		beantwoord(optie("rapport", JOptionPane.OK_OPTION));
		klikLater(item(kaart.getJMenuBar(), Messages2.getString("CardFrame.bindingNew")));
		// de rode kleur heeft nog geen rapport: eerst die melding
		beantwoord(optie(null, JOptionPane.OK_OPTION));
		beantwoord(optie("kaartbinding", JOptionPane.OK_OPTION));
		RapportFrame rapport = kaart.getRapportFrame();
		BindingFrame kaartBinding = kaart.getBindingFrame();

		File bestand = new File(thuis, "alles.xml");
		klikLater(hoofdItem("HoofdFrame.saveAs"));
		beantwoord(bestand(bestand));
		assertTrue(bestand.exists());
		// After save-as, the main window title ends with the chosen file's path.
		assertTrue(hoofd.getTitle().endsWith(bestand.getPath()));
		// opslaan schrijft zonder te vragen naar hetzelfde bestand
		assertTrue(bestand.delete());
		doe(() -> hoofdItem("HoofdFrame.save").doClick());
		assertTrue(bestand.exists());

		// The weave is read before verwijderAlles, because the original frames are gone
		// afterwards.
		boolean[][] weefbeeld = binding.getBinding().getBindPuntenDArray();
		verwijderAlles();
		klikLater(hoofdItem("HoofdFrame.open"));
		beantwoord(bestand(bestand));
		ArrayList<InternFrame> frames = HoofdFrame.getInternFrames();
		// Four frames come back in creation order: the binding, the card, its repeat drawing and
		// its card binding.
		assertEquals(4, frames.size());

		BindingFrame binding2 = (BindingFrame) frames.get(0);
		Binding b2 = binding2.getBinding();
		assertEquals("weefsel", binding2.getShortTitle());
		assertEquals(Zoom.Z100, binding2.getZoom());
		assertEquals(DrawMode.DRAW_HAND, binding2.getDrawMode());
		assertEquals("keper", b2.getNotities());
		// The loaded Binding's parent is the loaded frame, not the original one.
		assertSame(binding2, b2.getParent());
		assertArrayEquals(weefbeeld, b2.getBindPuntenDArray());
		assertEquals(1, b2.getDoorhaling().getDraadNummer(3));
		assertPaletGelijk(binding.getDradenPalet(), binding2.getDradenPalet());

		KaartFrame kaart2 = (KaartFrame) frames.get(1);
		assertEquals(1, kaart2.getKaart().getPunt(2, 3));
		assertSame(frames.get(2), kaart2.getRapportFrame());
		assertSame(frames.get(3), kaart2.getBindingFrame());
		// The links are restored both ways between the reopened card and its repeat and binding
		// frames.
		assertSame(kaart2, ((RapportFrame) frames.get(2)).getKaartFrame());
		assertSame(kaart2, ((BindingFrame) frames.get(3)).getKaartFrame());
		assertEquals(rapport.getStructuur().getRapportList().size(),
				((RapportFrame) frames.get(2)).getStructuur().getRapportList().size());
		assertArrayEquals(kaartBinding.getBinding().getBindPuntenDArray(),
				((BindingFrame) frames.get(3)).getBinding().getBindPuntenDArray());
	}

	@Test
	public void eenBestandZonderTekeningenGeeftEenBericht() throws Exception
	{
		File bestand = new File(thuis, "ander.xml");
		// The file is valid markup but contains no drawing. Opening it shows a message answered
		// with OK, and no frame is opened.
		Files.write(bestand.toPath(), "<html><body/></html>".getBytes());
		klikLater(hoofdItem("HoofdFrame.open"));
		beantwoord(bestand(bestand));
		beantwoord(optie(null, JOptionPane.OK_OPTION));
		assertEquals(0, HoofdFrame.getAantalFrames());
		// zonder tekening geeft opslaan enkel het bericht
		klikLater(hoofdItem("HoofdFrame.save"));
		// A one-element array lets the dialog lambda hand the message text back to the test.
		String[] bericht = new String[1];
		beantwoord(d -> {
			bericht[0] = (String) zoek(d, JOptionPane.class).getMessage();
			optie(null, JOptionPane.OK_OPTION).accept(d);
		});
		assertEquals(Messages1.getString("HoofdFrame.noDrawingMessage"), bericht[0]);
	}

	@Test
	public void voorkeurenEnPalettenBlijvenNaHerstarten() throws Exception
	{
		// A fresh temporary directory under thuis is the XML folder that the preferences must
		// remember.
		File map = Files.createTempDirectory(thuis.toPath(), "xml").toFile();
		DradenPalet nieuw = new DradenPalet("eigen palet");
		nieuw.addDraad(new Draad("rood", Color.RED));
		HoofdFrame.dradenPaletten.add(nieuw);
		// standaardwaarden zonder toepassen laten de voorkeuren zoals ze waren
		int vensters = HoofdFrame.voorkeur.getAantalVensters();
		HoofdFrame.voorkeur.setAantalVensters(vensters + 1);
		klikLater(hoofdItem("HoofdFrame.preferences"));
		JDialog eerst = dialoog();
		doe(() -> {
			knop(eerst, "herstel standaardwaarden").doClick();
			knop(eerst, "sluiten").doClick();
		});
		assertEquals(vensters + 1, HoofdFrame.voorkeur.getAantalVensters());
		HoofdFrame.voorkeur.setAantalVensters(vensters);
		klikLater(hoofdItem("HoofdFrame.preferences"));
		JDialog voorkeuren = dialoog();
		doe(() -> knop(voorkeuren, "herstel standaardwaarden").doClick());
		// de eerste knop bladeren kiest de map voor XML-bestanden
		klikLater(alle(voorkeuren, JButton.class).stream().filter(b -> b.getText().equals("bladeren")).findFirst().get());
		beantwoord(voorkeuren, bestand(map));
		doe(() -> {
			knop(voorkeuren, "toepassen").doClick();
			knop(voorkeuren, "sluiten").doClick();
		});
		// Toepassen writes voorkeur.xml into thuis.
		assertTrue(new File(thuis, "voorkeur.xml").exists());

		// herstarten: nieuwe voorkeuren en paletten, dan inlezen zoals bij de start
		HoofdFrame.voorkeur = new Voorkeur();
		HoofdFrame.dradenPaletten.remove(nieuw);
		assertTrue(opEdt(HoofdFrame::importVoorkeur));
		assertEquals(map.getPath(), HoofdFrame.voorkeur.getXmlFile());
		// The reread palette is expected last in the global list. It is removed again at the end
		// so other tests do not see it.
		DradenPalet terug = HoofdFrame.dradenPaletten.get(HoofdFrame.dradenPaletten.size() - 1);
		assertEquals("eigen palet", terug.getNaam());
		assertPaletGelijk(nieuw, terug);
		assertNotEquals(0, HoofdFrame.dradenPaletten.get(0).size());
		HoofdFrame.dradenPaletten.remove(terug);
	}

	/**
	 * Compares two palettes entry by entry: equal size, equal Draad by equals, and density checked
	 * separately as well.
	 */
	private static void assertPaletGelijk(DradenPalet verwacht, DradenPalet palet)
	{
		assertEquals(verwacht.size(), palet.size());
		for(int i = 0; i < palet.size(); i++)
		{
			assertEquals(verwacht.getDraad(i), palet.getDraad(i));
			assertEquals(verwacht.getDraad(i).getDensiteit(), palet.getDraad(i).getDensiteit());
		}
	}
}
