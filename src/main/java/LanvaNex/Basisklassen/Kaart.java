/*
 * Kaart stores a weaving chart as a grid of signed byte palette indices, koord by slag, plus a
 * colour index and a short text label for each koord and each slag. Colours are resolved through
 * the DradenPalet of the parent KaartFrame, so the numbers in the grid and in the group arrays are
 * only meaningful together with that palette. The DataWeave overrides give selection, copy, paste,
 * delete and resize a single entry point, switching on the part constant (KAART, KETTING_GROUP or
 * INSLAG_GROUP). _aantalKoord and _aantalSlag must match the array lengths, because most loops
 * iterate by these counts rather than by array length. setBinding expands the chart into a
 * thread-level binding by tiling, in every chart cell, the Rapport that Structuur holds for that
 * cell's colour.
 */
package LanvaNex.Basisklassen;

import LanvaNex.Hulpklassen.CopySelectie;
import LanvaNex.Kaartklassen.KaartFrame;
import LanvaNex.Vensterklassen.BindingFrame;
import LanvaNex.Vensterklassen.HoofdFrame;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Copies are made with clone(KaartFrame), which builds a new Kaart through the clone constructor
 * path and attaches it to the given frame.
 */
public class Kaart extends DataWeave implements Cloneable{
  /**
   * The parent supplies the DradenPalet, the RapportPalet and the Structuur, so colour lookups,
   * pasting, palette clean-up and setBinding all go through it.
   */
  private KaartFrame _parent;

  // string bevat notities, algemene info over de kaart.
	private String _notities;

  /**
   * Densities are only stored here; setBinding hands both of them to the Binding.
   */
  private int _kettingPerDm; // aantal ketting en inslagdraden per dm
	private int _inslagPerDm;

  // aantal ketting en inslagdraden
  private int _aantalKetting;
  /**
   * These two are real thread counts and are independent of the grid size. setBinding spreads them
   * over the koorden and slagen, and trimToSelectie scales them.
   */
  private int _aantalInslag;

  // aantal koordinaten en slagen
  private int _aantalKoord;
  /**
   * _aantalKoord and _aantalSlag are the grid's column and row counts. setAantalKoord and
   * setAantalSlag change only the count, and trimKaartTabellen then brings the arrays in line with
   * it.
   */
  private int _aantalSlag;

  // kartpunten tabel
  private byte[][] _kaartDArray;

  // kettingrapport-groep-info
  private byte[] _kettingGroupColorArray;
	/**
	 * Each array holds one entry per koord. A color entry is a palette index, and a null text
	 * counts as empty: the getters return "" for it.
	 */
	private String[] _kettingGroupTextArray;

  // inslagrapport-groep-info
  private byte[] _inslagGroupColorArray;
	/**
	 * Each array holds one entry per slag, with the same meaning as the koord group arrays.
	 */
	private String[] _inslagGroupTextArray;

  /**
   * With clone true every field keeps its default (null or 0), because clone(KaartFrame) fills
   * them in itself. Otherwise sizes and densities come from HoofdFrame.voorkeur, and both
   * densities use the same getDradenPerDm value.
   */
  public Kaart(KaartFrame parent, boolean clone) {
    _parent = parent;
		if (!clone) {
      Voorkeur voorkeur = HoofdFrame.voorkeur;
			_kettingPerDm = voorkeur.getDradenPerDm();
		  _inslagPerDm = voorkeur.getDradenPerDm();
		  _aantalKetting = voorkeur.getAantalKettingDradenKaart();
		  _aantalInslag = voorkeur.getAantalInslagDradenKaart();
	    _aantalKoord = voorkeur.getAantalKettingRapporten();
		  _aantalSlag = voorkeur.getAantalInslagRapporten();
	    // This must follow the count assignments, because getNewKaartPuntenTabel sizes the table
	    // from _aantalKoord and _aantalSlag.
	    _kaartDArray = getNewKaartPuntenTabel();
			_kettingGroupColorArray = new byte[_aantalKoord];
			_kettingGroupTextArray = new String[_aantalKoord];
			_inslagGroupColorArray = new byte[_aantalSlag];
			_inslagGroupTextArray = new String[_aantalSlag];
			_notities = "";
		}
  }

  public KaartFrame getParent() {
    return _parent;
  }

  // kettingdraden per dm
  public int getKettingPerDm () {
		return _kettingPerDm;
	}

  public void setKettingPerDm(int kettingPerDm) {
		_kettingPerDm = kettingPerDm;
	}

  // inslagdraden per dm
  public int getInslagPerDm () {
		return _inslagPerDm;
	}

	public void setInslagPerDm(int inslagPerDm) {
		_inslagPerDm = inslagPerDm;
	}

  // koordinaten
  public int getAantalKoord() {
    return _aantalKoord;
  }

  public void setAantalKoord(int aantalKoord) {
    _aantalKoord = aantalKoord;
  }

  // slagen
  public int getAantalSlag() {
    return _aantalSlag;
  }

  public void setAantalSlag(int aantalSlag) {
    _aantalSlag = aantalSlag;
  }

	// kettingdraden
	@Override
	public int getAantalKetting() {
		return _aantalKetting;
	}

  public void setAantalKetting(int aantalKetting) {
		_aantalKetting = aantalKetting;
	}

  // inslagdraden
	@Override
	public int getAantalInslag() {
		return _aantalInslag;
	}

  public void setAantalInslag(int aantalInslag) {
		_aantalInslag = aantalInslag;
	}

  /**
   * The value is rounded to two decimals by scaling by 100, rounding and dividing again, and the
   * point is then replaced by a comma. Example: 100 inslag over 30 slagen gives 3.3333, then
   * 333.33, which rounds to 333 and becomes "3,33".
   */
  public String getInslagPerSlag() {
    float kommanummer = Math.round(_aantalInslag / (float)_aantalSlag * 100F) / 100F;
		return String.valueOf(kommanummer).replace('.', ',');
	}

  /**
   * Same rounding, for ketting threads per koord. Example: 60 over 24 gives 2.5, returned as
   * "2,5".
   */
  public String getKettingPerKoord() {
    float kommanummer = Math.round(_aantalKetting / (float)_aantalKoord * 100f) / 100F;
		return String.valueOf(kommanummer).replace('.', ',');
	}

