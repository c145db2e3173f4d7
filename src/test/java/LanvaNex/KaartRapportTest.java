/*
 * Drives card drawings and their linked repeat drawings through menu items and dialogs, then
 * checks the model behind them: undo of grid edits, independent copies, removal of unused colours,
 * the minimum size of a card, group colours and texts, switching the linked structure, jacquard
 * weaving, structure editing and repeat editing. The shared builder kaartMetRapport makes a card,
 * appends extra palette colours, creates a linked repeat drawing from the card's menu and gives it
 * a first structure. PaletTest reuses that builder. Each test leaves drawings behind, and the
 * @After method clears them through verwijderAlles so later tests start without them.
 */
package LanvaNex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import LanvaNex.Basisklassen.Draad;
import LanvaNex.Basisklassen.DrawMode;
import LanvaNex.Basisklassen.Kaart;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Basisklassen.Structuur;
import LanvaNex.Basisklassen.ViewMode;
import LanvaNex.Hulpklassen.ColorButton;
import LanvaNex.Hulpklassen.NumberField;
import LanvaNex.Kaartklassen.KaartFrame;
import LanvaNex.Kaartklassen.RapportFrame;
import LanvaNex.Vensterklassen.BindingFrame;
import LanvaNex.Vensterklassen.HoofdFrame;
import LanvaNex.Vensterklassen.InternFrame;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import org.junit.After;
import org.junit.Test;

/** Kaart- en rapporttekeningen: koppeling, structuren, rapporten, kleuren en ongedaan maken. */
public class KaartRapportTest extends ProgrammaTest
{
	/**
	 * Runs after every test, including failed ones, so frames and links made by one test do not
	 * show up in the frame lists read by the next.
	 */
	@After
	public void opruimen() throws Exception
	{
		verwijderAlles();
	}

	/** Een kaart met de gegeven extra kleuren en een gekoppelde rapporttekening met een structuur. */
	static KaartFrame kaartMetRapport(Color... kleuren) throws Exception
	{
		KaartFrame kaart = nieuw("HoofdFrame.newcard", "kaart");
		// The colours are appended after the card's existing palette entries under the names
		// kleur0, kleur1 and so on. The structure created later has one repeat per card colour:
		// with two extra colours, ongebruikteKleurenVerwijderenNeemtHunRapportenMee finds three
		// repeats.
		doe(() -> {
			for(int i = 0; i < kleuren.length; i++)
				kaart.getDradenPalet().addDraad(new Draad("kleur" + i, kleuren[i]));
		});
		// The new-structure item asks for a name. It is answered with "rapport" and OK, and the
		// card then has a linked RapportFrame that still needs a structure.
		klikLater(item(kaart.getJMenuBar(), Messages2.getString("CardFrame.newStructure")));
		beantwoord(optie("rapport", JOptionPane.OK_OPTION));
		nieuweStructuur(kaart.getRapportFrame());
		return kaart;
	}

	/**
	 * Opens the new-structure dialog of a repeat frame and presses apply before close, so the
	 * dialog's default values become the frame's structure. It is also used for repeat frames that
	 * are not linked to any card.
	 */
	static void nieuweStructuur(RapportFrame rapport) throws Exception
	{
		klikLater(item(rapport.getJMenuBar(), Messages2.getString("RapportFrame.newStruct")));
		beantwoord(d -> {
			knop(d, Messages2.getString("apply")).doClick();
			knop(d, Messages2.getString("close")).doClick();
		});
	}

	/**
	 * Clicks a menu item found through its message key from inside doe. In this class it is used
	 * only for items that open no dialog; items that do open one go through klikLater and
	 * beantwoord.
	 */
	private static void klik(RapportFrame frame, String sleutel) throws Exception
	{
		doe(() -> item(frame.getJMenuBar(), Messages2.getString(sleutel)).doClick());
	}

