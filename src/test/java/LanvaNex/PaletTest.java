/*
 * Exercises the thread palette dialog and the colour buttons of drawing frames. In the dialog the
 * tests add, rename, copy, move and delete threads, compute a yarn count, and create, show and
 * delete palettes. They also check that moving threads within a palette remaps stored colour
 * numbers, so warps in bindings and repeats keep the same thread. The button tests press palette
 * buttons on a selection, open a colour chooser with a right press, use the direct colour mode,
 * and undo a mixed colour on a card. Helper methods find the frame's own palette toolbar by its
 * leading ColorDirectButton and count the buttons of the general palette toolbar.
 */
package LanvaNex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import LanvaNex.Basisklassen.Binding;
import LanvaNex.Basisklassen.Draad;
import LanvaNex.Basisklassen.DradenPalet;
import LanvaNex.Basisklassen.Nummering;
import LanvaNex.Basisklassen.Rapport;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Hulpklassen.ColorButton;
import LanvaNex.Hulpklassen.ColorDirectButton;
import LanvaNex.Hulpklassen.NumberField;
import LanvaNex.Kaartklassen.KaartFrame;
import LanvaNex.Kaartklassen.RapportFrame;
import LanvaNex.Vensterklassen.BindingFrame;
import LanvaNex.Vensterklassen.HoofdFrame;
import LanvaNex.Vensterklassen.InternFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** Het dialoogvenster met de dradenpaletten en de kleurknoppen van de paletten. */
public class PaletTest extends ProgrammaTest
{
	/**
	 * Clears all drawings after each test. dradenEnPalettenBewerken also resets the static
	 * paletChange flag itself.
	 */
	@After
	public void opruimen() throws Exception
	{
		verwijderAlles();
	}

