/*
 * Holds an ordered list of Rapport grids, typically one per card colour, and serves them to the
 * editor through DataWeave. For the grid and colour methods, part % 100 picks the Rapport index
 * and the Selectie predicates pick what is meant: the point grid (warp by weft), the one-row warp
 * colour strip or the one-column weft colour strip. Most structural edits (delete, paste,
 * add/remove warp or weft, trim) and the reported dimensions come instead from the parent
 * RapportFrame's selected Rapport, so those calls need a parent set first. Colour-number upkeep
 * walks every Rapport in the list, and a static catalogue builds the preset structures, some of
 * which carry a thread order that addDradenToStructuur turns into alternating default threads.
 */
package LanvaNex.Basisklassen;

import LanvaNex.Hulpklassen.CopySelectie;
import LanvaNex.Kaartklassen.RapportFrame;

import java.util.ArrayList;

/**
 * A named set of Rapports plus an optional thread-order code; the list order is the Rapport index
 * used by every part-based method.
 */
public class Structuur extends DataWeave implements Cloneable {
    private String _naam;
    /**
     * Index in this list is the Rapport number encoded in part % 100 by the grid methods.
     */
    private ArrayList<Rapport> _rapportList;
    /**
     * Needed by the delegating methods, the dimension getters, deleteOngebruikteKleurNummers and
     * the colorAll methods; those calls fail with a NullPointerException while it is null.
     */
    private RapportFrame _parent;

    private int _draadVolgorde = 0; // 0=onbekend, 1=kettingdraad, 2=inslagdraad, 3=ketting-inslagdraad
    /**
     * These three codes are the non-zero values of _draadVolgorde tested in addDradenToStructuur.
     */
    private static int KETTING_1OP2=1;
    private static int INSLAG_1OP2=2;
    private static int KETTING_INSLAG_1OP2=3;

    /**
     * Base constructor: starts with an empty list, unlike the other constructors, which each add
     * one default Rapport after calling it.
     */
    public Structuur(RapportFrame parent, String naam) {
        _parent = parent;
        _naam = naam;
        _rapportList = new ArrayList<Rapport>();
    }

    /**
     * Leaves the parent null, so setParent must be called before any method that goes through
     * _parent.
     */
    public Structuur() {
        this(null, "Standaard");
        this.addRapport(new Rapport());
    }

    public Structuur(RapportFrame parent) {
        this(parent, "Standaard");
        this.addRapport(new Rapport());
    }

    public Structuur(String naam) {
        this(null, naam);
        this.addRapport(new Rapport());
    }

    /**
     * Builds one Rapport of the given size per colour in the parent's card palette, tagged with
     * that colour's index; a palette of 3 colours gives three Rapports with card colours 0, 1 and
     * 2. The parent must not be null.
     */
    public static Structuur getStructuurFromKaart(RapportFrame parent, int warpCount, int weftCount, String naam) {
        Structuur structuur = new Structuur(parent, naam);
        for (int i=0; i<parent.getKaartPalet().count(); i++) {
            Rapport rapport = new Rapport(warpCount, weftCount);
            rapport.setKaartKleur(i);
            structuur.addRapport(rapport);
        }
        return structuur;
    }

    /**
     * Dimensions are read from the frame's currently selected Rapport, not from any Rapport in
     * this structure's own list.
     */
    @Override
    public int getAantalKetting() { return _parent.getSelectedRapport().getAantalKetting(); }

    @Override
    public int getAantalInslag() {
        return _parent.getSelectedRapport().getAantalInslag();
    }

    /**
     * The given list is stored as is, so later changes the caller makes to it show up here.
     */
    public void setRapportList(ArrayList<Rapport> rapportList) {
        _rapportList = rapportList;
    }

    public void setParent(RapportFrame parent) {
        _parent = parent;
    }

    /**
     * Returns the new Rapport so the caller can fill in its points, as the catalogue below does.
     */
    public Rapport addRapport(int aantalKettingdraden, int aantalInslagdraden) {
        Rapport rapport = new Rapport(aantalKettingdraden, aantalInslagdraden);
        _rapportList.add(rapport);
        return rapport;
    }

    public void addRapport(Rapport rapport) {
        _rapportList.add(rapport);
    }

    public void removeRapport(int index) {
        // An index at or past the end is ignored; only smaller indices are removed.
        if (_rapportList.size() > index) {
            _rapportList.remove(index);
        }
    }

