/*
 * Holds the treadling of a weave draft: for each weft thread a palette thread number and a row of
 * booleans marking which treadles that thread presses. The constructor sizes both arrays from the
 * thread and treadle counts. Edit methods rebuild the arrays when threads or treadles are
 * inserted, removed, duplicated, reordered or echoed, and update the count fields alongside.
 * Selection methods read and write rectangular blocks in transposed [treadle][thread] order. The
 * colour methods move thread numbers between DradenPalet instances, and the setBetrapping
 * overloads fill the matrix from a Volgorde and group sizes.
 */
package LanvaNex.Basisklassen;

import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Implements Cloneable, but clone builds a fresh instance through the constructor and copies
 * values instead of calling super.clone.
 */
public class Betrapping implements Cloneable {

	/**
	 * Set to true by addEchoDraden; clone does not carry it over, so a copy starts with false.
	 */
	public boolean echoRijging;

	/**
	 * Most loops here run to this count and to _aantalTrappers rather than to the array lengths,
	 * so a count that disagrees with the arrays changes which cells are visited.
	 */
	protected int _aantalInslagDraden;
	protected int _aantalTrappers;
	/**
	 * One palette thread number per weft thread; 1 by default, -1 after
	 * setKleurNummersSelectieOnbepaald, and 0 in the odd rows added by addEchoDraden.
	 */
	private int[] _kleurNummerArray;

	// eerste index = draad,logische inslagkeuze (0..n draden)
	// tweede index = trapper/schaft (0..m), meerdere trappers per draad
	// mogelijk voor samengestelde kleuren.
	protected boolean[][] _trapNummerDArray;
	
	public Betrapping(int aantalDraden, int aantalTrappers) {
		_aantalInslagDraden = aantalDraden;
		_aantalTrappers = aantalTrappers;

		// Standaard elk draad van kleur = 1
		_kleurNummerArray = new int[aantalDraden];
		for (int i = 0; i < _kleurNummerArray.length; i++) {
			_kleurNummerArray[i] = 1;
		}

		// Every cell starts false, so a new instance has no treadle pressed for any thread.
		_trapNummerDArray = new boolean[aantalDraden][aantalTrappers];
	}

	public int getAantalDraden() {
		return _aantalInslagDraden;
	}

	/**
	 * Only the colour array is resized, keeping old numbers and repeating the last one for new
	 * threads; the treadle matrix keeps its old row count.
	 */
	public void setAantalDraden(int aantalDraden) {
		_aantalInslagDraden = aantalDraden;

		trimKleurNummerArray(true);

		// NOT trimTrapperDArray!!!
	}

	/**
	 * The block of aantalDraden entries starting at index is duplicated: old [a,b,c,d] with index
	 * 1 and aantalDraden 2 gives [a,b,c,b,c,d].
	 */
	public void addInslagDraden(int index, int aantalDraden) {
		int[] temp = new int[_aantalInslagDraden + aantalDraden];
		for (int d = 0; d < temp.length; d++) {
			if (d < index + aantalDraden) {
				temp[d] = _kleurNummerArray[d];
			} else {
				temp[d] = _kleurNummerArray[d - aantalDraden]; // meh.. if index
																// > length of
																// array ..
			}
		}
		_kleurNummerArray = temp;
		
		// Rows are copied cell by cell, so duplicated threads get their own arrays and editing one
		// does not change its twin.
		boolean[][] temp2 = new boolean[_aantalInslagDraden + aantalDraden][_aantalTrappers];
		for (int d = 0; d < temp2.length; d++) {
			for(int t=0;t<_aantalTrappers;t++){
			if (d < index + aantalDraden) {
				temp2[d][t] =_trapNummerDArray[d][t];
			} else {
				temp2[d][t] = _trapNummerDArray[d - aantalDraden][t]; // meh.. if index
																// > length of
																// array ..
			}
			}
		}
		_trapNummerDArray = temp2;
		_aantalInslagDraden = _aantalInslagDraden + aantalDraden;	
	}

