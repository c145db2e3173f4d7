/*
 * Saves and restores drawings and preferences as XML through reflection over the model fields.
 * exportFrame writes a root element with one child per frame, with attributes for its title, zoom
 * and type-specific state and serialized children for the palette and model. schrijfWaarde walks
 * fields recursively, gives each object a numbered id and writes a ref when it meets the same
 * instance again. importFrame parses the file back: leesFrame rebuilds each frame through
 * leesWaarde and vulVelden, and a second pass restores the links between frames by list index. The
 * preferences and palettes go to voorkeur.xml with the same encoding. _geschreven and _gelezen are
 * reset before each write or read, and _ouder holds the frame being built while its fields are
 * filled.
 */
package LanvaNex.Hulpklassen;

import LanvaNex.Basisklassen.Binding;
import LanvaNex.Basisklassen.DradenPalet;
import LanvaNex.Basisklassen.DrawMode;
import LanvaNex.Basisklassen.Kaart;
import LanvaNex.Basisklassen.Structuur;
import LanvaNex.Basisklassen.Tekening;
import LanvaNex.Basisklassen.ViewMode;
import LanvaNex.Basisklassen.Voorkeur;
import LanvaNex.Basisklassen.Zoom;
import LanvaNex.Kaartklassen.KaartFrame;
import LanvaNex.Kaartklassen.RapportFrame;
import LanvaNex.Vensterklassen.BindingFrame;
import LanvaNex.Vensterklassen.HoofdFrame;
import LanvaNex.Vensterklassen.InternFrame;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** klassenbeschrijving: opslaan en openen van tekeningen en voorkeuren als XML-bestand.
 * Een bestand bevat een element per tekening (binding, card of repeat) met titel, zoom,
 * dradenpalet en model; koppelingen tussen tekeningen staan als id binnen het bestand.
 * De velden van de modellen worden met hun eigen naam weggeschreven, zodat een geopende
 * tekening dezelfde is als de opgeslagen.
 */

public class XMLImportExport
{
	/**
	 * Shared by all instances, like the start folder below; only the first constructor creates
	 * them.
	 */
	private static JFileChooser _fileDialog;
	private static File _currentDirectory;
	/**
	 * Per instance: the folder last pushed to the chooser, so prepareDialog only resets the
	 * chooser when _currentDirectory changed.
	 */
	private File _controlDirectory;

	/**
	 * Empty until a save or open succeeds; while it is empty, exportFrame always asks for a file.
	 */
	private String _fileName = "";
	private MyFileFilter _fileFilter;

	/** het wortelelement van een tekeningenbestand en van het voorkeurbestand */
	private static final String TEKENINGEN = "weefprogramma";
	/**
	 * leesBestand rejects a file whose root element does not have the expected name.
	 */
	private static final String VOORKEUR = "voorkeur";

	/** reeds geschreven of gelezen objecten, zodat gedeelde objecten gedeeld blijven */
	private IdentityHashMap<Object, String> _geschreven;
	/**
	 * Maps id attributes to objects already built; it is shared by all frames of one file, so a
	 * palette used by several frames comes back as one object.
	 */
	private HashMap<String, Object> _gelezen;
	/** het frame waarvan het model gelezen wordt: velden van een venstertype krijgen dit frame */
	private InternFrame _ouder;

	public XMLImportExport()
	{
		// Zoals bij BeeldImportExport: de chooser en de startmap worden gedeeld.
		if(_fileDialog == null)
		{
			_fileDialog = new JFileChooser();
			_currentDirectory = new File(HoofdFrame.voorkeur.getXmlFile() + "/.");
		}
		_fileFilter = new MyFileFilter(new String[] { "xml" }, "XML bestanden");
		_controlDirectory = new File("/.");
	}

	/**
	 * Changes only where the next dialog opens, because prepareDialog notices that the folder
	 * differs from _controlDirectory.
	 */
	public static void setCurrentDirectory(String directory)
	{
		_currentDirectory = new File(directory + "/.");
	}

	public String getFileName()
	{
		return _fileName;
	}

