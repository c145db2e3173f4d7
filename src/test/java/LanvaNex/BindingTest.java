/*
 * Drives a binding drawing window through its menus, dialogs and simulated mouse drags, then
 * checks the resulting Binding model. The areas covered are draw and view modes, the grid and
 * sequence dialogs, the Binding menu's derive, clear, reverse and insert operations, shapes, the
 * weaving simulation, pattern selections, examples and echo threads. Each test opens its own frame
 * through nieuw under a distinct name, and the @After hook calls verwijderAlles after it. The
 * helpers kies and mode pick menu items by their visible text, and klik turns whole-window grid
 * positions into positions inside the BINDING part. keper builds the 2/2 twill that several tests
 * start from.
 */
package LanvaNex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import LanvaNex.Basisklassen.Binding;
import LanvaNex.Basisklassen.Draad;
import LanvaNex.Basisklassen.Patroonlat;
import LanvaNex.Basisklassen.DrawMode;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Basisklassen.Verbinding;
import LanvaNex.Basisklassen.ViewMode;
import LanvaNex.Basisklassen.Volgorde;
import LanvaNex.Basisklassen.Voorbeeld;
import LanvaNex.Hulpklassen.NumberField;
import LanvaNex.Panelklassen.GridModel;
import LanvaNex.Vensterklassen.BindingFrame;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

/** Bindingstekeningen: tekenmodes, menu's en de bewerkingen van het Binding-menu. */
public class BindingTest extends ProgrammaTest
{
	/**
	 * JUnit runs this after every test, whether the test passed or failed.
	 */
	@After
	public void opruimen() throws Exception
	{
		verwijderAlles();
	}

	/** Een 3/3 keper met de hand in het weefbeeld getekend: meer schachten en trappers dan er zijn. */
	private static boolean[][] tekenKeper(Binding b)
	{
		// A point is set when (k + i) % 6 < 3, so every thread repeats with period 6. Thread 0 is
		// set on picks 0 to 2 and clear on 3 to 5. Thread 1 is set on picks 0, 1 and 5. Six
		// different thread columns therefore occur.
		for(int k = 0; k < b.getAantalKetting(); k++)
			for(int i = 0; i < b.getAantalInslag(); i++)
				b.setBindingpunt(k, i, (k + i) % 6 < 3);
		// The array returned here is the expected picture that the callers compare against after
		// later menu actions or mode switches.
		return b.getBindPuntenDArray();
	}

