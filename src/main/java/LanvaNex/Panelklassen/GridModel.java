/*
 * Keeps the pixel positions of the grid lines at the current zoom and converts mouse pixels to
 * cell indices. Subclasses supply per-part line bounds and fill xArray and yArray.
 * getMousePosition, getX, getY and the width and height getters read those arrays, so setXArray
 * and setYArray (or trim) must run before them.
 */
package LanvaNex.Panelklassen;

import LanvaNex.Basisklassen.Zoom;

import java.awt.Point;

/**
 * Abstracte klasse voor de tekenmogelijkheden rechtstreeks op een grid.
 */
public abstract class GridModel {

	protected float kantlijn = 20;
	protected float marge = 1;

	/**
	 * Field initializers run in order, so both start at the kantlijn value of 20.
	 */
	public float columnWidth = kantlijn;
	public float rowHeight = kantlijn;
	/** Lengte van dmLijst */
	public float dmLength;
	/** PlatteGrid height in pixels */
	public float schachtHeight;
	/** Trapperlijst width in pixels */
	public float trapperWidth;
	/** Ofset van kleur op dopkaart */
	public float schaduwProcent = 0.2f;
	/** Horizontale lijnen op de huidige Zoom */
	protected float[] yArray;
	/** Verticale lijnen op de huidige Zoom */
	protected float[] xArray;

	public GridModel() {
	}

	public abstract void setXArray();

	public abstract void setYArray();

	public abstract int getLineStartX(int part);

	public abstract int getLineEndX(int part);

	public abstract int getLineStartY(int part);

	public abstract int getLineEndY(int part);

	public abstract boolean isPartUpDown(int part);

	public abstract void setCelValues(Zoom z);

	/**
	 * Each index is that of the first line right of or below the pointer, so cells count from 1.
	 * With xArray {20, 40, 60, 80}, muisX 45 gives x 2. A pixel before the first line gives 0, and
	 * one past the last line gives the array length.
	 */
	public Point getMousePosition(int muisX, int muisY) {
		int x = 0;
		for (; x < xArray.length; x++) {
			if (muisX < xArray[x])
				break;
		}
		int y = 0;
		for (; y < yArray.length; y++) {
			if (muisY < yArray[y])
				break;
		}
		return new Point(x, y);
	}

	public float getX(int index) {
		return xArray[index];
	}

	public float getY(int index) {
		return yArray[index];
	}

	public int countX() {
		if (xArray == null)
			return 0;
		return xArray.length - 1;
	}

	public int countY() {
		if (yArray == null)
			return 0;
		return yArray.length - 1;
	}

	public float getGridWidth() {
		// Adds one kantlijn of margin after the last vertical line.
		return xArray[countX()] + kantlijn;
	}

	public float getGridHeight() {
		return yArray[countY()] + kantlijn;
	}

	/**
	 * Resizes each array to max plus 1 entries and keeps the positions up to that index. New
	 * slots, or a null array, are filled with 0.
	 */
	public void trim(int maxX, int maxY) {
		// trim xArray
		if (xArray == null) {
			xArray = new float[maxX + 1];
		} else if (maxX != countX()) {
			float[] temp = new float[maxX + 1];
			for (int i = 0; i < xArray.length; i++) {
				if (i <= maxX)
					temp[i] = xArray[i];
			}
			xArray = temp;
		}
		// trim yArray
		if (yArray == null) {
			yArray = new float[maxY + 1];
		} else if (maxY != countY()) {
			float[] temp = new float[maxY + 1];
			for (int i = 0; i < yArray.length; i++) {
				if (i <= maxY)
					temp[i] = yArray[i];
			}
			yArray = temp;
			return;
		}
	}

}