	private void prepareDialog(String titel)
	{
		if(!(_currentDirectory.equals(_controlDirectory)))
			_fileDialog.setCurrentDirectory(_currentDirectory);
		_controlDirectory = _currentDirectory;
		_fileDialog.setFileFilter(_fileFilter);
		_fileDialog.setDialogTitle(titel);
	}

	// TEKENINGEN ------------------------------------------------------------

	/**
	 * Schrijft de tekeningen naar het laatst gebruikte bestand, of vraagt er een
	 * bij saveAs of als er nog geen is.
	 * @return true als het bestand geschreven is
	 */
	public boolean exportFrame(ArrayList<InternFrame> frames, boolean saveAs)
	{
		File file = new File(_fileName);
		// Without saveAs, and with a name already set, the last file is overwritten without
		// asking.
		if(saveAs || _fileName.equals(""))
		{
			prepareDialog("Sla de tekeningen op als XML-bestand");
			if(_fileDialog.showSaveDialog(null) != JFileChooser.APPROVE_OPTION)
				return false;
			file = new File(_fileFilter.checkExtension(_fileDialog.getSelectedFile().getPath()));
		}
		try
		{
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element wortel = doc.createElement(TEKENINGEN);
			wortel.setAttribute("versie", HoofdFrame.version);
			doc.appendChild(wortel);
			// A fresh identity map per save, so ids start at 0 and refs only point inside this
			// file; equal but distinct objects are still written separately.
			_geschreven = new IdentityHashMap<Object, String>();
			// The list order defines the indices that schrijfKoppeling stores for links.
			for(InternFrame frame : frames)
				wortel.appendChild(schrijfFrame(doc, frame, frames));
			schrijfBestand(doc, file);
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(null, "Het bestand " + file.getPath() + " kan niet geschreven worden.\n" + e);
			return false;
		}
		// Remembered only after the whole document was written.
		_fileName = file.getPath();
		// Alleen het opslaan van alle tekeningen geeft het hoofdvenster een bestandsnaam.
		if(frames == HoofdFrame.getInternFrames())
			HoofdFrame.setTitle(_fileName);
		return true;
	}

	/**
	 * Opent een XML-bestand en bouwt zijn tekeningen op, nog niet toegevoegd aan het hoofdFrame.
	 * @return de tekeningen, of null bij annuleren of een fout bestand
	 */
	public ArrayList<InternFrame> importFrame()
	{
		prepareDialog("Open een XML-bestand met tekeningen");
		if(_fileDialog.showOpenDialog(null) != JFileChooser.APPROVE_OPTION)
			return null;
		File file = _fileDialog.getSelectedFile();
		ArrayList<InternFrame> frames = new ArrayList<InternFrame>();
		try
		{
			// Throws when the root element is not "weefprogramma"; parse errors are also reported
			// by the catch.
			Element wortel = leesBestand(file, TEKENINGEN);
			// A new map, so ids from an earlier file cannot resolve in this one.
			_gelezen = new HashMap<String, Object>();
			ArrayList<Element> elementen = kinderen(wortel);
			// leesFrame either returns a frame or throws, so frames stays index-aligned with
			// elementen, which the link pass relies on because links can point forward.
			for(Element el : elementen)
				frames.add(leesFrame(el));
			// koppelingen pas na het opbouwen van alle frames
			for(int i = 0; i < frames.size(); i++)
				leesKoppelingen(elementen.get(i), frames.get(i), frames);
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(null, "Het bestand " + file.getName() + " bevat geen tekeningen van dit programma.\n" + e);
			return null;
		}
		_fileName = file.getPath();
		HoofdFrame.setTitle(_fileName);
		return frames;
	}

