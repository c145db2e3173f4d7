package LanvaNex.Basisklassen;

import LanvaNex.Hulpklassen.SelectieTekening;

import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * De klasse Tekening bevat alle bestanddelen van een tekening
 * alsook de huidige status van de tekening om nieuwe toe te voegen
 * 
 *
 */
public class Tekening implements Cloneable {
	
	/**
	 * de lijst met alle tekeningen
	 */
	private ArrayList<SelectieTekening> _tekeningList;
	
	/**
	 * de gegevens voor nieuw toe te voegen tekenobjecten
	 */
	private TekeningInfo _currentTekeningInfo;
	
	/**
	 * de huidige geselecteerde tekening
	 */
	private SelectieTekening _currentTekening;
	
	/**
	 * construeert een basis tekening zonder informatie
	 */
	public Tekening() {
		// Starts with an empty list and default properties. No drawing is selected, so
		// getCurrentTekening returns null until isCurrentTekening finds a match.
		_tekeningList = new ArrayList<SelectieTekening>();
		_currentTekeningInfo = new TekeningInfo();
	}	
	
	/**
	 * geef de huidige tekeneigenschappen
	 * @return de huidige tekeneigenschappen
	 */
	public TekeningInfo getCurrentTekeningInfo() {
		return _currentTekeningInfo;
	}
	
	/**
	 * pas de huidige tekeneigenschappen aan
	 * @param currentTekeningInfo -
	 */
	public void setCurrentTekeningInfo(TekeningInfo currentTekeningInfo) {
		_currentTekeningInfo = currentTekeningInfo;
	}

	/**
	 * geef de lijst met alle tekenobjecten
	 * @return de lijst met alle tekenobjecten
	 */
	public ArrayList<SelectieTekening> getTekeningList() {
		// Returns the stored list itself, so changes made through it change this drawing. Use
		// getTekeningListClone for an independent list.
		return _tekeningList;
	}
	
	/**
	 * maak kopie van tekenlijst
	 * @return clone tekenlijst
	 */
	public ArrayList<SelectieTekening> getTekeningListClone() {
		// Builds a new list holding the clone() of every entry, so it shares no entry objects with
		// this drawing's list.
		ArrayList<SelectieTekening> tempList = new ArrayList<SelectieTekening>();
		for (SelectieTekening tekening:_tekeningList) {
			tempList.add(tekening.clone());
		}
		return tempList;
	}
	
	/**
	 * vervang de inhoud van de tekenlijst door de gegeven tekenobjecten
	 * @param tekeningList -
	 */
	public void setTekeningListClone(ArrayList<SelectieTekening> tekeningList) {
		// The given entries are stored as they are, not cloned. The list object itself is kept, so
		// a reference from getTekeningList stays valid.
		_tekeningList.clear();
		for (SelectieTekening selectieTekening:tekeningList ) {
			_tekeningList.add(selectieTekening);
		}
	}
	
	/**
	 * Geeft de huidig geselecteerde tekening
	 * @return de huidig geselecteerde tekening
	 */
	public SelectieTekening getCurrentTekening() {
		return _currentTekening;
	}
	
	/**
	 * zoek de eerste tekening die overeenkomt met selectie en maak die de huidige tekening.
	 * @param selectie de selectie waarmee een tekening wordt gezocht
	 * @return true als een tekening gevonden werd
	 */
	public boolean isCurrentTekening(Selectie selectie) {
		// The first entry in list order that equals the selection becomes current. With no match
		// the previous current drawing is kept and false is returned.
		System.out.println(selectie.getDescription());
		for (int t = 0; t < _tekeningList.size(); t++) {
			System.out.println(_tekeningList.get(t).getDescription());
			if (_tekeningList.get(t).equals(selectie)) {
				_currentTekening = _tekeningList.get(t);
				System.out.println("return true");
				return true;
			}
		}
		return false;
	}
	
	/**
	 * voeg tekenobject toe aan the lijst
	 * @param tekening de toe te voegen tekening
	 */
	public void add(SelectieTekening tekening) {
		// New entries go to the end. toBackGround moves an entry to a lower index and toForeGround
		// to a higher one.
		_tekeningList.add(tekening);
		
	}
	
