package LanvaNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import LanvaNex.Basisklassen.Draad;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Kaartklassen.KaartFrame;
import LanvaNex.Kaartklassen.RapportFrame;
import LanvaNex.Vensterklassen.HoofdFrame;

import java.awt.Color;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

/** Kaart- en rapporttekeningen: koppeling, structuren, rapporten, kleuren en ongedaan maken. */
public class KaartRapportTest extends ProgrammaTest
{
	@After
	public void opruimen() throws Exception
	{
		verwijderAlles();
	}

	/** Een kaart met de gegeven extra kleuren en een gekoppelde rapporttekening met een structuur. */
	static KaartFrame kaartMetRapport(Color... kleuren) throws Exception
	{
		KaartFrame kaart = nieuw("HoofdFrame.newcard", "kaart");
		doe(() -> {
			for(int i = 0; i < kleuren.length; i++)
				kaart.getDradenPalet().addDraad(new Draad("kleur" + i, kleuren[i]));
		});
		klikLater(item(kaart.getJMenuBar(), Messages2.getString("CardFrame.newStructure")));
		beantwoord(optie("rapport", JOptionPane.OK_OPTION));
		nieuweStructuur(kaart.getRapportFrame());
		return kaart;
	}

	static void nieuweStructuur(RapportFrame rapport) throws Exception
	{
		klikLater(item(rapport.getJMenuBar(), Messages2.getString("RapportFrame.newStruct")));
		beantwoord(d -> {
			knop(d, Messages2.getString("apply")).doClick();
			knop(d, Messages2.getString("close")).doClick();
		});
	}

	private static void klik(RapportFrame frame, String sleutel) throws Exception
	{
		doe(() -> item(frame.getJMenuBar(), Messages2.getString(sleutel)).doClick());
	}

	@Test
	public void veleRasterbewerkingenInEenRapportBlijvenOngedaanTeMaken() throws Exception
	{
		RapportFrame rapport = kaartMetRapport().getRapportFrame();
		sleep(rapport, Selectie.RAPPORT, 0, 0, 0, 0);
		int ketting = rapport.getStructuur().getRapport(0).getAantalKetting();
		for(int i = 0; i < 15; i++)
			klik(rapport, "BindingFrame.addWarp");
		assertEquals(ketting + 15, rapport.getStructuur().getRapport(0).getAantalKetting());
		assertTrue(rapport.getUndoList().size() > 0);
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
		RapportFrame kopie = HoofdFrame.getRapportFrames().get(1);
		int ketting = origineel.getStructuur().getRapport(0).getAantalKetting();
		sleep(kopie, Selectie.RAPPORT, 0, 0, 0, 0);
		klik(kopie, "BindingFrame.addWarp");
		assertEquals(ketting + 1, kopie.getStructuur().getRapport(0).getAantalKetting());
		assertEquals(ketting, origineel.getStructuur().getRapport(0).getAantalKetting());
		assertSame(kaart, origineel.getKaartFrame());
	}

	@Test
	public void ongebruikteKleurenVerwijderenNeemtHunRapportenMee() throws Exception
	{
		KaartFrame kaart = kaartMetRapport(Color.RED, Color.BLUE);
		RapportFrame rapport = kaart.getRapportFrame();
		assertEquals(3, rapport.getStructuur().getRapportList().size());
		klikLater(item(kaart.getJMenuBar(), Messages1.getString("Frame.colorData")));
		JDialog kleuren = dialoog();
		klikLater(knop(kleuren, "Verwijder niet gebruikte kleuren"));
		beantwoord(kleuren, optie(null, JOptionPane.YES_OPTION));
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
		sleep(kaart, Selectie.KAART, 0, 0, koorden - 1, slagen - 1);
		assertEquals(koorden, kaart.getSelectie().getWidth());
		doe(() -> {
			item(kaart.getJMenuBar(), Messages2.getString("CardFrame.removeWarp")).doClick();
			item(kaart.getJMenuBar(), Messages2.getString("CardFrame.removeWeft")).doClick();
		});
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
		doe(() -> kaart.getKaart().setDraadPunt(0, 0, new Draad("rood", Color.RED)));
		RapportFrame rapport = kaart.getRapportFrame();
		doe(() -> rapport.getDradenPalet().addDraad(new Draad("groen", Color.GREEN)));
		nieuweStructuur(rapport);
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
		assertNotEquals(null, rapport.getDradenPalet().getDraad(0));
	}
}
