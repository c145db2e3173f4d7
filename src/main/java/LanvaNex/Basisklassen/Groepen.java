package LanvaNex.Basisklassen;

import java.util.ArrayList;

/** Deze klasse bevat groepen uit een reeks getallen, gelezen als paren:
 * het aantal draden van de groep, en het groepnummer.
 * De groepnummers worden bij het weergeven als de letters A t/m Z getoond.
**/
public class Groepen {
	private int[] dradenArray, groepNummerArray;
/** Groepnummer -1 geeft aan dat de groepen opeenvolgend zijn, zonder groepnummers.
**/
	public static final int OPEENVOLGEND = -1;
/** De groepen hebben groepnummers.
**/
	public static final int GROEPNUMMERS = 0;
/** De soort groepen: GROEPNUMMERS, of OPEENVOLGEND als een van de groepnummers -1 is.
**/
	public int soort = GROEPNUMMERS;

/** De letters voor de groepnummers.
**/
	private static final char[] TEKENS = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
		'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };
/** De constructor vult de arrays met de paren uit de reeks, minstens 1 groep.
**/
	public Groepen(ArrayList<Integer> reeks) {

		int aantal;
		
		// A reeks of fewer than 2 values throws on reading the first pair. With an odd length the
		// last value is ignored. For example, [4,0,2,1] gives 2 groups.
		if (reeks.size() > 2)
			aantal = reeks.size() / 2;
		else
			aantal = 1;
		dradenArray = new int[aantal];
		groepNummerArray = new int[aantal];
		int groep;
		for (int i=0; i<dradenArray.length; i++) {
			dradenArray[i] = reeks.get(i*2);
			groep = reeks.get(i*2 + 1);
			groepNummerArray[i] = groep;
			// A single -1 marks the whole set as OPEENVOLGEND.
			if (groep == OPEENVOLGEND)
				soort = OPEENVOLGEND;	
		}
	}
/** Deze methode geeft het aantal draden in een groep terug.
**/
	public int getAantalDraden (int groepIndex) {
		
		return dradenArray[groepIndex];
	}
/** Deze methode geeft het nummer van de groep terug.
**/
	public int getGroepNummer(int groepIndex) {
		
		return groepNummerArray[groepIndex];
	}
/** Deze methode geeft het maximale groepnummer terug, minstens 0.
**/
	public int getMaximumGroepNummer () {
		// Starting at 0 means an all -1 set returns 0.
		int max = 0;
		
		for (int i=0; i<groepNummerArray.length; i++)
			if (groepNummerArray[i] > max) max = groepNummerArray[i];
		return max;
	}
/** Deze methode geeft het aantal groepen terug.
**/
	public int size() {
		
		return dradenArray.length;
	}

/** Deze methode geeft de groepen terug, bijvoorbeeld 4A,2B.
**/
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		for (int i=0; i<dradenArray.length; i++) {
			sb.append(dradenArray[i]);
			// Letters are only written for GROEPNUMMERS, so -1 is never used as an index. Group
			// numbers above 25 throw. [4,0,2,1] gives "4A,2B".
			if (soort == GROEPNUMMERS)
				sb.append(TEKENS[groepNummerArray[i]]);
			if (i < dradenArray.length - 1)
				sb.append(",");
		}
		return sb.toString();
	}

}
