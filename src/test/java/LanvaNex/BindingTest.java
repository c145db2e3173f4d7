package LanvaNex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import LanvaNex.Basisklassen.Binding;
import LanvaNex.Basisklassen.DrawMode;
import LanvaNex.Vensterklassen.BindingFrame;

import org.junit.After;
import org.junit.Test;

/** Bindingstekeningen: tekenmodes, menu's en de bewerkingen van het Binding-menu. */
public class BindingTest extends ProgrammaTest
{
	@After
	public void opruimen() throws Exception
	{
		verwijderAlles();
	}

	/** Een 3/3 keper met de hand in het weefbeeld getekend: meer schachten en trappers dan er zijn. */
	private static boolean[][] tekenKeper(Binding b)
	{
		for(int k = 0; k < b.getAantalKetting(); k++)
			for(int i = 0; i < b.getAantalInslag(); i++)
				b.setBindingpunt(k, i, (k + i) % 6 < 3);
		return b.getBindPuntenDArray();
	}

	@Test
	public void wevenVanuitHandmodeGeeftHetGetekendeWeefbeeld() throws Exception
	{
		BindingFrame frame = nieuw("HoofdFrame.newbinding", "hand");
		doe(() -> item(frame.getJMenuBar(), DrawMode.DRAW_HAND.toString()).doClick());
		assertEquals(DrawMode.DRAW_HAND, frame.getDrawMode());
		boolean[][] getekend = opEdt(() -> tekenKeper(frame.getBinding()));
		doe(() -> item(frame.getJMenuBar(), DrawMode.DRAW_SIMULATION.toString()).doClick());
		assertEquals(DrawMode.DRAW_SIMULATION, frame.getDrawMode());
		Binding b = frame.getBinding();
		b.computeBindingDArray();
		assertArrayEquals(getekend, b.getBindPuntenDArray());
	}
}
