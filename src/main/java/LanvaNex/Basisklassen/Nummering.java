/*
 * Maps each yarn count system to a running length per unit of weight and, in reverse, to a
 * formatted yarn count string. Both methods choose their formula by comparing the constant's _naam
 * text, so a new constant needs a branch in each, or it falls into the plain division case.
 */
package LanvaNex.Basisklassen;

import LanvaNex.Messages1;

public enum Nummering
{
	NONE ("None", Messages1.getString("Palet.unknown")),
	TEX ("Tex", Messages1.getString("Nummering.tex")),
    NM ("Nm", Messages1.getString("Nummering.nm")),
    NE1 ("Ne1", Messages1.getString("Nummering.ne1")),
    NE2 ("Ne2", Messages1.getString("Nummering.ne2")),
    NEL ("Nel", Messages1.getString("Nummering.ne2")),
    NE3 ("Ne3", Messages1.getString("Nummering.ne3")),
    DENIER ("Denier", Messages1.getString("Nummering.denier")),
	;
	
    private String _naam;
    private String _beschrijving;
	
	Nummering(String naam, String beschrijving)
	{
		_naam = naam;
    	_beschrijving = beschrijving;
	}
	
	/**
	 * Returns the branch result times 1000. Tex and Denier divide a constant by the count, while
	 * the other systems multiply by it. Example: Tex 20 with twijnNummer 2 gives 1000 / 40 = 25,
	 * returned as 25000. NM has no branch of its own, so Nm 40 with 2 gives 20, returned as 20000.
	 * A zero twijnNummer gives an infinite or NaN float rather than an exception.
	 */
	public float getLooplengte(float draadNummer, int twijnNummer)
	{
		float looplengte = 0;
		String n = _naam;
		if (n.equals("Tex"))
		{
			looplengte = 1000 / (draadNummer * twijnNummer);
		}
		else if (n.equals("Ne1"))
		{
			looplengte = draadNummer / twijnNummer * 1.693f;
		}
		else if (n.equals("Ne2") || n.equals("Nel"))
		{
			looplengte = draadNummer / twijnNummer * 0.605f;
		}
		else if (n.equals("Ne3"))
		{
			looplengte = draadNummer / twijnNummer * 1.129f;
		}
		else if (n.equals("Denier"))
		{
			looplengte = 9000 / (draadNummer * twijnNummer);
		}
		else if (n.equals("None"))
		{
			looplengte = 0;
		}
		else
		{
			looplengte = draadNummer /twijnNummer;
		}
		return looplengte * 1000;
	}

	/**
	 * Example: Tex with gewicht 50, lengte 1000 and twijnNummer 2 gives 50 / 1000 / 2 * 1000 = 25,
	 * rounded to one decimal as "25.0 Tex x 2". Denier ignores twijnNummer and rounds to a whole
	 * number. NONE has no branch here and is formatted like NM.
	 */
	public String getGarenNummer(float gewicht, float lengte, int twijnNummer)
	{
		String s = "";
		String n = _naam;
		if (n.equals("Tex"))
		{
			s = (Math.round(gewicht / lengte / twijnNummer * 1000 * 10) / 10.0f) + " " + n + " x " + String.valueOf(twijnNummer);
		}
		else if (n.equals("Ne1"))
		{
			s = n + " " + String.valueOf(Math.round(lengte / gewicht * twijnNummer / 1.693f * 10.0f) / 10.0f) + "/" + String.valueOf(twijnNummer);
		}
		else if (n.equals("Ne2") || n.equals("Nel"))
		{
			s = n + " " + String.valueOf(Math.round(lengte / gewicht * twijnNummer / 0.605f * 10.0f) / 10.0f) + "/" + String.valueOf(twijnNummer);
		}
		else if (n.equals("Ne3"))
		{
			s = n + " " + String.valueOf(Math.round(lengte / gewicht * twijnNummer / 1.129f * 10.0f) / 10.0f) + "/" + String.valueOf(twijnNummer);
		}
		else if (n.equals("Denier"))
		{
			s = n + " " + String.valueOf(Math.round(gewicht / lengte * 9000));
		}
		else
		{
			s = n + " " + String.valueOf(Math.round(lengte / gewicht * twijnNummer * 10.0f) / 10.0f) + "/" + String.valueOf(twijnNummer);
		}
		return s;
	}
	
    @Override
    public String toString() {
        return _naam + " (" + _beschrijving + ")";
    }
    
    public String getName()
    {
    	return _naam;
    }
}
