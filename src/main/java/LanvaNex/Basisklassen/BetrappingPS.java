package LanvaNex.Basisklassen;

import java.util.ArrayList;

/**
* Uitbreiding op klasse Betrapping voor patroonschikkingen mbv patroonselecties
*/
public class BetrappingPS extends Betrapping implements Cloneable
{
	/**
	 * Lookups by inslag use the first lat found with that inslagnummer.
	 */
	private	ArrayList<Patroonlat> _patroonList;
	private int								_aantalKettingdraden;
	
	/**
	 * Constructor
	 * @param aantalInslagDraden
	 * @param aantalTrappers
	 * @param aantalKettingDraden
	 */
	public BetrappingPS(int aantalInslagDraden, int aantalTrappers, int aantalKettingDraden)
	{
		super(aantalInslagDraden, aantalTrappers);
		_patroonList = new ArrayList<>();
		_aantalKettingdraden = aantalKettingDraden;
	}
	
	/**
	 * Constructor
	 * @param betrapping
	 * @param aantalKettingDraden
	 */
	public BetrappingPS(Betrapping betrapping, int aantalKettingDraden)
	{
		super(betrapping.getAantalDraden(), betrapping.getAantalTrappers());
		// The trap array is shared with the given betrapping, not copied, so edits to its rows
		// show up in both objects.
		_trapNummerDArray = betrapping._trapNummerDArray;	
		_patroonList = new ArrayList<>();
		_aantalKettingdraden = aantalKettingDraden;
	}
	
	/**
	 * 
	 * @return het aantal kettingdraden gedefinieerd voor deze betrapping
	 */
	public int getAantalKettingdraden()
	{
		return _aantalKettingdraden;
	}
	
	/**
	 * Aanpassen van het aantal kettingdraden
	 */
	public void setAantalKettingDraden(int aantalKetting)
	{
		// An unchanged count returns without touching the lats.
		if(_aantalKettingdraden != aantalKetting)
		{
			_aantalKettingdraden = aantalKetting;
			
			// veranderen van de patroonSelectie
			if (_patroonList != null)
			{						
				for(Patroonlat lat: _patroonList)
				{
					lat.setAantalKettingDraden(aantalKetting);
				}
			}				
		}
	}
	
	/**
	 * Verwijderen van alle PatroonSelecties in het geselecteerde interval
	 * @param selectie het interval van inslagen; null indien alle te verwijderen
	 */
	public void	removePatroonSelecties(Selectie selectie)
	{
		// Null clears everything. Otherwise lats with an inslagnummer in startY..endY, both
		// inclusive, are dropped. A new list replaces the old one, so a list obtained earlier from
		// getPatroonSelecties no longer tracks this object.
		if (selectie != null)
		{
			ArrayList<Patroonlat> temp = new ArrayList<>();
			for(Patroonlat p: _patroonList)
			{
				if(p.getInslagnummer() < selectie.startY || 
					p.getInslagnummer() > selectie.endY)
				{
					temp.add(p);
				}
			}
			_patroonList = temp;
		}
		else
		{
			_patroonList = new ArrayList<>();
		}
	}
	
	/**
	 * Toevoegen van een patroonselectie
	 * @param patroonselectie
	 */
	public void addPatroonLat(Patroonlat patroonselectie)
	{
		_patroonList.add(patroonselectie);
	}
	
	/**
	 * Keert de kettingselectie om van de patroonlatten; bij evenDraden == -1 van alle patroonlatten,
	 * anders enkel van de inslagen binnen de selectie met de opgegeven pariteit
	 * @param selectie het interval van inslagen
	 * @param binding
	 * @param evenDraden 0 of 1 voor de pariteit van de inslag, -1 voor alle
	 */
	public void setInslagenPatroonSelectiesOpposite(Selectie selectie, Binding binding, int evenDraden)
	{
		for(Patroonlat p: _patroonList)
		{
			// With evenDraden -1 the selectie is never read and may be null. Otherwise only lats
			// in startY..endY whose inslagnummer % 2 equals evenDraden are flipped.
			if (evenDraden == -1 || 
					  ((p.getInslagnummer() % 2) == evenDraden && 
						p.getInslagnummer() >= selectie.startY && p.getInslagnummer() <= selectie.endY))
			{
				// kettingSelectie omkeren
				p.setKettingSelectieOpposite();
				
				// de draadselectie van de patroonlat herberekenen
				computeDraadSelectie(p, binding);
			}
		}
	}
	