	private Element schrijfFrame(Document doc, InternFrame frame, ArrayList<InternFrame> frames) throws IllegalAccessException
	{
		// The tag comes from getClassName, while leesFrame only accepts binding, card and repeat.
		Element el = doc.createElement(frame.getClassName());
		el.setAttribute("titel", frame.getShortTitle());
		el.setAttribute("zoom", frame.getZoom().name());
		el.setAttribute("vierkant", String.valueOf(frame.isSquareCell));
		// The palette passes through the shared _geschreven map, so a palette used by several
		// frames is written in full once and as a ref after that.
		el.appendChild(schrijfWaarde(doc, "palet", frame.getDradenPalet(), DradenPalet.class));
		if(frame instanceof BindingFrame)
		{
			BindingFrame bindingFrame = (BindingFrame) frame;
			el.setAttribute("tekenmode", bindingFrame.getDrawMode().name());
			schrijfKoppeling(el, "kaart", bindingFrame.getKaartFrame(), frames);
			el.appendChild(schrijfWaarde(doc, "model", bindingFrame.getBinding(), Binding.class));
			el.appendChild(schrijfWaarde(doc, "beeld", bindingFrame.getViewMode(), ViewMode.class));
			el.appendChild(schrijfWaarde(doc, "tekening", bindingFrame.getTekening(), Tekening.class));
		}
		else if(frame instanceof KaartFrame)
		{
			KaartFrame kaartFrame = (KaartFrame) frame;
			el.setAttribute("groepbalken", String.valueOf(kaartFrame.isCardGroupBarsVisible()));
			el.setAttribute("jacquard", String.valueOf(kaartFrame.isJacquardMode()));
			schrijfKoppeling(el, "rapport", kaartFrame.getRapportFrame(), frames);
			schrijfKoppeling(el, "binding", kaartFrame.getBindingFrame(), frames);
			el.appendChild(schrijfWaarde(doc, "model", kaartFrame.getKaart(), Kaart.class));
		}
		else if(frame instanceof RapportFrame)
		{
			RapportFrame rapportFrame = (RapportFrame) frame;
			schrijfKoppeling(el, "kaart", rapportFrame.getKaartFrame(), frames);
			el.appendChild(schrijfWaarde(doc, "model", rapportFrame.getStructuur(), Structuur.class));
		}
		return el;
	}

	/** Een koppeling naar een tekening die niet mee opgeslagen wordt, valt weg. */
	private void schrijfKoppeling(Element el, String naam, InternFrame frame, ArrayList<InternFrame> frames)
	{
		// The link is stored as the target's position in frames.
		if(frame != null && frames.contains(frame))
			el.setAttribute(naam, String.valueOf(frames.indexOf(frame)));
	}

	private InternFrame leesFrame(Element el) throws Exception
	{
		// When a child is missing, kind gives null, leesWaarde then fails and importFrame reports
		// the file.
		DradenPalet palet = (DradenPalet) leesWaarde(kind(el, "palet"), DradenPalet.class);
		InternFrame frame;
		if(el.getTagName().equals("binding"))
		{
			BindingFrame bindingFrame = new BindingFrame(palet);
			// Set before the model is read, so vulVelden can give window-typed fields this frame.
			_ouder = bindingFrame;
			Binding binding = (Binding) leesWaarde(kind(el, "model"), Binding.class);
			// setDrawMode kan de binding herberekenen of analyseren: dat gebeurt op een kopie,
			// daarna krijgt het frame de opgeslagen binding
			bindingFrame.setBinding(binding.clone(bindingFrame));
			bindingFrame.setDrawMode(DrawMode.valueOf(el.getAttribute("tekenmode")));
			bindingFrame.setBinding(binding);
			bindingFrame.setTekening((Tekening) leesWaarde(kind(el, "tekening"), Tekening.class));
			bindingFrame.setViewMode((ViewMode) leesWaarde(kind(el, "beeld"), ViewMode.class));
			if(binding.isOnderzijde())
			{
				// twee keer omdraaien zet de knop van de onderzijde aan en laat de binding zoals ze was
				bindingFrame.toggleViewModeReverse();
				bindingFrame.toggleViewModeReverse();
			}
			frame = bindingFrame;
		}
		else if(el.getTagName().equals("card"))
		{
			KaartFrame kaartFrame = new KaartFrame(palet);
			_ouder = kaartFrame;
			kaartFrame.setKaart((Kaart) leesWaarde(kind(el, "model"), Kaart.class));
			kaartFrame.setCardGroupBarsVisible(Boolean.parseBoolean(el.getAttribute("groepbalken")));
			kaartFrame.setJacquardMode(Boolean.parseBoolean(el.getAttribute("jacquard")));
			frame = kaartFrame;
		}
		else if(el.getTagName().equals("repeat"))
		{
			RapportFrame rapportFrame = new RapportFrame(palet);
			_ouder = rapportFrame;
			rapportFrame.setStructuur((Structuur) leesWaarde(kind(el, "model"), Structuur.class));
			frame = rapportFrame;
		}
		else
			throw new IllegalArgumentException("onbekende tekening <" + el.getTagName() + ">");
		// Cleared so that later reads, such as the preferences, do not attach window fields to
		// this frame.
		_ouder = null;
		// valueOf throws for an unknown or missing name, which aborts the whole import.
		frame.setZoom(Zoom.valueOf(el.getAttribute("zoom")));
		frame.isSquareCell = Boolean.parseBoolean(el.getAttribute("vierkant"));
		frame.setFrameTitle(el.getAttribute("titel"));
		return frame;
	}

