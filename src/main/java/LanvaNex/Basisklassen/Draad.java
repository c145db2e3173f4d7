package LanvaNex.Basisklassen;

import LanvaNex.Messages1;

import java.awt.Color;

/**
 * Een individuele draad zoals aanwezig op een draadpalet,
 * met naam, garennummer, kleur en densiteit.
 */
public class Draad implements Cloneable
{
	/**
	 * A new draad is Nm 5/1, white, MEDIUM and has no mengkleur.
	 */
	private String _naam =  Messages1.getString("Palet.standard");
	private float _draadNummer = 5.0f;
	private int	 _twijnNummer = 1;
	
	/**
	 * Type nummering van het garen
	 */
	private Nummering _nummering = Nummering.NM;
	
	/**
	 * Basiskleur
	 */
	private Color	_kleur = Color.WHITE;
	
	/**
	 * Een tweede mengkleur (van mengeldraden)
	 */
	private Color _mengkleur;
	
	/**
	 * Klasformaat van de graad van densiteit
	 */
	private	 Densiteit _densiteit = Densiteit.MEDIUM;
	
	/**
	 * Used in getDiameter as 70 / sqrt(looplengte): a looplengte of 10000 m/kg gives 0.7 before
	 * the densiteit dikte is applied.
	 */
	private static final float	FACTOR_LLtoWIDTH = 70.0f;
	/**
	 * Omrekenfactor van de dikte in mm naar een Nm-nummer
	 */
	private static final float	FACTOR_WIDTHtoNm = 2.214f;
	
	
	/**
	 * Standaard-constructor
	 */
	public Draad()
	{
	}

	/**
	 * @param aNaam de naam van de draad
	 * @param aKleur de kleur van de draad
	 */
	public Draad(String aNaam, Color aKleur)
	{
		this();
		setNaam(aNaam);
		_kleur = aKleur;
	}
	
	/**
	 * De naam wordt beperkt tot 30 karakters
	 * @param aNaam
	 */
	public void setNaam(String aNaam)
	{
		// beperken van de naam
		if (aNaam.length()>30)
			aNaam = aNaam.substring(0, 30);
		_naam = aNaam;
	}
	
	public String getNaam()
	{
		return _naam;
	}	
	
	/**
	 * @param nummering
	 */
	public void	setNummering(Nummering nummering)
	{
		_nummering = nummering;
	}
	
	public Nummering getNummering()
	{
		return _nummering;
	}
	
	/**
	 * @return densiteit de densiteit van de draad
	 */
	public Densiteit getDensiteit()
	{
		return _densiteit;
	}
	
	/**
	 * @param densiteit de densiteit om te zetten
	 */
	public void	setDensiteit(Densiteit densiteit)
	{
		_densiteit = densiteit;
	}

	/**
	 * Instellen van een draad met opgegeven dikte (Nm).
	 * @param thicknessInMm - op te geven in millimeter van een draad
	 * @return this draad
	 */
	public Draad setThickness(float thicknessInMm)
	{
		_nummering = Nummering.NM;
		// Nm is (2.214 / mm)² rounded to one decimal, so 1.0 mm gives 4.90 and becomes 4.9. The
		// twijn is reset to 1 and the densiteit is kept.
		_draadNummer = (float)Math.round(10.0 * Math.pow(FACTOR_WIDTHtoNm / thicknessInMm, 2)) / 10.0f;
		_twijnNummer = 1;
		return this;
	}
	
	/**
	 * Veranderen van de dikte
	 * - neutrale dikte (factor = 1.0)
	 * - factor > 1.0 wordt een dikker garen
	 * - factor < 1.0 wordt een dunner garen
	 * @param factor is de verhoging
	 */
	public void changeThickness(float factor)
	{
		// bij DENIER en TEX stijgt het nummer met de dikte, bij de andere daalt het
		if (_nummering == Nummering.DENIER || _nummering == Nummering.TEX)
			_draadNummer *= factor;
		else
			_draadNummer *= (1.0f / factor);
		// Rounding to one decimal can swallow small steps: Nm 5.0 with factor 1.01 gives 4.9505,
		// which rounds back to 5.0.
		_draadNummer = (float)Math.round(10.0f * _draadNummer) / 10.0f;
	}
	
