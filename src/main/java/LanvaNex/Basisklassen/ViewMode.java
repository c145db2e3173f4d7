/*
 * Holds the on/off display flags of a view and groups them into four named presets. Each setView*
 * method sets the same eleven flags, and getSpecificViewMode reads those eleven back to recognise
 * which preset, if any, is active; getEdit turns that result into an Edit value. The flags
 * blokjes, kleurblokjes, patroonlat, patroondraden and tekeningen lie outside the presets.
 * tekeningen has its own save-and-restore pair through tekeningenOverrule, and clone copies every
 * field.
 */
package LanvaNex.Basisklassen;

import LanvaNex.Hulpklassen.Edit;

/**
 * De datastructuur die alle mogelijke viewmode properties bundelt.
 *
 */
public class ViewMode implements Cloneable {
	
	/**
	 * raster tonen
	 */
	private boolean raster;
	
	/**
	 * doorhaling >bewerkt<
	 */
	private boolean doorhaling;
	
	/**
	 * betrapping >bewerkt<
	 */
	private boolean betrapping;
	
	/**
	 * blokjes als die er zijn
	 */
	private boolean blokjes;
	
	/**
	 * blokken gekleurd als die er zijn
	 */
	private boolean kleurblokjes;
	
	/**
	 * kleur van draden error, inslagnummering >bewerkt<
	 */
	private boolean kleurbalken;
	
	/**
	 * ketting items >bewerkt<
	 */
	private boolean kettingpunten;
	
	/**
	 * inslag >bewerkt<
	 */
	private boolean inslagpunten;
	
	/**
	 * densiteit van de draden of gewoon uniform
	 */
	private boolean dradenDichtheid;
	
	/**
	 * inslag met inslagdensiteit aanpassen >bewerkt<
	 */
	private boolean inslagDensiteit;
	
	/**
	 * kettingenbinding aanpassen >bewerkt<
	 */
	private boolean kettingDensiteit;
	
	/**
	 * weefsel	>bewerkt als weefsel is
	 */
	private boolean weefsel;
	
	/**
	 * kleur van de draden
	 */
	private boolean kleuren;
	
	/**
	 * patroonlat te zien?
	 */
	private boolean patroonlat;
	
	/**
	 * patroondraden tonen, inclusief staal en inslag?
	 */
	private boolean patroondraden;
	
	/**
	 * teken alle onderlegtekening
	 */
	private boolean tekeningen;
	
	/**
	 * de gebruiker heeft alles uitgeschakeld maar de originele instelling moet behouden worden
	 */
	private boolean tekeningenOverrule;
	
	/**
	 * Preset codes shared by getSpecificViewMode, getMenuName, getToolTipText and getEdit;
	 * getSpecificViewMode only ever returns the first four or -1, so VIEW_REVERSE only yields menu
	 * and tooltip text.
	 */
	public static final int VIEW_POINTS = 0;
	public static final int VIEW_COLOR = 1;
	public static final int VIEW_WEAVE = 2;
	public static final int VIEW_DENSITY = 3;
	public static final int VIEW_REVERSE = 4;
	
	/**
	 * Fields not set here stay false, so the start state matches VIEW_COLOR: raster, doorhaling,
	 * betrapping, kettingpunten, kleurbalken, kleuren and inslagpunten true, with weefsel,
	 * dradenDichtheid and both density flags false.
	 */
	public ViewMode() {
		raster = true;
		doorhaling = true;
		betrapping = true;
		kleurbalken = true;
		kettingpunten = true;
		inslagpunten = true;
		kleuren = true;
		tekeningen = true;
		tekeningenOverrule = true;
	}
	
	public boolean isRaster() {
		return raster;
	}

	public void setRaster(boolean raster) {
		this.raster = raster;
	}

	public boolean isDoorhaling() {
		return doorhaling;
	}

	public void setDoorhaling(boolean doorhaling) {
		this.doorhaling = doorhaling;
	}

	public boolean isBetrapping() {
		return betrapping;
	}

	public void setBetrapping(boolean betrapping) {
		this.betrapping = betrapping;
	}

	public boolean isBlokjes() {
		return blokjes;
	}

	public void setBlokjes(boolean blokjes) {
		this.blokjes = blokjes;
	}

	public boolean isKleurblokjes() {
		return kleurblokjes;
	}

	public void setKleurBlokjes(boolean kleurblokjes) {
		this.kleurblokjes = kleurblokjes;
	}

	public boolean isKleurbalken() {
		return kleurbalken;
	}

	public void setKleurbalken(boolean kleurbalken) {
		this.kleurbalken = kleurbalken;
	}