	@Test
	public void veleRasterbewerkingenInEenRapportBlijvenOngedaanTeMaken() throws Exception
	{
		RapportFrame rapport = kaartMetRapport().getRapportFrame();
		// Selectie.RAPPORT plus an index selects a repeat. Here it is cell (0,0) of repeat 0, so
		// addWarp acts on that repeat.
		sleep(rapport, Selectie.RAPPORT, 0, 0, 0, 0);
		int ketting = rapport.getStructuur().getRapport(0).getAantalKetting();
		for(int i = 0; i < 15; i++)
			klik(rapport, "BindingFrame.addWarp");
		// Each addWarp click adds one warp thread, so 15 clicks give the starting count plus 15.
		assertEquals(ketting + 15, rapport.getStructuur().getRapport(0).getAantalKetting());
		assertTrue(rapport.getUndoList().size() > 0);
		// One undo removes exactly one of the 15 additions (count plus 14), which shows every edit
		// gets its own undo entry even after many edits.
		doe(() -> rapport.getUndoList().undo());
		assertEquals(ketting + 14, rapport.getStructuur().getRapport(0).getAantalKetting());
	}

	@Test
	public void eenKopieVanEenRapporttekeningStaatLos() throws Exception
	{
		KaartFrame kaart = kaartMetRapport();
		RapportFrame origineel = kaart.getRapportFrame();
		klikLater(item(origineel.getJMenuBar(), Messages1.getString("Frame.copyFrame")));
		beantwoord(optie("kopie", JOptionPane.OK_OPTION));
		// Frames are listed in creation order, so index 1 is the copy just made and index 0 the
		// original.
		RapportFrame kopie = HoofdFrame.getRapportFrames().get(1);
		int ketting = origineel.getStructuur().getRapport(0).getAantalKetting();
		sleep(kopie, Selectie.RAPPORT, 0, 0, 0, 0);
		klik(kopie, "BindingFrame.addWarp");
		// A warp added to the copy does not appear in the original, so the two do not share a
		// Structuur; the original also stays linked to its card.
		assertEquals(ketting + 1, kopie.getStructuur().getRapport(0).getAantalKetting());
		assertEquals(ketting, origineel.getStructuur().getRapport(0).getAantalKetting());
		assertSame(kaart, origineel.getKaartFrame());
	}

	@Test
	public void ongebruikteKleurenVerwijderenNeemtHunRapportenMee() throws Exception
	{
		KaartFrame kaart = kaartMetRapport(Color.RED, Color.BLUE);
		RapportFrame rapport = kaart.getRapportFrame();
		// Two extra colours plus the card's one starting colour give three repeats, one per card
		// colour.
		assertEquals(3, rapport.getStructuur().getRapportList().size());
		// het laatste rapport, dat mee verwijderd wordt, is geselecteerd
		sleep(rapport, Selectie.RAPPORT + 2, 0, 0, 0, 0);
		klikLater(item(kaart.getJMenuBar(), Messages1.getString("Frame.colorData")));
		JDialog kleuren = dialoog();
		klikLater(knop(kleuren, "Verwijder niet gebruikte kleuren"));
		// The removal asks for confirmation, which is answered with YES.
		beantwoord(kleuren, optie(null, JOptionPane.YES_OPTION));
		// Only the card's first colour is in use, so one entry remains in the list, one in the
		// palette and one repeat, whose card colour index is 0.
		assertEquals(1, zoek(kleuren, JList.class).getModel().getSize());
		doe(() -> knop(kleuren, "Sluit").doClick());
		assertEquals(1, kaart.getDradenPalet().count());
		assertEquals(1, rapport.getStructuur().getRapportList().size());
		assertEquals(0, rapport.getStructuur().getRapport(0).getKaartKleur());
	}

