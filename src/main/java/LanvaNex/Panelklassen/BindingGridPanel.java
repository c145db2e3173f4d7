/*
 * Draws every part of a weaving draft on one grid panel: the binding cells, the doorhaling
 * (threading), betrapping (treadling), aanbinding (tie-up), the two colour bars, pattern-lath
 * marks and user shapes. It also runs a timed weaving simulation. drawContent chooses between a
 * realistic thread rendering and plain cell points, then lays the other parts over it, reading
 * layout from _model and flags from _viewMode. The thread rendering needs _kettingdraadArray and
 * _inslagdraadArray to be filled first, and it narrows _kettingLijst/_inslagLijst from round to
 * round. The simulation moves a Swing timer through the _kettingdraad counter, drawing one piece
 * of the current pick into _bufferedImage per step and redrawing the whole panel between picks.
 */
package LanvaNex.Panelklassen;

import LanvaNex.Basisklassen.Binding;
import LanvaNex.Basisklassen.DrawMode;
import LanvaNex.Basisklassen.Patroonlat;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Basisklassen.Verbinding;
import LanvaNex.Basisklassen.ViewMode;
import LanvaNex.Basisklassen.Zoom;
import LanvaNex.Hulpklassen.Edit;
import LanvaNex.Hulpklassen.SelectieTekening;
import LanvaNex.Vensterklassen.BindingFrame;
import LanvaNex.Vensterklassen.HoofdFrame;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

/**
 * Subclass of GridPanel. Fields used here but not declared here, such as _model, _selectie,
 * _bufferedImage, _colorRaster and _selectieStroke, come from GridPanel. This class supplies the
 * drawing for each selectable part and the simulation state.
 */
public class BindingGridPanel extends GridPanel
{
	/**
	 * Owning frame. It is asked on every draw for the current DrawMode, zoom, tekening and undo
	 * list, so these values are never cached here.
	 */
	private BindingFrame _parent;
	/**
	 * Binding being drawn. setBinding replaces it here and in the BindingGridModel together, so
	 * both always describe the same binding.
	 */
	private Binding _binding;
	/**
	 * View flags taken from the frame at construction and replaced by setViewMode. setInslagArray
	 * reads the density flag from _parent.getViewMode() instead.
	 */
	private ViewMode _viewMode;
    /**
     * Set by drawRaster on each full draw. The doorhaling, betrapping and aanbinding draw their
     * grid lines only while this is true, so all grid lines disappear together once cells are 5 px
     * or smaller.
     */
    private boolean _raster = true;
    
    // Weef-simulatie
    private float[] _kettingdraadArray;  // left - right
    /**
     * Vertical thread edges, indexed by screen row counted from the bottom. Index 0 is below the
     * binding area, each row i has its lower edge at 2i+1 and its upper edge at 2i+2, and the last
     * entry lies in the top margin. setInslagArray rebuilds it.
     */
    private float[] _inslagdraadArray;	 // top - bottom
	/**
	 * Marks which screen rows are already woven during a simulation. In simulation mode only rows
	 * marked true are drawn, and a float may reach past a row that is not yet marked.
	 */
	private boolean[] _inslagdraadEnableArray; // enable;
    /**
     * Last screen row of the running simulation, or -1 when none has been started. While it is -1
     * in simulation mode, tekenDradenReal draws no ketting floats.
     */
    private int _laatsteInslagdraad;
	/**
	 * Step counter of the simulation. -1 starts a pick, 0 up to the ketting count draws one piece
	 * per step, above that ends the pick, and negative values from -10 are wait steps, with -5
	 * preparing the next row.
	 */
	private int _kettingdraad;
	/**
	 * Screen row currently being woven. It is advanced only past rows whose inslag thread has no
	 * colour.
	 */
	private int _inslagdraad;
	/**
	 * Direction of the current pick. It flips at the start of every pick, so picks alternate; with
	 * the default false the panel's first pick runs left to right.
	 */
	private boolean _linksNaarRechts;
	private boolean _schachtwerking;
	private boolean _pauzeerNaInslag;
	private javax.swing.Timer _timer;
	// timer-interval in milliseconden
    private int _intervalTime = 3;
    /**
     * Stays odd, because it starts at 9 and changeWeefInterval changes it only in steps of 2
     * within 1..19.
     */
    private int _intervalSprong = 9; // aantal timer-aanroepen per stap
    private int _currentInterval;  // teller van de timer-aanroepen
    private static int INTERVALSPRONG_MAX = 19;
    private static int INTERVALSPRONG_MIN = 1;
	/**
	 * Screen rows still to be handled in the current float round. Each call to tekenInslagVlotters
	 * replaces it with the rows that had a float too long for that round.
	 */
	private ArrayList<Integer> _inslagLijst;
	/**
	 * Ketting columns still to be handled in the current float round, narrowed in the same way by
	 * tekenKettingVlotters.
	 */
	private ArrayList<Integer> _kettingLijst;

	// Dialoog
	private boolean _toonWaarschuwing = true; // waarschuw bij grote tekeningen
	
	// Tekeningen
	private ArrayList<SelectieTekening> _tekeningList;

	// CONSTRUCTOR
	public BindingGridPanel(BindingFrame frame) 
	{
		// The frame is handed to GridPanel first. The model and the selection are then built here,
		// and the selection wraps this panel's own model.
		super(frame);
    	_parent = frame;
    	_binding = _parent.getBinding();
		_viewMode = _parent.getViewMode();
		// Shapes come from the frame's tekening. setTekeningList can swap in another list later.
		_tekeningList = _parent.getTekening().getTekeningList();
    	// BindingGridModel supplies every pixel position used below (getX, getY, line start/end
    	// per part, margins and sizes), so all drawing follows its layout.
    	_model = new BindingGridModel(_parent);
    	_selectie = new BindingSelectie(_model);
    }

	// ALGEMEEN	
	protected void drawRaster(Graphics2D g2)  // override
	{
		// Cells need to be more than 5 px in both directions to get a 1 px marge and grid lines.
		// For example, rowHeight 4 gives marge 0, so points fill whole cells and no part draws
		// grid lines.
		if (_model.rowHeight > 5.0f && _model.columnWidth > 5.0f)
		{
			_model.marge = 1.0f;
		    _raster = true;
		    // No grid lines under the woven rendering, because thread rectangles cover the whole
		    // binding area.
		    if (_viewMode.isRaster() && !_viewMode.isWeefsel())
			{
		        tekenRaster(g2);
			}
		}
		else // rasterhoogte < 5 pixels
		{
			_model.marge = 0.0f;
		    _raster = false;
		}
	}

	/**
	 * Full redraw of the panel's content. The binding layer comes first so that the onderzijde
	 * label, pattern laths, draft parts, colour bars and shapes are painted over it.
	 */
	protected void drawContent(Graphics2D g2) // override
	{
        // The thread-edge arrays are rebuilt on every full draw, because they depend on the
        // current getX/getY positions and on the thread diameters. Both must be filled before
        // tekenDradenReal reads them.
        if (_viewMode.isWeefsel() || _parent.getDrawMode() == DrawMode.DRAW_SIMULATION)
        {
			setInslagArray();
			setKettingArray();
         	tekenDradenReal(g2);
        }
        else
        {
	        if (_viewMode.isKettingpunten()) 
	        	tekenKettingPunten(g2);
	        if (_viewMode.isInslagpunten()) 
	        	tekenInslagPunten(g2);
        }

		// Drawn after the binding layer so that the label stays on top.
		if (_binding.isOnderzijde())
			tekenOnderzijde(g2);
        
        if (_binding.hasPatroon())
        	tekenPatroonlat(g2);

		// Jacquard mode has no doorhaling, betrapping or aanbinding. The aanbinding appears only
		// when both parts it connects are shown.
		if (_parent.getDrawMode() != DrawMode.DRAW_JACQUARD)
		{
	        if (_viewMode.isDoorhaling())
				tekenDoorhaling(g2, false);
	        if (_viewMode.isBetrapping())
				tekenBetrapping(g2, false);
	        if (_viewMode.isDoorhaling() && _viewMode.isBetrapping())
	        	tekenAanbinding(g2, false);
		}

		if (_viewMode.isKleurbalken())
		{
			tekenKleurBalkInslag(g2);
			tekenKleurBalkKetting(g2);
		}

		// Shapes are drawn last, over every other part.
		if (_viewMode.isTekeningen())
			drawForms(g2);
	}

	
	// ontvang nieuwe binding
	public void setBinding(Binding binding)
	{
		// The model gets the same binding at the same time, so that layout and content stay
		// consistent.
		_binding = binding;
		((BindingGridModel)_model).setBinding(binding);
	}
	
	// ontvang nieuwe viewMode
	public void setViewMode(ViewMode viewMode)
	{
		// Only the flags change. Nothing is redrawn until the next draw call.
		_viewMode = viewMode;
	}
	
	// werk zo nodig patroon en binding bij en teken opnieuw
	public void draw(Zoom zoom, boolean updateRaster, boolean updateBinding)
	{
		// In selection mode the pattern is updated first, so that computeBindingDArray works from
		// the updated pattern. In other modes the binding data is left as is. The inherited draw
		// then repaints with the given zoom.
		if (updateBinding && _parent.getDrawMode() == DrawMode.DRAW_SELECTIE)
			_binding.updatePatroon(false);
		if (updateBinding && (_parent.getDrawMode() == DrawMode.DRAW_AUTO || _parent.getDrawMode() == DrawMode.DRAW_SELECTIE))
			_binding.computeBindingDArray(); // update _binding.getBindingDArray()
		draw(zoom, updateRaster);
	}
    // override: teken alleen het gevraagde part
	protected void drawPart(Graphics2D g2, int part, boolean updateModel)
	{
		// Redraws only the part named by part. The three Selectie tests are separate ifs, but the
		// colour bars are tried only when the part is not the aanbinding.
		if (Selectie.isDoorhaling(part)) { tekenDoorhaling(g2, true);  } // wisKettingGaren
		if (Selectie.isBetrapping(part)) { tekenBetrapping(g2, true);  } // wisBetrapping
		if (Selectie.isAanbinding(part)) { tekenAanbinding(g2, true);  } // wisAanbinding
		else 
		if (part == Selectie.KETTINGKLEUR) { tekenKleurBalkKetting(g2); } 
		else 
		if (part == Selectie.INSLAGKLEUR) { tekenKleurBalkInslag(g2);  }
		// A changed binding or model needs the whole binding area rebuilt: erase, then threads or
		// points, then its overlays. Parts outside the binding area are left as they were.
		if (part == Selectie.BINDING || updateModel)
		{
			// Erasing first prevents stale cells from remaining where points are now absent.
			clearBinding(g2);
		    // The woven rendering here reuses the edge arrays from the last drawContent call
		    // without recomputing them.
		    if (_viewMode.isWeefsel())
		        tekenDradenReal(g2);
		    else
		    {
				if (_viewMode.isRaster() && !_viewMode.isWeefsel()) 
				    tekenRaster(g2);
		        if (_viewMode.isKettingpunten()) 
		        	tekenKettingPunten(g2);
		        if (_viewMode.isInslagpunten())
		        	tekenInslagPunten(g2);
		    }
	        if (_binding.hasPatroon())
	        	tekenPatroonlat(g2);
			if (_binding.isOnderzijde())
				tekenOnderzijde(g2);
		}
		if (_viewMode.isTekeningen())
			drawForms(g2);
	}
	
	/**
	 * noHandTekenMode is set before the superclass runs. It is false in hand mode, so the
	 * hand-drawn line is kept.
	 */
	public void redrawSelectie(boolean redrawSelectieAndRepaint)
	{
        noHandTekenMode = _parent.getDrawMode() != DrawMode.DRAW_HAND; // wis hand-drawn-lijn niet in hand-tekenmode
		super.redrawSelectie(redrawSelectieAndRepaint);
	}
	
	// methode om gridPanel te updaten
	public void redrawBinding(boolean updateBinding, boolean updateGrid, int part)
	{
		// In simulation the enable array is first sized to the current number of inslag threads,
		// so that getInslagdradenEnable and the float code can index every row.
		if (_parent.getDrawMode() == DrawMode.DRAW_SIMULATION)
		{
			trimInslagdraadEnableArray();
			draw(null, false, updateBinding);
		}
		else // DrawModes auto, hand, selectie en jacquard
		if (_parent.getDrawMode().isHandOrJacquardMode())
		{
			// In hand or jacquard mode a full redraw happens only when the grid itself changes.
			// Otherwise only the edited part and the selection are redrawn.
			if (updateGrid)
				draw(_parent.getZoom(), true, false);
			else
				drawPartAndSelectie(part, true, _viewMode.isTekeningen());
		}
		else if (_parent.getDrawMode() == DrawMode.DRAW_SELECTIE)
		{
			_binding.updatePatroon(false);
			draw(_parent.getZoom(), true, updateBinding);
		}
		else
		if (updateGrid)
			draw(_parent.getZoom(), true, updateBinding);
		else
			draw(null, false, updateBinding);
	}
	
