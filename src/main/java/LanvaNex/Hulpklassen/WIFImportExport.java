/*
 * Converts between a binding drawing and the WIF text format, in both directions. Export asks for
 * a file the first time or on saveAs, then writes a [WIF] header, a contents list and each section
 * from the frame's Binding and DradenPalet, turning zero-based model indices into one-based file
 * numbers. Import reads every section into maps of lowercased keys, requires a [WIF] section, and
 * maakFrame then builds a new BindingFrame with its palette, threading, tie-up, treadling,
 * colours, density and notes. The chooser and its start folder are static and shared by all
 * instances, while the last export target belongs to each instance.
 */
package LanvaNex.Hulpklassen;

import LanvaNex.Basisklassen.Aanbinding;
import LanvaNex.Basisklassen.Betrapping;
import LanvaNex.Basisklassen.Binding;
import LanvaNex.Basisklassen.Doorhaling;
import LanvaNex.Basisklassen.Draad;
import LanvaNex.Basisklassen.DradenPalet;
import LanvaNex.Basisklassen.Verbinding;
import LanvaNex.Vensterklassen.BindingFrame;
import LanvaNex.Vensterklassen.HoofdFrame;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/** klassenbeschrijving: importeren en exporteren van een bindingstekening als WIF-bestand
 * (Weaving Information File, versie 1.1). In het bestand beginnen de nummers bij 1,
 * in het model bij 0.
 */

public class WIFImportExport
{
	/**
	 * Shared by every instance; only the first constructor creates it.
	 */
	private static JFileChooser _fileDialog;
	/**
	 * Folder the chooser should open in; prepareDialog compares it with _controlDirectory and only
	 * pushes it to the chooser when it differs.
	 */
	private static File _currentDirectory;
	/**
	 * Per-instance record of the folder last pushed to the chooser; it starts as "/." so the first
	 * prepareDialog normally applies _currentDirectory.
	 */
	private File _controlDirectory;

	/**
	 * Stays empty until an export succeeds; while it is empty, exportFrame always shows the save
	 * dialog.
	 */
	private String _fileName = "";
	private MyFileFilter _fileFilter;

	public WIFImportExport()
	{
		// Later instances reuse the chooser and keep whatever folder it was last browsed to.
		if(_fileDialog == null)
		{
			_fileDialog = new JFileChooser();
			_currentDirectory = new File(HoofdFrame.voorkeur.getXmlFile() + "/.");
		}
		_fileFilter = new MyFileFilter(new String[] { "wif" }, "WIF bestanden");
		_controlDirectory = new File("/.");
	}

	private void prepareDialog(String titel)
	{
		// Skipping the call when nothing changed keeps the folder the user last browsed to in the
		// shared chooser.
		if(!(_currentDirectory.equals(_controlDirectory)))
			_fileDialog.setCurrentDirectory(_currentDirectory);
		_controlDirectory = _currentDirectory;
		_fileDialog.setFileFilter(_fileFilter);
		_fileDialog.setDialogTitle(titel);
	}

	// EXPORT ----------------------------------------------------------------