	private void leesKoppelingen(Element el, InternFrame frame, ArrayList<InternFrame> frames)
	{
		if(frame instanceof BindingFrame && el.hasAttribute("kaart"))
		{
			// A cast exception follows when the index points to a frame of another type;
			// importFrame reports it.
			KaartFrame kaartFrame = (KaartFrame) frames.get(Integer.parseInt(el.getAttribute("kaart")));
			((BindingFrame) frame).setKaartFrame(kaartFrame);
			((BindingFrame) frame).kaartFrameTitle = kaartFrame.getShortTitle();
		}
		else if(frame instanceof KaartFrame)
		{
			KaartFrame kaartFrame = (KaartFrame) frame;
			if(el.hasAttribute("rapport"))
				kaartFrame.setRapportFrame((RapportFrame) frames.get(Integer.parseInt(el.getAttribute("rapport"))));
			if(el.hasAttribute("binding"))
				kaartFrame.setBindingFrame((BindingFrame) frames.get(Integer.parseInt(el.getAttribute("binding"))));
		}
		else if(frame instanceof RapportFrame && el.hasAttribute("kaart"))
		{
			RapportFrame rapportFrame = (RapportFrame) frame;
			Structuur structuur = rapportFrame.getStructuur();
			// setKaartFrame zet de kaartkleuren van de rapporten opnieuw: de opgeslagen terugzetten
			int[] kaartKleuren = new int[structuur.getRapportList().size()];
			for(int i = 0; i < kaartKleuren.length; i++)
				kaartKleuren[i] = structuur.getRapport(i).getKaartKleur();
			// The colours must be saved before this call and restored after it, because
			// setKaartFrame overwrites them.
			rapportFrame.setKaartFrame((KaartFrame) frames.get(Integer.parseInt(el.getAttribute("kaart"))));
			structuur.setRapportKleuren(kaartKleuren);
		}
	}

	// VOORKEUREN ------------------------------------------------------------

	private static File getVoorkeurFile()
	{
		// The file always sits directly in the folder named by user.home.
		return new File(System.getProperty("user.home"), "voorkeur.xml");
	}

	/**
	 * Schrijft de voorkeuren en de dradenpaletten naar voorkeur.xml in de thuismap.
	 */
	public boolean exportVoorkeur()
	{
		try
		{
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element wortel = doc.createElement(VOORKEUR);
			doc.appendChild(wortel);
			// A fresh id map, so the preferences and palettes share refs only within this file.
			_geschreven = new IdentityHashMap<Object, String>();
			wortel.appendChild(schrijfWaarde(doc, "instellingen", HoofdFrame.voorkeur, Voorkeur.class));
			for(DradenPalet palet : HoofdFrame.dradenPaletten)
				wortel.appendChild(schrijfWaarde(doc, "palet", palet, DradenPalet.class));
			schrijfBestand(doc, getVoorkeurFile());
			return true;
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(null, "De voorkeuren kunnen niet opgeslagen worden.\n" + e);
			return false;
		}
	}

