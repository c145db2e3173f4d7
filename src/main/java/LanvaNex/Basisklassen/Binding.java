package LanvaNex.Basisklassen;

import LanvaNex.Hulpklassen.CopySelectie;
import LanvaNex.Vensterklassen.BindingFrame;
import LanvaNex.Vensterklassen.HoofdFrame;

import java.awt.Color;
import java.util.ArrayList;

import javax.swing.JOptionPane;

// the binding data model
public class Binding extends DataWeave implements Cloneable {
    private BindingFrame _parent;     // the parent frame

    private String _notities;         // design notes and details

    // variables for weave pattern proportion
    private int _kettingPerDm;    // nr of warp threads per decimeter
    private int _inslagPerDm;         // nr of weft threads per decimeter
    private boolean _ruitjesInstellen;// square cells (or displayed cells unsquare) from warp to thread?
    private boolean _onderzijde;      // bind pattern from the bottom of the tabble of from the top
    private float _hoogteSchacht;     // relative height of harnesses
    private float _breedteTrapper;    // relative width of treadles
    private Doorhaling _doorhaling;   // threadings
    private Betrapping _betrapping;   // treadlings
    private Aanbinding _aanbinding;   // harness-treadle conections
    private boolean[][] _bindingDArray;   // bind points or key points as a 2D boolean-array
    private Patroon _patroon;             // the repeated pattern
    private Netwerk _netwerk;             // network threading and treadling

    // constructor: param clone flags that the fields are filled by the caller
    public Binding(BindingFrame parent, boolean clone) 
    {
        _parent = parent;                     // set parent window for all data methods

        // With clone set, every field keeps its default and the caller must fill them, as
        // clone(BindingFrame) does. _patroon stays null either way until initializePatroon.
        if (!clone) 
        {
            // get the default property user settings 
            Voorkeur voorkeur = HoofdFrame.voorkeur;
            _kettingPerDm       = voorkeur.getDradenPerDm(); // threads per decimeter default
            // Called after _kettingPerDm is set, so the parent's square-cell flag is computed from
            // both densities; the parent must not be null here.
            setInslagPerDm      (voorkeur.getDradenPerDm()); // threads per decimeter default
            _ruitjesInstellen   = false;        // selected not square the cells
            _onderzijde         = false;        // draft weave top down
            _hoogteSchacht      = 1.0f;         // height of the harnesses to draw
            _breedteTrapper     = 1.0f;         // width of the treadles to draw

            // fill the Datamodel objects
            // this creates an array and sets the connecting points to zero.
            _doorhaling  = new Doorhaling(voorkeur.getAantalKettingDradenBinding(), voorkeur.getAantalSchachten());
            _doorhaling.setDoorhalingUpDown(voorkeur.isDoorhalingUpDown());
            _betrapping  = new Betrapping(voorkeur.getAantalInslagDradenBinding(),  voorkeur.getAantalTrappers());
            _aanbinding  = new Aanbinding(voorkeur.getAantalSchachten(), voorkeur.getAantalTrappers());

            // The table is warps by wefts, matching the threading and treadling sizes just
            // created.
            _bindingDArray = new boolean[voorkeur.getAantalKettingDradenBinding()][voorkeur.getAantalInslagDradenBinding()];
            _netwerk = new Netwerk();
            _notities = "";
        }
    }

    // does current pattern have network threading
    public boolean hasNetwerkDoorhaling() 
    {
        if (_netwerk == null || _netwerk.getDoorhaling() == null)
            return false;

        // A network only counts when its list is non-empty and the first entry is not 0.
        if (_netwerk.getDoorhaling() != null && _netwerk.getDoorhaling().size() > 0 && _netwerk.getDoorhaling().get(0) != 0)
            return true;
        return false;
    }

    // does current pattern have network treadling
    public boolean hasNetwerkBetrapping() 
    {
        if (_netwerk == null || _netwerk.getBetrapping() == null)
            return false;

        // Same rule as for the network threading.
        if (_netwerk.getBetrapping() != null && _netwerk.getBetrapping().size() > 0 && _netwerk.getBetrapping().get(0) != 0)
            return true;
        return false;
    }

    // getter for the network data model
    public Netwerk getNetwerk() 
    {
        return _netwerk;
    }

    // setter for the network data model
    public void setNetwerk(Netwerk netwerk) 
    {
        _netwerk = netwerk;
    }

    // does current pattern have a repeat pattern
    public boolean hasPatroon() 
    {
        if (_patroon == null)
            return false;
        else 
            return true;
    }

    // getter for the pattern repeat data model
    public Patroon getPatroon() 
    {
        return _patroon;
    }

    // setter for the pattern repeat data model
    public void setPatroon(Patroon patroon) 
    {
        _patroon = patroon;
    }

    // construct patron, if none yet
    public void initializePatroon() 
    {
        // Keeps an existing pattern; a new one takes the current weft, warp and harness counts.
        if (_patroon == null)
            _patroon = new Patroon(_betrapping.getAantalDraden(), _doorhaling.getAantalDraden(), _doorhaling.getAantalSchachten());
    }

    // returns the parent BindingFrame
    public BindingFrame getParent() 
    {
        return _parent;
    }

    // returns the number of warp threads
    @Override
    public int getAantalKetting() 
    {
        return _doorhaling.getAantalDraden();
    }

    // change the weave proportion: number of warp threads (selected part of the-Binding Frame)
    public void setAantalKetting(int aantalKetting) 
    {
        // inform the graphical Curve Division, if necessary (removing or inserting new warps)
        _parent.getTekening().adjustTekening(Selectie.KETTING, _doorhaling.getAantalDraden(), aantalKetting, 1);
        // The drawing is told before this call, while getAantalDraden still returns the old count.
        // The table trim comes last because it sizes from the new count.
        _doorhaling.setAantalDraden(aantalKetting);

        // if present, set pattern warp threads
        if (hasPatroon()) 
            _patroon.getBetrapping().setAantalKettingDraden(aantalKetting);

        // keep the weave (binding pattern) table in step with the new size
        trimBindpuntenTabel();
    }

    // returns the number of weft threads
    @Override
    public int getAantalInslag() 
    {
        return _betrapping.getAantalDraden();
    }

    // change the weave proportion: number of weft threads (selected part of the-Binding Frame)
    public void setAantalInslag(int aantalInslag) 
    {
        // inform the graphical Curve Division, if necessary (removing or inserting new weft)
        _parent.getTekening().adjustTekening(Selectie.INSLAG, _betrapping.getAantalDraden(), aantalInslag, 1);
        // Same order as for warps: drawing with the old count, then the treadling, then the table.
        _betrapping.setAantalDraden(aantalInslag);

        if (hasPatroon()) 
            _patroon.getBetrapping().setAantalDraden(aantalInslag);

        // keep the weave (binding pattern) table in step with the new size
        trimBindpuntenTabel();
    }

    // resizes the bindingsArray (weavingDataModel) at the right and lower border, keeping the common part
    public void trimBindpuntenTabel() 
    {
        // Keeps the top-left part that both sizes share, and new cells start false. Example: an 8
        // by 6 table resized to 10 by 4 keeps 8 by 4 and adds two empty warps. Reading row 0 needs
        // at least one warp in the current table.
        int minKetting = _bindingDArray.length;
        int minInslag  = _bindingDArray[0].length;

        // Nothing to copy when the size is unchanged.
        if (minKetting == getAantalKetting() && minInslag == getAantalInslag())
            return;
        if (minKetting > getAantalKetting())
            minKetting = getAantalKetting();
        if (minInslag > getAantalInslag())
            minInslag = getAantalInslag();

        boolean[][] temp = new boolean[getAantalKetting()][getAantalInslag()];
        for (int k = 0; k < minKetting; k++) 
        {
            for (int i = 0; i < minInslag; i++) 
            {
                temp[k][i] = _bindingDArray[k][i];
            }
        }
        _bindingDArray = temp;
    }

    // trims the bindingsArray (weavingDataModel) at the editing position
    public void trimBindpuntenTabel(int part, Selectie selectie) 
    {
        // Rebuilds the table at the new size after the warp or weft count has already changed. The
        // part code says which: 25 removes and 23 inserts warps, 26 removes and 24 inserts wefts.
        // Any other code leaves an all-false table.
        boolean[][] temp = new boolean[getAantalKetting()][getAantalInslag()];
        // verschuiving only ever goes from 0 to the selection size, since k and i only grow.
        int verschuiving = 0;

        if (part == Selectie.KETTING_REMOVE) 
        {    // have to remove, start of selectie
            for (int k = 0; k < getAantalKetting(); k++) {
                // From the selection start on, every new warp reads from width places further
                // right. Example: 10 warps, removing start 3 with width 2 leaves 8; new warps 0 to
                // 2 keep old 0 to 2, and new 3 to 7 take old 5 to 9.
                if (k >= selectie.startX) 
                {      // disregard selectie
                    verschuiving = selectie.getWidth();         // width of selectie
                }
                for (int i = 0; i < getAantalInslag(); i++) 
                {
                    temp[k][i] = _bindingDArray[k + verschuiving][i];
                }
            }
        }
        else if (part == Selectie.KETTING_ADD) 
        {    // have to insert, after end of selectie
            for (int k = 0; k < getAantalKetting(); k++) {
                // After the selection end, every new warp reads from width places further left.
                // Example: 8 warps grown to 10 with selection 3 to 4; new 0 to 4 keep old 0 to 4,
                // and new 5 to 9 take old 3 to 7.
                if (k > selectie.endX) 
                {
                    verschuiving = selectie.getWidth();         // width of selectie
                }
                for (int i = 0; i < getAantalInslag(); i++) 
                {
                    temp[k][i] = _bindingDArray[k - verschuiving][i];
                }
            }
        }
        else if (part == Selectie.INSLAG_REMOVE) 
        {    // have to remove, start of selectie
            for (int i = 0; i < getAantalInslag(); i++) 
            {
                // Same shift as for warps, along the weft axis.
                if (i >= selectie.startY) 
                {
                    verschuiving = selectie.getHeight();        // height of selectie
                }
                for (int k = 0; k < getAantalKetting(); k++) 
                {
                    temp[k][i] = _bindingDArray[k][i + verschuiving];
                }
            }
        }
        else if (part == Selectie.INSLAG_ADD) 
        {    // have to insert, after end of selectie
            for (int i = 0; i < getAantalInslag(); i++) 
            {
                if (i > selectie.endY) 
                {
                    verschuiving = selectie.getHeight();        // height of selectie
                }
                for (int k = 0; k < getAantalKetting(); k++) 
                {
                    temp[k][i] = _bindingDArray[k][i - verschuiving];
                }
            }
        }
        _bindingDArray = temp;
    }

    public boolean[][] getBindpuntenTabel() 
    {
        return _bindingDArray;
    }
    public void setBindpuntenTabel(boolean[][] tabel) 
    {
        _bindingDArray = tabel;
    }

    // returns the doorhalingDataModel
    public Doorhaling getDoorhaling() 
    {
        return _doorhaling;
    }
    // set the doorhalingDataModel
    public void setDoorhaling(Doorhaling doorhaling) 
    {
        _doorhaling = doorhaling;
    }