    public ArrayList<Rapport> getRapportList() {
        return _rapportList;
    }

    /**
     * Returns null rather than throwing for an index outside 0 to size-1; the grid methods below
     * use the result without checking it.
     */
    public Rapport getRapport(int index) {
        if (index < _rapportList.size() && index >= 0) {
            return _rapportList.get(index);
        } else {
            return null;
        }
    }

    /**
     * kaartKleuren is read by Rapport position and must have at least as many entries as there are
     * Rapports.
     */
    public void setRapportKleuren(int[] kaartKleuren) {
        for (int i=0; i<getRapportList().size(); i++) {
            this.getRapport(i).setKaartKleur(kaartKleuren[i]);
        }
    }

    /**
     * Resets every Rapport's card colour to 0.
     */
    public void deleteRapportKleuren() {
        for (Rapport rapport : _rapportList) {
            rapport.setKaartKleur(0);
        }
    }

    /**
     * Returns the first Rapport whose card colour matches, or null if none does.
     */
    public Rapport getRapportVolgensKleur(int kaartKleur) {
        for (Rapport rapport : _rapportList) {
            if (rapport.getKaartKleur() == kaartKleur) {
                return rapport;
            }
        }
        return null;
    }

    /**
     * Builds seven presets, each with exactly two Rapports, returned in the order they are added
     * here.
     */
    public static Structuur[] getStructuurList() {
        Rapport rapport;
        ArrayList<Structuur> list = new ArrayList<Structuur>();
        rapport = new Rapport();
        list.add(new Structuur(null, "keper4 damast"));
        rapport = new Rapport(4, 4);
        list.get(0).addRapport(rapport);
        // Sets the main diagonal of the 4x4 grid: (0,0), (1,1), (2,2), (3,3).
        for (int k=0; k<4; k++) {
            rapport.setPunt(k, k);
        }
        rapport = new Rapport(4, 4);
        list.get(0).addRapport(rapport);
        for (int k=0; k<4; k++) {
            // Fills every cell except the anti-diagonal where k+i equals 3, so 12 of the 16 cells
            // are set.
            for (int i=0; i<4; i++) {
                if (k+i != 3) rapport.setPunt(k, i);
            }
        }
        list.add(new Structuur(null, "satijn5 damast"));
        rapport = list.get(1).addRapport(5, 5);
        // One point per warp, the row stepping +2 modulo 5: starting at 3 the rows are 3, 0, 2, 4,
        // 1.
        for (int k=0, i=3; k<5; k++) {
            rapport.setPunt(k, i);
            if (i < 3) { i += 2; } else { i -= 3; }
        }
        rapport = list.get(1).addRapport(5, 5);
        for (int k=0, i=1; k<5; k++) {
            // Each warp is set on every row except row i; i steps +3 modulo 5, giving skipped rows
            // 1, 4, 2, 0, 3.
            for (int j=0; j<5; j++) {
                if (j != i) { rapport.setPunt(k, j); }
            }
            if (i < 2) { i += 3; } else { i -= 2; }
        }
        list.add(new Structuur(null, "satijn8 damast"));
        rapport = list.get(2).addRapport(8, 8);
        // One point per warp, stepping +3 modulo 8: rows 1, 4, 7, 2, 5, 0, 3, 6.
        for (int k=0, i=1; k<8; k++) {
            rapport.setPunt(k, i);
            if (i < 5) { i += 3; } else { i -= 5; }
        }
        rapport = list.get(2).addRapport(8, 8);
        // Every row except i is set per warp; i steps -3 modulo 8, giving skipped rows 6, 3, 0, 5,
        // 2, 7, 4, 1.
        for (int k=0, i=6; k<8; k++) {
            for (int j=0; j<8; j++) {
                if (j != i) { rapport.setPunt(k, j); }
            }
            if (i < 3) { i += 5; } else { i -= 3; }
        }
        // dubbelweefsel
        list.add(new Structuur(null, "dubbelweefsel"));
        // The private field of another Structuur instance can be set directly because this code is
        // inside the class.
        list.get(3)._draadVolgorde = KETTING_INSLAG_1OP2;
        rapport = list.get(3).addRapport(4, 4);
        // Each table is built one first-index entry at a time from new boolean arrays, which start
        // all false, so only the cells assigned true are set before setPuntenTabel receives it.
        boolean[][] punten;
        punten = new boolean[4][];
        punten[0] = new boolean[4];
        punten[0][1] = true; punten[0][2] = true; punten[0][3] = true;
        punten[1] = new boolean[4];
        punten[1][1] = true;
        punten[2] = new boolean[4];
        punten[2][0] = true; punten[2][1] = true; punten[2][3] = true;
        punten[3] = new boolean[4];
        punten[3][3] = true;
        rapport.setPuntenTabel(punten);
        rapport = list.get(3).addRapport(4, 4);
        punten = new boolean[4][];
        punten[0] = new boolean[4];
        punten[0][2] = true;
        punten[1] = new boolean[4];
        punten[1][0] = true; punten[1][1] = true; punten[1][2] = true;
        punten[2] = new boolean[4];
        punten[2][0] = true;
        punten[3] = new boolean[4];
        punten[3][0] = true; punten[3][2] = true; punten[3][3] = true;
        rapport.setPuntenTabel(punten);
        // shadow weave
        list.add(new Structuur(null, "shadow weave"));
        list.get(4)._draadVolgorde = KETTING_INSLAG_1OP2;
        rapport = list.get(4).addRapport(2, 2);
        punten = new boolean[2][];
        punten[0] = new boolean[2];
        punten[0][1] = true;
        punten[1] = new boolean[2];
        punten[1][0] = true;
        rapport.setPuntenTabel(punten);
        rapport = list.get(4).addRapport(2, 2);
        punten = new boolean[2][];
        punten[0] = new boolean[2];
        punten[0][0] = true;
        punten[1] = new boolean[2];
        punten[1][1] = true;
        rapport.setPuntenTabel(punten);
        // taquete
        list.add(new Structuur(null, "taqueté"));
        list.get(5)._draadVolgorde = INSLAG_1OP2;
        rapport = list.get(5).addRapport(4, 4);
        punten = new boolean[4][];
        punten[0] = new boolean[4];
        punten[0][2] = true; punten[0][3] = true;
        punten[1] = new boolean[4];
        punten[1][0] = true; punten[1][2] = true;
        punten[2] = new boolean[4];
        punten[2][0] = true; punten[2][1] = true;
        punten[3] = new boolean[4];
        punten[3][0] = true; punten[3][2] = true;
        rapport.setPuntenTabel(punten);
        rapport = list.get(5).addRapport(4, 4);
        punten = new boolean[4][];
        punten[0] = new boolean[4];
        punten[0][2] = true; punten[0][3] = true;
        punten[1] = new boolean[4];
        punten[1][1] = true; punten[1][3] = true;
        punten[2] = new boolean[4];
        punten[2][0] = true; punten[2][1] = true;
        punten[3] = new boolean[4];
        punten[3][1] = true; punten[3][3] = true;
        rapport.setPuntenTabel(punten);

        // samiet
        list.add(new Structuur(null, "samiet"));
        list.get(6)._draadVolgorde = INSLAG_1OP2;
        rapport = list.get(6).addRapport(6, 6);
        punten = new boolean[6][];
        punten[0] = new boolean[6];
        punten[0][4] = true; punten[0][5] = true;
        punten[1] = new boolean[6];
        punten[1][0] = true; punten[1][2] = true; punten[1][4] = true;
        punten[2] = new boolean[6];
        punten[2][2] = true; punten[2][3] = true;
        punten[3] = new boolean[6];
        punten[3][0] = true; punten[3][2] = true; punten[3][4] = true;
        punten[4] = new boolean[6];
        punten[4][0] = true; punten[4][1] = true;
        punten[5] = new boolean[6];
        punten[5][0] = true; punten[5][2] = true; punten[5][4] = true;
        rapport.setPuntenTabel(punten);
        rapport = list.get(6).addRapport(6, 6);
        punten = new boolean[6][];
        punten[0] = new boolean[6];
        punten[0][4] = true; punten[0][5] = true;
        punten[1] = new boolean[6];
        punten[1][1] = true; punten[1][3] = true; punten[1][5] = true;
        punten[2] = new boolean[6];
        punten[2][2] = true; punten[2][3] = true;
        punten[3] = new boolean[6];
        punten[3][1] = true; punten[3][3] = true; punten[3][5] = true;
        punten[4] = new boolean[6];
        punten[4][0] = true; punten[4][1] = true;
        punten[5] = new boolean[6];
        punten[5][1] = true; punten[5][3] = true; punten[5][5] = true;
        rapport.setPuntenTabel(punten);

        // Array order equals insertion order, so index 0 is "keper4 damast" and index 6 is
        // "samiet".
        return list.toArray(new Structuur[list.size()]);
    }

