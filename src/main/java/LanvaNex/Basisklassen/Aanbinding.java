/*
 * Keeps a grid of Verbinding values indexed first by trapper and then by schacht, together with
 * the two counts that size it and a current _gaapvorming value that marks a switched-on cell.
 * Resizing, inserting, deleting and reversing each build a new array and swap it in, and every
 * cell that is not copied becomes GEEN_AANBINDING. The boolean getters and setters map true to the
 * current _gaapvorming, so a cell holding any other non-empty value reads as false there.
 * setAanbinding clears the grid and fills a pattern chosen by a Volgorde, then returns the formule
 * it used, which it may have extended.
 */
package LanvaNex.Basisklassen;

import java.util.ArrayList;

public class Aanbinding implements Cloneable
{
	protected int _aantalSchachten;
	protected int _aantalTrappers;
	/**
	 * Shaped [trapper][schacht]; the count setters change the counts first and then rely on
	 * trimVerbindingDArray to reshape this array to match.
	 */
	protected Verbinding[][] _verbindingenDArray;
	/**
	 * The value written when a cell is switched on; the boolean views treat only this value as
	 * true.
	 */
	protected Verbinding _gaapvorming;
	
	/**
	 * Every cell starts as GEEN_AANBINDING and _gaapvorming starts as OPGANG.
	 */
	public Aanbinding(int aantalSchachten, int aantalTrappers)
	{
		_aantalSchachten=aantalSchachten;
		_aantalTrappers=aantalTrappers;
		_gaapvorming=Verbinding.OPGANG;
		_verbindingenDArray=new Verbinding[aantalTrappers][aantalSchachten];
		for(int t=0;t<aantalTrappers;t++)
			for(int s=0;s<aantalSchachten;s++)
				_verbindingenDArray[t][s]=Verbinding.GEEN_AANBINDING;
	}

	public void setAantalSchachten(int aantalSchachten)
	{
		_aantalSchachten=aantalSchachten;
		trimVerbindingDArray(true);
	}
	
	public int getAantalSchachten()
	{
		return _aantalSchachten;
	}
	
	public void setAantalTrappers(int aantalTrappers)
	{
		_aantalTrappers=aantalTrappers;
		trimVerbindingDArray(true);
	}
	
	public int getAantalTrappers()
	{
		return _aantalTrappers;
	}
	
	/**
	 * Takes the old dimensions from the array itself and the new ones from the counts. The early
	 * return happens only when copying and the size is unchanged; with copyOudeWaarden false the
	 * result is always a fully empty grid. Example: going from 4 trappers by 6 schachten to 6 by 4
	 * copies the 4 by 4 overlap and leaves the rest empty.
	 */
	public void trimVerbindingDArray(boolean copyOudeWaarden)
	{
		int minTrappers = _verbindingenDArray.length;
		// Reading row 0 requires at least one trapper row in the current array.
		int minSchachten = _verbindingenDArray[0].length;
		
		if(copyOudeWaarden && minSchachten == _aantalSchachten && minTrappers == _aantalTrappers)
			return;

		Verbinding[][] temp = new Verbinding[_aantalTrappers][_aantalSchachten];
		for(int t = 0; t < _aantalTrappers; t++)
			for(int s = 0; s < _aantalSchachten; s++)
				temp[t][s]=Verbinding.GEEN_AANBINDING;
		
		if(minSchachten > _aantalSchachten)
			minSchachten = _aantalSchachten;
		if(minTrappers > _aantalTrappers)
			minTrappers = _aantalTrappers;

		// In the false branch this writes GEEN_AANBINDING again, so the grid matches the fill
		// above.
		for(int t = 0; t < minTrappers; t++)
			for(int s=0;s<minSchachten;s++)
				if(copyOudeWaarden)
					temp[t][s]=_verbindingenDArray[t][s];
				else
					temp[t][s]=Verbinding.GEEN_AANBINDING;

		_verbindingenDArray=temp;
	}

