/*
 * Paints the card grid of a KaartFrame and lets the user type group labels into it. drawRaster
 * draws the cell lines and, when the frame shows group bars, the ketting group band below the card
 * and the inslag group column beside it. drawContent fills each cell with its thread colour,
 * flipping rows when the up-down preference is off. Mouse hooks reset the typing state and take
 * keyboard focus for group selections, so keyTyped can write the typed characters into the
 * selected group cells, recording an undo step first.
 */
package LanvaNex.Panelklassen;

import LanvaNex.Basisklassen.Draad;
import LanvaNex.Basisklassen.Kaart;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Kaartklassen.KaartFrame;
import LanvaNex.Vensterklassen.HoofdFrame;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * Deze klasse verzorgt het grid van <code>KaartFrame</code>.
 * Delen: 30 = kaart, 32 = doorhaling, 33 = betrapping.
 */

public class KaartGridPanel extends GridPanel implements KeyListener {
	
	private KaartFrame _parent;
	private Kaart _kaart;
	/**
	 * True once a character has been typed into the current group selection, so further characters
	 * on a single cell are appended instead of replacing the text.
	 */
	private boolean _groupFocus;
	/**
	 * Offset of the next cell to fill when typing into a group selection wider or taller than one
	 * cell.
	 */
	private int _groupNumberCell;
	
	public KaartGridPanel(KaartFrame parent) {
		super(parent);
		_parent = parent;
		_kaart = parent.getKaart();
		// The model and the selection share this card; setKaart keeps the model in step when the
		// card is replaced.
		_model = new KaartGridModel(_kaart);
		_selectie = new KaartSelectie(_model);
		addKeyListener(this);
	}
	
	public void setKaart(Kaart kaart) {
		_kaart = kaart;
		((KaartGridModel)_model).setKaart(kaart);
	}
	
	@Override
	protected void drawRaster(Graphics2D g2) {
		
		g2.setColor(_colorRaster);
		
		// Horizontal lines run from kantlijn to the right edge of the last koord column, one per
		// row boundary, including the top and bottom lines.
		float breedte = _model.getX(_kaart.getAantalKoord());
		for(int r = 0; r <= _kaart.getAantalSlag(); r++) {
			float hoogte = _model.getY(r);
			Line2D lijn = new Line2D.Float(_model.kantlijn, hoogte, breedte, hoogte);
			g2.draw(lijn);
		}
		float hoogte = _model.getY(_kaart.getAantalSlag());
		for(int k = 0; k <= _kaart.getAantalKoord(); k++) {
			breedte = _model.getX(k);
			Line2D lijn = new Line2D.Float(breedte, _model.kantlijn, breedte, hoogte);
			g2.draw(lijn);
		}
		
		if(_parent.isCardGroupBarsVisible()) {
			drawDoorhalingGroup(g2);
			drawBetrappingGroup(g2);
		}
	}
	
	private void drawDoorhalingGroup(Graphics2D g2) {
		
		g2.setColor(Color.WHITE);
		// Whites out the band first, so earlier labels do not show through when the part alone is
		// redrawn through drawPart.
		Rectangle2D gom = new Rectangle2D.Float(0, _model.getY(_model.getLineStartY(Selectie.KETTING_GROUP)) - 2, _model.getX(_model.getLineEndX(Selectie.KETTING_GROUP)) + 2, (_model.getY(_model.getLineEndY(Selectie.KETTING_GROUP)) - _model.getY(_model.getLineEndY(Selectie.KAART))));
		g2.fill(gom);
		
		g2.setColor(_colorRaster);
		int x = _model.countX();
		int y = _model.countY();
		// The band is framed by the lines at countY()-1 and countY(), and every koord boundary
		// gets a vertical divider across it.
		Line2D lijn = new Line2D.Float(_model.kantlijn, _model.getY(y - 1), _model.getX(x - 2), _model.getY(y - 1));
		g2.draw(lijn);
		lijn = new Line2D.Float(_model.kantlijn, _model.getY(y), _model.getX(x - 2), _model.getY(y));
		g2.draw(lijn);
		for(int k = 0; k <= _kaart.getAantalKoord(); k++) {
			lijn = new Line2D.Float(_model.getX(k), _model.getY(y - 1), _model.getX(k), _model.getY(y));
			g2.draw(lijn);
		}
		
		// Font size is two thirds of the band height, e.g. a group height of 12 gives 8.
		int size = (int)(((KaartGridModel)_model).getGroupHeight() / 3 * 2);
		g2.setFont(new Font(g2.getFont().getName(), g2.getFont().getStyle(), size));
		
		float vMarge = ((KaartGridModel)_model).getGroupHeight() / 4;
		float hoogte =  _model.getY(_model.countY() - 1) + _model.marge;
		
		for(int k = 0; k < _kaart.getAantalKoord(); k++) {
			
			String number = _kaart.getKettingGroupText(k);
			// Spreads the free width over the text length plus two, e.g. column 20, font 8 and
			// text "12" give (20-8)/4 = 3 pixels of left margin.
			float hMarge = (_model.columnWidth - size) / (number.length() + 2);
			
			float breedte = _model.getX(k) + _model.marge;
			Rectangle2D rect = new Rectangle2D.Float(breedte, hoogte, _model.getX(k + 1) - breedte - _model.marge, _model.getY(_model.countY()) - hoogte - _model.marge);
			g2.setColor(_kaart.getKettingGroupColor(k));
			g2.fill(rect);
			
			g2.setColor(Color.BLACK);
			g2.drawString(_kaart.getKettingGroupText(k), breedte + hMarge, _model.getY(_model.countY()) - vMarge);	
			
		}
	}
	
