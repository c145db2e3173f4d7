package LanvaNex;

import LanvaNex.Vensterklassen.HoofdFrame;
import LanvaNex.Panelklassen.GridModel;
import LanvaNex.Panelklassen.GridPanel;
import LanvaNex.Vensterklassen.InternFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;

/**
 * Gemeenschappelijke basis van de tests: start het programma zoals Weefprogramma.main
 * (in een eigen thuismap), en bedient menu's en dialoogvensters zoals een gebruiker.
 */
public abstract class ProgrammaTest
{
	protected static JFrame hoofd;
	protected static File thuis;
	/** De thuismap van de gebruiker, voor de tests hem vervangen. */
	protected static final String echteThuis = System.getProperty("user.home");

	@BeforeClass
	public static void startProgramma() throws Exception
	{
		if(hoofd != null)
			return;
		thuis = Files.createTempDirectory("weefthuis").toFile();
		System.setProperty("user.home", thuis.getPath());
		opEdt(() -> {
			hoofd = HoofdFrame.initializeHoofdFrame();
			hoofd.setSize(1200, 800);
			hoofd.setVisible(true);
			return HoofdFrame.importVoorkeur();
		});
	}

	/**
	 * Voert de taak uit op de EDT en wacht erop. Blijft ze hangen op een dialoogvenster dat de
	 * test niet verwachtte, dan worden de dialoogvensters gesloten en faalt de test.
	 */
	public static <T> T opEdt(Callable<T> taak) throws Exception
	{
		FutureTask<T> uitvoering = new FutureTask<T>(taak);
		SwingUtilities.invokeLater(uitvoering);
		try
		{
			return uitvoering.get(30, TimeUnit.SECONDS);
		}
		catch(ExecutionException e)
		{
			if(e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
		catch(TimeoutException e)
		{
			String titels = "";
			for(Window w : Window.getWindows())
				if(w instanceof JDialog && w.isShowing())
				{
					titels += " " + ((JDialog) w).getTitle();
					SwingUtilities.invokeLater(w::dispose);
				}
			throw new AssertionError("onverwacht dialoogvenster:" + titels);
		}
	}

	public static void doe(Runnable taak) throws Exception
	{
		opEdt(() -> {
			taak.run();
			return null;
		});
	}

	/** Het menu-item met deze tekst (zonder '&') in een menubalk. */
	public static JMenuItem item(JMenuBar balk, String tekst)
	{
		tekst = tekst.replace("&", "");
		for(int i = 0; i < balk.getMenuCount(); i++)
		{
			JMenuItem gevonden = item(balk.getMenu(i), tekst);
			if(gevonden != null)
				return gevonden;
		}
		throw new AssertionError("geen menu-item " + tekst);
	}

	private static JMenuItem item(JMenu menu, String tekst)
	{
		for(Component c : menu.getMenuComponents())
		{
			if(c instanceof JMenu)
			{
				JMenuItem gevonden = item((JMenu) c, tekst);
				if(gevonden != null)
					return gevonden;
			}
			else if(c instanceof JMenuItem && tekst.equals(((JMenuItem) c).getText()))
				return (JMenuItem) c;
		}
		return null;
	}

	public static JMenuItem hoofdItem(String sleutel)
	{
		return item(hoofd.getJMenuBar(), Messages1.getString(sleutel));
	}

	/** Klikt zonder te wachten, zodat een modaal venster het antwoord van de test krijgt. */
	public static void klikLater(AbstractButton knop)
	{
		SwingUtilities.invokeLater(knop::doClick);
	}

	public static JDialog dialoog() throws Exception
	{
		return dialoog(null);
	}

	/** Wacht op het nieuwste zichtbare modale dialoogvenster, behalve het gegeven. */
	public static JDialog dialoog(JDialog behalve) throws Exception
	{
		for(int i = 0; i < 200; i++)
		{
			JDialog dialoog = null;
			for(Window w : Window.getWindows())
				if(w instanceof JDialog && w != behalve && w.isShowing() && ((JDialog) w).isModal())
					dialoog = (JDialog) w;
			if(dialoog != null)
				return dialoog;
			Thread.sleep(50);
		}
		throw new AssertionError("geen dialoogvenster verschenen");
	}

	/** Wacht op een dialoogvenster, geeft het antwoord en wacht tot het dicht is. */
	public static void beantwoord(Consumer<JDialog> antwoord) throws Exception
	{
		beantwoord(null, antwoord);
	}

	/** Beantwoordt een dialoogvenster dat boven een ander (open) dialoogvenster komt. */
	public static void beantwoord(JDialog onder, Consumer<JDialog> antwoord) throws Exception
	{
		JDialog d = dialoog(onder);
		doe(() -> antwoord.accept(d));
		for(int i = 0; i < 200 && d.isShowing(); i++)
			Thread.sleep(50);
		doe(() -> {});
	}

	/** Antwoord voor een JOptionPane: de invoer (of null) en de gekozen knop of waarde. */
	public static Consumer<JDialog> optie(Object invoer, Object waarde)
	{
		return d -> {
			JOptionPane pane = zoek(d, JOptionPane.class);
			if(invoer != null)
				pane.setInputValue(invoer);
			pane.setValue(waarde instanceof Integer && pane.getOptions() != null
					? pane.getOptions()[(Integer) waarde] : waarde);
		};
	}

	/** Antwoord voor een bestandskiezer: het bestand, of null voor annuleren. */
	public static Consumer<JDialog> bestand(File file)
	{
		return d -> {
			JFileChooser kiezer = zoek(d, JFileChooser.class);
			if(file == null)
				kiezer.cancelSelection();
			else
			{
				kiezer.setSelectedFile(file);
				kiezer.approveSelection();
			}
		};
	}

	public static <T> T zoek(Container c, Class<T> klasse)
	{
		for(Component k : c.getComponents())
		{
			if(klasse.isInstance(k))
				return klasse.cast(k);
			if(k instanceof Container)
			{
				T gevonden = zoek((Container) k, klasse);
				if(gevonden != null)
					return gevonden;
			}
		}
		return null;
	}

	/** Maakt een nieuwe tekening via het menu Bestand van het hoofdvenster. */
	@SuppressWarnings("unchecked")
	public static <F extends InternFrame> F nieuw(String sleutel, String naam) throws Exception
	{
		int aantal = HoofdFrame.getAantalFrames();
		klikLater(hoofdItem(sleutel));
		beantwoord(optie(naam, JOptionPane.OK_OPTION));
		ArrayList<InternFrame> frames = HoofdFrame.getInternFrames();
		if(frames.size() != aantal + 1)
			throw new AssertionError("geen nieuwe tekening");
		return (F) frames.get(frames.size() - 1);
	}

	/** Sluit alle tekeningen zoals Bestand > Verwijder tekening. */
	public static void verwijderAlles() throws Exception
	{
		doe(() -> {
			for(InternFrame f : new ArrayList<InternFrame>(HoofdFrame.getInternFrames()))
			{
				HoofdFrame.removeFrame(f.getFrameNummer(), f.getShortTitle());
				f.dispose();
			}
		});
	}

	public static <T> ArrayList<T> alle(Container c, Class<T> klasse)
	{
		ArrayList<T> lijst = new ArrayList<T>();
		for(Component k : c.getComponents())
		{
			if(klasse.isInstance(k))
				lijst.add(klasse.cast(k));
			if(k instanceof Container)
				lijst.addAll(alle((Container) k, klasse));
		}
		return lijst;
	}

	/** De knop met deze tekst in een venster. */
	public static AbstractButton knop(Container c, String tekst)
	{
		for(AbstractButton knop : alle(c, AbstractButton.class))
			if(tekst.equals(knop.getText()))
				return knop;
		throw new AssertionError("geen knop " + tekst);
	}

	/**
	 * Sleept met de muis van cel (x0, y0) naar cel (x1, y1) van een deel van de tekening,
	 * geteld vanaf de eerste cel van dat deel, zoals een gebruiker een selectie maakt.
	 */
	public static void sleep(InternFrame frame, int part, int x0, int y0, int x1, int y1) throws Exception
	{
		doe(() -> {
			GridPanel paneel = frame.getGridPanel();
			GridModel model = paneel.getModel();
			int x = model.getLineStartX(part) + 1, y = model.getLineStartY(part) + 1;
			paneel.dispatchEvent(muis(paneel, MouseEvent.MOUSE_PRESSED, x + x0, y + y0));
			paneel.dispatchEvent(muis(paneel, MouseEvent.MOUSE_RELEASED, x + x1, y + y1));
		});
	}

	private static MouseEvent muis(GridPanel paneel, int soort, int celX, int celY)
	{
		GridModel model = paneel.getModel();
		int x = (int) ((model.getX(celX - 1) + model.getX(celX)) / 2);
		int y = (int) ((model.getY(celY - 1) + model.getY(celY)) / 2);
		return new MouseEvent(paneel, soort, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1);
	}

	/**
	 * Beantwoordt een dialoogvenster binnen het hoofdvenster (showInternal...Dialog): de invoer
	 * (of null) en de knop, als plaats in de eigen knoppen of als waarde.
	 */
	public static void internAntwoord(Object invoer, int knop) throws Exception
	{
		for(int i = 0; i < 200; i++)
		{
			JOptionPane pane = opEdt(() -> zoek(hoofd.getLayeredPane(), JOptionPane.class));
			if(pane != null && pane.isShowing())
			{
				doe(() -> {
					if(invoer != null)
						pane.setInputValue(invoer);
					pane.setValue(pane.getOptions() != null ? pane.getOptions()[knop] : Integer.valueOf(knop));
				});
				doe(() -> {});
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("geen dialoogvenster verschenen");
	}

	/** Het invoerveld dat in een dialoogvenster direct na het label met deze tekst staat. */
	public static Component veld(Container c, String label)
	{
		for(JLabel l : alle(c, JLabel.class))
			if(label.equals(l.getText()))
			{
				Container ouder = l.getParent();
				return ouder.getComponent(ouder.getComponentZOrder(l) + 1);
			}
		throw new AssertionError("geen veld " + label);
	}

	/** Drukt met de linkermuisknop op een knop van een palet. */
	public static void druk(Component knop) throws Exception
	{
		doe(() -> knop.dispatchEvent(new MouseEvent(knop, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, 1, 1, 1, false, MouseEvent.BUTTON1)));
	}
}
