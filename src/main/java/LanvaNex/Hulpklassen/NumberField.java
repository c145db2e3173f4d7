/*
 * Text field that pulls integers, lists of integers, number-and-letter pairs or decimal numbers
 * out of free text, reading runs of digits and treating any other character as a separator. Each
 * reader checks values against _maxValue, and getInt also checks them against _minValue. A bad
 * value brings up a modal warning whose title starts with _warning, and the field's text is
 * rewritten or selected, so reading a value can change what the user sees. The setters write
 * values back in a form the readers accept, with a comma as the decimal separator.
 */
package LanvaNex.Hulpklassen;

import LanvaNex.Basisklassen.Groepen;

import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

/** klassenbeschrijving: klasse voor een JTextField voor getallen
 * (is algemeen bruikbaar).
 */

public class NumberField extends JTextField
{
    private int _minValue;
    private int _maxValue;
    private int _defaultValue;
    /**
     * Prefix for the title of every warning dialog.
     */
    private String _warning;
    private boolean _returnMinEenByWarning; //na een waarschuwing -1 teruggeven
    /**
     * Limits how long a series may be; getBlokArrayList allows twice as many entries because each
     * number there is paired with a block.
     */
    private static int MAXLENGTH = 20;

    //====================constructors ==================================================

    public NumberField(int aantalKarakters) {
        super(aantalKarakters);
        this._warning = "";
        _defaultValue = 0;
        _minValue = 0;
        _maxValue = 10000;
        _returnMinEenByWarning = false;
    }

    /**
     * Sets no warning text; the minimum is 0 and the default is not checked against the range.
     */
    public NumberField(int aantalKarakters, int defaultValue, int maxValue){
        super(aantalKarakters);
        _minValue = 0;
        _maxValue = maxValue;
        _defaultValue = defaultValue;
    }

    //=================get- en set-methoden===========================================

    public int getMinimumValue() {
        return _minValue;
    }

    /**
     * Raising the minimum also lifts the default when it would fall below it, so an empty field
     * still passes the minimum check in getInt.
     */
    public void setMinimumValue(int value){
        _minValue = value;
        if (_defaultValue < _minValue) _defaultValue = value;
    }

    public int getMaximumValue() {
        return _maxValue;
    }

    public void setMaximumValue(int value){
        _maxValue = value;
    }

    public int getDefaultValue() {
        return _defaultValue;
    }

    public void setDefaultValue(int value){
        _defaultValue = value;
    }

    public String getWarning() {
        return _warning;
    }

    public void setWarning(String warning) {
        this._warning = warning;
    }

    public void setMinEenByWarning(boolean minEenByWarning) {
        this._returnMinEenByWarning = minEenByWarning;
    }

    /**
     * Reads only the first run of digits, and a minus sign counts as a separator, so "-5" reads as
     * 5. nummer counts the run's digits, and the run is re-parsed after each one, so the maximum
     * is checked on every prefix: with max 100, "1234" stops at 123 with a warning. "ab 42x7"
     * gives 42, and text without digits yields the default.
     */
    public int getInt()
    {
        String s = getText();
        int nummer = 0;
        int getal = _defaultValue;
        char c;
        for (int i=0; i<s.length(); i++)
        {
            c = s.charAt(i);
            if (Character.isDigit(c))
            {
                getal = Integer.parseInt(s.substring(i - nummer, i + 1));
                nummer++;
            }
            else if (nummer > 0) break;
            if (getal > _maxValue)
            {
                JOptionPane.showMessageDialog(null,
                        "Het getal moet liggen tussen " + _minValue + " en " + _maxValue,
                        _warning + ": fout getal", JOptionPane.WARNING_MESSAGE);
                setInt(_defaultValue);
                selectAll();
                getal = _defaultValue;
                // With the flag set, the caller gets -1 instead of the default, while the field
                // text still shows the default.
                if (_returnMinEenByWarning) getal = -1;
                // one warning: the digits after this one are not read
                break;
            }
        }
        // The minimum is checked once, after the loop, and also applies to the default when no
        // digits were found; the -1 of a warning above the maximum is not checked again.
        if (getal < _minValue && !(_returnMinEenByWarning && getal == -1))
        {
            JOptionPane.showMessageDialog(null,
                    "Het getal moet liggen tussen " + _minValue + " en " + _maxValue,
                    _warning + ": fout getal", JOptionPane.WARNING_MESSAGE);
            // Here the field is reset to the minimum, not to the default.
            setInt(_minValue);
            selectAll();
            getal = _minValue;
            if (_returnMinEenByWarning) getal = -1;
        }
        return getal;
    }

    public void setInt(int nummer)
    {
        setText(String.valueOf(nummer));
    }