    // set doorhaling from Volgorde
    public void setDoorhaling(Volgorde volgorde, Groepen groepen) 
    {
        // The harness count must be a multiple of eenheid; if not, the user is asked for a new
        // count. Example: 10 harnesses with eenheid 4 gives 10 % 4 = 2, so the dialog opens; 12 is
        // accepted, and 14 leaves everything unchanged. An eenheid of 0 makes % throw
        // ArithmeticException.
        int aantalSchachten = _doorhaling.getAantalSchachten();
        int result = aantalSchachten;

        if (aantalSchachten % volgorde.getEenheid() > 0) 
        {    // has to be mltp of eenheid
            try 
            {
                result = Integer.parseInt(JOptionPane.showInputDialog("Het aantal schachten moet een veelvoud zijn van " + volgorde.getEenheid(), aantalSchachten));
            } 
            catch (NumberFormatException e) 
            {
                return;    // dialog cancelled or no number given
            }
            if (result % volgorde.getEenheid() > 0)
                return;
        }
        // The count is set first, so the harness count already matches when the threading is
        // generated.
        setAantalSchachten(result);
        _doorhaling.setDoorhaling(volgorde, groepen);
    }

    // sets doorhaling from formula
    public void setDoorhaling(Volgorde volgorde, ArrayList<Integer> formule) 
    {
        // Same multiple-of-eenheid rule as the Groepen variant.
        int aantalSchachten = _doorhaling.getAantalSchachten();
        int result = aantalSchachten;

        if (aantalSchachten % volgorde.getEenheid() > 0) 
        {    // has to be mltp of eenheid
            try 
            {
                result = Integer.parseInt(JOptionPane.showInputDialog("Het aantal schachten moet een veelvoud van " + volgorde.getEenheid() + " zijn", aantalSchachten));
            } 
            catch (NumberFormatException e) 
            {
                return;    // dialog cancelled or no number given
            }
            if (result % volgorde.getEenheid() != 0)
                return;
        }
        setAantalSchachten(result);
        _doorhaling.setDoorhaling(volgorde, formule);
    }
    
    // set the harness nr of one warp thread
    public void setSchachtNummer(int index, int schachtNummer) 
    {
        _doorhaling.setSchachtNummer(index, schachtNummer);
    }

    // returns betrappingDataModel
    public Betrapping getBetrapping() 
    {
        return _betrapping;
    }
    // sets betrappingDataModel
    public void setBetrapping(Betrapping betrapping) 
    {
        _betrapping = betrapping;
    }
    // sets betrapping from formula
    public void setBetrapping(Volgorde volgorde, ArrayList<Integer> formule) 
    {
        // The treadle count must be at least eenheid. A smaller count opens the dialog, and an
        // answer still below eenheid changes nothing. Example: 3 treadles with eenheid 4 asks, and
        // 4 or more is accepted.
        int aantalTrappers = _betrapping.getAantalTrappers();
        int result = aantalTrappers;

        if (aantalTrappers < volgorde.getEenheid()) 
        {    // has to be at least eenheid
            try 
            {
                result = Integer.parseInt(JOptionPane.showInputDialog("Het aantal trappers moet minstens " + volgorde.getEenheid() + " zijn", aantalTrappers));
            } 
            catch (NumberFormatException e) 
            {
                return;    // dialog cancelled or no number given
            }
            if (result < volgorde.getEenheid())
                return;
        }
        setAantalTrappers(result);
        _betrapping.setBetrapping(volgorde, formule);
    }
    // set betrapping from volgorde
    public void setBetrapping(Volgorde volgorde, Groepen groepen) 
    {
        // Same at-least-eenheid rule as the formula variant.
        int aantalTrappers = _betrapping.getAantalTrappers();
        int result = aantalTrappers;

        if (aantalTrappers < volgorde.getEenheid()) 
        {    // has to be at least eenheid
            try 
            {
                result = Integer.parseInt(JOptionPane.showInputDialog("Het aantal trappers moet minstens " + volgorde.getEenheid() + " zijn", aantalTrappers));
            } 
            catch (NumberFormatException e) 
            {
                return;    // dialog cancelled or no number given
            }
            if (result < volgorde.getEenheid())
                return;
        }
        // For linen blocks with groups of soort 0, the treadle count is computed and replaces any
        // count from the dialog: highest group number + aantal + 1, e.g. 3 + 2 + 1 = 6 treadles.
        if (volgorde == Volgorde.BT_LINNENB_BLOKKEN && groepen.soort == Groepen.GROEPNUMMERS) 
        { // linnen blokken
            result = groepen.getMaximumGroepNummer() + volgorde.getAantal() + 1;
        }
        setAantalTrappers(result);
        _betrapping.setBetrapping(volgorde, groepen);
    }
    // toggles treadling for one single inslag thread
    public void setTrapNummer(int index, int trapNummer) 
    {
        _betrapping.toggleTrapNummer(index, trapNummer);
    }

    // returns aanbindingDataModel
    public Aanbinding getAanbinding() 
    {
        return _aanbinding;
    }
    // sets aanbindingDataModel
    public void setAanbinding(Aanbinding aanbinding) 
    {
        _aanbinding = aanbinding;
    }
    // sets aanbinding from formula
    public int[] setAanbinding(Volgorde volgorde, ArrayList<Integer> formule) 
    {
        _aanbinding.trimVerbindingDArray(false);
        return _aanbinding.setAanbinding(volgorde, formule);
    }
    // set connection between harness and treadle for one single dot from the-Binding Frame
    public void setVerbinding(int schacht, int trapper) 
    {
        _aanbinding.setVerbinding(schacht, trapper);
    }

    // sets if pattern (bindingsArray) is drawn top down or not: bind state is reversed
    public void setOnderzijde(boolean onderzijde) 
    {
        _onderzijde = onderzijde;
    }
    // returns if pattern (bindingsArray) should be drawn from the underside
    public boolean isOnderzijde() 
    {
        return _onderzijde;
    }

    // sets if drawn cell height is made equal to width
    public void setRuitjesInstellen(boolean instellen) 
    {
        _ruitjesInstellen = instellen;
    }
    // returns if drawn cell height is made equal to width
    public boolean isRuitjesInstellen() 
    {
        return _ruitjesInstellen;
    }

    // sets the relative height of the harnesses (shafts) to draw
    public void setHoogteSchacht(float hoogteSchacht) 
    {
        _hoogteSchacht = hoogteSchacht;
    }
    // returns the relative height of the harnesses (shafts) to draw
    public float getHoogteSchacht() 
    {
        return _hoogteSchacht;
    }

    // sets the relative width of the treadles to draw
    public void setBreedteTrapper(float breedteTrapper) 
    {
        _breedteTrapper = breedteTrapper;
    }
    // returns the relative width of the treadles to draw
    public float getBreedteTrapper() 
    {
        return _breedteTrapper;
    }

    // sets notes, describing details
    public void setNotities(String notities) 
    {
        _notities = notities;
    }
    // returns notes, describing details
    public String getNotities() 
    {
        return _notities;
    }

    // gets the bind point of the pattern (bindingsArray), inverted when seen from the underside
    public boolean getBindingpunt(int ketting, int inslag) 
    {
        // Only reading is inverted for the underside. Set and toggle store the raw value, so
        // switching _onderzijde never changes the table.
        if (_onderzijde)
            return !_bindingDArray[ketting][inslag];
        else
            return _bindingDArray[ketting][inslag];
    }
    // sets the bind point of the pattern (bindingsArray)
    public void setBindingpunt(int ketting, int inslag, boolean punt) 
    {
        _bindingDArray[ketting][inslag] = punt;
    }
    // toggles cell of pattern (bindingsArray)
    public void toggleBindingpunt(int ketting, int inslag) 
    {
        _bindingDArray[ketting][inslag] = !_bindingDArray[ketting][inslag];
    }

    // updates thread- and treadle-numbers: if boolean, binding pattern is changed also.
    public void updatePatroon(boolean computeBinding) 
    {
        _patroon.update(this);
        // The table is recomputed only on request and not in hand mode, where it holds cells drawn
        // by the user.
        if (computeBinding && _parent.getDrawMode() != DrawMode.DRAW_HAND) 
            computeBindingDArray();
    }

    // computes weaving bind-points array for the given tabulaDataModel
    // bindPunt = kettingDradenArray[k] - TrapNummerArray[i] - aanbinding == opgang);
    public void computeBindingDArray() 
    {
        // A cell is a bind point when the warp's harness is tied to any treadle pressed for that
        // weft (OPGANG), or when it is tied to none (NEERGANG). Any other shed setting leaves
        // every cell false unless the pattern override applies.
        for (int k = 0; k < getAantalKetting(); k++) 
        {
            // definition of the weaving bind-point
            int schacht = _doorhaling.getSchachtNummer(k); // the harness number at thread k
            for (int i = 0; i < getAantalInslag(); i++) 
            {
                // definition of the weaving bind-point
                boolean punt = false;
                boolean trapper = false;

                // bindpunt bestaat alleen, als er een schacht op is vervlochten
                if (schacht != -1) 
                {
                    // for non empty threading cells, check bindpoint creation
                    for (int t = 0; t < _betrapping.getAantalTrappers(); t++) 
                    {     // default therefore all treadles
                        if (_betrapping.isTrapNummer(i, t)) // thread i treaded on treadle t
                        {
                            trapper = true;
                            if (_aanbinding.getVerbinding(t, schacht) != Verbinding.GEEN_AANBINDING) 
                            {
                                punt = true;
                                // The first tied treadle settles the cell, so the search stops;
                                // trapper is already true by then.
                                break;
                            }
                        }
                    }
                }
                // Inside the pattern repeat the cell is forced true, but only if this weft presses
                // some treadle. This test comes before the shed rule, so it wins over it.
                if (hasPatroon() && _patroon.getBetrapping().isDraadPatroonSelectie(i, k) && trapper) 
                {
                    _bindingDArray[k][i] = true;
                } 
                else if ((_aanbinding.getGaapvorming() == Verbinding.OPGANG && punt) || (_aanbinding.getGaapvorming() == Verbinding.NEERGANG && !punt)) 
                {
                    _bindingDArray[k][i] = true;
                } 
                else 
                {
                    _bindingDArray[k][i] = false;
                }
            }
        }
    }

    public void setBindingDArray(boolean[][] tabel) 
    {
        _bindingDArray = tabel;
    }

    // returns the pattern (bindingsArray) copy array
    public boolean[][] getBindPuntenDArray() 
    {
        // Each row is cloned, so changes to the result do not reach the table.
        boolean[][] result = new boolean[getAantalKetting()][getAantalInslag()];
        for (int k = 0; k < getAantalKetting(); k++) 
        {
            result[k] = _bindingDArray[k].clone();
        }
        return result;
    }

    // returns the pattern (bindingsArray) copy array at the given selection
    public boolean[][] getBindPuntenSelectie(Selectie selectie) 
    {
        // The selection must lie inside the table; no clipping is done here.
        boolean[][] result = new boolean[selectie.getWidth()][selectie.getHeight()];
        for (int k = 0; k < selectie.getWidth(); k++) 
        {
            for (int i = 0; i < selectie.getHeight(); i++) 
            {
                result[k][i] = _bindingDArray[selectie.startX + k][selectie.startY + i];
            }
        }
        return result;
    }