	/**
	 * Inserts selectie.getHeight() empty schachten at startY, or directly after the selection when
	 * voorSelectie is false. Example with 5 schachten, startY 1 and height 2: before gives kept 0,
	 * empty 1-2, then old 1-4 at 3-6; after gives kept 0-2, empty 3-4, then old 3-4 at 5-6.
	 */
	public void invoegenSchachten(Selectie selectie, boolean voorSelectie)	//gegevens worden opnieuw ingevuld, maar worden eerst gewist
	{
		int verschuiving = 0;
		if(!voorSelectie)
			verschuiving = selectie.getHeight();

		_aantalSchachten += selectie.getHeight();
		Verbinding[][] temp = new Verbinding[_aantalTrappers][_aantalSchachten];
		for(int t=0;t<_aantalTrappers;t++)
			for(int s=0;s<_aantalSchachten;s++)
				if(s < selectie.startY + verschuiving)
					temp[t][s]=_verbindingenDArray[t][s];
				else if(s < selectie.startY + selectie.getHeight() + verschuiving)
					temp[t][s]=Verbinding.GEEN_AANBINDING;
				else
					temp[t][s]=_verbindingenDArray[t][s-selectie.getHeight()];
		_verbindingenDArray=temp;
	}

	/**
	 * Drops getHeight() schachten from startY and shifts the later ones down. Example: 7
	 * schachten, startY 2, height 3 leaves 4, with old 5 and 6 moved to 2 and 3.
	 */
	public void verwijderenSchachten(Selectie selectie)
	{
		_aantalSchachten -= selectie.getHeight();
		Verbinding[][] temp = new Verbinding[_aantalTrappers][_aantalSchachten];
		for(int t=0;t<_aantalTrappers;t++)
			for(int s=0;s<_aantalSchachten;s++)
				if(s < selectie.startY)
					temp[t][s]=_verbindingenDArray[t][s];
				else
					temp[t][s]=_verbindingenDArray[t][s+selectie.getHeight()];
		_verbindingenDArray=temp;
	}

	/**
	 * Same as invoegenSchachten, but on trappers, using startX and getWidth().
	 */
	public void invoegenTrappers(Selectie selectie, boolean linksSelectie)	//gegevens worden opnieuw ingevuld, maar worden eerst gewist
	{
		int verschuiving = 0;
		if(!linksSelectie)
			verschuiving = selectie.getWidth();

		_aantalTrappers += selectie.getWidth();
		Verbinding[][] temp = new Verbinding[_aantalTrappers][_aantalSchachten];
		for(int s = 0; s < _aantalSchachten; s++)
			for(int t = 0; t < _aantalTrappers; t++)
				if (t < selectie.startX + verschuiving)
					temp[t][s]=_verbindingenDArray[t][s];
				else if (t < selectie.startX + selectie.getWidth() + verschuiving)
					temp[t][s]=Verbinding.GEEN_AANBINDING;
				else
					temp[t][s]=_verbindingenDArray[t-selectie.getWidth()][s];
		_verbindingenDArray=temp;

	}

	public void verwijderenTrappers(Selectie selectie)
	{
		_aantalTrappers -= selectie.getWidth();
		Verbinding[][] temp = new Verbinding[_aantalTrappers][_aantalSchachten];
		for(int s = 0; s < _aantalSchachten; s++)
			for(int t = 0; t < _aantalTrappers; t++)
				if (t < selectie.startX)
					temp[t][s]=_verbindingenDArray[t][s];
				else
					temp[t][s]=_verbindingenDArray[t+selectie.getWidth()][s];
		_verbindingenDArray=temp;
	}