    /**
     * Voegt de standaard kettingdraad en inslagdraad toe aan het palet en wisselt deze
     * om de andere draad af in de rapporten, volgens de draadvolgorde van deze structuur.
     *
     * @param dradenPalet Het palet waarin 2 draden moeten worden toegevoegd.
     * @return true indien de draden zijn toegevoegd, false indien de structuur geen draadvolgorde heeft.
     */
    public boolean addDradenToStructuur(DradenPalet dradenPalet) {
        // Code 0 means no thread order; the palette is left untouched in that case.
        if (_draadVolgorde == 0) { return false; }
        // The numbers returned by addDraad are used as the colour numbers of the two threads; each
        // successful call adds two entries to the palette.
        int defaultKetting = dradenPalet.addDraad(DradenPalet.getStandaardKettingdraad());
        int defaultInslag = dradenPalet.addDraad(DradenPalet.getStandaardInslagdraad());

        // pas de draadkleuren toe
        for (Rapport rapport : _rapportList) {
            // Even warp indices get the default warp thread and odd ones the default weft thread;
            // 4 warps become warp, weft, warp, weft.
            if (_draadVolgorde == KETTING_1OP2 || _draadVolgorde == KETTING_INSLAG_1OP2) {
                for (int k=0; k<rapport.getAantalKetting(); k++) {
                    if (k % 2 == 0) {
                        rapport.setKettingKleur(k, defaultKetting);
                    } else {
                        rapport.setKettingKleur(k, defaultInslag);
                    }
                }
            }
            // Wefts alternate the same way, even rows also taking the default warp thread; with
            // code 3 both the warp and the weft sequences alternate.
            if (_draadVolgorde == INSLAG_1OP2 || _draadVolgorde == KETTING_INSLAG_1OP2) {
                for (int i=0; i<rapport.getAantalInslag(); i++) {
                    if (i % 2 == 0) {
                        rapport.setInslagKleur(i, defaultKetting);
                    } else {
                        rapport.setInslagKleur(i, defaultInslag);
                    }
                }
            }
        }

        return true;
    }

