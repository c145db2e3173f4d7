package LanvaNex.Panelklassen;

import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Basisklassen.Zoom;
import LanvaNex.Vensterklassen.InternFrame;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

/**
 * Toont een raster op een bepaalde zoom en kan hierop items (lijnen,
 * repeats, ...) afbeelden.
 */
public abstract class GridPanel extends JPanel implements MouseListener, MouseMotionListener {

	/** Grid waarop item afgebeeld wordt */
	protected GridModel _model;
	/** Frame van Intern Frame/venster */
	protected InternFrame _frame;

	protected int _rowCount = 10;
	protected int _columnCount = 10;

	/** Kleur van het raster */
	protected Color _colorRaster = Color.GRAY;
	/** Kleur van de textlinks */
	protected Color _colorLine = Color.BLACK;
	/** Kleur van de selectie */
	protected Color _colorSelectie = Color.RED;
	/** Kleur van het punt onder de muis */
	protected Color _colorPunt = Color.BLACK;
	/** Kleur van de patroon/lat lijn voor Dopkaart */
	protected Color _colorPatroonlat = Color.ORANGE;

	/**
	 * Three pixels wide; redrawSelectie erases one pixel before and three after each rectangle to
	 * cover this stroke.
	 */
	protected java.awt.Stroke _selectieStroke = new BasicStroke(3f);
	protected java.awt.Stroke _copySelectieStroke = new BasicStroke(2f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_BEVEL,
			30.0f, new float[] { 5.0f, 5.0f }, 0);

	/** Selectie op het huidige (de laatst uitgekozen) grid */
	protected AbstractSelectie _selectie; // SelectieRaster / SelectieDopkaart /
									// SelectieTekening
	/**
	 * Copy vande selectie waarin bv. gecopieerde teksten/settings zich bevinden
	 */
	private Selectie _copySelectie;

	/**
	 * De selectie voor de selectieverandering die bij een dragging operatie kan
	 * optreden
	 */
	private Selectie _vorigeSelectie;
	// TODO bufferedImages beter private maken!?
	/** Afbeelding op de panel volgens hetgeen op het grid werd afgebeeld */
	protected java.awt.image.BufferedImage _bufferedImage;

	protected java.awt.image.BufferedImage _bufferedImageZonderSelectie;

	/** Mousebutton is ingedrukt */
	private boolean _mouseDown;
	/** Selectie op een grid wordt afgeteld -> ja/nee */
	protected boolean _tekenSelectie;
	/** Copy van een selectie wordt afgeteld -> ja/nee */
	protected boolean _tekenCopySelectie;
	/** Vorige selectie herstellen vanuit de afbeelding zonder selectie */
	protected boolean noHandTekenMode = true;

	/**
	 * View position before a redraw, scaled by the zoom change to keep the same area in view.
	 */
	private java.awt.Rectangle _previousViewRect;

