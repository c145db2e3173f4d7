/*
 * Holds the user's weaving preferences as one serializable object: thread counts for the binding,
 * kaart and rapport views, shaft and treadle counts, threads per dm, warp and weft colours,
 * per-view zoom levels, repeat counts, drawing mode, window count, backup level and the starting
 * folders for XML and image files. Every field starts with a default and is read and written
 * through plain accessors with no range checks, so any int, including zero or a negative value, is
 * stored as given. The up/down direction is a flag that can be set from a boolean or from its
 * display text, and read back as a boolean, an int code or that text.
 */
package LanvaNex.Basisklassen;

import LanvaNex.Hulpklassen.Edit;

import java.awt.Color;
import java.io.File;
import java.io.Serializable;

import javax.swing.JOptionPane;

/**
 * Being Serializable, every non-transient field, including the Color and Zoom values, goes into
 * the serialized form; the constructor is not run on deserialization, so restored paths come from
 * the stream.
 */
public class Voorkeur implements Serializable
{
	private int _aantalKettingDradenBinding = 40;
	private int _aantalKettingDradenKaart = 80;
	private int _aantalKettingDradenRapport = 4;

	private int _aantalInslagDradenBinding = 40;
	private int _aantalInslagDradenKaart = 80;
	private int _aantalInslagDradenRapport = 4;

	private int _aantalSchachten = 4;
	private int _aantalTrappers = 4;
	private int _dradenPerDm = 80;

	private Color _kleurKetting = Color.DARK_GRAY;
	private Color _kleurInslag = Color.LIGHT_GRAY;

	/**
	 * Separate from the _upDown flag further down; the two are set and read independently.
	 */
	private boolean _doorhalingUpDown = false;

	private Zoom _zoomBinding = Zoom.Z300;
	private Zoom _zoomKaart = Zoom.Z100;
	private Zoom _zoomRapport = Zoom.Z400;

	private int _aantalKettingRapporten = 20;
	private int _aantalInslagRapporten = 20;

	/**
	 * Starts at 385; getPixelsPerDmAdjusted reports this value minus 10.
	 */
	private int _pixelsPerDm = 385;
	private DrawMode _drawmode = DrawMode.DRAW_AUTO;

	private String _xmlFile;
	/**
	 * BeeldImportExport appends /. to this path to form its file dialog's first folder.
	 */
	private String _beeldFile;
	
	private int _aantalVensters = 10;
	
	private Edit _maxBackupValue = Edit.BACKUP_MIDDLE;
	
	/**
	 * Both paths start as the absolute path of a file named test in the process working directory;
	 * getAbsolutePath does not need that file to exist. Any exception is shown in a dialog with no
	 * parent window, and the paths then stay null.
	 */
	public Voorkeur()
	{
		// Bepalen working directory:
		try
		{
			File f = new File("test");
			_xmlFile = f.getAbsolutePath();
			_beeldFile = f.getAbsolutePath();
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(null, e.getMessage());
		}
		
	}
	