	public boolean isKettingpunten() {
		return kettingpunten;
	}

	public void setKettingpunten(boolean kettingpunten) {
		this.kettingpunten = kettingpunten;
	}

	public boolean isInslagpunten() {
		return inslagpunten;
	}

	public void setInslagpunten(boolean inslagpunten) {
		this.inslagpunten = inslagpunten;
	}

	public boolean isDradenDichtheid() {
		return dradenDichtheid;
	}

	public void setDradenDichtheid(boolean dradenDichtheid) {
		this.dradenDichtheid = dradenDichtheid;
	}

	public boolean isInslagDensiteit() {
		return inslagDensiteit;
	}

	public void setInslagDensiteit(boolean densiteit) {
		this.inslagDensiteit = densiteit;
	}

	public boolean isKettingDensiteit() {
		return kettingDensiteit;
	}

	public void setKettingDensiteit(boolean kettingdensiteit) {
		this.kettingDensiteit = kettingdensiteit;
	}

	public boolean isKleuren() {
		return kleuren;
	}

	public void setKleuren(boolean kleuren) {
		this.kleuren = kleuren;
	}

	public boolean isPatroonlat() {
		return patroonlat;
	}

	public void setPatroonlat(boolean patroonlat) {
		this.patroonlat = patroonlat;
	}

	public boolean isPatroondraden() {
		return patroondraden;
	}

	public void setPatroondraden(boolean patroondraden) {
		this.patroondraden = patroondraden;
	}

	public boolean isWeefsel() {
		return weefsel;
	}

	public void setWeefsel(boolean weefsel) {
		this.weefsel = weefsel;
	}

	public boolean isTekeningen() {
		return tekeningen;
	}

	/**
	 * Sets both the shown value and the saved value in tekeningenOverrule, so a later
	 * resetTekeningenOverrule keeps this choice instead of restoring an older one.
	 */
	public void setTekeningen(boolean tekeningen) {
		System.out.println("ViewMode.setTekeningen(): " + tekeningen);
		this.tekeningen = tekeningen;
		tekeningenOverrule = tekeningen;
	}
	
	/**
	 * Saves the current tekeningen in tekeningenOverrule before replacing it; the printed value is
	 * the one from before the change. Pair each call with resetTekeningenOverrule, because two
	 * calls in a row save the already overruled value and the reset would bring back that one.
	 * Example: tekeningen true, setTekeningenOverrule(false) gives false, then
	 * resetTekeningenOverrule gives true again.
	 */
	public void setTekeningenOverrule(boolean overrule) {
		System.out.println("ViewMode.setTekeningenOverrule(): " + tekeningen);
		tekeningenOverrule = tekeningen;
		tekeningen = overrule;
	}
	
	public void resetTekeningenOverrule() {
		tekeningen = tekeningenOverrule;
	}

	/**
	 * Each of the four presets writes the same eleven flags and leaves blokjes, kleurblokjes,
	 * patroonlat, patroondraden and tekeningen as they are; afterwards getSpecificViewMode returns
	 * the matching code.
	 */
	public void setViewPoints() {
		kettingpunten = true;
		betrapping = true;
		doorhaling = true;
		raster = true;
		weefsel = false;
		kettingDensiteit = false;
		inslagDensiteit = false;
		dradenDichtheid = false;
		inslagpunten = false;
		kleuren = false;
		kleurbalken = false;
	}
	
	public void setViewColor() {
		inslagpunten = true;
		kleuren = true;
		kleurbalken = true;
		kettingpunten = true;
		betrapping = true;
		doorhaling = true;
		raster = true;
		weefsel = false;
		kettingDensiteit = false;
		inslagDensiteit = false;
		dradenDichtheid = false;
	}
	
	public void setViewWeave() {
		weefsel = true;
		dradenDichtheid = true;
		inslagpunten = true;
		kleuren = true;
		kleurbalken = true;
		kettingpunten = true;
		betrapping = true;
		doorhaling = true;
		raster = true;
		kettingDensiteit = false;
		inslagDensiteit = false;
	}
	
	/**
	 * Differs from setViewWeave only in also turning kettingDensiteit and inslagDensiteit on.
	 */
	public void setViewDensity() {
		dradenDichtheid = true;
		inslagpunten = true;
		kleuren = true;
		kleurbalken = true;
		kettingpunten = true;
		betrapping = true;
		doorhaling = true;
		raster = true;
		weefsel = true;
		kettingDensiteit = true;
		inslagDensiteit = true;
	}
	