	/**
	 * Toevoegen van een patroonselectie mits die een eigen trappatroon heeft.
	 * @param selectie
	 * @param binding
	 * @return altijd true
	 */
	public boolean addPatroonSelectie(Selectie selectie, Binding binding)
	{
		// Inslagen are handled in ascending order, so an odd inslag reads its lower neighbour
		// after that neighbour was already refilled in this loop.
		for(int i=selectie.startY; i<=selectie.endY; i++)
		{
			// te toetsen indien voor de selectie zelf trappen bestaan, 
			// dat er kettingdraden zijn die wel schachtselectie krijgen
			Patroonlat patroonLat = null;
			for(Patroonlat pa: _patroonList)
			{
				if (pa.getInslagnummer() == i)
				{
					patroonLat = pa;
					break;
				}
			}
			// nieuwe patroonlat toevoegen
			if (patroonLat == null)
			{
				patroonLat = new Patroonlat(i, _aantalKettingdraden);
				_patroonList.add(patroonLat);
			}
			
			// kettingdraad selectie uit evenDraden uit de patroonSelectie halen
			if (i%2==1 && binding.getPatroon().isEvenInslagTegenSelectie())
			{
				Patroonlat p = null;
				// An odd inslag takes the warp selection of the inslag below it, or else the one
				// above, and inverts it. Even and odd rows then select opposite warps.
				if ((p = getPatroonSelectie(i-1)) != null)
					patroonLat.copySelectie (p);
				else if ((p = getPatroonSelectie(i+1)) != null)
					patroonLat.copySelectie (p);
				else
					// er is nog geen selectie, uitzonderlijke situatie
					patroonLat.addSelectie(selectie);
				
				// nu omgekeerde testen
				patroonLat.setKettingSelectieOpposite();
			}
			else
			{
				// kettingdraad selectie uit selectie halen
				patroonLat.addSelectie(selectie);
			}
			
			// door records met alleen false-kettingdradenlijst terug hier te schrappen
			// wordt de vereiste dat er geen levels zijn met lengte 0, behouden (clean PersistentWeave).
			if (!computeDraadSelectie(patroonLat, binding))
			{
				
				// de lege patroonLat verwijderen
				_patroonList.remove(patroonLat);
			}		
		}
		// The result is always true, so callers cannot tell from it that every lat was removed as
		// empty.
		return true;
	}
	
	/**
	 * Kopieer de patroonlatten binnen de selectie naar de inslagen direct erna
	 * @param selectie het interval van te kopi&euml;ren inslagen
	 */
	public void copyPatroonSelectie(Selectie selectie)
	{
		// de aanwezige inslagdraden overlopen en vullen op gegeven inslaghoogte
		for(int i=selectie.startY; i<=selectie.endY && i + selectie.getHeight() < getAantalDraden(); i++)
		{
			// Copies land at i + height: a block 4..6 (height 3) is copied to 7..9, but none past
			// the last inslag. Trap rows are not touched here.
			for(Patroonlat pa: _patroonList)
			{
				if (pa.getInslagnummer() == i)
				{
					// kopiering	
					_patroonList.add(new Patroonlat(i + selectie.getHeight(), pa));
					// The loop ends right after the add, so the list is never iterated after it
					// changes and no ConcurrentModificationException occurs.
					break;
				}
			}
		}
	}
	
