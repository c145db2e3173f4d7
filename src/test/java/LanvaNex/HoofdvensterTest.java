package LanvaNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import LanvaNex.Vensterklassen.HoofdFrame;
import LanvaNex.Vensterklassen.InternFrame;

import java.text.MessageFormat;

import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

/** Het hoofdvenster: venstergrens, Venster-menu, help, info en de ongedaan-maken-lijst. */
public class HoofdvensterTest extends ProgrammaTest
{
	@After
	public void opruimen() throws Exception
	{
		HoofdFrame.voorkeur.setAantalVensters(10);
		verwijderAlles();
	}

	@Test
	public void venstergrensTeltDeOpenTekeningen() throws Exception
	{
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
}
