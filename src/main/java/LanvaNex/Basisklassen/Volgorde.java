package LanvaNex.Basisklassen;

/**
 * De enum waarden van de keuzes die men verschillende gevallen
 * kan maken in de schachtenbinding (doorhaling, betrapping, aanbinding)
 *
 */
public enum Volgorde {
	
	/**
	 * Arguments in order are the combobox text, label text, eenheid and aantal.
	 */
	DH_OPEENVOLGEND("Opeenvolgende doorhaling", "niet van toepassing  .", 1, 0),
	DH_TERUGKEREND("Terugkerende doorhaling", "terugkeren na aantal draden", 1, 0),
	DH_VERSPRONGEN("Versprongen doorhaling", "niet van toepassing  .", 2, 0),
	DH_STELSELS2("Stelsels van 2 schachten", "blokken van aantal draden .", 2, 0),
	DH_STELSELS4("Stelsels van 4 schachten", "blokken van aantal draden .", 4, 0),
	DH_STELSELS5("Stelsels van 5 schachten", "blokken van aantal draden .", 5, 0),
	DH_GROEPEN("Opeenvolgende groepen", "blokken van aantal draden .", 1, 0),
	DH_SHADOWWEAVE("Shadow weave", "blokken van aantal draden .", 2, 0),
	DH_TAQUETE("Doorhaling voor taquet\u00e9", "blokken van aantal draden .", 1, 2),
	DH_SAMIET("Doorhaling voor samiet", "blokken van aantal draden .", 1, 3),
	
	BT_OPEENVOLGEND("Opeenvolgende betrapping", "niet van toepassing  .", 2, 0),
	BT_TERUGKEREND("Terugkerende betrapping", "terugkeren na aantal draden", 2, 0),
	BT_LINNENBINDING("Linnenbinding op 2 trappers", "niet van toepassing  .", 2, 0),
	BT_LINNENB_GROND("Enkel linnenbinding grond", "niet van toepassing  .", 2, 0),	// grond is achtergrond
	BT_LINNENB_BLOKKEN("Linnenbinding en blokken", "blokken van aantal inslagen", 3, 2),
	
	AB_VAST("Vaste aanbinding", "hier niet van toepassing", 0, 0),
	AB_MET_LINNENBINDING("Aanbinding met linnenbinding", "niet van toepassing", 0, 0),
	AB_KEPER("Keperaanbinding", "geef rapport van binding", 0, 1),
	AB_SATIJN2("Satijn met verplaatsing 2", "geef rapport van binding", 0, 2),
	AB_SATIJN3("Satijn met verplaatsing 3", "geef rapport van binding", 0, 3);

	/**
	 * text in de volgorde keuze-combobox
	 */
	private String _comboText;
	
	/**
	 * de text in het label
	 */
	private String _labelText;
	
	/**
	 * de maat van de eenheid
	 */
	private int _eenheid;
	
	/**
	 * het bijhorende aantal
	 */
	private int _aantal;
		
	/**
	 * The fields are set only here and have no setters, so each constant's values are fixed.
	 */
	Volgorde(String text, String labelText, int eenheid, int aantal) {
		_comboText = text;
		_labelText = labelText;
		_eenheid = eenheid;
		_aantal = aantal;
	}
	
	/**
	 * geef de maat voor de eenheid terug
	 * @return int
	 */
	public int getEenheid() {
		return _eenheid;
	}
	
	/**
	 * geef het bijhorende aantal
	 * @return int
	 */
	public int getAantal() {
		return _aantal;
	}
	
	/**
	 * geef de tekst van het naastgelegen label
	 * @return String
	 */
	public String getLabelText() {
		return _labelText;
	}
	
	/**
	 * geef de tekst om weer te geven in de combobox
	 */
	public String toString() {
		// A combobox shows this text, since it displays toString by default.
		return _comboText;
	}

	/**
	 * geef alle enum waarden voor doorhalingen op een rij
	 * @return alle volgorde doorhalingen
	 */
	public static Volgorde[] getVolgordeDoorhaling() {
		// The order differs from declaration order, with DH_GROEPEN fourth, so values() cannot
		// stand in for this list.
		return new Volgorde[] {DH_OPEENVOLGEND, DH_TERUGKEREND, DH_VERSPRONGEN, DH_GROEPEN,
				DH_STELSELS2, DH_STELSELS4, DH_STELSELS5, DH_SHADOWWEAVE, DH_TAQUETE, DH_SAMIET};
	}
	
	/**
	 * geef alle enum waarden voor betrappingen op een rij
	 * @return alle volgorde betrappingen
	 */
	public static Volgorde[] getVolgordeBetrapping() {
		return new Volgorde[] {BT_OPEENVOLGEND, BT_TERUGKEREND, BT_LINNENBINDING, BT_LINNENB_GROND,
				BT_LINNENB_BLOKKEN};
	}
	
	/**
	 * geef alle enum waarden voor aanbindingen op een rij
	 * @return alle volgorde aanbindingen
	 */
	public static Volgorde[] getVolgordeAanbinding() {
		// AB_KEPER comes before AB_MET_LINNENBINDING here, unlike in the declaration.
		return new Volgorde[] {AB_VAST, AB_KEPER, AB_MET_LINNENBINDING,
				AB_SATIJN2, AB_SATIJN3};
	}
}
