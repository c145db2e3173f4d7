package LanvaNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import LanvaNex.Vensterklassen.BindingFrame;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

import org.junit.After;
import org.junit.Test;

import Talranor.AbstractPrint;

/** Afdrukvoorbeeld van een tekening: verhoudingen, paginaknoppen en afdrukopties. */
public class AfdrukTest extends ProgrammaTest
{
	@After
	public void opruimen() throws Exception
	{
		verwijderAlles();
	}

	/**
	 * Het kader rond alles wat niet wit is, binnen de rand (de grijze rand van het voorbeeld)
	 * en onder boven (de titelregel).
	 */
	private static Rectangle inhoud(BufferedImage beeld, int rand, int boven)
	{
		Rectangle kader = null;
		for(int x = rand; x < beeld.getWidth() - rand; x++)
			for(int y = boven; y < beeld.getHeight() - rand; y++)
				if((beeld.getRGB(x, y) & 0xFFFFFF) != 0xFFFFFF)
				{
					if(kader == null)
						kader = new Rectangle(x, y, 1, 1);
					else
						kader.add(x, y);
				}
		return kader;
	}

	private static BufferedImage teken(JComponent paneel) throws Exception
	{
		return opEdt(() -> {
			BufferedImage beeld = new BufferedImage(paneel.getPreferredSize().width, paneel.getPreferredSize().height, BufferedImage.TYPE_INT_RGB);
			paneel.paint(beeld.getGraphics());
			return beeld;
		});
	}

	@Test
	public void voorbeeldHoudtDeVerhoudingEnVolgtDeOpties() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "afdruk");
		BufferedImage tekening = opEdt(() -> frame.getGridPanel().getBufferedImage(false));
		Rectangle bron = inhoud(tekening, 0, 0);

		klikLater(item(frame.getJMenuBar(), Messages1.getString("Frame.printPreview")));
		JDialog voorbeeld = dialoog();
		AbstractPrint.PrintPreview pagina = zoek(voorbeeld, AbstractPrint.PrintPreview.class);
		assertEquals("pagina 1 van 1", zoek(voorbeeld, JLabel.class).getText().trim());
		assertFalse(knop(voorbeeld, "Volgende").isEnabled());
		// de titel staat standaard aan: de tekening begint 15 punten onder de marge van 40
		assertTrue(frame.getPrintOptions().isTitle());
		Rectangle staand = inhoud(teken(pagina), 20, 20 + 40 + 15);
		assertEquals((double) bron.width / bron.height, (double) staand.width / staand.height, 0.03);
		assertTrue(staand.x >= 20 + 40 && staand.x + staand.width <= 20 + 595 - 40);

		klikLater(knop(voorbeeld, "Afdrukopties"));
		beantwoord(voorbeeld, d -> {
			((JRadioButton) knop(d, "Liggend")).setSelected(true);
			((JCheckBox) knop(d, "Toon de naam van de binding")).setSelected(false);
			((JCheckBox) knop(d, "Toon de binding")).setSelected(false);
			knop(d, "Toepassen").doClick();
		});
		assertEquals(842 + 40, pagina.getPreferredSize().width);
		Rectangle liggend = inhoud(teken(pagina), 20, 20);
		assertNotEquals(staand, liggend);
		assertTrue(liggend.y + liggend.height <= 20 + 595 - 40);
		assertEquals((double) bron.width / bron.height, (double) liggend.width / liggend.height, 0.03);
		assertTrue(frame.getPrintOptions().isLandscape());
		assertFalse(frame.getPrintOptions().isBinding());
		assertTrue(frame.getPrintOptions().isDoorhaling());
		doe(() -> knop(voorbeeld, "Sluit").doClick());
		assertFalse(voorbeeld.isShowing());
	}

	/**
	 * Afdrukken via het dialoogvenster op de printer van de machine (CUPS-PDF, zie README), eerst
	 * staand, dan liggend: het liggende blad is A4 dat een kwartslag gedraaid is.
	 */
	@Test
	public void afdrukkenMaaktEenPDF() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "printen");
		String staand = afdrukken(frame);
		assertTrue(staand.contains("/MediaBox [0 0 595 842]"));
		assertFalse(staand.contains("/Rotate 90"));
		doe(() -> frame.getPrintOptions().setLandscape(true));
		String liggend = afdrukken(frame);
		assertTrue(liggend.contains("/MediaBox [0 0 595 842]"));
		assertTrue(liggend.contains("/Rotate 90"));
	}

	/** Drukt de tekening af via het menu en geeft de inhoud van de nieuwe PDF. */
	private static String afdrukken(BindingFrame frame) throws Exception
	{
		// CUPS-PDF schrijft in de map PDF van de echte thuismap van wie afdrukt
		File map = new File(echteThuis, "PDF");
		long start = System.currentTimeMillis() - 1000;
		klikLater(item(frame.getJMenuBar(), Messages1.getString("Frame.print")));
		beantwoord(d -> d.getRootPane().getDefaultButton().doClick());
		File[] nieuw = new File[0];
		String pdf = "";
		for(int i = 0; i < 300 && !pdf.contains("%%EOF"); i++)
		{
			Thread.sleep(100);
			File[] bestanden = map.listFiles(f -> f.getName().endsWith(".pdf") && f.lastModified() >= start && f.length() > 0);
			nieuw = bestanden == null ? nieuw : bestanden;
			if(nieuw.length > 0)
				pdf = new String(Files.readAllBytes(nieuw[0].toPath()), StandardCharsets.ISO_8859_1);
		}
		assertEquals(1, nieuw.length);
		// weg ermee, zodat een volgende afdruk niet met deze verward wordt
		nieuw[0].delete();
		return pdf;
	}
}