	/** Een muisdruk op een knop: links, of rechts voor een andere kleur. */
	private static Runnable muisdruk(Component knop, boolean rechts)
	{
		// Builds a MOUSE_PRESSED event at (1,1) with one click, using button 1 or button 3 and
		// their masks. The popup-trigger flag is set only for a right press. It is returned as a
		// Runnable so it can be posted with invokeLater, because a right press opens a colour
		// chooser that beantwoord then has to answer.
		return () -> knop.dispatchEvent(new MouseEvent(knop, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				rechts ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK, 1, 1, 1, rechts,
				rechts ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
	}



	/** De kleurknoppen van de werkbalk van het eigen palet van het frame. */
	private static ArrayList<ColorButton> eigenPalet(InternFrame frame)
	{
		// The frame's own palette toolbar is the toolbar whose first component is the frame's
		// ColorDirectButton. If no toolbar starts with it, the helper throws an AssertionError.
		for(JToolBar balk : alle(frame.getContentPane(), JToolBar.class))
			if(balk.getComponentCount() > 0 && balk.getComponent(0) == frame.getColorDirectButton())
				return alle(balk, ColorButton.class);
		throw new AssertionError("geen eigen palet");
	}

	/** Het aantal kleurknoppen op de werkbalk van het algemene palet. */
	private static long werkbalkKnoppen(InternFrame frame)
	{
		// Counts colour buttons in the whole content pane whose direct parent has the toolbarPalet
		// name.
		return alle(frame.getContentPane(), ColorButton.class).stream()
				.filter(k -> k.getParent().getName().equals(Messages1.getString("Frame.toolbarPalet"))).count();
	}

	@Test
	public void dradenEnPalettenBewerken() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "palet");
		DradenPalet palet = frame.getDradenPalet();
		// aantal is the palette size before any change. The inserted thread lands at index aantal.
		int aantal = palet.size();
		klikLater(item(frame.getJMenuBar(), Messages1.getString("Frame.colorData")));
		JDialog d = dialoog();
		JList<?> lijst = zoek(d, JList.class);
		JTabbedPane tabs = zoek(d, JTabbedPane.class);
		doe(() -> {
			knop(d, "Nieuwe draad invoegen").doClick();
			assertEquals(aantal + 1, palet.size());
			// naam van de nieuwe draad wijzigen
			Draad nieuw = palet.getDraad(aantal);
			// The text field that shows the new thread's name is located by its current text and
			// renamed. Bestaande draad aanpassen then writes the name into the Draad.
			for(JTextField veld : alle(d, JTextField.class))
				if(veld.getText().equals(nieuw.getNaam()))
					veld.setText("blauwe draad");
			knop(d, "Bestaande draad aanpassen").doClick();
			assertEquals("blauwe draad", nieuw.getNaam());
			// kopieren en invoegen, verplaatsen, verwijderen op het tabblad van de paletten
			tabs.setSelectedIndex(1);
			lijst.setSelectedIndex(aantal);
			knop(d, "Kopieer geselecteerde draad").doClick();
			knop(d, "Voeg gekopieerde draad in").doClick();
			assertEquals(aantal + 2, palet.size());
			assertTrue(palet.getDraad(aantal + 1).getNaam().startsWith("blauwe draad"));
			lijst.setSelectedIndex(aantal);
			// Bovenaan moves the selected thread to index 0. That top entry is then selected for
			// the delete that follows.
			knop(d, "Bovenaan").doClick();
			assertEquals("blauwe draad", palet.getDraad(0).getNaam());
			lijst.setSelectedIndex(0);
		});
		klikLater(knop(d, "Verwijder geselecteerde draad"));
		// The delete asks for confirmation, answered with option 0. One thread goes, leaving
		// aantal + 1.
		beantwoord(d, optie(null, 0));
		assertEquals(aantal + 1, palet.size());
		doe(() -> {
			// garennummer berekenen: 10 gram voor 100 meter is Nm 10
			tabs.setSelectedIndex(2);
			// The first two number fields on tab 2 take weight and length. A text field must then
			// show a result starting with "10".
			ArrayList<NumberField> velden = alle(d, NumberField.class);
			velden.get(0).setText("10");
			velden.get(1).setText("100");
			knop(d, "Bereken het garennummer").doClick();
			assertTrue(alle(d, JTextField.class).stream().anyMatch(v -> v.getText().startsWith("10")));
		});
		// nieuw palet, als werkbalk tonen en weer verwijderen
		klikLater(knop(d, "Maak een nieuw dradenpalet"));
		beantwoord(d, optie("mijn palet", JOptionPane.OK_OPTION));
		// The new palette is appended last in the global list, and paletChange is set.
		DradenPalet mijn = HoofdFrame.dradenPaletten.get(HoofdFrame.dradenPaletten.size() - 1);
		assertEquals("mijn palet", mijn.getNaam());
		assertTrue(HoofdFrame.paletChange);
		// het lege palet geeft een lege werkbalk, en Sluit sluit dan het venster
		doe(() -> knop(d, "Toon dit dradenpalet als werkbalk").doClick());
		assertEquals(0, werkbalkKnoppen(frame));
		doe(() -> knop(d, "Sluit").doClick());
		assertFalse(d.isShowing());
		// The dialog is opened again and d is reused. The new thread goes into mijn, which is
		// still selected, so it holds one thread and its toolbar shows one button.
		klikLater(item(frame.getJMenuBar(), Messages1.getString("Frame.colorData")));
		dialoog();
		doe(() -> {
			knop(d, "Nieuwe draad invoegen").doClick();
			assertEquals(1, mijn.size());
			knop(d, "Toon dit dradenpalet als werkbalk").doClick();
		});
		assertEquals(1, werkbalkKnoppen(frame));
		klikLater(knop(d, "Verwijder het geselecteerd dradenpalet"));
		// Deleting the selected palette after a confirmation with option 0 removes mijn from the
		// global list.
		beantwoord(d, optie(null, 0));
		assertFalse(HoofdFrame.dradenPaletten.contains(mijn));
		doe(() -> knop(d, "Sluit").doClick());
		assertFalse(d.isShowing());
		// The static flag is reset so a later test does not see the change made here.
		HoofdFrame.paletChange = false;
	}

	/** Zet de gegeven draden van het eigen palet onderaan, op het tabblad van de paletten. */
	private static void onderaan(InternFrame frame, int... draden) throws Exception
	{
		klikLater(item(frame.getJMenuBar(), Messages1.getString("Frame.colorData")));
		// On the palettes tab the given indices are selected and Onderaan moves them to the end of
		// the palette.
		beantwoord(d -> {
			zoek(d, JTabbedPane.class).setSelectedIndex(1);
			zoek(d, JList.class).setSelectedIndices(draden);
			knop(d, "Onderaan").doClick();
			knop(d, "Sluit").doClick();
		});
	}

