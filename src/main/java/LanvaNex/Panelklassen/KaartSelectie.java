/*
 * Keeps a rectangular cell selection inside one part of the card grid, taking every part's bounds
 * from the GridModel. addStartCel picks the part under the pressed cell, addEndCel clamps each
 * drag point to that part's cells, and getSelectieFromPart shifts the result to coordinates
 * counted from the part's first cell. trimSelectie resizes a target selection to a source's size,
 * swapping axes between the vertical inslag group and the other parts.
 */
package LanvaNex.Panelklassen;

import LanvaNex.Basisklassen.Selectie;

import java.awt.Point;

/**
 * Deze klasse omvat gegevens die betrekking hebben op de selectie in <code>KaartFrame</code>.
 * Delen: 30 = kaart, 33 = betrapping.
 */

public class KaartSelectie extends AbstractSelectie {
	
	public KaartSelectie(GridModel model) {
		super(model); 
	}
	
	@Override
	public int addEndCel(Point point) {
		
		// Only the part chosen in addStartCel is used; the loop just finds its bounds, and an
		// unknown part leaves the selection unchanged.
		for(int p : Selectie.getKaartParts()) {
			if(this.part != p) continue; 
			
			int tempX;
			// Cells of a part run from lineStart+1 to lineEnd, e.g. with 10 koord in the card an x
			// of 0 becomes 1 and 15 becomes 10.
			if(point.x < _model.getLineStartX(p) + 1) tempX = _model.getLineStartX(p) + 1;
			else if(point.x > _model.getLineEndX(p)) tempX = _model.getLineEndX(p);
			else tempX = point.x;
			
			int tempY;
			if(point.y < _model.getLineStartY(p) + 1) tempY = _model.getLineStartY(p) + 1;
			else if(point.y >  _model.getLineEndY(p)) tempY = _model.getLineEndY(p);
			else tempY = point.y;
			
			// 4: eindcel ongewijzigd, 5: eindcel gewijzigd
			if(tempX == this.endX && tempY == this.endY) return 4;
			else {
				this.endX = tempX;
				this.endY = tempY;
				return 5;
			}
		}
		
		return 4;
	}

	@Override
	public boolean addStartCel(Point point) {
		
		for(int p : Selectie.getKaartParts()) {
			// Tests the point against each part's cell range in order and takes the first match; a
			// point outside all parts clears the part to 0.
			if(point.x > _model.getLineStartX(p) && point.x <= _model.getLineEndX(p) && point.y > _model.getLineStartY(p) && point.y <= _model.getLineEndY(p)) {
				this.part = p;
				this.startX = point.x;
				this.endX = point.x;
				this.startY = point.y;
				this.endY = point.y;
				return true;
			}
		}
		
		this.part = 0;
		return false;
	}

	@Override
	public Selectie getSelectieFromPart() {
		
		Selectie s = this.clone().order();
		
		for(int p : Selectie.getKaartParts()) {
			if(this.part != p) continue;
			// Up-down parts get zero-based coordinates, e.g. in the inslag group with 10 koord
			// cell 12 minus (11+1) gives 0; otherwise the end line goes to moveAndTurn instead of
			// a y offset.
			if(_model.isPartUpDown(p)) return s.move(-(_model.getLineStartX(p) +1), -(_model.getLineStartY(p) + 1));
			else return s.moveAndTurn(-(_model.getLineStartX(p) + 1), _model.getLineEndY(p));
		}
		
		return s;
	}
	
	@Override
	public boolean isDefaultPart(int part) {
		if(part == Selectie.KAART) return true;
		return false;
	}

	@Override
	public void trimSelectie(Selectie bronSelectie) {
		
		// Minus one because the end cell is start plus size minus one.
		int width = bronSelectie.getWidth() - 1;
		int height = bronSelectie.getHeight() - 1;
		
		// Exactly one side being the inslag group swaps width and height, e.g. a 3x1 ketting run
		// pasted into the inslag group becomes 1x3.
		if(bronSelectie.part != Selectie.INSLAG_GROUP && this.part == Selectie.INSLAG_GROUP) {
			int temp = width;
			width = height;
			height = temp;
		} else if(bronSelectie.part == Selectie.INSLAG_GROUP && this.part != Selectie.INSLAG_GROUP) {
			int temp = width;
			width = height;
			height = temp;
		}
		
		if(_model.isPartUpDown(this.part)) this.addEndCel(new Point(this.startX + width, this.startY + height));
		else {
			// With the preference off the selection is anchored at its end row and grows upwards.
			this.startY = endY;
			this.addEndCel(new Point(this.startX + width, this.startY - height));
		}
	}

	@Override
	public Selectie clone() {
		
		Selectie clone = new KaartSelectie(_model);
		clone.part = this.part;
		clone.startX = this.startX;
		clone.startY = this.startY;
		clone.endX = this.endX;
		clone.endY = this.endY;
		
		return clone;
	}
}