    public void setNaam(String naam) {
        _naam = naam;
    }

    @Override
    public String toString() {
        return _naam;
    }

    @Override
    public Structuur clone() {
        // Uses the two-argument constructor so no extra default Rapport is added; each Rapport is
        // cloned while the parent frame is shared with the copy.
        Structuur structuur = new Structuur(_parent, _naam);
        for (Rapport rapport : _rapportList) {
            structuur.addRapport(rapport.clone());
        }
        structuur._draadVolgorde = _draadVolgorde;
        return structuur;
    }

    /**
     * Remaps the card colour of every Rapport currently tagged with nummerOud, so several Rapports
     * may change at once.
     */
    public void setKleurNummerCorrectie(int nummerOud, int nummerNieuw) {
        for (Rapport rapport : _rapportList) {
            if (rapport.getKaartKleur() == nummerOud) {
                rapport.setKaartKleur(nummerNieuw);
            }
        }
    }

    @Override
    public byte[][] getPuntenSelectie(Selectie selectie) {
        // part % 100 selects the Rapport (part 102 gives index 2), while the Selectie predicates
        // test the full part to decide which grid is meant.
        Rapport rapport = this.getRapport(selectie.part % 100);
        if (Selectie.isRapport(selectie.part)) {
            // Result is indexed [x][y] relative to the selection's start; unset points stay 0 and
            // set points become 1.
            byte[][] result = new byte[selectie.getWidth()][selectie.getHeight()];
            for (int i=0; i<selectie.getWidth(); i++) {
                for (int j=0; j<selectie.getHeight(); j++) {
                    boolean punt = rapport.getPunt(selectie.startX + i, selectie.startY + j);
                    if (punt) { result[i][j]=1; }
                }
            }
            return result;
        } else if (Selectie.isKettingkleur(selectie.part)) {
            byte[][] result = new byte[selectie.getWidth()][1];
            for (int i=0; i<selectie.getWidth(); i++) {
                int getal = rapport.getKettingKleur(selectie.startX + i);
                // Colour numbers from 256 up are written as 0; 128 to 255 wrap to negative bytes
                // (200 becomes -56), which setValue turns back with & 0xFF.
                if (getal < 256) {
                    result[i][0] = (byte)getal;
                } else {
                    result[i][0] = 0;
                }
            }
            return result;
        } else if (Selectie.isInslagkleur(selectie.part)) {
            byte[][] result = new byte[1][selectie.getHeight()];
            for (int j=0; j<selectie.getHeight(); j++) {
                int getal = rapport.getInslagKleur(selectie.startY + j);
                if (getal < 256) {
                    result[0][j] = (byte) getal;
                } else {
                    result[0][j] = 0;
                }
            }
            return result;
        }
        return null;
    }