	/** De namen van de draden van de kleurnummers, in een palet. */
	private static String[] namen(DradenPalet palet, int[] nummers)
	{
		// Maps each colour number to the name of the palette thread at that index. The result is
		// the same length as nummers.
		String[] namen = new String[nummers.length];
		for(int i = 0; i < nummers.length; i++)
			namen[i] = palet.getDraad(nummers[i]).getNaam();
		return namen;
	}

	@Test
	public void verplaatsteDradenHoudenHunPlaatsInHetWeefsel() throws Exception
	{
		// bindingstekening: kettingdraden 0 tot 3 met de draden 0 tot 3 van het palet
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "verplaatsen");
		Binding b = frame.getBinding();
		doe(() -> {
			frame.getDradenPalet().addDraad(new Draad("rood", Color.RED));
			frame.getDradenPalet().addDraad(new Draad("blauw", Color.BLUE));
			// Warps 0 to 3 get colour numbers 0 to 3, written back with setKleurNummerArray so the
			// threading keeps them.
			int[] nummers = b.getDoorhaling().getKleurNummerArray();
			for(int k = 0; k < 4; k++)
				nummers[k] = k;
			b.getDoorhaling().setKleurNummerArray(nummers);
		});
		String[] voor = namen(frame.getDradenPalet(), b.getDoorhaling().getKleurNummerArray());
		// Threads 0 and 2 are moved to the end. The stored numbers must change with them, so each
		// warp still resolves to the same thread name as before.
		onderaan(frame, 0, 2);
		assertEquals("rood", frame.getDradenPalet().getDraad(3).getNaam());
		assertArrayEquals(voor, namen(frame.getDradenPalet(), b.getDoorhaling().getKleurNummerArray()));
		// een selectie van het hele palet kan hoger noch lager
		klikLater(item(frame.getJMenuBar(), Messages1.getString("Frame.colorData")));
		beantwoord(d -> {
			zoek(d, JTabbedPane.class).setSelectedIndex(1);
			// With every thread selected there is no room to move, so both the one-up and the
			// one-down buttons are disabled.
			zoek(d, JList.class).setSelectionInterval(0, frame.getDradenPalet().size() - 1);
			assertFalse(knop(d, "1 plaats hoger").isEnabled());
			assertFalse(knop(d, "1 plaats lager").isEnabled());
			knop(d, "Sluit").doClick();
		});