	/**
	 * voeg een contramars toe of verwijder de contramars
	 * @param contramars -
	 */
	public void setContramars(boolean contramars) {
		// False removes entries with the CONTRAMARS_STRING form. True always appends a new one, so
		// two calls give two entries.
		if (!contramars) {
			for (int t=0; t<_tekeningList.size(); t++) {
				if (_tekeningList.get(t).getTekenVorm() == DrawMode.CONTRAMARS_STRING) {
					_tekeningList.remove(t--);
				}
			}
		} else {
			SelectieTekening tekening = new SelectieTekening();
			tekening.setTekenvorm(DrawMode.CONTRAMARS_STRING);
			_tekeningList.add(tekening);
		}
	}
	
	/**
	 * voeg een tekenobject toe aan the lijst volgens tekeningCurrentInfo
	 * @param selectie het toe te voegen tekenobject
	 * @return een boolean voor succesvolle bewerking
	 */
	public boolean add(Selectie selectie) {
		String s = "";
		SelectieTekening selT = new SelectieTekening();
		selT.copyTekeningInfo(_currentTekeningInfo);
		selT.setSelectie(selectie);
		
		if (_currentTekeningInfo.getTekenVorm() == DrawMode.STRING) {
			// showInputDialog returns null on cancel; cancel or an empty text adds nothing and
			// returns false. Text is anchored at its start point, so the end is set equal to it.
			s = JOptionPane.showInputDialog(null, "Typ een tekst");
			if (s == null || s.equals("")) return false;
			selT.endX = selT.startX;
			selT.endY = selT.startY;
			selT.setTekst(s);
		} else if (_currentTekeningInfo.getTekenVorm() == DrawMode.LINE_HOR) {
			// A horizontal line keeps one row, so the end row is set to the start row. LINE_VER
			// does the same for the column.
			selT.endY = selT.startY;
		} else if(_currentTekeningInfo.getTekenVorm() == DrawMode.LINE_VER) {
			selT.endX = selT.startX;
		}
		selT.trimSelectie();
		
		_tekeningList.add(selT);
		return true;
	}
	