	private void drawBetrappingGroup(Graphics2D g2) {
		
		g2.setColor(Color.WHITE);
		// Erases the inslag group column from the gap line down to its last row, mirroring the
		// ketting band.
		Rectangle2D gom = new Rectangle2D.Float(_model.getX(_model.getLineStartX(Selectie.INSLAG_GROUP)) - 2, 0, (_model.getX(_model.getLineEndX(Selectie.INSLAG_GROUP)) - _model.getX(_model.getLineEndX(Selectie.KAART))), _model.getY(_model.getLineEndY(Selectie.INSLAG_GROUP)) + 2);
		g2.fill(gom);
		
		g2.setColor(_colorRaster);
		int x = _model.countX();
		int y = _model.countY();
		Line2D lijn = new Line2D.Float(_model.getX(x - 1), _model.kantlijn, _model.getX(x - 1), _model.getY(y - 2));
		g2.draw(lijn);
		lijn = new Line2D.Float(_model.getX(x), _model.kantlijn, _model.getX(x), _model.getY(y - 2));
		g2.draw(lijn);
		for(int s = 0; s <= _kaart.getAantalSlag(); s++) {
			lijn = new Line2D.Float(_model.getX(x - 1), _model.getY(s), _model.getX(x), _model.getY(s));
			g2.draw(lijn);
		}
		
		int size = (int)(_model.rowHeight / 3 * 2);
		g2.setFont(new Font(g2.getFont().getName(), g2.getFont().getStyle(), size));
		
		float vMarge = _model.rowHeight / 4;
		float breedte = _model.getX(_model.countX() - 1) + _model.marge;
		
		// Font and vertical margin here come from rowHeight, since each label sits in one row.
		for(int s = 0; s < _kaart.getAantalSlag(); s++) {
			
			int index = s;
			// With the preference off, rows are drawn bottom-up: with 5 slag, screen row 0 shows
			// group 4.
			if(!HoofdFrame.voorkeur.isUpDown()) index = _kaart.getAantalSlag() - 1 - s;
			
			String number = _kaart.getInslagGroupText(index);
			float hMarge = (((KaartGridModel)_model).getGroupWidth() - size) / (number.length() + 2);

			float hoogte = _model.getY(s) + _model.marge;
			Rectangle2D rect = new Rectangle2D.Float(breedte, hoogte, _model.getX(_model.countX()) - breedte - _model.marge, _model.getY(s + 1) - hoogte - _model.marge);
			g2.setColor(_kaart.getInslagGroupColor(index));
			g2.fill(rect);
			
			g2.setColor(Color.BLACK);
			g2.drawString(number, breedte + hMarge, _model.getY(s + 1) - vMarge);			
		}
	}
	
	@Override
	protected void drawContent(Graphics2D g2) {
		
		for(int k = 0; k < _kaart.getAantalKoord(); k++) {
			
			// Cells are inset by marge on every side so the raster lines stay visible.
			float breedte = _model.getX(k) + _model.marge;
			
			for(int s = 0; s < _kaart.getAantalSlag(); s++) {
				
				float hoogte = _model.getY(s) + _model.marge;
				Draad draad = _kaart.getDraadPunt(k, s);
				// The same vertical flip as the inslag group column, so card cells and their group
				// labels stay aligned.
				if(!HoofdFrame.voorkeur.isUpDown()) draad = _kaart.getDraadPunt(k, _kaart.getAantalSlag() - 1 - s);
				
				g2.setColor(draad.getKleur());
				Rectangle2D rect = new Rectangle2D.Float(breedte, hoogte, _model.getX(k + 1) - breedte - _model.marge, _model.getY(s + 1) - hoogte - _model.marge);
				g2.fill(rect);
				
				if(draad.getMengkleur() != null) {
					
					g2.setColor(draad.getMengkleur());
					
					// A mixed colour is drawn as a stripe over the middle third of the cell.
					float hoogteStreep = ((_model.getY(s + 1) - hoogte - _model.marge) / 3);
					rect = new Rectangle2D.Float(breedte, hoogte + hoogteStreep, _model.getX(k + 1) - breedte - _model.marge, hoogteStreep);
					g2.fill(rect);
				}
			}
		}
	}
	