	public String getNotities() {
		return _notities;
	}

	public void setNotities(String notities) {
		_notities = notities;
	}

	/**
	 * The table is sized from the current counts, not from the existing array, so callers change
	 * the counts first. Every cell starts at palette index 0.
	 */
	private byte [] [] getNewKaartPuntenTabel () {
    byte [] [] tabel = new byte [getAantalKoord()][getAantalSlag()];
    for (int koord = 0; koord < tabel.length; koord++) {
      for (int slag = 0; slag < tabel[0].length; slag++) {
        tabel [koord] [slag] = 0;
      }
    }
    return tabel;
  }

  /**
   * The counts are taken from the given array, and the array itself is stored rather than copied.
   * The group arrays are not resized here. An array with no rows throws at tabel[0].
   */
  public void setKaartPuntenTabel (byte [] [] tabel) {
		_aantalKoord = tabel.length;
		_aantalSlag = tabel[0].length;
    _kaartDArray = tabel;
	}

	/**
	 * Each row is cloned, so the caller can change the result without touching the chart. This
	 * requires _kaartDArray to have at least _aantalKoord rows.
	 */
	public byte [] [] getKaartPuntenTabel () {
    byte[][] temp = new byte [_aantalKoord][_aantalSlag];
    for (int koord = 0; koord < _aantalKoord; koord++) {
      temp[koord] = _kaartDArray[koord].clone();
    }
    return temp;
	}

  /**
   * Resizes all five arrays to the current counts and keeps the overlapping part; new cells become
   * 0 and new texts null. Example: a 10x8 grid with counts 12x5 gives minKoord 10 and minSlag 5.
   * The 10x5 block is copied, koord 10 and 11 stay 0, and slagen 5 to 7 are dropped. The early
   * return compares only the grid dimensions.
   */
  public void trimKaartTabellen() {
    int minKoord = _kaartDArray.length;
    int minSlag = _kaartDArray[0].length;
    if (minKoord == getAantalKoord() && minSlag == getAantalSlag())
      return;
    if (minKoord > getAantalKoord()) minKoord = getAantalKoord();
    if (minSlag > getAantalSlag()) minSlag = getAantalSlag();

    // kaartpuntenTabel
    byte[][] temp = getNewKaartPuntenTabel();
    for (int c1 = 0; c1 < minKoord; c1++)
      for (int c2 = 0; c2 < minSlag; c2++)
        temp[c1][c2] = _kaartDArray[c1][c2];
    _kaartDArray = temp;

    // kettingGroupArrays
    byte[] colorTemp = new byte[getAantalKoord()];
    String[] numberTemp = new String[getAantalKoord()];
    // Only the first minKoord entries are copied, which assumes the group arrays were at least as
    // long as the old grid.
    for (int c = 0; c < minKoord; c++) {
      colorTemp[c] = _kettingGroupColorArray[c];
      numberTemp[c] = _kettingGroupTextArray[c];
    }
    _kettingGroupColorArray = colorTemp;
    _kettingGroupTextArray = numberTemp;

    // inslagGroupArrays
    byte[] colorTemp2 = new byte[getAantalSlag()];
    String[] numberTemp2 = new String[getAantalSlag()];
    for (int c2 = 0; c2 < minSlag; c2++) {
      colorTemp2[c2] = _inslagGroupColorArray[c2];
      numberTemp2[c2] = _inslagGroupTextArray[c2];
    }
    _inslagGroupColorArray = colorTemp2;
    _inslagGroupTextArray = numberTemp2;
  }


  /**
   * The counts are set first so that getNewKaartPuntenTabel allocates the selection's size. The
   * window is then copied from the selection's top-left corner. Example: startX 2 with width 3
   * maps old koord 2 to 4 onto new koord 0 to 2.
   */
  private void trimKaartpuntenTabel(Selectie selectie) {
    setAantalKoord(selectie.getWidth());
    setAantalSlag(selectie.getHeight());
    byte[][] temp = getNewKaartPuntenTabel();
    for (int koord = 0; koord < selectie.getWidth(); koord++)
      for (int slag = 0; slag < selectie.getHeight(); slag++)
        temp[koord][slag]  = _kaartDArray[selectie.startX + koord][selectie.startY + slag];
    _kaartDArray = temp;
  }

  /**
   * Indices of 128 and above do not fit a signed byte, so they are refused, nothing is written,
   * and false is returned.
   */
  private boolean setPunt(int koord, int slag, int index) {
    if (index < 128) {
      _kaartDArray[koord][slag] = (byte)index;
      return true;
    }
    return false;
  }

  /**
   * Resolves the cell's stored index against the parent's DradenPalet.
   */
  public Draad getDraadPunt(int koord, int slag) {
    return _parent.getDradenPalet().getDraad(getPunt(koord, slag));
  }


  public int getPunt(int koord, int slag) {
    return _kaartDArray[koord][slag];
  }

  /**
   * The cell stores the index returned by addDraad. The result is false when that index is 128 or
   * more and the cell is left unchanged.
   */
  public boolean setDraadPunt(int koord, int slag, Draad draad) {
    int index = _parent.getDradenPalet().addDraad(draad);
    return setPunt(koord, slag, index);
  }

  /**
   * The palette size is recorded before a clone of the draad is added with addKleur. The selection
   * is filled only while count() stays under 128. The method returns true when the returned index
   * equals the earlier size, that is, when the index lies just past the entries that existed
   * before the call.
   */
  public boolean setKaartSelectie(Draad draad, Selectie selectie) {
    int size = _parent.getDradenPalet().size();
    int index = _parent.getDradenPalet().addKleur(draad.clone());
    if (_parent.getDradenPalet().count() < 128) {
      for (int koord = 0; koord < selectie.getWidth(); koord++) {
        for (int slag = 0; slag < selectie.getHeight(); slag++) {
          setPunt(selectie.startX + koord, selectie.startY + slag, index);
        }
      }
    }
    if (index == size) return true;
    return false;
  }

