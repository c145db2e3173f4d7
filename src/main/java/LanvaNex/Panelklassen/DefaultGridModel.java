/*
 * Models one rectangular grid of _xCount by _yCount cells in which every part number has the same
 * bounds, from 0 to _xCount and 0 to _yCount, and is laid out top-down. setCelValues only stores
 * the zoom, so setXArray and setYArray must be called afterwards to rebuild the line positions at
 * that zoom.
 */
package LanvaNex.Panelklassen;

import LanvaNex.Basisklassen.Zoom;

public class DefaultGridModel extends GridModel {

	private int _xCount;
	private int _yCount;
	private Zoom _currentZoom;

	public DefaultGridModel(int xCount, int yCount) {
		super();
		_xCount = xCount;
		_yCount = yCount;
		_currentZoom = Zoom.Z100;
	}

	@Override
	public int getLineEndX(int part) {
		return _xCount;
	}

	@Override
	public int getLineEndY(int part) {
		return _yCount;
	}

	@Override
	public int getLineStartX(int part) {
		return 0;
	}

	@Override
	public int getLineStartY(int part) {
		return 0;
	}

	@Override
	public boolean isPartUpDown(int part) {
		return true;
	}

	@Override
	public void setCelValues(Zoom z) {
		_currentZoom = z;
	}

	@Override
	public void setXArray() {
		// Line k sits at kantlijn plus k cell widths; with kantlijn 20, columnWidth 20, a zoom
		// factor of 1 and 3 columns, xArray becomes {20, 40, 60, 80}.
		float w = columnWidth * _currentZoom.getZoomFactor();
		// één lijn meer dan het aantal kolommen
		xArray = new float[_xCount + 1];
		float line = kantlijn;
		int x = 0;
		xArray[x] = line;
		for (x = 1; x <= _xCount; x++) {
			line += w;
			xArray[x] = line;
		}

	}

	@Override
	public void setYArray() {
		float h = rowHeight * _currentZoom.getZoomFactor();
		// één lijn meer dan het aantal rijen
		yArray = new float[_yCount + 1];
		float line = kantlijn;
		int y = 0;
		yArray[y] = line;
		for (y = 1; y <= _yCount; y++) {
			line += h;
			yArray[y] = line;
		}
	}

}