	/**
	 * Refuses, returning false and changing nothing, when no thread would remain; otherwise rows
	 * index..index+aantalDraden-1 are dropped, e.g. 5 threads, index 1, remove 2 keeps old rows 0,
	 * 3 and 4.
	 */
	public boolean removeAantalDraden(int index, int aantalDraden) {
		if (_aantalInslagDraden - aantalDraden > 0) {
			int[] temp = new int[_aantalInslagDraden - aantalDraden];
			for (int d = 0; d < temp.length; d++) {
				if (d < index) {
					temp[d] = _kleurNummerArray[d];
				} else {
					temp[d] = _kleurNummerArray[d + aantalDraden];
				}
			}
			_kleurNummerArray = temp;
			
			boolean[][] temp2 = new boolean[_aantalInslagDraden - aantalDraden][_aantalTrappers];
			for (int d = 0; d < temp2.length; d++) {
				if (d < index) {
					temp2[d] = _trapNummerDArray[d];
				} else {
					temp2[d] = _trapNummerDArray[d + aantalDraden];
				}
			}
			_trapNummerDArray = temp2;
			
			_aantalInslagDraden = _aantalInslagDraden - aantalDraden;
			return true;
		}
		return false;
	}
		
	//uitbreiding voor echo
		public void addEchoDraden(){
			// Colour numbers move to even positions; odd positions keep the int default 0.
			int[] temp = new int[_aantalInslagDraden * 2];
			for (int d = 0; d < _kleurNummerArray.length; d++) {
				temp[(d*2)] = _kleurNummerArray[d];	
			}
			_kleurNummerArray = temp;
			
			boolean[][] temp2 = new boolean[_aantalInslagDraden*2][_aantalTrappers];
			// For each thread only the first pressed treadle t is used: the even row reuses the
			// old row array and the odd row presses t shifted by half the treadle count, wrapping,
			// e.g. 8 treadles and t=5 give 9-8=1. Threads with no pressed treadle leave both rows
			// empty.
			for (int d=0;d<_aantalInslagDraden;d++){
				for (int t=0;t<_aantalTrappers;t++){
					if(_trapNummerDArray[d][t]){
						temp2[d*2]=_trapNummerDArray[d];
						int echo=t+_aantalTrappers/2;
						if(echo>=_aantalTrappers){
							echo=echo-_aantalTrappers;
						}
						temp2[(d*2)+1][echo]=true;
						break;
					}
				}
			}
			_trapNummerDArray = temp2;
			echoRijging=true;
		}
		
	/**
	 * Keeps only the threads at the listed indexes, in list order; a repeated index makes two rows
	 * share one array, so editing either changes both.
	 */
	public void trimDraadArray(int[] indexen) {
		
		// opschonen kleurnummerarray
		int[] temp = new int[indexen.length];
		for (int d = 0; d < indexen.length; d++) {
			temp[d] = _kleurNummerArray[indexen[d]];
		}
		_kleurNummerArray = temp;
				
		// opschonen trapperdraadarray
		boolean[][] temp2 = new boolean[indexen.length][_aantalTrappers];
		for (int d = 0; d < temp2.length; d++) {
				temp2[d] = _trapNummerDArray[indexen[d]];
			}
		_trapNummerDArray = temp2;		
		_aantalInslagDraden = indexen.length;
	}

	public int getAantalTrappers() {
		return _aantalTrappers;
	}

	/**
	 * Also resizes the row count to _aantalInslagDraden, because trimTrapperDArray rebuilds the
	 * whole matrix from both counts.
	 */
	public void setAantalTrappers(int aantalTrappers, boolean copyOudeWaarden) {
		_aantalTrappers = aantalTrappers;
		trimTrapperDArray(copyOudeWaarden);
	}

	/**
	 * Inserts selectie.getWidth() empty treadle columns at startX, or at startX+width when
	 * linksSelectie is false. With 4 treadles, startX 1 and width 2, the left case moves columns
	 * 1..3 to 3..5 and leaves 1 and 2 empty.
	 */
	public void invoegenTrappers(Selectie selectie, boolean linksSelectie) {

		// opschonen trapperdraadarray
		int verschuiving = 0;
		if (linksSelectie == false) {
			verschuiving = selectie.getWidth();
		}
		// maak nieuwe boolean dubbele array, bredere trappers
		boolean[][] temp = new boolean[_aantalInslagDraden][_aantalTrappers
				+ selectie.getWidth()];

		for (int i = 0; i < _aantalInslagDraden; i++) {
			for (int t = 0; t < _aantalTrappers; t++) {
				if (t < selectie.startX + verschuiving) {
					temp[i][t] = _trapNummerDArray[i][t];
				} else {
					temp[i][t + selectie.getWidth()] = _trapNummerDArray[i][t];
				}
			}
		}
		// Count is raised only after the loop, which needs the old value to read every existing
		// column.
		_aantalTrappers += selectie.getWidth();
		_trapNummerDArray = temp;
	}
	
