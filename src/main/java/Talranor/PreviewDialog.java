/*
 * Application-modal window that shows one page of an AbstractPrint at a time, through its
 * PrintPreview panel in a scroll pane. The top buttons move between pages and keep their enabled
 * state in step with the position: Vorige and Eerste are off on the first page, Volgende and
 * Laatste on the last. The bottom buttons open the options dialog, print through the same
 * AbstractPrint, or close. The page label counts from 1 while the panel counts from 0.
 */
package Talranor;

import LanvaNex.Vensterklassen.InternFrame;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;

public class PreviewDialog extends JDialog
  {
   private AbstractPrint _print;
   private JLabel _lbPaginas;
   private AbstractPrint.PrintPreview _preview;
   private JScrollPane _scroll;
   private JButton btVolgende,btVorige,btFirst,btLast,btPrint,btSluit,btOptions;

   public PreviewDialog(AbstractPrint print)
   {
    // Blocks input to the other windows of the application while shown.
    this.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
     _print=print;
     setTitle("Afdrukvoorbeeld van "+_print.getName());
     // The extra 60 holds the panel's 40-point border and the vertical scrollbar; the height stays
     // 600, so a whole page needs scrolling.
     setSize(_print.pagWidth+60,600);

     // Escape only hides the dialog, while Sluit disposes it.
     getRootPane().registerKeyboardAction(new EscapeListener(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),JComponent.WHEN_IN_FOCUSED_WINDOW);

     setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE); 

     _preview=_print.getPrintPreview();

     btVolgende=new JButton("Volgende");
     btVorige=new JButton("Vorige");
     btFirst=new JButton("Eerste");
     btLast=new JButton("Laatste");
     btPrint=new JButton("Afdrukken",null);
     btSluit=new JButton("Sluit",null);
     btOptions=new JButton("Afdrukopties",null);

     JPanel buttonPanelUp=new JPanel();

     _lbPaginas=new JLabel("pagina 1 van "+print.getAantalPages()+"  ");
     buttonPanelUp.add(_lbPaginas);

     btVolgende.addActionListener(new ActionListener() 
     {
      public void actionPerformed(ActionEvent e) 
      {
      // Leaving page 0 enables the backward buttons; reaching the last index disables the forward
      // ones, e.g. index 2 of 3 shows "pagina 3 van 3".
      int page=_preview.flipPage(1);
      btVorige.setEnabled(true);
      btFirst.setEnabled(true);
      if (page==_print.getAantalPages()-1)
      {
         btVolgende.setEnabled(false);
         btLast.setEnabled(false);
      }

      _lbPaginas.setText("pagina "+(page+1)+" van "+ _print.getAantalPages() );
      } });
     buttonPanelUp.add(btVolgende);
     // With a single page there is nowhere to go forward.
     if (_print.getAantalPages()==1) btVolgende.setEnabled(false);

     btVorige.addActionListener(new ActionListener() 
     {
      public void actionPerformed(ActionEvent e) 
      {
      int page=_preview.flipPage(-1);
      btVolgende.setEnabled(true);
      btLast.setEnabled(true);
      if (page==0)
      {
       btVorige.setEnabled(false);
       btFirst.setEnabled(false);
      }
      _lbPaginas.setText("pagina "+(page+1)+" van "+ _print.getAantalPages() );
      } });
      buttonPanelUp.add(btVorige);
      // The preview starts on the first page, so the backward buttons start disabled.
      btVorige.setEnabled(false);

      btLast.addActionListener(new ActionListener() 
      {
      public void actionPerformed(ActionEvent e) 
      {
      int page=_preview.flipPage(true);
      btVolgende.setEnabled(false);
      btLast.setEnabled(false);
      btVorige.setEnabled(true);
      btFirst.setEnabled(true);
      _lbPaginas.setText("pagina "+(page+1)+" van "+ _print.getAantalPages() );
      } });
      buttonPanelUp.add(btLast);
      if (_print.getAantalPages()>1)
            btLast.setEnabled(true);
      else
         btLast.setEnabled(false);

      btFirst.addActionListener(new ActionListener() 
      {
      public void actionPerformed(ActionEvent e) 
      {
      int page=_preview.flipPage(false);
      btVorige.setEnabled(false);
      btFirst.setEnabled(false);
      btVolgende.setEnabled(true);
      btLast.setEnabled(true); 
      _lbPaginas.setText("pagina "+(page+1)+" van "+ _print.getAantalPages() );
      } });
      buttonPanelUp.add(btFirst);
      btFirst.setEnabled(false);

// bottom buttons
      JPanel buttonPanelDown=new JPanel();

      btOptions.addActionListener(new ActionListener()
      {
       public void actionPerformed(ActionEvent e)
       {
        // The options dialog calls redraw on this dialog when its changes are applied.
        new OptionDialog(PreviewDialog.this).setVisible(true);
       } });

      btPrint.addActionListener(new ActionListener() 
      {
      public void actionPerformed(ActionEvent e) 
      {
       // Printing uses the same AbstractPrint, so the printed pages follow the options shown in
       // the preview.
       if (_print!=null)
         _print.printDialog();
      } });
      buttonPanelDown.add(btOptions);
      buttonPanelDown.add(btPrint);
      btSluit.addActionListener(new ActionListener() 
      {
      public void actionPerformed(ActionEvent e) 
      {
       dispose();
      } } );
      buttonPanelDown.add(btSluit);
      
      _scroll=new JScrollPane(_preview, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED) ;
      // Scrolls 10 points per unit instead of the default.
      _scroll.getVerticalScrollBar().setUnitIncrement(10);
      add(buttonPanelUp,BorderLayout.NORTH);
      add(_scroll,BorderLayout.CENTER);
      add(buttonPanelDown,BorderLayout.SOUTH);

   }

      /**
       * Only the AbstractPrint is replaced; the preview panel keeps drawing for the AbstractPrint
       * that created it.
       */
      public void setPrint(AbstractPrint print)
      {
       _print=print;
      }

      /**
       * Runs after the options change. It rereads them, resizes the preview for a possibly swapped
       * orientation, shows the first page again and puts the panel back in the scroll pane.
       */
      public void redraw()
      {
       _print.setPrintoptions();
       setTitle("Afdrukvoorbeeld van "+_print.getName());
       _lbPaginas.setText("pagina 1 van "+_print.getAantalPages()+"  ");
       btVorige.setEnabled(false);
       btFirst.setEnabled(false);
       btLast.setEnabled(_print.getAantalPages()>1);
       btVolgende.setEnabled(_print.getAantalPages()>1);
       _preview.setViewportSize();
       // back to the first page; this also clears the cached page image
       _preview.flipPage(false);
       _scroll.setViewportView(_preview);
      }

   public class EscapeListener implements ActionListener
   {
     public void actionPerformed(ActionEvent e)
       {setVisible(false);}
   }

   /**
    * OptionDialog uses this to find its owner window and the options to edit.
    */
   public InternFrame getInternFrame()
   {
      return _print.frame;
   }


}
