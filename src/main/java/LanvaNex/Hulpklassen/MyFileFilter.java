package LanvaNex.Hulpklassen;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**Header
 * klassenbeschrijving: filter voor de FileChooser.
 * 'accept' accepteert directory's en files met een van de opgegeven extensies.
 * 'getExtension' geeft de extensie na de laatste punt, in kleine letters.
 * 'checkExtension' vervangt de extensie van de bestandsnaam door de eerste opgegeven extensie.
 */

public class MyFileFilter extends FileFilter
{
//=======================variabelen=========================

    private String _description;// text shown in the file chooser
    private String[] _extensies;// toegelaten extensies; de eerste wordt in checkExtension gebruikt.

//======================constr & methoden========================

    public MyFileFilter (String[] extensie, String description) {
        _extensies = extensie;
        _description = description;
    }

    /**
     * Extensions are compared in lower case, so "PNG" in the list matches "foto.png". A file
     * without an extension is never accepted.
     */
    public boolean accept (File f){
        if (f.isDirectory()) { //directory's altijd tonen.
            return true;
        }
        String extension = getExtension(f);
        for (int i=0;i < _extensies.length; i++) {
            if (extension != null && extension.equals(_extensies[i].toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public String getDescription () {
        return _description;
    }

    public String getExtension (File f) {
        String ext = null;
        String s = f.getName();
        int i = s.lastIndexOf('.');
        // i > 0 skips names starting with a dot (".profile"), and the upper bound skips a trailing
        // dot ("a."). Both give null.
        if (i > 0 && i < s.length() - 1) {
            ext = s.substring(i + 1).toLowerCase();
        }
        return ext;
    }

    /**
     * Replaces or adds the first listed extension, e.g. "patroon.txt" → "patroon.wef" for {"wef"}.
     * Only the file's own name can have an extension, and it starts with a letter: "jan.peeters/ontwerp"
     * and "ontwerp v1.2" get the extension added. _extensies must hold at least one entry.
     */
    public String checkExtension (String fileName){
        int naam = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1;
        int i = fileName.lastIndexOf('.');
        if (i < naam || !fileName.substring(i + 1).matches("[A-Za-z]\\w*")) return fileName + "." + _extensies[0]; //geen extensie: toevoegen
        return fileName.substring(0, i) + "." + _extensies[0];
    }
}