	/**
	 * Schrijft de binding van het frame als WIF-bestand.
	 * @return true als het bestand geschreven is
	 */
	public boolean exportFrame(BindingFrame frame, boolean saveAs)
	{
		File file = new File(_fileName);
		// Without saveAs, and with a name already set, the previous target file is overwritten
		// without asking.
		if(saveAs || _fileName.equals(""))
		{
			prepareDialog("Exporteer de bindingstekening als WIF-bestand");
			if(_fileDialog.showSaveDialog(null) != JFileChooser.APPROVE_OPTION)
				return false;
			file = new File(_fileFilter.checkExtension(_fileDialog.getSelectedFile().getPath()));
		}
		Binding binding = frame.getBinding();
		DradenPalet palet = frame.getDradenPalet();
		Aanbinding aanbinding = binding.getAanbinding();
		// try-with-resources closes the writer even when a later step throws; failing to open the
		// file raises an IOException that is handled below.
		try(PrintWriter uit = new PrintWriter(file, "UTF-8"))
		{
			uit.println("[WIF]");
			uit.println("Version=1.1");
			uit.println("Date=" + LocalDate.now());
			uit.println("Developers=");
			uit.println("Source Program=Weefprogramma");
			uit.println("Source Version=" + HoofdFrame.version);
			uit.println();
			uit.println("[CONTENTS]");
			// Every listed section is declared present, even when, for example, the colour
			// sections end up with no entries.
			for(String sectie : new String[] { "COLOR PALETTE", "TEXT", "WEAVING", "WARP", "WEFT", "NOTES",
					"COLOR TABLE", "THREADING", "TIEUP", "TREADLING", "WARP COLORS", "WEFT COLORS" })
				uit.println(sectie + "=true");
			uit.println();
			uit.println("[TEXT]");
			uit.println("Title=" + frame.getShortTitle());
			uit.println();
			uit.println("[NOTES]");
			// Each note line becomes a key numbered from 1; null notes give an empty [NOTES]
			// section.
			String[] regels = binding.getNotities() == null ? new String[0] : binding.getNotities().split("\n");
			for(int i = 0; i < regels.length; i++)
				uit.println((i + 1) + "=" + regels[i]);
			uit.println();
			uit.println("[WEAVING]");
			uit.println("Shafts=" + binding.getAantalSchachten());
			uit.println("Treadles=" + binding.getAantalTrappers());
			// Any gaapvorming other than NEERGANG is written as "true".
			uit.println("Rising Shed=" + (aanbinding.getGaapvorming() != Verbinding.NEERGANG));
			uit.println();
			schrijfDraden(uit, "WARP", binding.getAantalKetting(), binding.getKettingPerDm());
			schrijfDraden(uit, "WEFT", binding.getAantalInslag(), binding.getInslagPerDm());
			uit.println("[COLOR PALETTE]");
			uit.println("Entries=" + palet.size());
			uit.println("Range=0,255");
			uit.println();
			uit.println("[COLOR TABLE]");
			for(int i = 0; i < palet.size(); i++)
			{
				Color kleur = palet.getDraad(i).getKleur();
				uit.println((i + 1) + "=" + kleur.getRed() + "," + kleur.getGreen() + "," + kleur.getBlue());
			}
			uit.println();
			uit.println("[THREADING]");
			Doorhaling doorhaling = binding.getDoorhaling();
			// Warp threads with a negative shaft number are left out; the others are written
			// one-based, so thread 0 on shaft 2 becomes "1=3".
			for(int k = 0; k < binding.getAantalKetting(); k++)
				if(doorhaling.getSchachtNummer(k) >= 0)
					uit.println((k + 1) + "=" + (doorhaling.getSchachtNummer(k) + 1));
			uit.println();
			uit.println("[TIEUP]");
			// Each treadle lists its tied shafts one-based and comma-separated, so treadle 0 tied
			// to shafts 0 and 3 becomes "1=1,4"; treadles without any tie are omitted.
			for(int t = 0; t < binding.getAantalTrappers(); t++)
			{
				StringBuilder schachten = new StringBuilder();
				for(int s = 0; s < binding.getAantalSchachten(); s++)
					if(aanbinding.isVerbonden(t, s))
						schachten.append(schachten.length() > 0 ? "," : "").append(s + 1);
				if(schachten.length() > 0)
					uit.println((t + 1) + "=" + schachten);
			}
			uit.println();
			uit.println("[TREADLING]");
			Betrapping betrapping = binding.getBetrapping();
			for(int i = 0; i < binding.getAantalInslag(); i++)
				if(!betrapping.getTrapNummers(i).isEmpty())
					uit.println((i + 1) + "=" + betrapping.getTrapNummers(i));
			uit.println();
			schrijfKleuren(uit, "WARP COLORS", binding.getAantalKetting(), doorhaling.getKleurNummerArray(), palet);
			schrijfKleuren(uit, "WEFT COLORS", binding.getAantalInslag(), betrapping.getKleurNummerArray(), palet);
		}
		catch(IOException e)
		{
			// _fileName is left unchanged here, so a failed first export still prompts the next
			// time.
			JOptionPane.showMessageDialog(null, "Het bestand " + file.getPath() + " kan niet geschreven worden.\n" + e);
			return false;
		}
		_fileName = file.getPath();
		return true;
	}