  /**
   * Copies a block into the grid from the selection's start and clips it at the right and bottom
   * edges. Example: with startX 8, a block 4 wide and 10 koorden, only koord 8 and 9 are written.
   * A null block writes nothing, and both paths return true.
   */
  public boolean setKaartSelectie(byte [] [] byteDArray, Selectie selectie) {
    if (byteDArray != null) {
      for (int koord = 0; koord < byteDArray.length; koord++) {
        if  (selectie.startX + koord < getAantalKoord()) {
          for (int slag = 0; slag < byteDArray[0].length; slag++) {
            if  (selectie.startY + slag < getAantalSlag()) {
              _kaartDArray[selectie.startX + koord][selectie.startY + slag] = byteDArray [koord] [slag];
            }
          }
        }
      }
      return true;
    }
    return true;
  }

  /**
   * There is no clipping here, so the whole selection must lie inside the grid.
   */
  public byte [] [] getKaartPuntenSelectie (Selectie selectie) {
    byte [] [] tabel = new byte [selectie.getWidth()][selectie.getHeight()];
    for (int koord = 0; koord < selectie.getWidth(); koord++) {
      for (int slag = 0; slag < selectie.getHeight(); slag++) {
        tabel[koord] [slag]
          = _kaartDArray[selectie.startX + koord][selectie.startY + slag];
      }
    }
    return tabel;
  }

  /**
   * Keeps only the selection's koord range. This is called from trimToSelectie after the counts
   * have already been changed.
   */
  private void trimKettingGroupArray(Selectie selectie) {
    byte[] colorTemp = new byte[selectie.getWidth()];
		String[] numberTemp = new String[selectie.getWidth()];
		for (int koord = 0; koord < numberTemp.length; koord++) {
			colorTemp[koord] = _kettingGroupColorArray[selectie.startX + koord];
			numberTemp[koord] = _kettingGroupTextArray[selectie.startX + koord];
		}
    _kettingGroupColorArray = colorTemp;
    _kettingGroupTextArray = numberTemp;
  }

  /**
   * This is the slag counterpart, keeping startY through startY plus height.
   */
  private void trimInslagGroupArray(Selectie selectie) {
    byte[] colorTemp = new byte[selectie.getHeight()];
		String[] numberTemp = new String[selectie.getHeight()];

		for (int slag = 0; slag < numberTemp.length; slag++) {
			colorTemp[slag] = _inslagGroupColorArray[selectie.startY + slag];
			numberTemp[slag] = _inslagGroupTextArray[selectie.startY + slag];
		}
    _inslagGroupColorArray = colorTemp;
    _inslagGroupTextArray = numberTemp;
  }

  /**
   * These four setters write directly into the array, so the index must be within the current
   * length.
   */
  public void setKettingGroupNumber(int index, String number) {
		_kettingGroupTextArray[index] = number;
	}

  public void setKettingGroupColor(int index, byte color) {
		_kettingGroupColorArray[index] = color;
	}

  public void setInslagGroupNumber(int index, String group) {
		_inslagGroupTextArray[index] = group;
	}

  public void setInslagGroupColor(int index, byte color) {
		_inslagGroupColorArray[index] = color;
	}

	/**
	 * The stored palette index is resolved to a Color. The result is null when the index lies past
	 * the array.
	 */
	public Color getKettingGroupColor(int index) {
    if (index < _kettingGroupColorArray.length) {
      return _parent.getDradenPalet().getDraad(_kettingGroupColorArray[index]).getKleur();
    }
    return null;
	}

  /**
   * The result is 0 past the array end, which matches the default colour index of an unset group.
   */
  public byte getKettingGroupColorNumber(int index) {
    if (index < _kettingGroupColorArray.length) {
      return _kettingGroupColorArray[index];
    }
    return 0;
	}

	/**
	 * Out-of-range and null texts both come back as "".
	 */
	public String getKettingGroupText(int index) {
    if (index < _kettingGroupTextArray.length && _kettingGroupTextArray[index] != null) {
			return _kettingGroupTextArray[index];
		}
    return "";
	}

  public Color getInslagGroupColor(int index) {
    if (index < _inslagGroupColorArray.length) {
      return _parent.getDradenPalet().getDraad(_inslagGroupColorArray[index]).getKleur();
    }
    return null;
	}

  public byte getInslagGroupColorNumber(int index) {
    if (index < _inslagGroupColorArray.length) {
      return _inslagGroupColorArray[index];
    }
    return 0;
	}

	public String getInslagGroupText(int index) {
    if (index < _inslagGroupTextArray.length && _inslagGroupTextArray[index] != null) {
			return _inslagGroupTextArray[index];
		}
    return "";
	}

  /**
   * Writes are clipped to the text array's length. The array argument needs at least as many
   * entries as the selection is wide.
   */
  public void setKettingGroupTextSelectie(String[] array, Selectie selectie) {
    for (int koord = 0; koord < selectie.getWidth(); koord++) {
      if  (selectie.startX + koord < _kettingGroupTextArray.length)
        _kettingGroupTextArray[selectie.startX + koord] = array[koord];
    }
  }

	/**
	 * There is no clipping here, and each int is narrowed to a byte before it is stored.
	 */
	public void setKettingGroupColorSelectie(int[] colors, Selectie selectie) {
    for (int koord = 0; koord < selectie.getWidth(); koord++)
      setKettingGroupColor(selectie.startX + koord, (byte)colors [koord]);
  }

  /**
   * This follows the same add-then-fill pattern as setKaartSelectie(Draad, Selectie), including
   * the 128 limit and the new-index result, for the koord group colours.
   */
  public boolean setKettingGroupColorSelectie(Draad draad, Selectie selectie) {
    int size = _parent.getDradenPalet().size();
    int index = _parent.getDradenPalet().addKleur(draad.clone());
    if (_parent.getDradenPalet().count() < 128) {
      for (int koord = 0; koord < selectie.getWidth(); koord++) {
        setKettingGroupColor(selectie.startX + koord, (byte)index);
      }
    }
    if (index == size) return true;
    return false;
  }

