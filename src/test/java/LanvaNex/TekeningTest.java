/*
 * Exercises actions of the drawing windows by clicking their menus as a user would: export and
 * save through the file chooser, block edits with undo and redo, clipboard actions, cursor moves,
 * zoom, toolbar toggles, growing and trimming the grid, and renaming, copying, closing and
 * deleting frames. Most checks take a snapshot on the event thread before a menu choice and
 * compare it with the state afterwards. Every test creates its own drawing, and all drawings are
 * removed after each test.
 */
package LanvaNex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import LanvaNex.Basisklassen.Binding;
import LanvaNex.Basisklassen.Draad;
import LanvaNex.Basisklassen.DrawMode;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Basisklassen.Zoom;
import LanvaNex.Kaartklassen.KaartFrame;
import LanvaNex.Vensterklassen.BindingFrame;
import LanvaNex.Vensterklassen.HoofdFrame;
import LanvaNex.Vensterklassen.InternFrame;

import java.awt.Color;
import java.awt.Container;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

import org.junit.After;
import org.junit.Test;

/** Wat elk tekenvenster (InternFrame) kan: opslaan, exporteren, bewerken, zoomen, raster. */
public class TekeningTest extends ProgrammaTest
{
	@After
	public void opruimen() throws Exception
	{
		verwijderAlles();
	}

	/**
	 * The item is clicked later so the modal file chooser can open without blocking; the chooser
	 * is then given this file and the call waits until it closes. The returned file is the
	 * requested name, which may differ from the written one once an extension is added.
	 */
	private static File exporteer(BindingFrame frame, String sleutel, File bestand) throws Exception
	{
		klikLater(item(frame.getJMenuBar(), Messages1.getString(sleutel)));
		beantwoord(bestand(bestand));
		return bestand;
	}