	/** Dichtheid per dm wordt de afstand tussen twee draden in centimeter. */
	private void schrijfDraden(PrintWriter uit, String sectie, int aantal, int perDm)
	{
		// Spacing is 10 divided by the threads per dm, so 40 per dm gives 0.25; a density of zero
		// or less leaves Spacing out.
		uit.println("[" + sectie + "]");
		uit.println("Threads=" + aantal);
		uit.println("Units=Centimeters");
		if(perDm > 0)
			uit.println("Spacing=" + (10.0 / perDm));
		uit.println();
	}

	private void schrijfKleuren(PrintWriter uit, String sectie, int aantal, int[] nummers, DradenPalet palet)
	{
		uit.println("[" + sectie + "]");
		// nummers must hold at least aantal entries; numbers outside the palette, such as negative
		// ones, are skipped and valid ones are written one-based.
		for(int i = 0; i < aantal; i++)
			if(nummers[i] >= 0 && nummers[i] < palet.size())
				uit.println((i + 1) + "=" + (nummers[i] + 1));
		uit.println();
	}

	// IMPORT ----------------------------------------------------------------

	/**
	 * Vraagt een WIF-bestand en bouwt er een bindingsframe van, nog niet toegevoegd aan het hoofdFrame.
	 * @return het frame, of null bij annuleren of een bestand dat geen WIF is
	 */
	public BindingFrame importFrame()
	{
		prepareDialog("Importeer een WIF-bestand");
		if(_fileDialog.showOpenDialog(null) != JFileChooser.APPROVE_OPTION)
			return null;
		File file = _fileDialog.getSelectedFile();
		try
		{
			// Any parse error further on, such as a non-numeric key or value, propagates as an
			// exception and the catch reports the file as invalid.
			Map<String, Map<String, String>> wif = leesSecties(file);
			if(!wif.containsKey("WIF"))
				throw new IllegalArgumentException("geen [WIF] sectie");
			// The frame comes back unshown; the caller has to add it.
			return maakFrame(wif, file.getName());
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(null, "Het bestand " + file.getName() + " is geen geldig WIF-bestand.\n" + e);
			return null;
		}
	}

	/** Leest de secties met hun sleutels (in kleine letters) en waarden. */
	private Map<String, Map<String, String>> leesSecties(File file) throws IOException
	{
		// A repeated section header replaces the earlier section completely, because put
		// overwrites the map entry.
		Map<String, Map<String, String>> secties = new HashMap<String, Map<String, String>>();
		Map<String, String> sectie = null;
		// ISO-8859-1 maps every byte to a character, so decoding cannot fail, whatever encoding
		// the file was actually written in.
		for(String regel : Files.readAllLines(file.toPath(), StandardCharsets.ISO_8859_1))
		{
			regel = regel.trim();
			// Lines before the first header, lines starting with ";" and lines with no "=" after
			// position 0 are all ignored.
			if(regel.startsWith("[") && regel.endsWith("]"))
			{
				// LinkedHashMap keeps the file order, which maakFrame relies on for the order of
				// the notes and of the palette entries.
				sectie = new LinkedHashMap<String, String>();
				secties.put(regel.substring(1, regel.length() - 1).trim().toUpperCase(), sectie);
			}
			else if(sectie != null && !regel.startsWith(";") && regel.indexOf('=') > 0)
				sectie.put(regel.substring(0, regel.indexOf('=')).trim().toLowerCase(), regel.substring(regel.indexOf('=') + 1).trim());
		}
		return secties;
	}

	private static Map<String, String> sectie(Map<String, Map<String, String>> wif, String naam)
	{
		Map<String, String> sectie = wif.get(naam);
		// A missing section becomes a new empty map that is not stored, so callers need no null
		// checks.
		return sectie == null ? new HashMap<String, String>() : sectie;
	}

	private static int getal(Map<String, String> sectie, String sleutel, int standaard)
	{
		String waarde = sectie.get(sleutel);
		// A missing or empty value gives the default; a non-numeric value throws
		// NumberFormatException.
		return waarde == null || waarde.isEmpty() ? standaard : Integer.parseInt(waarde);
	}