	@Override
	protected void drawPart(Graphics2D g2, int part, boolean updateModel) {
		// Only the two group parts can be repainted on their own; any other part leaves the panel
		// untouched.
		if(part == Selectie.KETTING_GROUP) drawDoorhalingGroup(g2);
		else if(part == Selectie.INSLAG_GROUP) drawBetrappingGroup(g2);
	}

	@Override
	public void mouseDoubleClicking() {}
	
	@Override
	protected void mouseDragging() {
		_parent.setStatusTextRechts(getSelectieStatusText());
	}

	@Override
	protected void mousePressing() {
		// A new press starts a fresh typing session: the next key replaces the text and fills the
		// first cell of the selection.
		_groupFocus = false;
		_groupNumberCell = 0;
		_parent.setStatusTextRechts(getSelectieStatusText());	
	}

	@Override
	protected void mouseReleasing() {
		// Focus is only taken for group selections, because keyTyped writes group labels only
		// there.
		if(_selectie.part == Selectie.KETTING_GROUP || _selectie.part == Selectie.INSLAG_GROUP) this.requestFocusInWindow();
	}

	@Override
	public void keyPressed(KeyEvent e) {}
	@Override
	public void keyReleased(KeyEvent e) {}
	
	@Override
	public void keyTyped(KeyEvent e) {
		
		if(e.isControlDown() || e.isAltDown() || e.isMetaDown()) {
			System.out.println("KaartGridPanel.keyTyped(): control...");
			return;
		}
		
		if(e.getKeyChar() == KeyEvent.VK_ESCAPE) {
			_parent.getEscapeMenu().doClick();
		}
		else if((byte)e.getKeyChar() == 127) {
			// Character code 127 (ASCII delete) deletes the selection; the undo step is stored
			// before the card changes, and the panel is only redrawn when deleteSelectie reports a
			// change.
			_parent.getUndoList().addUndo(getSelectie());
			if(_kaart.deleteSelectie(getSelectie())) draw(null, false, true);
		}
		else if(_selectie.part == Selectie.KETTING_GROUP) {
			
			_parent.getUndoList().addUndo(getSelectie());
			
			String number = String.valueOf(e.getKeyChar());
			int index = getSelectie().startX;
			
			// In a wider selection each typed character fills the next cell: with width 3, typing
			// 5, 6, 7 sets three cells and a fourth key is ignored, though an undo step is still
			// added.
			if(getSelectie().getWidth() > 1) {
				if(_groupNumberCell < getSelectie().getWidth()) {
					index += _groupNumberCell;
					_kaart.setKettingGroupNumber(index, number);
					_groupNumberCell++;
				}
			}
			else {
				// On a single cell the first key replaces the text and later keys append, so
				// typing 1 then 2 gives "12".
				if(_groupFocus) _kaart.setKettingGroupNumber(index, _kaart.getKettingGroupText(index) + number);
				else _kaart.setKettingGroupNumber(index, number);
			}
			_groupFocus = true;
			
			draw(null, false);
			requestFocusInWindow();
		}
		else if(_selectie.part == Selectie.INSLAG_GROUP) {
			
			_parent.getUndoList().addUndo(getSelectie());
			
			String number = String.valueOf(e.getKeyChar());
			
			// Same scheme as the ketting group, but cells advance downwards from startY along the
			// selection height.
			int index = getSelectie().startY;
			if(getSelectie().getHeight() > 1) {
				if(_groupNumberCell < getSelectie().getHeight()) {
					index += _groupNumberCell;
					_kaart.setInslagGroupNumber(index, number);
					_groupNumberCell++;
				}
			}
			else {
				if(_groupFocus) _kaart.setInslagGroupNumber(index, _kaart.getInslagGroupText(index) + number);
				else _kaart.setInslagGroupNumber(index, number);
			}
			
			draw(null, false);
			_groupFocus = true;
			requestFocusInWindow();
		}
		
	}
	
}