	@Test
	public void eenKaartHoudtAltijdEenKoordEnEenSlag() throws Exception
	{
		KaartFrame kaart = nieuw("HoofdFrame.newcard", "kaart");
		int koorden = kaart.getKaart().getAantalKoord(), slagen = kaart.getKaart().getAantalSlag();
		// The selection covers the whole card, from (0,0) to the last cord and last shot. getWidth
		// counts inclusively, so it equals koorden.
		sleep(kaart, Selectie.KAART, 0, 0, koorden - 1, slagen - 1);
		assertEquals(koorden, kaart.getSelectie().getWidth());
		doe(() -> {
			item(kaart.getJMenuBar(), Messages2.getString("CardFrame.removeWarp")).doClick();
			item(kaart.getJMenuBar(), Messages2.getString("CardFrame.removeWeft")).doClick();
		});
		// Removing every selected cord and shot is refused, so both counts stay unchanged.
		assertEquals(koorden, kaart.getKaart().getAantalKoord());
		assertEquals(slagen, kaart.getKaart().getAantalSlag());
		// een deel van de koorden kan wel weg
		sleep(kaart, Selectie.KAART, 0, 0, 1, 0);
		doe(() -> item(kaart.getJMenuBar(), Messages2.getString("CardFrame.removeWarp")).doClick());
		assertEquals(koorden - 2, kaart.getKaart().getAantalKoord());
	}

	@Test
	public void nieuweStructuurNaMeerKaartkleuren() throws Exception
	{
		KaartFrame kaart = kaartMetRapport();
		// Point (0,0) gets a red thread, so the card now uses a second colour that has no repeat
		// yet.
		doe(() -> kaart.getKaart().setDraadPunt(0, 0, new Draad("rood", Color.RED)));
		RapportFrame rapport = kaart.getRapportFrame();
		doe(() -> rapport.getDradenPalet().addDraad(new Draad("groen", Color.GREEN)));
		nieuweStructuur(rapport);
		// After the second new structure there is one repeat per used card colour (two), and the
		// usage array shows 1 at index 1.
		assertEquals(2, rapport.getStructuur().getRapportList().size());
		assertEquals(1, rapport.getKleurGebruik()[1]);
		// het kopieren van de kleuren naar alle rapporten kan nu
		assertTrue(item(rapport.getJMenuBar(), Messages2.getString("RapportFrame.copyColorWeave")).isEnabled());
	}

	@Test
	public void kleurgegevensVanEenRapporttekening() throws Exception
	{
		RapportFrame rapport = kaartMetRapport().getRapportFrame();
		doe(() -> rapport.getDradenPalet().addDraad(new Draad("groen", Color.GREEN)));
		klikLater(item(rapport.getJMenuBar(), Messages1.getString("Frame.colorData")));
		beantwoord(d -> {
			javax.swing.JList<?> lijst = zoek(d, javax.swing.JList.class);
			lijst.setSelectedIndex(0);
			knop(d, "Bestaande draad aanpassen").doClick();
			knop(d, "Maak dikker").doClick();
			knop(d, "Sluit").doClick();
		});
		// Checks only that palette entry 0 still exists after the adjust and thicker steps were
		// applied through the dialog.
		assertNotEquals(null, rapport.getDradenPalet().getDraad(0));
	}

	/** De kleurknoppen van een werkbalk met deze naam. */
	private static ArrayList<ColorButton> palet(InternFrame frame, String naam)
	{
		// Matches a toolbar by its component name and returns the colour buttons of the first
		// match. When none matches it throws an AssertionError, so a missing toolbar fails the
		// test with the toolbar's name.
		for(JToolBar balk : alle(frame.getContentPane(), JToolBar.class))
			if(naam.equals(balk.getName()))
				return alle(balk, ColorButton.class);
		throw new AssertionError("geen werkbalk " + naam);
	}

