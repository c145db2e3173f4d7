/*
 * Stores a weaving threading: for each warp thread, a colour index into a thread palette and a
 * shaft number, where -1 means unthreaded or an undetermined colour. The resize, insert and delete
 * methods rebuild both per-warp arrays together at the same positions, and shaft edits drop
 * numbers that reach the shaft count. Selection methods work on a rectangle whose columns are
 * warps from startX and whose rows are shafts from startY to endY. The two setDoorhaling overloads
 * regenerate the shaft numbers from a named order, driven by either a list of group sizes or a
 * Groepen description, and print the result to the console.
 */
package LanvaNex.Basisklassen;

import java.util.ArrayList;

import javax.swing.JOptionPane;

public class Doorhaling implements Cloneable
{
	/**
	 * Warp count; the loops below treat it as the length of both per-warp arrays.
	 */
	private int _aantalDraden;
	private int _aantalSchachten;
	/**
	 * Palette index per warp, with 0 as the default after construction and -1 for an undetermined
	 * colour.
	 */
	private int[] _kleurNummerArray;
	/**
	 * Shaft per warp, from 0 to _aantalSchachten - 1, or -1 when the warp is on no shaft.
	 */
	private int[] _schachtNummerArray;
	/**
	 * When true, the Taquete/Samiet threading built from Groepen puts the pattern shafts at the
	 * bottom and counts the binding shafts down from the top shaft.
	 */
	private boolean _doorhalingUpDown;
	/**
	 * Set by addEchoDraden.
	 */
	public boolean echoRijging;

	public Doorhaling(int aantalDraden, int aantalSchachten)
	{
		_aantalDraden = aantalDraden;
		_aantalSchachten = aantalSchachten;
		_kleurNummerArray = new int[aantalDraden];
		_schachtNummerArray = new int[aantalDraden];
		_doorhalingUpDown = false;
		// A new threading starts with every warp unthreaded, while colours keep Java's default of
		// 0.
		for (int i = 0; i < _schachtNummerArray.length; i++)
			_schachtNummerArray[i] = -1;
	}

	// Properties
	public int getAantalDraden()
	{
		return _aantalDraden;
	}

	/**
	 * Both arrays are trimmed or padded to the new count with their old values kept; see the two
	 * trim methods for how padding works.
	 */
	public void setAantalDraden(int aantalDraden)
	{
		_aantalDraden = aantalDraden;
		trimKleurNummerArray(true);
		trimSchachtNummerArray(true, false);
	}

	/**
	 * Grows both arrays by aantalDraden. Positions below index + aantalDraden are read from the
	 * same position in the old array, and later positions read the old entry aantalDraden places
	 * earlier, so the tail moves up by the inserted count.
	 */
	public void addKettingDraden(int index, int aantalDraden)
	{
		int[] temp = new int[_aantalDraden + aantalDraden];
		for (int d = 0; d < temp.length; d++)
		{
			if (d < index + aantalDraden)
				temp[d] = _kleurNummerArray[d];
			else
				temp[d] = _kleurNummerArray[d - aantalDraden];
		}
		_kleurNummerArray = temp;

		temp = new int[_aantalDraden + aantalDraden];
		for (int d = 0; d < temp.length; d++)
		{
			if (d < index + aantalDraden)
				temp[d] = _schachtNummerArray[d];
			else
				temp[d] = _schachtNummerArray[d - aantalDraden];
		}
		_schachtNummerArray = temp;

		_aantalDraden += aantalDraden;
	}