	// RESIZE PANEL
	private double getAantalPixelsBinding()
	{
		// Area of the binding in pixels. For example, 400 rows of 10 px by 900 columns of 10 px
		// gives 4000 × 9000 = 36,000,000.
		return _model.rowHeight * _binding.getAantalInslag() * _model.columnWidth * _binding.getAantalKetting();
	}

	/**
	 * Refuses to resize above 36,000,000 binding pixels. Between 30,000,000 and that limit it
	 * shows a warning but still resizes. In the 400 × 900 example at 10 px, 36,000,000 is not
	 * above the hard limit, so only the warning appears.
	 */
	protected boolean resizePanel(boolean maakArrays) // override
	{
		System.out.println("BindingGridPanel.resizePanel():" + getAantalPixelsBinding() + " pixels");
		// When the size is refused, false is returned before the superclass resize, so the panel
		// keeps its old size.
		if (getAantalPixelsBinding() > 36000000) // te groot raster
		{
			JOptionPane.showMessageDialog(null, "Beperk het aantal draden of verklein het beeldpercentage", 
			 "De tekening is te groot om te worden getekend",	JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
		if (_toonWaarschuwing && getAantalPixelsBinding() > 30000000)
		{
	       	JCheckBox checkbox = new JCheckBox("Toon deze waarschuwing niet meer");
	       	Object[] params = { "Beperk eventueel het aantal draden of verklein het beeldpercentage", checkbox };
		   	JOptionPane.showConfirmDialog(null, params, "De tekening is mogelijk te groot om te worden getekend", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE);
		   	// Ticking the box turns this warning off for this panel object. The hard limit above
		   	// still applies.
		   	_toonWaarschuwing = !checkbox.isSelected();
		   	System.out.println("toonwaarschuwing" + !checkbox.isSelected() + _toonWaarschuwing);
		}
		return super.resizePanel(maakArrays);
	}

	// ALGEMEEN HULPMETHODEN
	// maak de weef-simulatie ketting-array met per kettingdraad de linker- en rechterrand
	private void setKettingArray()
	{
		// The array has 2n+2 entries, where n is the number of visible ketting columns. Entry 0 is
		// half a kantlijn from the left edge, and entry 2n+1 is half a kantlijn past the right
		// edge of the last column. Entries 2k+1 and 2k+2 are the left and right edges of thread k.
		_kettingdraadArray = new float[2* _model.getLineEndX(Selectie.BINDING) + 2];
		_kettingdraadArray[0] = _model.kantlijn / 2.0f;
		_kettingdraadArray[2*_model.getLineEndX(Selectie.BINDING)+1] = _model.getX(_model.getLineEndX(Selectie.BINDING)) + _model.kantlijn / 2.0f;
		for (int k = 0; k < _model.getLineEndX(Selectie.BINDING); k++) // 0 <= k < kettingdraden
		{
			// Half the thread thickness is diameter × dmLength / 200, so the full thickness is
			// diameter × dmLength / 100, the formula tekenLosseVlotter uses.
			float halveDraadDikte =  _binding.getKettingDiameter(k) * _model.dmLength / 200.0f;
			float left = _model.getX(k);
			float right = _model.getX(k+1);
        	// Each thread is centred in its cell. For example, a cell from 100 to 120 with half
        	// thickness 4 gives edges 106 and 114.
        	float halfweg = left + (right - left) / 2.0f;
			_kettingdraadArray[2*k+1] = halfweg - halveDraadDikte;
			_kettingdraadArray[2*k+2] = halfweg + halveDraadDikte;
		}
	}

	// maak de weef-simulatie inslag-array met per inslagdraad de onder- en bovenrand
	private void setInslagArray()
	{
		// Rows are walked from the bottom up. i = 0 is the lowest screen row, between getY(end)
		// and getY(end - 1). Entry 2i+1 is its lower edge (larger y) and entry 2i+2 is its upper
		// edge.
		_inslagdraadArray = new float[2* _binding.getAantalInslag() + 2];
		_inslagdraadArray[0] = _model.getY(_model.getLineEndY(Selectie.BINDING)) + _model.kantlijn / 2.0f;
		_inslagdraadArray[_inslagdraadArray.length - 1] = _model.kantlijn / 2.0f;
		for (int i = 0; i < _model.getLineEndY(Selectie.BINDING); i++) // 0 <= i < inslagdraden
		{
        	int inslag = i;
          	// The bottom-up row index is converted to the binding's inslag number. When the
          	// binding part is turned upside down, the order is reversed, so with 8 inslag threads
          	// i = 0 reads inslag 7.
          	if (_model.isPartUpDown(Selectie.BINDING))
           		inslag = _binding.getAantalInslag() - 1 - i;
			float halveDraadDikte = _binding.getInslagDiameter(inslag) * _model.dmLength / 200.0f;
			float bottom = _model.getY(_model.getLineEndY(Selectie.BINDING)-i);
			float top = _model.getY(_model.getLineEndY(Selectie.BINDING)-i-1);
			float halfweg = top + (bottom - top) / 2.0f;
			// In density view the thread centre moves up by a quarter of the row height for each
			// unit of shift. For example, row height 20 and shift 1 move it 5 px up.
			if (_parent.getViewMode().isInslagDensiteit())
			{	// update halfweg
				float verschil = _binding.getVerschuivingNaasteInslagen(inslag);
				halfweg -= ((bottom - top) / 4.0f) * verschil;
			}
			_inslagdraadArray[2*i+1] = halfweg + halveDraadDikte;
			_inslagdraadArray[2*i+2] = halfweg - halveDraadDikte;
		}
	}
	
	// GRID MET BINDING
    // wis het bindingsgebied
	private void clearBinding(Graphics2D g2)
	{
		// White covers the binding area from the origin to its end position plus 2 px, so edge
		// grid lines and thread margins are erased as well.
		g2.setColor(Color.WHITE);
		Rectangle2D gom = new Rectangle2D.Float(0.0f, 0.0f, 
			_model.getX(_model.getLineEndX(Selectie.BINDING)) + 2.0f, _model.getY(_model.getLineEndY(Selectie.BINDING)) + 2.0f);
		g2.fill(gom);
	}

    // tekenmethode voor algemene raster
	private void tekenRaster(Graphics2D g2)
	{
		// Draws n+1 lines in each direction, so both outer borders are included. Lines start at
		// kantlijn, so the margin stays empty.
		g2.setColor(_colorRaster);
		// teken rasterlijnen horizontaal (inslagdraden):
		float breedte = _model.getX(_model.getLineEndX(Selectie.BINDING));
		for (int r = 0; r <=  _binding.getAantalInslag(); r++)  // 0 <= rij <= inslagdraden
		{
			float hoogte =  _model.getY(r);
			Line2D lijn = new Line2D.Float(_model.kantlijn, hoogte, breedte, hoogte);
			g2.draw(lijn);
		}
		// teken rasterlijnen verticaal (kettingdraden):
		float hoogte = _model.getY(_model.getLineEndY(Selectie.BINDING));
		for (int k = 0; k <= _binding.getAantalKetting(); k++) // 0 <= kol <= kettingdraden
		{
			breedte = _model.getX(k);
			Line2D lijn = new Line2D.Float(breedte, _model.kantlijn, breedte, hoogte);
			g2.draw(lijn);
		}
	}

    // tekenmethode voor weefsel met schachten STAP 2
	// tekenKettingPunten()
	// teken de kettingdraden op elk punt met een binding, dus rasterwaarde = 1
	private void tekenKettingPunten(Graphics2D g2)  // GEEFT PIXELS
	{
		// Default colour for raised ketting points. It is replaced by each thread's own colour
		// only when colour view is on.
		g2.setColor(HoofdFrame.voorkeur.getKleurKetting());
		// teken alle punten van de binding, bij kleurweergave in de kettingkleur:
		for (int k = 0; k < _binding.getAantalKetting();  k++) // 0 <= kol < aantal kettingdraden
		{
			// A ketting thread with no colour is skipped entirely, so its column gets no raised
			// points.
			Color kettingkleur = _binding.getKettingDraadKleur(k);
			if (kettingkleur == null) 
				continue;  // ga door met for
			if (_viewMode.isKleuren())
			{
				g2.setColor(kettingkleur);
			}
			// The cell is inset by marge on every side, which keeps the 1 px grid lines visible
			// when marge is 1.
			float breedte = _model.getX(k) + _model.marge;
			for (int index = 0; index < _binding.getAantalInslag(); index++)  // 0 <= index < aantal inslagdraden
			{
        	// Screen row 0 is the top row here. Unless the binding is turned upside down, the top
        	// row shows the last inslag, so with 8 threads index 0 reads inslag 7. This matches
        	// the bottom-up mapping in setInslagArray.
        	int inslag = index;
          	if (!_model.isPartUpDown(Selectie.BINDING))
           		inslag = _binding.getAantalInslag() - 1 - index;
				// teken kettingpunt als rechthoek:
				float hoogte = _model.getY(index) + _model.marge;
				// A true binding point means the ketting lies on top, so only those cells are
				// filled. tekenInslagPunten fills the complementary cells.
				if (_binding.getBindingpunt(k,inslag) == true)
				{
					Rectangle2D rect = new Rectangle2D.Float(breedte, hoogte, 
						_model.getX(k+1) - breedte - _model.marge, _model.getY(index+1) - hoogte - _model.marge);
					g2.fill(rect);
				}
			}
		}
	}

    // tekenmethode voor weefsel met schachten STAP 1
	// tekenInslagPunten()
	// teken de inslagdraden op elk punt zonder binding, dus rasterwaarde = 0
	private void tekenInslagPunten(Graphics2D g2) // GEEFT PIXELS
	{
		// Fills the cells where the binding point is false, in the inslag colour when colour view
		// is on. Rows whose inslag has no colour are skipped whole, while columns without a
		// ketting colour still get inslag points.
		g2.setColor(HoofdFrame.voorkeur.getKleurInslag());
		for (int index = 0; index < _binding.getAantalInslag(); index++)  // 0 <= index < aantal inslagdraden
		{
        	int inslag = index;
          	if (!_model.isPartUpDown(Selectie.BINDING))
           		inslag = _binding.getAantalInslag() - 1 - index;
			Color inslagkleur = _binding.getInslagDraadKleur(inslag);
			if (inslagkleur == null) 
				continue;  // ga door met for
			if (_viewMode.isKleuren())
			{
				g2.setColor(inslagkleur);
			}
			float hoogte = _model.getY(index) + _model.marge;
			for (int k = 0; k < _binding.getAantalKetting();  k++) // 0 <= kol < aantal kettingdraden
			{
				float breedte = _model.getX(k) + _model.marge;
				// teken inslagpunt op rasterpunten zonder binding:
				if (_binding.getBindingpunt(k,inslag) == false)
				{
					Rectangle2D rect = new Rectangle2D.Float(breedte, hoogte, 
						_model.getX(k+1) - breedte - _model.marge, _model.getY(index+1) - hoogte - _model.marge);
					g2.fill(rect);
				}
			}
		}
	}


	private void tekenOnderzijde(Graphics2D g2)
	{
		g2.setPaint(Color.BLACK);
		// The label height is 1.2 schacht rows. It sits a quarter kantlijn above the top of the
		// ketting colour bar.
		int fontSize = (int) (_model.schachtHeight * 1.2f);
		Font font = new Font("Serif", Font.PLAIN, fontSize);
		g2.setFont(font);
		g2.drawString("Onderzijde weefsel",_model.kantlijn, 
				_model.getY(_model.getLineStartY(Selectie.KETTINGKLEUR)) - _model.kantlijn / 4.0f);
	}

    // tekenmethode voor alle gebruikte patroonlatselecties van een tekening STAP 3
	private void tekenPatroonlat(Graphics2D g2)
	{
        // Marks every pattern lath over its binding row. Raised kettings get a vertical centre
        // line and lowered ones a horizontal centre line. In selection mode both kinds are always
        // shown; otherwise each kind depends on its own view flag.
        ArrayList<Patroonlat> list = _binding.getPatroon().getBetrapping().getPatroonSelecties();
		// Without a pattern-selection list nothing is drawn, and the stroke and colour are left
		// unchanged.
		if (list == null) 
			return;
        // teken geselecteerde patroonlatten over de binding 
        g2.setStroke(_selectieStroke);
        // The selection stroke set just above stays on g2, so later drawing with this Graphics2D
        // uses it unless it sets its own.
        g2.setColor(_colorPatroonlat);
        for (Patroonlat patroonlat : list) // doorloop alle patroonlatten
        {
        	// The lath's inslag number is turned into a screen row with the same top-down mapping
        	// as the point drawing.
        	int inslag = patroonlat.getInslagnummer();
          	if (!_model.isPartUpDown(Selectie.BINDING))
           		inslag = _binding.getAantalInslag() - 1 - inslag;
            for (int k = 0; k < _binding.getAantalKetting(); k++) // 0 <= k < kettingen
            {
				if (patroonlat.isKettingDraadOp(k)) // kettingdraad op patroonlatregel
		        {   // laat zien met verticale patroonlatlijn:
		        	if (_viewMode.isPatroondraden() || _parent.getDrawMode() == DrawMode.DRAW_SELECTIE)
		        	{
	                    Line2D lijn = new Line2D.Float(_model.getX(k) + (_model.getX(k+1)-_model.getX(k)) /2.0f, 
                    		_model.getY(inslag), _model.getX(k) + (_model.getX(k+1)-_model.getX(k)) / 2.0f, _model.getY(inslag+1));
	                    g2.draw(lijn);
		        	}
		        }
		        else // geen kettingdraad op de regel
		        if (_viewMode.isPatroonlat() || _parent.getDrawMode() == DrawMode.DRAW_SELECTIE)
	        	{   // laat zien met horizontale streep
	                Line2D lijn = new Line2D.Float(_model.getX(k), 
	                		_model.getY(inslag) + (_model.getY(inslag+1)-_model.getY(inslag)) /2.0f,
	                		_model.getX(k+1), _model.getY(inslag) + (_model.getY(inslag+1)-_model.getY(inslag)) /2.0f);
	                g2.draw(lijn);
	        	}
            }
        }
	}



	// PRIVATE WEEF-SIMULATIE
	private void tekenDradenReal(Graphics2D g2)
	{
		// Floats are drawn in rounds of increasing length: exactly 1, exactly 2, then 3 to 300.
		// Longer floats are therefore painted over shorter ones. A thread stays in the next round
		// only if it had a float longer than the current maximum, so floats longer than 300 are
		// never drawn.
		int[] cijferreeks = {1,1, 2,2, 3,300}; // paren van minimale en maximale vlotterlengte per tekenronde
		// maak lijst van alle getoonde inslagdraden:
		_inslagLijst = getInslagdradenEnable(_parent.getDrawMode() == DrawMode.DRAW_SIMULATION);
        // maak lijst van alle getoonde kettingdraden:
        _kettingLijst = new ArrayList<Integer>();
        // Ketting columns without a colour take no part in the thread rendering.
        for (int l = 0; l < _binding.getAantalKetting(); l++) // 0 <= l < aantal kettingdraden
        {
	       if (_binding.getKettingDraadKleur(l) != null) 
		        _kettingLijst.add(l);
        }
		// teken alle ketting- en inslagdraden:
		tekenKettingDraden(g2);
		// The full-length threads are laid down first: kettings, then inslag threads across them.
		// The float rounds then paint the thread that lies on top at each crossing.
		tekenInslagDraden(g2);
		// teken de vlotters per kettingdraad:
		if (_parent.getDrawMode() != DrawMode.DRAW_SIMULATION || _laatsteInslagdraad != -1)
		{
			// Each round uses and then replaces _kettingLijst, so the order of rounds matters.
			for (int s = 0; s < cijferreeks.length/2; s++)
			{
				tekenKettingVlotters(g2, cijferreeks[s * 2], cijferreeks[s * 2 + 1]);
			}
		}
		// teken de vlotters per inslagdraad:
		 for (int t = 0; t < cijferreeks.length/2; t++)
		{
			// Inslag floats are drawn even before a simulation starts. At that point _inslagLijst
			// is empty, because no row is enabled yet.
			tekenInslagVlotters(g2, cijferreeks[t * 2], cijferreeks[t * 2 + 1]);
		}
	}

	private void tekenKettingDraden(Graphics2D g2)
	{
		// Each listed ketting is a full-height strip from half a kantlijn down to the bottom of
		// the binding, shaded with a brighter left strip and a darker right strip.
		float height = _model.getY(_model.getLineEndY(Selectie.BINDING));
		for (int ketting : _kettingLijst)
		{
			Color kleur = _binding.getKettingDraadKleur(ketting);
			float left = _kettingdraadArray[2 * ketting + 1];
			float dikteKetting = _kettingdraadArray[2 * ketting + 2] - left;
			// Shadow width is a fraction of the thread thickness. For example, thickness 8 with a
			// fraction of 0.25 gives 2 px strips on each side.
			float schaduw = dikteKetting * _model.schaduwProcent;
			g2.setColor(kleur); // midden
			Rectangle2D rect = new Rectangle2D.Float(left, _model.kantlijn / 2, 
					dikteKetting, height);
			g2.fill(rect);
			g2.setColor(kleur.brighter()); // links lichter
			rect = new Rectangle2D.Float(left, _model.kantlijn / 2,
				schaduw, height);
			g2.fill(rect);
			g2.setColor(kleur.darker()); // rechts donkerder
			rect = new Rectangle2D.Float(_kettingdraadArray[2 * ketting + 2] - schaduw,
				_model.kantlijn / 2, schaduw, height);
			g2.fill(rect);
		}	
	}

	private void tekenInslagDraden(Graphics2D g2)
	{
		// Each enabled inslag is a full-width strip between its two array edges, starting half a
		// kantlijn from the left, with a brighter top strip and a darker bottom strip.
		float width = _model.getX(_model.getLineEndX(Selectie.BINDING));
		for (int index : _inslagLijst)
		{
        	// The list holds bottom-up screen rows. The colour is read from the binding inslag
        	// those rows represent, reversed when the part is turned upside down.
        	int inslag = index;
          	if (_model.isPartUpDown(Selectie.BINDING))
           		inslag = _binding.getAantalInslag() - index -1;
			Color kleur = _binding.getInslagDraadKleur(inslag);
			float top = _inslagdraadArray[2 * index + 2];
			float bottom = _inslagdraadArray[2 * index + 1];
			float dikteInslag = bottom - top;
			float schaduw = dikteInslag * _model.schaduwProcent;
			g2.setColor(kleur); // midden
			Rectangle2D rect = new Rectangle2D.Float(_model.kantlijn / 2, top, 
				width, dikteInslag);
			g2.fill(rect);
			g2.setColor(kleur.brighter()); // boven lichter
			rect = new Rectangle2D.Float(_model.kantlijn / 2, top,
				width, schaduw);
			g2.fill(rect);
			g2.setColor(kleur.darker()); // onder donkerder
			rect = new Rectangle2D.Float(_model.kantlijn / 2, bottom - schaduw,
				width, schaduw);
			g2.fill(rect);
		}	
	}

	/**
	 * Walks each listed ketting from the bottom row up and collects runs of raised points. Each
	 * run of length vlotterMin to vlotterMax becomes a shaded rectangle. A column with any longer
	 * run is kept for the next round.
	 */
	private void tekenKettingVlotters(Graphics2D g2, int vlotterMin, int vlotterMax)
	{
		int vlotterLengte = 0;
		int vlotterBegin = -1;
		boolean tekenVlotter = false;
	    float height;
	 	ArrayList<Integer> temp = new ArrayList<Integer>(); // draden met langere vlotters voor de volgende ronde
    	boolean draadToevoegen = false;

		for (int lijstNr = 0; lijstNr < _kettingLijst.size(); lijstNr++)  // per ketting-lijst
		{
			// k is the real ketting index, so the edges come from entries 2k+1 and 2k+2 of the
			// ketting array.
			int k = _kettingLijst.get(lijstNr);  // huidig kettingnummer
			vlotterLengte = 0;
			vlotterBegin = -1;
			tekenVlotter = false;
			draadToevoegen = false;
			Color kleur = _binding.getKettingDraadKleur(k); // kleur van de ketting-draad
			float left = _kettingdraadArray[2*k+1];
			float right = _kettingdraadArray[2*k+2];
			float dikteKetting = right - left;
			float schaduw = dikteKetting * _model.schaduwProcent;
			for (int index = 0; index < _binding.getAantalInslag(); index++) // 0 <= index < aantal inslagdraden
			{
	        	int inslag = index;
	          	if (_model.isPartUpDown(Selectie.BINDING))
	           		inslag = _binding.getAantalInslag() - index - 1;
				// A true binding point means this ketting covers the inslag, so the run grows.
				// vlotterBegin keeps the run's first row.
				if (_binding.getBindingpunt(k,inslag))
				{	// kettingdraad ligt boven: verhoog vlotterlengte
					vlotterLengte++;
					// als er nog geen vlotterbegin was:
					if (vlotterBegin == -1) 
						vlotterBegin = index;
	          		// A run that reaches the top row has no row after it to end it. index is
	          		// therefore moved one past the end, so the top comes from the array's last
	          		// entry in the top margin. The loop exits after this step.
	          		if (index == _binding.getAantalInslag() - 1)  // laatste inslagdraad
	          		{
	          			index++;
	          			tekenVlotter = true;
	          		}
				}
				else // kettingdraad ligt onder, dus beëindig lopende vlotter:
				{
					// Reaching a lowered point ends any open run. With no open run nothing is
					// drawn.
					if (vlotterLengte > 0) 
						tekenVlotter = true; // einde vlotter
	          		else
						tekenVlotter = false; // geen vlotter
				}
		    	// teken een vlotter:
				if (tekenVlotter) 
				{	
					if (vlotterLengte >= vlotterMin) 
					{
				    	if (vlotterLengte > vlotterMax)
		            		draadToevoegen = true;
						else
						{
							// The float runs from the lower edge of the first lowered row above
							// the run down to entry 2×vlotterBegin, the upper edge of the row
							// below the run, or the bottom margin when the run starts at row 0.
							// The float therefore covers the gaps but not the neighbouring inslag
							// threads.
							float top = _inslagdraadArray[2 * index + 1];
							// In simulation the top is limited to the upper edge of the last
							// raised row whenever the next row's lower edge lies below it.
							if (_parent.getDrawMode() == DrawMode.DRAW_SIMULATION
									&& top > _inslagdraadArray[2 * index])
								top = _inslagdraadArray[2 * index];
							height = _inslagdraadArray[2 * vlotterBegin] - top;
							// In simulation, if the row just below the run is not woven yet, the
							// float extends one row further down. For example, with vlotterBegin 3
							// the bottom becomes entry 4 instead of entry 6.
							if (_parent.getDrawMode() == DrawMode.DRAW_SIMULATION 
									&& vlotterBegin > 0 
									&& !_inslagdraadEnableArray[vlotterBegin - 1])
								height = _inslagdraadArray[2 * (vlotterBegin-1)] - top;
							g2.setColor(kleur); // midden
							Rectangle2D rect = new Rectangle2D.Float(left, top,
				                    dikteKetting, height);
							g2.fill(rect);
							g2.setColor(kleur.brighter()); // links lichter
							rect = new Rectangle2D.Float(left, top,
				                    schaduw, height);
							g2.fill(rect);
							g2.setColor(kleur.darker()); // rechts donkerder
					        rect = new Rectangle2D.Float(right - schaduw, top, 
					        		schaduw, height);      
							g2.fill(rect);
						}
					}
					// vlotter klaar, voorbereiden voor volgende vlotter:
					vlotterLengte = 0;
					vlotterBegin = -1;
					tekenVlotter = false;
				}
			}
	    	// The column is added to the next round at most once, however many of its runs were
	    	// too long.
	    	if (draadToevoegen) 
	    		temp.add(k);
		}
		_kettingLijst = temp;
	}

	/**
	 * Same round scheme as the ketting floats, but across each listed inslag row. Runs of lowered
	 * binding points (inslag on top) are walked from left to right, and each float spans from the
	 * right edge of the ketting before the run to the left edge of the ketting that ends it.
	 */
	private void tekenInslagVlotters(Graphics2D g2, int vlotterMin, int vlotterMax)
	{
		int vlotterLengte = 0;
		int vlotterBegin = -1;
		boolean tekenVlotter = false;
	 	ArrayList<Integer> temp = new ArrayList<Integer>(); // draden met langere vlotters voor de volgende ronde
    	boolean draadToevoegen = false;
    	int vorigeVlotter = 0;
    	boolean laatsteKettingDraad = false;
		
		for (int index : _inslagLijst) // per inslag-lijst
		{
        	int inslag = index;
          	if (_model.isPartUpDown(Selectie.BINDING))
           		inslag = _binding.getAantalInslag() - index - 1;
			vlotterLengte = 0;
			vlotterBegin = -1;
			vorigeVlotter = 0;
			laatsteKettingDraad = false;
			tekenVlotter = false;
			draadToevoegen = false;
			Color kleur = _binding.getInslagDraadKleur(inslag);
			float top = _inslagdraadArray[2 * index + 2]; // boven
			float bottom = _inslagdraadArray[2 * index + 1]; // onder
			float dikteInslag = bottom - top;  // aangepaste dikte
			float schaduw = dikteInslag * _model.schaduwProcent;
 
			// doorloop alle ketting-draden
			for (int k = 0; k < _binding.getAantalKetting(); k++) // 0 <= k < aantal kettingdraden
			{
				// Marks the last ketting so that a run still open there can be closed.
				if (k == _binding.getAantalKetting() - 1)
					laatsteKettingDraad = true;
				if (!_binding.getBindingpunt(k,inslag))
				{   // inslagdraad ligt boven: verhoog vlotterlengte
					vlotterLengte++;
					// als er nog geen vlotterbegin was:
					if (vlotterBegin == -1) 
						vlotterBegin = k;
					// A run still open at the last ketting is tested using the preceding float's
					// length (vorigeVlotter). k is advanced so that the right end comes from the
					// array's last entry, half a kantlijn past the binding.
					if (laatsteKettingDraad) // laatste draad geeft einde vlotter
					{
						vlotterLengte = vorigeVlotter;
						k++;
						tekenVlotter = true;
					}
				}
				else // inslagdraad ligt onder:
				{   //  beëindig lopende vlotter:
					if (vlotterLengte > 0) 
						tekenVlotter = true; // einde vlotter
	          		else
						tekenVlotter = false; // geen vlotter
				}
		    	// teken een vlotter:
				if (tekenVlotter) 
				{	
					if (vlotterLengte >= vlotterMin) 
					{
				    	if (vlotterLengte > vlotterMax)
		            		draadToevoegen = true;
						else
						{
							// Entry 2×vlotterBegin is the right edge of the ketting before the
							// run, or the left margin when the run starts at 0. For example, begin
							// 2 and end k = 5 span from entry 4 to entry 11, the left edge of
							// ketting 5.
							float left = _kettingdraadArray[2 * vlotterBegin];
							float width = _kettingdraadArray[2 * k + 1] - left;
							g2.setColor(kleur); // midden
							Rectangle2D rect = new Rectangle2D.Float(left, top,
				                    width, dikteInslag);
							g2.fill(rect);
							g2.setColor(kleur.brighter()); // boven lichter
							rect = new Rectangle2D.Float(left, top,
				                    width, schaduw);
							g2.fill(rect);
							g2.setColor(kleur.darker()); // onder donkerder
					        rect = new Rectangle2D.Float(left, bottom - schaduw, 
					        		width, schaduw);      
							g2.fill(rect);
						}
					}
					// vlotter klaar, voorbereiden voor volgende vlotter:
					vorigeVlotter = vlotterLengte;
					vlotterLengte = 0;
					vlotterBegin = -1;
					tekenVlotter = false;
				}
			}
			if (draadToevoegen) 
				temp.add(index);
		}
		// Rows kept for the next round replace the list, in their original order.
		_inslagLijst = temp;
	}
	
	/**
	 * Draws one piece of the current pick straight into _bufferedImage, then advances
	 * _kettingdraad and repaints. The timer therefore shows the pick growing one ketting at a time
	 * without a full redraw.
	 */
	private void tekenLosseVlotter() // teken een stukje van de lopende inslag bij de huidige kettingdraad:
	{
    	int inslag = _inslagdraad;
	    if (_model.isPartUpDown(Selectie.BINDING))
	         inslag = _binding.getAantalInslag() - _inslagdraad - 1;

    	Graphics2D g2 = _bufferedImage.createGraphics(); // maak graphic en teken de vlotter:
		Color kleur = _binding.getInslagDraadKleur(inslag);
		// Uses the full thickness (/100), matching the two half-thicknesses that setInslagArray
		// puts around the thread centre.
		float dikteInslag = _binding.getInslagDiameter(inslag) * _model.dmLength / 100.0f;
		float schaduw = dikteInslag * _model.schaduwProcent;
		float left, width;
		if (_linksNaarRechts)
		{
			// Left to right, a piece starts at the right edge of the previous ketting. It stops
			// before ketting _kettingdraad if that ketting is raised, or passes over it to the
			// left edge of the next one. For example, _kettingdraad 3 runs from entry 6 to entry
			// 7, or to entry 9.
			left = _kettingdraadArray[2*_kettingdraad];
			// When _kettingdraad equals the ketting count, the short-circuit avoids reading a
			// binding point past the last ketting, and the piece runs to the right margin.
			if (_kettingdraad == _binding.getAantalKetting() 
					|| _binding.getBindingpunt(_kettingdraad, inslag))
				width = _kettingdraadArray[2*_kettingdraad+1] - left; // tot aan de kettingdraad
			else
				width = _kettingdraadArray[2*_kettingdraad+3] - left; // over de kettingdraad heen
		}
		else // rechtsNaarLinks
		{
            // Right to left, m = count − _kettingdraad mirrors the position, and ketting m−1 is
            // tested. For example, with 10 kettings and step 0, a raised ketting 9 gives a piece
            // from entry 20 to entry 21; otherwise the piece starts at entry 18 and passes over
            // it.
            if (_kettingdraad == _binding.getAantalKetting() 
            		|| _binding.getBindingpunt(_binding.getAantalKetting() - _kettingdraad - 1, inslag))
           	    left = _kettingdraadArray[2*(_binding.getAantalKetting() - _kettingdraad)];
			else
                left = _kettingdraadArray[2*(_binding.getAantalKetting() - _kettingdraad) - 2];
	  		width = _kettingdraadArray[2*(_binding.getAantalKetting()-_kettingdraad) + 1] - left;
		}
		g2.setColor(kleur); // midden
		Rectangle2D rect = new Rectangle2D.Float(left, _inslagdraadArray[2*_inslagdraad+2] - dikteInslag,
                width, dikteInslag);
		g2.fill(rect);
		g2.setColor(kleur.brighter()); // boven lichter
		rect = new Rectangle2D.Float(left, _inslagdraadArray[2*_inslagdraad+2] - dikteInslag,
			width, schaduw);        
		g2.fill(rect);
		g2.setColor(kleur.darker()); // onder donkerder
		rect = new Rectangle2D.Float(left, _inslagdraadArray[2*_inslagdraad+1] - dikteInslag - schaduw, 
			width, schaduw);      
		g2.fill(rect);
		
		// The Graphics2D made from the buffer is released before repaint, which copies the buffer
		// to the screen.
		g2.dispose(); // beeindig graphics en ververs het scherm:
		// The next timer step draws the following piece. Once the counter passes the ketting
		// count, the listener ends the pick.
		_kettingdraad++;
		repaint();
	}

	/**
	 * For each trapper used by the current pick, it draws a green bar across every schacht tied to
	 * it with the binding's gaapvorming and red lines down the kettings threaded on that schacht.
	 * It then draws a vertical bar in that trapper's column, into the buffer.
	 */
	private void tekenSchachtWerking() // markeer de schachten en trapper van de nieuwe inslag:
	{	// doorloop alle trappers van de betrapping:
    	int inslag = _inslagdraad;
	    if (_model.isPartUpDown(Selectie.BINDING))
	         inslag = _binding.getAantalInslag() - _inslagdraad - 1;
		Graphics2D g2 = _bufferedImage.createGraphics();
		float width, height, left, top;
		Rectangle2D rect;
		for (int t = 0; t < _binding.getAantalTrappers(); t++)
		{	// teken een groene balk op elke schacht die met de getrapte trapper verbonden is:
			if (_binding.getBetrapping().isTrapNummer(inslag,t))
			{
				for (int s = 0; s < _binding.getAantalSchachten(); s++)
				{
					// Only tie-up cells whose verbinding equals the binding's gaapvorming count as
					// active for the pick.
					if (_binding.getAanbinding().getVerbinding(t,s) == _binding.getGaapvorming())
					{   	
                        g2.setColor(Color.GREEN);
                        int schacht = s + 1;
                        // The schacht row lies below the binding's last row, counted from 1.
                        // Unless the doorhaling is turned upside down the order is reversed, so
                        // with 4 schachten s = 0 gives row 4.
                        if (!_model.isPartUpDown(Selectie.DOORHALING))
                        	schacht = _binding.getAantalSchachten() - s;
						width = _model.getX(_model.getLineEndX(Selectie.BETRAPPING)) - _model.kantlijn;
						// A 3 px bar centred vertically in the schacht row, 1 px above the middle.
						height = _model.getY(_model.getLineEndY(Selectie.BINDING)+schacht) + _model.schachtHeight / 2.0f - 1.0f;
						rect = new Rectangle2D.Float(_model.kantlijn, height, width, 3.0f);
						g2.fill(rect);
						g2.setColor(Color.RED);
						// teken nu rode lijnen verticaal over de kettingdraden van deze schacht:
						for (int k = 0; k < _binding.getAantalKetting(); k++)  // 0 <= kolom < draden 
						{
							// Red lines mark only the kettings whose doorhaling places them on
							// this schacht, from the bottom of the binding to the end of the
							// doorhaling.
							if (_binding.getDoorhaling().getSchachtNummer(k) == s)
							{
								Line2D lijn = new Line2D.Float(_model.getX(k) + _model.columnWidth / 2.0f,
										_model.getY(_model.getLineEndY(Selectie.BINDING)),
										_model.getX(k) + _model.columnWidth / 2.0f,
										_model.getY(_model.getLineEndY(Selectie.DOORHALING)));
								g2.draw(lijn);
			            	}
						}
                    }
				}
				// teken een verticale balk in de kolom van de getrapte trapper:
 				left = _model.getX(_model.getLineStartX(Selectie.BETRAPPING) + t) + _model.trapperWidth / 2.0f;
				// The bar starts half a row above the current pick's row and runs down to the end
				// of the doorhaling, so the pick row and the trapper are visually linked.
				top = _model.getY(_model.getLineEndY(Selectie.BINDING) - _inslagdraad) - _model.rowHeight / 2.0f;
				height = _model.getY(_model.getLineEndY(Selectie.DOORHALING)) - top;
				rect = new Rectangle2D.Float(left, top, 3.0f, height);
				g2.fill(rect);
			}
		}
		g2.dispose();
		repaint();
	}

	// HULPMETHODEN VOOR LOS BINDING_GRID-PANEL
	// DOORHALING
	private void tekenDoorhaling(Graphics2D g2, boolean vorigeWissen)
	{
		// max aantal te tekenen schachten en draden = maximaal het aantal zichtbare op het grid-panel:
		int aantalDraden = _binding.getAantalKetting();
		// Counts are clamped to the cells the model lays out. For example, if the binding ends at
		// row 20 and the doorhaling at 29, only 8 schachten fit, so 10 schachten draw as 8.
		if (aantalDraden >  _model.getLineEndX(Selectie.BINDING))
			aantalDraden =  _model.getLineEndX(Selectie.BINDING);
		int aantalSchachten = _binding.getAantalSchachten();
		if (aantalSchachten > _model.getLineEndY(Selectie.DOORHALING) - _model.getLineEndY(Selectie.BINDING) - 1)
			aantalSchachten = _model.getLineEndY(Selectie.DOORHALING) - _model.getLineEndY(Selectie.BINDING) - 1;
		
		// Erasing is needed when only this part is redrawn. Otherwise old points and numbers would
		// remain under the new ones.
		if (vorigeWissen) // wis vorige doorhaling:
		{
			g2.setColor(Color.WHITE);
			Rectangle2D gom = new Rectangle2D.Float(0.0f, _model.getY(_model.getLineStartY(Selectie.DOORHALING)) - _model.kantlijn / 2,
					_model.getX(_model.getLineEndX(Selectie.DOORHALING)) + 2.0f,
					_model.getY(_model.getLineEndY(Selectie.DOORHALING)) - _model.getY(_model.getLineEndY(Selectie.BINDING)));
			g2.fill(gom);				
		}
		// teken rasterlijnen horizontaal over alle schachten en verticaal over alle kettingdraden:
		if (_viewMode.isRaster() && _raster)
		{
			// Thin grid lines over the schacht rows and the ketting columns. In woven view the
			// vertical lines start half a kantlijn higher instead of a full one.
			g2.setStroke(new BasicStroke(1.0f));
			g2.setColor(_colorRaster);
			// teken rasterlijnen horizontaal over schachten
			float breedte = _model.getX(_model.getLineEndX(Selectie.DOORHALING));
			for (int s = 0; s <= aantalSchachten; s++)
			{
				float hoogte = _model.getY(_model.getLineStartY(Selectie.DOORHALING)+s);
				Line2D lijn = new Line2D.Float(_model.kantlijn, hoogte, breedte, hoogte);
				g2.draw(lijn);
			}
			// teken rasterlijnen verticaal over kettingdraden:
		    float hoogte = _model.getY(_model.getLineEndY(Selectie.DOORHALING));
		    float top = _model.getY(_model.getLineStartY(Selectie.DOORHALING)) - _model.kantlijn;
            if (_viewMode.isWeefsel())
          	   top = _model.getY(_model.getLineStartY(Selectie.DOORHALING)) - _model.kantlijn / 2.0f;
			for (int k = 0; k <= _binding.getAantalKetting(); k++)
			{
				breedte = _model.getX(k);
				Line2D lijn = new Line2D.Float(breedte,top, breedte, hoogte);
				g2.draw(lijn);
			}
		}

		// Colours the network's doorhaling. For each ketting the starting schacht is read from the
		// cyclic reeks, and then every reeks.size()-th schacht up to the schacht count is filled.
		// For example, with reeks [1,3] and 6 schachten, ketting 0 fills 1, 3, 5 and ketting 1
		// fills 3, 5.
		if (_viewMode.isTekeningen() && _binding.hasNetwerkDoorhaling()) // teken ook gekleurd netwerk van SelectieTekening
		{
			g2.setColor(_binding.getNetwerk().getKleurDoorhaling());
			ArrayList<Integer> reeks = _binding.getNetwerk().getDoorhaling();
			int r = 0;
			for (int k = 0; k < aantalDraden; k++) // 0 <= k < aantalDraden
			{
				int s = reeks.get(r); // start vanaf s = waarde in de doorhaling-reeks
				float breedte = _model.getX(k) + _model.marge;
				while (s <= _binding.getAantalSchachten()) // 1 <= s <= aantalSchachten
				{							
                    int schachtnummer = s - 1;
                    if (!_model.isPartUpDown(Selectie.DOORHALING)) // invert upDown schachtnummer
                 	    schachtnummer = aantalSchachten - schachtnummer - 1;
					float hoogte = _model.getY(_model.getLineStartY(Selectie.DOORHALING) + schachtnummer) + _model.marge;
					Rectangle2D rect = new Rectangle2D.Float(breedte, hoogte, 
							_model.getX(k+1) - breedte - _model.marge * 2, _model.schachtHeight - _model.marge * 2);
					g2.fill(rect);
					// Steps by the length of the reeks, so the pattern repeats over the schachten.
					s += reeks.size();
				}
				r++;
				// r wraps round, so the reeks is reused cyclically over all kettingen.
				if (r >= reeks.size())
					r = 0;
			}
		}
			
		// teken de lijn boven de schachten en de schacht-nummers:
		g2.setColor(Color.BLACK);
		
		// Heavy line on top of the schacht rows, thicker when grid view is on.
		float breedte = _model.getX(_model.getLineEndX(Selectie.DOORHALING));
		float hoogte = _model.getY(_model.getLineStartY(Selectie.DOORHALING));
		if (_viewMode.isRaster())
			g2.setStroke(new BasicStroke(_model.marge + 1.0f));
		else
			g2.setStroke(new BasicStroke(1.0f));
		Line2D lijn = new Line2D.Float(_model.kantlijn, hoogte, breedte, hoogte);
		g2.draw(lijn);
		// zet de fonthoogte
		int fontSize = (int) (_model.schachtHeight * 0.8f);
		// The font is 0.8 of a schacht row but at most the kantlijn minus 4. For example, a row of
		// 20 with a kantlijn of 15 gives 11 instead of 16, so the numbers fit in the margin.
		if (fontSize > _model.kantlijn - 4.0f)
			fontSize = (int) _model.kantlijn - 4;
		Font font = new Font("Serif", Font.PLAIN, fontSize);
		g2.setFont(font);
		g2.setColor(Color.BLACK); // kleur voor cijfers
		g2.setStroke(new BasicStroke(1.0f));
        FontMetrics fontMetrics = g2.getFontMetrics();
		for (int s = 0; s < aantalSchachten; s++)
		{
			// plaats rechts uitgelijnd in de kantlijn:
			hoogte = _model.getY(_model.getLineStartY(Selectie.DOORHALING) + 1) +  s * _model.schachtHeight - (_model.schachtHeight - fontSize);
			// The baseline sits at the bottom of schacht row s, raised by the space the font does
			// not use. Numbers count from 1 and are reversed unless the doorhaling is turned
			// upside down.
			int cijfer = s + 1;
	        if (!_model.isPartUpDown(Selectie.DOORHALING))
	        	cijfer = aantalSchachten - s;
			String tekst = String.valueOf(cijfer);
			// Right-aligned at 90% of the kantlijn, using the width of "0" per digit. For example,
			// "12" with 7 px digits in a 40 px margin starts at 36 − 14 = 22.
			int plaats = (int) (_model.kantlijn * 0.9f) - tekst.length() * fontMetrics.stringWidth("0");
			g2.drawString(tekst, plaats, hoogte);
		}
		// teken de doorhalingpunten
		g2.setColor(Color.BLACK);
		for (int k = 0; k < aantalDraden; k++)
		{
			breedte = _model.getX(k) + _model.marge;
			int schachtnummer = _binding.getDoorhaling().getSchachtNummer(k);
			// A schacht number outside the visible schachten is treated as a loose thread and gets
			// no mark.
			if (schachtnummer >= aantalSchachten) 
				schachtnummer = -1; // draad los
			if (schachtnummer != -1)
			{
	            if (!_model.isPartUpDown(Selectie.DOORHALING))
	                schachtnummer = aantalSchachten - schachtnummer - 1; // invert upDown
				hoogte = _model.getY(_model.getLineStartY(Selectie.DOORHALING) + schachtnummer) + _model.marge;
				// Marks are in the thread colour only in coloured-blocks view when the ketting has
				// a colour; otherwise black. Block view fills the cell, and other views draw an
				// outlined ellipse.
				if (_viewMode.isKleurblokjes() && _binding.getKettingDraadKleur(k) != null)
					g2.setColor(_binding.getKettingDraadKleur(k)); // ketting-draad
				else
					g2.setColor(Color.BLACK);
				if (_viewMode.isBlokjes())
				{
					Rectangle2D rect = new Rectangle2D.Float(breedte, hoogte, 
							_model.getX(k+1) - breedte - _model.marge, _model.schachtHeight - _model.marge);
					g2.fill(rect);
	              }
				else
				{
					Ellipse2D ellips = new Ellipse2D.Float(breedte, hoogte, 
							_model.getX(k+1) - breedte - _model.marge * 2, _model.schachtHeight - _model.marge * 2);
					g2.draw(ellips);
				}
			}
		}
	}


	// BETRAPPING
	private void tekenBetrapping(Graphics2D g2, boolean vorigeWissen)
	{
		// eerst legen van de betrapping en patroonlatten:
		if (vorigeWissen) // leeg de weergave van vorige betrapping
		{
			// Erases the betrapping and, when there is a pattern, the pattern's betrapping
			// (BETRAPPING2) columns over their full height.
			g2.setColor(Color.WHITE); 
			Rectangle2D gom = new Rectangle2D.Float(_model.getX(_model.getLineStartX(Selectie.BETRAPPING)) - _model.kantlijn / 2, 0.0f, 
					_model.getX(_model.getLineEndX(Selectie.BETRAPPING)) - _model.getX(_model.getLineEndX(Selectie.BINDING)),
					_model.getY(_model.getLineEndY(Selectie.BETRAPPING)) + 2.0f);
			g2.fill(gom);
			if (_binding.hasPatroon())
			{
				gom = new Rectangle2D.Float(_model.getX(_model.getLineStartX(Selectie.BETRAPPING2)) - _model.kantlijn / 2, 0.0f, 
					_model.getX(_model.getLineEndX(Selectie.BETRAPPING2)) - _model.getX(_model.getLineEndX(Selectie.INSLAGKLEUR)),
					_model.getY(_model.getLineEndY(Selectie.BETRAPPING2)) + 2.0f);
				g2.fill(gom);
			}
		}
		// Thin stroke for the grid lines. The border stroke is chosen later.
		g2.setStroke(new BasicStroke(1.0f));
		// teken rasterlijnen verticaal over trappers en horizontaal over inslagdraden:
		if (_viewMode.isRaster() && _raster)
		{
			// Vertical lines over every trapper, including both borders, for the betrapping and
			// for the pattern trappers.
			g2.setColor(_colorRaster);
			// teken rasterlijnen verticaal over trappers
			float hoogte = _model.getY(_model.getLineEndY(Selectie.BETRAPPING));
			for (int t = 0; t <= _binding.getAantalTrappers(); t++)
			{
				float breedte = _model.getX(_model.getLineStartX(Selectie.BETRAPPING) + t);
				Line2D lijn = new Line2D.Float(breedte, _model.kantlijn, breedte, hoogte);
				g2.draw(lijn);
			}
			if (_binding.hasPatroon())
			{
	            for (int t = 0; t <= _binding.getPatroon().getBetrapping().getAantalTrappers(); t++)
	            {
	                float breedte = _model.getX(_model.getLineStartX(Selectie.BETRAPPING2) + t);
					Line2D lijn = new Line2D.Float(breedte, _model.kantlijn, breedte, hoogte);
					g2.draw(lijn);
	            }
			}
			// teken rasterlijnen horizontaal over de inslagdraden:
            float breedte = _model.getX(_model.getLineStartX(Selectie.BETRAPPING)) - _model.kantlijn;
	        // Horizontal row lines start a kantlijn to the left of the trappers, or half a
	        // kantlijn in woven view, like the doorhaling's vertical lines.
	        if (_viewMode.isWeefsel())
    			   breedte = _model.getX(_model.getLineStartX(Selectie.BETRAPPING)) - _model.kantlijn / 2.0f;
            float breedte2 = _model.getX(_model.getLineEndX(Selectie.BETRAPPING));
            // teken in betrapping, horizontaal
			for (int r = 0; r <= _binding.getAantalInslag(); r++)
			{
				hoogte = _model.getY(r);
       	   		Line2D lijn = new Line2D.Float(breedte, hoogte, breedte2, hoogte);
       	   		g2.draw(lijn);
 			}
			// teken ook in patroonlatten-rechts, horizontaal
			if (_binding.hasPatroon()) 
			{
                breedte = _model.getX(_model.getLineStartX(Selectie.BETRAPPING2));
                breedte2 = _model.getX(_model.getLineEndX(Selectie.BETRAPPING2));
                // teken in patroon, horizontaal
       			for (int r = 0; r <= _binding.getAantalInslag(); r++)
    			{
        	   		hoogte = _model.getY(r);
           	   		Line2D lijn = new Line2D.Float(breedte, hoogte, breedte2, hoogte);
           	   		g2.draw(lijn);
     			}
			}
		}

		// teken de lijn links van de trappers
		g2.setColor(Color.BLACK);
		// Black border on the left of the trappers, heavier when grid view is on.
		float hoogte = _model.getY(_model.getLineEndY(Selectie.BETRAPPING));
		float breedte;
		if (_viewMode.isRaster())
			g2.setStroke(new BasicStroke(_model.marge + 1.0f));
		else
			g2.setStroke(new BasicStroke(1.0f));
		breedte = _model.getX(_model.getLineStartX(Selectie.BETRAPPING));
		Line2D lijn = new Line2D.Float(breedte, _model.kantlijn, breedte, hoogte);
		g2.draw(lijn);
        
        // Network betrapping per row: the first trapper comes from the cyclic reeks, then every
        // reeks.size()-th trapper up to the trapper count is filled. It works like the network
        // doorhaling, but over rows.
        if (_viewMode.isTekeningen() && _binding.hasNetwerkBetrapping()) // toon het gekleurde netwerk van een selectieTekening
        {
            g2.setColor(_binding.getNetwerk().getKleurBetrapping());
            ArrayList<Integer> reeks = _binding.getNetwerk().getBetrapping();
            int r = 0;
            for (int index = 0; index < _binding.getAantalInslag(); index++) // 0 <= index < aantal
            {
            	int draad = index;
               // Screen row to inslag thread, reversed unless the betrapping is turned upside
               // down.
               if (!_model.isPartUpDown(Selectie.BETRAPPING))
        		   draad = _binding.getAantalInslag() - index - 1;

            	hoogte =  _model.getY(draad) + _model.marge;
            	int t = reeks.get(r); // start vanaf t = waarde in de betrapping-reeks
				while (t <= _binding.getAantalTrappers()) // 1 <= t <= aantalTrappers
				{
                    int trapnummer = t - 1;
	                breedte = _model.getX(_model.getLineStartX(Selectie.BETRAPPING) + trapnummer) + _model.marge;
					Rectangle2D rect = new Rectangle2D.Float(breedte, hoogte, 
							_model.trapperWidth - _model.marge * 2, _model.getY(draad+1) - hoogte - _model.marge * 2);
					g2.fill(rect);
					t += reeks.size();
				}
				r++;
				if (r >= reeks.size())
					r = 0;
            }
        }
        
		// teken verticale lijn op de 1e kolom van het patroon:
        if (_binding.hasPatroon())
        {
            breedte = _model.getX(_model.getLineStartX(Selectie.BETRAPPING2));
			lijn = new Line2D.Float(breedte, _model.kantlijn, breedte, hoogte);
			g2.draw(lijn);
        }
		// een font voor de betrapping-nummers
		int fontSize = (int) (_model.rowHeight * 0.8f);
		// Trapper numbers are 0.8 of a row high, capped at the trapper width so they fit in one
		// column.
		if (fontSize > _model.trapperWidth)
			fontSize = (int) _model.trapperWidth;
		Font font = new Font("Serif", Font.PLAIN, fontSize);
		g2.setFont(font);
		
		// Each screen row is drawn once. Its colour is chosen once and used for both the main and
		// the pattern betrapping marks on that row.
		for (int i = 0; i < _binding.getAantalInslag(); i++)
		{
			float line1 = _model.getY(i);
			float line2 = _model.getY(i+1);
			float midden = line1 + (line2 - line1) / 2.0f;
			hoogte = _model.getY(i) + _model.marge;
           	int draad = i;
           	if (!_model.isPartUpDown(Selectie.BETRAPPING))
           		draad = _binding.getAantalInslag() - i - 1;
			if (_viewMode.isKleurblokjes() && _binding.getInslagDraadKleur(draad) != null)
				g2.setColor(_binding.getInslagDraadKleur(draad)); // inslag-draad-kleur
			else
				g2.setColor(Color.BLACK);
			// PUNTEN VAN BETRAPPING ALS RECHTHOEK OF ALS CIJFERS
			for (int t = 0; t < _binding.getAantalTrappers(); t++)
			{
				if (_binding.getBetrapping().isTrapNummer(draad,t))  // in betrapping?
				{
					breedte = _model.getX(_model.getLineStartX(Selectie.BETRAPPING)+t) + _model.marge;
					if (_viewMode.isBlokjes())
					{
						Rectangle2D rect = new Rectangle2D.Float(breedte, hoogte, 
								_model.trapperWidth - _model.marge, _model.getY(i+1) - hoogte - _model.marge);
						g2.fill(rect);
					}
					else // toon het trapnummer als cijfer
					{
						// The trapper is shown as its 1-based number, with the baseline set from
						// the row centre and the font size.
						g2.drawString(String.valueOf(t + 1), breedte + _model.marge, midden + fontSize / 2 - _model.marge * 2);
					}
				}
			}
			// PUNTEN VAN PATROON ALS RECHTHOEK OF ALS CIJFERS
			if (_binding.hasPatroon())
			{	
				// An "S" is drawn in the column just left of the pattern trappers on every inslag
				// that has a pattern selection.
				if (_binding.getPatroon().getBetrapping().hasPatroonSelectie(draad)) // tekentje voor patroonselectie
				{	// teken selectie-tekentje voor de eerste kolom van het patroon:
					g2.drawString("S", _model.getX(_model.getLineStartX(Selectie.BETRAPPING2)-1) + _model.columnWidth / 2.0f,
							midden + fontSize / 2 - _model.marge * 2);
				}
				for (int t = 0; t < _binding.getPatroon().getBetrapping().getAantalTrappers(); t++)
				{
					if (_binding.getPatroon().getBetrapping().isTrapNummer(draad,t))  // in betrapping?
					{
						breedte = _model.getX(_model.getLineStartX(Selectie.BETRAPPING2)+t) + _model.marge;
						if (_viewMode.isBlokjes())
						{
							Rectangle2D rect = new Rectangle2D.Float(breedte, hoogte, 
									_model.trapperWidth - _model.marge, _model.getY(i+1) - hoogte - _model.marge);
							g2.fill(rect);
						}
						else // toon het trapnummer als cijfer
						{
							g2.drawString(String.valueOf(t + 1), breedte + _model.marge, midden + fontSize / 2 - _model.marge * 2);
						}
					}
				}
			}
		}
	}


	// AANBINDING
	private void tekenAanbinding(Graphics2D g2, boolean vorigeWissen)	
	{
       	// max aantal te tekenen schachten en trappers = maximaal het aantal zichtbare op het grid-panel:
		int aantalSchachten = _binding.getAantalSchachten();
       	// Schachten and trappers are clamped to the tie-up cells that fit between the binding and
       	// the ends of the doorhaling and betrapping.
       	if (aantalSchachten > _model.getLineEndY(Selectie.DOORHALING) - _model.getLineEndY(Selectie.BINDING) - 1)
       		aantalSchachten = _model.getLineEndY(Selectie.DOORHALING) - _model.getLineEndY(Selectie.BINDING) - 1;
		int aantalTrappers = _binding.getAantalTrappers();
       	if (aantalTrappers > _model.getLineEndX(Selectie.BETRAPPING) - _model.getLineEndX(Selectie.BINDING) - 1)
       		aantalTrappers = _model.getLineEndX(Selectie.BETRAPPING) - _model.getLineEndX(Selectie.BINDING) - 1;
        // The erase reaches from just past the binding's corner to the end of the betrapping, and
        // down to the end of the ketting colour bar. The pattern's tie-up block is cleared in the
        // same way.
        if (vorigeWissen) 
		{	// wis vorige aanbinding:
			g2.setColor(Color.WHITE); 
			Rectangle2D gom = new Rectangle2D.Float(
					_model.getX(_model.getLineEndX(Selectie.BINDING)) + 1.0f,
					_model.getY(_model.getLineEndY(Selectie.BINDING)) + 1.0f,
					_model.getX(_model.getLineEndX(Selectie.BETRAPPING)) - _model.getX(_model.getLineEndX(Selectie.BINDING)), // tot aan patroonlatten
					_model.getY(_model.getLineEndY(Selectie.KETTINGKLEUR)) - _model.getY(_model.getLineEndY(Selectie.BINDING)) );
			g2.fill(gom);
			if (_binding.hasPatroon())
			{
				gom = new Rectangle2D.Float(
						_model.getX(_model.getLineEndX(Selectie.INSLAGKLEUR)) + 1.0f,
						_model.getY(_model.getLineEndY(Selectie.BINDING)) + 1.0f,
						_model.getX(_model.getLineEndX(Selectie.BETRAPPING2)) - _model.getX(_model.getLineEndX(Selectie.INSLAGKLEUR)),
						_model.getY(_model.getLineEndY(Selectie.KETTINGKLEUR)) - _model.getY(_model.getLineEndY(Selectie.BINDING)) );
				g2.fill(gom);
			}
		}
		// teken rasterlijnen verticaal over trappers en horizontaal over schachten,
		// ook in het patroon
		g2.setStroke(new BasicStroke(1.0f));
		// Tie-up grid lines are drawn only between cells; loop counters start at 1, so index 0 is
		// skipped. The same is done for the pattern's tie-up when there is a pattern.
		if (_viewMode.isRaster() && _raster)
		{
			g2.setColor(_colorRaster);
			// teken rasterlijnen verticaal over trappers
            float hoogte = _model.getY(_model.getLineEndY(Selectie.BETRAPPING));
			for (int t = 1; t <= aantalTrappers; t++)
			{
				float breedte = _model.getX(_model.getLineStartX(Selectie.BETRAPPING) + t);
				Line2D lijn = new Line2D.Float(breedte, hoogte, breedte, _model.getY(_model.getLineEndY(Selectie.AANBINDING)));
				g2.draw(lijn);
			}
			// teken rasterlijnen horizontaal over schachten
            float breedte = _model.getX(_model.getLineEndX(Selectie.DOORHALING));
			for (int s = 1; s <= aantalSchachten; s++)
			{
				hoogte = _model.getY(_model.getLineStartY(Selectie.DOORHALING) + s);
				Line2D lijn = new Line2D.Float(breedte, hoogte, _model.getX(_model.getLineEndX(Selectie.AANBINDING)), hoogte);
				g2.draw(lijn);
			}
			if (_binding.hasPatroon())
			{
	            // teken ook rasterlijnen verticaal over trappers in het patroon
	            hoogte = _model.getY(_model.getLineEndY(Selectie.BETRAPPING2));
	            for (int t = 1; t <= _binding.getPatroon().getBetrapping().getAantalTrappers(); t++)
	            {
	                breedte = _model.getX(_model.getLineStartX(Selectie.BETRAPPING2) + t);
	                Line2D lijn = new Line2D.Float(breedte, hoogte, breedte, _model.getY(_model.getLineEndY(Selectie.AANBINDING2)));
	                g2.draw(lijn);
	            }
	            // en horizontaal over de schachten in het patroon
	            breedte = _model.getX(_model.getLineStartX(Selectie.BETRAPPING2));
	            for (int s = 1; s <= aantalSchachten; s++)
	            {
	        	   hoogte = _model.getY(_model.getLineStartY(Selectie.DOORHALING) + s);
                   Line2D lijn = new Line2D.Float(breedte, hoogte, _model.getX(_model.getLineEndX(Selectie.AANBINDING2)), hoogte);
	               g2.draw(lijn);
	            }
			}
		}
		// trek een lijn boven en links van de aanbinding:
		g2.setColor(Color.BLACK);
		// Heavy border above the tie-up, from the binding's right edge to the end of the
		// betrapping, and a heavy border on its left side. A pattern gets the same two borders.
		float hoogte = _model.getY(_model.getLineEndY(Selectie.BINDING));
		float breedte = _model.getX(_model.getLineEndX(Selectie.BINDING));
		float hoogte2 = _model.getY(_model.getLineStartY(Selectie.AANBINDING));
		float hoogte3 = _model.getY(_model.getLineEndY(Selectie.AANBINDING));
		if (_viewMode.isRaster())
			g2.setStroke(new BasicStroke(_model.marge + 1.0f));
		else
			g2.setStroke(new BasicStroke(1.0f));
		Line2D lijn = new Line2D.Float(breedte, hoogte2, 
		        _model.getX(_model.getLineEndX(Selectie.BETRAPPING)), hoogte2);
		g2.draw(lijn);
		lijn = new Line2D.Float(_model.getX(_model.getLineStartX(Selectie.AANBINDING)), hoogte, 
		        _model.getX(_model.getLineStartX(Selectie.AANBINDING)), hoogte3);
		g2.draw(lijn);
        if (_binding.hasPatroon())
        {
          breedte = _model.getX(_model.getLineStartX(Selectie.BETRAPPING2));
          lijn = new Line2D.Float(breedte, hoogte2, 
                    _model.getX(_model.getLineEndX(Selectie.BETRAPPING2)), hoogte2);
          g2.draw(lijn);
          lijn = new Line2D.Float(breedte, hoogte, 
                   _model.getX(_model.getLineStartX(Selectie.AANBINDING2)), hoogte3);
          g2.draw(lijn);
        }
		
		// TEKEN alle punten van de aanbinding
		g2.setStroke(new BasicStroke(1.0f));
		// For each schacht and trapper with a verbinding, the cell is marked with a filled block
		// in block view, an ellipse when gaapvorming is OPGANG, or a cross otherwise.
		for (int s = 0; s < aantalSchachten; s++)
		{        
           	int schacht = s;
		    // The tie-up row order is reversed unless the aanbinding is turned upside down. The
		    // verbinding is still read with the unreversed s.
		    if (!_model.isPartUpDown(Selectie.AANBINDING))
		         schacht = aantalSchachten - s - 1;
			float height = _model.schachtHeight;
			hoogte = _model.getY(_model.getLineStartY(Selectie.AANBINDING)+schacht) + _model.marge;
			for (int t = 0; t < aantalTrappers; t++)
			{            
				if (_binding.getAanbinding().getVerbinding(t,s) != Verbinding.GEEN_AANBINDING)
				{
					breedte = _model.getX(_model.getLineStartX(Selectie.AANBINDING)+t) + _model.marge;
					if (_viewMode.isBlokjes())
					{
						Rectangle2D rect = new Rectangle2D.Float(breedte, hoogte, 
								_model.trapperWidth - _model.marge * 2, _model.schachtHeight - _model.marge * 2);
						g2.fill(rect);
					}
					else if (_binding.getGaapvorming() == Verbinding.OPGANG)
					{
						Ellipse2D ellips = new Ellipse2D.Float(breedte, hoogte, 
								_model.trapperWidth - _model.marge * 2, height - _model.marge * 2);
						g2.draw(ellips);
					}
					else // teken een kruis in de cel
					{
						lijn = new Line2D.Float(breedte, hoogte, 
								breedte + _model.trapperWidth - _model.marge * 2, hoogte + height - _model.marge * 2);
						g2.draw(lijn);
						lijn = new Line2D.Float(breedte + _model.trapperWidth  - _model.marge * 2, hoogte, 
								breedte, hoogte + height - _model.marge * 2);
						g2.draw(lijn);
					}
				}
			} // patroon-rechts	            
			// The pattern's tie-up is drawn on the same schacht row, with the same marker rules.
			if (_binding.hasPatroon())
			{
				for (int t = 0; t < _binding.getPatroon().getBetrapping().getAantalTrappers(); t++)
				{
					if (_binding.getPatroon().getAanbinding().getVerbinding(t,s) != Verbinding.GEEN_AANBINDING)
					{
						breedte = _model.getX(_model.getLineStartX(Selectie.AANBINDING2)+t) + _model.marge;
						if (_viewMode.isBlokjes())
						{
							Rectangle2D rect = new Rectangle2D.Float(breedte, hoogte, 
									_model.trapperWidth - _model.marge * 2, _model.schachtHeight - _model.marge * 2);
							g2.fill(rect);
						}
						else if (_binding.getGaapvorming() == Verbinding.OPGANG)
						{
							Ellipse2D ellips = new Ellipse2D.Float(breedte, hoogte, 
									_model.trapperWidth - _model.marge * 2, height - _model.marge * 2);
							g2.draw(ellips);
						}
						else // teken een kruis in de cel
						{
							lijn = new Line2D.Float(breedte, hoogte, 
									breedte + _model.trapperWidth - _model.marge * 2, hoogte + height - _model.marge * 2);
							g2.draw(lijn);
							lijn = new Line2D.Float(breedte + _model.trapperWidth  - _model.marge * 2, hoogte, 
									breedte, hoogte + height - _model.marge * 2);
							g2.draw(lijn);
						}
					}
				}
			}
		}
		// teken het woord onder de cellen:
		int fontSize = (int) (_model.schachtHeight * 1.2f);
		// The label is 1.2 schacht rows high, one row below the tie-up.
		Font font = new Font("Serif", Font.PLAIN, fontSize);
		g2.setFont(font);
		String verbindingtext = _binding.getGaapvorming().getText();
		// When the tekening uses contramars, the contramars text replaces the gaapvorming name.
		if (_parent.getTekening().hasContramars())
			verbindingtext = DrawMode.CONTRAMARS_STRING.toString();
		g2.drawString(verbindingtext, _model.getX(_model.getLineStartX(Selectie.AANBINDING)),
				_model.getY(_model.getLineEndY(Selectie.AANBINDING)+1));
	    if (_binding.hasPatroon())
	    {
	    	float x = _model.getX(_model.getLineEndX(Selectie.AANBINDING2) - 4);
    		// The "selectie" label starts four columns before the pattern tie-up's end. With more
    		// than 3 pattern trappers it starts at the tie-up's left edge instead.
    		if (_binding.getPatroon().getBetrapping().getAantalTrappers() > 3)
    			x =_model.getX(_model.getLineStartX(Selectie.AANBINDING2));
	    	g2.drawString("selectie", x, _model.getY(_model.getLineEndY(Selectie.AANBINDING2)+1));
        }
}
	
	
	
	private void tekenKleurBalkKetting(Graphics2D g2)
	{
        // Ketting colour bar: a white background 2 px larger on each side, a black outline, then
        // one cell per visible ketting. A coloured ketting gets a filled cell; a ketting without a
        // colour gets an outlined ellipse.
        float hoogte = _model.getY(_model.getLineStartY(Selectie.KETTINGKLEUR));
        float breedte = _model.getX(_model.getLineEndX(Selectie.KETTINGKLEUR)) - _model.kantlijn - _model.marge;
        Rectangle2D rect = new Rectangle2D.Float(_model.kantlijn - 2.0f, hoogte - 2.0f, breedte + 4.0f, 
        		_model.schachtHeight + 4.0f);
        g2.setColor(Color.WHITE);
        g2.fill(rect);
        rect = new Rectangle2D.Float(_model.kantlijn, hoogte, breedte, _model.schachtHeight);
        g2.setColor(Color.BLACK);
        g2.draw(rect);
    	int aantalDraden = _binding.getAantalKetting();
       	// Limited to the columns laid out for the colour bar.
       	if (aantalDraden > _model.getLineEndX(Selectie.KETTINGKLEUR))
       		aantalDraden = _model.getLineEndX(Selectie.KETTINGKLEUR);
       	for (int k = 0; k < aantalDraden; k++)
       	{
			breedte = _model.getX(k);
			Color kettingkleur = _binding.getKettingDraadKleur(k);
			if (kettingkleur != null) 
			{
				g2.setColor(kettingkleur); // laat rechthoek zien
				rect = new Rectangle2D.Float(breedte + _model.marge, hoogte + _model.marge,  
							_model.getX(k+1) - breedte - _model.marge * 2, _model.schachtHeight - _model.marge * 2);
				g2.fill(rect);
			}
			else
			{
				g2.setColor(Color.BLACK); // laat ellipse zien
				Ellipse2D ellipse = new Ellipse2D.Float(breedte + _model.marge, hoogte + _model.marge,  
						_model.getX(k+1) - breedte - _model.marge * 2, _model.schachtHeight - _model.marge * 2);
				g2.draw(ellipse);
			}
		}
	}

	private void tekenKleurBalkInslag(Graphics2D g2)
	{
		// onder2 holds the bottom of the last enlarged cell, so that the next cell never starts
		// above it.
		float onder1 = 0;
		float onder2 = 0;
		// Inslag colour bar: one trapper-wide column from the kantlijn down to the bar's end,
		// filled per visible inslag row.
		float boven = _model.getY(_model.getLineEndY(Selectie.INSLAGKLEUR)) - _model.kantlijn - _model.marge;
		float breedte = _model.getX(_model.getLineStartX(Selectie.INSLAGKLEUR));
        Rectangle2D rect = new Rectangle2D.Float(breedte - 2.0f, _model.kantlijn - 2.0f, 
        		_model.trapperWidth + 4.0f, boven + 4.0f);
        g2.setColor(Color.WHITE);
        g2.fill(rect);

        rect = new Rectangle2D.Float(breedte, _model.kantlijn, _model.trapperWidth, 
        		boven);
        g2.setColor(Color.BLACK);
        g2.draw(rect);
        
        int aantalDraden = _binding.getAantalInslag();
       	if (aantalDraden > _model.getLineEndY(Selectie.BINDING))
       		aantalDraden = _model.getLineEndY(Selectie.BINDING);

		for (int i = 0; i < aantalDraden; i++)
       	{
	       	boven = _model.getY(i);
			if (boven < onder2)
				boven = onder2;
			onder1 = _model.getY(i+1);
	       	// A row shorter than 6 px, and shorter than rowHeight − 4, is widened equally on both
	       	// sides to 6 px. For example, with rowHeight 10, 100..104 becomes 99..105, and the
	       	// next row then starts at 105.
	       	if (onder1 - boven < 6.0f && onder1 - boven < _model.rowHeight - 4.0f)
	       	{
	       		float plus = (boven - onder1 + 6.0f)/2;
	       		boven -= plus;
	       		onder1 += plus;
	       		onder2 = onder1;
	       	}
	       	Color inslagkleur = _binding.getInslagDraadKleur(i);
	        // Unless the colour bar is turned upside down, row i shows inslag aantalDraden − i −
	        // 1, counted from the clamped row count.
	        if (!_model.isPartUpDown(Selectie.INSLAGKLEUR))
	           inslagkleur = _binding.getInslagDraadKleur(aantalDraden - i - 1);
			if (inslagkleur != null) 
			{
				g2.setColor(inslagkleur); // laat rechthoek zien
				rect = new Rectangle2D.Float(breedte + _model.marge, boven + _model.marge, 
							_model.trapperWidth -_model.marge * 2, onder1 - boven - _model.marge * 2);
				g2.fill(rect);
			}
			else
			{
				g2.setColor(Color.BLACK);
				Ellipse2D ellipse = new Ellipse2D.Float(breedte + _model.marge, boven + _model.marge, 
						_model.trapperWidth - _model.marge * 2, onder1 - boven - _model.marge * 2);
				g2.draw(ellipse);
			}
		}
	}
	
	// GRID WEEFSIMULATIE
	// verminder of verhoog de intervalsprong; geeft false buiten de grenzen
	public boolean changeWeefInterval(int intervalPlus) // bepaal interval tussen INTERVALSPRONG_MIN en INTERVALSPRONG_MAX
	{
		// The interval changes by twice intervalPlus and only while it stays within 1..19. For
		// example, 9 with +1 becomes 11, but 19 with +1 would be 21, so it stays 19 and false is
		// returned.
		if (_intervalSprong + 2*intervalPlus <= INTERVALSPRONG_MAX && 
			_intervalSprong + 2*intervalPlus >= INTERVALSPRONG_MIN)
		{
	   	    _intervalSprong = _intervalSprong + 2*intervalPlus;
	        return true;
	    }
	    return false;
	}

	
	// WEEF-SIMULATIE
    public void initializeInslagdraadEnableArray()
	{
		// One entry per visible binding row, all false. _laatsteInslagdraad = -1 marks that no
		// simulation has run.
		_inslagdraadEnableArray = new boolean[_model.getLineEndY(Selectie.BINDING)];
		_laatsteInslagdraad = -1;
	}
	
	/**
	 * Copies the overlapping entries into an array sized to the current inslag count. New rows
	 * start unwoven and rows past the new count are dropped. The array must already exist.
	 */
	private void trimInslagdraadEnableArray() // pas de lengte aan het aantal inslagen aan
	{
		boolean[] temp = new boolean[_binding.getAantalInslag()];
		for (int i = 0; i < temp.length; i++)
		{
			if (i < _inslagdraadEnableArray.length)
				temp[i] = _inslagdraadEnableArray[i];
		}
		_inslagdraadEnableArray = temp;
	}
	
	/**
	 * Prepares a simulation for the selected rows. It un-weaves those rows, sets the first and
	 * last row, skips leading rows whose inslag has no colour, and sets _kettingdraad to -1 so the
	 * first timer step starts a pick. Rows outside the selection keep their woven state.
	 */
	private void setInslagdraadEnableArray(Selectie selectie)
	{
		// The selection is turned upside down in place to match the binding part's orientation.
		if (_model.isPartUpDown(Selectie.BINDING))
			selectie.turnUpDown(_binding.getAantalInslag());
		for (int i = 0; i < selectie.getHeight(); i++)
			_inslagdraadEnableArray[selectie.startY + i] = false;
		_laatsteInslagdraad = selectie.endY;
		_inslagdraad = selectie.startY;
		while (_inslagdraad <= _laatsteInslagdraad && _binding.isInslagDraadNull(_inslagdraad,_model.isPartUpDown(Selectie.BINDING)))
			_inslagdraad++;
		_kettingdraad = -1;
	}

	
	/**
	 * Returns the bottom-up screen rows to draw: rows whose inslag has a colour and, in
	 * simulation, only rows already woven. The colour lookup uses the same reversal as
	 * tekenInslagDraden.
	 */
	private ArrayList<Integer> getInslagdradenEnable(boolean draw_simulation) 
	{   // maak een lijst met de te tekenen inslagdraden
		ArrayList<Integer> lijst = new ArrayList<Integer>();
       	if (!_model.isPartUpDown(Selectie.BINDING))
       	{
	     	for (int i = 0; i < _binding.getAantalInslag(); i++) // 0 <= i < aantal inslagdraden
    		{   // ga door alle inslagdraden
    			if (_binding.getInslagDraadKleur(i) != null 
    					&& (!draw_simulation || _inslagdraadEnableArray[i]))
    				lijst.add(i);
    		}
    		return lijst;
    	}

    	for (int i = 0; i < _binding.getAantalInslag(); i++) // 0 <= i < aantal inslagdraden
    	{   // ga door alle inslagdraden
    		if (_binding.getInslagDraadKleur(_binding.getAantalInslag() - i - 1) != null 
    				&& (!draw_simulation || _inslagdraadEnableArray[i]))
        		lijst.add(i);
    	}
    	return lijst;
    }

	// [Start]
	public void startWeven(boolean schachtwerking, boolean pauzeerNaInslag)
	{
		// a simulation that still runs stops before the new one starts
		stopTimer();
		// Both options are stored before the timer exists, because the listener reads them on
		// every step.
		_schachtwerking = schachtwerking;
		_pauzeerNaInslag = pauzeerNaInslag;
		Selectie selectie = getSelectie();
        // A selection made outside the betrapping is converted to the betrapping rows it covers.
        if (_selectie.part != Selectie.BETRAPPING) // selectie betrapping
             selectie = ((BindingSelectie) _selectie).getSelectieBetrapping(_binding);	
        setInslagdraadEnableArray(selectie);
		// The full redraw now leaves the selected rows out, because they have just been un-woven.
		draw(null, true, false);
		// If every selected row has no colour, there is nothing to weave and no timer is started.
		if (_inslagdraad > _laatsteInslagdraad) 
			return;
		// The first row is marked woven before the timer starts, so the redraws between picks
		// include it.
		_inslagdraadEnableArray[_inslagdraad] = true;
		_timer = new javax.swing.Timer(_intervalTime, new TimeListener());
		_currentInterval = 0;
		_timer.start();
	}

	// [Pauzeer]
	public void togglePauzeerWeven()
	{
		// Pauses a running timer or resumes a stopped one. With pause-after-pick on, resuming
		// always restarts from -10, the wait before the next pick, whatever step the counter had
		// reached.
		if (_timer != null)
		{
			if (_timer.isRunning())
				_timer.stop();
			else
			{
				if (_pauzeerNaInslag)
					_kettingdraad = -10;
				_timer.start();
			}
		}
	}

	// [Stop]
	public void stopTimer()
	{
		// Stops without resetting any state. startWeven creates a new timer the next time.
		if (_timer != null)
			_timer.stop();
	}
	
	/**
	 * Timer callback that moves the simulation one step at a time through the _kettingdraad
	 * states.
	 */
	class TimeListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			_currentInterval++;
			// Only every _intervalSprong-th tick makes a step. For example, with 9, ticks 9, 18,
			// 27 and so on act.
			if (_currentInterval % _intervalSprong == 0) // alleen bij elke intervalsprong
			{
				// Start of a pick. Schacht activity is shown if requested, the counter moves to 0
				// and the weaving direction flips.
				if (_kettingdraad == -1) // begin van een nieuwe inslag:
	            {
	                if (_schachtwerking)
					{
						tekenSchachtWerking(); // markeer de gebruikte schachten
					}
	                _kettingdraad++;
					if (_linksNaarRechts)
                      	_linksNaarRechts = false;
                    else
                      	_linksNaarRechts = true;
				} 
				else // inslag is nog aan de gang:
				if (_kettingdraad >= 0 && _kettingdraad <= _binding.getAantalKetting())
				{  	// teken een stukje van de inslag bij de volgende kettingdraad
					// Counter values 0 to the ketting count draw n+1 pieces, and the last piece
					// reaches the margin.
					tekenLosseVlotter();
				}
				else // inslag is klaar na de laatste kettingdraad:
				if (_kettingdraad > _binding.getAantalKetting())
				{
	   	    		// After the pick either the timer stops, or the counter drops to -10 to begin
	   	    		// the wait steps.
	   	    		if (_pauzeerNaInslag)
	   	    			_timer.stop();
	   	    		else
	   	    			_kettingdraad = -10; // wachttijd tot de nieuwe inslag
				}
				else // kettingdraad < 0: wachttijd tussen twee inslagen
				if (_kettingdraad == -5)
				{	// voorbereiding van de volgende inslag
	            	// At -5, five steps into the wait, a full redraw replaces the drawn pieces
	            	// with the woven rendering. The next row whose inslag has a colour is then
	            	// chosen.
	            	draw(null, false, false);
					_inslagdraad++;
					// zoek de eerstvolgende gebruikte inslagdraad
					while ((_inslagdraad <= _laatsteInslagdraad) && 
					        _binding.isInslagDraadNull(_inslagdraad,_model.isPartUpDown(Selectie.BINDING)))
						_inslagdraad++;
					// Past the last selected row, the frame is told to stop weaving. Otherwise the
					// new row is marked woven so that later redraws show it.
					if (_inslagdraad > _laatsteInslagdraad) // exit 
						_parent.stopWeven();
					else
  		    		_inslagdraadEnableArray[_inslagdraad] = true;
					// From -4 the wait continues through -3 and -2 to -1, which starts the next
					// pick. From -10 that is ten steps in total.
					_kettingdraad++;
				}
				else if (_kettingdraad < 0 && _inslagdraad <= _laatsteInslagdraad)
					_kettingdraad++; // wacht-stap
			}
		}
	}

