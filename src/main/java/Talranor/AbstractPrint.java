/*
 * Renders the frame's grid image onto an A4-sized page, in points, both for the printer and for an
 * on-screen preview panel. Orientation and margins come from the frame's PrintOptions through
 * setPrintoptions, and setLandscape swaps the page width and height. MyPrintable.print and
 * PrintPreview.paintComponent each set the shared page index and the g2 field, then call draw. The
 * text helpers at the end draw through that g2 field, so they only work once one of those two
 * paths has set it. _aantalPages bounds the printed book, the printable and the preview's page
 * navigation.
 */
package Talranor;

import LanvaNex.Vensterklassen.InternFrame;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.SystemColor;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.print.PrintService;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class AbstractPrint 
{
protected InternFrame frame;
/**
 * Copied from the frame by setPrintoptions, but draw fetches the options from the frame again for
 * its title check.
 */
protected PrintOptions options; 
/**
 * margeB is the top and bottom margin and margeL the left and right margin, in points.
 */
protected int margeB=50;
protected int margeL=50;
/**
 * A4 in points at 72 per inch, portrait by default; setLandscape swaps the two values.
 */
protected int pagWidth=595;
protected int pagHeight=842;
private int _breedte=595;
private int _hoogte=842;
/**
 * Page count for the printed book, the printable's stop test and the preview's navigation; it
 * stays 1 unless setAantalPages changes it.
 */
private int _aantalPages=1;
/** The zero-based page that draw is drawing, set by the printable and the preview. */
protected int page=0;
private boolean _onderElkaar=false;
private boolean _landscape=false;

protected Font font8=new Font("Nimbus Sans L",Font.PLAIN,8);
protected Font font12B=new Font("Nimbus Sans L",Font.BOLD,12);
protected Font font10=new Font("Nimbus Sans L",Font.PLAIN,10);
protected Font font10B=new Font("Nimbus Sans L",Font.BOLD,10);
protected Font font14=new Font("Nimbus Sans L",Font.PLAIN,14);
protected Font font16B=new Font("Nimbus Sans L",Font.BOLD,16);
protected Font fontC10=new Font("Comic Sans MS",Font.PLAIN,10);
protected Font fontC12=new Font("Comic Sans MS",Font.PLAIN,12);
protected Font fontC16=new Font("Comic Sans MS",Font.PLAIN,16);

protected Stroke strokeBasic;
protected Stroke strokeDun=new BasicStroke(0.2f);

/**
 * Null until the first print or preview paint assigns it, so the text helpers must run from draw
 * or later.
 */
private Graphics2D g2;
private String[][] csvData;
private String[] kolomnaam;


   /**
    * Options are read at once, so the frame must already hold print options.
    */
   public AbstractPrint(InternFrame iframe)
   {
      frame=iframe;
      setPrintoptions();
   }

   /**
    * Runs from the constructor and again from PreviewDialog.redraw after the options change, so a
    * new orientation or margin reaches the next drawing.
    */
   public void setPrintoptions()
   {
     options=frame.getPrintOptions();
     setLandscape(options.isLandscape());
     margeB=options.getMargeB();
     margeL=options.getMargeL();          
   }

   /**
    * The page size set here feeds makeBook, the preview size and the margin getters, so it must
    * run before any of them.
    */
   protected void setLandscape(boolean landscape)
   {
     if (landscape)
     {
      pagWidth=842;
      pagHeight=595;
     }
     else
     {
      pagWidth=595;
      pagHeight=842;
     }
     _landscape=landscape;
   }

   protected boolean isLandscape()
   {
     return _landscape;
   }

   protected void setAantalPages(int aantal, boolean onderElkaar)
   {
    _aantalPages=aantal;
    _onderElkaar=onderElkaar;
   }

   protected int getAantalPages()
   {
     return _aantalPages;
   }

   /**
    * X of the right margin, e.g. 595 - 50 = 545 on a portrait page.
    */
   protected int getMargeRechts()
   {
     return pagWidth-margeL;
   }

   /**
    * Y of the bottom margin, e.g. 842 - 50 = 792 on a portrait page.
    */
   protected int getMargeOnder()
   {
     return pagHeight-margeB;
   }

   /**
    * The image is scaled to fit inside the margins less 10 points, keeps its aspect ratio and is
    * anchored top left. The page index is not read here, so every page shows the same image.
    */
   protected void draw(Graphics2D g2)
   {
   PrintOptions options=frame.getPrintOptions();
   BufferedImage image=frame.getGridPanel().getBufferedImage(false);
   float w=image.getWidth();
   float h=image.getHeight();
   int margeLinksRechts=margeL-10;
   int margeBovenOnder=margeB-10;
   g2.setColor(Color.BLACK);

   // With a title, 15 points are reserved above the image; the title's baseline then sits on the
   // image's top edge, e.g. at 40 + 15 = 55.
   int titleMarge=0;
   if (options.isTitle())
     titleMarge=15;

    // Images wider than the usable area are limited by width, the others by height. With margins
    // of 50 on a portrait page, margeLinksRechts is 40 and the area ratio is 515/762, about 0.68,
    // so a 1000 by 500 image (ratio 2) takes the width branch. drawImage takes the corners of the
    // target area.
    int breedteVlak=pagWidth-2*margeLinksRechts;
    int hoogteVlak=pagHeight-2*margeBovenOnder-titleMarge;
    if (w/h>(float)breedteVlak/hoogteVlak)
    {
      // Width branch: for the 1000 by 500 example the height is 515 * 500 / 1000 = 257.
      int hoogte=(int)(breedteVlak*h/w);
      g2.drawImage(image,margeLinksRechts,margeBovenOnder+titleMarge,margeLinksRechts+breedteVlak,margeBovenOnder+titleMarge+hoogte,0,0,(int)w,(int)h,null);
    }
    else
    {
      // Height branch: a 500 by 1000 image on portrait with a title gets hoogteVlak 842 - 80 - 15
      // = 747 and width 747 * 500 / 1000 = 373.
      int breedte=(int)(hoogteVlak*w/h);
      g2.drawImage(image,margeLinksRechts,margeBovenOnder+titleMarge,margeLinksRechts+breedte,margeBovenOnder+titleMarge+hoogteVlak,0,0,(int)w,(int)h,null);
    }
   if (options.isTitle())
     g2.drawString(getName(),margeLinksRechts+10,margeBovenOnder+titleMarge);
   }

   protected String getName()
   {
     return frame.getShortTitle();
   }

   protected String[] getKolomNamen()
   {
     return null;
   }

   public void setPages()
   {
   }


   private class MyPrintable implements Printable
   {

      /**
       * The page index is zero-based, and NO_SUCH_PAGE for an index of _aantalPages or more ends
       * the job. Every page goes through the same draw call, which reads the index from page.
       */
      public int print(Graphics g, PageFormat pf, int page) throws PrinterException
      {
         if (page>=_aantalPages)
            return Printable.NO_SUCH_PAGE;
         // Stored in the field so the text helpers draw onto this printer page.
         g2 = (Graphics2D)g;
         AbstractPrint.this.page=page;
         draw(g2);
         return Printable.PAGE_EXISTS;
      }

   }

   /**
    * The paper is portrait A4, with a 30-point imageable border on each side; for landscape the
    * page format turns it, so the page takes pagWidth and pagHeight as setLandscape swapped them.
    * The book holds _aantalPages pages, all rendered by one printable.
    */
   private Book makeBook()
   {
      PrinterJob printjob=PrinterJob.getPrinterJob();
      PageFormat pageformat=printjob.defaultPage();
      Paper paper=new Paper();
      paper.setSize(_landscape?pagHeight:pagWidth,_landscape?pagWidth:pagHeight);
      paper.setImageableArea(30,30,paper.getWidth()-60,paper.getHeight()-60);
      pageformat.setPaper(paper);
      if (_landscape) pageformat.setOrientation(PageFormat.LANDSCAPE);       
      Book book=new Book();
      book.append(new MyPrintable(),pageformat,_aantalPages);
      return book;
   }

   /**
    * The same attribute set goes to the dialog and to print, so landscape is preselected and the
    * user's dialog choices reach the job; Cancel prints nothing, and a printer error is shown in a
    * message box.
    */
   public void printDialog()
   {
   HashPrintRequestAttributeSet requestAttributes=new HashPrintRequestAttributeSet();

   if (_landscape) requestAttributes.add(OrientationRequested.LANDSCAPE);

   PrinterJob printjob=PrinterJob.getPrinterJob();
   PrintService service=printjob.getPrintService();
   printjob.setPageable(makeBook());
   if (printjob.printDialog(requestAttributes)) try
   {
     printjob.print(requestAttributes);
   }
   catch (PrinterException e)
   {
      JOptionPane.showMessageDialog(null,e) ;
   }

   // The service was read before the dialog opened, so this logs the printer current at that
   // moment.
   System.out.println("AbstractPrint.print(): service name="+(service==null?null:service.getName()));
  }

   public void showPreview()
   {
      new PreviewDialog(this).setVisible(true);
   }

   public PrintPreview getPrintPreview()
   {
      return new PrintPreview();
   }

 /**
  * Paints the current page into a cached image with a 20-point grey border around a white page,
  * and draws again only after the cache is cleared.
  */
 public class PrintPreview extends JPanel
 {
      BufferedImage _bufferedImage;
      /**
       * Zero-based; flipPage(int) keeps it within 0 to _aantalPages - 1.
       */
      int currentPage=0;

      public PrintPreview()
      {
        setViewportSize();
      }

      public void paintComponent(Graphics g)
      {
       super.paintComponent(g);

       // Draws only on the first paint or after a flip cleared the cache; scrolling repaints reuse
       // the image.
       if (_bufferedImage==null)
       {
        _bufferedImage=new BufferedImage(pagWidth+40,pagHeight+40,BufferedImage.TYPE_INT_RGB);
        g2=_bufferedImage.createGraphics();
/* draw background*/
        g2.setPaint(SystemColor.menu);
        g2.fill(new Rectangle2D.Float(0,0,pagWidth+40,pagHeight+40));

        // Moves the origin to the page's corner so draw uses the same coordinates as on paper.
        g2.translate(20,20);
/* draw page background*/
        g2.setPaint(Color.WHITE);
        Rectangle2D rect=new Rectangle2D.Float(0,0,pagWidth,pagHeight);
        g2.fill(rect);
        page=currentPage;
        draw(g2);
       }
       g.drawImage(_bufferedImage,0,0,this);
      }

    /**
     * Called again by redraw, because an orientation change swaps the page size.
     */
    public void setViewportSize()
   {
        setPreferredSize(new Dimension(pagWidth+40,pagHeight+40));
        setMaximumSize(new Dimension(pagWidth+40,pagHeight+40));
        setBackground(Color.WHITE);
   }

    /**
     * Relative move; an out-of-range target is ignored with no repaint, e.g. flipPage(-1) on page
     * 0 returns 0.
     */
    public int flipPage(int aantal)
   {
    int page=currentPage+aantal;
    if (page>=0 && page<_aantalPages) 
    {
      currentPage=page;
      _bufferedImage=null;
      repaint();
    }
    return currentPage;
   }

    /**
     * Jumps to the first page, or to the last, e.g. 2 with three pages, and always clears the
     * cache and repaints.
     */
    public int flipPage(boolean last)
   {
     if (last)
       currentPage=_aantalPages-1;
     else
       currentPage=0;
     _bufferedImage=null;
     repaint();
    return currentPage;
   }

 }

/** sets the header font and colour and returns the vertical position of the header */
  public int drawHeader(boolean full)
  {
    int h=margeB;

    g2.setColor(Color.BLACK);
    g2.setFont(font12B);
    return h;
  }

/** draws footer */
  public void drawFooter(int page)
  {
    g2.setColor(Color.BLACK);
    g2.setFont(font8);

    DateFormat dateFormat=new SimpleDateFormat("dd/MM/yyyy");
    Calendar cal=Calendar.getInstance();
    String date=dateFormat.format(cal.getTime());
    // With page 1 and a 50 margin, the date's baseline is 842 - 50 = 792 and its right edge is
    // 545.
    drawStringAlignRight(date,pagWidth-margeL,page*pagHeight-margeB);
  }

  /**
   * A non-null font stays set on g2 afterwards; null keeps the current font. The text ends at x.
   */
  protected void drawStringAlignRight(String tekst, Font font, int x, int y)
  {
      FontMetrics metrics;
      if (font!=null)
      {
       g2.setFont(font);
       metrics=g2.getFontMetrics(font) ;
      }
      else
       metrics=g2.getFontMetrics(g2.getFont()) ; 

      g2.drawString(tekst,x-metrics.stringWidth(tekst),y);
  }

  protected void drawStringAlignRight(String tekst, int x, int y)
  {
      FontMetrics metrics=g2.getFontMetrics(g2.getFont()) ;
      g2.drawString(tekst,x-metrics.stringWidth(tekst),y);
  }

  /**
   * Drops characters from the end until the text is narrower than maxLength, starting with the
   * whole text; if nothing fits, the first character is drawn anyway, and an exactly
   * maxLength-wide text is shortened too.
   */
  protected void drawMeasuredString(String tekst, int maxLength, int x, int y)
  {
  FontMetrics metrics=g2.getFontMetrics(g2.getFont());
  String measuredString=tekst;
  for (int i=0;i<tekst.length();i++)
  {
    measuredString=tekst.substring(0,tekst.length()-i);
    if (metrics.stringWidth(measuredString)<maxLength) break; 
  }
  g2.drawString(measuredString,x,y);
  }

  /**
   * Returns the number of lines used, 1 when the text fits. Otherwise a window from begintekst to
   * i grows; once it is too wide, it is cut at the last space before i, that line is drawn, and
   * the next begins after the space.
   */
  protected int drawWrappedString(String tekst, int maxLength, int lineHeight, int x, int y)
  {
  int aantalLijnen=0;
  int tekstlengte=tekst.length();
  FontMetrics metrics=g2.getFontMetrics(g2.getFont());
  if (metrics.stringWidth(tekst)>maxLength)
  {
   int begintekst=0;
   for (int i=Math.min(10,tekstlengte-1);i<tekstlengte;i++)
   {
    if (i==tekstlengte-1)
     g2.drawString(tekst.substring(begintekst),x,y+aantalLijnen*lineHeight);
    if (metrics.stringWidth(tekst.substring(begintekst,i))>maxLength)
    {
     for (int j=1;j<tekst.substring(begintekst,i).length();j++)
     {
      // The space is searched from i - 1 back towards begintekst; when the window has none,
      // nothing is cut and it keeps growing.
      if (tekst.charAt(i-j)==' ')
      {
       g2.drawString(tekst.substring(begintekst,i-j),x,y+aantalLijnen*lineHeight);
       begintekst=i-j+1;
       aantalLijnen++;
       break;
      }
     }
    }
  }
 }

 else g2.drawString(tekst,x,y);
 return aantalLijnen+1;
  }

}
