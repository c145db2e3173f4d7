/*
 * Base for grid selections that lie inside one part of a GridModel: it uses the inherited part,
 * startX/endX and startY/endY and turns the part's line bounds from the model into cell ranges.
 * The model's line start is the boundary before the first cell, hence the +1 on each start, while
 * its line end is the last cell. In parts that are not up-down the y range is reversed, with
 * startY on the part's line end and endY smaller. Subclasses decide through addStartCel and
 * addEndCel which cells are accepted.
 */
package LanvaNex.Panelklassen;

import LanvaNex.Basisklassen.Selectie;

import java.awt.Point;

public abstract class AbstractSelectie extends Selectie
{
	protected GridModel _model;
	 
	public AbstractSelectie(GridModel model) {
		super();
		_model = model;
	};
	 
	abstract public boolean addStartCel(Point cel);

	abstract public int 	addEndCel(Point cel);
	
	abstract public Selectie getSelectieFromPart();	
	
	
	/**
	 * Returns false for every part here; subclasses may override it.
	 */
	public boolean isDefaultPart(int part)
	{
		return false;
	}
	
	/**
	 * Example: a part whose lines run from 10 to 14 gives the cells 11 to 14.
	 */
	public void setSelectieAllOfPart()
	{
		if (part != Selectie.ONBEPAALD)
		{
			startX = _model.getLineStartX(part) + 1;
			endX   = _model.getLineEndX(part);
			startY = _model.getLineStartY(part) + 1;
			endY   = _model.getLineEndY(part);
		}
	}
	
	/**
	 * Keeps the current width and height and moves the selection onto the part's first cell; e.g.
	 * not up-down, with line end 20 and height 3, gives startY 20 and endY 18.
	 */
	public void setSelectieOnOriginOfPart()
	{
		if (part != Selectie.ONBEPAALD)
		{
			endX   = _model.getLineStartX(part) + getWidth();
			startX = _model.getLineStartX(part) + 1;
			if (_model.isPartUpDown(part))
			{	endY   = _model.getLineStartY(part) + getHeight();
				startY = _model.getLineStartY(part) + 1;}
			else
			{	endY   = _model.getLineEndY(part) - getHeight() + 1;
				startY = _model.getLineEndY(part);}
		}
	}
	
	public void setSelectieOnOrigin()
	{
		if (part != Selectie.ONBEPAALD)
		{
			endX   = _model.getLineStartX(part) + getWidth();
			startX = _model.getLineStartX(part) + 1;
			if (_model.isPartUpDown(part))
			{	
				endY   = _model.getLineStartY(part) + getHeight();
				startY = _model.getLineStartY(part) + 1;
			}
			else
			{	
				endY   = _model.getLineEndY(part) - getHeight() + 1;
				startY = _model.getLineEndY(part);
			}
		}
	}
	
	 /**
	  * addStartCel is tried up to five times, doubling the X step (or the Y step when X is zero)
	  * after each refusal, e.g. 1, 2, 4, 8, 16; true is returned once the first target is in
	  * range, whatever addStartCel answered.
	  */
	 public boolean moveSelection(int plusX, int plusY)
	 {
		if (startX + plusX >= 0 && startX + plusX <= _model.countX())
		{
			if (startY + plusY >= 0 && startY + plusY <= _model.countY())
			{
				for (int p = 0; p < 5; p++)
				{
					if (addStartCel(new Point(startX + plusX, startY + plusY)))
						break;
					if (plusX != 0)
						plusX *= 2;
					else
						if (plusY != 0)
							plusY *= 2;
				}
				return true;
			}
			return false;
		}
		return false;
	 }
	 
 	/* Past de eindcel aan zodat de selectie even groot wordt als de bron-selectie.
 	 */
 	 public void trimSelectie(Selectie bronSelectie)
 	 {
 		 // The end is placed width-1 and height-1 cells from the start, so a 3 by 2 source gives
 		 // an end at startX+2 and startY+1, or startY-1 when the part is not up-down.
 		 this.order();
 		 int width = bronSelectie.getWidth() - 1;
		 int height = bronSelectie.getHeight() - 1;
		 if (_model.isPartUpDown(part))
			addEndCel(new Point(startX + width, startY + height));
		 else
		 {	// bovenop begin
			 startY = endY;
			 addEndCel(new Point(startX + width, startY - height));
		 }
	 }

	 /*
	  * Verschuif de grenzen van de selectie; bij een omgekeerde part worden de y-waarden gespiegeld.
	  */
	 public void trim(int startXplus, int startYplus, int endXplus, int endYplus)
	 {
		 startX += startXplus;
		 endX += endXplus;
		 if (_model.isPartUpDown(part))
		 {
			 startY += startYplus;
			 endY += endYplus;
		 }
		 else
		 {
			// Example, not up-down: trim(0, 1, 0, 2) lowers startY by 2 and endY by 1.
			startY -= endYplus;
			endY -= startYplus;
		 }
	 }
	 
	 /*
	 * Trim als selectie uit de part lijn valt of er vlak naast begint.
	 */
	 public void trimToPart()
	 {
		if (startX <= _model.getLineStartX(part))
			startX = _model.getLineStartX(part) + 1;
		if (startY <= _model.getLineStartY(part))
			startY = _model.getLineStartY(part) + 1;
		if (endX > _model.getLineEndX(part))
			endX = _model.getLineEndX(part);
		if (endY > _model.getLineEndY(part))
			endY = _model.getLineEndY(part);
	 }
}