	private BindingFrame maakFrame(Map<String, Map<String, String>> wif, String bestandsNaam)
	{
		Map<String, String> weaving = sectie(wif, "WEAVING");
		Map<String, String> warp = sectie(wif, "WARP");
		Map<String, String> weft = sectie(wif, "WEFT");
		Map<String, String> treadling = sectie(wif, "TREADLING");
		Map<String, String> liftplan = sectie(wif, "LIFTPLAN");
		// The counts default to 0, so an absent count fails the check below.
		int schachten = getal(weaving, "shafts", 0);
		int trappers = getal(weaving, "treadles", 0);
		int kettingDraden = getal(warp, "threads", 0);
		int inslagDraden = getal(weft, "threads", 0);
		// een liftplan zonder betrapping: een trapper per schacht
		boolean metLiftplan = treadling.isEmpty() && !liftplan.isEmpty();
		// With a liftplan and no treadling, every shaft gets its own treadle, so the number of
		// treadles is set to the number of shafts.
		if(metLiftplan)
			trappers = schachten;
		// All four counts must be positive; otherwise the exception is reported by importFrame.
		if(schachten <= 0 || trappers <= 0 || kettingDraden <= 0 || inslagDraden <= 0)
			throw new IllegalArgumentException("schachten, trappers, ketting- en inslagdraden ontbreken");

		// palet uit de kleurtabel
		String titel = sectie(wif, "TEXT").getOrDefault("title", "");
		if(titel.isEmpty())
			titel = bestandsNaam.replaceFirst("\\.[^.]*$", "");
		DradenPalet palet = new DradenPalet("Dradenpalet voor " + titel);
		Map<String, String> kleurTabel = sectie(wif, "COLOR TABLE");
		String[] bereik = sectie(wif, "COLOR PALETTE").getOrDefault("range", "0,255").split(",");
		// Range must hold two comma-separated integers. Components are scaled to 0-255: with range
		// 0,999 a value of 500 gives 500*255/999 = 127. Math.max keeps a zero-width range from
		// dividing by zero.
		int min = Integer.parseInt(bereik[0].trim()), max = Integer.parseInt(bereik[1].trim());
		HashMap<Integer, Integer> kleurIndex = new HashMap<Integer, Integer>();
		for(Map.Entry<String, String> kleur : kleurTabel.entrySet())
		{
			String[] rgb = kleur.getValue().split(",");
			int[] waarden = new int[3];
			for(int i = 0; i < 3; i++)
				waarden[i] = (Integer.parseInt(rgb[i].trim()) - min) * 255 / Math.max(1, max - min);
			// Entries are added in colour-table order, and kleurIndex maps the file's colour
			// number to the palette position; a scaled value outside 0-255 makes the Color
			// constructor throw.
			palet.addDraad(palet.size(), new Draad("Kleur " + kleur.getKey(), new Color(waarden[0], waarden[1], waarden[2])));
			kleurIndex.put(Integer.valueOf(kleur.getKey()), palet.size() - 1);
		}
		// Without a colour table, kleurIndex stays empty, so every thread falls back to the
		// default colours.
		if(palet.size() == 0)
			palet.addStandaardDraden();

		BindingFrame frame = new BindingFrame(palet);
		Binding binding = frame.getBinding();
		Doorhaling doorhaling = new Doorhaling(kettingDraden, schachten);
		Betrapping betrapping = new Betrapping(inslagDraden, trappers);
		Aanbinding aanbinding = new Aanbinding(schachten, trappers);
		// Rising Shed: true, on, yes of 1 (of niets) is opgang, de rest neergang
		String opgang = weaving.getOrDefault("rising shed", "true").toLowerCase();
		aanbinding.setGaapvorming(Boolean.valueOf(opgang.equals("true") || opgang.equals("on") || opgang.equals("yes") || opgang.equals("1")));

		// Only the first shaft of an entry is used: "3=2,5" puts warp thread 2 on shaft 1,
		// zero-based.
		for(Map.Entry<String, String> draad : sectie(wif, "THREADING").entrySet())
			doorhaling.setSchachtNummer(Integer.parseInt(draad.getKey()) - 1, Integer.parseInt(draad.getValue().split(",")[0].trim()) - 1);
		if(metLiftplan)
		{
			for(int s = 0; s < schachten; s++)
				aanbinding.setVerbinding(s, s, true);
			treadling = liftplan;
		}
		else
			for(Map.Entry<String, String> trapper : sectie(wif, "TIEUP").entrySet())
				for(String schacht : trapper.getValue().split(","))
					if(!schacht.trim().isEmpty())
						aanbinding.setVerbinding(Integer.parseInt(schacht.trim()) - 1, Integer.parseInt(trapper.getKey()) - 1, true);
		// A pick may list several treadles and blank items are skipped, so "1=2,4" presses
		// treadles 1 and 3 on pick 0.
		for(Map.Entry<String, String> inslag : treadling.entrySet())
			for(String trapper : inslag.getValue().split(","))
				if(!trapper.trim().isEmpty())
					betrapping.setTrapNummer(Integer.parseInt(inslag.getKey()) - 1, Integer.parseInt(trapper.trim()) - 1, true);

		// kleuren: standaard de kleur van [WARP]/[WEFT], anders de eerste twee draden van het palet
		doorhaling.setKleurNummerArray(kleuren(kettingDraden, sectie(wif, "WARP COLORS"), kleurIndex,
				kleurIndex.getOrDefault(getal(warp, "color", -1), 0)));
		// The weft default is the palette entry for the [WEFT] Color value, otherwise entry 1, or
		// entry 0 when the palette has a single colour.
		betrapping.setKleurNummerArray(kleuren(inslagDraden, sectie(wif, "WEFT COLORS"), kleurIndex,
				kleurIndex.getOrDefault(getal(weft, "color", -1), Math.min(1, palet.size() - 1))));

		binding.setDoorhaling(doorhaling);
		binding.setBetrapping(betrapping);
		binding.setAanbinding(aanbinding);
		binding.setBindingDArray(new boolean[kettingDraden][inslagDraden]);
		// The density the new binding already has is the fallback when Spacing is missing.
		binding.setKettingPerDm(dichtheid(warp, binding.getKettingPerDm()));
		binding.setInslagPerDm(dichtheid(weft, binding.getInslagPerDm()));
		StringBuilder notities = new StringBuilder();
		// Keys are ignored, so gaps in the note numbering do not matter; the order is the file
		// order.
		for(String regel : sectie(wif, "NOTES").values())
			notities.append(notities.length() > 0 ? "\n" : "").append(regel);
		binding.setNotities(notities.toString());
		// Runs only after threading, treadling, tie-up and the empty grid have all been set.
		binding.computeBindingDArray();
		frame.setFrameTitle(titel);
		return frame;
	}