    @Override
    public byte[][] getPuntenArray(int part) {
        // Same three shapes as getPuntenSelectie but over the whole Rapport, starting at index 0.
        Rapport rapport = getRapport(part % 100);
        if (Selectie.isRapport(part)) {
            // Shape warp count by weft count, matching getColumnCount and getRowCount for the same
            // part.
            byte[][] result = new byte[rapport.getAantalKetting()][rapport.getAantalInslag()];
            for (int i = 0; i < result.length; i++) {
                for (int j = 0; j < result[0].length; j++) {
                    if (rapport.getPunt(i, j)) {
                        result[i][j] = 1;
                    }
                }
            }
            return result;
        } else if (Selectie.isKettingkleur(part)) {
            byte[][] result = new byte[rapport.getAantalKetting()][1];
            for (int i = 0; i < result.length; i++) {
                int getal = rapport.getKettingKleur(i);
                if (getal < 256) {
                    result[i][0] = (byte)getal;
                } else {
                    result[i][0] = 0;
                }
            }
            return result;
        } else if (Selectie.isInslagkleur(part)) {
            byte[][] result = new byte[1][rapport.getAantalInslag()];
            for (int j = 0; j < result[0].length; j++) {
                int getal = rapport.getInslagKleur(j);
                if (getal < 256) {
                    result[0][j] = (byte) getal;
                } else {
                    result[0][j] = 0;
                }
            }
            return result;
        }
        return null;
    }