	/**
	 * Kopi&euml;ren van lijst naar de patroonSelecties na verwijderen van, overlappende selecties
	 * @param selectie het interval waarvan de patroonselecties eerst verwijderd worden
	 * @param list lijst van patroonlatten
	 * @param binding
	 */
	public void setPatroonLatten(Selectie selectie, ArrayList<Patroonlat> list, Binding binding)
	{
		// eerst alle patroondraden weg
		removePatroonSelecties(selectie);
		
		// dan overnemen van de opgegeven lijst
		for(Patroonlat pa: list)
		{
			// Lats are added as given, not cloned, and their warp selection is not recomputed.
			_patroonList.add(pa);
		}
	}
	
	/**
	 * Wegnemen van een blok inslagdraden en de overeenkomstige patroonselecties
	 * @param selectie het interval van te verwijderen inslagen
	 * @return false indien er geen inslagdraden zouden overblijven
	 */
	public boolean removeAantalDradenPatroonSelecties(Selectie selectie)
	{
		// At least one inslag must remain. With 10 inslagen and a block of height 10, nothing
		// changes and false is returned.
		if (_aantalInslagDraden - selectie.getHeight() > 0)
		{
			// aanpassen van trapnummers
			boolean[][] temp = new boolean[_aantalInslagDraden - selectie.getHeight()][_aantalTrappers];
			// Rows before startY keep their index and later rows move up by the height. For 10
			// rows and block 3..4 this gives 8 rows, with temp[3] = old row 5 and temp[7] = old
			// row 9. Row arrays are reused, not copied.
			for(int d=0; d<temp.length; d++)
			{
				if (d<selectie.startY)
					temp[d] = _trapNummerDArray[d];
				else
					temp[d] = _trapNummerDArray[d+selectie.getHeight()];
			}
			_trapNummerDArray = temp;
			_aantalInslagDraden -= selectie.getHeight();
			
			// aanpassen van de patroon selectie
			ArrayList<Patroonlat> tempP = new ArrayList<>();
			// Lats inside the removed block are dropped, and lats after it are renumbered so they
			// stay on the same weft.
			for(Patroonlat patroonlat: _patroonList)
			{
				// nog onveranderd
				if (patroonlat.getInslagnummer() < selectie.startY)
					tempP.add(patroonlat);
				// naar beneden geschoven in lijst
				else if (patroonlat.getInslagnummer() > selectie.endY)
				{
					patroonlat.setInslagnummer(patroonlat.getInslagnummer() - selectie.getHeight());
					tempP.add(patroonlat);
				}
			}
			_patroonList = tempP;
			
			return true;
		}
		else
			return false;
	}
	
	/**
	 * Wegnemen van een blok kettingdraden uit de patroonselecties
	 * @param selectie het interval van te verwijderen kettingdraden
	 */
	public void removeAantalKettingdradenPatroonSelecties(Selectie selectie)
	{	
		// ketting patroon selecties aanpassen; patroonlatten zonder geselecteerde kettingdraad vervallen
		
		_aantalKettingdraden -= selectie.getWidth();

		ArrayList<Patroonlat> temp = new ArrayList<>();
		for(Patroonlat p: _patroonList)
		{
			// Each lat gets a list of the reduced warp count, filled while skipping startX..endX.
			// For 10 warps and block 2..4 this gives 7 entries: old 0-1 at 0-1 and old 5-9 at 2-6.
			boolean[] kettingList = new boolean[_aantalKettingdraden];
			boolean toSave = false;
			int i=0;
			for(int k=0; k<p.getKettingSelectieList().length; k++)
			{
				if (k<selectie.startX)
				{
					kettingList[i] = p.getKettingSelectieList()[k];
					if (kettingList[i])
						toSave = true;
					i++;
				}
				else if (k > selectie.endX)
				{
					kettingList[i] = p.getKettingSelectieList()[k];
					if (kettingList[i])
						toSave = true;
					i++;
				}
				// Stops once the new list is full, so a lat list longer than the old warp count
				// cannot write past kettingList.
				if (i >= _aantalKettingdraden)
					break;
			}
			
			// enkel behouden indien er kettingdraadselecties overblijven
			if (toSave)
			{
				p.setKettingSelectieList(kettingList);
				temp.add(p);
			}
		}
		_patroonList = temp;
	}
	