	private int[] kleuren(int aantal, Map<String, String> kleuren, HashMap<Integer, Integer> kleurIndex, int standaard)
	{
		// Starts with every thread on the default colour; a key larger than aantal throws, and a
		// colour number missing from kleurIndex also falls back to the default.
		int[] nummers = new int[aantal];
		for(int i = 0; i < aantal; i++)
			nummers[i] = standaard;
		for(Map.Entry<String, String> kleur : kleuren.entrySet())
			nummers[Integer.parseInt(kleur.getKey()) - 1] = kleurIndex.getOrDefault(Integer.valueOf(kleur.getValue().trim()), standaard);
		return nummers;
	}

	/** De afstand tussen de draden (Spacing in Units) wordt draden per dm. */
	private int dichtheid(Map<String, String> sectie, int standaard)
	{
		String spacing = sectie.get("spacing");
		// An absent, empty or non-positive spacing gives the default; a non-numeric spacing
		// throws.
		if(spacing == null || spacing.isEmpty() || Double.parseDouble(spacing) <= 0)
			return standaard;
		String eenheid = sectie.getOrDefault("units", "centimeters").toLowerCase();
		double cm = Double.parseDouble(spacing);
		// Inches multiply by 2.54 and decipoints by 2.54/720; any other unit counts as
		// centimetres. For example, 0.05 inch is 0.127 cm, and 10/0.127 rounds to 79 threads per
		// dm.
		if(eenheid.startsWith("inch"))
			cm *= 2.54;
		else if(eenheid.startsWith("decipoint"))
			cm *= 2.54 / 720;
		return (int) Math.round(10 / cm);
	}
}
