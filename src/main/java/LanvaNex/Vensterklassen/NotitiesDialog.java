/*
 * Modal dialog that edits the notes text of either a BindingFrame's binding or a KaartFrame's
 * kaart. The constructor builds a text area with cancel and save buttons, then fills the text area
 * from the notes of the given frame's model. Saving writes the text back to that same model and
 * hides the dialog. The escape key, the cancel button and the window close button all hide it
 * without writing anything.
 */
package LanvaNex.Vensterklassen;

import LanvaNex.Kaartklassen.KaartFrame;
import LanvaNex.Messages1;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

public class NotitiesDialog extends JDialog {

	/**
	 * Set only when the constructor's argument is a BindingFrame or a KaartFrame; for any other
	 * frame it stays null, the text area starts empty and save just hides the dialog.
	 */
	private JInternalFrame _parent;	

	private ActionListener _buttonListener;
	private JTextArea _txNotities;
	private JButton _btEscape;
	private JButton _btSave;
	

  	public NotitiesDialog(JInternalFrame parent){
    	// The owner is the main frame, the title is the localized prefix followed by the parent's
    	// own title, and true makes the dialog modal.
    	super(HoofdFrame.getHoofdFrame(),Messages1.getString("NotitionsDialog.title")+parent.getTitle(),true); //$NON-NLS-1$
    	
    	// Must run before the type checks below, because they write into _txNotities, which is
    	// created here.
    	initializeFrame();
    	
    	if (parent instanceof BindingFrame){
    		_parent = (BindingFrame) parent;
    		_txNotities.setText(((BindingFrame)_parent).getBinding().getNotities());
    	}else if (parent instanceof KaartFrame){
    		_parent = (KaartFrame) parent;
    		_txNotities.setText(((KaartFrame)_parent).getKaart().getNotities());
    		
    	}
        
    	// Escape opvangen
        getRootPane().registerKeyboardAction(new EscapeListener(),
                                  KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                                  JComponent.WHEN_IN_FOCUSED_WINDOW);
        
      	
      	// Closing only hides the dialog, so it and its text survive for a later setVisible(true).
      	setDefaultCloseOperation(HIDE_ON_CLOSE);
      	// pack() uses this preferred size, so the dialog opens at 610 by 520 pixels rather than
      	// the size of the 5 by 50 text area.
      	setPreferredSize(new Dimension(610,520));
      	pack();
      	
    }

  	private void initializeFrame(){
  		
  		Container pane = getContentPane();
  		
  		_txNotities = new JTextArea(5,50);
  		pane.add(_txNotities, BorderLayout.CENTER);
  		JPanel paneZuid = new JPanel();
  		
  		_buttonListener = new NotitiesButtonListener();	
  		
  		_btEscape = new JButton(Messages1.getString("NotitionsDialog.escape")); //$NON-NLS-1$
  		_btEscape.addActionListener(_buttonListener);
  		paneZuid.add(_btEscape);
  		
  		_btSave = new JButton(Messages1.getString("NotitionsDialog.save")); //$NON-NLS-1$
  		_btSave.addActionListener(_buttonListener);
  		paneZuid.add(_btSave);			
  		
  		pane.add(paneZuid,BorderLayout.SOUTH);
  	}

  	public class NotitiesButtonListener implements ActionListener { 
  		
  		public void actionPerformed(ActionEvent e){    
  			    
  			// Both buttons share this listener, so the event source decides whether the text is
  			// saved before hiding.
  			if (e.getSource()==_btSave){
 				if (_parent instanceof BindingFrame){
 					((BindingFrame)_parent).getBinding().setNotities(_txNotities.getText());
 				}else if (_parent instanceof KaartFrame){
 					((KaartFrame)_parent).getKaart().setNotities(_txNotities.getText());
 				}
 				setVisible(false);
  			}else if (e.getSource()==_btEscape){
  				setVisible(false);
  			}
  		}
  	}

  	public class EscapeListener implements ActionListener{
		public void actionPerformed(ActionEvent actionEvent) {
			setVisible(false);
		}
    }  	
}