		// rapporttekening: de kettingkleuren van het eerste rapport
		RapportFrame rapport = KaartRapportTest.kaartMetRapport().getRapportFrame();
		Rapport eerste = rapport.getStructuur().getRapport(0);
		doe(() -> {
			// The repeat palette is padded to at least four threads so that colour numbers 0 to 3
			// exist. Only the first four warp colours are compared, before and after the move.
			while(rapport.getDradenPalet().size() < 4)
				rapport.getDradenPalet().addDraad(new Draad("draad " + rapport.getDradenPalet().size(), Color.GRAY));
			for(int k = 0; k < 4; k++)
				eerste.setKettingKleur(k, k);
		});
		String[] rapportVoor = namen(rapport.getDradenPalet(), Arrays.copyOf(eerste.getKettingKleurArray(), 4));
		onderaan(rapport, 0, 2);
		assertArrayEquals(rapportVoor, namen(rapport.getDradenPalet(), Arrays.copyOf(eerste.getKettingKleurArray(), 4)));
	}

	@Test
	public void draadAanpassenNaEenAnnuleerdeKleurkeuzeOfEenAnderPalet() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "aanpassen");
		Draad draad = frame.getDradenPalet().getDraad(0);
		Color kleur = draad.getKleur();
		klikLater(item(frame.getJMenuBar(), Messages1.getString("Frame.colorData")));
		JDialog d = dialoog();
		doe(() -> zoek(d, JList.class).setSelectedIndex(0));
		// kleur kiezen en annuleren, dan het garennummer met een punt na de nummering en een
		// twijnnummer met decimalen
		klikLater(knop(d, "Kies een kleur"));
		// The colour chooser is closed with the Look-and-Feel cancel text, so the thread's colour
		// stays as it was.
		beantwoord(d, kiezer -> knop(kiezer, javax.swing.UIManager.getString("ColorChooser.cancelText")).doClick());
		doe(() -> {
			((JTextField) veld(d, "geef garennummer")).setText("Nm. 5/2.5");
			knop(d, "Bestaande draad aanpassen").doClick();
		});
		assertEquals(kleur, draad.getKleur());
		Draad verwacht = new Draad();
		// A reference Draad set to 5 with twist 2 in the same numbering gives the expected text of
		// getGarenNummer(false).
		verwacht.setGarenNummer(5f, 2, draad.getNummering());
		assertEquals(verwacht.getGarenNummer(false), draad.getGarenNummer(false));
		// een andere nummering kiezen, dan een ander palet: geen draad meer geselecteerd
		doe(() -> {
			// The numbering combo is the one whose first item is a Nummering. It is switched to
			// whichever of TEX and NM is not current. The palette combo, found by a DradenPalet
			// first item, gets the first global palette.
			alle(d, JComboBox.class).stream().filter(k -> k.getItemAt(0) instanceof Nummering).findFirst().get()
					.setSelectedItem(draad.getNummering() == Nummering.TEX ? Nummering.NM : Nummering.TEX);
			for(JComboBox<?> keuze : alle(d, JComboBox.class))
				if(keuze.getItemAt(0) instanceof DradenPalet)
					keuze.setSelectedItem(HoofdFrame.dradenPaletten.get(0));
			knop(d, "Nummering aanpassen, dikte niet").doClick();
			knop(d, "Sluit").doClick();
		});
		assertFalse(d.isShowing());
	}

	@Test
	public void kleurknoppenKleurenDeSelectieEnKrijgenEenAndereKleur() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "knoppen");
		Binding b = frame.getBinding();
		// kettingkleuren 0 tot 3 met de tweede draad van het eigen palet kleuren
		sleep(frame, Selectie.KETTINGKLEUR, 0, 0, 3, 0);
		ColorButton tweede = eigenPalet(frame).get(1);
		druk(tweede);
		Draad draad = frame.getColorDirectButton().getDraad();
		for(int k = 0; k < 4; k++)
			assertEquals(draad.getKleur(), b.getKettingDraadKleur(k));
		// rechts klikken geeft die draad een andere kleur
		SwingUtilities.invokeLater(muisdruk(eigenPalet(frame).get(1), true));
		beantwoord(kiezer -> {
			zoek(kiezer, JColorChooser.class).setColor(Color.GREEN);
			knop(kiezer, javax.swing.UIManager.getString("ColorChooser.okText")).doClick();
		});
		assertEquals(Color.GREEN, b.getKettingDraadKleur(0));
		// directe kleur: eerst aanzetten, dan kleurt een nieuwe selectie meteen
		ColorDirectButton dc = frame.getColorDirectButton();
		// Pressing the ColorDirectButton makes it active. The first button then chooses its
		// thread, and a later selection of warps 10 to 11 is coloured at once without another
		// button press.
		druk(dc);
		assertTrue(dc.isActive());
		druk(eigenPalet(frame).get(0));
		Color eerste = frame.getColorDirectButton().getDraad().getKleur();
		sleep(frame, Selectie.KETTINGKLEUR, 10, 0, 11, 0);
		assertEquals(eerste, b.getKettingDraadKleur(10));
		// The first thread is not green, so the colour check on warp 10 cannot pass because of the
		// earlier recolouring.
		assertNotEquals(eerste, Color.GREEN);
	}

	@Test
	public void mengkleurOpEenKaartIsOngedaanTeMaken() throws Exception
	{
		KaartFrame kaart = nieuw("HoofdFrame.newcard", "meng");
		doe(() -> kaart.getDradenPalet().addDraad(new Draad("rood", Color.RED)));
		doe(() -> kaart.redrawSpecificPalet());
		// The second ColorDirectButton in the content pane is pressed, then the palette's red
		// button. Filling the 2x2 area at (2,2) then gives colour number 1 there.
		ArrayList<ColorDirectButton> knoppen = alle(kaart.getContentPane(), ColorDirectButton.class);
		ColorDirectButton mc = knoppen.get(1);
		druk(mc);
		druk(eigenPalet(kaart).get(1));
		sleep(kaart, Selectie.KAART, 2, 2, 3, 3);
		Selectie s = kaart.getSelectie();
		assertEquals(1, kaart.getKaart().getPunt(s.startX, s.startY));
		// The first item of the card's second menu returns the point to colour 0.
		doe(() -> kaart.getJMenuBar().getMenu(1).getItem(0).doClick());
		assertEquals(0, kaart.getKaart().getPunt(s.startX, s.startY));
	}
}