	/**
	 * Leest voorkeur.xml uit de thuismap; zonder bestand blijft alles zoals het is.
	 */
	public boolean importVoorkeur()
	{
		File file = getVoorkeurFile();
		// Without a file this returns false, shows no message and leaves the current preferences
		// untouched.
		if(!file.exists())
			return false;
		try
		{
			Element wortel = leesBestand(file, VOORKEUR);
			_gelezen = new HashMap<String, Object>();
			// Built by its constructor and then overwritten by vulVelden: fields without an
			// element become null, while primitive fields keep their constructor value.
			Voorkeur voorkeur = new Voorkeur();
			ArrayList<DradenPalet> paletten = new ArrayList<DradenPalet>();
			for(Element el : kinderen(wortel))
			{
				if(el.getTagName().equals("instellingen"))
					vulVelden(el, voorkeur);
				else
					paletten.add((DradenPalet) leesWaarde(el, DradenPalet.class));
			}
			// Nothing global changes until the whole file has been read; the palette list is
			// replaced only when the file had at least one palette.
			HoofdFrame.voorkeur = voorkeur;
			if(!paletten.isEmpty())
			{
				HoofdFrame.dradenPaletten.clear();
				HoofdFrame.dradenPaletten.addAll(paletten);
			}
			setCurrentDirectory(voorkeur.getXmlFile());
			BeeldImportExport.setCurrentDirectory(voorkeur.getBeeldFile());
			return true;
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(null, "De voorkeuren in " + file.getPath() + " kunnen niet gelezen worden.\n" + e);
			return false;
		}
	}

	// XML -------------------------------------------------------------------

	private void schrijfBestand(Document doc, File file) throws Exception
	{
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		// Indentation adds whitespace between elements, which kinderen skips and array reading
		// trims.
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.transform(new DOMSource(doc), new StreamResult(file));
	}

	private Element leesBestand(File file, String wortelNaam) throws Exception
	{
		Element wortel = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement();
		if(!wortel.getTagName().equals(wortelNaam))
			throw new IllegalArgumentException("<" + wortelNaam + "> verwacht");
		return wortel;
	}

	private static ArrayList<Element> kinderen(Element el)
	{
		ArrayList<Element> lijst = new ArrayList<Element>();
		// Only element children are collected, so whitespace and comment nodes are skipped.
		for(Node n = el.getFirstChild(); n != null; n = n.getNextSibling())
			if(n instanceof Element)
				lijst.add((Element) n);
		return lijst;
	}

	private static Element kind(Element el, String naam)
	{
		// Returns the first child with that tag, or null when there is none.
		for(Element kind : kinderen(el))
			if(kind.getTagName().equals(naam))
				return kind;
		return null;
	}

	/**
	 * De velden die opgeslagen worden: alle niet-statische velden van de klasse en haar
	 * superklassen, behalve verwijzingen naar vensters (die horen bij het frame).
	 */
	private static ArrayList<Field> velden(Class<?> klasse)
	{
		ArrayList<Field> lijst = new ArrayList<Field>();
		// Walks up the superclass chain, stopping before Object, and collects subclass fields
		// before superclass fields; static and transient fields are excluded.
		for(Class<?> k = klasse; k != null && k != Object.class; k = k.getSuperclass())
			for(Field veld : k.getDeclaredFields())
				if(!Modifier.isStatic(veld.getModifiers()) && !Modifier.isTransient(veld.getModifiers()))
				{
					// Needed so private fields can be read and set.
					veld.setAccessible(true);
					lijst.add(veld);
				}
		return lijst;
	}

	private static boolean isVenster(Field veld)
	{
		// Matches any field whose declared type is an AWT Component or a subtype of it.
		return Component.class.isAssignableFrom(veld.getType());
	}

