/*
 * Pairs a BetrappingPS, which holds the per-weft pattern selections, with an Aanbinding and a
 * flag, and forwards selection edits to the BetrappingPS. Methods that delegate dereference these
 * parts, so after clear() they throw NullPointerException until the setters supply new parts.
 */
package LanvaNex.Basisklassen;

import java.util.ArrayList;

public class Patroon implements Cloneable
{
	private BetrappingPS _betrapping;
	private Aanbinding _aanbinding;
	private boolean _evenInslagTegenSelectie;
	
    /**
     * Both fields are still null here, so both parts are always created. BetrappingPS takes the
     * weft count, then the shaft count, then the warp count. The Aanbinding is square, with one
     * side per shaft.
     */
    public Patroon(int _inslagDraden, int _kettingDraden, int _schachten)
	{
		if (_betrapping == null)
			_betrapping = new BetrappingPS(_inslagDraden, _schachten, _kettingDraden);
		if (_aanbinding == null)
		{
			_aanbinding = new Aanbinding(_schachten, _schachten);
			_aanbinding.setGaapvorming(Verbinding.PATROON_SELECTIES);
		}
	}

	public Patroon(BetrappingPS betrapping, Aanbinding aanbinding)
	{
		_betrapping = betrapping;
		_aanbinding = aanbinding;
	}

	public void clear()
	{
		_betrapping = null;
		_aanbinding = null;
	}
	
	public BetrappingPS getBetrapping()
	{
		return _betrapping;
	}
	public void setBetrapping(BetrappingPS betrapping)
	{
		_betrapping = betrapping;
	}
	/**
	 * Changes the treadle count in both parts so that they stay the same size.
	 */
	public void setAantalTrappers(int aantal)
	{
		_betrapping.setAantalTrappers(aantal, true);
		_aanbinding.setAantalTrappers(aantal);
	}
	public Aanbinding getAanbinding()
	{
		return _aanbinding;
	}
	public void setAanbinding(Aanbinding aanbinding)
	{
		_aanbinding = aanbinding;
	}
	
	public boolean isEvenInslagTegenSelectie()
	{
		return _evenInslagTegenSelectie;
	}

	public void setEvenInslagTegenSelectie(boolean evenInslagTegenSelectie)
	{
		_evenInslagTegenSelectie = evenInslagTegenSelectie;
	}

	/**
	 * Rebuilds the selection list against the given binding, keeping only the rows for which
	 * computeDraadSelectie returns true.
	 */
	public void update(Binding binding)
	{
		ArrayList<Patroonlat> toSave = new ArrayList<>();
		for (Patroonlat patroon : _betrapping.getPatroonSelecties())
		{
			if (_betrapping.computeDraadSelectie(patroon, binding))
			{
				toSave.add(patroon);
			}
		}
		_betrapping.setPatroonSelecties(toSave);
	}
	
	public void addSelectie(Selectie selectie, Binding binding)
	{
		_betrapping.addPatroonSelectie(selectie, binding);
	}
	
	public void setSelectiesOpposite(Selectie selectie, Binding binding, int evenDraden)
	{
		_betrapping.setInslagenPatroonSelectiesOpposite(selectie, binding, evenDraden);
	}

	public ArrayList<Patroonlat> getSelectieList()
	{
		return _betrapping.getPatroonSelecties();
	}
	
	@Override
	public Patroon clone()
	{
		// The two-argument constructor does not set the flag, so it is copied here explicitly.
		Patroon clone = new Patroon(_betrapping.clone(), _aanbinding.clone());

		clone.setEvenInslagTegenSelectie(_evenInslagTegenSelectie);

	    return clone;
	}
}
