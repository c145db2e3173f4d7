package LanvaNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import LanvaNex.Basisklassen.Binding;
import LanvaNex.Basisklassen.Draad;
import LanvaNex.Basisklassen.DradenPalet;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Hulpklassen.ColorButton;
import LanvaNex.Hulpklassen.ColorDirectButton;
import LanvaNex.Hulpklassen.NumberField;
import LanvaNex.Kaartklassen.KaartFrame;
import LanvaNex.Vensterklassen.BindingFrame;
import LanvaNex.Vensterklassen.HoofdFrame;
import LanvaNex.Vensterklassen.InternFrame;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JColorChooser;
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
	@After
	public void opruimen() throws Exception
	{
		verwijderAlles();
	}

	/** Een muisdruk op een knop: links, of rechts voor een andere kleur. */
	private static Runnable muisdruk(Component knop, boolean rechts)
	{
		return () -> knop.dispatchEvent(new MouseEvent(knop, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				rechts ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK, 1, 1, 1, rechts,
				rechts ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
	}



	/** De kleurknoppen van de werkbalk van het eigen palet van het frame. */
	private static ArrayList<ColorButton> eigenPalet(InternFrame frame)
	{
		for(JToolBar balk : alle(frame.getContentPane(), JToolBar.class))
			if(balk.getComponentCount() > 0 && balk.getComponent(0) == frame.getColorDirectButton())
				return alle(balk, ColorButton.class);
		throw new AssertionError("geen eigen palet");
	}

	/** Het aantal kleurknoppen op de werkbalk van het algemene palet. */
	private static long werkbalkKnoppen(InternFrame frame)
	{
		return alle(frame.getContentPane(), ColorButton.class).stream()
				.filter(k -> k.getParent().getName().equals(Messages1.getString("Frame.toolbarPalet"))).count();
	}

	@Test
	public void dradenEnPalettenBewerken() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "palet");
		DradenPalet palet = frame.getDradenPalet();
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
			knop(d, "Bovenaan").doClick();
			assertEquals("blauwe draad", palet.getDraad(0).getNaam());
			lijst.setSelectedIndex(0);
		});
		klikLater(knop(d, "Verwijder geselecteerde draad"));
		beantwoord(d, optie(null, 0));
		assertEquals(aantal + 1, palet.size());
		doe(() -> {
			// garennummer berekenen: 10 gram voor 100 meter is Nm 10
			tabs.setSelectedIndex(2);
			ArrayList<NumberField> velden = alle(d, NumberField.class);
			velden.get(0).setText("10");
			velden.get(1).setText("100");
			knop(d, "Bereken het garennummer").doClick();
			assertTrue(alle(d, JTextField.class).stream().anyMatch(v -> v.getText().startsWith("10")));
		});
		// nieuw palet, als werkbalk tonen en weer verwijderen
		klikLater(knop(d, "Maak een nieuw dradenpalet"));
		beantwoord(d, optie("mijn palet", JOptionPane.OK_OPTION));
		DradenPalet mijn = HoofdFrame.dradenPaletten.get(HoofdFrame.dradenPaletten.size() - 1);
		assertEquals("mijn palet", mijn.getNaam());
		assertTrue(HoofdFrame.paletChange);
		// het lege palet geeft een lege werkbalk, en Sluit sluit dan het venster
		doe(() -> knop(d, "Toon dit dradenpalet als werkbalk").doClick());
		assertEquals(0, werkbalkKnoppen(frame));
		doe(() -> knop(d, "Sluit").doClick());
		assertFalse(d.isShowing());
		klikLater(item(frame.getJMenuBar(), Messages1.getString("Frame.colorData")));
		dialoog();
		doe(() -> {
			knop(d, "Nieuwe draad invoegen").doClick();
			assertEquals(1, mijn.size());
			knop(d, "Toon dit dradenpalet als werkbalk").doClick();
		});
		assertEquals(1, werkbalkKnoppen(frame));
		klikLater(knop(d, "Verwijder het geselecteerd dradenpalet"));
		beantwoord(d, optie(null, 0));
		assertFalse(HoofdFrame.dradenPaletten.contains(mijn));
		doe(() -> knop(d, "Sluit").doClick());
		assertFalse(d.isShowing());
		HoofdFrame.paletChange = false;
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
		druk(dc);
		assertTrue(dc.isActive());
		druk(eigenPalet(frame).get(0));
		Color eerste = frame.getColorDirectButton().getDraad().getKleur();
		sleep(frame, Selectie.KETTINGKLEUR, 10, 0, 11, 0);
		assertEquals(eerste, b.getKettingDraadKleur(10));
		assertNotEquals(eerste, Color.GREEN);
	}

	@Test
	public void mengkleurOpEenKaartIsOngedaanTeMaken() throws Exception
	{
		KaartFrame kaart = nieuw("HoofdFrame.newcard", "meng");
		doe(() -> kaart.getDradenPalet().addDraad(new Draad("rood", Color.RED)));
		doe(() -> kaart.redrawSpecificPalet());
		ArrayList<ColorDirectButton> knoppen = alle(kaart.getContentPane(), ColorDirectButton.class);
		ColorDirectButton mc = knoppen.get(1);
		druk(mc);
		druk(eigenPalet(kaart).get(1));
		sleep(kaart, Selectie.KAART, 2, 2, 3, 3);
		Selectie s = kaart.getSelectie();
		assertEquals(1, kaart.getKaart().getPunt(s.startX, s.startY));
		doe(() -> kaart.getJMenuBar().getMenu(1).getItem(0).doClick());
		assertEquals(0, kaart.getKaart().getPunt(s.startX, s.startY));
	}
}
