package LanvaNex.Basisklassen;

/**
 * De mogelijke waarden van Verbinding van een patroondraad met het weefsel,
 * of de verbindingen tenopzichte van de hulpdraden tijdens het tekenen van patronen.
 *
 */
public enum Verbinding {
	
	GEEN_AANBINDING("geen aanbinding"),
	
	OPGANG("opgang"),
	NEERGANG("neergang"),
	OP_EN_NEERGANG("op en neergang"),
	KONTRAMARS("kontramars"),
	
	PATROON_SELECTIES("patroonselecties");
	
	private final String _text;
	
	Verbinding(String text) {
		_text = text;
	}
	
	public String getText() {
		return _text;
	}
	
	/**
	 * Geef geen aanbinding bij neergang, anders opgang
	 * @return OPGANG of GEEN_AANBINDING
	 */
	public Verbinding getOpgang() {
		// Compared by name. Only NEERGANG maps to GEEN_AANBINDING; every other value, KONTRAMARS
		// included, maps to OPGANG.
		if (this.name().equals("NEERGANG")) {
			return Verbinding.GEEN_AANBINDING;
		} else return Verbinding.OPGANG;
	}
	
	/**
	 * Geef alle mogelijke vaste verbindingen
	 * @return 3 verbindingen: OPGANG, NEERGANG, KONTRAMARS
	 */
	public String[] getVerbindingen() {
		// The result does not depend on this value, and a new array is built on each call.
		return new String[] {Verbinding.OPGANG._text,
				Verbinding.NEERGANG._text,
				Verbinding.KONTRAMARS._text};
	}
	
}