    // sets the pattern (bindingsArray) in one full array assignment
    public void setBindpuntenDArray(boolean[][] bindpunten) 
    {
        _bindingDArray = bindpunten;
    }

    // sets the pattern (bindingsArray) from the selection, maintaining the not-selected part
    public void setBindPuntenSelectie(boolean[][] booleanArray, Selectie selectie) 
    {
        if (booleanArray == null)
            return;

        // Cells past the right or bottom edge are dropped, and the first row's length is used for
        // all rows.
        for (int k = 0; k < booleanArray.length; k++) 
        {
            if (selectie.startX + k >= getAantalKetting())
                break;
            for (int i = 0; i < booleanArray[0].length; i++) 
            {
                if (selectie.startY + i >= getAantalInslag())
                    break;
                _bindingDArray[selectie.startX + k][selectie.startY + i] = booleanArray[k][i];
            }
        }
    }

    // sets the pattern (bindingsArray) from the selection, maintaining the not-selected part
    // copying only true cells, leaving already true cells unchanged.
    public void setBindPuntenSelectieSpecial(boolean[][] booleanArray, Selectie selectie) 
    {
        if (booleanArray == null)
            return;

        // Only true cells are copied, so cells already true stay true.
        for (int k = 0; k < booleanArray.length; k++) 
        {
            if (selectie.startX + k >= getAantalKetting())
                break;
            for (int i = 0; i < booleanArray[0].length; i++) 
            {
                if (selectie.startY + i >= getAantalInslag())
                    break;
                if (booleanArray[k][i])
                    _bindingDArray[selectie.startX + k][selectie.startY + i] = true;
            }
        }
    }

    // returns the number of harnesses
    public int getAantalSchachten() 
    {
        return _doorhaling.getAantalSchachten();
    }

    // changes the number of harnesses in threading, tie-up and pattern tie-up
    public void setAantalSchachten(int aantalSchachten) 
    {
        // The drawing is adjusted while the old harness count is still readable; the pattern
        // tie-up follows so all harness counts agree.
        _parent.getTekening().adjustTekening(Selectie.DOORHALING, _doorhaling.getAantalSchachten(), aantalSchachten, getAantalInslag() + 2);
        _doorhaling.setAantalSchachten(aantalSchachten, true);
        _aanbinding.setAantalSchachten(aantalSchachten);
        if (hasPatroon()) 
            _patroon.getAanbinding().setAantalSchachten(aantalSchachten);
    }

    // returns the number of treadles
    public int getAantalTrappers() 
    {
        return _betrapping.getAantalTrappers();
    }

    // changes the number of treadles in treadling and tie-up
    public void setAantalTrappers(int aantalTrappers) 
    {
        // The drawing gets the old treadle count before the change.
        _parent.getTekening().adjustTekening(Selectie.BETRAPPING, _betrapping.getAantalTrappers(), aantalTrappers, getAantalKetting() + 2);
        _betrapping.setAantalTrappers(aantalTrappers, true);
        _aanbinding.setAantalTrappers(aantalTrappers);
    }

    // returns the number of warp threads per decimeter
    public int getKettingPerDm() 
    {
        return _kettingPerDm;
    }

    // sets the number of warp threads per decimeter; equal densities give square cells
    public void setKettingPerDm(int kettingPerDm) 
    {
        _kettingPerDm = kettingPerDm;
        // Equal densities, e.g. 120 and 120, set the square-cell flag on the parent frame.
        if (_kettingPerDm == _inslagPerDm)
            _parent.isSquareCell = true;
        else
            _parent.isSquareCell = false;
    }

    // returns the number of weft threads per decimeter
    public int getInslagPerDm() 
    {
        return _inslagPerDm;
    }

    // sets the number of weft threads per decimeter; equal densities give square cells
    public void setInslagPerDm(int inslagPerDm) 
    {
        _inslagPerDm = inslagPerDm;
        if (_kettingPerDm == _inslagPerDm)
            _parent.isSquareCell = true;
        else
            _parent.isSquareCell = false;
    }

    // returns if the harnesses of the threading are numbered top down
    public boolean isDoorhalingUpDown() 
    {
        return _doorhaling.isUpDown();
    }

    // sets if the harnesses of the threading are numbered top down
    public void setBovenNaarOnder(boolean bovenNaarOnder) 
    {
        _doorhaling.setDoorhalingUpDown(bovenNaarOnder);
    }

    // returns the shed forming (rising or sinking) of the tie-up
    public Verbinding getGaapvorming() 
    {
        return _aanbinding.getGaapvorming();
    }

    // sets the shed forming (rising or sinking) of the tie-up
    public void setGaapvorming(Verbinding verbinding) 
    {
        _aanbinding.setGaapvorming(verbinding);
    }

    // returns a copy of this binding for the given parent
    public Binding clone(BindingFrame parent) 
    {
        // The clone constructor leaves every field unset, so each one has to be copied here.
        Binding clone = new Binding(parent, true);
        clone._kettingPerDm = _kettingPerDm;
        // Set through the setter after _kettingPerDm, so the new parent's square-cell flag
        // matches.
        clone.setInslagPerDm(_inslagPerDm);
        clone._doorhaling = _doorhaling.clone();
        clone._betrapping = _betrapping.clone();
        clone._aanbinding = _aanbinding.clone();
        if (hasPatroon()) 
            clone._patroon = _patroon.clone();
        clone._netwerk = _netwerk.clone();
        clone._ruitjesInstellen = _ruitjesInstellen;
        clone._onderzijde = _onderzijde;
        clone._hoogteSchacht = _hoogteSchacht;
        clone._breedteTrapper = _breedteTrapper;
        clone._notities = _notities;
        // The copy is sized from the cloned threading and treadling, which hold the same counts as
        // this one.
        clone._bindingDArray = new boolean[clone.getAantalKetting()][clone.getAantalInslag()];
        for (int k = 0; k < getAantalKetting(); k++) 
        {
            for (int i = 0; i < getAantalInslag(); i++) 
            {
                clone._bindingDArray[k][i] = _bindingDArray[k][i];
            }
        }
        return clone;
    }

    // booleanArray to byteArray
    @Override
    public byte[][] getPuntenSelectie(Selectie selectie) 
    {
        // Copies one part of the selection into a byte table indexed [column][row], with 1 for a
        // set cell and 0 otherwise. Number parts hold the number itself, and unknown part codes
        // return null.
        if (selectie.part == Selectie.BINDING) 
        {
            byte[][] result = new byte[selectie.getWidth()][selectie.getHeight()];
            for (int k = 0; k < selectie.getWidth(); k++) 
            {
                for (int i = 0; i < selectie.getHeight(); i++) 
                {
                    boolean punt = _bindingDArray[selectie.startX + k][selectie.startY + i];
                    if (punt) 
                    {
                        result[k][i] = 1;
                    } 
                    else 
                    {
                        result[k][i] = 0;
                    }
                }
            }
            return result;

        }
        else if (selectie.part == Selectie.DOORHALING) 
        {
            byte[][] result = new byte[selectie.getWidth()][1];
            for (int k = 0; k < selectie.getWidth(); k++) 
            {
                // Numbers of 256 and more are stored as 0. Numbers 128 to 255 fit only as negative
                // bytes, e.g. 200 becomes -56, and -1 for an empty cell stays -1.
                int nummer = getDoorhaling().getSchachtNummer(selectie.startX + k);
                if (nummer < 256) 
                {    // only numbers that fit in a byte
                    result[k][0] = (byte) nummer;
                } 
                else 
                {
                    result[k][0] = 0;
                }
            }
            return result;

        }
        else if (selectie.part == Selectie.KETTINGKLEUR) 
        {  // kettingsDraden()
            byte[][] result = new byte[selectie.getWidth()][1];
            for (int k = 0; k < selectie.getWidth(); k++) 
            {
                int nummer = getDoorhaling().getDraadNummer(selectie.startX + k);
                if (nummer < 256) 
                { // only numbers that fit in a byte
                    result[k][0] = (byte) nummer;
                } 
                else 
                {
                    result[k][0] = 0;
                }
            }
            return result;

        }
        else if (selectie.part == Selectie.BETRAPPING) 
        {
            byte[][] result = new byte[selectie.getWidth()][selectie.getHeight()];
            for (int k = 0; k < selectie.getWidth(); k++) 
            {
                for (int i = 0; i < selectie.getHeight(); i++) 
                {
                    // Treadling is read as (weft, treadle), so the selection's y is the weft and x
                    // the treadle.
                    boolean punt = getBetrapping().isTrapNummer(selectie.startY + i, selectie.startX + k);
                    if (punt) 
                    {
                        result[k][i] = 1;
                    } 
                    else 
                    {
                        result[k][i] = 0;
                    }
                }
            }
            return result;

        }
        else if (selectie.part == Selectie.BETRAPPING2) { // patroon.getBetrapping().isTrapNummer
            byte[][] result = new byte[selectie.getWidth()][selectie.getHeight()];
            for (int k = 0; k < selectie.getWidth(); k++) {
                for (int i = 0; i < selectie.getHeight(); i++) {
                    // Parts 15 and 16 need an existing pattern.
                    boolean punt = _patroon.getBetrapping().isTrapNummer(selectie.startY + i, selectie.startX + k);
                    if (punt) {
                        result[k][i] = 1;
                    } else {
                        result[k][i] = 0;
                    }
                }
            }
            return result;

        }
        else if (selectie.part == Selectie.INSLAGKLEUR) { // inslagsDraden()
            byte[][] result = new byte[1][selectie.getHeight()];
            for (int i = 0; i < selectie.getHeight(); i++) {
                int nummer = getBetrapping().getDraadNummer(selectie.startY + i);
                if (nummer < 256) { // only numbers that fit in a byte
                    result[0][i] = (byte) nummer;
                } else {
                    result[0][i] = 0;
                }
            }
            return result;

        }
        else if (selectie.part == Selectie.AANBINDING) 
        {   // getAanbinding().isVerbonden
            byte[][] result = new byte[selectie.getWidth()][selectie.getHeight()];
            for (int k = 0; k < selectie.getWidth(); k++) {
                for (int i = 0; i < selectie.getHeight(); i++) {
                    boolean punt = getAanbinding().isVerbonden(selectie.startX + k, selectie.startY + i);
                    if (punt) {
                        result[k][i] = 1;
                    } else {
                        result[k][i] = 0;
                    }
                }
            }
            return result;

        }
        else if (selectie.part == Selectie.AANBINDING2) {    // pattern.getAanbinding().isVerbonden
            byte[][] result = new byte[selectie.getWidth()][selectie.getHeight()];
            for (int k = 0; k < selectie.getWidth(); k++) {
                for (int i = 0; i < selectie.getHeight(); i++) {
                    boolean punt = _patroon.getAanbinding().isVerbonden(selectie.startX + k, selectie.startY + i);
                    if (punt) {
                        result[k][i] = 1;
                    } else {
                        result[k][i] = 0;
                    }
                }
            }
            return result;

        }
        return null;
    }

    // ---------- The folowing interface methods are inherited from DataWeave ------------