	/**
	 * Compares only the eleven preset flags against each preset in turn; any other mix gives -1.
	 * Example: after setViewColor, setKleuren(false) leaves inslagpunten true, which rules out
	 * VIEW_POINTS, while kleuren false rules out the other three, so the result is -1.
	 */
	public int getSpecificViewMode() {
		// VIEW_POINTS
		if (raster && doorhaling && betrapping && kettingpunten
				&& !kleurbalken && !kleuren && !inslagpunten
				&& !dradenDichtheid && !weefsel
				&& !inslagDensiteit && !kettingDensiteit) {
			return VIEW_POINTS;
			
		// VIEW_COLOR
		} else if (raster && doorhaling && betrapping && kettingpunten
				&& kleurbalken && kleuren && inslagpunten
				&& !dradenDichtheid && !weefsel
				&& !inslagDensiteit && !kettingDensiteit) {
			return VIEW_COLOR;
			
		// VIEW_WEAVE
		} else if (raster && doorhaling && betrapping && kettingpunten
				&& kleurbalken && kleuren && inslagpunten
				&& dradenDichtheid && weefsel
				&& !inslagDensiteit && !kettingDensiteit) {
			return VIEW_WEAVE;
			
		// VIEW_DENSITY
		} else if (raster && doorhaling && betrapping && kettingpunten
				&& kleurbalken && kleuren && inslagpunten
				&& dradenDichtheid && weefsel
				&& inslagDensiteit && kettingDensiteit) {
			return VIEW_DENSITY;
			
		}
		return -1;
	}
	
	/**
	 * Any code other than the five constants yields an empty string; getToolTipText uses the same
	 * mapping.
	 */
	public static String getMenuName(int viewmode) {
		if (viewmode == VIEW_POINTS) 
			return "Enkel ketting&punten";
		if (viewmode == VIEW_COLOR) 
			return "Met &kleur draden";
		if (viewmode == VIEW_WEAVE) 
			return "Als &weefsel";
		if (viewmode == VIEW_DENSITY) 
			return "Als weefsel met &densiteit";
		if (viewmode == VIEW_REVERSE) 
			return "Ande&re kant weefsel";
		return "";
	}
	
	public static String getToolTipText(int viewmode) {
		if (viewmode == VIEW_POINTS) 
			return "Toon in de binding enkel de kettingpunten";
		if (viewmode == VIEW_COLOR) 
			return "Toon de binding met de kleuren van ketting en inslag";
		if (viewmode == VIEW_WEAVE) 
			return "Toon de binding als weefsel";
		if (viewmode == VIEW_DENSITY) 
			return "Toon de binding als weefsel met aangepaste densiteit";
		if (viewmode == VIEW_REVERSE) 
			return "Toon de andere kant van het weefsel";
		return "";
	}
	
	/**
	 * zet view modus om in edit modus
	 * @return de edit enum waarde
	 */
	public Edit getEdit() {
		int viewmode = getSpecificViewMode();
		if (viewmode == VIEW_POINTS) return Edit.VIEW_POINTS;
		if (viewmode == VIEW_COLOR) return Edit.VIEW_COLOR;
		if (viewmode == VIEW_WEAVE) return Edit.VIEW_WEAVE;
		if (viewmode == VIEW_DENSITY) return Edit.VIEW_DENSITY;
		
		// Reached when getSpecificViewMode gives -1, meaning the flags match no preset.
		return Edit.VIEW;
	}
	
	/**
	 * Starts from the constructor defaults and overwrites each field, so a field added to the
	 * class keeps its constructor default in the copy unless it is also copied here.
	 */
	public ViewMode clone() {
		// Every flag is copied, the saved tekeningenOverrule too.
		ViewMode clone = new ViewMode();
		
		clone.raster = raster;
		clone.doorhaling = doorhaling;
		clone.betrapping = betrapping;
		clone.blokjes = blokjes;
		clone.kleurblokjes = kleurblokjes;
		clone.kleurbalken = kleurbalken;
		clone.kettingpunten = kettingpunten;
		clone.inslagpunten = inslagpunten;
		clone.dradenDichtheid = dradenDichtheid;
		clone.kleuren = kleuren;
		clone.weefsel = weefsel;
		clone.inslagDensiteit = inslagDensiteit;
		clone.kettingDensiteit = kettingDensiteit;
		clone.tekeningen = tekeningen;
		clone.tekeningenOverrule = tekeningenOverrule;
		clone.patroonlat = patroonlat;
		clone.patroondraden = patroondraden;
		
		System.out.println("ViewMode.clone(): " + tekeningen);
		return clone;
	}

}
