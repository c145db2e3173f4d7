package LanvaNex.Basisklassen;

import java.awt.Color;
import java.util.ArrayList;

/** Deze klasse bevat de reeksen voor de doorhaling en betrapping van een netwerk.
 * De kleur van de doorhaling en betrapping is hier ook opgeslagen, standaard lichtgrijs.
**/
public class Netwerk implements Cloneable {
	private ArrayList<Integer> _doorhaling, _betrapping;
	private Color _colorDH = new Color(220, 220, 220), _colorBT = new Color(220, 220, 220);

/** Deze methode zet de doorhaling.
**/
	public void setNetwerkDoorhaling (ArrayList<Integer> reeks) {
		
		// The caller's list is kept, not copied, so later changes to it show here.
		_doorhaling = reeks;
	}

/** Deze methode zet de betrapping.
**/
	public void setNetwerkBetrapping (ArrayList<Integer> reeks) {
		
		_betrapping = reeks;
	}

/** Deze methode geeft het doorhalingnetwerk terug.
**/
	public ArrayList<Integer> getDoorhaling() { return _doorhaling; }
	
/** Deze methode geeft het doorhalingnetwerk terug als string.
**/
	public String getDoorhalingAsString() {
		String dh = "";
		// A null doorhaling throws. [1,2,3] gives "1 2 3 " with a trailing space.
		for (int s=0; s<_doorhaling.size(); s++)
			dh += _doorhaling.get(s) + " ";
		return dh;
	}
	
/** Deze methode geeft het betrappingnetwerk terug.
**/
	public ArrayList<Integer> getBetrapping() { return _betrapping; }
	
/** Deze methode geeft het betrap-netwerk terug als string.
**/
	public String getBetrappingAsString() {
		String bt = "";
		for (int s=0; s<_betrapping.size(); s++)
			bt += _betrapping.get(s) + " ";
		return bt;
	}

/* Deze methode geeft de kleur van de doorhaling terug.
 */
	public Color getKleurDoorhaling() { return _colorDH; }
	
/* Deze methode zet de kleur van de doorhaling.
 */
	public void setKleurDoorhaling(Color c) { _colorDH = c; }
	
/* Deze methode geeft de kleur van de betrapping terug.
 */
	public Color getKleurBetrapping() { return _colorBT; }
	
/* Deze methode zet de kleur van de betrapping.
 */
	public void setKleurBetrapping(Color c) { _colorBT = c; }

/* Deze methode maakt een kloon van dit netwerk.
 */
	public Netwerk clone() {
		Netwerk clone = new Netwerk();
		
		// Color is immutable, so sharing it between the copies is enough.
		clone._colorDH = _colorDH;
		clone._colorBT = _colorBT;
		// An empty list is not copied and stays null in the clone. Code that reads a clone must
		// handle null where the original had an empty list.
		if (_doorhaling != null && _doorhaling.size() > 0) {
			clone._doorhaling = new ArrayList<Integer>();
			for (Integer i : _doorhaling) { clone._doorhaling.add(i); } 
		}
		if (_betrapping != null && _betrapping.size() > 0) {
			clone._betrapping = new ArrayList<Integer>();
			for (Integer i : _betrapping) { clone._betrapping.add(i); } 
		}
		return clone;
	}

}
