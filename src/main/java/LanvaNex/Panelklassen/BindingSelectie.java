package LanvaNex.Panelklassen;

import LanvaNex.Basisklassen.Binding;
import LanvaNex.Basisklassen.Selectie;

import java.awt.Point;

/**
 * Selection that only lives inside the binding parts listed by getBindingParts(). A cell x belongs
 * to part p when lineStartX(p) < x <= lineEndX(p), and the same holds for y.
 */
public class BindingSelectie extends AbstractSelectie {

	public BindingSelectie(GridModel model) {
		super(model);
	}

	@Override
	public int addEndCel(Point muispositie) {
		// Clamps the mouse cell into the part where the selection started. Returns 4 when the end
		// cell is unchanged, 5 when it moved, and 0 when part is not a binding part. GridPanel
		// only redraws on 5.
		for (int p : getBindingParts()) {
			if (part == p) {
				/* Bepaal de X-coordinaat */
				int tempX;
				// The first cell of a part is lineStartX + 1. With lineStartX 5 and lineEndX 12, a
				// mouse x of 3 gives 6 and a mouse x of 15 gives 12.
				if (muispositie.x < _model.getLineStartX(p) + 1)
					tempX = _model.getLineStartX(p) + 1;
				else if (muispositie.x > _model.getLineEndX(p))
					tempX = _model.getLineEndX(p);
				else
					tempX = muispositie.x;
				/* Bepaal de Y-coordinaat */
				int tempY;
				if (muispositie.y < _model.getLineStartY(p) + 1)
					tempY = _model.getLineStartY(p) + 1;
				else if (muispositie.y > _model.getLineEndY(p))
					tempY = _model.getLineEndY(p);
				else
					tempY = muispositie.y;
				/* Niets veranderd indien X/Y gelijk zijn aan vorige waarden */
				if ((tempX == this.endX) && (tempY == this.endY))
					return 4; // Selectie ongewijzigd
				this.endX = tempX;
				this.endY = tempY;
				return 5; // Selectie gewijzigd; klaar voor hertekening
			}
		}
		return 0; // Selectie hoort bij geen enkel deel
	}

	@Override
	public boolean addStartCel(Point muispositie) {
		for (int p : getBindingParts()) {
			// The lower bound is exclusive: the cell on lineStartX itself belongs to no part.
			if ((muispositie.x > _model.getLineStartX(p)) && (muispositie.x <= _model.getLineEndX(p))
					&& (muispositie.y > _model.getLineStartY(p)) && (muispositie.y <= _model.getLineEndY(p))) {
				part = p;
				// Start and end coincide, so a click without a drag selects one cell.
				this.startX = this.endX = muispositie.x;
				this.startY = this.endY = muispositie.y;
				return true;
			}
		}
		// Part 0 marks "no selection". GridPanel skips drawing and releasing for it.
		this.part = Selectie.ONBEPAALD;
		return false;
	}

	@Override
	public Selectie getSelectieFromPart() {
		// Turns grid cells into part-relative cells. In top-down parts the first cell becomes 0:
		// lineStartX 5 maps x 6 to 0. Other parts are passed to moveAndTurn with lineEndY as the
		// reference.
		Selectie s = this.clone();
		for (int p : getBindingParts()) {
			if (part == p) {
				if (_model.isPartUpDown(p))
					return s.move(-(_model.getLineStartX(p) + 1), -(_model.getLineStartY(p) + 1));
				else
					return s.moveAndTurn(-(_model.getLineStartX(p) + 1), _model.getLineEndY(p));
			}
		}
		// For a part outside the binding parts, the copy keeps its grid coordinates.
		return s;

	}

	@Override
	public boolean isDefaultPart(int part) {
		// GridPanel erases the previous selection of the default part by copying from the image
		// without selection, instead of redrawing the part.
		if (part == Selectie.BINDING) {
			return true;
		}
		return false;
	}
	
