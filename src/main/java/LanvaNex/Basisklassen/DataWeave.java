package LanvaNex.Basisklassen;

import LanvaNex.Hulpklassen.CopySelectie;

import java.util.ArrayList;

/**
 * Abstracte klasse met de gemeenschappelijke methoden voor weefdata:
 *   - bewerken van selecties, ketting- en inslagdraden
 *   - kleurindexen verplaatsen
 *   - niet-gebruikte kleurnummers verwijderen
 *   - uitlezen van aantal kettings en inslagdraden
 */
public abstract class DataWeave
{
   /**
    * Every edit must be implemented by a subclass. Only the colour clean-up methods below have a
    * do-nothing default, so subclasses without colour data can leave them out.
    */
   public abstract int pasteSelectie(CopySelectie kopie, Selectie startPoint);
   
   public abstract boolean deleteSelectie(Selectie selectie);
   
   public abstract boolean trimToSelectie(Selectie selectie);
   
   public abstract boolean addWarp(Selectie selectie);
   
   public abstract boolean removeWarp(Selectie selectie);
   
   public abstract boolean addWeft(Selectie selectie);
   
   public abstract boolean removeWeft(Selectie selectie);
   
   /**
    * 
    * @return het aantal ketting(draden)
    */
   public abstract int getAantalKetting();
   
   /**
    * 
    * @return het aantal inslag(draden)
    */
   public abstract int getAantalInslag();
   
   /**
    * @param oudColor de op te zoeken kleur
    * @return true als in de gegeven weefpatroon de kleurwaarde voorkomt
    */
   public abstract boolean isKleurNummerGebruikt(int oudColor);
   
   /**
    * Verplaatsen van kleurindexen
    * @param oud alle te wijzigen kleurnummer
    * @param nieuw alle nieuwe kleurnummers, zelfde lengte als oud
    */
   public abstract void setKleurNummerVerplaatsing(int[] oud, int[] nieuw);
   
   /**
    * Standaard geen implementatie
    * @param color het kleurnummer waarvan de data verwijderd worden
    */
   public void removeKleurNummer(int color)
   {
   }
   
   /**
    * Verwijderen van ongebruikte kleurnummers; standaard niets te doen
    * @return de verwijderde kleurnummers
    */
   public ArrayList<Integer> deleteOngebruikteKleurNummers()
   {
	   // A fresh empty list per call, so a caller may add to it without affecting later calls.
	   return new ArrayList<>();
   }
   
   /**
    * 
    * @param vlak bv. REAL_WEAVE
    * @return de array is van het type byte[kettingdraden][inslagdraden]
    */
   public abstract byte[][] getPuntenArray(int vlak);
   
   public abstract byte[][] getPuntenSelectie(Selectie selectie);
   
   /**
    * 
    * @param row het rijnummer
    * @return het aantal punten aanwezig op rij "row"
    */
   public abstract int getColumnCount(int row);
   
   /**
    * 
    * @param col het kolomnummer
    * @return het aantal punten aanwezig op kolom "col"
    */
   public abstract int getRowCount(int col);
	
   /**
    * Wijzigen van een punt ongeacht de selectie
    * @param x 
    * @param y 
    * @param value
    * @param kleur de kleurwaarde
    * @return true indien wijzigen lukt
    */
   public abstract boolean setValue (int x, int y, int value, byte kleur);
   
   /**
    * 
    * @param selectie de toggle waarden
    * @return true indien wijzigen lukt
    */
   public abstract boolean toggleValue (Selectie selectie);
}
