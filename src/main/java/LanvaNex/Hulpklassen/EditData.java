/*
 * A plain record for one undo or redo step: an edit kind plus whichever payload that kind needs.
 * The payload may be a selection, a point grid, a byte grid, int or string arrays, or up to two
 * objects. Each constructor sets only its own fields and leaves the rest null, so a reader must go
 * by edit to know which fields hold data.
 */
package LanvaNex.Hulpklassen;

import LanvaNex.Basisklassen.Selectie;

public class EditData {
	public Edit edit;
	public Selectie selectie;
	public int[] intArray;
	public String[] stringArray;
	public Object object1;
	public Object object2;
	public boolean[][] puntenDArray;
	public byte[][] kleurDArray;

	public EditData(Edit edit, boolean[][] puntenDArray) {
		this.edit = edit;
		this.puntenDArray = puntenDArray;
	}

	public EditData(Edit edit, int[] intArray) {
		this.edit = edit;
		this.intArray = intArray;
	}

	public EditData(Edit edit, Selectie selectie) {
		this.edit = edit;
		this.selectie = selectie;
	}

	public EditData(Edit edit, Selectie selectie, byte[][] kleurDArray) {
		this.edit = edit;
		this.selectie = selectie;
		this.kleurDArray = kleurDArray;
	}

	public EditData(Edit edit, Selectie selectie, boolean[][] puntenDArray) {
		this.edit = edit;
		this.selectie = selectie;
		this.puntenDArray = puntenDArray;
	}

	public EditData(Edit edit, Selectie selectie, boolean[][] puntenDArray, Object object1) {
		this.edit = edit;
		this.selectie = selectie;
		this.puntenDArray = puntenDArray;
		this.object1 = object1;
	}

	public EditData(Edit edit, Selectie selectie, int[] intArray) {
		this.edit = edit;
		this.selectie = selectie;
		this.intArray = intArray;
	}

	public EditData(Edit edit, Selectie selectie, int[] intArray, String[] stringArray) {
		this.edit = edit;
		this.selectie = selectie;
		this.intArray = intArray;
		this.stringArray = stringArray;
	}

	public EditData(Edit edit, int[] intArray, boolean[][] puntenDArray) {
		this.edit = edit;
		this.intArray = intArray;
		this.puntenDArray = puntenDArray;
	}

	public EditData(Object object1, Edit edit, boolean[][] puntenDArray) {
		this.edit = edit;
		this.object1 = object1;
		this.puntenDArray = puntenDArray;
	}


	/**
	 * KaartUndoList puts a Kaart clone in object1 for KAART and a palette clone in object2 for
	 * DRADENPALET. For DRAADKLEUR it reads object1 as the Draad and object2 as its new Color.
	 */
	public EditData(Object object1, Object object2, Edit edit) {
		this.edit = edit;
		this.object1 = object1;
		this.object2 = object2;
	}

	/**
	 * No constructor rejects a null edit, and in that case this call throws NullPointerException.
	 */
	public String toString() {
		return edit.toString();
	}

}