	/**
	 * verwijder een tekenobject
	 * @param selectie het object om te verwijderen
	 * @return een boolean voor succesvolle bewerking
	 */
	public boolean remove(Selectie selectie) {
		// Only the first matching entry is removed.
		for (int t=0; t<_tekeningList.size(); t++) {
			if (_tekeningList.get(t).equals(selectie)) {
				_tekeningList.remove(t);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * controleer of de een tekening is op de posities van 'selectie'
	 * @param selectie de te controleren selectie
	 * @return een boolean of de selectie op zo'n object aangeraakt
	 */
	public boolean isTekening(Selectie selectie) {
		// Same match as isCurrentTekening, but the current drawing is not changed.
		for (int t=0; t<_tekeningList.size(); t++) {
			if (_tekeningList.get(t).equals(selectie)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * controleert of er contramars aanwezig is
	 * @return boolean
	 */
	public boolean hasContramars() {
		for (int t=0; t<_tekeningList.size(); t++) {
			if (_tekeningList.get(t).getTekenVorm() == DrawMode.CONTRAMARS_STRING) return true;
		}
		return false;
	}
	
	/**
	 * geef het tekenobject op positie index
	 * @param index
	 * @return het tekenobject op de positie 'index'
	 */
	public SelectieTekening get(int index) {
		return _tekeningList.get(index);
	}
	
	/**
	 * geef het aantal tekenobjecten
	 * @return size het aantal tekenobjecten
	 */
	public int size() {
		return _tekeningList.size();
	}
	
	/**
	 * verschuif de zichtbaarheid van het huidig gekozen tekenobject naar achteren
	 * @return succesvolle verschuiving
	 */
	public boolean toBackGround() {
		
		// Starts at 1 because index 0 is already furthest back. False is returned then, or when
		// the current drawing is null or not in the list. The match is by identity, not equals.
		for (int t=1; t<_tekeningList.size(); t++) {
			SelectieTekening selT = _tekeningList.get(t);
			if (selT == this._currentTekening) {
				_tekeningList.remove(t);
				_tekeningList.add(t-1,selT);
				return true;
			}
		}
		return false;
	}

	/**
	 * verschuif de zichtbaarheid van het huidig gekozen tekenobject naar voren
	 * @return succesvolle verschuiving
	 */
	public boolean toForeGround() {
		
		// Stops before the last index, which is already furthest in front.
		for (int t=0; t< _tekeningList.size()-1; t++) {
			SelectieTekening selT = _tekeningList.get(t);
			if (selT == this._currentTekening) {
				_tekeningList.remove(t);
				_tekeningList.add(t+1,selT);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * verschuif en rek alle tekeningen uit volgens de ingevoegde kolommen van selectie
	 * @param selectie -
	 */
	public void addVerticalSpace(Selectie selectie) {
		for (int t=0; t<_tekeningList.size(); t++) {
			SelectieTekening selT = _tekeningList.get(t);
			// Example: inserted columns 3 to 6 and a drawing from 5 to 8 give a new start of 5 +
			// (5 - 3) = 7.
			if (selectie.startX <=selT.startX ) {	// grens is links van de tekening
				if (selectie.endX >= selT.startX) {	// grens snijdt de tekening midden
					selT.startX += selT.startX - selectie.startX;
				} else {
					selT.startX += selectie.getWidth();
				}
			}
			if (selectie.endX <= selT.endX) {
				selT.endX += selectie.getWidth();
			} else if (selectie.startX <= selT.endX) {	// grens overlapt het einde van de tekening
				// Example: inserted columns 6 to 9 and a drawing ending at 7 give a new end of 7 +
				// (7 - 6 + 1) = 9.
				selT.endX += selT.endX - selectie.startX + 1;
			}
		}
	}
	
	/**
	 * verwijder de kolommen van de selectie: tekeningen verschuiven,
	 * inkrimpen tot de rand van de selectie indien onderdeel daarvan of
	 * volledig verwijderen indien volledig in de selectie.
	 * @param selectie -
	 */
	public void removeVerticalSpace(Selectie selectie) {
		// Runs backwards so that removing entry t does not skip the entry after it.
		for (int t=_tekeningList.size()-1; t>=0; t--) {
			SelectieTekening selT = _tekeningList.get(t);
			if (selectie.startX <=selT.startX ) {	// grens is links van de tekening
				if (selectie.endX < selT.startX) {	// grens niet aangeraakt
					selT.startX -= selectie.getWidth();
					selT.endX -= selectie.getWidth();
					
				} else if (selectie.endX < selT.endX) {	// begin aangeraakt
					selT.startX = selectie.startX;
					selT.endX -= selectie.getWidth();
					
				} else {	// volledig bedekt dus verwijderen
					_tekeningList.remove(t);
				}
			} else if (selectie.startX <= selT.endX) {	// grens begint in de tekening
				if (selectie.endX <= selT.endX) {	// moet rand inkrimpen
					selT.endX -= selectie.getWidth();
				} else {		// rand volledig weggevallen
					// Clipped to the column before the removed range. Example: removing 5 to 9
					// from a drawing ending at 7 gives end 4.
					selT.endX = selectie.startX - 1;
				}
			}
		}
	}
	
	/**
	 * verschuif en rek alle tekeningen uit volgens de ingevoegde rijen van selectie
	 * @param selectie -
	 */
	public void addHorizontalSpace(Selectie selectie) {
		for (int t=0; t<_tekeningList.size(); t++) {
			SelectieTekening selT = _tekeningList.get(t);
			if (selectie.startY <=selT.startY ) {	// grens is boven de tekening
				if (selectie.endY >= selT.startY) {	// grens snijdt de tekening
					selT.startY += selT.startY - selectie.startY;
				} else {
					selT.startY += selectie.getHeight();
				}
			}
			if (selectie.endY <= selT.endY) {
				selT.endY += selectie.getHeight();
			} else if (selectie.startY <= selT.endY) {	// grens overlapt het einde van de tekening
				selT.endY += selT.endY - selectie.startY + 1;
			}
		}
	}
	
	/**
	 * verwijder de rijen van de selectie: tekeningen verschuiven,
	 * inkrimpen tot de rand van de selectie indien onderdeel daarvan of
	 * volledig verwijderen indien volledig in de selectie.
	 * @param selectie -
	 */
	public void removeHorizontalSpace(Selectie selectie) {
		
		// Runs backwards because entries can be removed inside the loop.
		for (int t=_tekeningList.size()-1; t>=0; t--) {
			SelectieTekening selT = _tekeningList.get(t);
			if (selectie.startY <= selT.startY) {	// grens is boven de tekening
				if (selectie.endY < selT.startY) {	// grens raakt niet aan tekening
					selT.startY -= selectie.getHeight();
					selT.endY -= selectie.getHeight();
				} else if (selectie.endY < selT.endY) {	// startY wordt gekapt
					selT.startY = selectie.startY;
					selT.endY -= selectie.getHeight();
				} else {	// volledig bedekt, volledig verwijderen
					_tekeningList.remove(selT);
				}
			} else if (selectie.startY <= selT.endY) {	// grens begint in de tekening
				if (selectie.endY <= selT.endY) {	// rand moet inkrimpen
					selT.endY -= selectie.getHeight();
				} else {	// volledig weggevallen
					selT.endY = selectie.startY - 1;
				}
			}
		}
	}
	
	/**
	 * roept functies voor toevoegen of verwijderen van lijnen
	 * volgens het gewijzigde aantal in het onderdeel 'part'.
	 * @param part -
	 * @param oudAantal -
	 * @param nieuwAantal -
	 * @param verschuiving -
	 */
	public void adjustTekening(int part, int oudAantal, int nieuwAantal, int verschuiving) {
		// onderdelen 21 en 13 passen kolommen aan, 22 en 12 rijen
		if (part == Selectie.KETTING) {
			// Only part 22 reacts to a growing count. The other parts change drawings only when
			// the count drops, and other part numbers do nothing.
			if (oudAantal > nieuwAantal) {
				// Example: going from 10 to 8 removes positions 9 to 10.
				removeVerticalSpace(new Selectie(nieuwAantal+1, 1, oudAantal, 1));
			}
		} else if (part == Selectie.BETRAPPING) {
			if (oudAantal > nieuwAantal) {
				// The range is shifted by verschuiving. Example: from 10 to 8 with verschuiving 5
				// gives positions 13 to 14.
				removeVerticalSpace(new Selectie(nieuwAantal+verschuiving, 1, oudAantal+verschuiving-1, 1));
			}
		} else if (part == Selectie.INSLAG) {
			if (oudAantal < nieuwAantal) {
				addHorizontalSpace(new Selectie(1, 1, 1, nieuwAantal-oudAantal));
			} else if (oudAantal > nieuwAantal) {
				removeHorizontalSpace(new Selectie(1, 1, 1, oudAantal-nieuwAantal));
			}
		} else if (part == Selectie.DOORHALING) {
			if (oudAantal > nieuwAantal) {
				removeHorizontalSpace(new Selectie(1, nieuwAantal+verschuiving, 1, oudAantal+verschuiving-1));
			}
		}
	}

	/**
	 * clone van tekening
	 * @return clone - TekeningClone
	 */
	public Tekening clone() {		// maken van deepCopy
		Tekening clone = new Tekening();
		
		// A current drawing from the list becomes the clone of that entry in the cloned list; any
		// other current drawing is cloned on its own.
		if (_currentTekening != null) clone._currentTekening = _currentTekening.clone();
		
		clone._currentTekeningInfo = _currentTekeningInfo.clone();
		for (int t=0; t<_tekeningList.size(); t++) {
			clone._tekeningList.add(_tekeningList.get(t).clone());
			if (_tekeningList.get(t) == _currentTekening) clone._currentTekening = clone._tekeningList.get(t);
		}
		return clone;
	}

}