	/**
	 * Count is lowered first so the loop builds the narrower matrix; columns from startX onward
	 * are read width places further right, dropping the selected columns.
	 */
	public void verwijderenTrappers(Selectie selectie) {
		_aantalTrappers -= selectie.getWidth();
		
		// opschonen trapperdraadarray
		boolean[][] temp = new boolean[_aantalInslagDraden][_aantalTrappers];
		for (int i = 0; i < _aantalInslagDraden; i++) {
			for (int t = 0; t < _aantalTrappers; t++) {
				if (t < selectie.startX) {
					temp[i][t] = _trapNummerDArray[i][t];
				} else {
					temp[i][t] = _trapNummerDArray[i][t + selectie.getWidth()];
				}
			}
		}			
		_trapNummerDArray = temp;
	}

	/**
	 * Reads the width of row 0, so the matrix needs at least one row here; with copying and
	 * unchanged sizes the existing matrix is kept as is.
	 */
	private void trimTrapperDArray(boolean copyOudeWaarden) {
		int minDraden = _trapNummerDArray.length;
		int minTrappers = _trapNummerDArray[0].length;
		if (copyOudeWaarden && minDraden == _aantalInslagDraden
				&& minTrappers == _aantalTrappers) {
			return;
		}

		boolean[][] temp = new boolean[_aantalInslagDraden][_aantalTrappers];

		// Copies only the overlap of the old and new sizes; new cells stay false, and without
		// copying the whole matrix is cleared.
		if (copyOudeWaarden) {
			if (minDraden > _aantalInslagDraden) {
				minDraden = _aantalInslagDraden;
			}
			if (minTrappers > _aantalTrappers) {
				minTrappers = _aantalTrappers;
			}

			for (int d = 0; d < minDraden; d++) {
				for (int t = 0; t < minTrappers; t++) {
					temp[d][t] = _trapNummerDArray[d][t];
				}
			}
		}
		_trapNummerDArray = temp;
	}

	/**
	 * With copying, new trailing entries repeat the last old number, e.g. [3,5] grown to 4 gives
	 * [3,5,5,5]; without copying every entry becomes 1.
	 */
	private void trimKleurNummerArray(boolean copyOudeWaarden) {
		int minAantal = _kleurNummerArray.length;
		if (copyOudeWaarden && minAantal == _aantalInslagDraden) {
			return;
		}

		int[] temp = new int[_aantalInslagDraden];
		if (minAantal > _aantalInslagDraden) {
			minAantal = _aantalInslagDraden;
		}

		for (int d = 0; d < _aantalInslagDraden; d++) {
			if (copyOudeWaarden) {
				if (d < minAantal) {
					temp[d] = _kleurNummerArray[d];
				} else {
					temp[d] = _kleurNummerArray[minAantal - 1];
				}
			} else {
				temp[d] = 1;
			}
		}
		_kleurNummerArray = temp;
	}

	public void clearTrapNummers() {
		_trapNummerDArray = new boolean[_aantalInslagDraden][_aantalTrappers];
	}
	
    /**
     * Zet alle trapperbedieningen van een logische inslag uit
     *
     * @param inslag inslagbedieningsnummer
     */
    public void clearInslag(int inslag) {
        // An index past the last row is ignored instead of raising an exception.
        if (inslag < _trapNummerDArray.length) {
        	for(int t=0;t<_aantalTrappers;t++){
        		_trapNummerDArray[inslag][t]=false;
        	}
        } else {
        	return;
        }
    }

	// trapNummer is de 0-gebaseerde index van de trapper

	public void setTrapNummer(int index, int trapNummer, boolean bediening) {
		// Treadle numbers outside 0.._aantalTrappers-1 are ignored; the thread index is not
		// checked.
		if (trapNummer > -1 && trapNummer < _aantalTrappers) {
			_trapNummerDArray[index][trapNummer] = bediening;
		}
	}
	
