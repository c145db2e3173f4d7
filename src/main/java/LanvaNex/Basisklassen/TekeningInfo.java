package LanvaNex.Basisklassen;

import java.awt.Color;

/**
 * Een klasse met alle eigenschappen van een tekening
 *
 */
public class TekeningInfo implements Cloneable {
	
	/**
	 * de kleur van het bestanddeel, default blauw
	 */
	private Color _lijnKleur;
	
	/**
	 * de dikte van de lijn, default: 2
	 */
	private int _lijnDikte;
	
	/**
	 * de grootte van de letter als de tekenmode STRING
	 */
	private DrawMode _letterGrootte;
	
	/**
	 * de te tekenen vorm, default: RECTANGLE
	 */
	private DrawMode _tekenVorm;
	
	/**
	 * geef default waarden in
	 */
	public TekeningInfo() {
		// Defaults are blue, thickness 2, medium letters and RECTANGLE. The letter size only
		// matters for the STRING form.
		_lijnKleur = Color.BLUE;
		_lijnDikte = 2;
		_letterGrootte = DrawMode.MEDIUM;
		_tekenVorm = DrawMode.RECTANGLE;
	}
	
	/**
	 * geef de kleur van het bestanddeel
	 * @return Color
	 */
	public Color getLijnKleur() {
		return _lijnKleur;
	}

	/**
	 * pas de kleur aan van het bestanddeel
	 * @param lijnKleur de kleur
	 */
	public void setLijnKleur(Color lijnKleur) {
		_lijnKleur = lijnKleur;
	}

	/**
	 * geef de dikte van de lijn
	 * @return int
	 */
	public int getLijnDikte() {
		return _lijnDikte;
	}

	/**
	 * pas de dikte van de lijn aan
	 * @param lijnDikte de dikte
	 */
	public void setLijnDikte(int lijnDikte) {
		_lijnDikte = lijnDikte;
	}

	/**
	 * geef de te tekenen vorm
	 * @return DrawMode
	 */
	public DrawMode getTekenVorm() {
		return _tekenVorm;
	}

	/**
	 * pas de te tekenen vorm aan
	 * @param tekenVorm de vorm
	 */
	public void setTekenVorm(DrawMode tekenVorm) {
		_tekenVorm = tekenVorm;
	}
	
	/**
	 * geef de grootte van de letter als de tekenmode STRING
	 * @return DrawMode
	 */
	public DrawMode getLetterGrootte() {
		return _letterGrootte;
	}

	/**
	 * pas de grootte van de letter als de tekenmode STRING
	 * @param letterGrootte de grootte
	 */
	public void setLetterGrootte(DrawMode letterGrootte) {
		_letterGrootte = letterGrootte;
	}

	/**
	 * clone van tekeningInfo
	 * @return TekeningInfo
	 */
	public TekeningInfo clone() {
		TekeningInfo clone = new TekeningInfo();
		clone._lijnDikte = _lijnDikte;
		// java.awt.Color is immutable, so sharing the reference is enough for the copy.
		clone._lijnKleur = _lijnKleur;
		clone._letterGrootte = _letterGrootte;
		clone._tekenVorm = _tekenVorm;
		return clone;
	}

}
