/*
 * Holds one weft row of a pattern as two parallel boolean arrays indexed by warp thread: one for
 * raised threads and one for selected threads. The sizing methods resize both arrays to the same
 * length. The one-argument constructor leaves them null, so initializeKettingDraadList or
 * clearKettingDraden must run before any access to them.
 */
package LanvaNex.Basisklassen;

public class Patroonlat implements Cloneable
{
	private int _inslagnummer;
	private boolean[] _kettingOpList;
	private boolean[] _kettingSelectieList;
	
	public Patroonlat(int inslagnummer, int aantalKettingdraden)
	{
		_inslagnummer = inslagnummer;
		_kettingOpList = new boolean[aantalKettingdraden];
		_kettingSelectieList = new boolean[aantalKettingdraden];
	}
	public Patroonlat(int inslagnummer)
	{
		_inslagnummer = inslagnummer;
	}
	/**
	 * Clones both arrays, so the new row can be edited without changing the source row.
	 */
	public Patroonlat(int inslagnummer, Patroonlat patroonlat)
	{
		_inslagnummer = inslagnummer;
		_kettingSelectieList = patroonlat._kettingSelectieList.clone();
		_kettingOpList = patroonlat._kettingOpList.clone();
	}
	
	public void initializeKettingDraadList(int aantalKettingdraden)
	{
		_kettingOpList = new boolean[aantalKettingdraden];
		_kettingSelectieList = new boolean[aantalKettingdraden];
	}

	public int getInslagnummer()
	{
		return _inslagnummer;
	}
	public void setInslagnummer(int aantalInslagDraden)
	{
		_inslagnummer = aantalInslagDraden;
	}
	/**
	 * Resizes both arrays and keeps the leading entries. Shrinking from 4 to 2 keeps threads 0 and
	 * 1, and growing pads the new entries with false.
	 */
	public void setAantalKettingDraden(int aantalKetting)
	{
		boolean[] temp = new boolean[aantalKetting];
		for (int k = 0; k < _kettingSelectieList.length; k++)
		{
			if (k < aantalKetting)
				temp[k] = _kettingSelectieList[k];
		}
		_kettingSelectieList = temp;
		
		temp = new boolean[aantalKetting];
		for (int k = 0; k < _kettingOpList.length; k++)
		{
			if (k < aantalKetting)
				temp[k] = _kettingOpList[k];
		}
		_kettingOpList = temp;
	}
	
	public boolean[] getKettingSelectieList()
	{
		return _kettingSelectieList;
	}

	public void setKettingSelectieList(boolean[] list)
	{
		_kettingSelectieList = list;
	}
	
	/**
	 * Marks startX through endX, both inclusive. An index outside the array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void addSelectie(Selectie selectie)
	{
		for (int k = selectie.startX; k <= selectie.endX; k++)
		{
			_kettingSelectieList[k] = true;
		}
	}
	
	public void setKettingSelectieOpposite()
	{
		for (int k = 0; k < _kettingSelectieList.length; k++)
			_kettingSelectieList[k] = !_kettingSelectieList[k];
	}
	public void setKettingDraad(int kettingdraad, boolean op)
	{
		_kettingOpList[kettingdraad] = op;
	}
	public void clearKettingDraden(boolean clearSelectieList, int aantalKettingdraden)
	{
		_kettingOpList = new boolean[aantalKettingdraden];
		if (clearSelectieList)
			_kettingSelectieList = new boolean[aantalKettingdraden];
	}
	public boolean isKettingDraadOp(int kettingDraad)
	{
		return _kettingOpList[kettingDraad];
	}
	/**
	 * Copies as many entries as this row holds, so the selection in p must be at least that long.
	 */
	public void copySelectie(Patroonlat p)
	{
		for (int i = 0; i < _kettingSelectieList.length; i++)
			_kettingSelectieList[i] = p.getKettingSelectieList()[i];
	}
	
	@Override
	public Patroonlat clone()
	{
		Patroonlat clone = new Patroonlat(_inslagnummer);

		clone._kettingOpList = _kettingOpList.clone();
		clone._kettingSelectieList = _kettingSelectieList.clone();
		
	    return clone;
	}

	/**
	 * Lists the selected runs with 1-based numbers. Example: inslagnummer 0 with selection false,
	 * true, true, false, true gives "inslag 1, selectie 2 tot 3, 5". A run that starts on the last
	 * thread gets no "tot" part. A single selected thread inside the row shows as "n tot n".
	 */
	@Override
	public String toString()
	{
		String text = "";
		boolean start = false;
		for (int k = 0; k < _kettingSelectieList.length; k++)
		{
			if (!start && _kettingSelectieList[k])
			{
				if (text.isEmpty())
					text += ", selectie " + (k + 1);
				else
					text += ", " + (k + 1);
				start = true;
			}
			else if (start && (!_kettingSelectieList[k] || k + 1 == _kettingSelectieList.length))
			{
				// the run ends at the thread before k, or at k when k is the last thread
				text += " tot " + (_kettingSelectieList[k] ? k + 1 : k);
				start = false;
			}
		}
		return "inslag " + (_inslagnummer + 1) + text;
	}

}