  /**
   * The slag counterpart, clipped to the inslag text array's length.
   */
  public void setInslagGroupTextSelectie(String[] array,  Selectie selectie) {
    for (int slag = 0; slag < selectie.getHeight(); slag++) {
      if  (selectie.startY + slag < _inslagGroupTextArray.length)
        _inslagGroupTextArray[selectie.startY +  slag] = array[slag];
    }
  }

	public void setInslagGroupColorSelectie(int[] colors,  Selectie selectie) {
    for (int slag = 0; slag < selectie.getHeight(); slag++)
      setInslagGroupColor(selectie.startY + slag, (byte)colors[slag]);
  }

  /**
   * The slag version of the add-then-fill colour fill.
   */
  public boolean setInslagGroupColorSelectie(Draad draad, Selectie selectie) {
    int size = _parent.getDradenPalet().size();
    int index = _parent.getDradenPalet().addKleur(draad.clone());
    if (_parent.getDradenPalet().count() < 128) {
      for (int slag = 0; slag < selectie.getHeight(); slag++) {
        setInslagGroupColor(selectie.startY + slag, (byte)index);
      }
    }
    if (index == size) return true;
    return false;
  }

  /**
   * These setters store the given arrays as they are. Their lengths should match the counts,
   * because other methods loop by _aantalKoord and _aantalSlag.
   */
  public void setKettingGroupTextArray(String[] array) {
    _kettingGroupTextArray = array;
  }

  public void setInslagGroupTextArray(String[] array) {
    _inslagGroupTextArray = array;
  }

  public void setKettingGroupColorArray(byte[] array) {
    _kettingGroupColorArray = array;
  }

  public void setInslagGroupColorArray(byte[] array) {
    _inslagGroupColorArray = array;
  }

  /**
   * Builds a new array in which null texts are replaced by "".
   */
  public String [] getKettingGroupTextArray(Selectie selectie) {
    String [] temp = new String [selectie.getWidth()];
    for (int i = 0; i < selectie.getWidth(); i++) {
      if (_kettingGroupTextArray[i + selectie.startX]  == null) temp [i] = "";
      else temp[i] = _kettingGroupTextArray[i + selectie.startX];
    }
    return temp;
  }

  public String [] getInslagGroupTextArray(Selectie selectie) {
    String [] temp = new String [selectie.getHeight()];
    for (int i = 0; i < selectie.getHeight(); i++) {
      if (_inslagGroupTextArray[i + selectie.startY] == null) temp [i] = "";
      else temp[i] = _inslagGroupTextArray[i + selectie.startY];
    }
    return temp;
  }

  /**
   * Each byte colour index is widened to an int in a new array.
   */
  public int [] getKettingGroupColorArray(Selectie selectie) {
    int [] temp = new int [selectie.getWidth()];
    for (int i = 0; i < selectie.getWidth(); i++) {
      temp [i] = _kettingGroupColorArray[i + selectie.startX];
    }
    return temp;
  }

  public int [] getInslagGroupColorArray(Selectie selectie) {
    int [] temp = new int [selectie.getHeight()];
    for (int i = 0; i < selectie.getHeight(); i++) {
      temp [i] = _inslagGroupColorArray[i + selectie.startY];
    }
    return temp;
  }

