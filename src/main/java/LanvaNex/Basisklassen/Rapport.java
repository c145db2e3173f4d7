package LanvaNex.Basisklassen;

import LanvaNex.Hulpklassen.CopySelectie;
import LanvaNex.Kaartklassen.RapportFrame;
import LanvaNex.Vensterklassen.HoofdFrame;

import java.awt.Dimension;

// beperkingen: _aantalKetting en _aantalInslag moeten groter dan 0 zijn

public class Rapport implements Cloneable{

	/**
	 * Each entry is -1 or a thread number in the palette; it is indexed by warp line.
	 */
	private int[] _kettingKleurArray; // draadnummers uit het dradenpalet; -1 = onbepaald
	private int[] _inslagKleurArray;
	private boolean[][] _puntenDArray; // geplaatst = true, niet geplaatst = false; X-array met Y-arrays; elke Y-array bevat aan/niet-aan punten voor deze X-lijn
	private int _aantalKetting;
	private int _aantalInslag;
	private int _kaartKleur;
	
	// standaardconstructor (voor creatie van legeRapport)
	// 	geeft een leeg Rapport met rapportpunten (uit) terug, met de afmetingen uit de voorkeuren
	// 	beperking: de integer-array lengtes komen overeen met de lengtes van de boolean-array
	public Rapport() {
		// HoofdFrame.voorkeur must already be set and give counts above 0.
		this(HoofdFrame.voorkeur.getAantalKettingDradenRapport(), HoofdFrame.voorkeur.getAantalInslagDradenRapport());
	}
	
	// 	geeft een leeg Rapport met rapportpunten (uit) terug
	//  beperking: aantalKetting en aantalInslag moeten groter dan 0 zijn
	public Rapport(int aantalKetting, int aantalInslag) {
		_aantalKetting = aantalKetting;
		_aantalInslag = aantalInslag;

		// _puntenDArray is still null here; with false, the && in the loop never reads it.
		trimPuntenTabel(false);
		
		// initialiseer de kleurarrays met een indicatie dat de kleuren niet bepaald zijn
		_kettingKleurArray = getOnbepaaldeArray(aantalKetting);	
		_inslagKleurArray = getOnbepaaldeArray(aantalInslag);

		_kaartKleur = 0;
	}
	
	// trim punten tabel (op basis van aantal ketting- en inslagdraden)
	private void trimPuntenTabel(boolean copyPunten) {
		boolean[][] tabel = new boolean[_aantalKetting][_aantalInslag];
		for (int k = 0; k < _aantalKetting; k++) {
			for (int i = 0; i < _aantalInslag; i++) {
				// The inner bound comes from row 0 of the old table, so the old table must be
				// rectangular. Cells inside both the old and new size are kept; all other cells
				// are false. Example: 4x3 resized to 6x2 keeps columns 0..1 of rows 0..3, and rows
				// 4..5 are empty.
				if (copyPunten && k < _puntenDArray.length && i < _puntenDArray[0].length) {
					tabel[k][i] = _puntenDArray[k][i];
				} else {
					tabel[k][i] = false;
				}
			}
		}
		_puntenDArray = tabel;
	}
	
	// geeft een integerkleurarray terug waarin alle waarden op '-1' betekenis (voor een onbepaalde kleur) gezet zijn
	// beperking: length moet groter dan 0
	private int[] getOnbepaaldeArray(int length) {
		int[] array = new int[length];
		for (int i = 0; i < array.length; i++) { array[i] = -1; }
		return array;
	}
	
	// zet rapportpunt aan (waar draad ketting kruist met draad inslag)
	// beperking: de ketting en inslaglijn moeten binnen het bereik liggen 
	public void setPunt(int ketting, int inslag) {
		_puntenDArray[ketting][inslag] = true; // aanzetten
	}
	
	// zet rapportpunt aan of uit (waar draad ketting kruist met draad inslag)
	// beperking: de ketting en inslaglijn moeten binnen het bereik liggen 
	public void setPunt(int ketting, int inslag, boolean op) {
		_puntenDArray[ketting][inslag] = op;
	}
	