    // booleanArray to byteArray
    @Override
    public byte[][] getPuntenArray(int part) 
    {
        // Same encoding as getPuntenSelectie, over the whole part. The array shape has to match
        // getColumnCount and getRowCount for the same part.
        if (part == Selectie.BINDING) { // modelBinding().isBindingpunt
            byte[][] result = new byte[getAantalKetting()][getAantalInslag()];
            for (int k = 0; k < result.length; k++) {
                for (int i = 0; i < result[0].length; i++) {
                    if (_bindingDArray[k][i]) {
                        result[k][i] = 1;      // bindpoint is 1
                    } else {
                        result[k][i] = 0;
                    }
                }
            }
            return result;

        } else if (part == Selectie.DOORHALING) { // getDoorhaling().getSchachtNummer
            byte[][] result = new byte[getAantalKetting()][1];
            for (int k = 0; k < result.length; k++) {
                int nummer = getDoorhaling().getSchachtNummer(k);
                // Same byte rule as above: 256 and up become 0, and 128 to 255 turn negative.
                if (nummer < 256) {        // only numbers that fit in a byte
                    result[k][0] = (byte) nummer;
                } else {
                    result[k][0] = 0;
                }
            }
            return result;

        } else if (part == Selectie.KETTINGKLEUR) {   // getDoorhaling().getDraadNummer
            byte[][] result = new byte[getAantalKetting()][1];
            for (int k = 0; k < result.length; k++) {
                int nummer = getDoorhaling().getDraadNummer(k);
                if (nummer < 256) {        // only numbers that fit in a byte
                    result[k][0] = (byte) nummer;
                } else {
                    result[k][0] = 0;
                }
            }
            return result;

        } else if (part == Selectie.BETRAPPING) { // modelBetrapping().isTrapNummer
            byte[][] result = new byte[getAantalTrappers()][getAantalInslag()];
            for (int k = 0; k < result.length; k++) {
                for (int i = 0; i < result[0].length; i++) {
                    if (getBetrapping().isTrapNummer(i, k)) {    // thread i treaded on treadle k
                        result[k][i] = 1;
                    } else {
                        result[k][i] = 0;
                    }
                }
            }
            return result;

        } else if (part == Selectie.BETRAPPING2) { // patroon.getBetrapping().isTrapNummer
            // Parts 15 and 16 need an existing pattern.
            byte[][] result = new byte[_patroon.getBetrapping().getAantalTrappers()][getAantalInslag()];
            for (int k = 0; k < result.length; k++) {
                for (int i = 0; i < result[0].length; i++) {
                    if (_patroon.getBetrapping().isTrapNummer(i, k)) { // thread i treaded on treadle k
                        result[k][i] = 1;
                    } else {
                        result[k][i] = 0;
                    }
                }
            }
            return result;

        } else if (part == Selectie.INSLAGKLEUR) {   // getBetrapping().getDraadNummer
            byte[][] result = new byte[1][getAantalInslag()];
            for (int i = 0; i < result[0].length; i++) {
                int nummer = getBetrapping().getDraadNummer(i);
                if (nummer < 256) {        // only numbers that fit in a byte
                    result[0][i] = (byte) nummer;
                } else {
                    result[0][i] = 0;
                }
            }
            return result;

        } else if (part == Selectie.AANBINDING) { // getAanbinding().isVerbonden
            byte[][] result = new byte[getAantalTrappers()][getAantalSchachten()];
            for (int k = 0; k < result.length; k++) {
                for (int i = 0; i < result[0].length; i++) {
                    if (getAanbinding().isVerbonden(k, i)) {
                        result[k][i] = 1;
                    } else {
                        result[k][i] = 0;
                    }
                }
            }
            return result;

        } else if (part == Selectie.AANBINDING2) {    // pattern.getAanbinding().isVerbonden
            byte[][] result = new byte[_patroon.getAanbinding().getAantalTrappers()][getAantalSchachten()];
            for (int k = 0; k < result.length; k++) {
                for (int i = 0; i < result[0].length; i++) {
                    if (_patroon.getAanbinding().isVerbonden(k, i)) 
                    {
                        result[k][i] = 1;
                    } else {
                        result[k][i] = 0;
                    }
                }
            }
            return result;
        }
        return null;
    }

    @Override
    public int getColumnCount(int part) 
    {
        // Columns per part: 10, 12 and 100 count warps, 13 and 14 treadles, 15 and 16 the
        // pattern's treadles, 200 one column. Unknown parts give 0.
        if (part == Selectie.BINDING || part == Selectie.KETTINGKLEUR || part == Selectie.DOORHALING)
            return getAantalKetting();
        else if (part == Selectie.AANBINDING || part == Selectie.BETRAPPING)
            return getAantalTrappers();
        else if (part == Selectie.AANBINDING2 || part == Selectie.BETRAPPING2)
            return _patroon.getBetrapping().getAantalTrappers();
        else if (part == Selectie.INSLAGKLEUR)
            return 1;
        else
            return 0;
    }

    @Override
    public int getRowCount(int part) {
        // Rows per part: 10, 13, 15 and 200 count wefts, 12 and 100 one row, 14 and 16 harnesses.
        // Unknown parts give 0.
        if (part == Selectie.BINDING || part == Selectie.BETRAPPING || part == Selectie.BETRAPPING2 || part == Selectie.INSLAGKLEUR)
            return getAantalInslag();
        else if (part == Selectie.DOORHALING || part == Selectie.KETTINGKLEUR)
            return 1;
        else if (part == Selectie.AANBINDING || part == Selectie.AANBINDING2)
            return getAantalSchachten();
        else
            return 0;
    }

    // basic setValue method for all selection and pasts and undos
    // returns false, if cell not found
    @Override
    public boolean setValue(int part, int column, int row, byte value) {
        // Writes one cell. For the boolean parts only 1 sets and any other byte clears. Returns
        // false for an unknown part.
        if (part == Selectie.BINDING) {    // modelBinding().isBindingpunt
            if (_parent.getDrawMode() == DrawMode.DRAW_HAND) {
                if (value == 1) {
                    _bindingDArray[column][row] = true;
                } else {
                    _bindingDArray[column][row] = false;
                }
                return true;
            } 
            else 
            {
                return false;        // only editable in hand mode
            }

        } else if (part == Selectie.DOORHALING) { // getDoorhaling().setSchachtNummer
            // The byte is widened to int, so -1 for an empty cell comes back unchanged from
            // getPuntenArray.
            getDoorhaling().setSchachtNummer(column, value);
            return true;

        } else if (part == Selectie.BETRAPPING) { // modelBetrapping().isTrapNummer
            if (value == 1) {
                // Treadling is set as (weft, treadle), that is row then column.
                getBetrapping().setTrapNummer(row, column, true);
            } else {
                getBetrapping().setTrapNummer(row, column, false);
            }
            return true;

        } else if (part == Selectie.AANBINDING) { // getAanbinding().isVerbonden
            if (value == 1) {
                // setVerbinding takes harness then treadle, the reverse of the isVerbonden reads
                // in getPuntenArray.
                getAanbinding().setVerbinding(row, column, true);
            } else {
                getAanbinding().setVerbinding(row, column, false);
            }
            return true;

        } else if (part == Selectie.BETRAPPING2) { // patroon().getBetrapping().isTrapNummer
            if (value == 1) {
                _patroon.getBetrapping().setTrapNummer(row, column, true);
            } else {
                _patroon.getBetrapping().setTrapNummer(row, column, false);
            }
            return true;

        } else if (part == Selectie.AANBINDING2) {    // patroon().getAanbinding().isVerbonden
            if (value == 1) {
                _patroon.getAanbinding().setVerbinding(row, column, true);
            } else {
                _patroon.getAanbinding().setVerbinding(row, column, false);
            }
            return true;

        } else if (part == Selectie.KETTINGKLEUR) { // colorDraad getDoorhalingDraadNummer
            getDoorhaling().setDraadNummer(column, value);
            return true;

        } else if (part == Selectie.INSLAGKLEUR) { // colorDraad getBetrappingDraadNummer
            getBetrapping().setDraadNummer(row, value);
            return true;
        }
        return false;
    }

    // toggles the cell at the start of the selection; returns false if not possible in this part or mode
    @Override
    public boolean toggleValue(Selectie selectie) {
        int x = selectie.startX;    // mouse starts
        int y = selectie.startY;

        if (_parent.getDrawMode() == DrawMode.DRAW_AUTO) 
        {
            // Threading is addressed (warp, harness) = (x, y). Treadling (weft, treadle) and
            // tie-up (harness, treadle) take y first.
            if (selectie.part == Selectie.DOORHALING)
                setSchachtNummer(x, y);
            else if (selectie.part == Selectie.BETRAPPING)
                setTrapNummer(y, x);
            else if (selectie.part == Selectie.AANBINDING)
                setVerbinding(y, x);
            else
                return false;

        } 
        else if (_parent.getDrawMode() == DrawMode.DRAW_HAND) 
        {    // invert on/off current state
            // Hand mode adds binding points to what auto mode allows; jacquard mode below only
            // toggles binding points.
            if (selectie.part == Selectie.DOORHALING)
                setSchachtNummer(x, y);
            else if (selectie.part == Selectie.BETRAPPING)
                setTrapNummer(y, x);
            else if (selectie.part == Selectie.AANBINDING)
                setVerbinding(y, x);
            else if (selectie.part == Selectie.BINDING)
                toggleBindingpunt(x, y);
            else
                return false;

        } 
        else if (_parent.getDrawMode() == DrawMode.DRAW_JACQUARD) 
        {
            if (selectie.part == Selectie.BINDING)
                toggleBindingpunt(x, y);
            else
                return false;
        } 
        else 
        {
            return false;
        }
        return true;
    }

    // toggles one cell in treadling or patroon, and adds selection in pattern repeat
    // returns true if action is succeeded
    public boolean changePatroon(Selectie selectie) 
    {
        int x = selectie.startX;    // mouse starts
        int y = selectie.startY;

        // Binding cells add the whole selection to the pattern repeat, while pattern treadling and
        // tie-up accept only a single cell. Anything else returns false. A pattern must exist.
        if (selectie.part == Selectie.BINDING) 
        {
            _patroon.addSelectie(selectie, this);
            return true;
        } 
        else if (selectie.part == Selectie.BETRAPPING2 && selectie.isOneCel()) 
        {
            _patroon.getBetrapping().toggleTrapNummer(y, x);
            return true;
        } 
        else if (selectie.part == Selectie.AANBINDING2 && selectie.isOneCel()) 
        {
            _patroon.getAanbinding().setVerbinding(y, x); // does toggle
            return true;
        } 
        else 
        {
            return false;
        }
    }