	/**
	 * Bepaling van nummering, draadnummer en twijnnummer uit een tekst, bv. "Nm 5/3"
	 * @param nummer de tekst met het garennummer
	 */
	public void setGarenNummer(String nummer)
	{
		// eerst en vooral een mogelijke indicatie van nummering eruit halen, en uit de te verwerken string verwijderen
		Nummering[] lijst = Nummering.values();
		// The first Nummering in values() order whose name occurs in the text wins,
		// case-insensitively, and every occurrence of that name is removed. Without a match the
		// current nummering is kept.
		String lowerNummer = nummer.toLowerCase();
		for(int n=0; n<lijst.length; n++)
		{
			if (lowerNummer.contains(lijst[n].getName().toLowerCase()))
			{
				_nummering = lijst[n];
				nummer = lowerNummer.replace(lijst[n].getName().toLowerCase(), "");
				break;
			}
		}

		// dan het eerste getal als draadnummer eruithalen
		nummer = nummer.replace(',', '.');
		int g = 0;
		float floatGetal = 5.0f;
		int i;
		// g counts the characters of the current number, which is re-parsed as it grows. The first
		// run is the draadnummer and the next run the twijnnummer: "Nm 5/3" gives 5.0 and 3. With
		// no digits the values are 5.0 and 1. A '.' belongs to the draadnummer only after a digit
		// and once, so "Nm. 5" gives 5.0 and "1.2.3" gives 1.2 and 3.
		for(i=0; i<nummer.length(); i++)
		{
			char c = nummer.charAt(i);
			if (Character.isDigit(c) || (c == '.' && g > 0 && nummer.indexOf('.', i-g) == i))
			{
				floatGetal = Float.parseFloat(nummer.substring(i-g,i+1));
				g++;
			}
			else if (g > 0)
				break;
		}
	 
		// daarna het volgende getal als twijnnummer
		_draadNummer = floatGetal;
		g = 0;
		int intGetal = 1;
		for(; i<nummer.length(); i++)
		{
			char c = nummer.charAt(i);
			// The twijnnummer is whole: "5/2.5" gives 2.
			if (Character.isDigit(c))
			{
				intGetal = Integer.parseInt(nummer.substring(i-g,i+1));
				g++;
			}
			else if (g > 0)
				break;
		}
		_twijnNummer = intGetal;
	}
	
	/**
	 * Instellen door individuele velden van de nummering
	 * @param draadNummer
	 * @param twijnNummer
	 * @param nummering
	 */
	public void setGarenNummer(float draadNummer, int twijnNummer, Nummering nummering)
	{
		_draadNummer = draadNummer;
		_twijnNummer = twijnNummer;
		_nummering = nummering;
	}
	
	
	/**
	 * Lees het garennummer met aanduiding van de nummering
	 * @param afronden bepaalt of het draadNummer afgerond wordt voor weergave
	 * @return het garennummer als tekst
	 */
	public String getGarenNummer(boolean afronden)
	{
		String s = "";
		
		// de waarde mag indien gevraagd worden daar afgerond
		String draadNummer = String.valueOf(_draadNummer);
		// Rounding drops all decimals, so 4.9 is shown as 5.
		if (afronden)
			draadNummer = String.valueOf(Math.round(_draadNummer));
		
		// TEX gives number, name, " x ", twijn. All other numberings give name, number, "/",
		// twijn.
		switch(_nummering)
		{
		case TEX: s = draadNummer +" "+ _nummering.getName() +" x "+ _twijnNummer; break;
		default: 
			s =  _nummering.getName() +" "+ draadNummer +"/"+ _twijnNummer;
			break;
		}
	
		return s;
	}


	/**
	 * Omzetten van het draadnummer naar een ander type nummering
	 * @param nummering het nieuwe type van toegekende nummering
	 */
	public void convertGarenNummer(Nummering nummering)
	{
		// Both looplengtes are computed from the same draadnummer. For TEX and DENIER the number
		// grows with thickness, so the ratio is applied the other way round. After the one-decimal
		// rounding, converting back may not return the old value.
		float value1 = _nummering.getLooplengte(_draadNummer, _twijnNummer);
		float value2 = nummering.getLooplengte(_draadNummer, _twijnNummer);
	
		// de afronding geeft conversieverlies
		if (nummering == Nummering.TEX || nummering == Nummering.DENIER)
			_draadNummer = _draadNummer * value2 / value1;
		else
			_draadNummer = _draadNummer * value1 / value2;
		_draadNummer = (float)Math.round(10.0f * _draadNummer) / 10.0f;
	}
	
	/**
	 * 
	 * @return lengte van de draad in meter bij een gewicht van 1 kilogram
	 */
	private float getLoopLengte()
	{
		return _nummering.getLooplengte(_draadNummer, _twijnNummer);
	}
	
	/**
	 * Bepaal de basiskleur van de draad /mengeldraad
	 * @param kleur de basiskleur van de draad /mengeldraad
	 */
	public void	setKleur(Color kleur)
	{
		_kleur = kleur; 
	}
	
	public Color getKleur()
	{
		return _kleur;
	}
	
	/**
	 * Bepaal de mengkleur van de draad
	 * @param kleur de mengkleur
	 */
	public void	setMengkleur(Color kleur)
	{
		_mengkleur = kleur;
	}
	
	/**
	 * Opvragen van de eventuele mengkleur
	 */
	public Color getMengkleur()
	{
		return _mengkleur;
	}
	
	public int getRood()
	{
		// Without a kleur each channel is -1, so getRGB gives "-1,-1,-1".
		if (_kleur == null)
			return -1;
		return _kleur.getRed();
	}
	
	public int getGroen()
	{
		if (_kleur == null)
			return -1;
		return _kleur.getGreen();
	}
	
