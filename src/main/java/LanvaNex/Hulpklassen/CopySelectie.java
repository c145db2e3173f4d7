/*
 * Snapshots the cells of a selection from the frame it was made in, so they can be pasted later.
 * The constructor branches on the frame type and the selection part. It fills a boolean grid for
 * points, an int array for colour numbers, or a byte grid for Kaart cells, and keeps the frame's
 * DradenPalet alongside. The getters return these buffers as stored, plus a transposed copy of the
 * boolean grid.
 */
package LanvaNex.Hulpklassen;

import LanvaNex.Basisklassen.Binding;
import LanvaNex.Basisklassen.DradenPalet;
import LanvaNex.Basisklassen.Kaart;
import LanvaNex.Basisklassen.Rapport;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Kaartklassen.KaartFrame;
import LanvaNex.Kaartklassen.RapportFrame;
import LanvaNex.Vensterklassen.BindingFrame;
import LanvaNex.Vensterklassen.InternFrame;

public class CopySelectie extends Selectie {

	private int[] _draadArray;
	private boolean[][] _booleanDArray;
	private byte[][] _byteDArray;
	private DradenPalet _palet;

	public CopySelectie(){
		setSelectieOnbepaald();
	}
	
	public CopySelectie(Selectie selectie, InternFrame frame) {
		super();
		part = selectie.part;
		startX = selectie.startX;
		// The bounds are copied into this object's own fields. This object is what the Binding and
		// Rapport getters receive, while the Kaart branch passes the original selection.
		startY = selectie.startY;
		endX = selectie.endX;
		endY = selectie.endY;
		_palet = frame.getDradenPalet();
		
		if (frame instanceof BindingFrame) {
			Binding binding = ((BindingFrame) frame).getBinding();
			// Placeholders of size one keep both getters non-null when the part matches none of
			// the branches. For example, an unknown part leaves a 1x1 grid holding false and an
			// array holding a single 0.
			_draadArray = new int[1];
			_booleanDArray = new boolean[1][1];
			if (part == Selectie.DOORHALING) { // doorhaling
				_booleanDArray = binding.getDoorhaling().getSchachtNummerDArray(this);
			} else if (part == Selectie.BETRAPPING) { // betrapping
				_booleanDArray = binding.getBetrapping().getTrapNummersSelectie(this);
			} else if (part == Selectie.BETRAPPING2) { // patroonbetrapping
				_booleanDArray = binding.getPatroon().getBetrapping().getTrapNummersSelectie(this);
			} else if (part == Selectie.AANBINDING) { // aanbinding
				_booleanDArray = binding.getAanbinding().getVerbindingSelectie(this);
			} else if (part == Selectie.AANBINDING2) { // patroonaanbinding
				_booleanDArray = binding.getPatroon().getAanbinding().getVerbindingSelectie(this);
			} else if (part == Selectie.BINDING)// bindpunt
				_booleanDArray = binding.getBindPuntenSelectie(this);
			else if (part == Selectie.KETTINGKLEUR) // doorhalingkleur
				_draadArray = binding.getDoorhaling().getKleurNummersSelectie(this);
			else if (part == Selectie.INSLAGKLEUR) // betrappingkleur
				_draadArray = binding.getBetrapping().getKleurNummersSelectie(this);
		} else if (frame instanceof KaartFrame) {
			Kaart kaart = ((KaartFrame) frame).getKaart();
			if (part == Selectie.KAART)
				_byteDArray = kaart.getKaartPuntenSelectie(selectie);
			else if (part == Selectie.KETTING_GROUP) {
				_byteDArray = kaart.getKettingGroupDArray(selectie);
			} else if (part == Selectie.INSLAG_GROUP) {
				_byteDArray = kaart.getInslagGroupDArray(selectie);
			} else
				_byteDArray = new byte[1][1];
		} else if (frame instanceof RapportFrame) {
			Rapport rapport = ((RapportFrame) frame).getSelectedRapport();
			_draadArray = new int[1];
			_booleanDArray = new boolean[1][1];
			// For a Rapport the point grid and the colour numbers come from the selected Rapport,
			// and either warp or weft colour parts read the same method.
			if (Selectie.isRapport(part)) {
				_booleanDArray = rapport.getRapportPuntenSelectie(this);
			} else if (Selectie.isKettingkleur(part) || Selectie.isInslagkleur(part)) {
				_draadArray = rapport.getKleurNummersSelectie(this);
			}
		}
	}
	
	/**
	 * Resets to the undetermined part with 1x1 placeholders. The byte grid and the palette are
	 * left as they were.
	 */
	public void setSelectieOnbepaald(){
		part = Selectie.ONBEPAALD;
		_draadArray = new int[1];
		_booleanDArray = new boolean[1][1];
	}

	public int[] getDraadArray() {
		return _draadArray;
	}

	public boolean[][] getBooleanDArray() {
		return _booleanDArray;
	}

	/**
	 * Swaps rows and columns: a grid of 3 rows of 5 yields 5 rows of 3, with result[i][j] taken
	 * from [j][i]. The width is read from row 0, so the grid needs at least one row.
	 */
	public boolean[][] getBooleanDArrayRotate() {
		boolean[][] dArray = new boolean[_booleanDArray[0].length][_booleanDArray.length];
		for (int i = 0; i < dArray.length; i++) {
			for (int j = 0; j < dArray[0].length; j++) {
				dArray[i][j] = _booleanDArray[j][i];
			}
		}
		return dArray;
	}
	
	public DradenPalet getDradenPalet(){
		return _palet;
	}
	

	public byte[][] getByteDArray() {
		return _byteDArray;
	}
}