    // clears the selected cells; returns true if something was removed or cleared
    @Override
    public boolean deleteSelectie(Selectie selectie) 
    {
        // A drawing shape at the selection is removed first; if one was, the data is left
        // untouched. In forms mode nothing else is cleared.
        if (_parent.getTekening().remove(_parent.getGridPanel().getSelectieFromOrigin()))
            return true;

        if (_parent.getDrawMode() != DrawMode.DRAW_FORMS) 
        {
            if (selectie.part == Selectie.BINDING) 
            {   // modelBinding().isBindingpunt
                // Clearing writes an all-false array of the selection's size over it. Thread color
                // parts are reset through their own method instead.
                setBindPuntenSelectie(new boolean[selectie.getWidth()][selectie.getHeight()], selectie);

            } 
            else if (selectie.part == Selectie.BETRAPPING) 
            {   // modelBetrapping().isTrapNummer
                _betrapping.setTrapNummerSelectie(new boolean[selectie.getWidth()][selectie.getHeight()], selectie);

            } 
            else if (selectie.part == Selectie.BETRAPPING2) 
            {   // patroonBetrapping getBetrapping().isTrapNummer
                _patroon.getBetrapping().setTrapNummerSelectie(new boolean[selectie.getWidth()][selectie.getHeight()], selectie);

            } 
            else if (selectie.part == Selectie.DOORHALING) 
            {   // getDoorhaling().getSchachtNummer
                _doorhaling.setSchachtNummerSelectie(new boolean[selectie.getWidth()][selectie.getHeight()], selectie);

            } 
            else if (selectie.part == Selectie.AANBINDING) 
            {   // getAanbinding().isVerbonden
                _aanbinding.setVerbindingSelectie(new boolean[selectie.getWidth()][selectie.getHeight()], selectie);

            } 
            else if (selectie.part == Selectie.AANBINDING2) 
            {    // patroonAanbinding getAanbinding().isVerbonden
                _patroon.getAanbinding().setVerbindingSelectie(new boolean[selectie.getWidth()][selectie.getHeight()], selectie);

            } 
            else if (selectie.part == Selectie.KETTINGKLEUR) 
            {   // kettingsDraden
                _doorhaling.setKleurNummersSelectieOnbepaald(selectie);

            } 
            else if (selectie.part == Selectie.INSLAGKLEUR) 
            {   // inslagsDraden
                _betrapping.setKleurNummersSelectieOnbepaald(selectie);

            } 
            else 
            {
                return false;
            }
            return true;
        }
        return false;
    }

    // returns -5 = no valid target part, -4 = source is no thread part, -2 = cannot paste, -1 = success
    @Override
    public int pasteSelectie(CopySelectie bron, Selectie doel) 
    {
        if (bron == null)
            return Selectie.BRON_DRADEN_ONBEPAALD;    // nothing to paste

        if (doel.part == Selectie.BINDING && _parent.getDrawMode().isHandOrJacquardMode()) 
        {    // modelBinding().isBindingpunt
            setBindPuntenSelectie(bron.getBooleanDArray(), doel);

        } 
        else if (doel.isDoorhBetrAanb()) 
        {
            // Threading, treadling and tie-up only take a source from one of those three parts;
            // otherwise -2.
            if (!bron.isDoorhBetrAanb())
                return Selectie.BRON_DRADEN_ONBEPAALD;

            // Threading pasted from treadling, and treadling pasted from threading, is rotated
            // first, because the two hold their threads on different axes. Tie-up only takes
            // unrotated arrays.
            if (doel.part == Selectie.DOORHALING) 
            {  // getDoorhaling().getSchachtNummer bij doorhaling alleen
                if (bron.part == Selectie.BETRAPPING || bron.part == Selectie.BETRAPPING2)     // plak de-betrapping
                    getDoorhaling().setSchachtNummerSelectie(bron.getBooleanDArrayRotate(), doel);
                else
                    getDoorhaling().setSchachtNummerSelectie(bron.getBooleanDArray(), doel);
            } 
            else if (doel.part == Selectie.BETRAPPING) 
            {  // modelBetrapping().isTrapNummer bij betrapping
                if (bron.part == Selectie.DOORHALING)     // plak de-doorhaling
                    getBetrapping().setTrapNummerSelectie(bron.getBooleanDArrayRotate(), doel);
                else
                    getBetrapping().setTrapNummerSelectie(bron.getBooleanDArray(), doel);
            } 
            else if (doel.part == Selectie.BETRAPPING2) 
            { // plak over uitgemeten patroon-betrapping
                if (bron.part == Selectie.DOORHALING)     // plak de-doorhaling
                    getPatroon().getBetrapping().setTrapNummerSelectie(bron.getBooleanDArrayRotate(), doel);
                else
                    getPatroon().getBetrapping().setTrapNummerSelectie(bron.getBooleanDArray(), doel);

            } 
            else if (doel.part == Selectie.AANBINDING) 
            {  // getAanbinding().isVerbonden bij aanbinding
                getAanbinding().setVerbindingSelectie(bron.getBooleanDArray(), doel);

            } 
            else if (doel.part == Selectie.AANBINDING2) 
            { // plak over uitgemeten patroon aanbinding
                getPatroon().getAanbinding().setVerbindingSelectie(bron.getBooleanDArray(), doel);
            }
        } 
        else if (doel.part == Selectie.KETTINGKLEUR || doel.part == Selectie.INSLAGKLEUR) 
        {    // colorDraad or inslag
            if (bron.part != Selectie.KETTINGKLEUR && bron.part != Selectie.INSLAGKLEUR) 
            {
                return Selectie.BRON_KLEUREN_ONBEPAALD;
            }
            // Both palettes go along so the source color numbers can be matched to the target
            // palette; the palette view is redrawn afterwards.
            DradenPalet palet = bron.getDradenPalet();

            if (doel.part == Selectie.KETTINGKLEUR) 
            { // colorDraad get/setDoorhalingDraadNummer
                _doorhaling.setKleurNummersSelectie(bron.getDraadArray(), doel, palet, _parent.getDradenPalet());
            } 
            else if (doel.part == Selectie.INSLAGKLEUR) 
            {   // colorDraad get/setBetrappingDraadNummer
                _betrapping.setKleurNummersSelectie(bron.getDraadArray(), doel, palet, _parent.getDradenPalet());
            }
            _parent.redrawSpecificPalet();

        } 
        else 
        {
            return Selectie.DOEL_ONBEPAALD;
        }
        return Selectie.BRON_DOEL_OK;
    }

    // adds warps to the selection; returns true if action is succeeded
    @Override
    public boolean addWarp(Selectie selectie) 
    {
        // Order matters: the drawing makes room, the threading grows, the table is rebuilt at the
        // new count with the insert code, and last the pattern is updated and the binding
        // recomputed.
        _parent.getTekening().addVerticalSpace(setSelectieOnOrigin(selectie));
        _doorhaling.addKettingDraden(selectie.startX, selectie.getWidth());
        trimBindpuntenTabel(Selectie.KETTING_ADD, selectie);

        if (hasPatroon()) 
        {
            _patroon.getBetrapping().addKettingdradenPS(selectie);
            updatePatroon(true);
        }
        return true;
    }

    // adds wefts to the selection; returns true if action is succeeded
    @Override
    public boolean addWeft(Selectie selectie) 
    {
        // Same order as addWarp, along the weft axis.
        _parent.getTekening().addHorizontalSpace(setSelectieOnOrigin(selectie));
        _betrapping.addInslagDraden(selectie.startY, selectie.getHeight());
        trimBindpuntenTabel(Selectie.INSLAG_ADD, selectie);

        if (hasPatroon()) 
        {
            _patroon.getBetrapping().addInslagdradenPS(selectie);
            updatePatroon(true);
        }
        return true;
    }

    // subtracts warps from the selection; returns true if action is succeeded
    @Override
    public boolean removeWarp(Selectie selectie) 
    {
        _parent.getTekening().removeVerticalSpace(setSelectieOnOrigin(selectie));
        // If the threading refuses the removal, false is returned before the table is rebuilt, so
        // table and threading keep the same size.
        if (!_doorhaling.removeAantalDraden(selectie.startX, selectie.getWidth()))
            return false;
        trimBindpuntenTabel(Selectie.KETTING_REMOVE, selectie);

        if (hasPatroon()) 
        {
            _patroon.getBetrapping().removeAantalKettingdradenPatroonSelecties(selectie);
            updatePatroon(true);
        }
        return true;
    }

    // subtracts wefts from the selection; returns true if action is succeeded
    @Override
    public boolean removeWeft(Selectie selectie) 
    {
        _parent.getTekening().removeHorizontalSpace(setSelectieOnOrigin(selectie));
        if (!_betrapping.removeAantalDraden(selectie.startY, selectie.getHeight()))
            return false;
        trimBindpuntenTabel(Selectie.INSLAG_REMOVE, selectie);

        if (hasPatroon()) 
        {
            _patroon.getBetrapping().removeAantalDradenPatroonSelecties(selectie);
            updatePatroon(true);
        }
        return true;
    }

    // doubles the warps by echoing the current warp data
    public void addEchoWarp() 
    {
        _doorhaling.addEchoDraden();
        setAantalKetting(_doorhaling.getAantalDraden() * 2);
        computeBindingDArray();
    }

    // doubles the wefts by echoing the current weft data
    public void addEchoWeft() 
    {
        _betrapping.addEchoDraden();
        setAantalInslag(_betrapping.getAantalDraden() * 2);
        computeBindingDArray();
    }

    // converts the selection to horizontal and vertical direction only, depending on the weaving part
    private Selectie setSelectieOnOrigin(Selectie selectie) 
    {
        // Works on a copy, so the caller's selection keeps its own coordinates. The copy is
        // adjusted with move or moveAndTurn depending on whether the part runs up-down.
        Selectie sel = selectie.clone();
        if (_parent.getGridPanel().getModel().isPartUpDown(sel.part)) 
        {
            sel.move(1, 1);
        } 
        else 
        {
            sel.moveAndTurn(1, getAantalInslag());
        }
        return sel;
    }

    // trimming (removes) all cells around the selection
    // returns if array is removed
    @Override
    public boolean trimToSelectie(Selectie selectie) 
    {
        boolean returnValue = false;
        if (selectie.part == Selectie.BINDING || selectie.part == Selectie.BETRAPPING || selectie.part == Selectie.BETRAPPING2 || selectie.part == Selectie.INSLAGKLEUR) 
        {
            // Wefts before the selection go first, and the end index then shifts down by startY
            // because those wefts are gone. Example: 10 wefts, selection 3 to 6: removing 0 to 2
            // leaves 7 and the end becomes 3, then 4 to 6 are removed and 4 wefts remain.
            int tempEndY = selectie.endY;
            if (selectie.startY > 0) 
            {
                Selectie temp = new Selectie(0, 0, 0, selectie.startY - 1);
                removeWeft(temp);
                tempEndY -= selectie.startY;
                returnValue = true;
            }
            if (tempEndY + 1 < getAantalInslag()) 
            {
                Selectie temp = new Selectie(0, tempEndY + 1, 0, getAantalInslag() - 1);
                removeWeft(temp);
                returnValue = true;
            }
        }
        // Warps are trimmed the same way, so binding points (part 10) are trimmed on both axes.
        if (selectie.part == Selectie.BINDING || selectie.part == Selectie.DOORHALING || selectie.part == Selectie.KETTINGKLEUR) 
        {
            int tempEndX = selectie.endX;
            if (selectie.startX > 0) 
            {
                Selectie temp = new Selectie(0, 0, selectie.startX - 1, 0);
                removeWarp(temp);
                tempEndX -= selectie.startX;
                returnValue = true;
            }
            if (tempEndX + 1 < getAantalKetting()) 
            {
                Selectie temp = new Selectie(tempEndX + 1, 0, getAantalKetting() - 1, 0);
                removeWarp(temp);
                returnValue = true;
            }
        }
        return returnValue;
    }

