/*
 * Turns a Kaart into grid geometry for the card view. setCelValues derives pixel row and column
 * sizes from the card's thread densities, and setXArray and setYArray add them up into line
 * positions. The getLine methods then say, for each part, which line indexes bound the card, the
 * horizontal group band below it and the vertical group column beside it. setCelValues has to run
 * before the two array builders, because both read rowHeight and columnWidth.
 */
package LanvaNex.Panelklassen;

import LanvaNex.Basisklassen.Kaart;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Basisklassen.Zoom;
import LanvaNex.Vensterklassen.HoofdFrame;

/**
 * Deze klasse herbergt data van het grid van <code>KaartFrame</code> en kadert dit.
 * Delen: 30 = kaart, 32 = doorhaling, 33 = betrapping.
 */

public class KaartGridModel extends GridModel {
	
	private Kaart _kaart;
	
	public KaartGridModel(Kaart kaart) {
		_kaart = kaart;
	}
	
	/**
	 * Replaces the card that every later size and line calculation reads; the arrays are only
	 * rebuilt when setCelValues and the array builders run again.
	 */
	public void setKaart(Kaart kaart) {
		_kaart = kaart;
	}
	
	@Override
	public int getLineEndX(int part) {
		switch(part) {
			case Selectie.KAART:
			case Selectie.KETTING_GROUP:
				return _kaart.getAantalKoord();
			case Selectie.INSLAG_GROUP:
				return _kaart.getAantalKoord() + 2;
			default:
				return 0;
		}
	}

	@Override
	public int getLineEndY(int part) {
		// Mirrors getLineEndX: the ketting group band lies between y lines aantalSlag+1 and
		// aantalSlag+2, below the card rows.
		switch(part) {
			case Selectie.KAART:
			case Selectie.INSLAG_GROUP:
				return _kaart.getAantalSlag();
			case Selectie.KETTING_GROUP:
				return _kaart.getAantalSlag() + 2;
			default:
				return 0;
		}
	}
	
	@Override
	public int getLineStartX(int part) {
		switch(part) {
			case Selectie.KAART:
			case Selectie.KETTING_GROUP:
				return 0;
			case Selectie.INSLAG_GROUP:
				return _kaart.getAantalKoord() + 1;
			default:
				return 0;
		}
	}

	@Override
	public int getLineStartY(int part) {
		switch(part) {
			case Selectie.KAART:
			case Selectie.INSLAG_GROUP:
				return 0;
			case Selectie.KETTING_GROUP:
				return _kaart.getAantalSlag() + 1;
			default:
				return 0;
		}
	}

	@Override
	public boolean isPartUpDown(int part) {
		// The part argument plays no role: every part follows the global up-down preference.
		if(HoofdFrame.voorkeur.isUpDown()) return true;
		return false;
	}
	
	@Override
	public void setCelValues(Zoom zoom) {
		
		dmLength = HoofdFrame.voorkeur.getPixelsPerDmAdjusted() * zoom.getZoomFactor();
		// One row covers aantalInslag/aantalSlag picks, e.g. dmLength 100, 20 inslag per dm, 10
		// inslag over 5 slag gives 100/20*10/5 = 10 pixels.
		rowHeight = (dmLength / _kaart.getInslagPerDm() * _kaart.getAantalInslag()) / _kaart.getAantalSlag();
		columnWidth = (dmLength / _kaart.getKettingPerDm() * _kaart.getAantalKetting()) / _kaart.getAantalKoord();

	}
	
	@Override
	public void setXArray() {
		// Example with 4 koord: 7 entries, where 0 is kantlijn, 1..4 close each column, 5 adds the
		// gap and 6 the group column.
		int width = _kaart.getAantalKoord() + 3;
		xArray = new float[width];
		
		float value = kantlijn;
		int i = 0;
		xArray[i] = value;
		for(i = 1; i <= _kaart.getAantalKoord(); i++) {
			value += columnWidth;
			xArray[i] = value;
		}
		// After the loop i equals aantalKoord+1, so these two writes fill the last two slots.
		xArray[i] = value + kantlijn;
		xArray[i + 1] = value + kantlijn  + getGroupWidth();
	}
	
	@Override
	public void setYArray() {
		int height = _kaart.getAantalSlag() + 3;
		yArray = new float[height];
		float value = kantlijn;
		int i = 0;
		yArray[i] = value;
		for(i = 1; i <= _kaart.getAantalSlag(); i++){
			value += rowHeight;
			yArray[i] = value;
		}
		yArray[i] = value + kantlijn;
		yArray[i + 1] = value + kantlijn + getGroupHeight();
	}
		
	/**
	 * Group width and height are both the mean of row height and column width, e.g. 10 and 6 give
	 * 8, so band and column are equally thick.
	 */
	public float getGroupWidth() {
		return (rowHeight + columnWidth) / 2f;
	}
	
	public float getGroupHeight() {
		return (rowHeight + columnWidth) / 2f;
	}

}