	/**
	 * Makes trapNummer the only pressed treadle; a negative number matches no column and so clears
	 * the whole row, while a number at or above the count leaves the row unchanged.
	 */
	public void setTrapNummer(int index, int trapNummer) {
		if (trapNummer < _aantalTrappers) {
			for (int t=0;t<getAantalTrappers();t++) {
				if (trapNummer == t)	{_trapNummerDArray[index][t] = true;}
				else {_trapNummerDArray[index][t] = false;}
			}
		}
	}
	
	
	/**
	 * No range check, unlike setTrapNummer.
	 */
	public void toggleTrapNummer(int index, int trapNummer) {
		_trapNummerDArray[index][trapNummer]=!_trapNummerDArray[index][trapNummer];
	}
	
	public boolean isTrapNummer(int inslag, int trapper) {
		return _trapNummerDArray[inslag][trapper];
	}

	/**
	 * Returns the lowest pressed treadle, or -1 when the thread presses none.
	 */
	public int getTrapNummer(int index) {
		for (int t = 0; t < _aantalTrappers; t++) {
			if (_trapNummerDArray[index][t]) {
				return t;
			}
		}
		return -1;
	}

	/**
	 * Builds a 1-based comma list, e.g. treadles 0 and 2 give "1,3"; a thread with nothing pressed
	 * gives an empty string.
	 */
	public String getTrapNummers(int index) {
		String nrs = "";
		for (int t = 0; t < _aantalTrappers; t++) {
			if (_trapNummerDArray[index][t]) {
				nrs = nrs + String.valueOf(t + 1) + ",";
			}
		}
		if (!nrs.isEmpty()) {
			nrs = nrs.substring(0, nrs.length() - 1); // remove last ","
		}

		return nrs;
	}

	/**
	 * Returns the stored row itself, so writes to it change this object.
	 */
	public boolean[] getTrapNummerArray(int index) {
		return _trapNummerDArray[index];
	}

	/**
	 * Each row is cloned, so callers can edit the result without touching this object.
	 */
	public boolean[][] getTrapNummerDArray() {
		boolean[][] result = new boolean[_aantalInslagDraden][_aantalTrappers];
		for (int i = 0; i < _aantalInslagDraden; i++) {
			// altijd kopieeren in methodes..

			result[i] = _trapNummerDArray[i].clone();
		}
		return result;
	}

	/**
	 * A null selection means the whole matrix. Result is transposed to [treadle][thread]: startX
	 * 2, startY 5, width 3, height 4 gives result[3][4] with result[t][i] = row 5+i, column 2+t.
	 * Sizes are capped at the full counts; start offsets are not.
	 */
	public boolean[][] getTrapNummersSelectie(Selectie selectie) {
		int aantaldraden = _aantalInslagDraden;
		int eerstedraad = 0;
		int aantaltrappers = _aantalTrappers;
		int eerstetrapper = 0;
		if (selectie != null) {
			if (selectie.getHeight() <= aantaldraden) {
				aantaldraden = selectie.getHeight();
			}
			eerstedraad = selectie.startY;
			if (selectie.getWidth() <= aantaltrappers) {
				aantaltrappers = selectie.getWidth();
			}
			eerstetrapper = selectie.startX;
		}
		boolean[][] result = new boolean[aantaltrappers][aantaldraden];
		for (int t = 0; t < aantaltrappers; t++) {
			for (int i = 0; i < aantaldraden; i++) {
				result[t][i] = _trapNummerDArray[eerstedraad + i][eerstetrapper+ t];
			}
		}
		return result;
	}

	/**
	 * Stores the given array itself, and the count fields are not changed to match it.
	 */
	public void setTrapNummerDArray(boolean[][] trapnummers) {
		_trapNummerDArray = trapnummers;
	}

	/**
	 * Expects the transposed [treadle][thread] layout from getTrapNummersSelectie; cells that fall
	 * outside the matrix are skipped.
	 */
	public void setTrapNummerSelectie(boolean[][] array, Selectie selectie) {
		for (int t = 0; t < array.length; t++) {
			if (selectie.startX + t < _aantalTrappers) {
				for (int i = 0; i < array[0].length; i++) {
					if (selectie.startY + i < _aantalInslagDraden) {
						_trapNummerDArray[selectie.startY + i][selectie.startX + t] = array[t][i];

					}
				}
			}
		}
	}
	