	// zie of rapportpunt aan of uit is (waar draad ketting kruist met draad inslag)
	// beperking: de ketting en inslaglijn moeten binnen het bereik liggen 
	public boolean getPunt(int ketting, int inslag) {
		return _puntenDArray[ketting][inslag];
	}
	
	// maakt (toggle) rapportpunt actief/inactief en geeft dit terug (waar draad ketting kruist met draad inslag)
	// beperking: de ketting en inslaglijn moeten binnen het bereik liggen 
	public boolean togglePunt(int ketting, int inslag) {
		_puntenDArray[ketting][inslag] = (_puntenDArray[ketting][inslag]? false : true);
		return _puntenDArray[ketting][inslag];
	}
	
	// set rapportpunten tabel
	// 	ter overschrijving van bestaande tabel
	public void setPuntenTabel(boolean[][] tabel) {
		// The counts are not updated, so the table must match _aantalKetting x _aantalInslag, or
		// the resize, copy and clone loops go out of bounds.
		_puntenDArray = tabel;
	}
	
	// set rapport - ketting, inslag grootte
	// 	pas tabel aan op nieuwe matrixgrootte (zet extra delen op leeg)
	public void setSize(Dimension aantalDraden) {
		// The points table is rebuilt twice, once per setter, and each rebuild keeps the overlap.
		setAantalKetting(aantalDraden.width);
		setAantalInslag(aantalDraden.height);
	}
	
	// get rapport - ketting, inslag grootte
	public Dimension getSize() {
		return new Dimension(_aantalKetting, _aantalInslag);
	}
	
	// get rapport - aantal ketting
	public int getAantalKetting() { return _aantalKetting; }

	// set rapport - aantal ketting
	//  pas daarom de kleurentabel (voor ketting) aan op de nieuwe lengte (van puntenTabel)
	// beperking: _aantalKetting moet groter dan 0 zijn
	public void setAantalKetting(int aantalKetting) { 
		// The count must be set first, because trimPuntenTabel sizes the new table from the
		// fields.
		_aantalKetting = aantalKetting;
		
		// pas de kleur grootte aan (op basis van het aangepaste rapport)
		int[] temp = new int[aantalKetting]; // maak een nieuwe onbepaalde array aan
		for (int i = 0; i < temp.length; i++) { 
			// When the array grows, the new positions become -1 (undetermined). When it shrinks,
			// the colours at the end are dropped.
			if (i >= _kettingKleurArray.length) {temp[i] = -1;
			} else {temp[i] = _kettingKleurArray[i];}
		}
		_kettingKleurArray = temp; // vervang de oude array door het nieuwe
		
		// pas puntenarray aan de nieuwe afmetingen aan 
		trimPuntenTabel(true);
	}
	
	// get rapport - aantal inslag
	public int getAantalInslag() { return _aantalInslag; }

	// set rapport - aantal inslag
	//  pas daarom de kleurentabel (voor inslag) aan op de nieuwe lengte (van puntenTabel)
	// beperking: _aantalInslag moet groter dan 0 zijn
	public void setAantalInslag(int aantalInslag) { 
		_aantalInslag = aantalInslag;
		
		// pas de kleur grootte aan (op basis van het aangepaste rapport)
		int[] temp = new int[aantalInslag]; // maak een nieuwe onbepaalde array aan
		for (int i = 0; i < temp.length; i++) { 
			if (i >= _inslagKleurArray.length) {temp[i] = -1;
			} else {temp[i] = _inslagKleurArray[i];}
		}
		_inslagKleurArray = temp; // vervang de oude array door het nieuwe
		
		// pas puntenarray aan de nieuwe afmetingen aan 
		trimPuntenTabel(true);
	}
	
	// get rapport - kaart kleur
	//	geeft de kleur voor de rapport-kaart				
	public int getKaartKleur() {
		return _kaartKleur;
	}

	// set rapport - kaart kleur
	public void setKaartKleur(int kaartKleur) {
		_kaartKleur = kaartKleur;
	}
	
	// get rapport - inslagkleurarray
	//	geeft een kopie van de inslagkleurarray	
	public int[] getInslagKleurArray() {
		return _inslagKleurArray.clone();
	}
	