    //spring door de reeks (b.v. 1 3 8) en voeg in de array toe.
    public ArrayList<Integer> getIntArrayList()
    {
        // Slot 0 starts as the default, so empty text gives [default]. A run of separators counts
        // once: "1,, 3" gives [1, 3]. The current number starts at i - lengteGetal.
        String s = getText();
        ArrayList<Integer> reeks = new ArrayList<>();
        reeks.add(_defaultValue);
        int lengteGetal = 0; // aantal cijfers van het huidige getal
        int indexReeks = 0;
        char c;
        try
        {
            for (int i=0; i<s.length(); i++)
            {
                c = s.charAt(i);
                // The check runs before each character, after a separator has advanced the index,
                // so any character after the separator that ends the twentieth number stops the
                // read with the message.
                if (indexReeks == MAXLENGTH)
                {
                    JOptionPane.showMessageDialog(null, "Je mag maximum " + MAXLENGTH + " getallen opgeven");
                    return reeks;
                }
                if (Character.isDigit(c))
                {
                    int getal = Integer.parseInt(s.substring(i - lengteGetal, i + 1));
                    lengteGetal++;
                    if (getal > _maxValue)
                    {
                        JOptionPane.showMessageDialog(null,
                                "Het getal moet liggen tussen 0 en " + _maxValue,
                                _warning + ": fout getal", JOptionPane.WARNING_MESSAGE);
                        // A number above the maximum is cut to the digits before the current one:
                        // with max 100, "250" selects all three digits and stores 25, and the loop
                        // below skips any further digits of that run.
                        this.select(i - lengteGetal + 1, i + 1);
                        reeks.set(indexReeks,Integer.parseInt(s.substring(i - lengteGetal + 1, i)));
                        // the rest of this number is skipped
                        while (i + 1 < s.length() && Character.isDigit(s.charAt(i + 1))) i++;
                    }
                    else if (reeks.size() > indexReeks) reeks.set(indexReeks, getal);
                    else reeks.add(indexReeks, getal);
                }
                else if (lengteGetal > 0)
                {
                    indexReeks++;
                    lengteGetal = 0;
                }
            }
        }
        catch (Exception ex)
        {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
        return reeks;
    }

    /**
     * Reads alternating numbers and block letters into a flat list [number, block, number, block,
     * ...]; getNumericValue minus 10 makes A block 0, B block 1, and so on. The character that
     * ends a number is then checked as a block, so "3A" and "3 A" both give 3 with block 0. A
     * number followed, after separators, by another number gets block -1, which is filled in
     * below. Letters before the first number are ignored.
     */
    public Groepen getBlokArrayList()
    {
        String s = getText();
        ArrayList<Integer> reeks = new ArrayList<>();
        reeks.add(_defaultValue);
        int lengteGetal = 0; // aantal cijfers van het huidige getal
        int indexReeks = 0;
        int aantalMinEen = 0;
        int hoogsteBlok = 0;
        boolean isGetal = true;
        char c;
        try
        {
            for (int i=0; i<s.length(); i++)
            {
                c = s.charAt(i);
                if (indexReeks == MAXLENGTH * 2)
                {
                    JOptionPane.showMessageDialog(null, "Je mag maximum " + MAXLENGTH * 2 + " getallen opgeven");
                    break;
                }
                if (isGetal)
                {
                    if (Character.isDigit(c))
                    {
                        int getal = Integer.parseInt(s.substring(i - lengteGetal, i + 1));
                        lengteGetal++;
                        if (getal > _maxValue)
                        {
                            JOptionPane.showMessageDialog(null,
                                    "Het getal moet liggen tussen 0 en " + _maxValue,
                                    _warning + ": fout getal", JOptionPane.WARNING_MESSAGE);
                            this.select(i - lengteGetal + 1, i + 1);
                            reeks.set(indexReeks, Integer.parseInt(s.substring(i - lengteGetal + 1, i)));
                            // the rest of this number is skipped
                            while (i + 1 < s.length() && Character.isDigit(s.charAt(i + 1))) i++;
                        }
                        else if (reeks.size() > indexReeks) reeks.set(indexReeks, getal);
                        else reeks.add(indexReeks, getal);
                    }
                    else if (lengteGetal > 0)
                    {
                        indexReeks++;
                        lengteGetal = 0;
                        isGetal = false;
                    }
                }
                if (!isGetal)
                {
                    if (Character.isLetter(c))
                    {
                        int nummer = Character.getNumericValue(Character.toUpperCase(c)) - 10;
                        reeks.add(indexReeks, nummer);
                        if (nummer > hoogsteBlok) hoogsteBlok = nummer;
                        indexReeks++;
                        isGetal = true;
                    }
                    else if (i+1 <s.length() && Character.isDigit(s.charAt(i+1)))
                    {
                        reeks.add(-1);
                        aantalMinEen++;
                        indexReeks++;
                        isGetal = true;
                    }
                }
            }
            if (reeks.size() % 2 == 1) // het laatste getal heeft nog geen blok
            {
                reeks.add(-1);
                aantalMinEen++;
            }
            // Each -1 block takes one more than the block before it, wrapping to 0 past the
            // highest letter used. "1A 2 3C 4" gives [1,0,2,-1,3,2,4,-1], which becomes
            // [1,0,2,1,3,2,4,0]. With no letter above A, the -1 entries stay.
            if (aantalMinEen > 0 && hoogsteBlok >0)
            {
                int volgende = 0;
                for (int i=1; i < reeks.size(); i += 2)
                {
                    int getal = reeks.get(i);
                    if (getal == -1)
                    {
                        reeks.set(i, volgende);
                        volgende++;
                    }
                    else volgende = getal + 1;
                    if (volgende > hoogsteBlok) volgende = 0;
                }
            }
        }
        catch (Exception ex)
        {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
        // After an exception, the partial list read so far is still wrapped and written back into
        // the field.
        Groepen gr = new Groepen(reeks);
        this.setText(gr.toString());
        return gr;
    }

    //spring door de reeks (b.v. 1 3 8)
    public int[] getIntArray()
    {
        // Slot 0 holds the index of the last number read and the numbers start at slot 1, so at
        // most 19 fit. Empty text gives {1, 0, ...}, one number whose value is 0 rather than
        // _defaultValue; "4, 7" gives {2, 4, 7, 0, ...}.
        String s = getText();
        //reeks[0] = index van het laatst ingevulde getal.
        int[] reeks = new int[MAXLENGTH];
        reeks[0] = 1;
        reeks[1] = 0; //standaardwaarde van het eerste getal
        int lengteGetal = 0; // aantal cijfers van het huidige getal
        int indexReeks = 1;
        char c;
        try
        {
            for (int i=0; i<s.length(); i++) {
                c = s.charAt(i);
                if (indexReeks == MAXLENGTH)
                {
                    JOptionPane.showMessageDialog(null, "Je mag maximum " + MAXLENGTH + " getallen opgeven");
                    return reeks;
                }
                if (Character.isDigit(c))
                {
                    int getal = Integer.parseInt(s.substring(i - lengteGetal, i + 1));
                    lengteGetal++;
                    if (getal > _maxValue)
                    {
                        JOptionPane.showMessageDialog(null,
                                "Het getal moet liggen tussen 0 en " + _maxValue,
                                _warning + ": fout getal", JOptionPane.WARNING_MESSAGE);
                        // Same cut as in getIntArrayList: the value keeps the digits before the
                        // one that went over the maximum.
                        this.select(i - lengteGetal + 1, i + 1);
                        reeks[indexReeks] = Integer.parseInt(s.substring(i - lengteGetal + 1, i));
                        // the rest of this number is skipped
                        while (i + 1 < s.length() && Character.isDigit(s.charAt(i + 1))) i++;
                    }
                    else reeks[indexReeks] = getal;
                    reeks[0] = indexReeks;
                }
                else if (lengteGetal > 0)
                {
                    indexReeks++;
                    lengteGetal = 0;
                }
            }
        }
        catch (Exception ex)
        {
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
        return reeks;
    }

    /**
     * Joins every element with ", ", so {1, 3, 8} becomes "1, 3, 8", a form the list readers
     * accept.
     */
    public void setIntArray(int[] nummerreeks)
    {
        String s = "";
        for (int i=0; i<nummerreeks.length; i++) {
            s += nummerreeks[i];
            if (i < nummerreeks.length - 1) s += ", ";
        }
        setText(s);
    }

    /**
     * Commas become dots first, then the first run of digits and dots is read: "2,5 cm" gives 2.5,
     * and a trailing dot still parses, so "2." is 2.0. A value above the maximum warns and falls
     * back to the default; no minimum is applied.
     */
    public float getFloat()
    {
        String s = getText();
        s = s.replace(',','.'); //ook als komma
        int nummer = 0;
        char c;
        float getal = _defaultValue;
        for (int i=0; i<s.length(); i++)
        {
            c = s.charAt(i);
            if (Character.isDigit(c) || c=='.')
            {
                getal = Float.parseFloat(s.substring(i - nummer, i + 1));
                nummer++;
            }
            else if (nummer > 0) return getal;
            if (getal > _maxValue)
            {
                JOptionPane.showMessageDialog(null,
                        "Het getal moet liggen tussen 0 en " + _maxValue,
                        _warning + ": fout getal", JOptionPane.WARNING_MESSAGE);
                this.selectAll();
                getal = _defaultValue;
            }
        }
        return getal;
    }

    public void setFloat(float nummer)
    {
        // Writes a comma as the decimal separator; getFloat turns it back into a dot.
        setText(String.valueOf(nummer).replace('.', ','));
    }

    //algemene methode om decimale getallen te weergeven
    public int getRoundedInt(int factor)
    {
        // Scales before rounding: with factor 10, "2,54" gives round(25.4) = 25.
        return Math.round(getFloat() * factor);
    }

    public void setRoundedFloat(float nummer, int factor)
    {
        // Rounds to a step of 1/factor: 2.567 with factor 100 gives round(256.7) = 257, then 2.57,
        // shown as "2,57".
        float kommanummer = (float)Math.round(nummer * factor) / factor;
        setText(String.valueOf(kommanummer).replace('.', ','));
    }
}
