package LanvaNex.Basisklassen;

/** Deze enum bevat de tekenstanden, de tekenvormen en de lettergroottes.
**/
	public enum DrawMode {

/** DRAW_AUTO is bedoeld voor het automatisch opbouwen van de binding aan de hand van doorhaling-, betrapping- en aanbindingstekening.
 * DRAW_HAND is de stand voor het handmatig tekenen en/of bewerken van de binding, doorhaling, betrapping en/of aanbinding.
 * DRAW_JACQUARD is de stand voor het tekenen en bewerken van de binding, zonder schachten of trappers.
 * DRAW_FORMS is bedoeld voor het tekenen van vormen.
 * DRAW_SIMULATION is de stand voor het weven (simuleren).
 * DRAW_SELECTIE is voor de patroonlat selecties.
 * De eerste parameter is de tekst, met een ampersand voor de sneltoets-letter.
 * De tweede parameter is de index.
**/
	DRAW_AUTO("Binding &automatisch tekenen", 0), 
	/**
	 * The index counts within its own group, so modes and forms share the values 0 to 5.
	 */
	DRAW_HAND("Binding &handmatig tekenen", 1), 
	DRAW_JACQUARD("&Jacquardweefsel", 2),
	DRAW_FORMS("Lijnen, vormen, tekst &tekenen", 3), 
	DRAW_SIMULATION("Inslagen &weven", 4), 
	DRAW_SELECTIE("Patroon selecties", 5),
	LINE("&Lijn tussen 2 punten", 0), 
	LINE_HOR("L&ijn bovenkant", 1), 
	LINE_VER("Li&jn links", 2), 
	RECTANGLE("&Rechthoek", 3), 
	RECT_FILL("&Gevulde rechthoek", 4),
	ELLIPSE("&Ellips", 5), 
	ELLIPSE_FILL("Ge&vulde ellips", 6), 
	CROSS("&Kruisje", 7), 
	ROUND("R&ondje", 8), 
	CONTRAMARS_STRING("Contra&mars", 9),
	STRING("&Tekst", 10), 
	DELETE("Verwij&der alle", 11), 
	/**
	 * The letter sizes store a char code as their index, for example 'K' is 75.
	 */
	SMALL("&Kleine letters", 'K'), 
	MEDIUM("Ge&wone letters", 'W'), 
	BIG("&Grote letters", 'G'), 
	EXTRA("&Heel grote letters", 'H');
	
	private String _text;
	private int _index;

/** De constructor heeft twee argumenten, een naam-string en een index.
**/
	private DrawMode(String text, int index) {
		_text = text;
		_index = index;
	}

/** toString() geeft de naam zonder het ampersand. 
**/
	public String toString() {
		// parseTekenmode expects this form without the ampersand.
		return _text.replace("&", "");
	}

/** toStringWithAmpersand() geeft de naam zoals opgegeven, met het ampersand.
**/
	public String toStringWithAmpersand() {
		return _text;
	}

/** Deze methode geeft de modus aan de hand van de naam zonder ampersand, standaard DRAW_AUTO.
**/
	public static DrawMode parseTekenmode(String tekenmode) {
		
		// Any text that matches no mode, the DRAW_AUTO text included, gives DRAW_AUTO. A null
		// argument throws.
		if (tekenmode.equals("Binding handmatig tekenen"))
			return DRAW_HAND;
		else if (tekenmode.equals("Lijnen, vormen, tekst tekenen"))
			return DRAW_FORMS;
		else if (tekenmode.equals("Inslagen weven"))
			return DRAW_SIMULATION;
		else if (tekenmode.equals("Jacquardweefsel"))
			return DRAW_JACQUARD;
		else if (tekenmode.equals("Patroon selecties"))
			return DRAW_SELECTIE;
		else
			return DRAW_AUTO;
	}
	
/** Deze methode geeft een array van alle tekenstanden terug.
**/
	public static DrawMode[] getBindingModeValues() {
		// The order here differs from the index order: DRAW_FORMS comes before DRAW_JACQUARD.
		DrawMode[] values = {DRAW_AUTO, DRAW_HAND, DRAW_FORMS, DRAW_SIMULATION, DRAW_JACQUARD, DRAW_SELECTIE};
		return values;
	}
	
/** Deze methode geeft een array van de draw-vormen terug.
**/
	public static DrawMode[] getDrawFormValues() {
		// CONTRAMARS_STRING and DELETE are left out of this list.
		DrawMode[] values = {LINE, LINE_HOR, LINE_VER, RECTANGLE, RECT_FILL, ELLIPSE, ELLIPSE_FILL, CROSS, ROUND, STRING};
		return values;
	}

/** Deze methode geeft een array van de vier lettergroottes terug.
**/
	public static DrawMode[] getLetterValues() {
		DrawMode[] values = {SMALL, MEDIUM, BIG, EXTRA};
		return values;
	}
	
/** Deze methode geeft true in de stand automatisch, handmatig of jacquard.
 * @see #isTekenenOfWeven()
**/
	public boolean isAutoHandJacquardMode() {
		if (this == DRAW_AUTO || this == DRAW_HAND || this == DRAW_JACQUARD)
			return true;
		else
			return false;
	}
	
/** Deze methode geeft true in de stand automatisch of handmatig.
 * @see #isAutoHandJacquardMode()
**/
	public boolean isAutOrHandMode() {
		if (this == DRAW_AUTO || this == DRAW_HAND)
			return true;
		else
			return false;
	}
	
/** Deze methode geeft true in de stand handmatig of jacquard.
 * @see #isAutoHandJacquardMode()
**/
	public boolean isHandOrJacquardMode() {
		if (this == DRAW_HAND || this == DRAW_JACQUARD)
			return true;
		else
			return false;
	}

/** Deze methode geeft true als vormen worden getekend of de inslagen weven.
**/
	public boolean isTekenenOfWeven() {
		if (this == DRAW_SIMULATION || this == DRAW_FORMS)
			return true;
		else
			return false;
	}

/** Deze methode geeft de naam van de stand in hoofdletters.
**/
	public String getStatusTextCenter () {
		// Form and letter constants also fall through to the automatic text.
		if (this == DRAW_HAND)
			return "HANDMATIG   ";
		else if (this == DRAW_FORMS)
			return "TEKEN VORMEN";
		else if (this == DRAW_SIMULATION)
			return "INSLAGEN WEVEN";
		else if (this == DRAW_JACQUARD)
			return "JACQUARDWEEFSEL";
		else if (this == DRAW_SELECTIE)
			return "PATROON SELECTIES";
		else
			return "AUTOMATISCH   ";
	}

/** Deze methode geeft voor de kleine letters de actie en de betekenis.
**/
	public String getStatusTextLeft (String extraText) {
		if (this == DRAW_HAND)
			return "Teken de binding en kies in menu 'Binding'";
		else if (this == DRAW_FORMS)
			return "Selecteer en teken " + extraText + " of kies andere vorm";
		else if (this == DRAW_SIMULATION)
			return "Start weven in menu 'Weven'";
		else if (this == DRAW_JACQUARD)
			return "Teken en bewerk de binding ";
		else if (this == DRAW_SELECTIE) 
			return "Selecteer voor de patroonlat ";
		else
			return "Teken doorhaling, aanbinding en betrapping";
	}
	
	public int getIndex() {
		return _index;
	}
	
	public String getTooltip() {
		if (this == DRAW_AUTO)
			return "Teken zelf doorhaling, betrapping en aanbinding, de computer tekent de binding";
		else if (this == DRAW_HAND)
			return "Teken zelf binding, doorhaling, aanbinding, betrapping en bewerk of analyseer met de menus Doorhaling en Binding";
		else if (this == DRAW_FORMS)
			return "Teken lijnen en vormen door te selecteren op de tekening, gebruik het menu Tekenen";
		else if (this == DRAW_SIMULATION)
			return "Toon het weven als animatie: selecteer inslagen en gebruik het menu Weven";
		else if (this == DRAW_JACQUARD)
			return "Teken de binding zonder schachten of trappers, voor een jacquard weefgetouw";
		else if (this == DRAW_SELECTIE)
			return "Teken de betrapping en aanbinding voor de patroonlat of selecteer op een inslag";
		// Only the six tekenstanden have a tooltip. Form and letter constants get null.
		return null;
	}
}
