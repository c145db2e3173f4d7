/*
 * Lists the zoom steps offered for the drawing views, each with its combo-box text, a mnemonic
 * character and a scale factor. parseZoom turns text back into a step, changeZoom moves along the
 * declaration order, and getMatchingZoom picks a starting step from a binding's size.
 */
package LanvaNex.Basisklassen;

public enum Zoom
{
		Z25("25 %", ' ', 0.25f),
		Z50("50 %", '0', 0.5f), 
		Z100("100 %", '1', 1.0f), 
		Z150("150 %", '5', 1.5f), 
		Z200("200 %", '2', 2.0f), 
		Z300("300 %", '3', 3.0f), 
		Z400("400 %", '4', 4.0f), 
		Z600("600 %", '6', 6.0f),
		Z800("800 %", '8', 8.0f), 
		Z1200("1200 %", '%', 12.0f);

	private String _comboText;
	private char _mnemonic;
	float _zoomFactor;
	
	private Zoom(String comboText, char mnemonic, float zoomFactor)
	{
		_comboText = comboText;
		_mnemonic = mnemonic;
		_zoomFactor = zoomFactor;
	}

	/**
	 * Needs the exact combo text; any unknown string falls back to Z200, and null throws
	 * NullPointerException.
	 */
	public static Zoom parseZoom(String zoom)
	{
		if(zoom.equals("25 %"))
			return Z25;
		if(zoom.equals("50 %"))
			return Z50;
		if(zoom.equals("100 %"))
			return Z100;
		if(zoom.equals("150 %"))
			return Z150;
		if(zoom.equals("200 %"))
			return Z200;
		if(zoom.equals("300 %"))
			return Z300;
		if(zoom.equals("400 %"))
			return Z400;
		if(zoom.equals("600 %"))
			return Z600;
		if(zoom.equals("800 %"))
			return Z800;
		if(zoom.equals("1200 %"))
			return Z1200;
		return Z200;
	}
	
	public String toString()
	{
		return _comboText;
	}
			
	public char getMnemonic()
	{
		return _mnemonic;
	}
	
	public float getZoomFactor()
	{
		return _zoomFactor;
	}

	/**
	 * Relies on the declaration order of the constants: ordinal plus step is clamped to the ends,
	 * e.g. Z300 (ordinal 5) plus 2 gives Z600, and Z800 (8) plus 3 gives Z1200.
	 */
	public Zoom changeZoom(int inzoomen)
	{
		int i = this.ordinal() + inzoomen;
		if(i <= 0)
			return Z25;
		else if(i == 1)
			return Z50;
		else if(i == 2)
			return Z100;
		else if(i == 3)
			return Z150;
		else if(i == 4)
			return Z200;
		else if(i == 5)
			return Z300;
		else if(i == 6)
			return Z400;
		else if(i == 7)
			return Z600;
		else if(i == 8)
			return Z800;
		else if(i >= 9)
			return Z1200;
		
		return null;
	}
	
	public static boolean isZoomTop(Zoom zoom)
	{
		if (zoom == Zoom.Z1200)
			return true;
		return false;
	}
	
	public static boolean isZoomBottom(Zoom zoom)
	{
		if (zoom == Zoom.Z25)
			return true;
		return false;
	}

	public static Zoom getMatchingZoom(Binding binding)
	{
		// Integer arithmetic: 100 weft times 100 warp over 20 per dm gives 500, which is not above
		// 500, so Z150 is chosen; a per-dm value of zero throws ArithmeticException.
		int aantal = binding.getAantalInslag()*binding.getAantalKetting()/binding.getKettingPerDm();
		if(aantal > 1000)
			return Z50;
		if(aantal > 500)
			return Z100;
		if(aantal > 300)
			return Z150;
		if(aantal > 200)
			return Z200;
		if(aantal > 150)
			return Z300;
		return Z400;
	}
}