	/**
	 * Writes only true cells, so presses already present under the selection survive, merging the
	 * block into the existing treadling.
	 */
	public void setTrapNummerSelectieSpecial(boolean[][] array, Selectie selectie) {


		for (int t = 0; t < array.length; t++) {
			if (selectie.startX + t < _aantalTrappers) {

				for (int i = 0; i < array[0].length; i++) {
					if (selectie.startY + i < _aantalInslagDraden) {
						// false bediening false laten
						// echo bediening in origineel afblijven
						if (array[t][i]){
							_trapNummerDArray[selectie.startY + i][selectie.startX + t] = array[t][i];
						}
					}
				}
			}
		}
	}

	public int[] getKleurNummerArray() {
		return _kleurNummerArray.clone();
	}

	/**
	 * Returns the numbers of selectie.getHeight() threads starting at startY.
	 */
	public int[] getKleurNummersSelectie(Selectie selectie) {
		int[] result = new int[selectie.getHeight()];
		for (int i = 0; i < selectie.getHeight(); i++) {
			result[i] = _kleurNummerArray[selectie.startY + i];
		}
		return result;
	}

	/**
	 * Stores the given array itself, not a copy.
	 */
	public void setKleurNummerArray(int[] kleurnummers) {
		_kleurNummerArray = kleurnummers;
	}

	/**
	 * Translates numbers between palettes: each source number is looked up in bronPalet, a clone
	 * of that thread is added to doelPalet, and the number doelPalet returns is stored.
	 */
	public void setKleurNummersSelectie(int[] draadArray, Selectie selectie,	DradenPalet bronPalet, DradenPalet doelPalet) 
	{
		for (int i = 0; i < draadArray.length; i++) {
			if (selectie.startY + i < _aantalInslagDraden) {
				Draad draad = bronPalet.getDraad(draadArray[i]);
				int draadNr = doelPalet.addDraad(draad.clone());
				_kleurNummerArray[selectie.startY + i] = draadNr;
			}
		}
	}
	
	/**
	 * Copies numbers unchanged; the count comes from the selection height, not from
	 * draadArray.length.
	 */
	public void setKleurNummersSelectie(int[] draadArray, Selectie selectie) {
		for (int i = 0; i < selectie.getHeight(); i++) {
			if (selectie.startY + i < _aantalInslagDraden) {
				_kleurNummerArray[selectie.startY + i] = draadArray[i];
			}
		}
	}

	public boolean setKleurNummersSelectie(Draad draad, DradenPalet palet, Selectie selectie) {
		
		//bepaal of draad een nieuwe kleur bevat
		int size = palet.size();
		// voeg draad toe aan palet 
		int draadNr = palet.addDraad(draad.clone());
		
		for (int i = 0; i < selectie.getHeight(); i++) {
			_kleurNummerArray[selectie.startY + i] = draadNr;
		}	
		
		// Returns true when addDraad handed back the palette size measured before the call.
		if (draadNr == size) {
		 return true; 
		 }
		 else {
		 return false;
		 }
	}

	/**
	 * Marks the selected threads with -1.
	 */
	public void setKleurNummersSelectieOnbepaald(Selectie selectie) {
		for (int i = 0; i < selectie.getHeight(); i++) {
			_kleurNummerArray[selectie.startY + i] = -1;
		}
	}

	public boolean isKleurNummerGebruikt(int nummer) {
		for (int k = 0; k < _kleurNummerArray.length; k++) {
			if (_kleurNummerArray[k] == nummer) {
				return true;
			}
		}
		return false;
	}

	public void setKleurNummerCorrectie(int oudNummer, int nieuwNummer) {
		for (int k = 0; k < _kleurNummerArray.length; k++) {
			if (_kleurNummerArray[k] == oudNummer) {
				_kleurNummerArray[k] = nieuwNummer;
			}
		}
	}

