/*
 * Checks the menus and toolbars of the running main window that ProgrammaTest starts once for all
 * tests. Menu bars are walked recursively, and any menu or item text containing "!" fails the
 * test. Each new drawing frame is shrunk to 500 by 600 before its toolbar layout is checked. After
 * every test all drawings are closed, so the next test starts with an empty main window.
 */
package LanvaNex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import LanvaNex.Kaartklassen.KaartFrame;
import LanvaNex.Kaartklassen.RapportFrame;
import LanvaNex.Vensterklassen.BindingFrame;
import LanvaNex.Vensterklassen.InternFrame;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;

import org.junit.After;
import org.junit.Test;

/** Start van het programma en de drie soorten nieuwe tekeningen (Bestand-menu). */
public class StartTest extends ProgrammaTest
{
	@After
	public void opruimen() throws Exception
	{
		// Clearing all drawings matters because nieuw fails unless the frame count grows by
		// exactly one from whatever was open before.
		verwijderAlles();
	}

	@Test
	public void hoofdvensterHeeftVierMenusMetEchteTeksten() throws Exception
	{
		JMenuBar balk = hoofd.getJMenuBar();
		// Exactly four top-level menus are expected, and the first must read "Bestand".
		assertEquals(4, balk.getMenuCount());
		assertEquals("Bestand", balk.getMenu(0).getText());
		geenOntbrekendeTeksten(balk);
		assertEquals("Weefprogramma", hoofd.getTitle());
	}

	@Test
	public void nieuweTekeningenTonenAlleWerkbalken() throws Exception
	{
		// The three keys are opened in this order, so indexes 0, 1 and 2 must be a binding, a card
		// and a report frame.
		InternFrame[] frames = { nieuw("HoofdFrame.newbinding", "b"), nieuw("HoofdFrame.newcard", "k"),
				nieuw("HoofdFrame.newrepeat", "r") };
		assertTrue(frames[0] instanceof BindingFrame);
		assertTrue(frames[1] instanceof KaartFrame);
		assertTrue(frames[2] instanceof RapportFrame);
		for(InternFrame frame : frames)
		{
			// A width of 500 plus validate forces a fresh layout in a narrow frame, so the
			// toolbars cannot all fit on one row.
			doe(() -> { frame.setSize(500, 600); frame.validate(); });
			geenOntbrekendeTeksten(frame.getJMenuBar());
			// The first JToolBar's parent is taken as the toolbar panel, and each of its children
			// is later cast to JToolBar.
			Container paneel = zoek(frame.getContentPane(), JToolBar.class).getParent();
			int rijen = 0, vorigeY = -1;
			for(Component werkbalk : paneel.getComponents())
			{
				if(!werkbalk.isVisible())
					continue;
				// elke werkbalk ligt binnen het paneel, dus boven de tekening
				assertTrue(werkbalk.getY() + werkbalk.getHeight() <= paneel.getHeight());
				assertFalse(((JToolBar) werkbalk).getToolTipText() != null && ((JToolBar) werkbalk).getToolTipText().startsWith("!"));
				// A change of y counts as a new row. For example, y values 0, 0 and 30 give two
				// rows, which is enough to show wrapping.
				if(werkbalk.getY() != vorigeY)
					rijen++;
				vorigeY = werkbalk.getY();
			}
			assertTrue("werkbalken over meer rijen", rijen > 1);
		}
	}

	private static void geenOntbrekendeTeksten(JMenuBar balk)
	{
		for(int i = 0; i < balk.getMenuCount(); i++)
			geenOntbrekendeTeksten(balk.getMenu(i));
	}

	private static void geenOntbrekendeTeksten(JMenu menu)
	{
		// The text itself is the failure message, so a failing run names the menu it found.
		assertFalse(menu.getText(), menu.getText().contains("!"));
		for(Component c : menu.getMenuComponents())
		{
			if(c instanceof JMenu)
				geenOntbrekendeTeksten((JMenu) c);
			else if(c instanceof JMenuItem)
				assertFalse(((JMenuItem) c).getText(), ((JMenuItem) c).getText().contains("!"));
		}
	}
}
