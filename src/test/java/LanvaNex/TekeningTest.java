package LanvaNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import LanvaNex.Kaartklassen.KaartFrame;
import LanvaNex.Vensterklassen.BindingFrame;

import java.io.File;

import javax.imageio.ImageIO;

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
		exporteer(frame, "Frame.exportPNG", new File(map, "ontwerp"));
		File png = new File(map, "ontwerp.png");
		assertTrue(png.exists());
		assertEquals(frame.getGridPanel().getBufferedImage(false).getWidth(), ImageIO.read(png).getWidth());
		exporteer(frame, "Frame.exportJPG", new File(map, "ontwerp v1.2"));
		assertNotNull(ImageIO.read(new File(map, "ontwerp v1.2.jpg")));
		exporteer(frame, "Frame.exportPNG", new File(map, "ontwerp.txt"));
		assertTrue(new File(map, "ontwerp.png").exists());
	}
}