	public int getAantalKettingDradenBinding()
	{
		return _aantalKettingDradenBinding;
	}
	public void setAantalKettingDradenBinding(int aantalKettingDraden)
	{
		_aantalKettingDradenBinding = aantalKettingDraden;
	}
	public int getAantalInslagDradenBinding()
	{
		return _aantalInslagDradenBinding;
	}
	public void setAantalInslagDradenBinding(int aantalInslagDraden)
	{
		_aantalInslagDradenBinding = aantalInslagDraden;
	}
	public boolean isDoorhalingUpDown()
	{
		return _doorhalingUpDown;
	}
	public void setDoorhalingUpDown(boolean _schachtBovenOnder)
	{
		this._doorhalingUpDown = _schachtBovenOnder;
	}
	public int getAantalKettingDradenKaart()
	{
		return _aantalKettingDradenKaart;
	}
	public void setAantalKettingDradenKaart(int aantalKettingDradenKaart)
	{
		_aantalKettingDradenKaart = aantalKettingDradenKaart;
	}
	public int getAantalKettingDradenRapport()
	{
		return _aantalKettingDradenRapport;
	}
	public void setAantalKettingDradenRapport(int aantalKettingDradenRapport)
	{
		_aantalKettingDradenRapport = aantalKettingDradenRapport;
	}
	public int getAantalInslagDradenKaart()
	{
		return _aantalInslagDradenKaart;
	}
	public void setAantalInslagDradenKaart(int aantalInslagDradenKaart)
	{
		_aantalInslagDradenKaart = aantalInslagDradenKaart;
	}
	public int getAantalInslagDradenRapport()
	{
		return _aantalInslagDradenRapport;
	}
	public void setAantalInslagDradenRapport(int aantalInslagDradenRapport)
	{
		_aantalInslagDradenRapport = aantalInslagDradenRapport;
	}
	public int getAantalKettingRapporten()
	{
		return _aantalKettingRapporten;
	}
	public void setAantalKettingRapporten(int aantalKettingRapporten)
	{
		_aantalKettingRapporten = aantalKettingRapporten;
	}
	public int getAantalInslagRapporten()
	{
		return _aantalInslagRapporten;
	}
	public void setAantalInslagRapporten(int aantalInslagRapporten)
	{
		_aantalInslagRapporten = aantalInslagRapporten;
	}
	public int getAantalSchachten()
	{
		return _aantalSchachten;
	}
	public void setAantalSchachten(int aantalSchachten)
	{
		_aantalSchachten = aantalSchachten;
	}
	public int getAantalTrappers()
	{
		return _aantalTrappers;
	}
	public void setAantalTrappers(int aantalTrappers)
	{
		_aantalTrappers = aantalTrappers;
	}
	public int getDradenPerDm()
	{
		return _dradenPerDm;
	}
	public void setDradenPerDm(int dradenPerDm)
	{
		_dradenPerDm = dradenPerDm;
	}
	public Color getKleurKetting()
	{
		return _kleurKetting;
	}
	public void setKleurKetting(Color kleurKetting)
	{
		_kleurKetting = kleurKetting;
	}
	public Color getKleurInslag()
	{
		return _kleurInslag;
	}
	public void setKleurInslag(Color kleurInslag)
	{
		_kleurInslag = kleurInslag;
	}
	public Zoom getZoomBinding()
	{
		return _zoomBinding;
	}
	public void setZoomBinding(Zoom zoom)
	{
		this._zoomBinding = zoom;
	}
	public Zoom getZoomKaart()
	{
		return _zoomKaart;
	}
	public void setZoomKaart(Zoom zoomKaart)
	{
		this._zoomKaart = zoomKaart;
	}
	public Zoom getZoomRapport()
	{
		return _zoomRapport;
	}
	public void setZoomRapport(Zoom zoomRapport)
	{
		this._zoomRapport = zoomRapport;
	}
	/**
	 * Returns the stored value lowered by 10, e.g. 385 gives 375; the field itself is unchanged.
	 */
	public int getPixelsPerDmAdjusted()
	{
		return _pixelsPerDm - 10;
	}
	public int getPixelsPerDm()
	{
		return _pixelsPerDm;
	}
	public void setPixelsPerDm(int pixelsPerDm)
	{
		this._pixelsPerDm = pixelsPerDm;
	}
	public String getXmlFile()
	{
		return _xmlFile;
	}
	public void setXmlFile(String xmlFile)
	{
		_xmlFile = xmlFile;
	}
	public String getBeeldFile()
	{
		return _beeldFile;
	}
	public void setBeeldFile(String beeldFile)
	{
		_beeldFile = beeldFile;
	}
	public int getAantalVensters()
	{
		return _aantalVensters;
	}
	public void setAantalVensters(int aantalVensters)
	{
		_aantalVensters = aantalVensters;
	}	
	public DrawMode getDrawMode()
	{
		return _drawmode;
	}
	public void setDrawMode(DrawMode tekenmode)
	{
		this._drawmode = tekenmode;
	}
	public Edit getMaxBackupValue()
	{
		return _maxBackupValue;
	}
	public void setMaxBackupValue(Edit maxBackupValue)
	{
		_maxBackupValue = maxBackupValue;
	}
	/**
	 * true stands for the text Van boven naar beneden.
	 */
	private boolean _upDown = false;
	public boolean isUpDown()
	{
		return _upDown;
	}
	public void setUpDown(boolean upDown)
	{
		_upDown = upDown;
	}
	/**
	 * Only an exact, case-sensitive match of the top-to-bottom text sets the flag; any other
	 * string, including the bottom-to-top text, clears it, and a null text throws
	 * NullPointerException from equals.
	 */
	public void setUpDown(String text)
	{
		if(text.equals("Van boven naar beneden"))
			_upDown = true;
		else
			_upDown = false;
			
	}
	/**
	 * The int code is inverted relative to the flag: true gives 0, false gives 1.
	 */
	public int getUpDown()
	{
		if(_upDown)
			return 0;
		return 1;
	}
	/**
	 * Produces exactly the strings setUpDown(String) tells apart, so passing this result back
	 * restores the same flag.
	 */
	public String getUpDownAsString()
	{
		if(_upDown)
			return "Van boven naar beneden";
		else
			return "Van beneden naar boven";
	}
}