    // paste the special way doesn't overwrite already true cells
    // always returns 0
    public int pasteSpecialSelectie(CopySelectie bron, Selectie doel) 
    {
        if (doel.part == Selectie.BINDING && _parent.getDrawMode().isHandOrJacquardMode()) 
        {
            setBindPuntenSelectieSpecial(bron.getBooleanDArray(), doel);

        } 
        else if (doel.part == Selectie.BETRAPPING) 
        {
            getBetrapping().setTrapNummerSelectieSpecial(bron.getBooleanDArray(), doel);
        } 
        else if (doel.part == Selectie.AANBINDING) 
        {
            getAanbinding().setVerbindingSelectieSpecial(bron.getBooleanDArray(), doel);
        } 
        else if (doel.part == Selectie.BETRAPPING2) 
        {
            _patroon.getBetrapping().setTrapNummerSelectieSpecial(bron.getBooleanDArray(), doel);
        } 
        else if (doel.part == Selectie.AANBINDING2) 
        {
            _patroon.getAanbinding().setVerbindingSelectieSpecial(bron.getBooleanDArray(), doel);
        }
        return 0;
    }

    // repeat current selection over full rows and/or columns
    public boolean repeatSelectie(Selectie selectie) 
    {
        // Reads from a copy because the loop overwrites the very warps it repeats from. Example:
        // selection columns 2 to 3 over 6 warps uses source warps 2, 3, 2, 3, 2, 3.
        Doorhaling dtemp = _doorhaling.clone();
        int ketting = selectie.startX;
        for (int k = 0; k < getAantalKetting(); k++) 
        {
            _doorhaling.setSchachtNummer(k, dtemp.getSchachtNummer(ketting));
            _doorhaling.setDraadNummer(k, dtemp.getDraadNummer(ketting));
            if (ketting >= selectie.endX)
                ketting = selectie.startX;
            else
                ketting++;
        }
        // Wefts repeat the same way, with every treadle and the thread number copied. Always
        // returns true.
        Betrapping btemp = _betrapping.clone();
        int inslag = selectie.startY;
        for (int i = 0; i < getAantalInslag(); i++) 
        {
            for (int t = 0; t < getAantalTrappers(); t++) 
            {
                _betrapping.setTrapNummer(i, t, btemp.isTrapNummer(inslag, t));
            }
            _betrapping.setDraadNummer(i, btemp.getDraadNummer(inslag));
            if (inslag >= selectie.endY)
                inslag = selectie.startY;
            else
                inslag++;
        }
        return true;
    }

    // over the full width, set betrapping into doorhalingSchacht
    public void doorhalingAlsBetrapping() 
    {
        // Each warp takes the treadle number of the weft at the same index, wrapping back to weft
        // 0 after the last. Example: 6 warps and 4 wefts use wefts 0, 1, 2, 3, 0, 1.
        int i = 0;
        for (int k = 0; k < getAantalKetting(); k++) 
        {
            _doorhaling.setSchachtNummer(k, _betrapping.getTrapNummer(i));
            if (i == getAantalInslag() - 1)
                i = 0;
            else
                i++;
        }
    }

    // reverses the order of the threading
    public void doorhalingOmkeer() 
    {
        // The harness numbers are saved first, since reversing in place would overwrite values not
        // yet moved.
        int[] temp = new int[getAantalKetting()];
        for (int k = 0; k < temp.length; k++) 
        {
            temp[k] = _doorhaling.getSchachtNummer(k);
        }
        for (int k = 0; k < temp.length; k++) 
        {
            _doorhaling.setSchachtNummer(getAantalKetting() - k - 1, temp[k]);
        }
    }

    // reverses the harness numbers of the threading
    public void schachtenOmkeer() 
    {
        // Mirrors harness numbers: with 4 harnesses, 0 and 3 swap, as do 1 and 2. Empty warps (-1)
        // are skipped, so they stay empty.
        for (int k = 0; k < getAantalKetting(); k++) 
        {
            if (_doorhaling.getSchachtNummer(k) != -1)
                _doorhaling.setSchachtNummer(k, getAantalSchachten() - _doorhaling.getSchachtNummer(k) - 1);
        }
    }

    // swap schacht nummers in the selection
    public void schachtenOmkeer(Selectie selectie) 
    {
        // Swaps the two harness numbers at the selection's start and end rows on every warp; equal
        // start and end change nothing.
        for (int k = 0; k < getAantalKetting(); k++) 
        {
            if (_doorhaling.getSchachtNummer(k) == selectie.startY)
                _doorhaling.setSchachtNummer(k, selectie.endY);
            else if (_doorhaling.getSchachtNummer(k) == selectie.endY)
                _doorhaling.setSchachtNummer(k, selectie.startY);
        }
    }

    // swaps harness numbering: topBottom and schachtenOmkeer and aanbindingsOmkeer
    public void wisselSchachtnummers() 
    {
        // Threading, tie-up and pattern tie-up are mirrored together, so a harness keeps the same
        // index in all of them.
        setBovenNaarOnder(!isDoorhalingUpDown());
        schachtenOmkeer();
        _aanbinding.schachtOmkeer();
        if (hasPatroon()) 
            _patroon.getAanbinding().schachtOmkeer();
    }

    // insert or adds a harness to the selection and leaving the treadling
    public boolean invoegenSchachten(Selectie selectie, boolean voorSelectie) 
    {
        // Only acts when the selection lies in threading or tie-up. The pattern tie-up changes the
        // same way so its harness count stays in step, and the treadling is left as is.
        if (!selectie.isDoorhalingAanbinding())
            return false;

        _doorhaling.invoegenSchachten(selectie, voorSelectie);
        _aanbinding.invoegenSchachten(selectie, voorSelectie);
        if (hasPatroon()) 
            _patroon.getAanbinding().invoegenSchachten(selectie, voorSelectie);
        return true;
    }

    // delete a harness in the selection and leaving the treadling
    public boolean verwijderenSchachten(Selectie selectie) 
    {
        if (!selectie.isDoorhalingAanbinding())
            return false;

        _doorhaling.verwijderenSchachten(selectie);
        _aanbinding.verwijderenSchachten(selectie);
        if (hasPatroon()) 
            _patroon.getAanbinding().verwijderenSchachten(selectie);
        return true;
    }

    // over the full width, set doorhalingSchacht into betrapping
    public void betrappingAlsDoorhaling() 
    {
        // Each weft takes the harness number of the warp at the same index as its treadle,
        // wrapping back to warp 0 after the last.
        int k = 0;
        for (int i = 0; i < getAantalInslag(); i++) 
        {
            _betrapping.setTrapNummer(i, _doorhaling.getSchachtNummer(k));
            if (k == getAantalKetting() - 1)
                k = 0;
            else
                k++;
        }
    }

    // sets betrapping top down in pattern or in the full betrapping
    public void setBetrappingTopDown(Selectie selectie) 
    {
        // In selection mode the pattern's treadling is changed, so a pattern must exist; otherwise
        // the main treadling changes.
        if (_parent.getDrawMode() == DrawMode.DRAW_SELECTIE)
            _patroon.getBetrapping().setBetrappingTopDown();
        else
            _betrapping.setBetrappingTopDown();
    }

    // reverses the trapper nummers in pattern or in the full betrapping
    public void setTrappersOmkeer(Selectie selectie) 
    {
        if (_parent.getDrawMode() == DrawMode.DRAW_SELECTIE)
            _patroon.getBetrapping().setTrappersOmkeer(selectie);
        else
            _betrapping.setTrappersOmkeer(selectie);
    }

    // inverts the betrapping (trapper false <> true) in pattern or in the full betrapping
    public void setBetrappingInvers(Selectie selectie) 
    {
        if (_parent.getDrawMode() == DrawMode.DRAW_SELECTIE)
            _patroon.getBetrapping().setBetrappingInvers();
        else
            _betrapping.setBetrappingInvers();
    }

    // insert or adds a treadle to the selection
    public boolean invoegenTrappers(Selectie selectie, boolean linksSelectie) 
    {
        if (!selectie.isBetrappingAanbinding())
            return false;

        // A selection in the pattern treadling (15) changes the pattern's treadling and tie-up;
        // any other edits the main ones.
        if (selectie.part == Selectie.BETRAPPING2) 
        {    // pattern BT and AB
            _patroon.getBetrapping().invoegenTrappers(selectie, linksSelectie);
            _patroon.getAanbinding().invoegenTrappers(selectie, linksSelectie);

        } else {
            _betrapping.invoegenTrappers(selectie, linksSelectie);
            _aanbinding.invoegenTrappers(selectie, linksSelectie);
        }
        return true;
    }

    // delete a treadle in the selection
    public boolean verwijderenTrappers(Selectie selectie) 
    {
        if (!selectie.isBetrappingAanbinding())
            return false;

        if (selectie.part == Selectie.BETRAPPING2) {    // pattern BT and AB
            _patroon.getBetrapping().verwijderenTrappers(selectie);
            _patroon.getAanbinding().verwijderenTrappers(selectie);

        } else {
            _betrapping.verwijderenTrappers(selectie);
            _aanbinding.verwijderenTrappers(selectie);
        }
        return true;
    }

    // repeat current kettings nummers into inslagsNummers
    public void inslagAlsKetting() 
    {
        // Weft thread numbers cycle through the warp thread numbers, wrapping after the last warp.
        int k = 0;
        for (int i = 0; i < getAantalInslag(); i++) {
            _betrapping.setDraadNummer(i, _doorhaling.getDraadNummer(k));
            if (k == getAantalKetting() - 1)
                k = 0;
            else
                k++;
        }
    }

    // repeat current inslag nummers into kettingsNummers
    public void kettingAlsInslag() 
    {
        // Warp thread numbers cycle through the weft thread numbers, wrapping after the last weft.
        int i = 0;
        for (int k = 0; k < getAantalKetting(); k++) 
        {
            _doorhaling.setDraadNummer(k, _betrapping.getDraadNummer(i));
            if (i == getAantalInslag() - 1)
                i = 0;
            else
                i++;
        }
    }

    // reverses the order of the warp thread numbers
    public void setKettingdraadOmkeer() 
    {
        // Reads from a copy so the second half of the loop still sees the original numbers.
        Doorhaling temp = _doorhaling.clone();
        for (int k = 0; k < temp.getAantalDraden(); k++) 
        {
            _doorhaling.setDraadNummer(k, temp.getDraadNummer(temp.getAantalDraden() - k - 1));
        }
    }

    // reverses the order of the weft thread numbers
    public void setInslagdraadOmkeer() 
    {
        Betrapping temp = _betrapping.clone();
        for (int i = 0; i < temp.getAantalDraden(); i++) {
            _betrapping.setDraadNummer(i, temp.getDraadNummer(temp.getAantalDraden() - i - 1));
        }
    }