	/**
	 * Removes the block of aantalDraden warps that starts at index. Example: with 6 warps, index 2
	 * and count 2, the result is old[0], old[1], old[4], old[5].
	 */
	public boolean removeAantalDraden(int index, int aantalDraden)
	{
		// A removal that would leave zero or fewer warps is refused, changes nothing and returns
		// false.
		if (_aantalDraden - aantalDraden > 0)
		{
			int[] temp = new int[_aantalDraden - aantalDraden];
			for (int d = 0; d < temp.length; d++)
			{
				if (d < index)
					temp[d] = _kleurNummerArray[d];
				else
					temp[d] = _kleurNummerArray[d + aantalDraden];
			}
			_kleurNummerArray = temp;

			temp = new int[_aantalDraden - aantalDraden];
			for (int d = 0; d < temp.length; d++)
			{
				if (d < index)
					temp[d] = _schachtNummerArray[d];
				else
					temp[d] = _schachtNummerArray[d + aantalDraden];
			}
			_schachtNummerArray = temp;

			_aantalDraden -= aantalDraden;
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Doubles both arrays so that each warp d moves to 2d and an echo warp follows it at 2d+1; the
	 * echo warps keep colour 0.
	 */
	public void addEchoDraden()
	{
		int[] temp = new int[_aantalDraden * 2];
		for (int d = 0; d < _kleurNummerArray.length; d++)
			temp[d * 2] = _kleurNummerArray[d];
		_kleurNummerArray = temp;

		temp = new int[_schachtNummerArray.length * 2];
		// an unthreaded warp (-1) stays unthreaded, and so does its echo
		java.util.Arrays.fill(temp, -1);
		for (int d = 0; d < _schachtNummerArray.length; d++)
		{
			if (_schachtNummerArray[d] != -1)
			{
				temp[d * 2] = _schachtNummerArray[d];

				// The echo goes half the shaft count higher and wraps around. Example: with 8
				// shafts, shaft 5 gives 5 + 4 = 9, which wraps to 1.
				int echo = _schachtNummerArray[d] + (_aantalSchachten / 2);
				if (echo >= _aantalSchachten)
					echo -= _aantalSchachten;
				temp[d * 2 + 1] = echo;
			}
		}
		_schachtNummerArray = temp;
		echoRijging = true;
	}

	/**
	 * Keeps only the warps at the given indexes, in the order given, and sets the warp count to
	 * their number.
	 */
	public void trimDraadArray(int[] indexen)
	{
		int[] temp = new int[indexen.length];
		for (int d = 0; d < indexen.length; d++)
			temp[d] = _kleurNummerArray[indexen[d]];
		_kleurNummerArray = temp;

		temp = new int[indexen.length];
		for (int d = 0; d < indexen.length; d++)
			temp[d] = _schachtNummerArray[indexen[d]];
		_schachtNummerArray = temp;
		_aantalDraden = indexen.length;
	}

	public int getAantalSchachten()
	{
		return _aantalSchachten;
	}

	public void setAantalSchachten(int aantalSchachten, boolean copyOudeWaarden)
	{
		// This must be worked out before the field is overwritten, because the trim below has to
		// rebuild even at equal length when shafts disappear.
		boolean minderSchachten = aantalSchachten < _aantalSchachten;
		_aantalSchachten = aantalSchachten;
		trimSchachtNummerArray(copyOudeWaarden, minderSchachten);
	}

	/* **************************************************************************************************************************
	 * Private methoden
	 */
	private void trimKleurNummerArray(boolean copyOudeWaarden)
	{
		// Compares the current length with the new _aantalDraden. When asked to copy and the
		// length already matches, the array is left as it is.
		int minAantal = _kleurNummerArray.length;
		if (copyOudeWaarden && minAantal == _aantalDraden)
			return;

		int[] temp = new int[_aantalDraden];
		if (copyOudeWaarden)
		{
			if (minAantal > _aantalDraden)
				minAantal = _aantalDraden;
			// Old colours are copied up to the shorter length. Growing repeats the last old
			// colour, so [3,5] grown to 4 warps becomes [3,5,5,5]; without copying, every colour
			// becomes 0.
			for (int d = 0; d < _aantalDraden; d++)
			{
				if (d < minAantal)
					temp[d] = _kleurNummerArray[d];
				else
					// In die geval 'minAantal < _aantalDraden'
					temp[d] = _kleurNummerArray[minAantal - 1];
			}
		}
		_kleurNummerArray = temp;
	}

	private void trimSchachtNummerArray(boolean copyOudeWaarden, boolean minderSchachten)
	{
		int minAantal = _schachtNummerArray.length;
		// The shortcut is skipped when the shaft count dropped, so that numbers no longer in range
		// get cleared below.
		if (copyOudeWaarden && minAantal == _aantalDraden && !minderSchachten)
			return;

		// Every slot starts unthreaded, so warps added by growing get -1.
		int[] temp = new int[_aantalDraden];
		for (int k = 0; k < temp.length; k++)
			temp[k] = -1;

		if (copyOudeWaarden)
		{
			if (minAantal > _aantalDraden)
				minAantal = _aantalDraden;

			for (int d = 0; d < minAantal; d++)
			{
				// A shaft that reached or passed the new shaft count is not copied, which leaves
				// that warp at -1.
				if (_schachtNummerArray[d] < _aantalSchachten)
					temp[d] = _schachtNummerArray[d];
			}
		}
		_schachtNummerArray = temp;
	}

	/**
	 * Adds getHeight() shafts either before the selection (at startY) or after it (at startY +
	 * height). Every warp on a shaft at or above that boundary moves up by the height. Example:
	 * startY 2, height 2, before: shaft 3 becomes 5 and shaft 1 stays.
	 */
	public void invoegenSchachten(Selectie selectie, boolean voorSelectie)
	{
		int verschuiving = 0;
		if (!voorSelectie)
			verschuiving = selectie.getHeight();
		_aantalSchachten += selectie.getHeight();

		int[] temp = new int[_aantalDraden];
		for (int k = 0; k < _aantalDraden; k++)
		{
			// An unthreaded -1 lies below any boundary that is not negative, so it stays -1.
			if (_schachtNummerArray[k] < selectie.startY + verschuiving)
				temp[k] = _schachtNummerArray[k];
			else
				temp[k] = _schachtNummerArray[k] + selectie.getHeight();
		}
		_schachtNummerArray = temp;
	}

	/**
	 * Warps on a shaft from startY through endY become unthreaded. Warps above endY move down by
	 * getHeight(), and warps below startY keep their shaft.
	 */
	public void verwijderenSchachten(Selectie selectie)
	{
		_aantalSchachten -= selectie.getHeight();
		for (int k = 0; k < _aantalDraden; k++)
		{
			if (_schachtNummerArray[k] >= selectie.startY)
			{
				if (_schachtNummerArray[k] <= selectie.endY)
					_schachtNummerArray[k] = -1;
				else
					_schachtNummerArray[k] -= selectie.getHeight();
			}
		}
	}

	/* **************************************************************************************************************************
	 * Public methoden
	 */

	// Schachtnummers

	public int getSchachtNummer(int kettingdraad)
	{
		return _schachtNummerArray[kettingdraad];
	}

	public void setSchachtNummer(int index, int schachtNummer)
	{
		_schachtNummerArray[index] = schachtNummer;
	}

	public int[] getSchachtNummerArray()
	{
		return _schachtNummerArray.clone();
	}

	/**
	 * Builds a width-by-height grid, one column per selected warp, with true in the row of that
	 * warp's shaft relative to startY. An unthreaded warp, or a warp on a shaft outside the rows,
	 * gives an all-false column.
	 */
	public boolean[][] getSchachtNummerDArray(Selectie selectie)
	{
		boolean[][] result = new boolean[selectie.getWidth()][selectie.getHeight()];
		for (int k = 0; k < selectie.getWidth(); k++)
		{
			int nummer = getSchachtNummer(selectie.startX + k);
			if (nummer >= 0 && nummer <= selectie.endY && nummer >= selectie.startY)
				result[k][nummer - selectie.startY] = true;
		}
		return result;
	}

	public int[] getSchachtNummerArray(Selectie selectie)
	{
		int[] result = new int[selectie.getWidth()];
		for (int k = 0; k < selectie.getWidth(); k++)
			result[k] = getSchachtNummer(selectie.startX + k);
		return result;
	}

	public void setSchachtNummerArray(int[] schachtnummers)
	{
		_schachtNummerArray = schachtnummers;
	}

	/**
	 * In each column the first true row sets the warp's shaft, because a warp sits on one shaft.
	 * Writes stop at the last warp and at the last shaft.
	 */
	public void setSchachtNummerSelectie(boolean[][] array, Selectie selectie)
	{
		for (int k = 0; k < array.length && (selectie.startX + k) < _aantalDraden; k++)
		{
			boolean bevatSchachtNummer = false;
			for (int s = 0; s < array[0].length && (selectie.startY + s) < _aantalSchachten; s++)
			{
				if (array[k][s])
				{
					_schachtNummerArray[selectie.startX + k] = selectie.startY + s;
					bevatSchachtNummer = true;
					break;
				}
			}

			// An empty column unthreads the warp only if its current shaft lies within the
			// selected rows; a warp on a shaft outside those rows keeps it.
			if (!bevatSchachtNummer)
			{
				int schachtNummer = getSchachtNummer(selectie.startX + k);
				if (schachtNummer <= selectie.endY && schachtNummer >= selectie.startY)
					_schachtNummerArray[selectie.startX + k] = -1;
			}
		}
	}

	public void setSchachtNummerSelectie(int[] array, Selectie selectie)
	{
		for (int k = 0; k < array.length && (selectie.startX + k) < _aantalDraden; k++)
		{
			// Values at or above the shaft count are skipped, so that warp keeps its shaft; a -1
			// in the input unthreads the warp.
			if (array[k] < _aantalSchachten)
				_schachtNummerArray[selectie.startX + k] = array[k];
		}
	}

	// Kleurnummers

	public int[] getKleurNummerArray()
	{
		return _kleurNummerArray.clone();
	}

	public int[] getKleurNummersSelectie(Selectie selectie)
	{
		int[] result = new int[selectie.getWidth()];
		for (int k = 0; k < selectie.getWidth(); k++)
			result[k] = _kleurNummerArray[selectie.startX + k];
		return result;
	}

	public void setKleurNummerArray(int[] kleurnummers)
	{
		_kleurNummerArray = kleurnummers;
	}

	// Deze methode is doel-based
	public void setKleurNummersSelectie(int[] draadArray, Selectie selectie, DradenPalet bronPalet, DradenPalet doelPalet)
	{
		// Each source index is looked up in bronPalet, a clone of that thread is added to
		// doelPalet, and the index returned by addDraad is stored, so the stored numbers refer to
		// the target palette.
		for (int k = 0; k < draadArray.length && (selectie.startX + k) < _aantalDraden; k++)
		{
			// Naar het doelpalet
			Draad draad = bronPalet.getDraad(draadArray[k]);
			int draadNr = doelPalet.addDraad(draad.clone());
			_kleurNummerArray[selectie.startX + k] = draadNr;
		}
	}

	// Deze methode is bron-based
	public void setKleurNummersSelectie(int[] draadArray, Selectie selectie)
	{
		for (int k = 0; k < selectie.getWidth() && (selectie.startX + k) < _aantalDraden; k++)
			_kleurNummerArray[selectie.startX + k] = draadArray[k];
	}

	/**
	 * Gives every selected warp the palette index that addDraad returns for a clone of the thread.
	 */
	public boolean setKleurNummersSelectie(Draad draad, DradenPalet palet, Selectie selectie)
	{
		int size = palet.size();

		int draadNr = palet.addDraad(draad.clone());
		for (int k = 0; k < selectie.getWidth(); k++)
			_kleurNummerArray[selectie.startX + k] = draadNr;

		// An index equal to the palette size before the call means the thread took a new slot at
		// the end of the palette.
		if (draadNr == size)
			return true; // Nieuwe kleur toegevoegd aan palet
		else
			return false;
	}

	/**
	 * Marks the selected warps with -1, an undetermined colour.
	 */
	public void setKleurNummersSelectieOnbepaald(Selectie selectie)
	{
		for (int k = 0; k < selectie.getWidth(); k++)
			_kleurNummerArray[selectie.startX + k] = -1;
	}

	public boolean isKleurNummerGebruikt(int nummer)
	{
		for (int k = 0; k < _kleurNummerArray.length; k++)
			if (_kleurNummerArray[k] == nummer)
				return true;
		return false;
	}

	/**
	 * Replaces every occurrence of one palette index with another, for example after two palette
	 * entries are merged.
	 */
	public void setKleurNummerCorrectie(int oudNummer, int nieuwNummer)
	{
		for (int k = 0; k < _kleurNummerArray.length; k++)
			if (_kleurNummerArray[k] == oudNummer)
				_kleurNummerArray[k] = nieuwNummer;
	}

	/**
	 * Renumbers after a palette entry is removed: indexes above the removed one move down by one,
	 * so with index 2, a 3 becomes 2 while an existing 2 is left as it is.
	 */
	public void removeKleurNummer(int index)
	{
		for (int k = 0; k < _kleurNummerArray.length; k++)
			if (_kleurNummerArray[k] > index)
				_kleurNummerArray[k]--;
	}

	// UP/DOWN doorhaling
	public boolean isUpDown()
	{
		return _doorhalingUpDown;
	}

	public void setDoorhalingUpDown(boolean upDown)
	{
		_doorhalingUpDown = upDown;
	}

	public void setDraadNummer(int index, int draadNummer)
	{
		_kleurNummerArray[index] = draadNummer;
	}

	public int getDraadNummer(int index)
	{
		return _kleurNummerArray[index];
	}

	@Override
	public Doorhaling clone()
	{
		// The new object starts with the same counts; the loops then copy both arrays entry by
		// entry up to _aantalDraden, so the clone shares no array with this one.
		Doorhaling clone = new Doorhaling(_aantalDraden, _aantalSchachten);
		clone._doorhalingUpDown = _doorhalingUpDown;
		for (int i = 0; i < _aantalDraden; i++)
			clone._kleurNummerArray[i] = _kleurNummerArray[i];
		for (int i = 0; i < _aantalDraden; i++)
			clone._schachtNummerArray[i] = _schachtNummerArray[i];
		return clone;
	}

	/**
	 * Overwrites the shaft of every warp, following volgorde and the group sizes in formule.
	 * Branches that use the formule step through its entries cyclically, one entry per group.
	 */
	public void setDoorhaling(Volgorde volgorde, ArrayList<Integer> formule)
	{
		// A single value below 2 is replaced by the shaft count, and this changes the caller's
		// list.
		if (formule.size() == 1 && formule.get(0) < 2)
		{
			formule.set(0, _aantalSchachten);
		}

		// A value below 2 shows a warning and returns before any shaft is changed.
		for (Integer i : formule)
		{
			if (i >= 2)
				continue;

			JOptionPane.showMessageDialog(null, "Elk van de getallen mag niet kleiner zijn dan 2.", "Typ de juiste getallen in het tekstvak", JOptionPane.WARNING_MESSAGE);
			return;
		}

		int schacht = 0;
		int groepnr = 0;
		int groepdraad = 1;
		boolean plus = true;
		int stap = 0;
		// Plain sequence that wraps around, for example 4 shafts over 6 warps gives 0,1,2,3,0,1.
		if (volgorde == Volgorde.DH_OPEENVOLGEND)
		{
			for (int k = 0; k < _aantalDraden; k++)
			{
				setSchachtNummer(k, schacht);
				if (schacht == _aantalSchachten - 1)
					schacht = 0;
				else
					schacht++;
			}
		}
		else if (volgorde == Volgorde.DH_TERUGKEREND)
		{
			// The first warp is set apart, so each run of formule[g] - 1 further steps turns the
			// direction. With 4 shafts and formule [4], the result is 0,1,2,3,2,1,0,1,...
			setSchachtNummer(0, schacht++);
			for (int k = 1; k < _aantalDraden; k++)
			{
				setSchachtNummer(k, schacht);
				if (groepdraad == formule.get(groepnr) - 1)
				{
					groepdraad = 1;
					plus = !plus;
					if (groepnr == formule.size() - 1)
						groepnr = 0;
					else
						groepnr++;
				}
				else
				{
					groepdraad++;
				}

				if (plus)
				{
					if (schacht == _aantalSchachten - 1)
						schacht = 0;
					else
						schacht++;
				}
				else if (schacht == 0)
				{
					schacht = _aantalSchachten - 1;
				}
				else
				{
					schacht--;
				}
			}
		}
		else if (volgorde == Volgorde.DH_VERSPRONGEN)
		{
			// Alternates between the lower and upper half of the shafts. With 4 shafts the result
			// is 0,2,1,3,0, and with 6 shafts it is 0,3,1,4,2,5,0.
			for (int k = 0; k < _aantalDraden; k++)
			{
				setSchachtNummer(k, schacht);

				if (schacht < _aantalSchachten / 2)
				{
					schacht = schacht + _aantalSchachten / 2;
				}
				else
				{
					if (schacht == _aantalSchachten - 1)
						schacht = schacht - (_aantalSchachten - 1);
					else
						schacht = schacht - (_aantalSchachten / 2 - 1);
				}
			}
		}
		else if (volgorde == Volgorde.AB_KEPER)
		{
			for (int k = 0; k < _aantalDraden; k++)
			{
				setSchachtNummer(k, schacht);

				// Climbs through the lower half, jumps to the top shaft, then descends through the
				// upper half. With 4 shafts the result is 0,1,3,2,0.
				if (schacht < _aantalSchachten / 2)
				{
					if (schacht == _aantalSchachten / 2 - 1)
						schacht = _aantalSchachten - 1;
					else
						schacht++;
				}
				else
				{
					if (schacht == _aantalSchachten / 2)
						schacht = 0;
					else
						schacht--;
				}
			}
		}
		else if (volgorde == Volgorde.DH_GROEPEN)
		{
			// Inside a group, warps alternate between volgende and volgende + 1, and each group
			// end moves volgende up by one. With 4 shafts and formule [3] the result is
			// 0,1,0,1,2,1,2,3,2,...
			int volgende = 0;
			int k = 0;
			while (k < _aantalDraden)
			{
				// Only the exact overshoot of volgende + 1 past the last shaft wraps, which sends
				// it to shaft 0.
				if (volgende + stap == _aantalSchachten)
					schacht = volgende + stap - _aantalSchachten;
				else
					schacht = volgende + stap;
				setSchachtNummer(k, schacht);

				if (groepdraad == formule.get(groepnr))
				{
					groepdraad = 1;

					if (groepnr == formule.size() - 1)
						groepnr = 0;
					else
						groepnr++;

					if (volgende == _aantalSchachten - 1)
						volgende = 0;
					else
						volgende++;
				}
				else
				{
					groepdraad++;

					if (stap == 0)
						stap = 1;
					else
						stap = 0;
				}
				k++;
			}
		}
		else if (volgorde == Volgorde.DH_STELSELS2 || volgorde == Volgorde.DH_STELSELS4 || volgorde == Volgorde.DH_STELSELS5)
		{
			// stap cycles from 0 to sprong - 1 on every warp, and each group end moves the base up
			// by sprong. With sprong 2, 4 shafts and formule [2] the result is 0,1,2,3,0,...
			int sprong = volgorde.getEenheid();
			int volgende = 0;
			int k = 0;
			while (k < _aantalDraden)
			{
				schacht = volgende + stap;
				setSchachtNummer(k, schacht);

				if (groepdraad == formule.get(groepnr))
				{
					groepdraad = 1;

					if (groepnr == formule.size() - 1)
						groepnr = 0;
					else
						groepnr++;

					// Wrapping happens only when the base lands exactly on _aantalSchachten -
					// sprong.
					if (volgende == _aantalSchachten - sprong)
						volgende = 0;
					else
						volgende = volgende + sprong;
				}
				else
				{
					groepdraad++;
				}

				if (stap == sprong - 1)
					stap = 0;
				else
					stap++;
				k++;
			}
		}
		else if (volgorde == Volgorde.DH_SHADOWWEAVE)
		{
			// Warps alternate within a pair of shafts (volgende, volgende + 1), and each group end
			// moves to the next pair.
			int volgende = 0;
			for (int k = 0; k < _aantalDraden; k++)
			{
				schacht = volgende + stap;
				setSchachtNummer(k, schacht);

				if (groepdraad == formule.get(groepnr))
				{
					groepdraad = 1;

					if (groepnr == formule.size() - 1)
						groepnr = 0;
					else
						groepnr++;

					// At the wrap stap is not toggled, so the order within each pair flips every
					// round. With 4 shafts and formule [2] the result is 0,1,2,3,1,0,3,2,0,1,...
					if (volgende == _aantalSchachten - 2)
					{
						volgende = 0;
					}
					else
					{
						volgende = volgende + 2;

						if (stap == 1)
							stap = 0;
						else
							stap = 1;
					}
				}
				else
				{
					groepdraad++;

					if (stap == 1)
						stap = 0;
					else
						stap = 1;
				}
			}
		}
		else if (volgorde == Volgorde.DH_TAQUETE || volgorde == Volgorde.DH_SAMIET)
		{
			// Shafts below getAantal() are binding shafts and those from getAantal() up are
			// pattern shafts. Warp 0 goes on shaft 0; after that, pattern and binding warps
			// alternate.
			int bindschacht = 0; // opgroepen wordende schachten
			int patroonschacht = volgorde.getAantal();
			for (int k = 0; k < _aantalDraden; k++)
			{
				setSchachtNummer(k, schacht);

				if (groepdraad == formule.get(groepnr))
				{
					groepdraad = 1;

					if (groepnr == formule.size() - 1)
						groepnr = 0;
					else
						groepnr++;

					if (patroonschacht == _aantalSchachten - 1)
						patroonschacht = volgorde.getAantal();
					else
						patroonschacht++;
				}
				else
				{
					groepdraad++;
				}

				// The binding shaft cycles through 0 to getAantal() - 1, and the pattern shaft
				// moves up only at a group end.
				if (!plus) // bindschachten opgroepen
				{
					if (bindschacht == volgorde.getAantal() - 1)
						bindschacht = 0;
					else
						bindschacht++;
					schacht = bindschacht;
				}
				else
				// patroonschacht
				{
					schacht = patroonschacht;
				}
				plus = !plus;
			}
		}

		// Uitvoer van de berekende doorhaling naar de console

		String st = "doorhaling: ";
		// Lists every shaft number, comma-separated, on standard output.
		for (int i = 0; i < _aantalDraden; i++)
			st += _schachtNummerArray[i] + ",";
		System.out.println(st);
	}

	/**
	 * Same orders as above, driven by Groepen. Its getAantalDraden(groep) gives the warps per
	 * group. When soort is GROEPNUMMERS, each group's base comes from getGroepNummer; otherwise
	 * the base counts up by one per group.
	 */
	public void setDoorhaling(Volgorde volgorde, Groepen groepen)
	{
		int schacht = 0;
		int groep = 0;
		int groepNummer = 0;
		int groepdraad = 1;
		boolean plus = true;
		int stap = 0;
		if (volgorde == Volgorde.DH_OPEENVOLGEND)
		{
			for (int k = 0; k < _aantalDraden; k++)
			{
				setSchachtNummer(k, schacht);
				if (schacht == _aantalSchachten - 1)
					schacht = 0;
				else
					schacht++;
			}
		}
		else if (volgorde == Volgorde.DH_TERUGKEREND)
		{
			setSchachtNummer(0, schacht++);
			for (int k = 1; k < _aantalDraden; k++)
			{
				setSchachtNummer(k, schacht);
				if (groepdraad == groepen.getAantalDraden(groep) - 1)
				{
					groepdraad = 1;
					plus = !plus;
					if (groep == groepen.size() - 1)
						groep = 0;
					else
						groep++;
				}
				else
				{
					groepdraad++;
				}

				if (plus)
				{
					if (schacht == _aantalSchachten - 1)
						schacht = 0;
					else
						schacht++;
				}
				else if (schacht == 0)
				{
					schacht = _aantalSchachten - 1;
				}
				else
				{
					schacht--;
				}
			}
		}
		else if (volgorde == Volgorde.DH_VERSPRONGEN)
		{
			for (int k = 0; k < _aantalDraden; k++)
			{
				setSchachtNummer(k, schacht);

				if (schacht < _aantalSchachten / 2)
				{
					schacht = schacht + _aantalSchachten / 2;
				}
				else
				{
					if (schacht == _aantalSchachten - 1)
						schacht = schacht - (_aantalSchachten - 1);
					else
						schacht = schacht - (_aantalSchachten / 2 - 1);
				}
			}
		}
		else if (volgorde == Volgorde.DH_GROEPEN)
		{
			if (groepen.soort == Groepen.GROEPNUMMERS)
				groepNummer = groepen.getGroepNummer(groep);
			int k = 0;
			while (k < _aantalDraden)
			{
				// The empty loop subtracts the shaft count until the value is in range, for
				// example base 5 + 1 with 4 shafts gives 2.
				for (schacht = groepNummer + stap; schacht >= _aantalSchachten; schacht = schacht - _aantalSchachten)
				{}
				setSchachtNummer(k, schacht);

				if (groepdraad == groepen.getAantalDraden(groep))
				{
					groepdraad = 1;
					if (groep == groepen.size() - 1)
						groep = 0;
					else
						groep++;

					if (groepen.soort == Groepen.GROEPNUMMERS)
						groepNummer = groepen.getGroepNummer(groep);
					else
						groepNummer++;
				}
				else
				{
					groepdraad++;

					if (stap == 0)
						stap = 1;
					else
						stap = 0;
				}
				k++;
			}
		}
		else if (volgorde == Volgorde.DH_STELSELS2 || volgorde == Volgorde.DH_STELSELS4 || volgorde == Volgorde.DH_STELSELS5)
		{
			int sprong = volgorde.getEenheid();
			if (groepen.soort == Groepen.GROEPNUMMERS)
				groepNummer = groepen.getGroepNummer(groep);
			int k = 0;
			while (k < _aantalDraden)
			{
				// Each group's base is its number times sprong, plus a step that cycles through 0
				// to sprong - 1 on every warp, reduced into range as in the previous branch.
				for (schacht = groepNummer * sprong + stap; schacht >= _aantalSchachten; schacht = schacht - _aantalSchachten)
				{}
				setSchachtNummer(k, schacht);

				if (groepdraad == groepen.getAantalDraden(groep))
				{
					groepdraad = 1;
					if (groep == groepen.size() - 1)
						groep = 0;
					else
						groep++;

					if (groepen.soort == Groepen.GROEPNUMMERS)
						groepNummer = groepen.getGroepNummer(groep);
					else
						groepNummer++;
				}
				else
				{
					groepdraad++;
				}

				if (stap == sprong - 1)
					stap = 0;
				else
					stap++;

				k++;
			}
		}
		else if (volgorde == Volgorde.DH_SHADOWWEAVE)
		{
			// groep starts at -1 so that warp 0 enters group 0. Each group uses a pair of shafts,
			// spans twice its draden count and alternates warps between the pair.
			boolean terugkeren = false;
			int extraBijTerugkeren = 0; // In geval van gelijke nummers voor en na de groep
			groep = -1;
			groepNummer = -1;
			stap = 1;
			for (int k = 0; k < _aantalDraden; k++)
			{
				if (k == 0 || groepdraad == groepen.getAantalDraden(groep) * 2 + extraBijTerugkeren)
				{
					groepdraad = 1;

					if (groep == groepen.size() - 1)
						groep = 0;
					else
						groep++;

					if (groepen.soort == Groepen.GROEPNUMMERS)
					{
						groepNummer = groepen.getGroepNummer(groep);

						// When the groups before and after have equal numbers, this group turns
						// the sequence: it lasts one extra warp, and the next group flips
						// terugkeren.
						if (groep + 1 < groepen.size() && groep - 1 >= 0 && groepen.getGroepNummer(groep + 1) == groepen.getGroepNummer(groep - 1))
							extraBijTerugkeren = 1;
						else if (extraBijTerugkeren == 1)
						{
							extraBijTerugkeren = 0;
							terugkeren = !terugkeren;
						}
					}
					else
						groepNummer++;

					if (groepNummer >= _aantalSchachten)
						groepNummer = 0;

					// Upper-half numbers use the same pair as the lower half but start on the
					// other shaft. With 8 shafts, group 1 starts 2,3,... and group 5 starts
					// 3,2,...
					if (groepNummer >= _aantalSchachten / 2)
					{
						if (terugkeren)
							stap = 0;
						else
							stap = 1;
						schacht = groepNummer * 2 - _aantalSchachten;
					}
					else
					{
						if (terugkeren)
							stap = 1;
						else
							stap = 0;
						schacht = groepNummer * 2;
					}
				}
				else
				{
					groepdraad++;
					if (stap == 1)
						stap = 0;
					else
						stap = 1;
				}

				setSchachtNummer(k, schacht + stap);
			}
		}
		else if (volgorde == Volgorde.DH_TAQUETE || volgorde == Volgorde.DH_SAMIET)
		{
			int bindschacht = -1; // opgroepen wordende schachten
			int patroonschacht = volgorde.getAantal();
			groep = -1;
			groepNummer = -1;
			for (int k = 0; k < _aantalDraden; k++)
			{
				// Each group spans twice its draden count, because every pattern warp is paired
				// with a binding warp; groep starts at -1 so that warp 0 enters group 0.
				if (k == 0 || groepdraad == groepen.getAantalDraden(groep) * 2)
				{
					groepdraad = 1;
					if (groep == groepen.size() - 1)
						groep = 0;
					else
						groep++;

					if (groepen.soort == Groepen.GROEPNUMMERS)
						groepNummer = groepen.getGroepNummer(groep);
					else
						groepNummer++;

					// Het groepnummer moet kleiner zijn dan het aantal patroonschachten
					while (groepNummer >= _aantalSchachten - volgorde.getAantal())
						groepNummer = groepNummer - (_aantalSchachten - volgorde.getAantal());

					// In up/down mode the pattern shafts are the lowest shafts, and the binding
					// shafts below are counted down from the top shaft.
					if (_doorhalingUpDown)
						patroonschacht = groepNummer;
					else
						patroonschacht = volgorde.getAantal() + groepNummer;
				}
				else
				{
					groepdraad++;
				}

				// plus starts true, so warp 0 goes on the first binding shaft (bindschacht goes
				// from -1 to 0) and pattern warps follow on odd positions.
				if (plus) // bindschachten opgroepen
				{
					if (bindschacht == volgorde.getAantal() - 1)
						bindschacht = 0;
					else
						bindschacht++;

					if (_doorhalingUpDown)
						schacht = _aantalSchachten - bindschacht - 1;
					else
						schacht = bindschacht;
				}
				else
				// patroonschacht
				{
					schacht = patroonschacht;
				}
				plus = !plus;
				setSchachtNummer(k, schacht);
			}
		}

		// Uitvoer van de berekende doorhaling naar de console

		String st = "doorhaling: ";
		for (int i = 0; i < _aantalDraden; i++)
			st += _schachtNummerArray[i] + ",";
		System.out.println(st);
	}
}
