/*
 * A drawing selection: the part and rectangle of a Selectie plus its own drawing settings (line
 * width, line colour, shape, letter size) and a text. The accessors delegate to the held
 * TekeningInfo, the shape decides how trimSelectie narrows the rectangle, and clone gives a copy
 * with a separate TekeningInfo.
 */
package LanvaNex.Hulpklassen;

import LanvaNex.Basisklassen.DrawMode;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Basisklassen.TekeningInfo;

import java.awt.Color;

public class SelectieTekening extends Selectie implements Cloneable {

	private TekeningInfo _tekeningInfo = new TekeningInfo();
	private String _tekst = "";

	/**
	 * Copies only the part and the four coordinates; the drawing settings and text stay as they
	 * are.
	 */
	public void setSelectie(Selectie selectie) {
		this.part = selectie.part;
		this.startX = selectie.startX;
		this.endX = selectie.endX;
		this.startY = selectie.startY;
		this.endY = selectie.endY;
	}

	/**
	 * Copies the four values into this object's own TekeningInfo, so later changes to the argument
	 * do not reach this selection, unlike setTekeningInfo, which shares the reference.
	 */
	public void copyTekeningInfo(TekeningInfo tekeningInfo) {
		_tekeningInfo.setLijnDikte(tekeningInfo.getLijnDikte());
		_tekeningInfo.setLijnKleur(tekeningInfo.getLijnKleur());
		_tekeningInfo.setTekenVorm(tekeningInfo.getTekenVorm());
		_tekeningInfo.setLetterGrootte(tekeningInfo.getLetterGrootte());
	}

	public Color getLijnKleur() {
		return _tekeningInfo.getLijnKleur();
	}

	public void setLijnKleur(Color lijnKleur) {
		_tekeningInfo.setLijnKleur(lijnKleur);
	}

	public int getLijnDikte() {
		return _tekeningInfo.getLijnDikte();
	}

	public void setLijnDikte(int dikte) {
		_tekeningInfo.setLijnDikte(dikte);
	}

	public DrawMode getTekenVorm() {
		return _tekeningInfo.getTekenVorm();
	}

	public void setTekenvorm(DrawMode vorm) {
		_tekeningInfo.setTekenVorm(vorm);
	}

	public DrawMode getLetterGrootte() {
		return _tekeningInfo.getLetterGrootte();
	}

	public void setLetterGrootte(DrawMode grootte) {
		_tekeningInfo.setLetterGrootte(grootte);
	}

	/**
	 * Scale for text size: SMALL 0.6, BIG 1.6, EXTRA 3, and any other size, including null, 1; a
	 * base size of 10 thus becomes 16 for BIG.
	 */
	public float getLetterFactor() {
		if (getLetterGrootte() == DrawMode.SMALL) {
			return 0.6f;
		}
		else if (getLetterGrootte() == DrawMode.BIG) {
			return 1.6f;
		}
		else if (getLetterGrootte() == DrawMode.EXTRA) {
			return 3f;
		}
		else {
			return 1f;
		}
	}

	public boolean isRectangle() {
		if (getTekenVorm() == DrawMode.RECTANGLE || getTekenVorm() == DrawMode.RECT_FILL) {
			return true;
		}
		else {
			return false;
		}
	}

	public boolean isEllipse() {
		if (getTekenVorm() == DrawMode.ELLIPSE || getTekenVorm() == DrawMode.ELLIPSE_FILL) {
			return true;
		}
		else {
			return false;
		}
	}

	public String getTekst() {
		return _tekst;
	}

	/**
	 * A null text is ignored, so getTekst never returns null.
	 */
	public void setTekst(String tekst) {
		if (tekst != null) {
			_tekst = tekst;
		}
	}

	public TekeningInfo getTekeningInfo() {
		return _tekeningInfo;
	}

	public void setTekeningInfo(TekeningInfo tekeningInfo) {
		this._tekeningInfo = tekeningInfo;
	}
	
	/**
	 * Text is anchored at one point, so its end collapses to the start; horizontal and vertical
	 * lines keep only the extent along their own axis. Other shapes are left unchanged.
	 */
	public void trimSelectie() {
		if (this.getTekenVorm() == DrawMode.STRING) {
			this.endX = this.startX;
			this.endY = this.startY;
		}
		else if (this.getTekenVorm() == DrawMode.LINE_HOR) {
			this.endY = this.startY;
		}
		else if (this.getTekenVorm() == DrawMode.LINE_VER) {
			this.endX = this.startX;
		}
	}
	
	/**
	 * Compares only the four coordinates, ignoring part, drawing settings and text; taking a
	 * Selectie, it overloads rather than overrides Object.equals.
	 */
	public boolean equals(Selectie selectie) {
		if (this.startX == selectie.startX &&
			this.startY == selectie.startY &&
			this.endX == selectie.endX &&
			this.endY == selectie.endY
				)
			return true;
		else
			return false;
	}

	@Override
	public SelectieTekening clone(){
		SelectieTekening clone = new SelectieTekening();
		clone.setSelectie(this);
		// The text string is immutable and can be shared, while the settings get a separate
		// instance from TekeningInfo.clone.
		clone._tekeningInfo = _tekeningInfo.clone();
		clone._tekst = _tekst;
		return clone;
	}
}
