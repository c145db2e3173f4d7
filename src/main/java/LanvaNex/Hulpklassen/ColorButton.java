/*
 * A palette button for one Draad that shows "N" in black when the Draad's Nummering is NONE and
 * otherwise paints itself in the Draad's colour. Every press passes the Draad to the parent
 * InternFrame. A right click, or a left click with Ctrl held, opens a colour chooser, records an
 * undo, recolours the Draad and redraws the parent. A plain left click, when a selection exists,
 * paints the colour into it unless the direct-colour button is active. The two palette flags both
 * start false and control which parent gets redrawn and whether rapport colours may be set.
 */
package LanvaNex.Hulpklassen;

import LanvaNex.Basisklassen.Draad;
import LanvaNex.Basisklassen.Nummering;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Kaartklassen.KaartFrame;
import LanvaNex.Kaartklassen.RapportFrame;
import LanvaNex.Vensterklassen.BindingFrame;
import LanvaNex.Vensterklassen.InternFrame;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JOptionPane;

public class ColorButton extends JButton implements MouseListener
    {
    private InternFrame _parent;
    private Draad       _draad;    
    /**
     * False until setKaartPalet is called; marks the button as belonging to the Kaart palette.
     */
    private boolean     _isKaartPalet;
    private boolean     _isBindingPalet;

    public ColorButton (InternFrame parent, Draad draad)
        {
        super();
        _parent = parent;
        _draad  = draad;
        addMouseListener (this);
        // The text and foreground are set only here at construction. After that only mousePressed
        // updates the foreground, when the colour changes.
        if (_draad.getNummering () == Nummering.NONE)
            {
            setForeground (Color.BLACK);
            setText ("N");
            }
        else
            {
            setForeground (_draad.getKleur ());
            setText ("!");   
            }            
        setToolTipText (_draad.toString());
        setFocusable(false);
        }

    @Override
    public void paintComponent (Graphics g)
        {
        super.paintComponent (g);
        if (_draad.getNummering () != Nummering.NONE)
            {
            Graphics2D g2 = (Graphics2D) g;
            g2.setPaint (_draad.getKleur ());
            // The fill is drawn after super.paintComponent in a fixed 40 by 25 area from the
            // origin, so inside that area it covers the button face and its text.
            Rectangle2D rect = new Rectangle2D.Float(0, 0, 40, 25);
            g2.fill (rect);
            }
        }       

    public void setKaartPalet (boolean kaartPalet)
        {
        _isKaartPalet = kaartPalet;
        }
   
    public void setBindingPalet (boolean bindingPalet)
        {
        _isBindingPalet = bindingPalet;
        }
    
    @Override
    public void mousePressed (MouseEvent e)    
        {
        // This runs on every press, for any mouse button and before the modifier checks, so even a
        // press that goes on to open the chooser first passes the Draad to the parent.
        _parent.setColorDirect (_draad);
        // rechtermuisklik of CTRL+linkerklik -> andere kleur kiezen voor de draad
        if (((e.getModifiers () & MouseEvent.BUTTON3_MASK) == MouseEvent.BUTTON3_MASK) || ((e.getModifiersEx () & (MouseEvent.CTRL_DOWN_MASK + MouseEvent.BUTTON1_DOWN_MASK)) == (MouseEvent.CTRL_DOWN_MASK + MouseEvent.BUTTON1_DOWN_MASK)))
            {
            // CTRL_DOWN_MASK and BUTTON1_DOWN_MASK are separate bits, so their sum equals their
            // bitwise OR and the check requires both to be down. A Kaart-palet button inside a
            // RapportFrame cannot be recoloured from here.
            if (_parent instanceof RapportFrame && _isKaartPalet)
                return;
            Color c = JColorChooser.showDialog (null, "Kies een andere kleur voor de draad", _draad.getKleur());
            // A null colour means the chooser was cancelled, so nothing changes and no undo is
            // recorded. addUndoDraadKleur is called before setKleur, while the Draad still has its
            // old colour.
            if (c != null)
                {
                _parent.getUndoList ().addUndoDraadKleur (_draad);
                _draad.setKleur (c);
                setForeground (c);
                // Only the frame whose palette flag matches is redrawn; a repeat frame's own
                // palette is the only one that gets here.
                if (_parent instanceof KaartFrame && _isKaartPalet)
                    ((KaartFrame) _parent).tekenKaart(false);
                else if ((_parent instanceof BindingFrame) && _isBindingPalet)
                    ((BindingFrame) _parent).tekenBinding(false, false);
                else if (_parent instanceof RapportFrame)
                    ((RapportFrame) _parent).tekenStructuur ();
                }
            } 
       
        else // gewone klik
            {
            // With the selection part ONBEPAALD the empty statement makes a plain click do nothing
            // beyond setColorDirect.
            if (_parent.getGridPanel().getSelectie().part == Selectie.ONBEPAALD)
                ;
            else if ((e.getModifiers () & MouseEvent.BUTTON1_MASK) == MouseEvent.BUTTON1_MASK)   // linkermuisknop
                if (_parent instanceof KaartFrame)
                    {
                    if (!_parent.getColorDirectButton ().isActive())
                        _parent.drawSelectedColor (_draad);
                    }
                else if (_parent instanceof BindingFrame)
                    {
                    if (!_parent.getColorDirectButton ().isActive())
                        _parent.drawSelectedColor (_draad);
                    }
                else if (_parent instanceof RapportFrame)
                    { 
                    RapportFrame frame = (RapportFrame) _parent;
                    Selectie selectie = frame.getSelectie();
                    // When a rapport-colour part is selected, only a Kaart-palet button may set
                    // the rapport colour. The undo is recorded before setRapportKleur changes it,
                    // and other palettes get a message instead.
                    if (Selectie.isRapportkleur(selectie.part))
                        {
                        if (!_isKaartPalet)
                            JOptionPane.showMessageDialog (frame, "Kies een kleur uit het kaartpalet");
                        else
                            {
                            frame.getUndoList ().addUndo (Edit.RAPPORTKLEUR);
                            frame.setRapportKleur (_draad.getKleur ());
                            frame.tekenStructuur ();
                            }
                        } 
                    else if (!_parent.getColorDirectButton ().isActive())
                        _parent.drawSelectedColor (_draad);
                    }
           }       
       }

    @Override
    public void mouseClicked (MouseEvent me) {}

    @Override
    public void mouseEntered (MouseEvent me) {}

    @Override
    public void mouseExited (MouseEvent me) {}

    @Override
    public void mouseReleased (MouseEvent me)
        {
        // focus terug naar het menu
        _parent.getJMenuBar ().requestFocus();
        }
    }