	/**
	 * Lowers every number above the removed one by 1, so [1,2,3,4] with 2 removed becomes
	 * [1,2,2,3]; entries equal to the removed number are left as they are.
	 */
	public void removeKleurNummer(int kleurNummer) {
		for (int k = 0; k < _kleurNummerArray.length; k++) {
			if (_kleurNummerArray[k] > kleurNummer) {
				_kleurNummerArray[k] = _kleurNummerArray[k] - 1;
			}
		}
	}

	public void setDraadNummer(int index, int draadNummer) {
		_kleurNummerArray[index] = draadNummer;
	}

	public int getDraadNummer(int index) {
		return _kleurNummerArray[index];
	}

    /**
     * Spiegel de bedieningen verticaal, van boven naar onder
     */
    public void setBetrappingTopDown() {
        // Takes a snapshot first because writing row i in place would overwrite a row still to be
        // read as row n-1-i.
        boolean[][] temp=new boolean[_aantalInslagDraden][this.getAantalTrappers()];
        for (int i = 0; i < _aantalInslagDraden; i++) {
        	for (int t=0;t<this.getAantalTrappers();t++){
        		temp[i][t]=this.isTrapNummer(i, t);
        	}
        }
        for (int i = 0; i < _aantalInslagDraden; i++) {
        	for (int t=0;t<this.getAantalTrappers();t++){
        	setTrapNummer(i, t, temp[_aantalInslagDraden-i-1][t]);
        	}
        }
    }
	
    /**
     * Keer de volgorde van de trappers om
     */
    public void setTrappersOmkeer(Selectie selectie) {
    	//als selectie nul is, geldt hele betrapping.. anders kleinere subset..
    	if(selectie==null){
        // Each row is saved before it is reversed so columns are not read after they have been
        // overwritten.
        boolean[] temp=new boolean[this.getAantalTrappers()];
        for (int i = 0; i < _aantalInslagDraden; i++) {
        	for (int t=0;t<temp.length;t++){
        		temp[t]=this.isTrapNummer(i, t);
        	}
        	for (int t=0;t<temp.length;t++){
            	setTrapNummer(i, t, temp[this.getAantalTrappers()-t-1]);
            	}
        }
    	} else {
    		// With a selection only the columns startX and endX are swapped for every thread; the
    		// columns between them stay in place.
    		boolean temp=false;
    		for (int i = 0; i < _aantalInslagDraden; i++) {
    	        	temp=this.isTrapNummer(i, selectie.startX);
    	        	setTrapNummer(i, selectie.startX, this.isTrapNummer(i, selectie.endX));
    	        	setTrapNummer(i, selectie.endX, temp);
    		}
    	}
    }

	
	
    /**
     * Keer betrapping logisch om
     */
    public void setBetrappingInvers() {
        // Flips every cell, so pressed treadles become unpressed and the other way round.
        boolean[] temp=new boolean[this.getAantalTrappers()];
        for (int i = 0; i < _aantalInslagDraden; i++) {
        	for (int t=0;t<temp.length;t++){
        		temp[t]=this.isTrapNummer(i, t);
        	}
        	for (int t=0;t<temp.length;t++){
            	setTrapNummer(i, t, !temp[t]);
            	}
        }
    }
    
    
    /**
     * The copy gets its own arrays filled cell by cell, so later edits to either object do not
     * affect the other.
     */
    @Override
    public Betrapping clone() {
        Betrapping clone = new Betrapping(this._aantalInslagDraden, this._aantalTrappers);

        for (int i = 0; i < this._aantalInslagDraden; i++) {
            clone._kleurNummerArray[i] = this._kleurNummerArray[i];
        }

        for (int d = 0; d < this._aantalInslagDraden; d++) {
			for(int t=0;t<this._aantalTrappers;t++){
				clone._trapNummerDArray[d][t]=this._trapNummerDArray[d][t];
				}
			}
		
        return clone;
    }
    