	// Tekeningen	
	public void setTekeningList(ArrayList<SelectieTekening> tekeningList)
	{
		_tekeningList = tekeningList;
	}
	
	@Override
	public void drawForms(Graphics2D g2)  // override BindingGrid
	{
		SelectieTekening selT;
		// Each shape is drawn in its own colour and line width. Coordinates are cell numbers,
		// where startX − 1 gives the cell's left edge.
		for (int t = 0; t < _tekeningList.size(); t++) // 0 <= t < aantal elementen van de tekeningList
		{
			selT = _tekeningList.get(t);
			g2.setColor(selT.getLijnKleur());
			g2.setStroke(new BasicStroke(selT.getLijnDikte()));
			// A line runs between cell centres. With uniform cells, getX(startX) minus half a
			// column is the centre of cell startX.
			if (selT.getTekenVorm() == DrawMode.LINE)
			{
				g2.draw(new Line2D.Float(_model.getX(selT.startX) - _model.columnWidth/2.0f, 
					_model.getY(selT.startY) - _model.rowHeight/2.0f, 
					_model.getX(selT.endX) - _model.columnWidth/2.0f, _model.getY(selT.endY) - _model.rowHeight/2.0f));
			}
			else if (selT.getTekenVorm() == DrawMode.LINE_HOR)
			{
				// Horizontal and vertical lines follow the upper and left edges of the start cell.
				g2.draw(new Line2D.Float(_model.getX(selT.startX - 1), _model.getY(selT.startY- 1), 
					_model.getX(selT.endX), _model.getY(selT.startY - 1)));
			}
			else if (selT.getTekenVorm() == DrawMode.LINE_VER)
			{
				g2.draw(new Line2D.Float(_model.getX(selT.startX - 1), _model.getY(selT.startY - 1), 
					_model.getX(selT.startX - 1), _model.getY(selT.endY)));
			}
			else if (selT.isRectangle())
			{
				// Rectangles and ellipses cover cells startX..endX and startY..endY inclusive,
				// either outlined or filled depending on the shape type.
				Rectangle2D rect = new Rectangle2D.Float(_model.getX(selT.startX - 1), _model.getY(selT.startY - 1), 
					_model.getX(selT.endX) - _model.getX(selT.startX - 1), _model.getY(selT.endY) - _model.getY(selT.startY - 1));
				if (selT.getTekenVorm() == DrawMode.RECTANGLE)
				{
					g2.draw(rect);
				}
				else if (selT.getTekenVorm() == DrawMode.RECT_FILL)
				{
					g2.fill(rect);	
				}
			}
			else if (selT.isEllipse())
			{
				Ellipse2D ellipse = new Ellipse2D.Float(_model.getX(selT.startX - 1), _model.getY(selT.startY - 1), 
					_model.getX(selT.endX) - _model.getX(selT.startX - 1), _model.getY(selT.endY) - _model.getY(selT.startY - 1));
				if (selT.getTekenVorm() == DrawMode.ELLIPSE)
				{
					g2.draw(ellipse);
				}
				else if (selT.getTekenVorm() == DrawMode.ELLIPSE_FILL)
				{
					g2.fill(ellipse);	
				}
			}
			else if (selT.getTekenVorm() == DrawMode.CROSS)
			{
				// Cross and circle are sized from trapperWidth and schachtHeight and inset by two
				// margins, so they match the tie-up marks.
				float breedte = _model.getX(selT.startX - 1) + _model.marge * 2;
				float hoogte = _model.getY(selT.startY - 1) + _model.marge * 2;
				Line2D lijn = new Line2D.Float(breedte, hoogte, 
						breedte + _model.trapperWidth - _model.marge * 2, hoogte + _model.schachtHeight - _model.marge * 2);
				g2.draw(lijn);
				lijn = new Line2D.Float(breedte + _model.trapperWidth  - _model.marge * 2, hoogte, 
						breedte, hoogte + _model.schachtHeight - _model.marge * 2);
				g2.draw(lijn);
			}
			else if (selT.getTekenVorm() == DrawMode.ROUND)
			{
				float breedte = _model.getX(selT.startX - 1) + _model.marge * 2;
				float hoogte = _model.getY(selT.startY - 1) + _model.marge * 2;
				Ellipse2D ellips = new Ellipse2D.Float(breedte, hoogte, 
						_model.trapperWidth - _model.marge * 2, _model.schachtHeight - _model.marge * 2);
				g2.draw(ellips);
			}
			else if (selT.getTekenVorm() == DrawMode.STRING)
			{
				// Text size is 0.4 × (row height + column width) × letter factor. For example, 10
				// + 10 with factor 1 gives 8. The baseline is 2 px above the bottom of row startY.
				int fontSize = (int) ((_model.rowHeight + _model.columnWidth) * 0.4f * selT.getLetterFactor());
				Font font = new Font("Serif", Font.PLAIN, fontSize);
				g2.setFont(font);
				g2.drawString(selT.getTekst(), _model.getX(selT.startX - 1), _model.getY(selT.startY) - 2.0f);
			}
		}
	}