	/**
	 * Mirrors the schacht order within each trapper: with 4 schachten, the new schacht 0 holds old
	 * schacht 3.
	 */
	public void schachtOmkeer()
	{
		Verbinding[][] temp = new Verbinding[_aantalTrappers][_aantalSchachten];
		for(int t=0;t<_aantalTrappers;t++)
			for(int s=0;s<_aantalSchachten;s++)
				temp[t][s]=_verbindingenDArray[t][_aantalSchachten-s-1];
		_verbindingenDArray=temp;
	}

	/**
	 * Toggles a cell: if it holds _gaapvorming it is cleared, and any other value becomes
	 * _gaapvorming. The setters take (schacht, trapper), while the getters take (trapper,
	 * schacht).
	 */
	public void setVerbinding(int schacht, int trapper)
	{
		if(_verbindingenDArray[trapper][schacht]==_gaapvorming)
			_verbindingenDArray[trapper][schacht]=Verbinding.GEEN_AANBINDING;
		else
			_verbindingenDArray[trapper][schacht]=_gaapvorming;
	}
	
	public void setVerbinding(int schacht, int trapper, Verbinding verbinding)
	{
		_verbindingenDArray[trapper][schacht]=verbinding;
	}

	public void setVerbinding(int schacht, int trapper, boolean verbinding)
	{
		if(verbinding)
			_verbindingenDArray[trapper][schacht]=_gaapvorming;
		else
			_verbindingenDArray[trapper][schacht]=Verbinding.GEEN_AANBINDING;
	}
	
	public Verbinding getVerbinding(int trapper, int schacht)
	{
		return(_verbindingenDArray[trapper][schacht]);
	}

	/**
	 * True for any value other than GEEN_AANBINDING, unlike the boolean arrays, which compare
	 * against _gaapvorming.
	 */
	public boolean isVerbonden(int trapper, int schacht)
	{
		if(_verbindingenDArray[trapper][schacht]==Verbinding.GEEN_AANBINDING)
			return(false);
		else
			return(true);
	}
	
	/**
	 * With OPGANG, true only for a PATROON_SELECTIES cell; with NEERGANG, true for every other
	 * value; for any other gaapvorming, false.
	 */
	public boolean isSchachtPatroonlatOp(int trapper, int schacht, Verbinding gaapvorming)
	{
		if(gaapvorming==Verbinding.OPGANG && _verbindingenDArray[trapper][schacht]==Verbinding.PATROON_SELECTIES)
			return(true);
		else if(gaapvorming==Verbinding.NEERGANG && _verbindingenDArray[trapper][schacht]!=Verbinding.PATROON_SELECTIES)
			return(true);
		else
			return(false);
	}

	/**
	 * Lists the schachten holding _gaapvorming, numbered from 1: cells 0 and 2 give "1,3", and no
	 * match gives an empty string.
	 */
	public String getVerbindingen(int trapper)
	{
		String nrs="";
		for (int s=0;s<_aantalSchachten;s++)
			if(_verbindingenDArray[trapper][s]==_gaapvorming)
				nrs+=String.valueOf(s+1)+",";
		// Strips the trailing comma that the loop leaves after the last number.
		if(!nrs.isEmpty())
			nrs=nrs.substring(0,nrs.length()-1);
		return(nrs);
	}
	
	public boolean[][] getVerbindingenDArray()
	{
		boolean[][] result = new boolean[_aantalTrappers][_aantalSchachten];
		for(int t = 0; t < _aantalTrappers; t++)
			for (int s = 0; s < _aantalSchachten; s++)
				if(_verbindingenDArray[t][s]==_gaapvorming)
					result[t][s]=true;
		return result;
	}

	/**
	 * The result is indexed relative to the selection's origin, so the selection must lie inside
	 * the grid.
	 */
	public boolean[][] getVerbindingSelectie(Selectie selectie)					//zelfde als getVerbindingenDArray, maar alleen binnen de selectie
	{
		boolean[][] result = new boolean[selectie.getWidth()][selectie.getHeight()];
		for(int t = 0; t < selectie.getWidth(); t++)
			for (int s = 0; s < selectie.getHeight(); s++)
				if(_verbindingenDArray[selectie.startX + t][selectie.startY + s]==_gaapvorming)
					result[t][s]=true;
		return result;
	}

