/*
 * Holds print settings as plain mutable state: two margins, a page count, orientation, a title
 * flag and three flags that start on. Margin setters take centimetres, and the string getters turn
 * stored units back into centimetres.
 */
package Talranor;

import LanvaNex.Hulpklassen.MAM;

public class PrintOptions {
	
	// margins are stored in drawing units: 500 units per 17 cm
	private int _margeB = 50;
	private int _margeL = 50;
	private int _aantalPages = 1;
	private boolean _landscape = false;
	private boolean _title = true;
	
	private boolean _binding = true, _doorhaling = true, _betrapping = true;
	public boolean isBinding() {
		return _binding;
	}

	public void setBinding(boolean binding) {
		_binding = binding;
	}

	public boolean isDoorhaling() {
		return _doorhaling;
	}

	public void setDoorhaling(boolean doorhaling) {
		_doorhaling = doorhaling;
	}

	public boolean isBetrapping() {
		return _betrapping;
	}

	public void setBetrapping(boolean betrapping) {
		_betrapping = betrapping;
	}

	public int getMargeB() {
		return _margeB;
	}
	
	public String getMargeBAsString() {
		// Integer arithmetic yields whole millimetres before formatting: the default 50 gives
		// 50*170/500 = 17.
		return MAM.getFloatAsString(_margeB*170/500,10)+" cm";
	}

	public void setMargeB(float margeB) {
		// The cast truncates: 1.0 cm gives 29.41, stored as 29, which reads back as 29*170/500 = 9
		// mm, so round trips can lose a millimetre.
		this._margeB = (int)(margeB*500.0f/17.0f);
	}

	public int getMargeL() {
		return _margeL;
	}
	
	public String getMargeLAsString() {
		return MAM.getFloatAsString(_margeL*170/500,10)+" cm";
	}

	public void setMargeL(float margeL) {
		this._margeL = (int)(margeL*500.0f/17.0f);
	}

	public int getAantalPages() {
		return _aantalPages;
	}

	public void setAantalPages(int aantalPages) {
		this._aantalPages = aantalPages;
	}

	public boolean isLandscape() {
		return _landscape;
	}

	public void setLandscape(boolean landscape) {
		this._landscape = landscape;
	}

	public boolean isTitle() {
		return _title;
	}

	public void setTitle(boolean title) {
		this._title = title;
	}
}
