package LanvaNex.Basisklassen;

/**
 * Beschrijven van types twijn
 *
 */
public enum Densiteit
{
	/**
	 * From FIBRE to TOUW the factor on the draad doorsnede rises and the dikte of the weefsel
	 * falls. MEDIUM, at 1.0 for both, is the neutral level. Draad.getDiameter multiplies by the
	 * dikte.
	 */
	FIBRE("losse vezels, chenille", "vezels", 0.5f, 1.4f),
	LOS("lichte twijn, inslaggaren, wol", "los", 0.7f, 1.2f),
	MEDIUM("middelmatige twijn, weefgaren", "middel", 1.0f, 1.0f),
	DICHT("sterke twijn, bv. katoen cabl\u00e9", "vast", 1.4f, 0.8f),
	TOUW("zeer vast, touw", "touw", 1.8f, 0.6f);
	
	private String	_naam;
	private String 	_korteNaam;
	
	/**
	 * schalering die op de doorsnede van de draad wordt toegepast
	 */
	private float	_factor;
	
	/**
	 * Schalering van de dikte van het weefsel; standaard is 1.0 voor MEDIUM draad
	 */
	private float	_dikte;
	
	/**
	 * Constructor
	 * @param naam
	 * @param kortenaam
	 * @param factor
	 * @param dikte
	 */
	private Densiteit(String naam, String kortenaam, float factor, float dikte)
	{
		_naam = naam;
		_korteNaam = kortenaam;
		_factor = factor;
		_dikte = dikte;
	}
	
	/**
	 * Naamgeving densiteit
	 * @return de beschrijving van de densiteit
	 */
	public String getNaam()
	{
		return _naam;
	}
	
	/**
	 * Korte naamgeving densiteit
	 * @return de korte beschrijving van de densiteit
	 */
	public String getKorteNaam()
	{
		return _korteNaam;
	}
	
	
	/**
	 * 
	 * @return de schalering die op de doorsnede van de draad moet worden toegepast
	 */
	public float getFactor()
	{
		return _factor;
	}
	
	/**
	 * 
	 * @return de schalering die op de verticale dikte van het weefsel moet worden toegepast
	 */
	public float getDikte()
	{
		return _dikte;
	}
	
	/**
	 * Opvragen van de naam van de densiteit
	 * @return de naam
	 */
	@Override
	public String toString()
	{
		return _naam;
	}
}
