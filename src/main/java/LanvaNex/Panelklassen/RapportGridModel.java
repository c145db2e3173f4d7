/*
 * Lays out the rapport view: each rapport of the parent's structure gets its ketting columns side
 * by side, followed by an inslag colour column. Above them sit a rapport colour cell and a ketting
 * colour row. Part numbers are a base constant plus the rapport index, and the getLine methods
 * turn them into line indexes through _rapportStartXList. setXArray fills that list, so it has to
 * run, after setCelValues, before any x-line getter.
 */
package LanvaNex.Panelklassen;

import LanvaNex.Basisklassen.Kaart;
import LanvaNex.Basisklassen.Rapport;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Basisklassen.Zoom;
import LanvaNex.Kaartklassen.RapportFrame;
import LanvaNex.Vensterklassen.HoofdFrame;

/**
 * Deze klasse herbergt data van het grid van <code>RapportFrame</code> en kadert dit.
 */

public class RapportGridModel extends GridModel {
	
	private RapportFrame _parent;
	private int[] _rapportStartXList;
	
	public RapportGridModel(RapportFrame dialog) {
		_parent = dialog;
	}
	
	@Override
	public int getLineEndX(int part) {
		// A rapport colour part is one cell wide, starting at the rapport's first line.
		if(Selectie.isRapportkleur(part)) return _rapportStartXList[part - Selectie.RAPPORTKLEUR] + 1;
		else if(Selectie.isRapport(part)) return _rapportStartXList[part - Selectie.RAPPORT] + _parent.getStructuur().getRapport(part - Selectie.RAPPORT).getAantalKetting();
		else if(Selectie.isKettingkleur(part)) return _rapportStartXList[part - Selectie.KETTINGKLEUR] + _parent.getStructuur().getRapport(part - Selectie.KETTINGKLEUR).getAantalKetting();
		else if(Selectie.isInslagkleur(part)) return _rapportStartXList[part - Selectie.INSLAGKLEUR] + _parent.getStructuur().getRapport(part - Selectie.INSLAGKLEUR).getAantalKetting() + 2;
		else return 0;
	}

	@Override
	public int getLineEndY(int part) {
		if(Selectie.isRapportkleur(part)) return 1;
		else if(Selectie.isRapport(part)) return _parent.getStructuur().getRapport(part - Selectie.RAPPORT).getAantalInslag() + 4;
		else if(Selectie.isKettingkleur(part)) return 3;
		else if(Selectie.isInslagkleur(part)) return _parent.getStructuur().getRapport(part - Selectie.INSLAGKLEUR).getAantalInslag() + 4;
		else return 0;
	}
	
	@Override
	public int getLineStartX(int part) {
		if(Selectie.isRapportkleur(part)) return _rapportStartXList[part - Selectie.RAPPORTKLEUR];
		else if(Selectie.isRapport(part)) return _rapportStartXList[part - Selectie.RAPPORT];
		else if(Selectie.isKettingkleur(part)) return _rapportStartXList[part - Selectie.KETTINGKLEUR];
		else if(Selectie.isInslagkleur(part)) return _rapportStartXList[part - Selectie.INSLAGKLEUR] + _parent.getStructuur().getRapport(part - Selectie.INSLAGKLEUR).getAantalKetting() + 1;
		else return 0;
	}

	@Override
	public int getLineStartY(int part) {
		if(Selectie.isRapportkleur(part)) return 0;
		else if(Selectie.isRapport(part)) return 4;
		else if(Selectie.isInslagkleur(part)) return 4;
		else if(Selectie.isKettingkleur(part)) return 2;
		else return 0;
	}
	
	@Override
	public boolean isPartUpDown(int part) {
		if(HoofdFrame.voorkeur.isUpDown()) return true;
		return false;
	}
	
	@Override
	public void setCelValues(Zoom zoom) {
		
		dmLength = HoofdFrame.voorkeur.getPixelsPerDmAdjusted() * zoom.getZoomFactor();
		
		// Without a card frame or density view the cells are square, e.g. dmLength 200 and 40
		// threads per dm give 5 pixels; otherwise they follow the card's own densities.
		if(_parent.getKaartFrame() == null || !_parent.isViewDensity()) rowHeight =  columnWidth = dmLength / HoofdFrame.voorkeur.getDradenPerDm();
		else {
			Kaart kaart = _parent.getKaartFrame().getKaart();
			rowHeight = dmLength / kaart.getInslagPerDm();
			columnWidth = dmLength / kaart.getKettingPerDm();
		}
	}

	@Override
	public void setXArray() {
		
		_rapportStartXList = new int[_parent.getStructuur().getRapportList().size()];
		
		int width = 0;
		// Each rapport needs its ketting lines plus a gap, an inslag colour column and a spacer,
		// e.g. rapports of 4 and 2 ketting give 7+5 = 12 and 13 entries.
		for(Rapport rapport : _parent.getStructuur().getRapportList()) width += rapport.getAantalKetting() + 3;
		xArray = new float[width + 1];
		
		float f = kantlijn;
		int index = 1;
		xArray[0] = kantlijn;
		
		for(int i = 0; i < _parent.getStructuur().getRapportList().size(); i++) {
			// Holds the line index where this rapport starts: 0 for the first, 7 for a second
			// after 4 ketting.
			_rapportStartXList[i] = index - 1;
			for(int j = 0; j < _parent.getStructuur().getRapportList().get(i).getAantalKetting(); j++) {
				f += columnWidth;
				xArray[index++] = f;
			}	
			// Half a column of gap, then the inslag colour column, then a full spacer column whose
			// closing line is where the next rapport starts.
			f += columnWidth / 2;
			xArray[index++] = f;
			f += columnWidth;
			xArray[index++] = f;
			f += columnWidth;
			xArray[index++] = f;
		}
	}
	
	@Override
	public void setYArray() {
		
		int yRapport = 0;
		// Height follows the tallest rapport, so shorter rapports leave empty rows below.
		for(Rapport rapport : _parent.getStructuur().getRapportList()) if(yRapport < rapport.getAantalInslag()) yRapport = rapport.getAantalInslag();
		
		int height = yRapport + 5;
		yArray = new float[height];
		
		float f = kantlijn;
		
		float kaartKleurHeight = rowHeight;
		// The rapport colour row is as tall as the larger of row height and column width.
		if(columnWidth > rowHeight) kaartKleurHeight = columnWidth;
		
		yArray[0] = kantlijn;
		yArray[1] = f += kaartKleurHeight;
		yArray[2] = f += rowHeight / 2;
		yArray[3] = f += rowHeight;
		yArray[4] = f += rowHeight / 2;
		
		for(int i =  5; i < height; i++) {
			f += rowHeight;
			yArray[i] = f;
		}
	}
	
}