	/**
	 * Toevoegen van een blok ruimte achter gegeven hoogte en overerving vorige trapnummers
	 * @param selectie het interval van inslagen dat herhaald wordt
	 */
	public void addInslagdradenPS(Selectie selectie)
	{
		// hertekenen in de trapNummerDArray
		boolean[][] temp = new boolean[_aantalInslagDraden + selectie.getHeight()][_aantalTrappers];
		// Rows up to endY keep their index and later rows read from d - height, so the block
		// repeats right after itself. For 6 rows and block 2..3 this gives 8 rows: rows 4-5 = old
		// 2-3 and rows 6-7 = old 4-5. Values are copied cell by cell.
		for(int d=0; d<temp.length; d++)
		{
			for(int t=0; t<_aantalTrappers; t++)
			{
				if (d<=selectie.endY)
					temp[d][t] = _trapNummerDArray[d][t];
				else
					temp[d][t] = _trapNummerDArray[d-selectie.getHeight()][t];		
			}
		}
		_trapNummerDArray = temp;
		_aantalInslagDraden += selectie.getHeight();
			
		// ingrijpen in de patroonselecties
		for(Patroonlat patroonlat: _patroonList)
		{
			// bestaande inslagdraad selecties opschuiven
			if (patroonlat.getInslagnummer() > selectie.endY)
			{
				// This shift runs before the copies below are added. The copies land at
				// startY+height..endY+height and would otherwise be shifted a second time.
				patroonlat.setInslagnummer(patroonlat.getInslagnummer() + selectie.getHeight());
			}
		}		
		// inslagdraden van de selectie overlopen en kopiëren
		for(int i=selectie.startY; i<=selectie.endY; i++)
		{
			// kopieer bestaande patroonselecties
			if (hasPatroonSelectie(i))
				_patroonList.add(new Patroonlat(i+selectie.getHeight(), getPatroonSelectie(i)));	
		}
	}
	
	/**
	 * Toevoegen van een blok ruimte achter gegeven breedte 
	 * @param selectie de te verwerken selectie
	 */
	public void	addKettingdradenPS(Selectie selectie)
	{
		// Same layout on warps. For 8 warps and block 2..4 this gives 11: new 5-7 repeat old 2-4
		// and new 8-10 hold old 5-7. Every lat list must have at least the old warp count.
		_aantalKettingdraden += selectie.getWidth();
		
		for(Patroonlat p: _patroonList)
		{
			boolean[] kettingList = new boolean[_aantalKettingdraden];
			for(int k=0; k<kettingList.length; k++)
			{
				if (k <= selectie.endX)
					kettingList[k] = p.getKettingSelectieList()[k];
				else if (k > selectie.endX)
					kettingList[k] = p.getKettingSelectieList()[k-selectie.getWidth()];
			}
			p.setKettingSelectieList(kettingList);
		}	
	}
	
