/*
 * Saves the image of a binding, kaart or rapport grid panel as a PNG or JPEG file chosen through a
 * save dialog. The file chooser and its current folder are static and shared by all instances: the
 * first constructor builds them with the start folder from the preferences, and
 * setCurrentDirectory can redirect them later. exportBeeld sets the format's filter and title,
 * shows the dialog, adds the extension and writes the image.
 */
package LanvaNex.Hulpklassen;

import LanvaNex.Panelklassen.BindingGridPanel;
import LanvaNex.Panelklassen.KaartGridPanel;
import LanvaNex.Panelklassen.RapportGridPanel;
import LanvaNex.Vensterklassen.HoofdFrame;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class BeeldImportExport
{
	private static JFileChooser _fileDialog;
	private static File _currentDirectory;
	private File _controlDirectory;
	
	private String _fileName = "";
	private MyFileFilter _fileFilter; 
	
	public static final int PNG = 0;
	public static final int JPEG = 1;
	
	public BeeldImportExport()
	{
		if(_fileDialog == null)
		{
			_fileDialog = new JFileChooser();
			
			_fileFilter = new MyFileFilter(new String[] { "png" }, "PNG bestanden");
			_fileDialog.setFileFilter(_fileFilter);
			_currentDirectory = new File(HoofdFrame.voorkeur.getBeeldFile() + "/.");
		}
		// Per-instance record of the folder last applied; exportBeeld only pushes
		// _currentDirectory to the dialog when its path differs, so each instance's first export
		// applies it and later ones keep the folder the user browsed to.
		_controlDirectory = new File("/.");
	}

	public boolean exportBeeld(JPanel panel, int extensie)
	{
		if(!(_currentDirectory.equals(_controlDirectory)))
		{
			_fileDialog.setCurrentDirectory(_currentDirectory);
		}
		_controlDirectory = _currentDirectory;

		

		if(extensie == PNG)
		{
			_fileFilter = new MyFileFilter(new String[] {"png" }, "PNG bestanden");
			_fileDialog.setFileFilter(_fileFilter);
			_fileDialog.setDialogTitle("Sla de bindingstekening op als PNG-bestand");
		}
		else if(extensie == JPEG)
		{
			_fileFilter = new MyFileFilter(new String[] {"jpg", "jpeg" }, "JPEG bestanden");
			_fileDialog.setFileFilter(_fileFilter);
			_fileDialog.setDialogTitle("Sla de bindingstekening op als JPEG-bestand");
		}
		
		int dialogResult = _fileDialog.showSaveDialog(null);
    	if (dialogResult == JFileChooser.APPROVE_OPTION)
    	{
			// The chosen filter's checkExtension turns the selected path into the name written to,
			// which getFileName then returns.
			_fileName = _fileFilter.checkExtension(_fileDialog.getSelectedFile().getPath());
			BufferedImage beeld = null;
			if(panel instanceof BindingGridPanel)
				beeld = ((BindingGridPanel)panel).getBufferedImage(false);
			else if(panel instanceof KaartGridPanel)
				beeld = ((KaartGridPanel)panel).getBufferedImage(false);
			else if(panel instanceof RapportGridPanel)
				beeld = ((RapportGridPanel)panel).getBufferedImage(false);
			try
			{
				File file = new File(_fileName);
				if(extensie == PNG)
					ImageIO.write(beeld, "png", file);
				else if(extensie == JPEG)
					ImageIO.write(beeld, "jpg", file);
				// An IOException is only printed, and the method then returns false as for a
				// cancelled dialog.
				return true;
			}
			catch (IOException e) { System.out.println(e);}  

    	}
    	return false;
	}
	
	public static void setCurrentDirectory(String directory)
	{
		_currentDirectory = new File(directory + "/.");
	}
	
	public String getFileName()
	{
		return _fileName;
	}
}