	/**
	 * The array passed in must be at least _aantalTrappers by _aantalSchachten.
	 */
	public void setVerbindingDArray(boolean[][] verbindingen)
	{
		for (int t = 0; t < _aantalTrappers; t++)
			for (int s = 0; s < _aantalSchachten; s++)
				if(verbindingen[t][s])
					_verbindingenDArray[t][s]=_gaapvorming;
				else
					_verbindingenDArray[t][s]=Verbinding.GEEN_AANBINDING;
	}

	/**
	 * A null array does nothing; cells that would fall past the grid are skipped, and every row is
	 * assumed to be as long as row 0.
	 */
	public void setVerbindingSelectie(boolean[][] booleanArray, Selectie selectie)
	{
		if(booleanArray!=null)
		{
			for(int t = 0; t < booleanArray.length; t++)
			{
				if(selectie.startX + t < _aantalTrappers)
					for(int s = 0; s < booleanArray[0].length; s++)
						if(selectie.startY + s < _aantalSchachten)
							if(booleanArray[t][s])
								_verbindingenDArray[selectie.startX + t][selectie.startY + s]=_gaapvorming;
							else
								_verbindingenDArray[selectie.startX + t][selectie.startY + s]=Verbinding.GEEN_AANBINDING;
			}
		}
	}
	
	// zoals setVerbindingSelectie, maar zet alleen verbindingen aan en wist niets
	public void setVerbindingSelectieSpecial(boolean[][] booleanArray, Selectie selectie)
	{
		if(booleanArray!=null)
		{
			for(int t = 0; t < booleanArray.length; t++)
			{
				if(selectie.startX + t < _aantalTrappers)
					for(int s = 0; s < booleanArray[0].length; s++)
						if(selectie.startY + s < _aantalSchachten)
							if(booleanArray[t][s])
								_verbindingenDArray[selectie.startX + t][selectie.startY + s]=_gaapvorming;
			}
		}
	}

	/**
	 * Rewrites each cell that holds the old value, so switched-on cells stay on; cells holding
	 * other values are untouched.
	 */
	public void setGaapvorming(Verbinding verbinding)
	{
		if(_gaapvorming != verbinding)
			for (int t = 0; t < _aantalTrappers; t++)
				for (int s = 0; s < _aantalSchachten; s++)
					if(_verbindingenDArray[t][s]==_gaapvorming)
						_verbindingenDArray[t][s]=verbinding;
		_gaapvorming = verbinding;
	}

	/**
	 * Changes only the field without rewriting cells, so cells set under the old value then read
	 * as false in the boolean views.
	 */
	public void setGaapvorming(Boolean opgang)
	{
		if(opgang)
			_gaapvorming = Verbinding.OPGANG;
		else
			_gaapvorming = Verbinding.NEERGANG;
	}
	
	public boolean isOpgang()
	{
		if(_gaapvorming == Verbinding.OPGANG)
			return(true);
		else
			return(false);
	}
	
	public Verbinding getGaapvorming()
	{
		return _gaapvorming;
	}
	
	/**
	 * Builds a new grid of the same size and copies it cell by cell, so later edits to either grid
	 * do not reach the other.
	 */
	@Override
	public Aanbinding clone()
	{
		Aanbinding clone = new Aanbinding(this._aantalSchachten, this._aantalTrappers);
		clone._gaapvorming=this._gaapvorming;
		for(int t = 0; t < this._aantalTrappers; t++)
			for (int s = 0; s < this._aantalSchachten; s++)
				clone._verbindingenDArray[t][s]=this._verbindingenDArray[t][s];
		return(clone);
	}
	