	/** Schrijft een waarde die niet null is als element met de gegeven naam. */
	private Element schrijfWaarde(Document doc, String naam, Object waarde, Class<?> type) throws IllegalAccessException
	{
		Element el = doc.createElement(naam);
		// getDeclaringClass gives the enum type itself even for constants with their own body, so
		// Enum.valueOf works on reading. The klasse attribute is written only when the runtime
		// class differs from the declared type, such as an Integer in an ArrayList declared as
		// Object; primitive declared types skip it.
		Class<?> klasse = waarde instanceof Enum ? ((Enum<?>) waarde).getDeclaringClass() : waarde.getClass();
		if(klasse != type && !type.isPrimitive())
			el.setAttribute("klasse", klasse.getName());

		if(waarde instanceof Color)
			el.setTextContent(String.valueOf(((Color) waarde).getRGB()));
		else if(waarde instanceof Enum)
			el.setTextContent(((Enum<?>) waarde).name());
		else if(waarde instanceof String || waarde instanceof Number || waarde instanceof Boolean || waarde instanceof Character)
			el.setTextContent(String.valueOf(waarde));
		else if(klasse.isArray())
		{
			int lengte = Array.getLength(waarde);
			el.setAttribute("lengte", String.valueOf(lengte));
			if(klasse.getComponentType().isPrimitive())
			{
				StringBuilder tekst = new StringBuilder();
				for(int i = 0; i < lengte; i++)
				{
					Object item = Array.get(waarde, i);
					// Primitive arrays become space-separated text with booleans as 1 or 0, so
					// {true,false,true} is written as "1 0 1" with lengte 3.
					tekst.append(i > 0 ? " " : "").append(item instanceof Boolean ? ((Boolean) item ? "1" : "0") : String.valueOf(item));
				}
				el.setTextContent(tekst.toString());
			}
			else
				for(int i = 0; i < lengte; i++)
					el.appendChild(schrijfItem(doc, Array.get(waarde, i), klasse.getComponentType()));
		}
		else if(waarde instanceof ArrayList)
		{
			// Items are declared as Object, so each item that is not Object itself carries a
			// klasse attribute.
			for(Object item : (ArrayList<?>) waarde)
				el.appendChild(schrijfItem(doc, item, Object.class));
		}
		else
		{
			// een object dat al geschreven is, wordt enkel nog aangeduid
			String id = _geschreven.get(waarde);
			if(id != null)
			{
				el.setAttribute("ref", id);
				return el;
			}
			// The id is the number of objects registered so far, so the ids run 0, 1, 2 and so on.
			id = String.valueOf(_geschreven.size());
			// Registered before its fields are written, so a cycle back to this object becomes a
			// ref instead of endless recursion.
			_geschreven.put(waarde, id);
			el.setAttribute("id", id);
			for(Field veld : velden(klasse))
			{
				Object veldWaarde = veld.get(waarde);
				// Null fields and window fields are left out; vulVelden sets these back to null or
				// to _ouder.
				if(veldWaarde != null && !isVenster(veld))
					el.appendChild(schrijfWaarde(doc, veld.getName(), veldWaarde, veld.getType()));
			}
		}
		return el;
	}

	private Element schrijfItem(Document doc, Object item, Class<?> type) throws IllegalAccessException
	{
		if(item == null)
			return doc.createElement("null");
		return schrijfWaarde(doc, "e", item, type);
	}