	@Test
	public void wevenVanuitHandmodeGeeftHetGetekendeWeefbeeld() throws Exception
	{
		// A hand-drawn picture must survive the switch from hand mode to simulation mode.
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "hand");
		doe(() -> item(frame.getJMenuBar(), DrawMode.DRAW_HAND.toString()).doClick());
		assertEquals(DrawMode.DRAW_HAND, frame.getDrawMode());
		boolean[][] getekend = opEdt(() -> tekenKeper(frame.getBinding()));
		doe(() -> item(frame.getJMenuBar(), DrawMode.DRAW_SIMULATION.toString()).doClick());
		assertEquals(DrawMode.DRAW_SIMULATION, frame.getDrawMode());
		Binding b = frame.getBinding();
		// The array is recomputed from the binding before it is read again, so the comparison uses
		// the state after the mode switch.
		b.computeBindingDArray();
		assertArrayEquals(getekend, b.getBindPuntenDArray());
	}

	/**
	 * The text goes to item as given, including any '&' mnemonic markers such as in "T&eken
	 * doorhaling en betrapping".
	 */
	private static void kies(BindingFrame frame, String tekst) throws Exception
	{
		doe(() -> item(frame.getJMenuBar(), tekst).doClick());
	}

	private static void mode(BindingFrame frame, DrawMode mode) throws Exception
	{
		// The assertion below fails at once when the menu item did not change the frame's draw
		// mode, before any drawing depends on that mode.
		kies(frame, mode.toString());
		assertEquals(mode, frame.getDrawMode());
	}

	/** Klikt op een cel van het venster, in roosterposities van het hele venster. */
	private static void klik(BindingFrame frame, int x, int y) throws Exception
	{
		// A drag that starts and ends on the same cell acts as a click. Both coordinates are
		// shifted by lijn. For example, bx = lineStartX(BINDING) + 5 becomes (start + 5) - (start
		// + 1) = 4, the fifth column of the binding part.
		sleep(frame, Selectie.BINDING, x - lijn(frame, true), y - lijn(frame, false), x - lijn(frame, true), y - lijn(frame, false));
	}

	private static int lijn(BindingFrame frame, boolean x)
	{
		GridModel model = frame.getGridPanel().getModel();
		// The + 1 matches the + 1 that the tests add to each line start when they compute a window
		// position, so a position "start + 1" maps to offset 0.
		return (x ? model.getLineStartX(Selectie.BINDING) : model.getLineStartY(Selectie.BINDING)) + 1;
	}

	@Test
	public void tekenenMetDeMuisInElkeMode() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "muis");
		Binding b = frame.getBinding();
		mode(frame, DrawMode.DRAW_AUTO);
		GridModel model = frame.getGridPanel().getModel();
		// doorhaling, betrapping en aanbinding: de aanbinding ligt in de rij van de schacht en de
		// kolom van de trapper
		int dx = model.getLineStartX(Selectie.DOORHALING) + 1, dy = model.getLineStartY(Selectie.DOORHALING) + 1;
		// Like dx and dy, this is the first cell of the part, in whole-window grid positions.
		int tx = model.getLineStartX(Selectie.BETRAPPING) + 1, ty = model.getLineStartY(Selectie.BETRAPPING) + 1;
		// In auto mode, a click in the threading sets the selection. Its startY must be the shaft
		// now given to thread startX.
		klik(frame, dx, dy);
		Selectie draad = frame.getSelectie();
		assertEquals(draad.startY, b.getDoorhaling().getSchachtNummer(draad.startX));
		klik(frame, tx, ty);
		Selectie inslag = frame.getSelectie();
		assertTrue(b.getBetrapping().isTrapNummer(inslag.startY, inslag.startX));
		// The treadling column tx combined with the threading row dy lands in the tie-up, which is
		// the crossing of that shaft and that treadle.
		klik(frame, tx, dy);
		assertEquals(Selectie.AANBINDING, frame.getSelectie().part);
		// After the three clicks, the tie-up links that treadle and shaft, and the weave point
		// where the clicked thread meets the clicked pick is set.
		assertTrue(b.getAanbinding().isVerbonden(inslag.startX, draad.startY));
		assertTrue(b.getBindingpunt(draad.startX, inslag.startY));
		// in het weefbeeld tekent enkel de hand- en de jacquardmode
		int bx = model.getLineStartX(Selectie.BINDING) + 5, by = model.getLineStartY(Selectie.BINDING) + 5;
		// This first click in auto mode only records the current value of the point.
		klik(frame, bx, by);
		Selectie punt = frame.getSelectie();
		boolean voor = b.getBindingpunt(punt.startX, punt.startY);
		for(DrawMode tekenmode : new DrawMode[] { DrawMode.DRAW_HAND, DrawMode.DRAW_JACQUARD })
		{
			// Hand mode and jacquard mode must each toggle the point. voor is flipped after each
			// check, so the second mode is expected to toggle it back.
			mode(frame, tekenmode);
			klik(frame, bx, by);
			assertEquals(!voor, b.getBindingpunt(punt.startX, punt.startY));
			voor = !voor;
		}
	}

	@Test
	public void beeldinstellingenEnAndereKant() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "beeld");
		// The menu texts of view modes 0 to 3 have their '&' markers stripped before the lookup.
		// Each choice must make getSpecificViewMode return its own index.
		for(int mode = 0; mode < 4; mode++)
		{
			kies(frame, ViewMode.getMenuName(mode).replace("&", ""));
			assertEquals(mode, frame.getViewMode().getSpecificViewMode());
		}
		// Menu entry 4 turns the binding to its underside.
		kies(frame, ViewMode.getMenuName(4).replace("&", ""));
		assertTrue(frame.getBinding().isOnderzijde());
		// opnieuw doen zet een kopie van de binding terug, ook van de onderzijde
		sleep(frame, Selectie.DOORHALING, 0, 0, 0, 0);
		doe(() -> frame.getJMenuBar().getMenu(1).getItem(0).doClick());
		kies(frame, Messages1.getString("Frame.redo"));
		assertTrue(frame.getBinding().isOnderzijde());
		// gegevens voor het tekenen: het raster uitzetten
		klikLater(item(frame.getJMenuBar(), "Geg&evens voor het tekenen van de binding"));
		beantwoord(d -> {
			// The checkbox is inverted rather than set, so the setting changes whatever its
			// current state is.
			JCheckBox raster = (JCheckBox) knop(d, "Raster weergeven");
			raster.setSelected(!raster.isSelected());
			knop(d, "toepassen").doClick();
			knop(d, "sluit").doClick();
		});
		// After this custom change the view mode reads -1, which is none of the four preset modes
		// chosen above.
		assertEquals(-1, frame.getViewMode().getSpecificViewMode());
	}

	@Test
	public void betrappingInDeKleurVanDeInslag() throws Exception
	{
		BindingFrame frame = keper("draadkleur");
		Binding b = frame.getBinding();
		// addDraad returns the number that pick 0 then uses as its thread in the treadling.
		doe(() -> b.getBetrapping().setDraadNummer(0, frame.getDradenPalet().addDraad(new Draad("rood", Color.RED))));
		klikLater(item(frame.getJMenuBar(), "Geg&evens voor het tekenen van de binding"));
		beantwoord(d -> {
			((JCheckBox) knop(d, "Doorhaling en betrapping met blokjes tekenen")).setSelected(true);
			((JCheckBox) knop(d, "Doorhaling en betrapping in draadkleur")).setSelected(true);
			knop(d, "toepassen").doClick();
			knop(d, "sluit").doClick();
		});
		// het blokje van inslag 0 op trapper 0, in de rij van die inslag
		GridModel model = frame.getGridPanel().getModel();
		// If the treadling part is drawn top-down, pick 0 is row 0. Otherwise pick 0 is the last
		// row, for example row 7 with 8 picks.
		int rij = model.isPartUpDown(Selectie.BETRAPPING) ? 0 : b.getAantalInslag() - 1;
		// x and y are midpoints between the pixel positions of a cell's two border lines. The
		// sample is taken at the cell's centre, away from the lines. Treadle 0 is the first column
		// of the treadling part.
		int x = (int) ((model.getX(model.getLineStartX(Selectie.BETRAPPING)) + model.getX(model.getLineStartX(Selectie.BETRAPPING) + 1)) / 2);
		int y = (int) ((model.getY(rij) + model.getY(rij + 1)) / 2);
		assertTrue(b.getBetrapping().isTrapNummer(0, 0));
		// The pixel must carry the red of the thread assigned above, not the usual block colour.
		assertEquals(Color.RED.getRGB(), opEdt(() -> frame.getGridPanel().getBufferedImage(false).getRGB(x, y)).intValue());
	}

	@Test
	public void rastergegevens() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "raster");
		klikLater(item(frame.getJMenuBar(), Messages1.getString("Frame.gridData")));
		beantwoord(d -> {
			ArrayList<NumberField> velden = alle(d, NumberField.class);
			// The values fill the first six number fields in dialog order: warp count, weft count,
			// shafts, treadles and two densities. The asserts below show the densities stored ten
			// times larger, so 10 becomes 100 and 5 becomes 50 per decimetre.
			String[] waarden = { "12", "16", "6", "8", "10", "5" };
			for(int i = 0; i < waarden.length; i++)
				velden.get(i).setText(waarden[i]);
			((JCheckBox) knop(d, "neergang i.p.v. opgang")).setSelected(true);
			knop(d, "Toepassen").doClick();
			knop(d, "Sluit").doClick();
		});
		Binding b = frame.getBinding();
		assertEquals(12, b.getAantalKetting());
		assertEquals(16, b.getAantalInslag());
		assertEquals(6, b.getAantalSchachten());
		assertEquals(8, b.getAantalTrappers());
		assertEquals(100, b.getKettingPerDm());
		assertEquals(50, b.getInslagPerDm());
		assertEquals(Verbinding.NEERGANG, b.getGaapvorming());
	}

	@Test
	public void doorhalingBetrappingAanbindingEnNetwerkUitHetDialoogvenster() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "reeksen");
		Binding b = frame.getBinding();
		klikLater(item(frame.getJMenuBar(), "Gegevens voor doorha&ling en betrapping"));
		beantwoord(d -> {
			// Combo box 0 chooses the threading order, box 1 the treadling order and box 2 the
			// tie-up. Each is applied with its own button before the next one is set.
			ArrayList<JComboBox> keuzes = alle(d, JComboBox.class);
			keuzes.get(0).setSelectedItem(Volgorde.DH_OPEENVOLGEND);
			knop(d, "doorhaling toepassen").doClick();
			keuzes.get(1).setSelectedItem(Volgorde.BT_OPEENVOLGEND);
			knop(d, "betrapping toepassen").doClick();
			keuzes.get(2).setSelectedItem(Volgorde.AB_KEPER);
			// Number field 4 is set to 2 before the tie-up is applied, and field 1 to 2 before the
			// network is applied.
			alle(d, NumberField.class).get(4).setText("2");
			knop(d, "aanbinding toepassen").doClick();
			alle(d, NumberField.class).get(1).setText("2");
			knop(d, "netwerk toepassen").doClick();
			knop(d, "Sluit").doClick();
		});
		// Consecutive threading over four shafts gives shaft k % 4, for example thread 5 on shaft
		// 1. The treadling follows the same rule per pick.
		for(int k = 0; k < 8; k++)
			assertEquals(k % 4, b.getDoorhaling().getSchachtNummer(k));
		for(int i = 0; i < 8; i++)
			assertEquals(i % 4, b.getBetrapping().getTrapNummer(i));
		assertTrue(b.getAanbinding().isVerbonden(0, 0));
		assertTrue(b.hasNetwerkDoorhaling());
		// Thread 0 on shaft 0, pick 0 on treadle 0 and the tie-up link asserted above together
		// give weave point 0,0.
		assertTrue(b.getBindingpunt(0, 0));
		// een getal boven het maximum: een waarschuwing, en het getal zonder het cijfer te veel
		klikLater(item(frame.getJMenuBar(), "Gegevens voor doorha&ling en betrapping"));
		JDialog d = dialoog();
		doe(() -> {
			// Each field gets a number above the maximum: 10001 in both the threading and the
			// network field.
			alle(d, NumberField.class).get(0).setText("3a 10001b");
			alle(d, NumberField.class).get(1).setText("2 10001 3");
		});
		klikLater(knop(d, "doorhaling toepassen"));
		// Each apply raises a warning, which is answered with OK.
		beantwoord(d, optie(null, JOptionPane.OK_OPTION));
		// The field is rewritten: letters in upper case, entries separated by commas, and 10001
		// cut back to 1000 by dropping its last digit.
		assertEquals("3A,1000B", alle(d, NumberField.class).get(0).getText());
		klikLater(knop(d, "netwerk toepassen"));
		beantwoord(d, optie(null, JOptionPane.OK_OPTION));
		// The network keeps its other entries unchanged, with only the oversized one shortened.
		assertEquals(Arrays.asList(2, 1000, 3), b.getNetwerk().getDoorhaling());
		doe(() -> knop(d, "Sluit").doClick());
	}

	@Test
	public void bindingMenuInHandmode() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "afleiden");
		mode(frame, DrawMode.DRAW_HAND);
		Binding b = frame.getBinding();
		boolean[][] getekend = opEdt(() -> tekenKeper(b));
		// Deriving from the 3/3 twill needs six shafts, one for each distinct thread column that
		// tekenKeper produces.
		kies(frame, "T&eken doorhaling en betrapping");
		assertEquals(6, b.getAantalSchachten());
		b.computeBindingDArray();
		assertArrayEquals(getekend, b.getBindPuntenDArray());
		kies(frame, "&Wis doorhaling en betrapping");
		// After wiping, thread 0 reports shaft -1, meaning it has no shaft.
		assertEquals(-1, b.getDoorhaling().getSchachtNummer(0));
		kies(frame, "&Doorhaling tekenen");
		// Threads 0 and 6 have identical columns because the drawn pattern repeats every 6
		// threads, so the redrawn threading puts them on the same shaft.
		assertEquals(b.getDoorhaling().getSchachtNummer(0), b.getDoorhaling().getSchachtNummer(6));
		kies(frame, "&Betrapping tekenen");
		kies(frame, "&Vaste aanbinding tekenen");
		b.computeBindingDArray();
		// Threading, treadling and tie-up, each regenerated on its own, must still reproduce the
		// drawn picture.
		assertArrayEquals(getekend, b.getBindPuntenDArray());
		// teken binding berekent het weefbeeld uit doorhaling, aanbinding en betrapping
		doe(() -> b.setBindingpunt(0, 0, !b.getBindingpunt(0, 0)));
		kies(frame, "&Teken binding");
		assertArrayEquals(getekend, b.getBindPuntenDArray());
	}

	@Test
	public void doorhalingBetrappingEnAanbindingMenus() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "menus");
		Binding b = frame.getBinding();
		// The threading is k % 4. The treadling (i / 2) % 4 uses each treadle for two picks, so
		// picks 0 and 1 are on treadle 0 and picks 2 and 3 on treadle 1. The tie-up is straight.
		doe(() -> {
			for(int k = 0; k < b.getAantalKetting(); k++)
				b.setSchachtNummer(k, k % 4);
			for(int i = 0; i < b.getAantalInslag(); i++)
				b.setTrapNummer(i, (i / 2) % 4);
			for(int t = 0; t < 4; t++)
				b.setVerbinding(t, t);
		});
		kies(frame, "&Doorhaling als betrapping");
		// The threading is copied from the treadling, so thread 1 takes (1 / 2) % 4 = 0.
		assertEquals(0, b.getDoorhaling().getSchachtNummer(1));
		kies(frame, "&Keer doorhaling om");
		int laatste = b.getDoorhaling().getSchachtNummer(b.getAantalKetting() - 1);
		// After reversing, the last thread carries the shaft that thread 0 had, which is 0.
		assertEquals(0, laatste);
		kies(frame, "&Wissel alle schachten om");
		// Swapping all shafts mirrors the shaft numbers, so with four shafts shaft 0 becomes 3.
		assertEquals(3, b.getDoorhaling().getSchachtNummer(b.getAantalKetting() - 1));
		kies(frame, "&Betrapping als doorhaling");
		assertEquals(b.getDoorhaling().getSchachtNummer(5), b.getBetrapping().getTrapNummer(5));
		kies(frame, "Wissel naar &neergang");
		assertEquals(Verbinding.NEERGANG, b.getGaapvorming());
		kies(frame, "Wissel naar &opgang");
		assertEquals(Verbinding.OPGANG, b.getGaapvorming());
		// schachten en trappers invoegen en verwijderen op een selectie in de aanbinding
		sleep(frame, Selectie.AANBINDING, 0, 0, 0, 0);
		int schachten = b.getAantalSchachten(), trappers = b.getAantalTrappers();
		kies(frame, "Invoegen schacht(en) &voor");
		assertEquals(schachten + 1, b.getAantalSchachten());
		sleep(frame, Selectie.AANBINDING, 0, 0, 0, 0);
		kies(frame, "Invoegen trapper(s) &links");
		assertEquals(trappers + 1, b.getAantalTrappers());
		sleep(frame, Selectie.AANBINDING, 0, 0, 0, 0);
		kies(frame, "V&erwijderen schachten");
		// Deleting the selected shaft brings the count back to its value before the insert.
		assertEquals(schachten, b.getAantalSchachten());
	}

	/** Een binding met een 2/2 keper in doorhaling, betrapping en aanbinding. */
	private static BindingFrame keper(String naam) throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", naam);
		Binding b = frame.getBinding();
		doe(() -> {
			// The threading is k % 4 and the treadling is i % 4.
			for(int k = 0; k < b.getAantalKetting(); k++)
				b.setSchachtNummer(k, k % 4);
			for(int i = 0; i < b.getAantalInslag(); i++)
				b.setTrapNummer(i, i % 4);
			for(int t = 0; t < 4; t++)
			{
				b.setVerbinding(t, t);
				// Index t is linked to t and to (t + 1) % 4, two links per treadle. For t = 3 that
				// is 3 and 0.
				b.setVerbinding((t + 1) % 4, t);
			}
			// The weave picture is recomputed from the three parts, so tests can start from a
			// complete drawing.
			frame.tekenBinding();
		});
		return frame;
	}

	@Test
	public void vormenTekenenBewerkenEnWissen() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "vormen");
		mode(frame, DrawMode.DRAW_FORMS);
		kies(frame, DrawMode.RECTANGLE.toString());
		// Dragging from cell 2,2 to 8,6 of the binding part in forms mode draws exactly one
		// rectangle.
		sleep(frame, Selectie.BINDING, 2, 2, 8, 6);
		assertEquals(1, frame.getTekening().size());
		assertEquals(DrawMode.RECTANGLE, frame.getTekening().getTekeningList().get(0).getTekenVorm());
		// het menu openen maakt de getekende rechthoek de huidige
		doe(() -> {
			frame.getJMenuBar().getMenu(6).setSelected(true);
			frame.getJMenuBar().getMenu(6).setSelected(false);
		});
		klikLater(item(frame.getJMenuBar(), "&Bewerk selectie"));
		beantwoord(d -> {
			// The edit dialog's first number field is the line width of the existing shape, here
			// 4.
			zoek(d, NumberField.class).setText("4");
			knop(d, "Bewerken").doClick();
		});
		assertEquals(4, frame.getTekening().getTekeningList().get(0).getLijnDikte());
		klikLater(item(frame.getJMenuBar(), "Teken&opmaak"));
		beantwoord(d -> {
			// Tekenopmaak changes the current drawing settings, which are checked through
			// getCurrentTekeningInfo. The rectangle edited before keeps its own width of 4.
			zoek(d, NumberField.class).setText("3");
			knop(d, "Toepassen").doClick();
		});
		assertEquals(3, frame.getTekening().getCurrentTekeningInfo().getLijnDikte());
		klikLater(item(frame.getJMenuBar(), DrawMode.DELETE.toString()));
		// Deleting asks for confirmation, and OK removes every shape.
		internAntwoord(null, JOptionPane.OK_OPTION);
		assertEquals(0, frame.getTekening().size());
	}

	@Test
	public void wevenStartenPauzerenEnStoppen() throws Exception
	{
		BindingFrame frame = keper("weven");
		mode(frame, DrawMode.DRAW_SIMULATION);
		JMenuItem start = item(frame.getJMenuBar(), "Start &weven");
		// One step slower and then five steps faster reach the fastest speed.
		kies(frame, "&Trager weven");
		for(int i = 0; i < 5; i++)
			kies(frame, "&Sneller weven");
		// de snelste stand is bereikt
		klikLater(item(frame.getJMenuBar(), "&Sneller weven"));
		internAntwoord(null, JOptionPane.OK_OPTION);
		// Picks 0 to 2 of the treadling are selected, so the weaving covers three picks.
		sleep(frame, Selectie.BETRAPPING, 0, 0, 0, 2);
		doe(start::doClick);
		assertEquals("Stop weven", start.getText());
		kies(frame, "&Pauze");
		Thread.sleep(500);
		// Half a second after pausing, the start item still reads "Stop weven", so a pause does
		// not end the weaving.
		assertEquals("Stop weven", start.getText());
		// The second click on Pauze continues the weaving.
		kies(frame, "&Pauze");
		// drie inslagen zijn snel geweven, dan stopt het weven vanzelf
		for(int i = 0; i < 200 && start.getText().equals("Stop weven"); i++)
			Thread.sleep(50);
		assertEquals("Start weven", start.getText());
		doe(start::doClick);
		// Starting and stopping at once returns the item to "Start weven".
		doe(start::doClick);
		assertEquals("Start weven", start.getText());
		// geen enkele inslag heeft een kleur, tot de bovenste toe: er valt niets te weven
		Binding b = frame.getBinding();
		doe(() -> {
			// Thread number -1 is given to every pick, so no pick has a colour.
			for(int i = 0; i < b.getAantalInslag(); i++)
				b.getBetrapping().setDraadNummer(i, -1);
		});
		sleep(frame, Selectie.BETRAPPING, 0, 0, 0, b.getAantalInslag() - 1);
		doe(start::doClick);
		doe(start::doClick);
		assertEquals("Start weven", start.getText());
	}

	@Test
	public void patroonselecties() throws Exception
	{
		BindingFrame frame = keper("patroon");
		Binding b = frame.getBinding();
		mode(frame, DrawMode.DRAW_SELECTIE);
		// The keper setup already comes with a pattern, which the pattern menu items act on.
		assertTrue(b.hasPatroon());
		// eerst de patroonaanbinding en een trapper in de patroonbetrapping voor twee inslagen,
		// dan de selectie in de binding
		for(int t = 0; t < 4; t++)
			sleep(frame, Selectie.AANBINDING2, t, t, t, t);
		// (de onderste rijen: de eerste inslagen, zodat er boven plaats is om te kopieren)
		int onder = b.getAantalInslag() - 1;
		// Treadle 0 is placed on the bottom row and treadle 1 on the row above it.
		sleep(frame, Selectie.BETRAPPING2, 0, onder, 0, onder);
		sleep(frame, Selectie.BETRAPPING2, 1, onder - 1, 1, onder - 1);
		// The selection covers threads 0 to 3 over those two rows.
		sleep(frame, Selectie.BINDING, 0, onder - 1, 3, onder);
		Selectie s = frame.getSelectie();
		int latten = b.getPatroon().getSelectieList().size();
		assertTrue(latten > 0);
		kies(frame, "Kopieer de patroonlatten naar boven");
		// Copying upward adds one lath for each existing lath.
		assertEquals(2 * latten, b.getPatroon().getSelectieList().size());
		// omkeren: een geselecteerde draad valt weg, een draad op dezelfde schacht buiten de
		// selectie komt erbij
		int inslag = b.getPatroon().getSelectieList().get(0).getInslagnummer(), draad = -1;
		for(int k = s.startX; k <= s.endX; k++)
			if(b.getPatroon().getBetrapping().isDraadPatroonSelectie(inslag, k))
				draad = k;
		assertFalse(b.getPatroon().getBetrapping().isDraadPatroonSelectie(inslag, draad + 4));
		kies(frame, "Omgekeerde selecties voor alle inslagen");
		assertFalse(b.getPatroon().getBetrapping().isDraadPatroonSelectie(inslag, draad));
		assertTrue(b.getPatroon().getBetrapping().isDraadPatroonSelectie(inslag, draad + 4));
		// drie inslagen onder de bovenste twee: van de drie kopieen passen er maar twee
		for(int rij = 2; rij <= 4; rij++)
			sleep(frame, Selectie.BETRAPPING2, 2, rij, 2, rij);
		sleep(frame, Selectie.BINDING, 0, 2, 3, 4);
		latten = b.getPatroon().getSelectieList().size();
		kies(frame, "Kopieer de patroonlatten naar boven");
		assertEquals(latten + 2, b.getPatroon().getSelectieList().size());
		// No lath may point past the last pick.
		for(Patroonlat lat : b.getPatroon().getSelectieList())
			assertTrue(lat.getInslagnummer() < b.getAantalInslag());
		kies(frame, "Herteken de patroonselecties");
		kies(frame, "Wis alle patroonselecties");
		assertEquals(0, b.getPatroon().getSelectieList().size());
		klikLater(item(frame.getJMenuBar(), "Wijzig het aantal trappers"));
		// The input "6" is given to the dialog that changes the number of treadles.
		beantwoord(optie("6", JOptionPane.OK_OPTION));
		assertEquals(6, b.getPatroon().getBetrapping().getAantalTrappers());
		kies(frame, "Verwijder de patroonwerking volledig");
		assertFalse(b.hasPatroon());
		// Removing the pattern entirely also returns the frame to auto mode.
		assertEquals(DrawMode.DRAW_AUTO, frame.getDrawMode());
	}

	@Test
	public void voorbeeldOpenen() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "voorbeeld");
		klikLater(item(frame.getJMenuBar(), "&Open een voorbeeld"));
		// The choice is answered with the second value of Voorbeeld.
		internAntwoord(Voorbeeld.values()[1], JOptionPane.OK_OPTION);
		assertTrue(frame.getBinding().getDoorhaling().getSchachtNummer(0) >= 0);
		// A loaded example sets thread 0 on a shaft and shows a label whose text starts with
		// "Voorbeeld: ".
		assertTrue(alle(frame.getContentPane(), JLabel.class).stream().anyMatch(l -> l.getText().startsWith("Voorbeeld: ")));
	}

	@Test
	public void echodradenEnKleurvolgorde() throws Exception
	{
		BindingFrame frame = keper("echo");
		Binding b = frame.getBinding();
		doe(() -> {
			// Thread 1 loses its shaft, and thread 0 gets thread number 1 in the threading.
			b.setSchachtNummer(1, -1);
			b.getDoorhaling().setDraadNummer(0, 1);
		});
		int ketting = b.getAantalKetting(), inslag = b.getAantalInslag();
		kies(frame, "Voeg echo-kettingdraden toe");
		kies(frame, "Voeg echo-inslagdraden toe");
		// Adding echo threads doubles both thread counts.
		assertEquals(2 * ketting, b.getAantalKetting());
		assertEquals(2 * inslag, b.getAantalInslag());
		// een draad zonder schacht blijft zonder schacht, ook zijn echo
		assertEquals(2, b.getDoorhaling().getSchachtNummer(1));
		assertEquals(-1, b.getDoorhaling().getSchachtNummer(2));
		assertEquals(-1, b.getDoorhaling().getSchachtNummer(3));
		kies(frame, "Kleurvolgorde ketting &naar inslag");
		// After copying, the first weft colour equals the first warp colour.
		assertEquals(b.getKettingDraadKleur(0), b.getInslagDraadKleur(0));
		Color eerste = b.getKettingDraadKleur(0);
		kies(frame, "Kleurvolgorde ketting &omdraaien");
		// Reversing moves the first warp colour to the last thread.
		assertEquals(eerste, b.getKettingDraadKleur(b.getAantalKetting() - 1));
	}
}
