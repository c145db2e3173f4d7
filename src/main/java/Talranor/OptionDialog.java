/*
 * Modal dialog that edits the frame's print options: orientation, two margins, the title and three
 * display flags. The constructor builds the controls and fills them from the options. Toepassen
 * writes them back with saveOptions and asks the preview dialog to redraw, while Escape, Annuleer
 * and closing the window only hide it, so edits reach the options only on Toepassen.
 */
package Talranor;

import LanvaNex.Hulpklassen.NumberField;
import LanvaNex.Vensterklassen.InternFrame;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

public class OptionDialog extends JDialog
  {
   private PrintOptions _options;
   private JRadioButton _rbStaand;
   private JRadioButton _rbLiggend;
   private JCheckBox _cbTitle;
   private JCheckBox _cbDoorhaling;
   private JCheckBox _cbBetrapping;
   private JCheckBox _cbBinding;
   private NumberField _nfMargeB;
   private NumberField _nfMargeL;
   private JButton _btApply;
   private JButton _btEscape;
   private PreviewDialog _preview;
   private InternFrame _frame;

   public OptionDialog(PreviewDialog preview)
     {
       // The window four parents above the InternFrame becomes the modal owner; it must be a Frame
       // for the cast to succeed.
       super((Frame)preview.getInternFrame().getParent().getParent().getParent().getParent(),true);
	 _frame=preview.getInternFrame();
	 _options=_frame.getPrintOptions();
       _preview=preview;
       setTitle("Afdrukopties voor "+_frame.getShortTitle());
       initialize();
       setOptions();

       setLocation(600,100);
    	 setPreferredSize(new Dimension(400,350));
       // Escape hides without saving, the same as Annuleer.
       getRootPane().registerKeyboardAction(new EscapeListener(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),JComponent.WHEN_IN_FOCUSED_WINDOW);
       setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE); 
       pack();
     }

  /** Call-back voor escape naar het scherm */

   public class EscapeListener implements ActionListener
   {
     public void actionPerformed(ActionEvent actionEvent)
       {setVisible(false);}
   }

  /** Maak en initialiseer de gui-componenten **/

   private void initialize()
     {
     // Column 0 holds the orientation radios and the checkboxes, and columns 1 and 2 hold the
     // margin labels and fields; the buttons go in row 6.
     GridBagLayout layout=new GridBagLayout();
     GridBagConstraints constr=new GridBagConstraints();
     Container pane=getContentPane();

     pane.setLayout(layout); 
	   constr.gridwidth=1;
	   constr.gridheight=1;
	   constr.anchor=GridBagConstraints.WEST;
	   constr.insets=new Insets(5,5,5,5);
	   constr.fill=GridBagConstraints.HORIZONTAL;

// Pagina oriëntatie
       constr.gridx=0;
       constr.gridy=0;
       pane.add(_rbStaand=new JRadioButton("Staand"), constr);
       constr.gridy=1;
       pane.add(_rbLiggend=new JRadioButton("Liggend"), constr);
       // The group makes the two radios exclusive; setOptions then selects one of them.
       ButtonGroup group1=new ButtonGroup();
	     group1.add(_rbStaand);
       group1.add(_rbLiggend);
// Marge's
       constr.gridy=0;
       constr.gridx=1;
       pane.add(new JLabel("Marge boven, onder"), constr);
       constr.gridx=2;
	     pane.add(_nfMargeB=new NumberField(10), constr);
       constr.gridy=1;
       constr.gridx=1;
	     pane.add(new JLabel("Marge links, rechts"),constr);
       constr.gridx=2;
	     pane.add(_nfMargeL=new NumberField(10),constr);
// Opties'
       constr.gridx=0;
       constr.gridy=2;
       // The checkboxes and the apply button span columns 0 and 1.
       constr.gridwidth=2;
       pane.add(_cbTitle=new JCheckBox("Toon de naam van de binding"),constr);
       constr.gridy=3;
       pane.add(_cbBinding=new JCheckBox("Toon de binding"),constr);
       constr.gridy=4;
       pane.add(_cbDoorhaling=new JCheckBox("Toon de doorhaling"),constr);
       constr.gridy=5;
       pane.add(_cbBetrapping=new JCheckBox("Toon de betrapping"),constr);

// dial buttons
       _btApply=new JButton("Toepassen");
       _btApply.addActionListener(new ApplyListener());
       constr.gridy=6;
       pane.add(_btApply,constr);
       _btEscape=new JButton("Annuleer");
       _btEscape.addActionListener(new EscapeListener());
       // Annuleer goes back to one column, in column 2 under the margin fields.
       constr.gridwidth=1;
       constr.gridx=2;
       pane.add(_btEscape,constr);
     }


/**
 * Runs only from the constructor; each Afdrukopties click builds a new dialog, so the controls
 * start from the current options.
 */
private void setOptions()
{
  _rbLiggend.setSelected(_options.isLandscape());
  _rbStaand.setSelected(!_options.isLandscape());
  _nfMargeB.setText(_options.getMargeBAsString());
  _nfMargeL.setText(_options.getMargeLAsString());
  _cbTitle.setSelected(_options.isTitle());
  _cbBinding.setSelected(_options.isBinding());
  _cbDoorhaling.setSelected(_options.isDoorhaling());
  _cbBetrapping.setSelected(_options.isBetrapping());
}

  /**
   * Writes the margins, orientation, title and the three parts back into the shared options
   * object the frame returns.
   */
  private void saveOptions()
  {
    _options.setMargeB(_nfMargeB.getFloat());
    _options.setMargeL(_nfMargeL.getFloat());
    _options.setLandscape(_rbLiggend.isSelected());
    _options.setTitle(_cbTitle.isSelected());
    _options.setBinding(_cbBinding.isSelected());
    _options.setDoorhaling(_cbDoorhaling.isSelected());
    _options.setBetrapping(_cbBetrapping.isSelected());
  }

      /**
       * Saving must come before redraw, because redraw rereads the options through
       * setPrintoptions.
       */
      private class ApplyListener implements ActionListener 
      {
        public void actionPerformed(ActionEvent e) 
        {
          saveOptions();
          _preview.redraw();
          setVisible(false);
        }
  }

}
