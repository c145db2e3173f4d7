/*
 * Tracks which cells of a rapport grid are selected and which part they fall in. addStartCel
 * assigns the start click to a rapport's colour box, ketting strip, point grid or inslag column,
 * addEndCel clamps the dragged end into that same part, and getSelectieFromPart converts the
 * result to coordinates relative to the part.
 */
package LanvaNex.Panelklassen;

import LanvaNex.Basisklassen.Selectie;

import java.awt.Point;

public class RapportSelectie extends AbstractSelectie
	{
	public RapportSelectie(GridModel model)
		{
		super(model);
		}

	public int addEndCel(Point p)
		{
		int tempX;
		int tempY;
		// A colour box is one cell, so the end stays on the start.
		if(isRapportkleur(part))
			{
			tempX = startX;
			tempY = startY;
			}
		else if(isRapport(part))
			{
			// Clamped into the grid columns, e.g. start 10 and end 14 keep x within 11 to 14.
			if(p.x > _model.getLineEndX(part))
				{
				tempX = _model.getLineEndX(part);
				}
			else if(p.x <= _model.getLineStartX(part))
				{
				tempX = _model.getLineStartX(part) + 1;
				}
			else
				{
				tempX = p.x;
				}
			if(p.y > _model.getLineEndY(part))
				{
				tempY = _model.getLineEndY(part);
				}
			else if(p.y <= 4)
				{
				tempY = 5;
				}
			else
				{
				tempY = p.y;
				}
			}
		else if(isKettingkleur(part))
			{
			if(p.x > _model.getLineEndX(part))
				{
				tempX = _model.getLineEndX(part);
				}
			else if(p.x <= _model.getLineStartX(part))
				{
				tempX = _model.getLineStartX(part) + 1;
				}
			else
				{
				tempX = p.x;
				}
			tempY = startY;
			}
		else if(isInslagkleur(part))
			{
			if(p.y > _model.getLineEndY(part))
				{
				tempY = _model.getLineEndY(part);
				}
			else if(p.y <= 4)
				{
				tempY = 5;
				}
			else
				{
				tempY = p.y;
				}
			tempX = startX;
			}
		else
			{
			return 0;
			}
		// Returns 0 for an unknown part, 4 when the end did not move and 5 when it moved.
		if(tempX == endX && tempY == endY)
			{
			return 4;
			}
		else
			{
			endX = tempX;
			endY = tempY;
			return 5;
			}
		}

	public boolean addStartCel(Point p)
		{
		// Clicks right of the last column are treated as the last column.
		if(p.x > _model.countX())
			{
			p.x = _model.countX();
			}
		int start = 0;
		int i = 0;
		int relatiefX = 0;
		for(; i < 100; i++)
			{
			// A rapport owns its columns up to lineEndX + 3, covering the gap and inslag column;
			// with lineEndX 14, x up to 17 selects it.
			start = _model.getLineEndX(Selectie.RAPPORT + i) + 3;
			if(start >= p.x)
				{
				part = Selectie.RAPPORT + i;
				relatiefX = p.x - _model.getLineStartX(part);
				break;
				}
			}
		// Column 1, row 1 is the colour box.
		if(p.y == 1 && relatiefX == 1)
			{
			part = Selectie.RAPPORTKLEUR + i;
			}
		else if(relatiefX > 0 && p.x <= _model.getLineEndX(part))
			{
			if(p.y == 3)
				{
				part = Selectie.KETTINGKLEUR + i;
				}
			else if(p.y > 4 && p.y <= _model.getLineEndY(part))
				{
				// Inside the point grid the part stays RAPPORT + i.
				}
			else
				{
				// row 2, row 4 and the rows above a lower rapport lie outside its grid
				part = Selectie.ONBEPAALD;
				return false;
				}
			}
		else if(p.x == _model.getLineEndX(part) + 2 && p.y > 4 && p.y <= _model.getLineEndY(part))
			{
			part = Selectie.INSLAGKLEUR + i;
			}
		else
			{
			part = Selectie.ONBEPAALD;
			return false;
			}
		startX = endX = p.x;
		startY = endY = p.y;
		return true;
		}

	public Selectie getSelectieFromPart()
		{
		// Moves an ordered copy so the part's first cell becomes (0, 0); otherwise moveAndTurn
		// with lineEndY matches the bottom-up drawing.
		Selectie s = clone().order();
		if(isRapport(part) || isInslagkleur(part))
			{
			if(_model.isPartUpDown(part))
				{
				s.move(
						-(_model.getLineStartX(part) + 1),
						-5);
				}
			else
				{
				s.moveAndTurn(
						-(_model.getLineStartX(part) + 1),
						_model.getLineEndY(part));
				}
			}
		else if(isKettingkleur(part))
			{
			s.move(
					-(_model.getLineStartX(part) + 1),
					-3);
			}
		return s;
		}

	public Selectie clone()
		{
		RapportSelectie clone = new RapportSelectie(_model);
		clone.part = part;
		clone.startX = startX;
		clone.startY = startY;
		clone.endX = endX;
		clone.endY = endY;
		return clone;
		}
	}