	@Test
	public void kaartKleurenGroepenEnGroepteksten() throws Exception
	{
		KaartFrame kaart = nieuw("HoofdFrame.newcard", "kaart");
		Kaart k = kaart.getKaart();
		doe(() -> {
			kaart.getDradenPalet().addDraad(new Draad("rood", Color.RED));
			// The specific palette toolbar is redrawn after the palette change so that it gets a
			// button for red. Red is appended after the card's single starting colour, so it is
			// button index 1 and colour number 1.
			kaart.redrawSpecificPalet();
		});
		ColorButton rood = palet(kaart, Messages1.getString("Frame.specificPalet")).get(1);
		// A 2x2 area from (2,2) to (3,3) is selected. Pressing red fills it, so both the start
		// corner and the end corner read colour number 1.
		sleep(kaart, Selectie.KAART, 2, 2, 3, 3);
		druk(rood);
		Selectie s = kaart.getSelectie();
		assertEquals(1, k.getPunt(s.startX, s.startY));
		assertEquals(1, k.getPunt(s.endX, s.endY));
		// In the warp group row, pressing a colour sets the group colour of the selected columns,
		// checked at the start column.
		sleep(kaart, Selectie.KETTING_GROUP, 0, 0, 1, 0);
		druk(rood);
		assertEquals(1, k.getKettingGroupColorNumber(kaart.getSelectie().startX));
		// een groeptekst typen in de groepbalk van de ketting
		sleep(kaart, Selectie.KETTING_GROUP, 4, 0, 4, 0);
		int koord = kaart.getSelectie().startX;
		// Each character is sent to the grid panel as its own KEY_TYPED event inside a separate
		// doe call. Typing "7" then "2" builds the text "72" for the selected group column.
		for(char c : "72".toCharArray())
			doe(() -> kaart.getGridPanel().dispatchEvent(new KeyEvent(kaart.getGridPanel(), KeyEvent.KEY_TYPED,
					System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c)));
		assertEquals("72", k.getKettingGroupText(koord));
		// Group bars start hidden, and the menu item with the given text toggles them to visible.
		assertFalse(kaart.isCardGroupBarsVisible());
		doe(() -> item(kaart.getJMenuBar(), "Toon groep-balken").doClick());
		assertTrue(kaart.isCardGroupBarsVisible());
	}

	@Test
	public void kaartgegevensEnKleurpalet() throws Exception
	{
		KaartFrame kaart = nieuw("HoofdFrame.newcard", "kaart");
		klikLater(item(kaart.getJMenuBar(), Messages1.getString("Frame.gridData")));
		// Grid data sets 10 squares across and 12 down. After Toepassen the card has 10 cords and
		// 12 shots.
		beantwoord(d -> {
			((NumberField) veld(d, "aantal ruiten horizontaal")).setText("10");
			((NumberField) veld(d, "aantal ruiten vertikaal")).setText("12");
			knop(d, "Toepassen").doClick();
			knop(d, "Sluiten").doClick();
		});
		assertEquals(10, kaart.getKaart().getAantalKoord());
		assertEquals(12, kaart.getKaart().getAantalSlag());
		klikLater(item(kaart.getJMenuBar(), Messages1.getString("Frame.colorData")));
		beantwoord(d -> {
			// The first global palette is chosen and shown as a toolbar, so the toolbar's button
			// count equals that palette's count.
			zoek(d, JComboBox.class).setSelectedItem(HoofdFrame.dradenPaletten.get(0));
			knop(d, "Toon dit kleurenpalet als werkbalk").doClick();
			knop(d, "Sluit").doClick();
		});
		assertEquals(HoofdFrame.dradenPaletten.get(0).count(), palet(kaart, Messages1.getString("Frame.toolbarPalet")).size());
	}

