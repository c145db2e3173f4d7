/*
 * Lists the kinds of edits that undo data is tagged with, each carrying a Dutch label and an
 * integer. toString returns the label, and EditData.toString shows it, so constants sharing a
 * label read alike in any list of edits.
 */
package LanvaNex.Hulpklassen;

public enum Edit {
	/**
	 * The only constant whose value is 0.
	 */
	ONBEPAALD("Onbepaald", 0), //$NON-NLS-1$
	TRIM("raster verkleinen", 100), //$NON-NLS-1$
	BINDING("hele binding", 100), //$NON-NLS-1$
	BINDING_ARRAY("bindpunten", 50), //$NON-NLS-1$
	BINDING_SELECTIE("selectie bindpunten", 20), //$NON-NLS-1$
	/**
	 * PATROON and PATROON_SELECTIE share one label, as do the two DOORHALING_BETRAPPING kinds and
	 * the five VIEW kinds from VIEW to VIEW_WEAVE.
	 */
	PATROON("patroonselecties", 40), //$NON-NLS-1$
	PATROON_SELECTIE("patroonselecties", 20), //$NON-NLS-1$
	PATROON_EVENOPPOSITE("even inslagen tegengesteld", 1), //$NON-NLS-1$
	DOORHALING("hele doorhaling", 30), //$NON-NLS-1$
	DOORHALING_ARRAY("doorhaling schachten", 10), //$NON-NLS-1$
	DOORHALING_SELECTIE("selectie doorhaling", 7), //$NON-NLS-1$
	BETRAPPING("hele betrapping", 30), //$NON-NLS-1$
	BETRAPPING_ARRAY("bediening trappers", 10), //$NON-NLS-1$
	BETRAPPING_SELECTIE("selectie betrapping", 7), //$NON-NLS-1$
	BETRAPPING2_SELECTIE("selectie betrapping patroon", 7), //$NON-NLS-1$
	AANBINDING("hele aanbinding", 15), //$NON-NLS-1$
	AANBINDING_ARRAY("aanbinding", 6), //$NON-NLS-1$
	AANBINDING2_ARRAY("aanbinding patroon", 6), //$NON-NLS-1$
	DOORHALING_BETRAPPING("doorhaling en betrapping", 60), //$NON-NLS-1$
	DOORHALING_BETRAPPING_ARRAYS("doorhaling en betrapping", 20), //$NON-NLS-1$
	DOORHALING_AANBINDING("doorhaling en aanbinding", 45), //$NON-NLS-1$
	BETRAPPING_AANBINDING("betrapping en aanbinding", 45), //$NON-NLS-1$
	KETTINGKLEUR("kettingkleuren", 7), //$NON-NLS-1$
	KETTINGKLEURBALK("kettingkleurbalk", 10), //$NON-NLS-1$
	INSLAGKLEUR("inslagkleuren", 7), //$NON-NLS-1$
	INSLAGKLEURBALK("inslagkleurbalk", 10), //$NON-NLS-1$
	/**
	 * Like TRIM, both trims are recorded by KaartUndoList.getUndo(Edit) as a KAART edit holding a
	 * full clone of the Kaart.
	 */
	VERTICAL_TRIM("kettingdraden", 80), //$NON-NLS-1$
	HORIZONTAL_TRIM("inslagdraden", 80), //$NON-NLS-1$
	SHIFT_DOWN("Schuif neer", 1), //$NON-NLS-1$
	SHIFT_UP("Schuif op", 1), //$NON-NLS-1$
	SHIFT_RIGHT("Schuif rechts", 1), //$NON-NLS-1$
	SHIFT_LEFT("Schuif links", 1), //$NON-NLS-1$
	SELECTIE("selectie", 2), //$NON-NLS-1$
	DRAADKLEUR("kleur draad", 8), //$NON-NLS-1$
	/**
	 * For this kind KaartUndoList clones the DradenPalet instead of the Kaart, and restores it
	 * with setDradenPalet.
	 */
	DRADENPALET("dradenpalet", 100), //$NON-NLS-1$
	TEKENING("tekenvormen", 70), //$NON-NLS-1$
	SCHACHTEN_OMKEER("schachten omkeren", 1), //$NON-NLS-1$
	DOORHALING_OMKEER("doorhaling omkeren", 1), //$NON-NLS-1$
	WISSEL_SCHACHTNUMMERS("schachtnummers wisselen", 1), //$NON-NLS-1$
	BETRAPPING_TOPDOWN("betrapping omkeren", 1), //$NON-NLS-1$
	TRAPPERS_OMKEER("trappers omkeren", 1), //$NON-NLS-1$
	BETRAPPING_INVERS("negatief betrapping", 1), //$NON-NLS-1$
	OPGANG_NEERGANG("gaapvorming wisselen", 1), //$NON-NLS-1$
	DRAWMODE("tekenmode", 1), //$NON-NLS-1$
	DRAWMODE_AUTO("automatisch tekenen", 50), //$NON-NLS-1$
	VIEW("beeld van de tekening", 20), //$NON-NLS-1$
	VIEW_POINTS("beeld van de tekening", 1), //$NON-NLS-1$
	VIEW_COLOR("beeld van de tekening", 1), //$NON-NLS-1$
	VIEW_DENSITY("beeld van de tekening", 1), //$NON-NLS-1$
	VIEW_WEAVE("beeld van de tekening", 1), //$NON-NLS-1$
	VIEW_REVERSE("onderzijde tonen", 1), //$NON-NLS-1$

	/**
	 * KaartUndoList.useEditData handles KAART, KAART_ARRAY, KAART_SELECTIE, KETTINGGROUP and
	 * INSLAGGROUP from this group, along with DRADENPALET and DRAADKLEUR above.
	 */
	KAART("kaart gegevens", 100), //$NON-NLS-1$
	KAART_ARRAY("kaartpunten", 80), //$NON-NLS-1$
	KAART_SELECTIE("selectie van de kaart", 20), //$NON-NLS-1$
	KETTINGGROUP("kettinggroepen", 10), //$NON-NLS-1$
	INSLAGGROUP("inslaggroepen", 10), //$NON-NLS-1$
	STRUCTUUR("alle rapporten", 30), //$NON-NLS-1$
	RAPPORT("rapport", 20), //$NON-NLS-1$
	RAPPORT_ARRAY("rapportpunten", 10), //$NON-NLS-1$
	RAPPORT_SELECTIE("selectie van rapport", 6), //$NON-NLS-1$
	RAPPORTKLEUR("rapportkleur", 2), //$NON-NLS-1$

	/**
	 * The three backup levels rise in both declaration order and value: 300, 600, 900.
	 */
	BACKUP_LOW("Kleine opslag van wijzigingen", 300), //$NON-NLS-1$
	BACKUP_MIDDLE("Gemiddelde opslag van wijzigingen", 600), //$NON-NLS-1$
	BACKUP_HIGH("Grote opslag van wijzigingen", 900); //$NON-NLS-1$

	private String _text;
	private int _value;

	Edit(String text, int value) {
		_text = text;
		_value = value;
	}

	/**
	 * Returns the label, not the constant name, so Edit.valueOf(e.toString()) does not give e
	 * back; name() gives the identifier.
	 */
	public String toString() {
		return _text;
	}

	public int getValue() {
		return _value;
	}

}