	private Object leesWaarde(Element el, Class<?> type) throws Exception
	{
		if(el.getTagName().equals("null"))
			return null;
		if(el.hasAttribute("ref"))
			return _gelezen.get(el.getAttribute("ref"));
		// Without a klasse attribute, the declared type of the field or item is used.
		Class<?> klasse = el.hasAttribute("klasse") ? Class.forName(el.getAttribute("klasse")) : type;
		// de tekst enkel van bladeren: van een object zou ze alle tekst eronder samenvoegen
		if(klasse == Color.class)
			return new Color(Integer.parseInt(el.getTextContent()), true);
		if(klasse.isEnum())
			return leesEnum(klasse, el.getTextContent());
		if(klasse == String.class)
			return el.getTextContent();
		if(klasse.isPrimitive() || Number.class.isAssignableFrom(klasse) || klasse == Boolean.class || klasse == Character.class)
			return leesEenvoudig(klasse, el.getTextContent());
		if(klasse.isArray())
		{
			int lengte = Integer.parseInt(el.getAttribute("lengte"));
			Class<?> itemType = klasse.getComponentType();
			Object array = Array.newInstance(itemType, lengte);
			if(itemType.isPrimitive())
			{
				// Trimming first keeps leading whitespace from producing an empty first part; with
				// lengte 0 the loop does not run at all.
				String[] delen = el.getTextContent().trim().split("\\s+");
				for(int i = 0; i < lengte; i++)
					Array.set(array, i, leesEenvoudig(itemType, delen[i]));
			}
			else
			{
				ArrayList<Element> items = kinderen(el);
				for(int i = 0; i < lengte; i++)
					Array.set(array, i, leesWaarde(items.get(i), itemType));
			}
			return array;
		}
		if(klasse == ArrayList.class)
		{
			ArrayList<Object> lijst = new ArrayList<Object>();
			for(Element item : kinderen(el))
				lijst.add(leesWaarde(item, Object.class));
			return lijst;
		}
		// enkel de eigen klassen van het programma worden opgebouwd
		if(!klasse.getName().startsWith("LanvaNex."))
			throw new IllegalArgumentException("onbekende klasse " + klasse.getName());
		// Reached only for application classes that are not enums, strings, boxed values, arrays
		// or ArrayList.
		Object object = maakObject(klasse);
		// Registered before its fields are filled, so refs inside its own fields back to it
		// resolve.
		_gelezen.put(el.getAttribute("id"), object);
		vulVelden(el, object);
		return object;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object leesEnum(Class<?> klasse, String naam)
	{
		// The raw cast is needed because klasse is only known as Class<?>.
		return Enum.valueOf((Class) klasse, naam);
	}

	private static Object leesEenvoudig(Class<?> klasse, String tekst)
	{
		if(klasse == int.class || klasse == Integer.class)
			return Integer.valueOf(tekst);
		if(klasse == boolean.class || klasse == Boolean.class)
			return tekst.equals("1") || tekst.equals("true");
		if(klasse == float.class || klasse == Float.class)
			return Float.valueOf(tekst);
		if(klasse == double.class || klasse == Double.class)
			return Double.valueOf(tekst);
		if(klasse == byte.class || klasse == Byte.class)
			return Byte.valueOf(tekst);
		if(klasse == short.class || klasse == Short.class)
			return Short.valueOf(tekst);
		if(klasse == long.class || klasse == Long.class)
			return Long.valueOf(tekst);
		// Only the first character is used; empty text throws.
		if(klasse == char.class || klasse == Character.class)
			return tekst.charAt(0);
		throw new IllegalArgumentException("onbekend type " + klasse.getName());
	}

	/**
	 * Zet de velden van het object volgens het element: een veld zonder element was null,
	 * een verwijzing naar een venster krijgt het frame dat gelezen wordt.
	 */
	private void vulVelden(Element el, Object object) throws Exception
	{
		for(Field veld : velden(object.getClass()))
		{
			Element kind = kind(el, veld.getName());
			if(isVenster(veld))
				veld.set(object, veld.getType().isInstance(_ouder) ? _ouder : null);
			else if(kind != null)
				veld.set(object, leesWaarde(kind, veld.getType()));
			else if(!veld.getType().isPrimitive())
				veld.set(object, null);
		}
	}

	/**
	 * Maakt een object zonder zijn constructor te gebruiken: alle velden worden daarna
	 * uit het bestand gezet.
	 */
	private static Object maakObject(Class<?> klasse) throws Exception
	{
		// Creates the instance through Object's constructor only, so no constructor or field
		// initializer of klasse runs and every field starts as null, zero or false until vulVelden
		// sets it.
		return sun.reflect.ReflectionFactory.getReflectionFactory()
				.newConstructorForSerialization(klasse, Object.class.getDeclaredConstructor())
				.newInstance();
	}
}