	@Test
	public void rapportKiezenEnWevenVanuitDeKaart() throws Exception
	{
		KaartFrame kaart = kaartMetRapport();
		RapportFrame eerste = kaart.getRapportFrame();
		RapportFrame ander = nieuw("HoofdFrame.newrepeat", "ander rapport");
		nieuweStructuur(ander);
		klikLater(item(kaart.getJMenuBar(), Messages2.getString("CardFrame.chooseStructure")));
		// internAntwoord picks the other repeat frame in the choose-structure dialog and confirms
		// with OK.
		internAntwoord(ander, JOptionPane.OK_OPTION);
		// The switch relinks in both directions: the card points to the new frame and the new
		// frame to the card. The old frame loses its card link and the card's short title in
		// parentheses from its own title.
		assertSame(ander, kaart.getRapportFrame());
		assertSame(kaart, ander.getKaartFrame());
		// de vorige rapporttekening is niet meer aan de kaart gekoppeld
		assertNull(eerste.getKaartFrame());
		assertFalse(eerste.getTitle().contains("(" + kaart.getShortTitle() + ")"));
		// Clicking a repeat cell toggles its point, as rapportenBewerken shows, so the new repeat
		// has at least one changed point before it is woven.
		sleep(ander, Selectie.RAPPORT, 1, 1, 1, 1);

		klikLater(item(kaart.getJMenuBar(), Messages2.getString("CardFrame.jacquard")));
		beantwoord(optie("jacquard", JOptionPane.OK_OPTION));
		BindingFrame binding = kaart.getBindingFrame();
		// The jacquard binding frame is in DRAW_JACQUARD mode and gets as many warp threads as the
		// card.
		assertEquals(DrawMode.DRAW_JACQUARD, binding.getDrawMode());
		assertEquals(kaart.getKaart().getAantalKetting(), binding.getBinding().getAantalKetting());
		// hertekenen geeft hetzelfde weefbeeld, dat niet leeg is
		boolean[][] weefbeeld = binding.getBinding().getBindPuntenDArray();
		assertTrue(Arrays.deepToString(weefbeeld).contains("true"));
		doe(() -> item(kaart.getJMenuBar(), Messages2.getString("CardFrame.redrawBinding")).doClick());
		assertArrayEquals(weefbeeld, binding.getBinding().getBindPuntenDArray());
		// de kaart groter maken en het weefsel hertekenen
		doe(() -> kaart.getKaart().setAantalKetting(2 * kaart.getKaart().getAantalKetting()));
		doe(() -> item(kaart.getJMenuBar(), Messages2.getString("CardFrame.redrawBinding")).doClick());
		assertEquals(kaart.getKaart().getAantalKetting(), binding.getBinding().getAantalKetting());
		assertSame(binding, HoofdFrame.getCurrentFrame());
	}

	@Test
	public void structuurBewerkenEnVoorbeelden() throws Exception
	{
		RapportFrame rapport = kaartMetRapport(Color.RED).getRapportFrame();
		klikLater(item(rapport.getJMenuBar(), Messages2.getString("RapportFrame.editStruct")));
		beantwoord(d -> {
			// The structure is named "drie rapporten" with 6 threads and 3 repeats. After apply
			// there are three repeats, the third (index 2) has 6 warp threads, and the name
			// appears in the frame title.
			zoek(d, JTextField.class).setText("drie rapporten");
			((NumberField) veld(d, Messages2.getString("StructDialog.threads"))).setText("6");
			((NumberField) veld(d, Messages2.getString("StructDialog.repeats"))).setText("3");
			knop(d, Messages2.getString("apply")).doClick();
			knop(d, Messages2.getString("close")).doClick();
		});
		Structuur structuur = rapport.getStructuur();
		assertEquals(3, structuur.getRapportList().size());
		assertEquals(6, structuur.getRapport(2).getAantalKetting());
		assertTrue(rapport.getTitle().contains("drie rapporten"));
		// The menu item "dubbelweefsel" replaces the frame's Structuur with a new object whose
		// toString contains that name.
		doe(() -> item(rapport.getJMenuBar(), "dubbelweefsel").doClick());
		assertNotSame(structuur, rapport.getStructuur());
		assertTrue(rapport.getStructuur().toString().contains("dubbelweefsel"));
	}