	public int getBlauw()
	{
		if (_kleur == null)
			return -1;
		return _kleur.getBlue();
	}
	
	public String getRGB()
	{
		return getRood()+","+getGroen()+","+getBlauw();
	}
	
	/**
	 * @return de draadbeschrijving met naam en garennummer
	 */
	public String getDescription()
	{
		// vervanging van ; door een spatie zodat ascii file formaat geen verstoring geeft
		String naam = _naam.replace(';', ' ');
		return naam + ";" + getGarenNummer(false);
	}
	
	/**
	 * @return de naam, het garennummer en de densiteit van de draad
	 */
	@Override
	public String toString()
	{
		// beperken van de naam indien nodig
		String naam = _naam;
		
		// copy() sets _naam directly with a "/n" suffix, bypassing setNaam, so a name can exceed
		// 30 characters here.
		if (naam.length()>30)
			naam = naam.substring(0, 30);
		
		return naam + "; " + getGarenNummer(true) +"; "+ getDensiteit().getKorteNaam();
	}
	
	/**
	 * @return de naam en de densiteit van de draad
	 */
	public String getNaamEnDensiteit()
	{
		// beperken van de naam indien nodig
		String naam = _naam;
		if (naam.length()>30)
			naam = naam.substring(0, 30);
		return naam + "; " + getDensiteit().getKorteNaam();
	}
	
	/**
	 * @return het garennummer en de looplengte van de draad
	 */
	public String getNummerEnLoopLengte()
	{
		return getGarenNummer(true) + "; " + Messages1.getString("Draad.lenght") + (int)getLoopLengte() + Messages1.getString("Draad.m_kg");
	}
	
	/**
	 * Bepaal de dikte van de draad
	 * @return het waarde van de breedte (diameter) van de draad
	 */
	public float getDiameter()
	{
		if (getNummering() == Nummering.NONE)
			return 0.0f;
		// NONE returns before getLoopLengte is called.
		return (float)(FACTOR_LLtoWIDTH / Math.sqrt(getLoopLengte())) * _densiteit.getDikte(); 
	}
	
	
	public float getDensiteitFactor()
	{
		return _densiteit.getFactor();
	}
	
	/**
	 * Vergelijken van 2 twijnen op naam, nummer, nummering, twijnnummer en kleur
	 * @param object
	 * @return true indien beide twijnen volledig identiek zijn
	 */
	@Override
	public boolean equals(Object object)
	{		
		if (this == object)
			return true;
		if (object == null)
			return false;
		if (getClass() != object.getClass())
			return false;

		Draad d = (Draad)object;
		// Densiteit and mengkleur are not compared.
		if (_naam.equals(d._naam) && 
			_draadNummer == d._draadNummer &&
			_kleur.equals(d._kleur) &&
			_nummering == d._nummering &&
			_twijnNummer == d._twijnNummer)
			return true; 
		return false;
	}
	
	/**
	 * Maken van een kopie waarvan de naam nog niet voorkomt op de lijst
	 * @param palet waarvan de namenlijst getest wordt
	 * @return de nieuw gecreeerde draad
	 */
	public Draad copy(DradenPalet palet)
	{
		Draad draad = this.clone();
		
		for(int i=0; i<palet.count(); i++)
		{
			if (palet.getDraad(i).getNaam().equals(this.getNaam()))
			{
				// zorg dat de naam niet dubbel gebruikt wordt: volgnummer na een slash verhogen of toevoegen
				String naam = _naam;
				int nr = 2;
				// The number after the last '/' is raised, so "Wol" becomes "Wol/2" and "Wol/2"
				// becomes "Wol/3". A non-numeric suffix keeps the whole name and appends "/2".
				int plaats = draad._naam.lastIndexOf('/');
				if (plaats != -1)
				{
					try
					{
						nr = Integer.parseInt(draad._naam.substring(plaats+1));
						nr += 1;
						naam = naam.substring(0,plaats);
					}
					catch (Exception e) {
						System.out.println("Draad.copy(): "+draad._naam.substring(plaats+1));
					}
					
				}
				// The renamed clone is checked again by a recursive copy until no palet name
				// matches.
				// The name is shortened so that it keeps its number within 30 characters.
				String volgnummer = "/" + String.valueOf(nr);
				draad._naam = naam.substring(0, Math.min(naam.length(), 30 - volgnummer.length())) + volgnummer;
				
				// herhalen van de naamgenerering tot de nieuwe naam akkoord is
				draad = draad.copy(palet);	
			}
		}
		return draad;
	}
	
	/**
	 * Genereer een kopie van de draad
	 * @return de kloon met naam, kleur en garennummer
	 */
	@Override
	public Draad clone()
	{
		// Densiteit and mengkleur are not copied, so the clone has MEDIUM and no mengkleur. The
		// name passes through setNaam and is cut to 30 characters.
		Draad draad = new Draad(_naam, _kleur);
		draad._draadNummer = _draadNummer;
		draad._twijnNummer = _twijnNummer;
		draad._nummering = _nummering;
		return draad;
	}
}