	/**
	 * 
	 * @param patroon
	 * @param binding
	 * @return true indien er effectieve kettingdraden geselecteerd zijn voor deze Selectie
	 */
	public boolean computeDraadSelectie(Patroonlat patroon, Binding binding)
	{
		// kettingSelectieList is the filter and the warp draden are the result. Clearing first
		// means only trappers pressed on this inslag count. The inslagnummer must be a valid row
		// of the trap array.
		boolean draadSelected = false;
		
		// eerst alle kettingdraden van de patroonlat wissen
		patroon.clearKettingDraden(false, _aantalKettingdraden);
		
		// patroon indien nodig vullen
		for(int t=0; t<_aantalTrappers; t++)
		{
			if (_trapNummerDArray[patroon.getInslagnummer()][t])
			{
				for(int s=0; s<binding.getDoorhaling().getAantalSchachten(); s++)
				{
					// er wordt meteen getest of passend bij de lat
					if (binding.getPatroon().getAanbinding().isSchachtPatroonlatOp(t, s, binding.getGaapvorming()))
					{
						// enkel de selectie wordt verwerkt
						for(int k=0; k<_aantalKettingdraden; k++)
						{
							if (patroon.getKettingSelectieList()[k])
							{
								// A warp is set when it is selected, its schacht is s and the
								// aanbinding lifts s for trapper t. The cost is trappers ×
								// schachten × warps per lat.
								if (binding.getDoorhaling().getSchachtNummer(k) == s)
								{
									patroon.setKettingDraad(k, true);
									draadSelected = true;
								}
							}
						}
					}
				}
			}
		}
		return draadSelected;
	}
	
	/**
	 *  
	 * @return de array met inslagpatronen , aanpasbaar
	 */
	public ArrayList<Patroonlat> getPatroonSelecties()
	{
		// The live list is returned, so changes by the caller alter this betrapping.
		return _patroonList;
	}
	
	/**
	 * @param list de nieuwe lijst met patroonlatten 
	 */
	public void setPatroonSelecties(ArrayList<Patroonlat> list)
	{
		_patroonList = list;
	}
	
	/**
	 * @param selectie
	 * @return kopie&euml;n van de patroonselecties binnen het inslaginterval van de selectie
	 */
	public ArrayList<Patroonlat> getPatroonSelecties(Selectie selectie)
	{
		// Unlike the list above, this one holds clones, so edits to them do not reach this
		// betrapping.
		ArrayList<Patroonlat> temp = new ArrayList<>();
		for(Patroonlat p: _patroonList)
		{
			if (p.getInslagnummer() >= selectie.startY && p.getInslagnummer() <= selectie.endY)
				temp.add(p.clone());
		}
		return temp;
	}
	
	/**
	 * 
	 * @param inslag 
	 * @return de patroonselectie overeenkomstig de opgegeven hoogte
	 */
	public Patroonlat getPatroonSelectie(int inslag)
	{
		// Returns the first lat with this inslagnummer, or null.
		for(Patroonlat p: _patroonList)
		{
			if (p.getInslagnummer() == inslag)
			{
				return p;
			}
		}
		return null;
	}
	
	/**
	 * Bepaal of het geselecteerde kettingdraad aangezet is voor de patroonselectie op inslag "inslag"
	 * 
	 * @param inslag
	 * @param kettingdraad
	 * @return true indien de kettingdraad deel uit maakt van de patroonselectie
	 */
	public boolean isDraadPatroonSelectie(int inslag, int kettingdraad)
	{
		if (_patroonList == null)
			return false;
		
		for(Patroonlat patroonlat: _patroonList)
		{
			if (patroonlat.getInslagnummer() == inslag)
			{
				if (patroonlat.isKettingDraadOp(kettingdraad))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * @param inslag
	 * @return true indien er een patroonselectie bestaat op de opgegeven inslag
	 */
	public boolean hasPatroonSelectie(int inslag)
	{
		for(Patroonlat patroonlat: _patroonList)
		{
			if (patroonlat.getInslagnummer() == inslag)
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * clone
	 */
	@Override
	public BetrappingPS clone()
	{
		BetrappingPS clone = null;
		// Lats are cloned and trap values are copied cell by cell, not by array reference as in
		// the second constructor.
		clone = new BetrappingPS(_aantalInslagDraden, _aantalTrappers, _aantalKettingdraden);
		for(Patroonlat p: _patroonList)
		{	
			clone._patroonList.add(p.clone());
		}

		// de trapnummerarray opvullen
		for(int d=0; d<_aantalInslagDraden; d++)
		{
			for(int t=0; t<_aantalTrappers; t++)
				clone._trapNummerDArray[d][t] = _trapNummerDArray[d][t];
		}
		return clone;
	}
}