	public GridPanel(InternFrame frame) {
		_frame = frame;
		_vorigeSelectie = new Selectie();
		_copySelectie = new Selectie();
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	public void paintComponent(java.awt.Graphics g) {
		super.paintComponent(g);
		if (_bufferedImage != null) {
			g.drawImage(_bufferedImage, 0, 0, this);
		}
	}

	/**
	 * Gebruik deze methode om alles op de panel te (her)tekenen.
	 * Automatisch wordt daarbij gecontroleerd of de panel eventueel moet
	 * meegroeien met een verandering in zijn inhoud op deze panel. Indien dit
	 * zo is, wordt deze aangepast adhv resizePanel(). In tegenovergestelde
	 * richting, indien de panel veel te groot is, dan wordt er eveneens naar
	 * geresizeerd.
	 * 
	 * @see #resizePanel(boolean)
	 * @param zoom
	 *            De zoomfactor op basis waarvan alles moet hertekend worden.
	 *            Indien deze gelijk is aan null, dan wordt deze genegeerd.
	 */
	public void draw(Zoom zoom, boolean inclusiefRooster) {
		// Taken before resizing, because setViewportView can reset the view.
		_previousViewRect = _frame.getScrollPane().getViewport().getViewRect();
		// The zoom must be set before resizePanel rebuilds the line arrays.
		if (zoom != null) _model.setCelValues(zoom);
		if (inclusiefRooster) {
			if (resizePanel(true)) updateScrollPane(zoom);			
		} else {
			if (resizePanel(false)) updateScrollPane(zoom);
		}
		// The clean image is rebuilt first and the selection is drawn only on the copy, so an old
		// selection can later be erased from the clean image.
		_bufferedImageZonderSelectie = createBufferedImage();
		_bufferedImage = new java.awt.image.BufferedImage(_bufferedImageZonderSelectie.getWidth(),
				_bufferedImageZonderSelectie.getHeight(), _bufferedImageZonderSelectie.getType());
		java.awt.Graphics2D g2 = _bufferedImage.createGraphics();
		g2.drawImage(_bufferedImageZonderSelectie, 0, 0, null);
		g2.dispose();
		redrawSelectie(false);
		repaint();
	}

	public void draw(Zoom zoom, boolean inclusiefRooster, boolean berekenGegevens) {
		draw(zoom, inclusiefRooster);
	}

	protected void updateScrollPane(Zoom zoom) {
		_frame.getScrollPane().setViewportView(this);
		if (zoom != null) {
			// Zooming to twice the previous factor moves a view x of 150 to 300.
			float factor = zoom.getZoomFactor() / _frame.getPreviousZoom().getZoomFactor();
			int x = (int) (_previousViewRect.x * factor);
			int y = (int) (_previousViewRect.y * factor);
			_frame.getScrollPane().getViewport().setViewPosition(new Point(x, y));
		}
	}

	/**
	 * Resize de panel indien de inhoud er niet net (minder dan 100 pixels)
	 * binnen past. Indien maakArrays, worden eerst de arrays van het model
	 * opnieuw aangemaakt.
	 */
	protected boolean resizePanel(boolean maakArrays) {
		// Lines are rebuilt only on request; otherwise the grid size comes from the existing
		// arrays.
		if (maakArrays) {
			_model.setXArray();
			_model.setYArray();
		}
		int breedte = (int) _model.getGridWidth();
		int hoogte = (int) _model.getGridHeight();
		// Indien de grid minder dan 100 kleiner is dan de panel: niets doen
		if ((breedte > this.getWidth() - 100) && (breedte < this.getWidth())) {
			if ((hoogte > this.getHeight() - 100) && (hoogte < this.getHeight()))
				return false;
		}
		// Anders resizen naar breedte + 100:
		this.setPreferredSize(new java.awt.Dimension(breedte + 100, hoogte + 100));
		return true;
	}

	public java.awt.image.BufferedImage getBufferedImage(boolean metSelectie) {
		if (metSelectie) {
			return _bufferedImage;
		} else {
			return _bufferedImageZonderSelectie;
		}
	}

	private java.awt.image.BufferedImage createBufferedImage() {
		int breedte = (int) _model.getGridWidth();
		int hoogte = (int) _model.getGridHeight();
		// No alpha, so the background is filled white before the raster.
		java.awt.image.BufferedImage bufferedImage = new java.awt.image.BufferedImage(breedte, hoogte,
				java.awt.image.BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D g2 = bufferedImage.createGraphics();
		// achtergrond
		g2.setPaint(Color.WHITE);
		java.awt.geom.Rectangle2D rect = new java.awt.geom.Rectangle2D.Float(0, 0, breedte, hoogte);
		g2.fill(rect);
		// raster
		drawRaster(g2);
		drawContent(g2);
		g2.dispose();
		return bufferedImage;
	}

	protected abstract void drawContent(Graphics2D g2);

	/** Teken het voor alle drie grids gemeenschappelijk raster. */
	protected void drawRaster(java.awt.Graphics2D g2) {
		g2.setColor(_colorRaster);
		// TODO Dokaart - aparte kleur selectieframe/selectielijnen??
		// TODO hoe tekening opzetten zodat selectieframe bij Tekening ook wel
		// een kleur heeft?
		// Maak horizontale stren
		float breedte = _model.getX(_model.countX());
		for (int r = 0; r <= _model.countY(); r++) { // row in rooster
			float hoogte = _model.getY(r);
			java.awt.geom.Line2D lijn = new java.awt.geom.Line2D.Float(_model.kantlijn, hoogte, breedte, hoogte);
			g2.draw(lijn);
		}
		// Maak verticale stren
		float hoogte = _model.getY(_model.countY());
		for (int k = 0; k <= _model.countX(); k++) { // kolom in rooster
			breedte = _model.getX(k);
			java.awt.geom.Line2D lijn = new java.awt.geom.Line2D.Float(breedte, _model.kantlijn, breedte, hoogte);
			g2.draw(lijn);
		}
	}

	/** Teken de selectie */
	private void drawSelectie(java.awt.Graphics2D g2) {
		try {
			// Drawn from an ordered clone so the live selection keeps its drag direction. Cell i
			// spans lines i-1 to i.
			Selectie sel = _selectie.clone().order();
			g2.setStroke(_selectieStroke);
			g2.setColor(_colorSelectie);
			java.awt.geom.Rectangle2D rect = new java.awt.geom.Rectangle2D.Float(_model.getX(sel.startX - 1),
					_model.getY(sel.startY - 1), _model.getX(sel.endX) - _model.getX(sel.startX - 1),
					_model.getY(sel.endY) - _model.getY(sel.startY - 1));
			g2.draw(rect);
		} catch (Exception f) {
			_selectie.part = 0;
			setTekenSelectie(false);
			setSelectieOnbepaald();
			System.out.println("GridPanel.drawSelectie() fout: " + f.toString());
		}
	}

	/** Teken de copy van een selectie */
	private void drawCopySelectie(java.awt.Graphics2D g2) {
		try {
			// Already ordered when it was taken in setCopySelectie.
			Selectie sel = _copySelectie;
			g2.setStroke(_copySelectieStroke);
			g2.setColor(_colorSelectie);
			java.awt.geom.Rectangle2D rect = new java.awt.geom.Rectangle2D.Float(_model.getX(sel.startX - 1),
					_model.getY(sel.startY - 1), _model.getX(sel.endX) - _model.getX(sel.startX - 1),
					_model.getY(sel.endY) - _model.getY(sel.startY - 1));
			g2.draw(rect);
		} catch (Exception f) {
			setCopySelectie(false);
			_copySelectie.part = 0;
			System.out.println("GridPanel.drawCopySelectie() fout: " + f.toString());
		}
	}

	/** Her(te)kent de volledige selectie indien nodig */
	public void redrawSelectie(boolean redrawSelectieAndRepaint) {
		// Haal de Graphics uit BufferedImage
		java.awt.Graphics2D g2 = _bufferedImage.createGraphics();
		if (redrawSelectieAndRepaint) {
			// Verwijder de vorige lijn in bufferedImage
			if (_selectie.isDefaultPart(_vorigeSelectie.part) && noHandTekenMode) {
				// Ordering the snapshot is harmless: it is replaced on the next mouse event.
				_vorigeSelectie.order();
				try {
					g2.drawImage(_bufferedImageZonderSelectie, (int) _model.getX(_vorigeSelectie.startX - 1) - 1,
							(int) _model.getY(_vorigeSelectie.startY - 1) - 1, (int) _model.getX(_vorigeSelectie.endX) + 3,
							(int) _model.getY(_vorigeSelectie.endY) + 3, (int) _model.getX(_vorigeSelectie.startX - 1)
									- 1, (int) _model.getY(_vorigeSelectie.startY - 1) - 1, (int) _model
									.getX(_vorigeSelectie.endX) + 3, (int) _model.getY(_vorigeSelectie.endY) + 3, null);
				} catch (Exception f) {
					System.out.println("GridPanel.redrawSelectie() fout: " + f.toString());
					this.setVorigeSelectieOnbepaald();
				}
				// hertekenen van vorige selectie indien noodzakelijk kan
				// destructieve invloed hebben op de selectie
			} else {
				drawPart(g2, _vorigeSelectie.part, false);
			}
		}
		// Indien nodig de selectie op het *ursprünglich* Bild tekenen
		if (_tekenSelectie && (_selectie.part != 0))
			drawSelectie(g2);
		// TekenCopySelectie
		if (_tekenCopySelectie)
			drawCopySelectie(g2);
		g2.dispose();
		if (redrawSelectieAndRepaint)
			repaint();
	}

	/**
	 * Her(te)kent de volledige selectie indien nodig, en maakt (eventueel) de
	 * gegevens opnieuw aan.
	 * 
	 * @param updateData
	 */
	public void drawPartAndSelectie(boolean updateData, boolean drawForms) {
		if (_selectie.part != 0) {
			java.awt.Graphics2D g2 = this._bufferedImage.createGraphics();
			drawPart(g2, _selectie.part, updateData);
			if (_tekenSelectie)
				drawSelectie(g2);
			if (_tekenCopySelectie)
				drawCopySelectie(g2);
			// Forms go onto the image without selection here, but onto the displayed image in the
			// other overload.
			if (drawForms) {
				java.awt.Graphics2D vormen = _bufferedImageZonderSelectie.createGraphics();
				drawForms(vormen);
				vormen.dispose();
			}
			g2.dispose();
			repaint();
		}
	}

	public void drawPartAndSelectie(int part, boolean updateData, boolean drawForms) {
		if (part != 0) {
			java.awt.Graphics2D g2 = this._bufferedImage.createGraphics();
			drawPart(g2, part, updateData);
			if (_tekenSelectie) {
				drawSelectie(g2);
			}
			if (_tekenCopySelectie)
				drawCopySelectie(g2);
			if (drawForms) {
				drawForms(g2);				
			}
			g2.dispose();
			repaint();
		}
	}

	public void clearPanel(Graphics2D g2) {
		g2.setColor(Color.WHITE);
		g2.fillRect(0, 0, (int) _model.getGridWidth(), (int) _model.getGridHeight());
	}

	/**
	 * Kan door subklassen worden overschreven om vormen te tekenen.
	 * 
	 * @param g2
	 */
	public void drawForms(Graphics2D g2) {
	};

	protected abstract void drawPart(java.awt.Graphics2D g2, int part, boolean updateData);

	public GridModel getGridModel() {
		return _model;
	}

	/** Stel vast of een een Copy voor de selectie wordt getekend */
	public void setCopySelectie(boolean mogelijk) {
		// maak de copyselectie gelijk aan de huidige selectie (indien mogelijk)
		if (mogelijk)
			_copySelectie = _selectie.clone().order();
		_tekenCopySelectie = mogelijk;
	}

	/** Teken een Copy voor de selectie? */
	public boolean isCopySelectie() {
		return _tekenCopySelectie;
	}

	/** Stel vast of een selectie getekend moet worden */
	public void setTekenSelectie(boolean tekenSelectie) {
		_tekenSelectie = tekenSelectie;
		// Edit menu items depend on whether a selection is shown.
		_frame.enableEditMenuItems();
	}

	/** Moet de selectie getekend worden? */
	public boolean isTekenSelectie() {
		return _tekenSelectie;
	}

	public Selectie getSelectie() {
		// Part-relative coordinates, unlike getSelectieFromOrigin which gives ordered grid cells.
		return _selectie.getSelectieFromPart();
	}

	public Selectie getSelectieFromOrigin() {
		return _selectie.clone().order();
	}

	public int getSelectiePart() {
		return _selectie.part;		
	}

	public void selectPart(int part) {
		_selectie.part = part;
		_selectie.setSelectieAllOfPart();
	}

	public void setSelectieOnOriginOfPart() {
		_selectie.setSelectieOnOriginOfPart();
	}

	public void moveSelectieStart(int plusX, int plusY) {
		if (_selectie.moveSelection(plusX, plusY)) {
			this.redrawSelectie(true);
		}
		// Snapshot taken after the move, so the next redraw erases the moved rectangle.
		_vorigeSelectie = _selectie.clone();
	}

	public void setSelectieOnbepaald() {
		_selectie.part = 0;
		_frame.enableEditMenuItems();
	}

	public void setVorigeSelectieOnbepaald() {
		_vorigeSelectie.part = 0;
	}

	/** Trim de huidige selectie adhv een bron */
	public void trimSelectie(Selectie bron) {
		_selectie.trimSelectie(bron);
		_frame.enableEditMenuItems();
	}

	/**
	 * Trim de minimum- en maximumcoordinaten van een selectie
	 * 
	 */
	public void trimSelectie(int minX, int minY, int plusMaxX, int plusMaxY) {
		_selectie.trim(minX, minY, plusMaxX, plusMaxY);
		_frame.enableEditMenuItems();
	}

	/**
	 * Trim de minimum- en maximumcoordinaten van een selectie tot de grenzen
	 * van het minimum- en maximumcoordinaat van een bepaald part
	 */
	public void trimSelectieToPart(int minX, int minY, int plusMaxX, int plusMaxY) {
		_selectie.trim(minX, minY, plusMaxX, plusMaxY);
		_selectie.trimToPart();
		_frame.enableEditMenuItems();
	}

	/** Haal de statustext van de selectie op */
	public String getSelectieStatusText() {
		return _selectie.getSelectieFromPart().getStatusText();
	}

	/** Verwerk een mouseclick (indrukken muisknop). */
	public void mousePressed(java.awt.event.MouseEvent e) {
		// Outside every part nothing is armed: _mouseDown stays false and drags are ignored. The
		// redraw still runs to clear the previous selection.
		if (_selectie.addStartCel(_model.getMousePosition(e.getX(), e.getY()))) {
			_tekenSelectie = true;
			_mouseDown = true;
		}
		redrawSelectie(true);
		mousePressing();
	}

	protected abstract void mousePressing();

	/** Verwerk het mousedragging-event. */
	public void mouseDragged(java.awt.event.MouseEvent e) {
		if (_mouseDown) {
			// Snapshot before the end cell changes, so redrawSelectie can erase the old rectangle.
			_vorigeSelectie = _selectie.clone();
			// Redraws only when addEndCel reports 5, so moving within the same cell costs nothing.
			if (_selectie.addEndCel(_model.getMousePosition(e.getX(), e.getY())) == 5) {
				redrawSelectie(true);
				mouseDragging();
			}
		}
	}

	protected abstract void mouseDragging();

	/** Verwerk het mouserelease-event */
	public void mouseReleased(java.awt.event.MouseEvent e) {
		if (_selectie.part != 0) {
			_vorigeSelectie = _selectie.clone();
			_selectie.addEndCel(_model.getMousePosition(e.getX(), e.getY()));
			// After a drag in any direction, start and end are normalised so callers get start <=
			// end.
			_selectie.order();
			_frame.drawSelectedColor();
			mouseReleasing();
		}
		_frame.enableEditMenuItems();
		_mouseDown = false;
	}

	protected abstract void mouseReleasing();

	public void mouseClicked(java.awt.event.MouseEvent e) {
		if (e.getClickCount() == 2)
			mouseDoubleClicking();
	}

	public abstract void mouseDoubleClicking();

	public void mouseMoved(java.awt.event.MouseEvent e) {
	}

	public void mouseEntered(java.awt.event.MouseEvent e) {
	}

	public void mouseExited(java.awt.event.MouseEvent e) {
	}

	public GridModel getModel() {

		return _model;
	}

}