    // set betrapping and aanbinding to simple repeated treadling
    public void meervoudigeAanbinding() 
    {
        // each inslag has one treadler
        int[] betrapping = new int[getAantalInslag()];
        int b = 0;
        // makes array with aanbinding for each inslag, if not equal to b, it is new Trapper
        Verbinding[][] aanbindingNieuw = new Verbinding[getAantalInslag()][getAantalSchachten()];
        // For each weft, the tie-up rows of all its pressed treadles are merged into one harness
        // row, and wefts with the same merged row share a new treadle. Example: wefts whose rows
        // come out A, B, A get treadles 0, 1, 0, two treadles in all.
        for (int i = 0; i < getAantalInslag(); i++) 
        {
            Verbinding[] temp = new Verbinding[getAantalSchachten()];
            for (int j = 0; j < temp.length; j++) 
            {
                temp[j] = Verbinding.GEEN_AANBINDING;
            }
            for (int t = 0; t < getAantalTrappers(); t++) 
            {
                if (_betrapping.isTrapNummer(i, t)) 
                { // thread i treaded by trapper t
                    for (int s = 0; s < getAantalSchachten(); s++) 
                    {
                        if (_aanbinding.getVerbinding(t, s) != Verbinding.GEEN_AANBINDING) 
                        {
                            // A treadle only writes the harnesses it is tied to, so the merged row
                            // keeps every connection from every pressed treadle.
                            temp[s] = _aanbinding.getVerbinding(t, s);
                        }
                    }
                }
            }
            // now compare temp with arrays
            int trapper = b;
            // b counts the distinct rows found so far; a row equal to an earlier one reuses that
            // treadle, otherwise it gets treadle b.
            for (int t = 0; t < b; t++) 
            {
                boolean idem = true;
                for (int s = 0; s < temp.length; s++) 
                {
                    if (aanbindingNieuw[t][s] != temp[s]) 
                    {
                        idem = false;
                        break;
                    }
                }
                if (idem) 
                {
                    trapper = t;
                    break;
                }
            }
            betrapping[i] = trapper;
            if (trapper == b) 
            {
                aanbindingNieuw[b] = temp;
                b++;
            }
            // On the last weft b is lowered by one and the b + 1 below adds it back, so the final
            // treadle count equals the number of distinct rows.
            if (i == getAantalInslag() - 1)
                b--;        // after arrayElement full, otherwise out of range
        }
        // new betrapping, aanbinding is made
        setAantalTrappers(b + 1);
        // The treadle count is set before these loops, so treadling and tie-up already have room
        // for the new treadles.
        for (int i = 0; i < getAantalInslag(); i++) {
            _betrapping.setTrapNummer(i, betrapping[i]);
        }
        for (int s = 0; s < getAantalSchachten(); s++) 
        {
            for (int t = 0; t < getAantalTrappers(); t++) {
                _aanbinding.setVerbinding(s, t, aanbindingNieuw[t][s]);
            }
        }
    }

    // set betrapping to simple full treadling and aanbinding to one on one
    public void vasteAanbinding() 
    {
        // temp[s][i] is true when any treadle pressed for weft i is tied to harness s. It must be
        // built before the treadle count changes below, which resizes treadling and tie-up.
        boolean[][] temp = new boolean[getAantalSchachten()][getAantalInslag()];
        for (int i = 0; i < getAantalInslag(); i++) 
        {
            // thread false if no tread
            for (int t = 0; t < getAantalTrappers(); t++) 
            {
                if (_betrapping.isTrapNummer(i, t)) 
                { // thread i treaded by trapper t
                    // if aanbinding forms thread, i is treaded by harness s
                    for (int s = 0; s < getAantalSchachten(); s++) 
                    {
                        if (_aanbinding.getVerbinding(t, s) != Verbinding.GEEN_AANBINDING) 
                        {
                            temp[s][i] = true;
                        }
                    }
                }
            }
        }
        // One treadle per harness with an AB_VAST tie-up; temp then becomes the treadling, with
        // treadle s taking harness s's row.
        setAantalTrappers(getAantalSchachten());

        setAanbinding(Volgorde.AB_VAST, null);

        // set weaving at basic settings
        Selectie selectie = new Selectie();
        selectie.setSelectie(0, 0, getAantalTrappers(), getAantalInslag());
        _betrapping.setTrapNummerSelectie(temp, selectie);
    }

    // returns if colorNumber is used in one of the threadings
    @Override
    public boolean isKleurNummerGebruikt(int nummer) 
    {
        if (_doorhaling.isKleurNummerGebruikt(nummer) || _betrapping.isKleurNummerGebruikt(nummer))
            return true;
        else
            return false;
    }

    // shift up or down one or more nummers in threadings, use direction up or down during looping
    @Override
    public void setKleurNummerVerplaatsing(int[] oudeNummers, int[] nieuweNummers) 
    {
        // Each old number moves to its new number, and the numbers in between shift one step to
        // close the gap. Moving threads are parked on -2 first, because -1 already means "no
        // color" and real numbers are 0 or higher, so parked threads cannot mix with either.
        for (int n1 = 0; n1 < nieuweNummers.length; n1++) 
        {
            int n = n1;                      // forward loop
            int verplaatsing = nieuweNummers[n] - oudeNummers[n];
            int stap = -1;
            // The order of the pairs matters, because each move shifts the numbers between its old
            // and new value: upward moves are handled from the last pair to the first, downward
            // moves from first to last. All pairs move the same way, and the first pair moves
            // furthest, so it tells the direction for all of them.
            if (nieuweNummers[0] > oudeNummers[0]) 
            {
                stap = 1;               // move upwards to higher numbers
                n = nieuweNummers.length - n1 - 1;  // move upwards, backwards loop
                verplaatsing = nieuweNummers[n] - oudeNummers[n];
            }
            _doorhaling.setKleurNummerCorrectie(oudeNummers[n], -2);        // park moving threads on -2
            _betrapping.setKleurNummerCorrectie(oudeNummers[n], -2);

            //shift the colorNumbers passed in threading
            for (int v = 0; v < Math.abs(verplaatsing); v++) 
            {
                _doorhaling.setKleurNummerCorrectie(oudeNummers[n] + v * stap + stap, oudeNummers[n] + v * stap);
                _betrapping.setKleurNummerCorrectie(oudeNummers[n] + v * stap + stap, oudeNummers[n] + v * stap);
            }
            // now assign nieuwNummers
            _doorhaling.setKleurNummerCorrectie(-2, nieuweNummers[n]);
            _betrapping.setKleurNummerCorrectie(-2, nieuweNummers[n]);
        }
    }

    // remove one nummer from threadings
    @Override
    public void removeKleurNummer(int index) 
    {
        _doorhaling.removeKleurNummer(index);
        _betrapping.removeKleurNummer(index);
    }

    // renumbers the used colorNumbers and returns the list of unused ones
    @Override
    public ArrayList<Integer> deleteOngebruikteKleurNummers() 
    {
        int aantal = _parent.getDradenPalet().count();
        ArrayList<Integer> lijst = new ArrayList<>();
        boolean ongebruikt = false;
        int aantalGebruikte = 0;
        // Used numbers are moved down in ascending order to close gaps. Example: a palette of 5
        // with 0, 2 and 4 used turns 2 into 1 and 4 into 2, and returns [1, 3]. The target is
        // always below n, and every number in between is unused or already moved, so no two colors
        // merge.
        for (int n = 0; n < aantal; n++) 
        {
            if (isKleurNummerGebruikt(n)) 
            {
                // Before the first gap every used number already equals its rank, so nothing
                // moves.
                if (ongebruikt) 
                {                // after an unused number, lower numbers
                    _doorhaling.setKleurNummerCorrectie(n, aantalGebruikte);
                    _betrapping.setKleurNummerCorrectie(n, aantalGebruikte);
                }
                aantalGebruikte++;
            } 
            else 
            {
                ongebruikt = true;
                lijst.add(n);             // make list from unused number
            }
        }
        return lijst;
    }

    // get color of threads from kleurNummer on index for painting
    public Color getKettingDraadKleur(int index) 
    {
        return _parent.getDradenPalet().getDraad(_doorhaling.getDraadNummer(index)).getKleur();
    }
    public Color getInslagDraadKleur(int index) 
    {
        return _parent.getDradenPalet().getDraad(_betrapping.getDraadNummer(index)).getKleur();
    }

    // check if cell on certain location is not filled with a thread
    public boolean isInslagDraadNull(int index, boolean upDown) 
    {
        if (upDown) 
        {                    // for no color returns -1
            // For up-down the index counts from the other end: with 10 wefts, index 0 checks weft
            // 9. A thread number of -1 means no thread.
            if (_betrapping.getDraadNummer(getAantalInslag() - index - 1) == -1) 
            {
                return true;
            } 
            else 
            {
                return false;
            }
        }
        if (_betrapping.getDraadNummer(index) == -1) 
        {
            return true;
        } 
        else 
        {
            return false;
        }
    }

    // get the relative diameter for drawing from kleurNummer on index in threading
    public float getKettingDiameter(int index) 
    {
        return _parent.getDradenPalet().getDraad(_doorhaling.getDraadNummer(index)).getDiameter();
    }
    public float getInslagDiameter(int index) 
    {
        return _parent.getDradenPalet().getDraad(_betrapping.getDraadNummer(index)).getDiameter();
    }

    // get the density factor for drawing from kleurNummer on index in threading
    public float getKettingDensiteitFactor(int index) 
    {
        return _parent.getDradenPalet().getDraad(_doorhaling.getDraadNummer(index)).getDensiteitFactor();
    }
    public float getInslagDensiteitFactor(int index) 
    {
        return _parent.getDradenPalet().getDraad(_betrapping.getDraadNummer(index)).getDensiteitFactor();
    }

    // clear harness numbers in threading and treadling
    public void clearDoorhalingBetrapping() 
    {
        for (int k = 0; k < getAantalKetting(); k++) {
            // -1 marks a warp without a harness.
            setSchachtNummer(k, -1);
        }
        _betrapping.clearTrapNummers();
    }

    // make threading from each thread's boolean
    // take first boolean available and set threading for similar. Repeat until all done.
    public int analyseKettingDraden() 
    {
        // Warps with the same column of binding points get the same harness, numbered from 0 in
        // order of first appearance. Example: columns A, B, A, C give harnesses 0, 1, 0, 2 and
        // return 3. Warps without any bind point keep their old harness.
        boolean[] lijst = new boolean[getAantalKetting()];
        int schacht = 0;
        for (int k = 0; k < getAantalKetting(); k++) 
        {
            if (!lijst[k]) 
            {   // catch untreaded threads
                boolean doorhalen = false;
                boolean[] array = new boolean[getAantalInslag()];
                for (int i = 0; i < getAantalInslag(); i++) 
                {
                    if (_bindingDArray[k][i]) 
                    {
                        doorhalen = true;
                        array[i] = true;
                    }
                }
                if (doorhalen) 
                {
                    setSchachtNummer(k, schacht);
                    lijst[k] = true;
                    for (int k2 = k + 1; k2 < getAantalKetting(); k2++) 
                    {
                        if (!lijst[k2]) 
                        {
                            boolean zelfdeDoorhaling = true;
                            for (int i1 = 0; i1 < getAantalInslag(); i1++) 
                            {
                                if (_bindingDArray[k2][i1] != array[i1]) 
                                {
                                    zelfdeDoorhaling = false;
                                    break;
                                }
                            }
                            if (zelfdeDoorhaling) 
                            {
                                setSchachtNummer(k2, schacht);
                                lijst[k2] = true;
                            }
                        }
                    }
                    schacht++;
                }
            }
        }
        // The harness count is only raised here, never lowered.
        if (getAantalSchachten() <= schacht)    // empty schachten ruin weaving algoritm
            setAantalSchachten(schacht);
        return schacht;
    }