	/**
	 * The matrix is cleared first, so an early return leaves an empty treadling.
	 */
	public void setBetrapping(Volgorde volgorde,ArrayList<Integer> formule) {
		clearTrapNummers();
		int trapper = 0;
		int groepnr=0;
		int groepdraad=1;
		boolean plus=true;
		// A single value below 2 is replaced by the treadle count, and this change is written into
		// the caller's list.
		if(formule.size()== 1 && formule.get(0)<2){
			formule.set(0, _aantalTrappers);
		}
		if (volgorde == Volgorde.BT_OPEENVOLGEND) 
		{
			// Straight draw: thread i presses treadle i modulo the treadle count.
			for (int i = 0; i < _aantalInslagDraden; i++) {
				setTrapNummer(i, trapper, true);

				if (trapper == _aantalTrappers - 1) 
				{
					trapper = 0;
				}
				else 
				{
					trapper++;
				}
			}
		} 
		else if (volgorde == Volgorde.BT_TERUGKEREND) {
			 // Any value below 2 shows a warning dialog and stops.
			 for(Integer i:formule){
				 if(i<2){
					 JOptionPane.showMessageDialog(null, "Elk van de getallen mag niet kleiner zijn dan 2.", "Typ de juiste getallen in het tekstvak", JOptionPane.WARNING_MESSAGE);
					 return; 
				 }
			 	}
			 
			// Thread 0 takes treadle 0, then the direction flips after each run of formule[g]-1
			// steps; with [4] and 4 treadles the treadles run 0,1,2,3,2,1,0,1,2,3, wrapping at
			// either end.
			setTrapNummer(0, trapper++, true);		
				for (int i = 1; i < _aantalInslagDraden; i++) 
				{
					setTrapNummer(i, trapper, true);
					if(groepdraad==formule.get(groepnr)-1){
						groepdraad=1;
						plus=!plus;
						if(groepnr==formule.size()-1){
							groepnr=0;
						} else 
						{
							groepnr++;
						}
					}	else {
						groepdraad++;
					}
					if(plus)
					{
					if(trapper==_aantalTrappers-1){
						trapper=0;
					} else {
						trapper++;
					}
					} else 
					{
						if(trapper==0){
							trapper=_aantalTrappers-1;
						} else 
						{
							trapper--;
						}
						
					}
				}
		} 
		else if (volgorde == Volgorde.BT_LINNENBINDING) 
		{
			// Plain weave: threads alternate between treadles 0 and 1.
			for (int i = 0; i < _aantalInslagDraden; i++) 
			{
				setTrapNummer(i, trapper, true);
				if (trapper == 1) {
					trapper = 0;
				} else 
				{
					trapper = 1;
				}
			}
		}

		else if (volgorde == Volgorde.BT_LINNENB_GROND) 
		{
			// Only even threads get a treadle, alternating 0 and 1; odd threads stay empty.
			for (int i = 0; i < _aantalInslagDraden; i += 2) 
			{
				setTrapNummer(i, trapper, true);
				if (trapper == 1) 
				{
					trapper = 0;
				} else
				{
					trapper = 1;
				}
			}
		}
		
		else if (volgorde == Volgorde.BT_LINNENB_BLOKKEN) 
		{
			// Even threads cycle through binding treadles 0..getAantal()-1 and odd threads take
			// pattern treadles from getAantal() upward, wrapping back there after the last
			// treadle. With getAantal 2, formule [2] and 4 treadles the threads press
			// 0,2,1,3,0,3,1,2.
			int bindtrapper=0;
			int patroontrapper=volgorde.getAantal();
			for (int i = 0; i < _aantalInslagDraden; i++) 
			{
				setTrapNummer(i, trapper, true);
				if(!plus)
				{
					if(bindtrapper==volgorde.getAantal()-1)
					{
						bindtrapper=0;
					} else 
					{
						bindtrapper++;
					}
					trapper=bindtrapper;
				}
				else
				{
					if(groepdraad==formule.get(groepnr)){
						groepdraad=1;
						if(groepnr==formule.size()-1)
						{
							groepnr=0;
						}
						else 
						{
							groepnr++;
						}
						if(patroontrapper==_aantalTrappers-1){
							patroontrapper=volgorde.getAantal();	//is dan getrek
						} else 
						{
							patroontrapper++;
						}
					} 
					else 
					{
						groepdraad++;
					}
					trapper=patroontrapper;
				}
				plus=!plus;
			}
		}
		// Lists each pressed 0-based treadle in thread order and prints it to standard output.
		String st=" betrapping: ";
		 for (int i = 0; i < _aantalInslagDraden; i++) 
		  { 
			  for (int t = 0; t < _aantalTrappers; t++) 
				{ 
				  if(this.isTrapNummer(i, t)) 
			 		{ 
					  st=st+t+","; 
					  } 
			    }
		   } 
		 System.out.println(st); 
		 
	}

	
	//versie met groepen
	public void setBetrapping(Volgorde volgorde,Groepen groepen) {
		clearTrapNummers();
		int trapper = 0;
		int groep=0;
		int groepdraad=1;
		boolean plus=true;
		
		if (volgorde == Volgorde.BT_OPEENVOLGEND) 
		{
			for (int i = 0; i < _aantalInslagDraden; i++) 
			{
				setTrapNummer(i, trapper, true);

				if (trapper == _aantalTrappers - 1) 
				{
					trapper = 0;
				}
				else 
				{
					trapper++;
				}
			}
		} 
		else if (volgorde == Volgorde.BT_TERUGKEREND) {
			// Same turning draw as in the other overload, with run lengths from
			// groepen.getAantalDraden; the values are not checked here.
			setTrapNummer(0, trapper++, true);		
				for (int i = 1; i < _aantalInslagDraden; i++) 
				{
					setTrapNummer(i, trapper, true);
					if(groepdraad==groepen.getAantalDraden(groep)-1){
						groepdraad=1;
						plus=!plus;
						if(groep==groepen.size()-1){
							groep=0;
						} else 
						{
							groep++;
						}
					}	else {
						groepdraad++;
					}
					if(plus)
					{
					if(trapper==_aantalTrappers-1){
						trapper=0;
					} else {
						trapper++;
					}
					} else 
					{
						if(trapper==0){
							trapper=_aantalTrappers-1;
						} else 
						{
							trapper--;
						}
						
					}
				}
		} 
		else if (volgorde == Volgorde.BT_LINNENBINDING) 
		{
			for (int i = 0; i < _aantalInslagDraden; i++) 
			{
				setTrapNummer(i, trapper, true);
				if (trapper == 1) {
					trapper = 0;
				} else 
				{
					trapper = 1;
				}
			}
		}

		else if (volgorde == Volgorde.BT_LINNENB_GROND) 
		{
			for (int i = 0; i < _aantalInslagDraden; i += 2) 
			{
				setTrapNummer(i, trapper, true);
				if (trapper == 1) 
				{
					trapper = 0;
				} else
				{
					trapper = 1;
				}
			}
		}
		
		else if (volgorde == Volgorde.BT_LINNENB_BLOKKEN) 
		{
			// With GROEPNUMMERS the pattern treadle is getAantal() plus the current group's
			// number; otherwise it advances by one per group.
			int bindtrapper=0;
			int patroontrapper=volgorde.getAantal();
			//bij groepen van soort 0 begint het patroon bij het groepnummer
			if(groepen.soort==Groepen.GROEPNUMMERS){
				patroontrapper=patroontrapper+groepen.getGroepNummer(groep);
			}
			// Starting at 0 gives the first group as many pattern threads as the later ones. With
			// getAantal 2, one group of 2 and 4 treadles the threads press 0,2,1,2,0,3,1,3,0,2.
			groepdraad=0;
			for (int i = 0; i < _aantalInslagDraden; i++) 
			{
				setTrapNummer(i, trapper, true);
				if(!plus)
				{
					if(bindtrapper==volgorde.getAantal()-1)
					{
						bindtrapper=0;
					} else 
					{
						bindtrapper++;
					}
					trapper=bindtrapper;
				}
				else
				{
					if(groepdraad==groepen.getAantalDraden(groep)){
						groepdraad=1;
						if(groep==groepen.size()-1)
						{
							groep=0;
						}
						else 
						{
							groep++;
						}
						if(groepen.soort==Groepen.GROEPNUMMERS){
							patroontrapper=volgorde.getAantal()+groepen.getGroepNummer(groep);
						} else 
						{
							patroontrapper++;
						}
						// A pattern treadle equal to the treadle count wraps back to the first
						// pattern treadle.
						if(patroontrapper==_aantalTrappers){
							patroontrapper=volgorde.getAantal();	//is dan getrek
						} 
					} 
					else 
					{
						groepdraad++;
					}
					trapper=patroontrapper;
				}
				plus=!plus;
			}
		}
	}

	
	
}