	@Test
	public void exportAlsPNGEnJPEGHoudtDeMapEnDeNaam() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "beeld");
		File map = new File(thuis, "jan.peeters");
		assertTrue(map.mkdir());
		// A name without an extension must produce "ontwerp.png" in the chosen folder, as wide as
		// the image the panel renders.
		exporteer(frame, "Frame.exportPNG", new File(map, "ontwerp"));
		File png = new File(map, "ontwerp.png");
		assertTrue(png.exists());
		assertEquals(frame.getGridPanel().getBufferedImage(false).getWidth(), ImageIO.read(png).getWidth());
		// A name with dots and a space must still get ".jpg" appended, not be cut at its last dot.
		exporteer(frame, "Frame.exportJPG", new File(map, "ontwerp v1.2"));
		assertNotNull(ImageIO.read(new File(map, "ontwerp v1.2.jpg")));
		// Even with a ".txt" name the export is expected to leave a PNG under the base name.
		exporteer(frame, "Frame.exportPNG", new File(map, "ontwerp.txt"));
		assertTrue(new File(map, "ontwerp.png").exists());
	}

	private static byte[][] punten(KaartFrame kaart) throws Exception
	{
		// Each row is cloned, so later edits to the card cannot alter this snapshot before
		// deepEquals compares it.
		return opEdt(() -> {
			byte[][] punten = kaart.getKaart().getPuntenArray(Selectie.KAART);
			byte[][] kopie = new byte[punten.length][];
			for(int i = 0; i < punten.length; i++)
				kopie[i] = punten[i].clone();
			return kopie;
		});
	}

	private static void kies(InternFrame frame, String sleutel) throws Exception
	{
		// Runs synchronously on the event thread, so it only suits items that open no modal
		// dialog.
		doe(() -> item(frame.getJMenuBar(), Messages1.getString(sleutel)).doClick());
	}

	/** Het eerste item van het menu Wijzigen: ongedaan maken, met de naam van de stap erbij. */
	private static void ongedaanMaken(InternFrame frame) throws Exception
	{
		doe(() -> frame.getJMenuBar().getMenu(1).getItem(0).doClick());
	}

	/** Een kaart met een rode kleur en een selectie van 3 op 3 met rode punten in de hoek en het midden. */
	private static KaartFrame kaartMetSelectie() throws Exception
	{
		KaartFrame kaart = nieuw("HoofdFrame.newcard", "kaart");
		// The drag from offset (10,10) to (12,12) selects a 3 by 3 block; the two coloured points
		// are its top-left corner and its centre (start + 1).
		sleep(kaart, Selectie.KAART, 10, 10, 12, 12);
		doe(() -> {
			Selectie s = kaart.getSelectie();
			kaart.getKaart().setDraadPunt(s.startX, s.startY, new Draad("rood", Color.RED));
			kaart.getKaart().setDraadPunt(s.startX + 1, s.startY + 1, new Draad("rood", Color.RED));
		});
		// Selecting again after the edits yields a current selection. With one corner point plus
		// the centre, mirroring, rotating or shifting the block alters its point array.
		sleep(kaart, Selectie.KAART, 10, 10, 12, 12);
		return kaart;
	}

	@Test
	public void blokbewerkingenVeranderenDeSelectieEnZijnOngedaanTeMaken() throws Exception
	{
		KaartFrame kaart = kaartMetSelectie();
		String[] sleutels = { "Frame.repeat", "Frame.duplicatRight", "Frame.duplicateDown", "Frame.duplicateLeft",
				"Frame.duplicateUp", "Frame.returnRight", "Frame.returnDown", "Frame.returnLeft", "Frame.returnUp",
				"Frame.rotateClockwise", "Frame.rotateCounterclockwise", "Frame.rotateHorizontal",
				"Frame.rotateVertical", "Frame.shiftRight", "Frame.shiftDown", "Frame.shiftLeft", "Frame.shiftUp",
				"Frame.inverse" };
		for(String sleutel : sleutels)
		{
			// Reselecting before each action ensures every action starts from the same 3 by 3
			// block.
			sleep(kaart, Selectie.KAART, 10, 10, 12, 12);
			byte[][] voor = punten(kaart);
			kies(kaart, sleutel);
			byte[][] na = punten(kaart);
			// Each action must change the card, and a single undo must restore it exactly; only
			// for the inverse is redo also checked against the changed state.
			assertFalse(sleutel, Arrays.deepEquals(voor, na));
			ongedaanMaken(kaart);
			assertTrue(sleutel, Arrays.deepEquals(voor, punten(kaart)));
			if(sleutel.equals("Frame.inverse"))
			{
				kies(kaart, "Frame.redo");
				assertTrue(Arrays.deepEquals(na, punten(kaart)));
			}
		}
	}

	@Test
	public void naOpnieuwMaaktOngedaanMakenDieStapWeerOngedaan() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "opnieuw");
		// Four single-cell clicks on the diagonal of the threading, each its own step, then a
		// fifth at (4,0).
		for(int k = 0; k < 4; k++)
			sleep(frame, Selectie.DOORHALING, k, k, k, k);
		int[] vier = frame.getBinding().getDoorhaling().getSchachtNummerArray();
		sleep(frame, Selectie.DOORHALING, 4, 0, 4, 0);
		int[] vijf = frame.getBinding().getDoorhaling().getSchachtNummerArray();
		// Undo, redo, then undo again must land on the four-click state, so undo after redo
		// removes the redone click rather than an earlier step.
		ongedaanMaken(frame);
		kies(frame, "Frame.redo");
		assertArrayEquals(vijf, frame.getBinding().getDoorhaling().getSchachtNummerArray());
		ongedaanMaken(frame);
		assertArrayEquals(vier, frame.getBinding().getDoorhaling().getSchachtNummerArray());
	}

	/** De trapper van elke inslag. */
	private static int[] trappers(BindingFrame frame) throws Exception
	{
		return opEdt(() -> {
			Binding b = frame.getBinding();
			// One entry per weft, index 0 to getAantalInslag() - 1, holding that weft's treadle
			// number.
			int[] trappers = new int[b.getAantalInslag()];
			for(int i = 0; i < trappers.length; i++)
				trappers[i] = b.getBetrapping().getTrapNummer(i);
			return trappers;
		});
	}

	@Test
	public void ongedaanMakenVanEenHerhaaldeStap() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "herhaald");
		// Setting weft 0 to treadle 0 gives a known starting value before the swap.
		doe(() -> frame.getBinding().setTrapNummer(0, 0));
		int[] begin = trappers(frame);
		// The literal with '&' still matches because item() strips ampersands.
		doe(() -> item(frame.getJMenuBar(), "&Wissel alle trappers om").doClick());
		int[] gewisseld = trappers(frame);
		int schacht = frame.getBinding().getDoorhaling().getSchachtNummer(3);
		// This click on the threading becomes the middle step between the two swaps.
		sleep(frame, Selectie.DOORHALING, 3, 2, 3, 2);
		doe(() -> item(frame.getJMenuBar(), "&Wissel alle trappers om").doClick());
		// drie stappen terug, de laatste eerst
		ongedaanMaken(frame);
		assertArrayEquals(gewisseld, trappers(frame));
		ongedaanMaken(frame);
		// After the second undo the threading at column 3 is back, while the treadles still show
		// the first swap.
		assertEquals(schacht, frame.getBinding().getDoorhaling().getSchachtNummer(3));
		assertArrayEquals(gewisseld, trappers(frame));
		ongedaanMaken(frame);
		assertArrayEquals(begin, trappers(frame));
	}

	@Test
	public void kopierenKnippenPlakkenWissenEnSelecteren() throws Exception
	{
		KaartFrame kaart = kaartMetSelectie();
		// The source selection is kept so the cut can later be checked at its corner.
		Selectie bron = kaart.getSelectie();
		kies(kaart, "Frame.copy");
		// A one-cell click at (15,15) marks the paste spot; afterwards the selection must be 3
		// wide and its corner must hold value 1 from the copied red point.
		sleep(kaart, Selectie.KAART, 15, 15, 15, 15);
		kies(kaart, "Frame.paste");
		Selectie doel = kaart.getSelectie();
		assertEquals(3, doel.getWidth());
		assertEquals(1, kaart.getKaart().getPunt(doel.startX, doel.startY));
		// knippen laat de bron leeg, wissen het doel
		sleep(kaart, Selectie.KAART, 10, 10, 12, 12);
		kies(kaart, "Frame.cut");
		assertEquals(0, kaart.getKaart().getPunt(bron.startX, bron.startY));
		sleep(kaart, Selectie.KAART, 15, 15, 17, 17);
		kies(kaart, "Frame.delete");
		assertEquals(0, kaart.getKaart().getPunt(doel.startX, doel.startY));
		kies(kaart, "Frame.selectAll");
		// Select all must span every warp, so the width equals getAantalKoord().
		assertEquals(kaart.getKaart().getAantalKoord(), kaart.getSelectie().getWidth());
		kies(kaart, "Frame.escape");
		// After escape, the selection's part must be 0.
		assertEquals(0, kaart.getSelectie().part);
	}

	@Test
	public void pijltoetsenVerplaatsenDeCursorEnTekenenEenPunt() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "pijl");
		// Hand drawing mode is chosen through the item whose text is the enum constant's toString.
		doe(() -> item(frame.getJMenuBar(), DrawMode.DRAW_HAND.toString()).doClick());
		sleep(frame, Selectie.BINDING, 5, 5, 5, 5);
		Selectie start = frame.getSelectie();
		// Two steps right and one up: x must grow by exactly 2 and y must change. Drawing a point
		// then flips that cell compared with its earlier value.
		kies(frame, "Frame.moveRight");
		kies(frame, "Frame.moveRight");
		kies(frame, "Frame.moveUp");
		Selectie cursor = frame.getSelectie();
		assertEquals(start.startX + 2, cursor.startX);
		assertNotEquals(start.startY, cursor.startY);
		boolean voor = frame.getBinding().getBindingpunt(cursor.startX, cursor.startY);
		kies(frame, "Frame.drawPoint");
		assertEquals(!voor, frame.getBinding().getBindingpunt(cursor.startX, cursor.startY));
	}

	@Test
	public void zoomEnWerkbalken() throws Exception
	{
		KaartFrame kaart = nieuw("HoofdFrame.newcard", "zoom");
		Zoom zoom = kaart.getZoom();
		// The panel's preferred width before zooming; one zoom in must move one enum step and
		// widen the panel.
		int breedte = kaart.getGridPanel().getPreferredSize().width;
		kies(kaart, "Frame.zoomIn");
		assertEquals(zoom.ordinal() + 1, kaart.getZoom().ordinal());
		assertTrue(kaart.getGridPanel().getPreferredSize().width > breedte);
		// Two zoom-outs from one step above the start end one step below it.
		kies(kaart, "Frame.zoomOut");
		kies(kaart, "Frame.zoomOut");
		assertEquals(zoom.ordinal() - 1, kaart.getZoom().ordinal());
		// Choosing the first Zoom constant by its menu text must set that zoom.
		doe(() -> item(kaart.getJMenuBar(), Zoom.values()[0].toString()).doClick());
		assertEquals(Zoom.values()[0], kaart.getZoom());
		// een tekening die op de grootste zoom begint, kan niet verder inzoomen
		Zoom voorkeur = HoofdFrame.voorkeur.getZoomKaart();
		// The preference is Z1200 only while this card is created and is restored right after, so
		// later drawings keep the previous setting.
		HoofdFrame.voorkeur.setZoomKaart(Zoom.Z1200);
		KaartFrame groot = nieuw("HoofdFrame.newcard", "groot");
		HoofdFrame.voorkeur.setZoomKaart(voorkeur);
		assertEquals(Zoom.Z1200, groot.getZoom());
		assertFalse(item(groot.getJMenuBar(), Messages1.getString("Frame.zoomIn")).isEnabled());
		kies(groot, "Frame.zoomOut");
		// Zooming out and back in returns to Z1200 and must disable zoom in again.
		kies(groot, "Frame.zoomIn");
		assertEquals(Zoom.Z1200, groot.getZoom());
		assertFalse(item(groot.getJMenuBar(), Messages1.getString("Frame.zoomIn")).isEnabled());

		JToolBar werkbalk = zoek(kaart.getContentPane(), JToolBar.class);
		Container paneel = werkbalk.getParent();
		// The item named after the toolbar moves it out of its panel; a second click puts it back
		// in the same parent.
		doe(() -> item(kaart.getJMenuBar(), werkbalk.getName()).doClick());
		assertNotSame(paneel, werkbalk.getParent());
		doe(() -> item(kaart.getJMenuBar(), werkbalk.getName()).doClick());
		assertSame(paneel, werkbalk.getParent());
		// "Toon werkbalken" hides every toolbar in the panel, and a second click shows them again.
		doe(() -> item(kaart.getJMenuBar(), "Toon werkbalken").doClick());
		for(JToolBar balk : alle(paneel, JToolBar.class))
			assertFalse(balk.isVisible());
		doe(() -> item(kaart.getJMenuBar(), "Toon werkbalken").doClick());
		assertTrue(werkbalk.isVisible());
	}

	@Test
	public void rastermenuVoegtDradenToeEnSnijdtBij() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "raster");
		Binding b = frame.getBinding();
		int ketting = b.getAantalKetting(), inslag = b.getAantalInslag();
		// The drag (2,2) to (3,4) covers 2 columns and 3 rows, so adding warps and wefts grows the
		// counts by 2 and 3.
		sleep(frame, Selectie.BINDING, 2, 2, 3, 4);
		kies2(frame, "BindingFrame.addWarp");
		kies2(frame, "BindingFrame.addWeft");
		assertEquals(ketting + 2, b.getAantalKetting());
		assertEquals(inslag + 3, b.getAantalInslag());
		sleep(frame, Selectie.BINDING, 2, 2, 3, 4);
		// The same selection is dragged before each removal, so the counts return to their
		// starting values.
		kies2(frame, "BindingFrame.removeWarp");
		sleep(frame, Selectie.BINDING, 2, 2, 3, 4);
		kies2(frame, "BindingFrame.removeWeft");
		assertEquals(ketting, b.getAantalKetting());
		assertEquals(inslag, b.getAantalInslag());
		// The drag (2,2) to (7,5) covers 6 columns and 4 rows, so trimming must leave a 6 by 4
		// binding.
		sleep(frame, Selectie.BINDING, 2, 2, 7, 5);
		kies(frame, "Frame.selectionTrim");
		assertEquals(6, b.getAantalKetting());
		assertEquals(4, b.getAantalInslag());
	}

	private static void kies2(InternFrame frame, String sleutel) throws Exception
	{
		// Binding-only grid items take their texts from Messages2 instead of Messages1.
		doe(() -> item(frame.getJMenuBar(), Messages2.getString(sleutel)).doClick());
	}

	@Test
	public void opslaanNotitiesHernoemenKopierenVerwijderenSluiten() throws Exception
	{
		KaartFrame kaart = nieuw("HoofdFrame.newcard", "kaart");
		File bestand = new File(thuis, "kaart.xml");
		// Saving to kaart.xml in the temporary home folder must create the file and show a label
		// ending with its path.
		klikLater(item(kaart.getJMenuBar(), Messages1.getString("Frame.save")));
		beantwoord(bestand(bestand));
		assertTrue(bestand.exists());
		assertTrue(zoek(kaart.getContentPane(), JLabel.class) != null);
		assertTrue(alle(kaart.getContentPane(), JLabel.class).stream().anyMatch(l -> l.getText().endsWith(bestand.getPath())));

		klikLater(item(kaart.getJMenuBar(), Messages1.getString("Frame.notition")));
		// The notes dialog is filled and saved from inside it; the text must reach the card's
		// notes.
		beantwoord(d -> {
			zoek(d, JTextArea.class).setText("een notitie");
			knop(d, Messages1.getString("NotitionsDialog.save")).doClick();
		});
		assertEquals("een notitie", kaart.getKaart().getNotities());

		klikLater(item(kaart.getJMenuBar(), Messages1.getString("Frame.rename")));
		beantwoord(optie("nieuwe naam", JOptionPane.OK_OPTION));
		assertEquals("nieuwe naam", kaart.getShortTitle());
		// Renaming must also update item 0 of the main window's second menu.
		assertEquals("nieuwe naam", hoofd.getJMenuBar().getMenu(1).getItem(0).getText());

		// twee gelijke draden in het palet blijven er twee in de kopie
		doe(() -> kaart.getDradenPalet().addDraad(kaart.getDradenPalet().size(), kaart.getDradenPalet().getDraad(0).clone()));
		// The copy is expected as the second card frame, with the notes and the same palette size,
		// duplicate included.
		klikLater(item(kaart.getJMenuBar(), Messages1.getString("Frame.copyFrame")));
		beantwoord(optie("kopie", JOptionPane.OK_OPTION));
		KaartFrame kopie = HoofdFrame.getKaartFrames().get(1);
		assertEquals("een notitie", kopie.getKaart().getNotities());
		assertEquals(kaart.getDradenPalet().size(), kopie.getDradenPalet().size());

		// Closing only hides the copy; the main window still counts two frames.
		kies(kopie, "Frame.close");
		assertFalse(kopie.isVisible());
		assertEquals(2, HoofdFrame.getAantalFrames());

		// Deleting asks through a dialog inside the main window's layered pane; pressing its first
		// button removes the frame and leaves the copy as the only one.
		klikLater(item(kaart.getJMenuBar(), Messages1.getString("Frame.deleteFrame")));
		internAntwoord(null, 0);
		assertEquals(1, HoofdFrame.getAantalFrames());
		assertSame(kopie, HoofdFrame.getInternFrames().get(0));
	}
}
