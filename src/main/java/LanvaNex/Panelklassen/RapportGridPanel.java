/*
 * Draws every rapport of the parent frame's structure side by side on one grid and turns
 * single-cell clicks into toggles of its structure. For each rapport, drawRapporten draws its
 * outlines, the colour box with its usage count, the point grid and the ketting and inslag colour
 * strips, all placed through the shared _model. Mouse handlers report the selection in the status
 * bar. A release on exactly one cell records an undo entry, toggles the value and redraws, or
 * drops the undo entry again when nothing changed.
 */
package LanvaNex.Panelklassen;

import LanvaNex.Basisklassen.Draad;
import LanvaNex.Basisklassen.Nummering;
import LanvaNex.Basisklassen.Rapport;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Kaartklassen.RapportFrame;
import LanvaNex.Vensterklassen.HoofdFrame;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

public class RapportGridPanel extends GridPanel
	{
	/**
	 * Supplies the structure, thread palette, colour counts, undo list and status bar; the model
	 * built in the constructor also receives it.
	 */
	private RapportFrame _parent;

	/**
	 * Rapport i is drawn as part RAPPORT + i, raster first so the fills and dots land on top;
	 * drawDraadKleuren gets the bare index because it adds the KETTINGKLEUR and INSLAGKLEUR bases
	 * itself.
	 */
	private void drawRapporten(Graphics2D g2)
		{
		int index = 0;
		for(Rapport rapport : _parent.getStructuur().getRapportList())
			{
			drawRapportRaster(g2, rapport, Selectie.RAPPORT + index);
			drawRapportColor(g2, rapport, Selectie.RAPPORT + index);
			drawRapportPunten(g2, rapport, Selectie.RAPPORT + index);
			drawDraadKleuren(g2, rapport, index);
			index++;
			}
		}

	private void drawRapportRaster(Graphics2D g2, Rapport rapport, int part)
		{
		g2.setColor(_colorLine);

		// The colour box takes one column at the rapport's start and rows 0 to 1.
		int startX = _model.getLineStartX(part);
		Rectangle2D rect = new Rectangle2D.Float(
				_model.getX(startX),
				_model.getY(0),
				_model.columnWidth,
				_model.getY(1) - _model.getY(0));
		g2.draw(rect);

		// Buitenkant
		rect = new Rectangle2D.Float(
				_model.getX(startX),
				_model.getY(4),
				rapport.getAantalKetting() * _model.columnWidth,
				rapport.getAantalInslag() * _model.rowHeight);
		g2.draw(rect);

		// Ketting colour strip, one row high at row 2, as wide as the point grid.
		rect = new Rectangle2D.Float(
				_model.getX(startX),
				_model.getY(2),
				rapport.getAantalKetting() * _model.columnWidth,
				_model.rowHeight);
		g2.draw(rect);

		// The inslag colour column sits one column past the grid, leaving a one-column gap after
		// the last ketting.
		rect = new Rectangle2D.Float(
				_model.getX(startX + rapport.getAantalKetting() + 1),
				_model.getY(4),
				_model.columnWidth,
				rapport.getAantalInslag() * _model.rowHeight);
		g2.draw(rect);

		//Lijnen
		g2.setColor(_colorRaster);
		// Only interior lines are drawn because the outer rectangle already borders the grid, e.g.
		// 3 kettingdraden give lines at k = 1 and 2.
		for(int k = 1; k < rapport.getAantalKetting(); k++)
			{
			Line2D line = new Line2D.Float(
					_model.getX(_model.getLineStartX(part) + k),
					_model.getY(4),
					_model.getX(_model.getLineStartX(part) + k),
					_model.getY(_model.getLineEndY(part)));
			g2.draw(line);
			}
		for(int i = 1; i < rapport.getAantalInslag(); i++)
			{
			Line2D line = new Line2D.Float(
					_model.getX(_model.getLineStartX(part)),
					_model.getY(4 + i),
					_model.getX(_model.getLineEndX(part)),
					_model.getY(4 + i));
			g2.draw(line);
			}
		}

	private void drawRapportColor(Graphics2D g2, Rapport rapport, int part)
		{
		// Inset by one pixel on each side so the black outline drawn earlier stays visible.
		g2.setColor(_parent.getRapportKleur(rapport.getKaartKleur()));
		int startX = _model.getLineStartX(part);
		float left = _model.getX(startX) + 1;
		float top = _model.getY(0) + 1;
		Rectangle2D rect = new Rectangle2D.Float(
				left,
				top,
				_model.columnWidth - 2,
				_model.getY(1) - _model.getY(0) - 2);
		g2.fill(rect);
		// Font size is the mean of cell width and height, e.g. 12 and 16 give 14.
		int size = (int) ((_model.columnWidth + _model.rowHeight) / 2);
		Font font = new Font("Serif", Font.PLAIN, size);
		g2.setFont(font);
		g2.setColor(Color.BLACK);
		// Shows how often the rapport's kaart colour is used, written in the column right of the
		// box with its baseline 3 pixels above row 1.
		String tekst = String.valueOf(_parent.getKleurGebruik()[rapport.getKaartKleur()]);
		left = _model.getX(startX + 1) + 5;
		float bottom = _model.getY(1) - 3;
		g2.drawString(tekst, left, bottom);
		}

	private void drawDraadKleuren(Graphics2D g2, Rapport rapport, int index)
		{
		for(int k = 0; k < rapport.getAantalKetting(); k++)
			{
			drawDraad(g2,
					_model.getLineStartX(Selectie.KETTINGKLEUR + index) + k,
					+2,
					_parent.getDradenPalet().getDraad(rapport.getKettingKleur(k)));
			}
		// Inslag order mirrors drawRapportPunten so each colour stays beside its own row.
		if(HoofdFrame.voorkeur.isUpDown())
			{
			for(int i = 0; i < rapport.getAantalInslag(); i++)
				{
				drawDraad(g2,
						_model.getLineStartX(Selectie.INSLAGKLEUR + index),
						_model.getLineStartY(Selectie.INSLAGKLEUR + index) + i,
						_parent.getDradenPalet().getDraad(rapport.getInslagKleur(i)));
				}
			}
		else
			{
			for(int i = 0; i < rapport.getAantalInslag(); i++)
				{
				drawDraad(g2,
						_model.getLineStartX(Selectie.INSLAGKLEUR + index),
						_model.getLineEndY(Selectie.INSLAGKLEUR + index) - i - 1,
						_parent.getDradenPalet().getDraad(rapport.getInslagKleur(i)));
				}
			}
		}

	private void drawRapportPunten(Graphics2D g2, Rapport rapport, int part)
		{
		// In up-down mode inslag 0 is the top grid row (row 4); otherwise it is the bottom row.
		if(HoofdFrame.voorkeur.isUpDown())
			{
			for(int k = 0; k < rapport.getAantalKetting(); k++)
				{
				for(int i = 0; i < rapport.getAantalInslag(); i++)
					{
					if(rapport.getPunt(k, i))
						{
						drawPunt(g2, _model.getLineStartX(part) + k, 4 + i);
						}
					}
				}
			}
		else
			{
			for(int k = 0; k < rapport.getAantalKetting(); k++)
				{
				for(int i = 0; i < rapport.getAantalInslag(); i++)
					{
					if(rapport.getPunt(k, i))
						{
						drawPunt(g2, _model.getLineStartX(part) + k, _model.getLineEndY(part) - 1 - i);
						}
					}
				}
			}
		}

	private void drawPunt(Graphics2D g2, int x, int y)
		{
		// Only the top and left are inset, so the dot reaches the right and bottom grid lines.
		float breedte = _model.getX(x) + _model.marge;
		float hoogte = _model.getY(y) + _model.marge;
		g2.setColor(_colorPunt);
		Rectangle2D rect = new Rectangle2D.Float(
				breedte,
				hoogte,
				_model.columnWidth - _model.marge,
				_model.rowHeight - _model.marge);
		g2.fill(rect);
		}

	private void drawDraad(Graphics2D g2, int x, int y, Draad draad)
		{
		float breedte = _model.getX(x) + _model.marge;
		float hoogte = _model.getY(y) + _model.marge;
		// A thread with Nummering.NONE gets an N of three lines in the line colour instead of a
		// filled cell.
		if(draad.getNummering() != Nummering.NONE)
			{
			g2.setColor(draad.getKleur());
			Rectangle2D rect = new Rectangle2D.Float(
					breedte,
					hoogte,
					_model.columnWidth - 2 * _model.marge,
					_model.rowHeight - 2 * _model.marge);
			g2.fill(rect);
			}
		else
			{
			int size = (int) ((_model.columnWidth + _model.rowHeight) / 2);
			Font font = new Font("Serif", Font.PLAIN, size);
			g2.setFont(font);
			g2.setColor(_colorLine);
			// Inner margins are an eighth of the cell, e.g. width 16 gives 2.
			float marge1 = _model.columnWidth / 8;
			float marge2 = _model.rowHeight / 8;
			float x1 = breedte + marge1;
			float y1 = hoogte + marge2;
			float x2 = breedte + _model.columnWidth - 2 * marge1;
			float y2 = hoogte + _model.rowHeight - 2 * marge2;
			Line2D line = new Line2D.Float(x1, y2, x1, y1);
			g2.draw(line);
			line = new Line2D.Float(x1, y1, x2, y2);
			g2.draw(line);
			line = new Line2D.Float(x2, y2, x2, y1);
			g2.draw(line);
			}
		}

	public RapportGridPanel(RapportFrame parent)
		{
		super(parent);
		_parent = parent;
		_model = new RapportGridModel(_parent);
		// The selection is built on the same model, so its clamping and hit tests use the line
		// positions that are drawn.
		_selectie = new RapportSelectie(_model);
		}

	protected void drawContent(Graphics2D g2)
		{
		clearPanel(g2);
		drawRapporten(g2);
		}

	/**
	 * Ignores part and updateModel and repaints the whole panel.
	 */
	protected void drawPart(Graphics2D g2, int part, boolean updateModel)
		{
		clearPanel(g2);
		drawRapporten(g2);
		}

	protected void drawRaster(Graphics2D g2)
		{
		}

	protected void mousePressing()
		{
		_parent.setStatusTextRechts(getSelectieStatusText());
		}

	protected void mouseDragging()
		{
		_parent.setStatusTextRechts(getSelectieStatusText());
		}

	public void mouseDoubleClicking()
		{
		}

	protected void mouseReleasing()
		{
		// Only a one-cell release toggles; a drag just leaves a selection.
		if(_selectie.isOneCel()) // Anders sleep
			{
			// The undo entry is recorded before the toggle so it can capture the prior state, and
			// it is removed again when toggleValue reports no change.
			_parent.getUndoList().addUndo(getSelectie());
			if(_parent.getStructuur().toggleValue(getSelectie()))
				{
				draw(null, false);
				}
			else
				{
				_parent.getUndoList().removeLastUndo();
				}
			}
		}

	public int getSelectedRapportIndex()
		{
		// The rapport index is the part modulo 100, whichever part family is selected; addStartCel
		// scans at most 100 rapports.
		return _selectie.part % 100;
		}

	public Rapport getSelectedRapport()
		{
		return _parent.getStructuur().getRapport(getSelectedRapportIndex());
		}

	public void selectCurrentRapport()
		{
		int index = getSelectedRapportIndex();
		_parent.getStructuur().getRapport(index);
		// Selection cells run one above drawing indices: the grid drawn from column lineStartX and
		// row 4 is selected from lineStartX + 1 and row 5.
		_selectie.startX = _model.getLineStartX(Selectie.RAPPORT + index) + 1;
		_selectie.startY = 5;
		_selectie.endX = _model.getLineEndX(Selectie.RAPPORT + index);
		_selectie.endY = _model.getLineEndY(Selectie.RAPPORT + index);
		}
	}