    // make treadling form aanbinding and inslagsDraden in a selection
    // returns highest schacht or -1
    public int analyseInslagDraden(Selectie selectie) {
        if (selectie == null) {
            selectie = new Selectie(1, getAantalInslag());
        }
        int hoogsteSchacht = -1;
        for (int k = 0; k < getAantalKetting(); k++) {
            if (_doorhaling.getSchachtNummer(k) > hoogsteSchacht) {
                hoogsteSchacht = _doorhaling.getSchachtNummer(k);
            }
        }
        // Treadle t stands for harness t here, so there must be at least highest harness + 1
        // treadles.
        if (getAantalTrappers() <= hoogsteSchacht) {
            setAantalTrappers(hoogsteSchacht + 1);
        }
        // Under NEERGANG a false cell presses the treadle, so the treadling comes out inverted.
        boolean gaapvorming = true;    // aanbinding decides about inverse treadling
        if (getGaapvorming() == Verbinding.NEERGANG) {
            gaapvorming = false;
        }
        for (int d = 0; d < selectie.getHeight(); d++) {
            int inslag = selectie.startY + d;
            _betrapping.clearInslag(inslag);
            // Warps on the same harness each write that harness's treadle, so the last such warp
            // in the row decides it.
            for (int k = 0; k < getAantalKetting(); k++) {
                if (_bindingDArray[k][inslag] == gaapvorming) {
                    _betrapping.setTrapNummer(inslag, _doorhaling.getSchachtNummer(k), true);
                } else {
                    _betrapping.setTrapNummer(inslag, _doorhaling.getSchachtNummer(k), false);
                }
            }
        }
        return hoogsteSchacht;
    }

    // ---------------------- methods for analyze grid input -------------------------

    // get the number of screen verbindingen from start to finish in inslagsrichting
    public float getAantalVerbindingenInslag(int inslag) {
        // Counts changes of state along the weft, starting as if the previous cell were true.
        // Example: T T F F T gives 2, and F T also gives 2, since a leading false counts.
        float aantal = 0;
        boolean up = true;
        for (int k = 0; k < getAantalKetting(); k++) {
            if (_bindingDArray[k][inslag] != up) {
                aantal++;
                up = !up;
            }
        }
        return aantal;
    }

    // get the (far) has moved in ketting direction compared to the two neighboring inslagsdraden
    // (to close) => the back inslagDraad is behind the first inslagsDraad
    // +- 0 => the inslagsDraden are side by site
    // (to far) => the front inslagDraad is behind the first inslagsDraad
    public float getVerschuivingNaasteInslagen(int inslag) 
    {
        // i1 and i2 count warps crossing to the next weft in each direction, i3 and i4 the same
        // towards the previous weft. The first and last weft skip the count, so all stay 0 and the
        // result is 1 before the sign flip.
        float i1 = 0;
        float i2 = 0;
        float i3 = 0;
        float i4 = 0;
        if (inslag + 1 < _betrapping.getAantalDraden() && inslag > 0) 
        {
            for (int k = 0; k < getAantalKetting(); k++) 
            {
                if (_bindingDArray[k][inslag] && !_bindingDArray[k][inslag + 1])
                    i1++;
                if (!_bindingDArray[k][inslag] && _bindingDArray[k][inslag + 1])
                    i2++;
                if (_bindingDArray[k][inslag] && !_bindingDArray[k][inslag - 1])
                    i3++;
                if (!_bindingDArray[k][inslag] && _bindingDArray[k][inslag - 1])
                    i4++;
            }
        }
        float verschuiving = 0;
        if (i1 == 0 || i2 == 0)
            verschuiving = -1;    // inslag is zok naar achter achter de voorige
        // This test runs second, so +1 wins when both neighbours lack a crossing direction.
        if (i3 == 0 || i4 == 0)
            verschuiving = 1;     // inslag is zeg op te dichte af dicht bij de voorgaande
        // The sign follows the user's up-down preference.
        if (HoofdFrame.voorkeur.isUpDown())
            return verschuiving;
        else
            return verschuiving * (-1);
    }

    // get the (far) has moved in ketting direction compared to the two neighboring inslagsdraden
    // (to close) => the back inslagDraad is behind the first inslagsDraad
    // +- 0 => the inslagsDraden are side by site
    // (to far) => the front inslagDraad is behind the first inslagsDraad
    public float getVerschilNaasteInslagen(int inslag) 
    {
        // Cells differing from the next weft count up, and those differing from the previous weft
        // count down; dividing by the warp count keeps the result between -1 and 1. Edge wefts
        // give 0, and zero warps gives NaN from the float division.
        float verschil = 0;
        if (inslag + 1 < _betrapping.getAantalDraden() && inslag > 0) 
        {
            for (int k = 0; k < getAantalKetting(); k++) 
            {
                if (_bindingDArray[k][inslag] != _bindingDArray[k][inslag + 1])
                    verschil++;
                if (_bindingDArray[k][inslag] != _bindingDArray[k][inslag - 1])
                    verschil--;
            }
        }
        if (HoofdFrame.voorkeur.isUpDown()) 
        {
            return verschil / getAantalKetting();
        } 
        else 
        {
            return verschil / getAantalKetting() * (-1);
        }
    }

    // returns the measure of (far) the orientation in relation with the two around neighbors
    // strongest orientation to around inslagen => 100% = 1.0
    public float getBindFactorNaasteInslagen(int inslag) 
    {
        // verschil is at most twice the warp count, so the result lies between 0.75 and 1.0.
        // Example: 8 warps differing from both neighbours everywhere give 16 / 8 / 8 + 0.75 = 1.0.
        // Edge wefts give 0.75.
        float verschil = 0;
        if (inslag + 1 < _betrapping.getAantalDraden() && inslag > 0) {
            for (int k = 0; k < getAantalKetting(); k++) 
            {
                if (_bindingDArray[k][inslag] != _bindingDArray[k][inslag + 1])
                    verschil++;
                if (_bindingDArray[k][inslag] != _bindingDArray[k][inslag - 1])
                    verschil++;
            }
        }
        return ((verschil / getAantalKetting()) / 8f) + 0.75f;
    }

    // returns a number for the angle (far) of cross to the two around neighbors
    // a cross => 100% = 1 or not a cross => 50% = 0.5
    public float getKruisFactorNaasteInslagen(int inslag) 
    {
        // 1 when some warp crosses to the next weft in each direction, 0.5 otherwise; edge wefts
        // give 1.
        if (inslag + 1 < _betrapping.getAantalDraden() && inslag > 0) 
        {
            float i1 = 0;
            float i2 = 0;
            for (int k = 0; k < getAantalKetting(); k++) 
            {
                if (_bindingDArray[k][inslag] && !_bindingDArray[k][inslag + 1])
                    i1++;
                if (!_bindingDArray[k][inslag] && _bindingDArray[k][inslag + 1])
                    i2++;
            }
            if (i1 != 0 && i2 != 0)
                return 1;
            else
                return 0.5f;
        } 
        else 
        {
            return 1;
        }
    }

    // get the number of screen verbindingen from bottom to top in kettingsrichting
    public float getAantalVerbindingenKetting(int ketting) {
        float aantal = 0;
        // Same count along the warp, also starting from true.
        boolean up = true;
        for (int i = 0; i < getAantalInslag(); i++) {
            if (_bindingDArray[ketting][i] != up) {
                aantal++;
                up = !up;
            }
        }
        return aantal;
    }

    // ---------------------- VOORBEELDEN -------------------------------------

    // replaces everything with basic examples
    public void setVoorbeeldBinding(Voorbeeld voorbeeld) 
    {
        // One formula list is reused and edited between calls, so its content at each call
        // matters: [1] for the sequences, then a changed first value for the tie-up.
        ArrayList<Integer> formule = new ArrayList<>();
        formule.add(1);
        if (voorbeeld == Voorbeeld.INSLAGSATIJN || voorbeeld == Voorbeeld.KETTINGSATIJN) 
        {
            setAantalSchachten(5);
            setAantalTrappers(5);
            setDoorhaling(Volgorde.DH_OPEENVOLGEND, formule);
            setBetrapping(Volgorde.BT_OPEENVOLGEND, formule);
            if (voorbeeld == Voorbeeld.INSLAGSATIJN)
                formule.set(0, 1);
            if (voorbeeld == Voorbeeld.KETTINGSATIJN)
                formule.set(0, 4);
            setAanbinding(Volgorde.AB_SATIJN2, formule);
        } 
        else if (voorbeeld == Voorbeeld.RUITKEPER8) 
        {
            setAantalSchachten(8);
            setAantalTrappers(8);
            // Threading and treadling get [8, 6], and the tie-up gets [3, 1, 2].
            formule.set(0, 8);
            formule.add(6);
            setDoorhaling(Volgorde.DH_TERUGKEREND, formule);
            setBetrapping(Volgorde.BT_TERUGKEREND, formule);
            formule.set(0, 3);
            formule.set(1, 1);
            formule.add(2);
            setAanbinding(Volgorde.AB_KEPER, formule);
        } 
        else 
        {
            setAantalSchachten(4);
            setAantalTrappers(4);
            setDoorhaling(Volgorde.DH_OPEENVOLGEND, formule);
            setBetrapping(Volgorde.BT_OPEENVOLGEND, formule);
            setAanbinding(Volgorde.AB_VAST, formule);
            int nr = 0;
            if (voorbeeld == Voorbeeld.LINNENBINDING) 
            {
                for (int i = 0; i < getAantalInslag(); i++) 
                {
                    _betrapping.setTrapNummer(i, nr, true);
                    _betrapping.setTrapNummer(i, nr + 2, true);
                    if (nr == 0)
                        nr = 1;
                    else
                        nr = 0;
                }
            } 
            else if (voorbeeld == Voorbeeld.INSLAGKEPER) 
            {
                formule.set(0, 1);
                setAanbinding(Volgorde.AB_KEPER, formule);
            } 
            else if (voorbeeld == Voorbeeld.KETTINGKEPER) 
            {
                formule.set(0, 3);
                setAanbinding(Volgorde.AB_KEPER, formule);
            } 
            else if (voorbeeld == Voorbeeld.INSLAGRIPS) 
            {
                _betrapping.clearTrapNummers();
                for (int i = 0; i < getAantalInslag(); i++) 
                {
                    // nr alternates between 0 and 2, so wefts press treadles 0 and 1, then 2 and
                    // 3.
                    _betrapping.setTrapNummer(i, nr, true);
                    _betrapping.setTrapNummer(i, nr + 1, true);
                    if (nr == 0)
                        nr = 2;
                    else
                        nr = 0;
                }
            } 
            else if (voorbeeld == Voorbeeld.KETTINGRIPS) 
            {
                _betrapping.clearTrapNummers();
                for (int i = 0; i < getAantalInslag(); i++) 
                {
                    _betrapping.setTrapNummer(i, nr, true);
                    _betrapping.setTrapNummer(i, nr + 2, true);
                    if (i % 2 == 1) 
                    {
                        // Flips nr between 0 and 1: 2 / 1 - 1 = 1 and 2 / 2 - 1 = 0. It runs after
                        // odd wefts, so wefts 0 and 1 use treadles 0 and 2, and wefts 2 and 3 use
                        // treadles 1 and 3.
                        nr = (2 / (nr + 1)) - 1;
                    }
                }
            }
        }
    }

}