    @Override
    public int getColumnCount(int part) {
        Rapport rapport = getRapport(part % 100);
        if (Selectie.isRapport(part) || Selectie.isKettingkleur(part)) {
            return rapport.getAantalKetting();
        } else if (Selectie.isInslagkleur(part)) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getRowCount(int part) {
        Rapport rapport = getRapport(part % 100);
        if (Selectie.isRapport(part) || Selectie.isInslagkleur(part)) {
            return rapport.getAantalInslag();
        } else if (Selectie.isKettingkleur(part)) {
            return 1;
        }
        return 0;
    }

    @Override
    public boolean setValue(int part, int x, int y, byte value) {
        Rapport rapport = getRapport(part % 100);
        if (Selectie.isRapport(part)) {
            if (value == 1) {
                rapport.setPunt(x, y);
            } else {
                rapport.setPunt(x, y, false);
            }
            return true;
        } else if (Selectie.isKettingkleur(part)) {
            // colour numbers 128 to 254 came as negative bytes; -1 stays "no colour"
            rapport.setKettingKleur(x, value == -1 ? -1 : value & 0xFF);
        } else if (Selectie.isInslagkleur(part)) {
            rapport.setInslagKleur(y, value == -1 ? -1 : value & 0xFF);
        }
        return false;
    }

    @Override
    public boolean toggleValue(Selectie selectie) {
        Rapport rapport = getRapport(selectie.part % 100);
        if (Selectie.isRapport(selectie.part)) {
            rapport.togglePunt(selectie.startX, selectie.startY);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean deleteSelectie(Selectie selectie) {
        // Acts on the frame's selected Rapport, not on the one named by selection.part.
        return _parent.getSelectedRapport().deleteSelectie(selectie);
    }

    @Override
    public int pasteSelectie(CopySelectie bron, Selectie doelSelectie) {
        // The frame itself is passed on as well, unlike the other delegating edits.
        return _parent.getSelectedRapport().pasteSelectie(bron, doelSelectie, _parent);
    }

    @Override
    public boolean addWarp(Selectie selectie) {
        return _parent.getSelectedRapport().addWarp(selectie);
    }

    @Override
    public boolean addWeft(Selectie selectie) {
        return _parent.getSelectedRapport().addWeft(selectie);
    }

    @Override
    public boolean removeWarp(Selectie selectie) {
        return _parent.getSelectedRapport().removeWarp(selectie);
    }

    @Override
    public boolean removeWeft(Selectie selectie) {
        return _parent.getSelectedRapport().removeWeft(selectie);
    }

    @Override
    public boolean trimToSelectie(Selectie selectie) {
        return _parent.getSelectedRapport().trimToSelectie(selectie);
    }

    @Override
    public boolean isKleurNummerGebruikt(int kleurNummer) {
        for (int i=0; i<this.getRapportList().size(); i++) {
            if (this.getRapport(i).isKleurNummerGebruikt(kleurNummer)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void removeKleurNummer(int kleurNummer) {
        for (int i=0; i<this.getRapportList().size(); i++) {
            this.getRapport(i).removeKleurNummer(kleurNummer);
        }
    }

    @Override
    public void setKleurNummerVerplaatsing(int[] oudeNummers, int[] nieuwNummers) {
        for (int i=0; i<this.getRapportList().size(); i++) {
            for (int j=0; j<nieuwNummers.length; j++) {
                int k = j;
                int verschuiving = nieuwNummers[k] - oudeNummers[k];
                int richting = -1;
                // For an upward move the pairs are taken from last to first, so a higher pair is
                // handled before a lower one shifts numbers into its range. All pairs move the
                // same way and the first pair moves furthest, so it tells the direction.
                if (nieuwNummers[0] > oudeNummers[0]) {
                    richting = 1;
                    k = nieuwNummers.length - j - 1;
                    verschuiving = nieuwNummers[k] - oudeNummers[k];
                }
                // verschuif dit nummer naar -2 en verschuif alle nummers tussen dit nummer en doelnummer
                this.getRapport(i).setKleurNummerCorrectie(oudeNummers[k], -2);

                // Worked example with old {2} and new {4}: richting 1, verschuiving 2; 2 becomes
                // -2, 3 becomes 2, 4 becomes 3, then -2 becomes 4. Downward with old {4} and new
                // {2}: 4 becomes -2, 3 becomes 4, 2 becomes 3, then -2 becomes 2.
                for (int v=0; v<Math.abs(verschuiving); v++) {
                    this.getRapport(i).setKleurNummerCorrectie(oudeNummers[k] + v * richting + richting, oudeNummers[k] + v * richting);
                }
                this.getRapport(i).setKleurNummerCorrectie(-2, nieuwNummers[k]);
            }
        }
    }

    @Override
    public ArrayList<Integer> deleteOngebruikteKleurNummers() {
        // Walks the palette numbers in ascending order. Once a gap has been seen, each used number
        // is lowered to the count of used numbers found before it. With 5 colours and {0, 2, 4}
        // used, 2 becomes 1 and 4 becomes 2, and the result is [1, 3].
        int aantalKleuren = _parent.getDradenPalet().count();
        ArrayList<Integer> nummerLijst = new ArrayList<Integer>();
        boolean verlaagCount = false;
        int count = 0;
        for (int i=0; i<aantalKleuren; i++) {
            // Lowered numbers always land on values already checked, so the later
            // isKleurNummerGebruikt checks are not disturbed.
            if (this.isKleurNummerGebruikt(i)) {
                if (verlaagCount) {
                    // verlaag dit kleurnummer naar het aantal tot nu toe gebruikte nummers
                    for (int j=0; j<getRapportList().size(); j++) {
                        getRapport(j).setKleurNummerCorrectie(i, count);
                    }
                }
                count++;
            } else {
                verlaagCount = true;
                nummerLijst.add(i);
            }
        }
        return nummerLijst;
    }

    public void colorAllKetting() {
        // The selected Rapport's warp colours are handed to every Rapport in the list, the
        // selected one included; the flag true marks them as warp colours.
        int[] currentRapport = _parent.getSelectedRapport().getKettingKleurArray();
        for (int i=0; i<getRapportList().size(); i++) {
            getRapport(i).repeatColors(currentRapport, true);
        }
    }

    public void colorAllInslag() {
        // Same as colorAllKetting but for the weft colours, with the flag false.
        int[] currentRapport = _parent.getSelectedRapport().getInslagKleurArray();
        for (int i=0; i<getRapportList().size(); i++) {
            getRapport(i).repeatColors(currentRapport, false);
        }
    }
}