	// override GridPanel CELL TEKENEN 
	@Override
	public void mouseDoubleClicking()
	{
		// In simulation mode, a double click on a betrapping selection starts weaving with schacht
		// marking and a pause after each pick.
		if (_parent.getDrawMode() == DrawMode.DRAW_SIMULATION && _selectie.part == Selectie.BETRAPPING)
			startWeven(true, true);
	}
	    
	@Override
	protected void mouseDragging()
	{
    	// The right status text follows the selection while dragging.
    	_parent.setStatusTextRechts(getSelectieStatusText());
	}
	    
	@Override
	protected void mousePressing()
	{
	    // The right status text is updated on press as well.
	    _parent.setStatusTextRechts(getSelectieStatusText());
	}
	    
	@Override
	protected void mouseReleasing()
	{
		// In forms mode an undo point is stored before the shape is added. The panel is redrawn
		// only if the tekening accepts the shape.
		if (_parent.getDrawMode() == DrawMode.DRAW_FORMS)
		{
			_parent.getUndoList().addUndo(Edit.TEKENING);
			if (_parent.getTekening().add(getSelectieFromOrigin()))
				drawPartAndSelectie(false,true);
		}
		// In selection mode the pattern is changed from the selection. A successful change redraws
		// with a binding update, which recomputes the pattern and the binding.
		if (_parent.getDrawMode() == DrawMode.DRAW_SELECTIE) // wijzig het patroon
		{
		    _parent.getUndoList().addUndo(getSelectie());
			if (_binding.changePatroon(getSelectie()))
			{   
				// werk en toon betrapping en patroonlatten
		    	draw(null, false, true);
			}
		}
		else
		if (_selectie.isOneCel())
		{
			_parent.getUndoList().addUndo(getSelectie());
			// A single-cell click toggles that value. If nothing changed, the undo point just
			// added is removed again.
			if (_binding.toggleValue(getSelectie()))
			{   // werk binding bij
	    		draw(null, false, true);
			 }
			else
	    		_parent.getUndoList().removeLastUndo();
        }
		// A one-row selection in the pattern betrapping on a row with a pattern selection shows
		// that selection in the left status text. Any other selection there clears the text.
		if (getSelectiePart() == Selectie.BETRAPPING2)
		{
			if (getSelectie().getHeight() == 1 && _binding.getPatroon().getBetrapping().hasPatroonSelectie(getSelectie().startY))
			{
				String statusText = _binding.getPatroon().getBetrapping().getPatroonSelectie(getSelectie().startY).toString();
				_parent.setStatusTextLinks(statusText);
            }
            else
            	_parent.resetStatusTextLinks();
		}
	}
}
