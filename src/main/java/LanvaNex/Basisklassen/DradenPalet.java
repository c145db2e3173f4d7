package LanvaNex.Basisklassen;

import LanvaNex.Messages1;
import LanvaNex.Vensterklassen.HoofdFrame;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;

/** Deze klasse bevat een lijst van Draad-objecten. Het kan een lengte-palet zijn, dat de Draden in een binding aangeeft,
 * of een palet met draden op een kaart.
**/
public class DradenPalet implements Serializable, Cloneable {
	private String _naam;
	private ArrayList<Draad> _dradenlijst;

/** De constructor heeft als argument een naam (30 letters maximaal).
**/
	public DradenPalet (String naam) {
		setNaam(naam);
		_dradenlijst = new ArrayList<Draad>();
	}

/** Deze methode geeft de naam aan het palet, maximaal 30 karakters.
**/
	public void setNaam (String naam) {
		// A null naam throws here. Longer names are cut to their first 30 characters.
		if (naam.length()>30)
			_naam = naam.substring(0, 30);
		else
			_naam = naam;
	}

	public String getNaam () {
		return _naam;
	}

/** Deze methode geeft het aantal Draaddelen in de lijst.
**/
	public int size () {
		return _dradenlijst.size();
	}

/** Deze methode leegt de dradenlijst.
**/
	public void clear () {
		_dradenlijst.clear();
	}

/** Deze methode verwijdert de geselecteerde draad uit de lijst, de volgende draden worden naar voren geschoven.
**/
	public void removeDraad (int index) {
		// Every draad after index moves one place forward, so its index drops by one.
		_dradenlijst.remove(index);
	}

/** Deze methode voegt een draad toe aan de lijst als deze er nog niet in staat. Deze wordt op de laatste plaats opgenomen.
* De op welbepaalde plaats gelegen draad wordt teruggegeven door de methode getDraad(int i), als i het indexnummer is.
* Indien de draad al voorkomt wordt het nummer van de bestaande draad teruggegeven, anders een nieuwe. 
**/
	public int addDraad (Draad draad) {
		int draadNr = -1;
		
		// Duplicates are found with Draad.equals, and the first match wins. A new draad is stored
		// as the given object, not a copy.
		for (int i=0; i<_dradenlijst.size(); i++)
			if (_dradenlijst.get(i).equals(draad)) { draadNr = i; break; } 
		if (draadNr == -1) {
			_dradenlijst.add(draad);
			draadNr = _dradenlijst.size() - 1;
		}
		return draadNr;
	}
	
/** Deze methode voegt een massieve draad toe aan de lijst als massieve draden met deze kleur er nog niet in staat. 
* Deze wordt op de laatste plaats opgenomen. 
**/
	public int addKleur (Draad draad) {
		int draadNr = -1;
		
		// Only the colour is compared, so a draad with another name but the same colour returns
		// the existing index. Every draad in the list needs a non-null colour for this comparison.
		for (int i=0; i<_dradenlijst.size(); i++)
			if (_dradenlijst.get(i).getKleur().equals(draad.getKleur())) { draadNr = i; break; } 
		if (draadNr == -1) {
			// The stored draad is a new object built from only the name and colour of the
			// argument.
			_dradenlijst.add(new Draad(draad.getNaam(), draad.getKleur()));
			draadNr = _dradenlijst.size() - 1;
		}
		return draadNr;
	}

/** Deze methode controleert of een massieve draad met deze kleur bestaat.
* Als deze bestaat wordt de index ervan teruggegeven, anders -1.
**/
	public int checkKleur (Color kleur) {
		int result = -1;
		
		// Returns the first match. With several draden of one colour, the later ones are never
		// reported.
		for (int i=0; i<_dradenlijst.size(); i++)
			if (_dradenlijst.get(i).getKleur().equals(kleur)) { result = i; break; } 
		return result;
	}
	
/** Deze methode voegt een enkelvoudige kleur-draad toe aan de lijst, ook als deze draadkleur al bestaat. 
* Deze wordt op de laatste plaats opgenomen. 
**/
	public int addKaartDraad(String naam, Color kleur) {
		// There is no duplicate check, so the returned index is always the new last position.
		_dradenlijst.add(new Draad(naam, kleur));
		return _dradenlijst.size() - 1;
	}

/** Deze methode voegt een draad toe aan de lijst, op een gegeven plaats.
**/
	public void addDraad (int index, Draad draad) {
		// There is no duplicate check. The index may range from 0 to size().
		_dradenlijst.add(index, draad);
	}

/** Deze methode voegt een draad met een standaardnaam aan het palet toe.
* De methode voegt een nummer aan de naam toe indien een gelijke draad al in het palet staat.
* Anders krijgt de draad de naam Messages1.getString("Palet.standard1").
**/
	public Draad addStandaardDraad (Draad draad) {
		Draad draad2;
		boolean verhoogIndex = false;
		int index = 1;
		
		draad2 = new Draad();
		// A given draad is renamed and stored itself, not a copy.
		if (draad != null) draad2 = draad;
		draad2.setNaam(Messages1.getString("Palet.standard1"));
		// The loop ends only once the renamed draad equals no draad in the list. Each collision
		// raises the suffix number by one, starting at 1.
		do {
			verhoogIndex = false;
			for (int i=0; i<_dradenlijst.size(); i++)
				if (_dradenlijst.get(i).equals(draad2)) {
					verhoogIndex = true;
					draad2.setNaam(Messages1.getString("Palet.standard") + String.valueOf(index++));
					break;
				}
		} while (verhoogIndex);
		_dradenlijst.add(draad2);
		return draad2;
	}

/** Deze methode geeft het in de lijst geposteerde element terug. Als de index negatief is, wordt de onbepaalde draad teruggegeven.
**/
	public Draad getDraad (int index) {
		// A negative index gives a new onbepaalde draad each call, one that is not in the list. An
		// index of size() or more throws.
		if (index >= 0)
			return _dradenlijst.get(index);
		else
			return getOnbepaaldeDraad();
	}

/** Deze methode vervangt een draad.
**/
	public void setDraad (int index, Draad draad) {
		_dradenlijst.set(index, draad);
	}

/** Deze methode verplaatst draden van de oude nummers naar de nieuwe nummers in de lijst.
* Verplaatsingen naar achteren worden in omgekeerde volgorde uitgevoerd.
**/
	public void moveDraden (int[] oudeNummers, int[] nieuweNummers) {
		int n, n1, verplaatsing;
		
		// The sign of pair n1 decides how pair n is handled, so all pairs must move in the same
		// direction. Forward moves run from the last pair back, so a moved draad does not shift
		// draden not yet moved.
		for (n1=0; n1<nieuweNummers.length; n1++) {
			n = n1; verplaatsing = nieuweNummers[n] - oudeNummers[n];
			if (verplaatsing > 0) {
				n = nieuweNummers.length - n1 - 1;
				// The draad is inserted after its target before the old one is removed, so
				// removing it shifts it onto nieuweNummers[n]. For [a,b,c,d] moving 0 to 2: add at
				// 3 gives [a,b,c,a,d], remove 0 gives [b,c,a,d].
				_dradenlijst.add(nieuweNummers[n]+1, _dradenlijst.get(oudeNummers[n]));
				_dradenlijst.remove(oudeNummers[n]);
			} else {
				// Inserting before the old place pushes the old copy to oud+1. For [a,b,c,d]
				// moving 3 to 1: [a,d,b,c,d], then remove 4 gives [a,d,b,c].
				_dradenlijst.add(nieuweNummers[n], _dradenlijst.get(oudeNummers[n]));
				_dradenlijst.remove(oudeNummers[n]+1);
			}
		}
	}

/** Deze methode geeft een array met 4 getallen terug van een draad in de dradenlijst
* De eerste is het nummer van de draad, en de laatste drie zijn de kleurwaardes.
**/
	public int[] getNrAndRGBValues (int index) {
		int[] result = new int[4];
		
		// The index is returned as given, for example index 2 gives {2, rood, groen, blauw}.
		result[0] = index;
		result[1] = getDraad(index).getRood();
		result[2] = getDraad(index).getGroen();
		result[3] = getDraad(index).getBlauw();
		return result;
	}
	
/** Deze methode geeft het aantal Draaddelen in de dradenlijst.
**/
	public int count () {
		return _dradenlijst.size();
	}
	
/** Deze methode geeft true als dit palet in de lijst van algemene dradenpaletten staat.
**/
	public boolean isAlgemeenPalet () {
		// Uses identity, so a clone of a general palet does not count.
		for (DradenPalet palet : HoofdFrame.dradenPaletten)
			if (this == palet) return true;
		return false;
	}

/** Deze methode voegt twee draden toe aan een palet. Dat zijn de standaard-draden voor kettingdraad en inslagdraad.
* De voorkeuren voor de standaard kleuren worden hierbij gebruikt.
**/
	public void addStandaardDraden () {
		Draad kettingdraad, inslagdraad;

		kettingdraad = new Draad(Messages1.getString("Palet.thread"), HoofdFrame.voorkeur.getKleurKetting());
		// addDraad skips a draad that is already present, so this can add fewer than two.
		addDraad(kettingdraad);
		inslagdraad = new Draad(Messages1.getString("Palet.weft"), HoofdFrame.voorkeur.getKleurInslag());
		addDraad(inslagdraad);
	}

/** Deze methode geeft een nieuw dradenpalet met de standaard draden voor de bindingtekening terug.
* De standaard kleuren worden vastgesteld voor de draadnamen en de draadkleuren.
**/
	public static DradenPalet getStandaardBindingPalet (String naam) {
		DradenPalet palet = new DradenPalet(naam);
		palet.addDraad(new Draad(Messages1.getString("Palet.thread"), HoofdFrame.voorkeur.getKleurKetting()));
		palet.addDraad(new Draad(Messages1.getString("Palet.weft"), HoofdFrame.voorkeur.getKleurInslag()));
		return palet;
	}

/* Deze methode geeft een draad met standaardnaam en kleur voor de ketting terug.
 */
	public static Draad getStandaardKettingdraad () {
		return new Draad(Messages1.getString("Palet.thread"), HoofdFrame.voorkeur.getKleurKetting());
	}


/* Deze methode geeft een draad met standaardnaam en kleur voor de inslag terug.
 */
	public static Draad getStandaardInslagdraad () {
		return new Draad(Messages1.getString("Palet.weft"), HoofdFrame.voorkeur.getKleurInslag());
	}
/** Deze methode geeft een nieuw dradenpalet met draadkleur wit en naam Messages1.getString("Palet.paper") terug.
**/
	public static DradenPalet getStandaardKaartPalet (String naam) {
		DradenPalet palet = new DradenPalet(naam);
		Draad papier = new Draad(Messages1.getString("Palet.paper"), Color.WHITE);
		palet.addDraad(papier);
		return palet;
	}
	
/* Deze methode geeft een draad met naam Messages1.getString("Palet.unknown"), zonder kleur en met garennummer 0/1.
 */
	public static Draad getOnbepaaldeDraad () {
		// The colour is null, so code that reads the colour of this draad must handle null.
		Draad onbepaald = new Draad(Messages1.getString("Palet.unknown"), null);
		onbepaald.setGarenNummer(0, 1, Nummering.NONE);
		return onbepaald;
	}
	
/** Deze methode geeft een nieuw dradenpalet terug dat de 53 venne-kleuren bevat.
**/
	public static DradenPalet getStandaardPalet (String naam) {
		DradenPalet palet = new DradenPalet(naam);
		ArrayList<String> kleuren = Messages1.getArray("Palet.venne", 53);
		int[] rgbWaarden = {255,255,255,0,0,0,255,204,0,
				248,234,80,255,213,9,
				255,255,153,251,182,71,
				179,92,50,
				255,204,153,255,143,71,
				221,26,65,
				191,8,82,
				92,27,44,
				204,51,153,231,195,239,
				248,133,191,226,134,113,
				132,101,71,85,111,120,
				5,5,73,76,104,206,
				113,127,161,67,15,67,
				204,153,204,25,37,149,
				122,155,187,69,31,145,
				0,181,187,
				165,230,245,51,51,204,
				65,15,65,
				17,106,106,
				82,198,142,
				73,125,99,
				204,255,153,
				51,153,102,
				114,159,24,
				96,131,96,
				186,147,70,
				128,49,10,
				115,84,83,
				255,255,204,
				167,154,137,
				76,60,59,
				204,140,51,211,178,131,
				200,197,165,109,114,118,
				159,166,172,169,166,138,
				193,201,206,76,74,76,
				245,250,201};
		int[] draadnummers = {
				7007,7099,1005,1006,1013,
				1021,2002,2003,2005,
				2009,3003,3004,3005,
				3008,3009,3014,3026,
				3030,4003,4006,4010,
				4022,4024,4031,4039,
				4041,4052,4057,4060,
				4075,4077,5003,5033,
				5034,5051,5052,5053,
				5056,6002,6003,6008,
				6018,6019,6022,6044,
				6045,7000,7003,7010,
				7018,7023,7026,7100};
		// Colour i uses rgbWaarden[3*i] to [3*i+2], for example i=2 uses entries 6, 7 and 8. Both
		// tables must cover kleuren.size() entries.
		for (int i=0; i<kleuren.size(); i++) {
			Draad draad = new Draad("Venne, nr "+draadnummers[i] + ", " + kleuren.get(i), new Color(rgbWaarden[3*i], rgbWaarden[3*i+1], rgbWaarden[3*i+2]));
			draad.setGarenNummer(22, 2, Nummering.NEL);
			palet.addDraad(draad);
		}
		return palet;
	}

/** Het palet wordt weergegeven met zijn naam.
**/
	public String toString() {
		return _naam;
	}

/** Deze methode maakt een kopie van dit palet.
**/
	public DradenPalet clone () {
		DradenPalet clone = new DradenPalet (_naam);
		// Equal draden are all copied, so every draad keeps its index in the clone.
		for (Draad draad : _dradenlijst)
			clone._dradenlijst.add(draad.clone());
		return clone;
	}

}