	// set rapport - inslagkleurarray
	public void setInslagKleurArray(int[] inslagkleuren) {
		// The array is stored by reference, unlike the getter, which returns a copy.
		_inslagKleurArray = inslagkleuren;
	}
	
	// get rapport - inslagkleur
	//  geeft de kleur terug van de inslagdradenlijn
	public int getInslagKleur(int i) {
		if (i < _inslagKleurArray.length) {
			return _inslagKleurArray[i];
		} else {
			// An index at or past the end gives 0 instead of throwing; a negative index still
			// throws.
			return 0; // beperking: deze lijn bestaat niet		
		}
	}

	// set rapport - inslagkleur
	//  bepaalkleur van de inslagdradenlijn
	// beperking: de inslaglijn moet binnen het bereik liggen
	public void setInslagKleur(int i, int kleur) {
		_inslagKleurArray[i] = kleur;
	}

	// set rapport - inslagkleuren ONbepaald op gedefinieerd deel in de selectie
	//  bepalen dat de kleuren van de inslagdradenlijnen overeenkomstig de selectie in rapport ONbepaald zijn
	// beperking: de inslaglijn moet binnen het bereik liggen
	public void setInslagKleurOnbepaald(Selectie selectie) {
		for (int i = 0; i < selectie.getHeight(); i++) {
			_inslagKleurArray[selectie.startY+i] = -1;
		}
	}

	// get rapport - kettingkleurarray
	//	geeft een kopie van de kleurarray van de kettingdradenlijnen
	public int[] getKettingKleurArray() {
		return _kettingKleurArray.clone();
	}
	
	// set rapport - kettingkleurarray
	public void setKettingKleurArray(int[] kettingkleuren) {
		_kettingKleurArray = kettingkleuren;
	}
	
	// get rapport - kettingkleur
	//  geeft de kleur terug van de kettingdradenlijn
	public int getKettingKleur(int i) {
		if (i < _kettingKleurArray.length) {
			return _kettingKleurArray[i];
		} else {
			// An index at or past the end gives 0 instead of throwing; a negative index still
			// throws.
			return 0; // beperking: deze lijn bestaat niet		
		}
	}

	// set rapport - kettingkleur
	//  bepalen de kleur van de kettingdradenlijn
	// beperking: de kettinglijn moet binnen het bereik liggen
	public void setKettingKleur(int i, int kleur) {
		_kettingKleurArray[i] = kleur;
	}
	
	// set rapport - kettingkleuren ONbepaald op gedefinieerd deel in de selectie
	//  bepalen dat de kleuren van de kettingdradenlijnen overeenkomstig de selectie in rapport ONbepaald zijn
	// beperking: de kettinglijn moet binnen het bereik liggen
	public void setKettingKleurOnbepaald(Selectie selectie) {
		for (int k = 0; k < selectie.getWidth(); k++) {
			_kettingKleurArray[selectie.startX+k] = -1;
		}
	}
	
	// geef de kettingkleurarray in tekstvorm
	//  zet voor debug doeleinden de gehele kettingkleurarray om in tekstvorm
	public String getKettingKleurAsString() {
		String s = "kettingkleuren: ";
		for (int i = 0; i < _kettingKleurArray.length; i++) {
			// There is no separator between numbers. Example: [1,-1,12] gives "kettingkleurarray:
			// 1-112".
			s += _kettingKleurArray[i];
		}
		return s;
	}

	// geef de inslagkleurarray in tekstvorm
	//  zet voor debug doeleinden de gehele inslagkleurarray om in tekstvorm
	public String getInslagKleurAsString() {
		String s = "inslagkleuren: ";
		for (int i = 0; i < _inslagKleurArray.length; i++) {
			s += _inslagKleurArray[i];
		}
		return s;
	}

	// geef de draadnummeringen in de selectie
	public int[] getKleurNummersSelectie(Selectie selectie) {
		if (Selectie.isKettingkleur(selectie.part)) {
			int temp[] = new int[selectie.getWidth()];
			for (int k = 0; k < selectie.getWidth(); k++) {
				temp[k] = _kettingKleurArray[selectie.startX+k];
			}
			return temp;
		} else if (Selectie.isInslagkleur(selectie.part)) {
			int temp[] = new int[selectie.getHeight()];
			for (int i = 0; i < selectie.getHeight(); i++) {
				temp[i] = _inslagKleurArray[selectie.startY+i];
			}
			return temp;
		} else {
			// null is returned for parts that are neither warp nor weft colour.
			return null;
		}
	}
	