	//parameter a: volgorde; b:formule; return:formule
	public int[] setAanbinding(Volgorde volgorde, ArrayList<Integer> formule)
	{
		int groepnr = 0;
		int verbinding = 0;
		boolean plus = true;
		// Bounds the rows filled by the diagonal patterns to the smaller of the two counts.
		int aantalTrappers = _aantalTrappers;
		if(_aantalSchachten < _aantalTrappers)
			aantalTrappers=_aantalSchachten;
		
		// Clears the whole grid at its current size before any pattern is written.
		trimVerbindingDArray(false);

		// Diagonal: trapper t gets schacht t.
		if(volgorde == Volgorde.AB_VAST)
		{
			for(int s = 0; s < aantalTrappers; s++)
				if(s < _verbindingenDArray[s].length)
					setVerbinding(s, s, _gaapvorming);
		}
		else if (volgorde == Volgorde.AB_MET_LINNENBINDING)
		{
			for(int s = 0; s < _aantalSchachten; s++)
			{
				if(s%2==0)
					setVerbinding(s, 0, _gaapvorming);
				else
					setVerbinding(s, 1, _gaapvorming);
			}
			for(int s = 2; s < aantalTrappers + 2; s++)
				if(s<_aantalTrappers)
					setVerbinding(s-2, s, _gaapvorming);
		}
		else if ((volgorde==Volgorde.AB_KEPER) || (volgorde==Volgorde.AB_SATIJN2) || (volgorde==Volgorde.AB_SATIJN3)) 
		{
			//upgrade formule als deze opgaat met geheel aantal schachten
			int test = 0;
			// Sums the group sizes in formule to check whether they cover all schachten.
			int laatst = formule.size()-1;
			for(int i=0; i<=laatst; i++)
			{
				test += formule.get(i);
			}
			// Groups alternate between set and unset, starting with set, so the shortfall always
			// becomes unset schachten. Example with 6 schachten: [2,1] has even size, so its last
			// group becomes [2,4]; [1,1,1] has odd size, so 3 is appended, giving [1,1,1,3].
			if(test<_aantalSchachten)
			{
				if(formule.size()%2==0)
					formule.set(laatst, _aantalSchachten-test + formule.get(laatst));
				else
					formule.add(_aantalSchachten-test);
			}
			// Walks the groups to build one rapport. Example: [2,4] over 6 gives T T F F F F.
			boolean[] rapport = new boolean[_aantalSchachten];
			for(int s = 0; s < _aantalSchachten; s++)
			{
				if(verbinding < formule.get(groepnr))
					verbinding++;
				else
				{
					verbinding = 1;
					groepnr++;
					plus=!plus;
				}
				
				if(plus)
					rapport[s]=true;
			}
			
			// The start is set so that trapper 0 reads rapport from index 0. Each row then starts
			// getAantal() positions earlier, wrapping around, because the inner loop advances
			// exactly rapport.length steps. Example with getAantal() 1 and rapport TTFFFF: trapper
			// 0 sets schachten 0 and 1, and trapper 1 sets 1 and 2.
			verbinding=volgorde.getAantal() - 1;
			for(int t = 0; t < aantalTrappers; t++)
			{		
				verbinding -= volgorde.getAantal(); 
				if(verbinding < 0)
					verbinding += rapport.length;
				
				for(int s = 0; s < _aantalSchachten ; s++)
				{
					verbinding++;
					
					if(verbinding >= rapport.length)
						verbinding -= rapport.length;

					if(rapport[verbinding])
						setVerbinding(s, t, _gaapvorming);
				}
				
			}
			
			
		}
		// Only patterns that never read formule can reach here with null.
		if(formule==null)
			return(null);
		int[] result = new int[formule.size()];
		for(int i=0;i<formule.size();i++)
			result[i] = formule.get(i);
		// A Volgorde whose getAantal() is 0 returns null even though formule was copied.
		if(volgorde.getAantal()==0)
			result=null;
		return(result);
	}
}
