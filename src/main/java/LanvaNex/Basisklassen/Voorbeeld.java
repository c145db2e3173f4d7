/*
 * Lists the example patterns on offer, each carrying the text shown for it in a selection list.
 */
package LanvaNex.Basisklassen;

/**
 * Enum waarden van veel gebruikte patronen als voorbeelden
 *
 */
public enum Voorbeeld {
	
	LINNENBINDING("linnenbinding"),
	INSLAGKEPER("inslagkeper 4"),
	KETTINGKEPER("kettingkeper 4"),
	INSLAGSATIJN("inslagsatijn 5"),
	KETTINGSATIJN("kettingsatijn 5"),
	INSLAGRIPS("inslagrips"),
	KETTINGRIPS("kettingrips"),
	RUITKEPER8("geruite keper 8");
	
	private String _comboText;

	Voorbeeld(String comboText) {
		_comboText = comboText;
	}
	
	/**
	 * Returns that display text rather than the constant name.
	 */
	public String toString() {
		return _comboText;
	}

}