	// set de draadnummer in de selectie
	// waar voor moet draad de juiste kleur bezitten
	public boolean setKleurNummersSelectie(RapportFrame parent, Draad draad, Selectie selectie) {		
		int index = -1;	
		int size = parent.getDradenPalet().size();
		
		// With Nummering.NONE no thread is added and index stays -1, so the selected lines become
		// undetermined. addDraad returning the old size means the thread was appended, and only
		// then is the palette redrawn.
		if (draad.getNummering() != Nummering.NONE) {
			// ontbrekende draad in palet toevoegen
			index = parent.getDradenPalet().addDraad(draad.clone());
			if (index == size) {
				// nieuwe draad toegevoegd
				parent.redrawSpecificPalet();				
			}		
		}
		
		// The lines are written only while the palette holds fewer than 128 entries; otherwise the
		// result is false and the colour arrays stay as they are. A part that is neither warp nor
		// weft colour returns true without any change.
		if (parent.getDradenPalet().count() < 128) {
			if (Selectie.isKettingkleur(selectie.part)) {
				for (int k = 0; k < selectie.getWidth(); k++) {
					_kettingKleurArray[selectie.startX+k] = index;
				}
				return true;				
			} else if (Selectie.isInslagkleur(selectie.part)) {
				for (int i = 0; i < selectie.getHeight(); i++) {
					_inslagKleurArray[selectie.startY+i] = index;
				}
				return true;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}
	
	// set de kleur(nummers) van een selectie naar een array van nummers
	private void setKleurNummerSelectie(int[] draadArray, Selectie selectie, DradenPalet bronPalet, DradenPalet doelPalet) {
		if (Selectie.isKettingkleur(selectie.part)) {
			for (int k = 0; k < draadArray.length; k++) {
				if (selectie.startX + k < _aantalKetting) {
					// Numbers from the source palette are turned into numbers of the target
					// palette by adding a clone of each thread there. Positions past the end of
					// the report are skipped, so a paste near the edge is clipped.
					Draad draad = bronPalet.getDraad(draadArray[k]);
					int draadNr = doelPalet.addDraad(draad.clone());
					_kettingKleurArray[selectie.startX+k] = draadNr;
				}
			}
		} 
		if (Selectie.isInslagkleur(selectie.part)) {
			for (int i = 0; i < draadArray.length; i++) {
				if (selectie.startY + i < _aantalInslag) {
					Draad draad = bronPalet.getDraad(draadArray[i]);
					int draadNr = doelPalet.addDraad(draad.clone());
					_inslagKleurArray[selectie.startY+i] = draadNr;
				}
			}
		}
	}
	
	// set rapport - puntentabel
	//	zet de gehele puntentabel van rapport
	// 	herinitialiseer de rapportarray naar de juiste lengtes opdat die overeenkomt met de hoofdarray
	public void setRapportPuntenTabel(boolean[][] tabel) {
		// The two setters resize both colour arrays (keeping the overlap and padding with -1) and
		// build a points table that is then thrown away. The given table is stored by reference,
		// so the caller's later changes show through. tabel must have at least one row, and every
		// row the length of tabel[0].
		setAantalKetting(tabel.length);
		setAantalInslag(tabel[0].length);
		_puntenDArray = tabel;
	}
	
	// get rapport - puntentabel
	//	de gehele puntentabel van rapport
	public boolean[][] getRapportPuntenTabel() {
		// Each row is a clone, so changes to the result never reach this report.
		boolean temp[][] = new boolean[_aantalKetting][_aantalInslag];
		for (int k = 0; k < _aantalKetting; k++) {
			// haal een kopie van een kettinglijn op
			temp[k] =	_puntenDArray[k].clone();
		}
		return temp;			
	}
	
	// set rapport - puntentabel selectie
	//	stel de puntentabel van rapport in voor deze selectie
	public boolean setRapportPuntenSelectie(boolean[][] puntenDArray, Selectie selectie) {	
		if (puntenDArray != null) {
			for (int k = 0; k < puntenDArray.length; k++) {
				// Cells past the right or bottom edge are skipped. Every row is read with the
				// length of row 0. A null table changes nothing and still returns true.
				if (selectie.startX + k < _aantalKetting) {
					for (int i = 0; i < puntenDArray[0].length; i++) {
						if (selectie.startY + i < _aantalInslag) {
							_puntenDArray[selectie.startX+k][selectie.startY+i] = puntenDArray[k][i];
						}
					}
				}
			}
			return true;
		} else {
			return true;
		}
	}

	// get rapport - puntentabel selectie
	//	de puntentabel van rapport onder deze selectie
	public boolean[][] getRapportPuntenSelectie(Selectie selectie) {
		boolean tabel[][] = new boolean[selectie.getWidth()][selectie.getHeight()];
		for (int k = 0; k < selectie.getWidth(); k++) {
			for (int i = 0; i < selectie.getHeight(); i++) {
				// The selection is not clipped here, so it must lie entirely inside the report.
				tabel[k][i] = _puntenDArray[selectie.startX+k][selectie.startY+i];
			}
		}
		return tabel;
	}
	
	// paste selectie 
	//	van de default clipboard op het rapportframe op de selectie in het rapport
	public int pasteSelectie(CopySelectie bron, Selectie doel, RapportFrame frame) {
		if (bron == null) {
			// -2 means no source, -5 means an unsupported target part, and -1 is returned after a
			// paste.
			return Selectie.BRON_DRADEN_ONBEPAALD;
		} else if (Selectie.isRapport(doel.part)) {
			// copyArray boolean[][] binnengekomen. Incrementelemaak tabel: te paste puntentabel
			setRapportPuntenSelectie(bron.getBooleanDArray(), doel);
		} else if (Selectie.isKettingkleur(doel.part) || Selectie.isInslagkleur(doel.part)) {
			// copyArray int[] binnengekomen. Basis voor bepaling gewenste kleuren draadnummers. Incrementelemaak deze kleurenarray: te paste kleurenarray
			setKleurNummerSelectie(bron.getDraadArray(), doel, bron.getDradenPalet(), frame.getDradenPalet());
		} else {
			return Selectie.DOEL_ONBEPAALD;
		}	
		
		return Selectie.BRON_DOEL_OK;
	}

	// delete selectie 
	// 	in het rapport
	public boolean deleteSelectie(Selectie selectie) {
		if (Selectie.isRapport(selectie.part)) {
			// zet de punten onder de selectie uit met een lege tabel
			boolean[][] tabel = new boolean[selectie.getWidth()][selectie.getHeight()];
			setRapportPuntenSelectie(tabel, selectie);
		} else if (Selectie.isKettingkleur(selectie.part)) {
			// maak de kettingkleuren onder de selectie onbepaald
			setKettingKleurOnbepaald(selectie);
		} else if (Selectie.isInslagkleur(selectie.part)) {
			// maak de inslagkleuren onder de selectie onbepaald
			setInslagKleurOnbepaald(selectie);
		} else {
			return false;
		}
		return true;
	}

	// add bepaald stuk
	public boolean addWarp(Selectie selectie) {
		// basis: selectie is correct
		_aantalKetting += selectie.getWidth();
		
		boolean[][] puntenTemp = new boolean[_aantalKetting][_aantalInslag];
		int[] kettingKleurTemp = new int[_aantalKetting];
		
		for (int k = 0; k < kettingKleurTemp.length; k++) {
			if (k < selectie.startX + selectie.getWidth()) {
				// kopieer 'oude waarden' overeenkomstig methode
				puntenTemp[k] =	_puntenDArray[k].clone();
				kettingKleurTemp[k] = _kettingKleurArray[k];
			} else {
				// methode (paste) is hierboven beschreven
				puntenTemp[k] = _puntenDArray[k-selectie.getWidth()];
				kettingKleurTemp[k] = _kettingKleurArray[k-selectie.getWidth()];
			}
		}
		
		// vervang default rapport parameters door methode-paramters
		_puntenDArray = puntenTemp;
		_kettingKleurArray = kettingKleurTemp;

		return true;
	}

	// add bepaald stuk
	public boolean addWeft(Selectie selectie) {
		// basis: selectie is correct
		_aantalInslag += selectie.getHeight();
		
		boolean[][] puntenTemp = new boolean[_aantalKetting][_aantalInslag];
		int[] inslagKleurTemp = new int[_aantalInslag];
		
		for (int i = 0; i < inslagKleurTemp.length; i++) {
			if (i < selectie.startY + selectie.getHeight()) {
				// kopieer 'oude waarden' overeenkomstig methode
				for (int k = 0; k < _aantalKetting; k++) {
					// The same duplication as addWarp, over weft lines. Example: 4 lines, startY
					// 0, height 1 gives 5: line 0 kept and 1..4 from old 0..3, so line 0 appears
					// twice.
					puntenTemp[k][i] = _puntenDArray[k][i];
				}
				inslagKleurTemp[i] = _inslagKleurArray[i];
			} else {
				// methode (paste) is hierboven beschreven
				for (int k = 0; k < _aantalKetting; k++) {
					puntenTemp[k][i] = _puntenDArray[k][i-selectie.getHeight()];
				}
				inslagKleurTemp[i] = _inslagKleurArray[i-selectie.getHeight()];
			}
		}
		
		// vervang default rapport parameters door methode-paramters
		_puntenDArray = puntenTemp;
		_inslagKleurArray = inslagKleurTemp;
		
		return true;
	}
	
	// remove bepaald stuk
	public boolean removeWarp(Selectie selectie) {
		// basis: selectie is correct
		_aantalKetting -= selectie.getWidth();
		
		boolean[][] puntenTemp = new boolean[_aantalKetting][_aantalInslag];
		int[] kettingKleurTemp = new int[_aantalKetting];
		
		for (int k = 0; k < kettingKleurTemp.length; k++) {
			if (k < selectie.startX) {
				// kopieer 'oude waarden' overeenkomstig methode
				puntenTemp[k] =	_puntenDArray[k];
				kettingKleurTemp[k] = _kettingKleurArray[k];
			} else {
				// methode (paste) is hierboven beschreven
				puntenTemp[k] = _puntenDArray[k+selectie.getWidth()];
				kettingKleurTemp[k] = _kettingKleurArray[k+selectie.getWidth()];
			}
		}
		
		// vervang default rapport parameters door methode-paramters
		_puntenDArray = puntenTemp;
		_kettingKleurArray = kettingKleurTemp;
		
		return true;
	}

	// remove bepaald stuk
	public boolean removeWeft(Selectie selectie) {
		// basis: selectie is correct
		_aantalInslag -= selectie.getHeight();
		
		boolean[][] puntenTemp = new boolean[_aantalKetting][_aantalInslag];
		int[] inslagKleurTemp = new int[_aantalInslag];
		
		for (int i = 0; i < inslagKleurTemp.length; i++) {
			if (i < selectie.startY) {
				// kopieer 'oude waarden' overeenkomstig methode
				for (int k = 0; k < _aantalKetting; k++) {
					// The same removal as removeWarp, over weft lines. Example: 6 lines, startY 1,
					// height 2 gives 4: line 0 kept and 1..3 from old 3..5.
					puntenTemp[k][i] = _puntenDArray[k][i];
				}
				inslagKleurTemp[i] = _inslagKleurArray[i];
			} else {
				// methode (paste) is hierboven beschreven
				for (int k = 0; k < _aantalKetting; k++) {
					puntenTemp[k][i] = _puntenDArray[k][i+selectie.getHeight()];
				}
				inslagKleurTemp[i] = _inslagKleurArray[i+selectie.getHeight()];
			}
		}
		
		// vervang default rapport parameters door methode-paramters
		_puntenDArray = puntenTemp;
		_inslagKleurArray = inslagKleurTemp;

		return true;
	}

	// trim tot selectie 
	public boolean trimToSelectie(Selectie selectie) {
		// welk onderdeel (ketting/inslag/rapport) binnenkomt?
		if (Selectie.isRapport(selectie.part)) {
			// ------- rapport -------- //
			if (selectie.getWidth() == getAantalKetting() && selectie.getHeight() == getAantalInslag()) {
				// Nothing changes when the selection already covers the whole report in that
				// direction.
				return false; // maak geen nieuw rapport aan in deze gevallen
			}
			// inslag
			// bereken array grootte van inslagArray
			int[] inslagKleurTemp = new int[selectie.getHeight()];
			
			// selecteer pas de kleuren die er volgens de selectie toe doen
			for (int i = selectie.startY; i <= selectie.endY; i++) {
				// The colour arrays are cut before the points. setRapportPuntenTabel then resizes
				// them to the lengths they already have, so the kept colours are the ones from
				// startX/startY on, not the ones from index 0. The loops run from start to end
				// inclusive, so getWidth and getHeight must equal end - start + 1.
				inslagKleurTemp[i-selectie.startY] = _inslagKleurArray[i];
			}
				
			// vervang default rapport kleur parameters door methode inslag kleur-paramters
			_inslagKleurArray = inslagKleurTemp; // vervang default rapport kleurenparameters door methode-paramters
			
			// ketting
			// bereken array grootte van kettingArray
			int[] kettingKleurTemp = new int[selectie.getWidth()];
			
			// selecteer pas de kleuren die er volgens de selectie toe doen
			for (int k = selectie.startX; k <= selectie.endX; k++) {
				kettingKleurTemp[k-selectie.startX] = _kettingKleurArray[k];
			}
			
			// vervang default rapport kleur parameters door methode-paramters
			_kettingKleurArray = kettingKleurTemp; // vervang default rapport parameters door methode-paramters
			
			// set rapport-punten
			setRapportPuntenTabel(getRapportPuntenSelectie(selectie));
		} else if (Selectie.isKettingkleur(selectie.part)) {
			// ------- kettingkleur -------- //
			if (selectie.getWidth() == getAantalKetting()) {
				return false; // maak geen nieuw rapport aan in deze gevallen
			}
			// bereken array grootte van kettingArray
			int[] kettingKleurTemp = new int[selectie.getWidth()];
			
			// selecteer pas de kleuren die er volgens de selectie toe doen
			for (int k = selectie.startX; k <= selectie.endX; k++) {
				kettingKleurTemp[k-selectie.startX] = _kettingKleurArray[k];
			}
			
			// vervang default rapport kleur parameters door methode-paramters
			_kettingKleurArray = kettingKleurTemp;

			// The selection is built from startX, endX and the full weft range 0..count-1, so only
			// warp columns are cut.
			Selectie temp = new Selectie(selectie.startX,0,selectie.endX,getAantalInslag()-1);
			
			// set rapport-punten
			setRapportPuntenTabel(getRapportPuntenSelectie(temp));
		} else if (Selectie.isInslagkleur(selectie.part)) {
			// ------- inslagkleur -------- //
			if (selectie.getHeight() == getAantalInslag()) {
				return false; // maak geen nieuw rapport aan in deze gevallen
			}
			// bereken array grootte van inslagArray
			int[] inslagKleurTemp = new int[selectie.getHeight()];
			
			// selecteer pas de kleuren die er volgens de selectie toe doen
			for (int i = selectie.startY; i <= selectie.endY; i++) {
				inslagKleurTemp[i-selectie.startY] = _inslagKleurArray[i];
			}
			
			// vervang default rapport kleur parameters door methode-paramters
			_inslagKleurArray = inslagKleurTemp;

			// The selection is built from startY, endY and the full warp range, so only weft lines
			// are cut.
			Selectie temp = new Selectie(0,selectie.startY,getAantalKetting()-1,selectie.endY);
				
			// set rapport-punten
			setRapportPuntenTabel(getRapportPuntenSelectie(temp));
		} else {
			return false;
		}	
		return true;
	}

	// herhaal deze kleurArray tot de ketting- of inslagkleuren van het rapport gevuld zijn
	//	ketting/inslag-nummer wordt niet aangepast
	public void repeatColors(int[] kleurArray, boolean ketting) {
		int index = 0; // de teller van de kleurArray
		// bij ketting
		if (ketting) {
			for (int k = 0; k < _aantalKetting; k++) {
				_kettingKleurArray[k] = kleurArray[index];
				// The pattern wraps around. Example: [3,5] over 5 warp lines gives 3,5,3,5,3. An
				// empty kleurArray throws on the first read.
				if (index == kleurArray.length - 1) { index = 0;
				} else { index++;	}
			}
		} else {
			for (int i = 0; i < _aantalInslag; i++) {
				_inslagKleurArray[i] = kleurArray[index];
				if (index == kleurArray.length - 1) { index = 0;
				} else { index++;	}
			}
		}
	}
	
	// is een bepaalde draadnummer in de kleurtabels van het rapport gebruikt
	//	house cleaning functie waarmee bepaald kan worden of een draadnummer nog ergens in het rapport gebruikt wordt	
	public boolean isKleurNummerGebruikt(int nummer) {
		for (int k = 0; k < _kettingKleurArray.length; k++) {
			if (_kettingKleurArray[k] == nummer) {
				return true;
			}
		}
		for (int i = 0; i < _inslagKleurArray.length; i++) {
			if (_inslagKleurArray[i] == nummer) {
				return true;
			}
		}
		return false;
	}

	// verwijder een kleurnummer op een bepaalde positie
	//	verwijder de kleur en verander alle kettingkleur > index naar beneden met 1
	//	verwijder de kleur en verander alle inslagkleur > index naar beneden met 1
	// 	anders blijven deze kleuren naar een verkeerd kleurenpalet-kleurnummer wijzen
	//	zie ook setKleurNummerCorrectie (hierbij wordt 1 kleurnummer met een ander vervangen)
	public void removeKleurNummer(int index) {
		for (int k = 0; k < _kettingKleurArray.length; k++) {
			// This keeps numbers pointing at the same thread after the palette entry at index is
			// removed. Entries equal to index keep their value. With index >= 0, -1 is never
			// shifted. Example: removing 2 turns 0,3,4,-1 into 0,2,3,-1.
			if (_kettingKleurArray[k] > index) {
				_kettingKleurArray[k]--;
			}
		}
		for (int i = 0; i < _inslagKleurArray.length; i++) {
			if (_inslagKleurArray[i] > index) {
				_inslagKleurArray[i]--;
			}
		}
	}

	// corrigeer een kleurnummer met een ander kleurnummer
	// 	of het nu kettingkleur of inslagkleur is maakt niet uit.
	// 	elke oudnummer wordt dan vervangen door een nieuwnummer. 
	// 	zie ook removeKleurNummer (hierbij wordt 1 kleurnummer verwijderd, en de rest blijven naar dezelfde kleuren wijzen)
	public void setKleurNummerCorrectie(int oudNummer, int nieuwNummer) {
		for (int k = 0; k < _kettingKleurArray.length; k++) {
			if (_kettingKleurArray[k] == oudNummer) {
				_kettingKleurArray[k] = nieuwNummer;
			}
		}
		for (int i = 0; i < _inslagKleurArray.length; i++) {
			if (_inslagKleurArray[i] == oudNummer) {
				_inslagKleurArray[i] = nieuwNummer;
			}
		}	
	}

	// 	geeft een onafhankelijke kopie van dit Rapport terug 	
	@Override
	public Rapport clone() { 
		// The constructor makes rows of length _aantalInslag, and the copy loop then replaces
		// every row. This holds only while the table has exactly _aantalKetting rows.
		Rapport clone = new Rapport(_aantalKetting, _aantalInslag); 
		clone.setKaartKleur(this.getKaartKleur());
		
		// genereer een onafhankelijke tabel-kopie voor het clone-rapport; stel deze boolean[X][Y]-tabel in op een X-array van massieve Y-arrays
		for (int i = 0; i < _puntenDArray.length; i++) { clone._puntenDArray[i] = _puntenDArray[i].clone(); }

		// kopieer de kettingkleurarray
		clone._kettingKleurArray = _kettingKleurArray.clone();
		// kopieer de inslagkleurarray
		clone._inslagKleurArray = _inslagKleurArray.clone();
		
		return clone;
	}
}