	@Override
	public void setSelectieOnOriginOfPart(){
		// set X
		if (part == Selectie.BINDING || part == Selectie.DOORHALING) {
			// Parts 10 and 12 anchor X at the part's first column: with lineStartX 5 and width 3,
			// x runs 6..8.
			endX = _model.getLineStartX(part) + getWidth();
			startX = (_model.getLineStartX(part) + 1);
		}
		// set Y
		if (part == Selectie.BINDING || part == Selectie.BETRAPPING) {
			if (_model.isPartUpDown(part)) {
				endY = _model.getLineStartY(part) + getHeight();
				startY = (_model.getLineStartY(part) + 1);
			} else {
				// Parts that are not top-down are anchored at the bottom line. With lineEndY 20
				// and height 3, startY is 20 and endY is 18, so start lies below end.
				endY = _model.getLineEndY(part) - getHeight() + 1;
				startY = (_model.getLineEndY(part));
			}
		}
		
	}

	public Selectie getSelectieBetrapping(Binding binding) {
		// Fallback when the selection is not on part 13: built from the binding's trapper and
		// inslag counts, with 13 as the third argument.
		Selectie selectie = new Selectie(binding.getAantalTrappers(), binding.getAantalInslag(), 13);
		if (part == Selectie.BETRAPPING){
			selectie = getSelectieFromPart();
			if (_model.isPartUpDown(Selectie.BETRAPPING)){
				selectie.moveAndTurn(-(_model.getLineStartX(Selectie.BETRAPPING) + 1), _model.getLineEndY(Selectie.BETRAPPING));
			}
		}
		return selectie;
	}

	public boolean moveSelection(int plusX, int plusY, int maxX, int maxY, GridModel model) {
		// Controleer of de selectie binnen de breedte/hoogte ligt
		if ((startX + plusX < 0) || (startX + plusX > maxX) || (startY + plusY < 0) || (startY + plusY > maxY))
			return false;
		// Controleer of de verschuiving binnen een deel valt
		for (int i = 0; i < 5; i++) {
			// On success, addStartCel collapses the selection to this single cell.
			if (addStartCel(new java.awt.Point(startX + plusX, startY + plusY)))
				return true; // alles ok; plaats is gevonden
			// hopsgewijs verplaatsen
			if (plusX != 0)
				plusX = plusX * 2;
			else if (plusY != 0)
				plusY = plusY * 2;
		}
		// no try lay inside a part: addStartCel has reset the part to 0
		return false;
	}

	@Override
	public void trimSelectie(Selectie bronSelectie) {
		// Bepaal de waarden voor de eindcellen
		int width = bronSelectie.getWidth() - 1;
		int height = bronSelectie.getHeight() - 1;
		// Controleer of de selectie omgedraait moet worden
		if (hasToTurn(bronSelectie)) {
			int temp = width;
			width = height;
			height = temp;
		}
		if (_model.isPartUpDown(part))
			this.addEndCel(new Point(startX + width, startY + height));
		else {
			// In parts that are not top-down the selection grows upward from the bottom anchor, so
			// it restarts at endY and its end lies height rows above.
			startY = endY;
			this.addEndCel(new Point(this.startX + width, this.startY - height));
		}

	}

	private boolean hasToTurn(Selectie bron) {
		// If dwaldoorpen omdraaien naar bind pen
		if ((bron.part == Selectie.DOORHALING) && (!isDoorhalingAanbinding()))
			return true;
		// If bind pen omdraaien naar dwaldoorpen
		if ((!bron.isDoorhalingAanbinding()) && (this.part == Selectie.DOORHALING))
			return true;
		// Anders niet omdraaien
		return false;
	}
	
	public void turnIfNeeded(Selectie bron) {
		hasToTurn(bron);
	}
	
	@Override
	public Selectie clone() {
		// Copies only the part and the two corner cells.
		Selectie clone = new BindingSelectie(_model);
		clone.part = this.part;
		clone.startX = this.startX;
		clone.startY = this.startY;
		clone.endX = this.endX;
		clone.endY = this.endY;
		return clone;
		
	}

}