  /**
   * Builds one row of 6 bytes per koord: slot 0 is the colour index and slots 1 to 5 are the first
   * five characters, each cast to a byte. Example: colour 5 with text "A12" gives
   * [5,'A','1','2',0,0]. The zero padding is skipped by setKettingGroup on the way back. A null
   * text writes ' ' into slot 1, so reading it back yields " ".
   */
  public byte [] [] getKettingGroupDArray(Selectie selectie) {
    byte [] [] temp = new byte [selectie.getWidth()] [6];
    for (int i = 0; i < selectie.getWidth(); i++) {
      temp[i] [0] = _kettingGroupColorArray[i + selectie.startX];
      if (_kettingGroupTextArray[i + selectie.startX] == null)
        temp[i] [1] = ' ';
      else {
        try {
          for (int j = 0; j < _kettingGroupTextArray[i + selectie.startX].length(); j++) {
            if (j < 5)
              temp[i] [j + 1] = (byte)_kettingGroupTextArray[i + selectie.startX].charAt(j);
          }
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }
    return temp;
  }

  /**
   * This is the transposed layout: 6 rows by one column per slag, with slot numbers on the first
   * index.
   */
  public byte [] [] getInslagGroupDArray(Selectie selectie) {
    byte [] [] temp = new byte [6] [selectie.getHeight()];
    for (int i = 0; i < selectie.getHeight(); i++) {
      temp[0] [i] = _inslagGroupColorArray[i + selectie.startY];
      if (_inslagGroupTextArray[i + selectie.startY] == null)
        temp[1] [i] = ' ';
      else {
        try {
          for (int j = 0; j < _inslagGroupTextArray[i + selectie.startY].length(); j++) {
            if (j < 5)
              temp[j + 1] [i] = (byte)_inslagGroupTextArray[i + selectie.startY].charAt(j);
          }
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }
    return temp;
  }

  /**
   * Slot 0 sets the colour. Slot 1 starts a new text and higher slots append to it. Values of 0 or
   * below are ignored, which drops the zero padding and any byte with its high bit set. Example:
   * the slots [5,'A','B',0,0,0] give colour 5 and text "AB".
   */
  private void setKettingGroup(int rijnummer, int tabelkolom, byte waarde) {
    if (tabelkolom == 0) {
      _kettingGroupColorArray[rijnummer] = waarde;
    }
    else {
      if (waarde > 0) {
        if (tabelkolom == 1)
          _kettingGroupTextArray[rijnummer] = String.valueOf((char)waarde);
        else
          _kettingGroupTextArray[rijnummer] += (char)waarde;
      }
    }
  }

  /**
   * Same decoding for a slag's group; rijnummer is the slag and tabelkolom the slot.
   */
  private void setInslagGroup(int rijnummer, int tabelkolom, byte waarde) {
    if (tabelkolom == 0) {
      _inslagGroupColorArray[rijnummer] = waarde;
    }
    else {
      if (waarde > 0) {
        if (tabelkolom == 1)
          _inslagGroupTextArray[rijnummer] = String.valueOf((char)waarde);
        else
          _inslagGroupTextArray[rijnummer] += (char)waarde;
      }
    }
  }

  /**
   * Counts the grid cells per palette index, with the array sized by count(). Example: a grid
   * holding 0,0,2 with three palette entries gives [2,0,1]. A cell index outside the palette range
   * throws.
   */
  public int [] getKleurGebruik() {
    int[] lijst = new int [_parent.getDradenPalet().count()];
    for (int koord = 0; koord < _kaartDArray.length; koord++) {
      for (int slag = 0; slag < _kaartDArray[0].length; slag++) {
        lijst[_kaartDArray[koord][slag]]++;
      }
    }
    return(lijst);
  }

  /**
   * The grid is copied deeply through getKaartPuntenTabel. The group arrays are cloned one level,
   * which is enough because byte values and Strings cannot change.
   */
  public Kaart clone(KaartFrame parent) {
    Kaart clone = new Kaart(parent, true);
    clone._aantalKoord = _aantalKoord;
    clone._aantalSlag = _aantalSlag;
    clone._aantalKetting = _aantalKetting;
	  clone._aantalInslag = _aantalInslag;
    clone._kettingPerDm = _kettingPerDm;
    clone._inslagPerDm = _inslagPerDm;
		clone._notities = _notities;
    clone._kaartDArray = getKaartPuntenTabel();

    clone._kettingGroupColorArray
      = _kettingGroupColorArray.clone();
    clone._kettingGroupTextArray
      = _kettingGroupTextArray.clone();
    clone._inslagGroupColorArray
      = _inslagGroupColorArray.clone();
    clone._inslagGroupTextArray
      = _inslagGroupTextArray.clone();

    return clone;
  }

  // start - implements inherited data methods
  // part 30: kaart, 32: kettinggroepen, 33: inslaggroepen

  @Override
  public byte [] [] getPuntenSelectie(Selectie selectie) {
    // Parts other than the three handled constants return null.
    if (selectie.part == Selectie.KAART)
      return(getKaartPuntenSelectie(selectie));
    else if (selectie.part == Selectie.KETTING_GROUP)
      return(getKettingGroupDArray(selectie));
    else if (selectie.part == Selectie.INSLAG_GROUP)
      return(getInslagGroupDArray(selectie));
    return null;
  }

  @Override
  public byte [] [] getPuntenArray(int part) {
    // The group parts return the whole group arrays, through a Selectie built from the counts.
    if (part == Selectie.KAART) return(getKaartPuntenTabel());
    if (part == Selectie.KETTING_GROUP)
      return(getKettingGroupDArray(new Selectie(_aantalKoord, 1)));
    if (part == Selectie.INSLAG_GROUP)
      return(getInslagGroupDArray(new Selectie(1, _aantalSlag)));
    return null;
  }

  @Override
  public int getColumnCount(int part) {
    // The ketting groups form one row with a column per koord, and the inslag groups form one
    // column with a row per slag.
    if (part == Selectie.KAART
        || part == Selectie.KETTING_GROUP)
      return(getAantalKoord());
    if (part == Selectie.INSLAG_GROUP)
      return 1;
    return 0;
  }

  @Override
  public int getRowCount(int part) {
    if (part == Selectie.KAART
        || part == Selectie.INSLAG_GROUP)
      return(getAantalSlag());
    if (part == Selectie.KETTING_GROUP)
      return 1;
    return 0;
  }

  @Override
  public boolean setValue(int part, int column, int row, byte value) {
    // For the grid, column is koord and row is slag. For ketting groups, column is the koord and
    // row is the 6-byte slot. For inslag groups, row is the slag and column is the slot. Every
    // branch returns false.
    if (part == Selectie.KAART)
      _kaartDArray[column][row] = value;
    else if  (part == Selectie.KETTING_GROUP)
      setKettingGroup(column, row, value);
    else if  (part == Selectie.INSLAG_GROUP)
      setInslagGroup(row, column, value);
    return false;
  }

  @Override
  public boolean toggleValue(Selectie selectie) {
    // Only grid clicks toggle, and only when the palette holds more than one entry. A 0 becomes 1,
    // and any other index, for example 3, becomes 0.
    if (selectie.part == Selectie.KAART
        && _parent.getDradenPalet().count() > 1) {
      if(_kaartDArray[selectie.startX][selectie.startY]  == 0)
        _kaartDArray[selectie.startX][selectie.startY] = 1;
      else _kaartDArray[selectie.startX][selectie.startY] = 0;
      return true;
    }
    return false;
  }

  @Override
  public boolean deleteSelectie(Selectie selectie) {
    // A fresh array of zeros the size of the selection is written back, so it is clipped like any
    // other block. The group branches below reset colour and text without clipping.
    if  (selectie.part == Selectie.KAART) {
      byte[][] tabel = new byte [selectie.getWidth()][selectie.getHeight()];
      setKaartSelectie(tabel, selectie);
      return true;
    }
    if (selectie.part == Selectie.KETTING_GROUP) {
      for (int koord = 0; koord < selectie.getWidth(); koord++) {
        _kettingGroupColorArray[selectie.startX + koord] = 0;
        _kettingGroupTextArray[selectie.startX + koord] = null;
      }
      return true;
    }
    if  (selectie.part == Selectie.INSLAG_GROUP) {
      for (int slag = 0; slag < selectie.getHeight(); slag++) {
        _inslagGroupColorArray[selectie.startY + slag] = 0;
        _inslagGroupTextArray[selectie.startY + slag] = null;
      }
      return true;
    }
    return false;
  }

  @Override
  public int pasteSelectie(CopySelectie bron, Selectie doel) {
    // A null source returns this code before any data is read.
    if (bron == null) {
      return Selectie.BRON_DRADEN_ONBEPAALD;
    }
    DradenPalet palet = bron.getDradenPalet();
    byte[][] data = bron.getByteDArray();
    if  (doel.part == Selectie.KAART
      && bron .part == Selectie.KAART) {
      // Each source byte is resolved in the source palette and added to this frame's palette, so
      // the indices are remapped rather than copied raw. Cells past the grid edges are skipped.
      for (int koord = 0; koord < data.length; koord++)
        if (doel.startX + koord < getAantalKoord())
          for (int slag = 0; slag < data[0].length; slag++) {
            if (doel.startY + slag < getAantalSlag()) {
              byte kleur = data[koord][slag];
              int index = _parent.getDradenPalet()
                            .addDraad(palet.getDraad(kleur));
              _kaartDArray[doel.startX + koord][doel.startY + slag] = (byte)index;
            }
          }
    }
    else if  (doel.part == Selectie.KETTING_GROUP
      && bron.part == Selectie.KETTING_GROUP) {
      // The source rows are [koord][6], and each slot is decoded through setKettingGroup.
      for (int koord = 0; koord < data.length; koord++)
        if (doel.startX + koord < getAantalKoord())
          for (int row = 0; row < data[koord].length; row++)
            setKettingGroup(doel.startX + koord, row, data[koord][row]);
    }
    else if  (doel.part == Selectie.KETTING_GROUP
      && bron.part == Selectie.INSLAG_GROUP) {
      // The inslag source is laid out as [6][slag], so it is transposed: source slag 0 becomes
      // target koord startX, slag 1 becomes startX plus 1, and so on.
      for (int slag = 0; slag < data[0].length; slag++)
        if  (doel.startX + slag < getAantalKoord())
          for (int koord = 0; koord < data.length; koord++)
            setKettingGroup(doel.startX + slag, koord, data[koord][slag]);
    }
    else if  (doel.part == Selectie.INSLAG_GROUP
      && bron.part == Selectie.INSLAG_GROUP) {
      // The slot index is the first array index here and the slag the second, matching
      // getInslagGroupDArray.
      for (int slag = 0; slag < data[0].length; slag++) {
        if (doel.startY + slag < getAantalSlag())
          for (int koord = 0; koord < data.length; koord++)
            setInslagGroup(doel.startY + slag, koord, data[koord][slag]);
      }
    }
    else if  (doel.part == Selectie.INSLAG_GROUP
      && bron.part == Selectie.KETTING_GROUP) {
      // A ketting source [koord][6] is transposed so that each source koord fills one target slag.
      for (int slag = 0; slag < data.length; slag++) {
        if (doel.startY + slag < getAantalSlag())
          for (int koord = 0; koord < data[slag].length; koord++)
            setInslagGroup(doel.startY + slag, koord, data[slag][koord]);
      }
    }
    else {
      // Unmatched part combinations return before the palette redraw.
      return Selectie.DOEL_ONBEPAALD;
    }
    // A redraw is needed because the KAART branch may have added palette entries.
    _parent.redrawSpecificPalet();
    return Selectie.BRON_DOEL_OK;
  }

  @Override
  public boolean addWarp(Selectie selectie) {
    // The count grows first so that the new arrays get the final size. The first startX plus width
    // entries are copied and the rest shift right by width, so the selected block appears twice.
    // Example: 10 koorden with startX 3 and width 2 give 12; new 0 to 4 are old 0 to 4, and new 5
    // to 11 are old 3 to 9. The selection must end inside the old grid.
    _aantalKoord += selectie.getWidth();
    byte[][] temp = new byte[_aantalKoord][_aantalSlag];

    // kettingGroupArrays
    byte[] colorTemp = new byte[_aantalKoord];
    String[] numberTemp = new String[_aantalKoord];

    for (int koord = 0; koord < temp.length; koord++) {
      if (koord < selectie.startX + selectie.getWidth()) {
        temp[koord] = _kaartDArray[koord].clone();
        colorTemp[koord] = _kettingGroupColorArray[koord];
        numberTemp[koord] = _kettingGroupTextArray[koord];
      }
      else {
        temp[koord] = _kaartDArray[koord - selectie.getWidth()];
        colorTemp[koord] = _kettingGroupColorArray[koord - selectie.getWidth()];
        numberTemp[koord] = _kettingGroupTextArray[koord - selectie.getWidth()];
      }
    }
    _kaartDArray = temp;
   _kettingGroupColorArray = colorTemp;
   _kettingGroupTextArray = numberTemp;
    return true;
  }

  @Override
  public boolean addWeft(Selectie selectie) {
    // The same insertion along slagen. The selected rows are copied and repeated directly after
    // the selection, and every later slag shifts down by the selection's height.
    _aantalSlag += selectie.getHeight();
    byte[][] temp = new byte[_aantalKoord][_aantalSlag];

    // inslagGroupArrays
    byte[] colorTemp = new byte[_aantalSlag];
    String[] numberTemp = new String[_aantalSlag];

    for (int slag = 0; slag < _aantalSlag; slag++) {
      if (slag < selectie.startY + selectie.getHeight()) {
        for (int koord = 0; koord < _aantalKoord; koord++) {
          temp[koord][slag] = _kaartDArray[koord][slag];
        }
        colorTemp[slag] = _inslagGroupColorArray[slag];
        numberTemp[slag] = _inslagGroupTextArray[slag];
      }
      else {
        for (int koord = 0; koord < _aantalKoord; koord++) {
          temp[koord][slag] = _kaartDArray[koord][slag - selectie.getHeight()];
        }
        colorTemp[slag] = _inslagGroupColorArray[slag - selectie.getHeight()];
        numberTemp[slag] = _inslagGroupTextArray[slag - selectie.getHeight()];
      }
    }
    _kaartDArray = temp;
    _inslagGroupColorArray = colorTemp;
    _inslagGroupTextArray = numberTemp;
    return true;
  }

  @Override
  public boolean removeWarp(Selectie selectie) {
    // Drops the selected koorden and shifts the rest left. Example: 10 koorden with startX 3 and
    // width 2 give 8; new 0 to 2 are old 0 to 2, and new 3 to 7 are old 5 to 9.
    _aantalKoord -= selectie.getWidth();
    byte[][] temp = new byte[_aantalKoord][_aantalSlag];

    // kettingGroupArrays
    byte[] colorTemp = new byte[_aantalKoord];
    String[] numberTemp = new String[_aantalKoord];

    for (int koord = 0; koord < _aantalKoord; koord++) {
      if (koord < selectie.startX) {
        temp[koord] = _kaartDArray[koord];
        colorTemp[koord] = _kettingGroupColorArray[koord];
        numberTemp[koord] = _kettingGroupTextArray[koord];
      }
      else {
        temp[koord] = _kaartDArray[koord + selectie.getWidth()];
        colorTemp[koord] = _kettingGroupColorArray[koord + selectie.getWidth()];
        numberTemp[koord] = _kettingGroupTextArray[koord + selectie.getWidth()];
      }
    }
    _kaartDArray = temp;
    _kettingGroupColorArray = colorTemp;
    _kettingGroupTextArray = numberTemp;
    return true;
  }

  @Override
  public boolean removeWeft(Selectie selectie) {
    // Drops the selected slagen; later slagen move up by the selection's height.
    _aantalSlag -= selectie.getHeight();
    byte[][] temp = new byte[_aantalKoord][_aantalSlag];

    // inslagGroupArrays
    byte[] colorTemp = new byte[_aantalSlag];
    String[] numberTemp = new String[_aantalSlag];

    for (int slag = 0; slag < _aantalSlag; slag++) {
      if (slag < selectie.startY) {
        for (int koord = 0; koord < _aantalKoord; koord++) {
          temp[koord][slag] = _kaartDArray[koord][slag];
        }
        colorTemp[slag] = _inslagGroupColorArray[slag];
        numberTemp[slag] = _inslagGroupTextArray[slag];
      }
      else {
        for (int koord = 0; koord < _aantalKoord; koord++) {
          temp[koord][slag] = _kaartDArray[koord][slag + selectie.getHeight()];
        }
        colorTemp[slag] = _inslagGroupColorArray[slag + selectie.getHeight()];
        numberTemp[slag] = _inslagGroupTextArray[slag + selectie.getHeight()];
      }
    }
    _kaartDArray = temp;
    _inslagGroupColorArray = colorTemp;
    _inslagGroupTextArray = numberTemp;
    return true;
  }

  @Override
  public boolean trimToSelectie(Selectie selectie) {
    // The thread counts are scaled with integer division while the old koord and slag counts are
    // still in place. Example: 600 ketting over 40 koorden trimmed to width 10 gives 150. The
    // group trims depend only on the selection, so they can run after trimKaartpuntenTabel.
    if (selectie.part == Selectie.KAART) {
      setAantalKetting(_aantalKetting * selectie.getWidth()
        / _aantalKoord);
      setAantalInslag(_aantalInslag * selectie.getHeight()
        / _aantalSlag);
      trimKaartpuntenTabel(selectie);
      trimInslagGroupArray(selectie);
      trimKettingGroupArray(selectie);
      return true;
    }
    return false;
  }


  @Override
  public boolean isKleurNummerGebruikt(int nummer) {
    // The grid, the koord group colours and the slag group colours are checked, in that order.
    for (int koord = 0; koord < _kaartDArray.length; koord++)
      for (int slag = 0; slag < _kaartDArray[0].length; slag++) {
        if (_kaartDArray[koord][slag] == nummer)
          return true;
      }
    for (int koord = 0; koord < getAantalKoord(); koord++) {
      if (_kettingGroupColorArray[koord] == nummer)
        return true;
    }
    for (int slag = 0; slag < getAantalSlag(); slag++) {
      if (_inslagGroupColorArray[slag] == nummer)
        return true;
    }
    return false;
  }


  @Override
  public void setKleurNummerVerplaatsing(int [] oudeNummers, int [] nieuweNummers){
  }


  @Override
  public ArrayList<Integer> deleteOngebruikteKleurNummers() {
    // Walks palette indices upward and renumbers each used index to the number of used indices
    // found before it, which compacts the numbering. The unused indices are returned. Example:
    // with indices 0 to 4 and 1 and 3 unused, 2 becomes 1, 4 becomes 2, and [1,3] is returned.
    // Each new number is lower than the current n, so later checks never confuse a moved colour
    // with an unmoved one.
    ArrayList<Integer> lijst = new ArrayList<Integer>();
    int deleteRapport = -1;
    boolean vorigeOngebruikt = false;
    int aantalGebruikte = 0;
    for (int n = 0; n < _parent.getDradenPalet().count(); n++) {
      if (isKleurNummerGebruikt(n)) {
        // indien eerder ongebruikte kleuren zijn aangetroffen
        // corregeer dan reeds alvorens een volgend ongebruikt is gevonden
        // anders vindt de correctie te laat plaats!
        if (vorigeOngebruikt) {
          setKleurNummerCorrectie(n, aantalGebruikte);
          if (_parent.getRapportFrame() != null) {
            // The Structuur is renumbered in step, but only when a rapport frame is present.
            _parent.getStructuur().setKleurNummerCorrectie(n, aantalGebruikte);
          }
        }
        aantalGebruikte++;
      }
      else {
        if (deleteRapport == -1) {
          if (_parent.getRapportFrame() != null) {
            // The question is asked at most once. Without a rapport frame deleteRapport stays -1
            // and no rapport is removed.
            deleteRapport = JOptionPane.showConfirmDialog(
                null,
                "Wilt u het geassocieerde rapport ook verwijderen?",
                "Een ongebruikte kaartkleur wordt verwijderd",
                JOptionPane.YES_NO_OPTION);
          }
        }
        // counted backwards, so removing a rapport does not skip the next one
        if (deleteRapport == JOptionPane.YES_OPTION)
          for (int r = _parent.getStructuur().getRapportList().size() - 1; r >= 0; r--) {
            if (_parent.getStructuur().getRapport(r).getKaartKleur()
                == n)
              _parent.getStructuur().removeRapport(r);
          }
        vorigeOngebruikt = true;
        lijst.add(n);
      }
    }
    return lijst;
  }


  /**
   * Replaces every occurrence of the old index in the grid and in both group colour arrays. The
   * new number is cast to a byte.
   */
  private void setKleurNummerCorrectie(int oudNummer, int nieuwNummer) {
    for (int koord = 0; koord < _kaartDArray.length; koord++)
      for (int slag = 0; slag < _kaartDArray[0].length; slag++) {
        if (_kaartDArray[koord][slag] == oudNummer)
          _kaartDArray[koord][slag] = (byte)nieuwNummer;
      }
    for (int koord = 0; koord < getAantalKoord(); koord++) {
      if (_kettingGroupColorArray[koord] == oudNummer)
        _kettingGroupColorArray[koord] = (byte)nieuwNummer;
    }
    for (int slag = 0; slag < getAantalSlag(); slag++) {
      if (_inslagGroupColorArray[slag] == oudNummer)
        _inslagGroupColorArray[slag] = (byte)nieuwNummer;
    }
  }

  /**
   * Builds a thread-level binding of _aantalKetting by _aantalInslag from the chart. Each chart
   * cell covers a proportional range of threads, and inside that range the cell colour's Rapport
   * is tiled. Rapport palette colours are first copied into the binding frame's palette.
   */
  public void setBinding(BindingFrame _bindingFrame) {
    Binding binding = _bindingFrame.getBinding();
    binding.setDoorhaling(new Doorhaling(_aantalKetting, 4));
    binding.setBetrapping(new Betrapping(_aantalInslag, 4));
    // draadIndexen maps a rapport palette index to the index that the same draad received in the
    // binding frame's palette.
    int[] draadIndexen = new int[_parent.getRapportPalet().size()];
    if (_parent.getRapportPalet().size() > 0) {
      for (int index = 0; index < _parent.getRapportPalet().size(); index++) {
        Draad draad = _parent.getRapportPalet().getDraad(index);
        draadIndexen[index] = _bindingFrame.getDradenPalet().addDraad(draad);
      }
    }
    // bindingsbeeld opbouwen
    Structuur struct = _parent.getStructuur();
    ArrayList<Integer> kleurNummers = new ArrayList<Integer>();
    String message = "Kleur ";
    boolean[][] tabel = new boolean[_aantalKetting][_aantalInslag];
		int kd1 = 0;
    int id1 = 0;
    int kd2 = 0;
    int id2 = 0;
		for (int koord = 0; koord < _aantalKoord; koord++) {
			kd1 = kd2;
      // This gives proportional ranges with integer division. Example: 100 ketting over 30 koorden
      // gives koord 0 threads 0 to 2, koord 1 threads 3 to 5 and koord 2 threads 6 to 9; the
      // remainder is spread over the cells.
      kd2 = _aantalKetting * (koord + 1) / _aantalKoord;
      // The inslag range restarts at thread 0 for each koord.
      id2 = 0;
			for (int slag = 0; slag < _aantalSlag; slag++) {
				id1 = id2;
        id2 = _aantalInslag * (slag + 1) / _aantalSlag;
        int kaartKleur = getPunt(koord, slag);
        Rapport rapport = struct.getRapportVolgensKleur(kaartKleur);
        // Colours without a rapport are collected once each for the warning. The message shows
        // them counted from 1.
        if (rapport == null) {
          boolean gevonden = false;
          for (Integer nummer: kleurNummers) {
            if (kaartKleur == nummer) {
              gevonden = true;
              break;
            }
          }
          if (!gevonden) {
            kleurNummers.add(kaartKleur);
            message += String.valueOf(kaartKleur + 1) + ", ";
          }
        }
        else {
          for (int k = kd1; k < kd2; k++) {
            // kd_rapport is het ketdraadnummer in het rapport
            // het aantal ketten kaart en rapport kan verschillen
            int kd_rapport = k % rapport.getAantalKetting();
            // A negative kettingkleur leaves that doorhaling entry as it was.
            if (rapport.getKettingKleur(kd_rapport) >= 0) {
              binding.getDoorhaling().setDraadNummer(k,
                      draadIndexen[rapport.getKettingKleur(kd_rapport)]);
            }
            for (int i = id1; i < id2; i++) {
              // id_rapport is het inslagdraadnummer in het rapport
              // het aantal slagen kaart en rapport kan verschillen
              int id_rapport = i % rapport.getAantalInslag();
              tabel[k][i] = rapport.getPunt(kd_rapport, id_rapport);
              if (rapport.getInslagKleur(id_rapport) >= 0) {
                binding.getBetrapping().setDraadNummer(i,
                        draadIndexen[rapport.getInslagKleur(id_rapport)]);
              }
            }
          }
        }
      }
    }
    if (kleurNummers.size() > 0) {
      // Removes the trailing ", " left by the last appended number.
      message = message.substring(0, message.length() - 2);
      if (kleurNummers.size() == 1) {
        JOptionPane.showMessageDialog(null, message + " heeft geen overeenstemmend " +
            "bindingsrapport", "Eén kleur op de kaarttekening is niet gedefinieerd",
            JOptionPane.WARNING_MESSAGE);
      }
      else {
        JOptionPane.showMessageDialog(null, message + " hebben geen " +
            "overeenstemmend bindingsrapport", "Sommige kleuren op de kaarttekening " +
            "zijn niet gedefinieerd", JOptionPane.WARNING_MESSAGE);
      }
    }
    binding.setBindpuntenTabel(tabel);

    // Only in this draw mode is the bindpunten table analysed. The trappers are set equal to the
    // schachten, and the aanbinding is created as a square of that size before AB_VAST is applied.
    if (_bindingFrame.getDrawMode().isAutOrHandMode()) {
      // aantal schachten en trappers
      binding.analyseKettingDraden();
      binding.setAantalTrappers(binding.getAantalSchachten());
      // aanbinding
      binding.analyseInslagDraden(null);
      binding.setAanbinding(new Aanbinding(binding.getAantalSchachten(),
          binding.getAantalSchachten()));
      binding.setAanbinding(Volgorde.AB_VAST, null);

    }
    binding.setKettingPerDm(_kettingPerDm);
    binding.setInslagPerDm(_inslagPerDm);

    // structuur debug
    for (int koord = 0; koord < struct.getRapportList().size(); koord++) {
      System.out.println("Rapport" + koord + ": "
          + struct.getRapport(koord).getKettingKleurAsString());
      System.out.println("Rapport" + koord + ": "
          + struct.getRapport(koord).getInslagKleurAsString());
    }
  }
}