	@Test
	public void rapportenBewerken() throws Exception
	{
		KaartFrame kaart = kaartMetRapport(Color.RED);
		RapportFrame rapport = kaart.getRapportFrame();
		Structuur structuur = rapport.getStructuur();
		doe(() -> {
			// Blue is added to the repeat's palette and the specific palette toolbar is redrawn so
			// a button for it exists.
			rapport.getDradenPalet().addDraad(new Draad("blauw", Color.BLUE));
			rapport.redrawSpecificPalet();
		});
		// een punt aan- en uitzetten met een klik
		sleep(rapport, Selectie.RAPPORT, 1, 1, 1, 1);
		Selectie cel = rapport.getSelectie();
		// The point at the clicked cell is read and the same cell is clicked again. The second
		// click must invert the point.
		boolean punt = structuur.getRapport(0).getPunt(cel.startX, cel.startY);
		sleep(rapport, Selectie.RAPPORT, 1, 1, 1, 1);
		assertEquals(punt, !structuur.getRapport(0).getPunt(cel.startX, cel.startY));
		// een klik in rij 2 of 4 boven het rapport valt buiten het raster
		sleep(rapport, Selectie.RAPPORT, 1, -3, 1, -3);
		// The selection's part is 0 after either click above the repeat.
		assertEquals(0, rapport.getSelectie().part);
		sleep(rapport, Selectie.RAPPORT, 1, -1, 1, -1);
		assertEquals(0, rapport.getSelectie().part);
		// kettingkleuren met een draad van het rapportpalet
		sleep(rapport, Selectie.KETTINGKLEUR, 0, 0, 1, 0);
		druk(palet(rapport, Messages1.getString("Frame.specificPalet")).get(1));
		assertEquals(0, structuur.getRapport(0).getKettingKleurArray()[0]);
		// de kaartkleur van het tweede rapport
		sleep(rapport, Selectie.RAPPORTKLEUR + 1, 0, 0, 0, 0);
		druk(palet(rapport, Messages2.getString("RapportFrame.cardPalet")).get(0));
		assertEquals(0, structuur.getRapport(1).getKaartKleur());
		// de kettingkleuren van het eerste rapport naar alle rapporten
		sleep(rapport, Selectie.KETTINGKLEUR, 0, 0, 0, 0);
		// With the first repeat's warp colours selected, copyColorWeave copies them to the other
		// repeats, so repeat 1 also gets warp colour 0 at position 0.
		doe(() -> item(rapport.getJMenuBar(), Messages2.getString("RapportFrame.copyColorWeave")).doClick());
		assertEquals(0, structuur.getRapport(1).getKettingKleurArray()[0]);
		// rapporten toevoegen, de grootte wijzigen en verwijderen
		int aantal = structuur.getRapportList().size();
		doe(() -> item(rapport.getJMenuBar(), Messages2.getString("RapportFrame.addRapport")).doClick());
		assertEquals(aantal + 1, structuur.getRapportList().size());
		sleep(rapport, Selectie.RAPPORT + aantal, 0, 0, 0, 0);
		klikLater(item(rapport.getJMenuBar(), Messages2.getString("RapportFrame.editRapport")));
		beantwoord(d -> {
			((NumberField) veld(d, Messages2.getString("StructDialog.picks"))).setText("7");
			knop(d, Messages2.getString("apply")).doClick();
			knop(d, Messages2.getString("close")).doClick();
		});
		assertEquals(7, structuur.getRapport(aantal).getAantalInslag());
		sleep(rapport, Selectie.RAPPORT + aantal, 0, 0, 0, 0);
		doe(() -> item(rapport.getJMenuBar(), Messages2.getString("RapportFrame.deleteRapport")).doClick());
		assertEquals(aantal, structuur.getRapportList().size());
		// dichtheid weergeven
		assertFalse(rapport.isViewDensity());
		// Ampersands are removed from the menu name of view mode 3 before it is matched against
		// the item text. Clicking that item turns on density view.
		doe(() -> item(rapport.getJMenuBar(), ViewMode.getMenuName(3).replace("&", "")).doClick());
		assertTrue(rapport.isViewDensity());
	}
}
