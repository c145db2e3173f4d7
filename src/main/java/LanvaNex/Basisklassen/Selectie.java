/*
 * Selectie describes a rectangular range of cells in a weave, from column startX to endX and row
 * startY to endY, both ends included. An integer part code tags which area the range belongs to.
 * Besides the small named codes, values 100 to 499 fall into four bands of 100 (ketting colour,
 * inslag colour, rapport, rapport colour), and the last two digits hold an index. The methods put
 * the corners in order, shift or mirror them, copy a size from another selection, and clip the
 * range to a DataWeave's column and row counts. The static and instance tests sort part codes by
 * direction or kind, and toString and getStatusText build the labels shown in the status bar from
 * those tests. Corners may be stored reversed; the width and height stay correct either way, but
 * the other methods assume ordered corners, so callers run order() first.
 */
package LanvaNex.Basisklassen;

import LanvaNex.Panelklassen.BindingSelectie;

public class Selectie implements Cloneable{
 /**
  * Area code; inside the bands the code also carries an index, so 305 is rapport index 5 and is
  * shown as Rapport(6).
  */
 public int part;
 public int startX;
 public int startY;
 public int endX;
 public int endY;

 //Constants

 public static final int BRON_DOEL_OK = -1;
 public static final int BRON_DRADEN_ONBEPAALD = -2;
 public static final int BRON_AANBINDING_ONBEPAALD = -3;
 public static final int BRON_KLEUREN_ONBEPAALD = -4;
 public static final int DOEL_ONBEPAALD = -5;

 public static final int ONBEPAALD = 0;

 public static final int GRID = 1;

 public static final int HORIZONTAAL = 2;
 public static final int VERTIKAAL = 3;

 public static final int ONGEWIJZIGD = 4;
 public static final int GEWIJZIGD = 5;

 public static final int BINDING = 10;
 public static final int DOORHALING = 12;
 public static final int BETRAPPING = 13;
 public static final int AANBINDING = 14;
 public static final int BETRAPPING2 = 15;
 public static final int AANBINDING2 = 16;
 public static final int DOORH_AANB = 17;
 public static final int BETR_AANB = 18;
 public static final int DOORH_BETR = 19;
 public static final int DOORH_BETR_AANB = 20;

 public static final int KETTING = 21;
 public static final int INSLAG = 22;
 public static final int KETTING_ADD = 23;
 public static final int INSLAG_ADD = 24;
 public static final int KETTING_REMOVE = 25;
 public static final int INSLAG_REMOVE = 26;

 public static final int TEKENING = 29;
 public static final int KAART = 30;


 public static final int KETTING_GROUP = 32;     //kettingrij en inslagrij
 public static final int INSLAG_GROUP = 33;

 public static final int STRUCTUUR = 50;

 /**
  * These four values are band bases, and the ranges are half-open: 100-199 ketting colour, 200-299
  * inslag colour, 300-399 rapport and 400-499 rapport colour.
  */
 public static final int RAPPORT = 300;
 public static final int RAPPORTKLEUR = 400;
 public static final int KETTINGKLEUR = 100;
 public static final int INSLAGKLEUR = 200;


 //Constructors

 public Selectie(){
  startX = startY = endX = endY = 0;
  part = ONBEPAALD;
 }

 public Selectie(int part){
  this.part = part;
 }

 public Selectie (int width, int height){
  // A width of zero or less leaves endX at 0, so the selection still covers one column and
  // getWidth returns 1.
  if (width > 0) endX = width - 1;
  if (height > 0) endY = height - 1;
 }

 public Selectie (int width, int height, int part){
  if (width > 0) endX = width - 1;
  if (height > 0) endY = height - 1;
  this.part = part;
 }

 /**
  * Corners are stored exactly as given, without ordering.
  */
 public Selectie(int startx, int starty, int endx, int endy){
  startX = startx;
  startY = starty;
  endX = endx;
  endY = endy;
 }

 public void setSelectie(int zerox, int zeroy, int width, int height){
  startX = zerox;
  startY = zeroy;
  // Converts a size to inclusive ends; with zerox 2 and width 3, endX is 4 and the range covers
  // columns 2, 3 and 4.
  endX = zerox + width - 1;
  endY = zeroy + height - 1;
 }

 /**
  * Columns left and right of the selection within 0..rapportenLengte-1. With length 10 and columns
  * 3..5 this gives 0..2 and 6..9. A slot stays null when the selection touches that edge. Expects
  * startX <= endX.
  */
 public Selectie[] getSelectiesXOpposite(int rapportenLengte){
  Selectie[] oppositeSelecties = new Selectie[2];

  if (startX > 0)
    oppositeSelecties[0] = new Selectie (0, startY, startX-1, endY);

  if (endX < rapportenLengte - 1)
   oppositeSelecties[1] = new Selectie(endX + 1, startY, rapportenLengte-1, endY);

  return oppositeSelecties;
 }

 public int getWidth(){
  // Measures the distance in either direction, so start 5 and end 2 give the same width, 4, as
  // start 2 and end 5.
  if (startX <= endX)
   return (endX - startX + 1);
  else
   return (startX - endX + 1);
 }

 public int getHeight(){
  if (startY <= endY)
   return (endY - startY + 1);
  else
   return (startY - endY + 1);
 }

 public boolean isOneCel() {
   if (getWidth() == 1 && getHeight() == 1)
    return true;
   else
    return false;
 }

 /**
  * Swaps each axis on its own and changes this object in place; it returns this so calls can be
  * chained.
  */
 public Selectie order(){
  int temp;
  if (startX > endX){
   temp = startX;
   startX = endX;
   endX = temp;
  }
  if (startY > endY){
   temp = startY;
   startY = endY;
   endY = temp;
  }
  return this;
 }

 public Selectie move(int offsetX, int offsetY){
  startX = startX + offsetX;
  endX = endX + offsetX;
  startY = startY + offsetY;
  endY = endY + offsetY;
  return this;
 }

 /**
  * X is shifted, while each row y becomes offsetY - y and start and end trade places so that an
  * ordered range stays ordered; with offsetY 9, rows 2..4 become 5..7.
  */
 public Selectie moveAndTurn(int offsetX, int offsetY){
  startX = startX + offsetX;
  endX = endX + offsetX;
  int temp = startY;
  startY = offsetY - endY;
  endY = offsetY - temp;
  return this;
 }

 /**
  * Mirrors rows within a height of offsetY, so each row y becomes offsetY - 1 - y; with offsetY
  * 10, rows 2..4 become 5..7.
  */
 public Selectie turnUpDown(int offsetY){
  int temp = startY;
  startY = offsetY - endY - 1;
  endY = offsetY - temp - 1;
  return this;
 }

 public void offset(int offsetX, int offsetY){
  startX = startX + offsetX;
  endX = endX + offsetX;
  startY = startY + offsetY;
  endY = endY + offsetY;
 }

 /**
  * Produces the same coordinates as moveAndTurn, but returns nothing.
  */
 public void offsetAndRotate(int offsetX, int offsetY){
  int temp = startY;
  startY = endY;
  endY = temp;
  startX = startX + offsetX;
  endX = endX + offsetX;
  startY = offsetY - startY;
  endY = offsetY - endY;
 }

 public Selectie copySize (Selectie ps){
  // getDirection returns 2, 3 or 0, so the sum is 5 only when one part runs in the ketting
  // direction and the other in the inslag direction. For example, a DOORHALING target copying a
  // BETRAPPING source 4 wide and 1 high becomes 1 wide and 4 high from its own start.
  if ((getDirection(this.part) + getDirection(ps.part) == 5)){
   // bron en doel in tegengestelde richting: breedte en hoogte wisselen
   endX =  startX + ps.getHeight() - 1;
   endY = startY + ps.getWidth() - 1;
  } else {
   endX =  startX + ps.getWidth() - 1;
   endY = startY + ps.getHeight() - 1;
  }
  return this;
 }

/**
 * Kijkt of endX en endY niet voorbij de maximale grenzen gaan en past indien nodig de coordinaten aan
 *
 */
 public void trimToPart(DataWeave dataWeave){
    // Only the end corner is clipped, using this selection's own part for the counts; the start is
    // left unchecked, and a count of 0 makes the end -1.
    if (endX >= dataWeave.getColumnCount(part))
     endX = dataWeave.getColumnCount(part) - 1;
    if (endY >= dataWeave.getRowCount(part))
     endY = dataWeave.getRowCount(part) - 1;
 }

 /**
  * getDirection: relatieve afhankelijkheid van kettingdraden (de eigen x-as) of inslagdraden (de eigen y-as)
  * @return 2 kettingdraad 3 inslagdraad 0 onbepaald
  */
  private int getDirection(int bron){
   // Matches only these exact codes, so an indexed colour such as 101 counts as undetermined (0).
   if (bron == DOORHALING || bron == KETTINGKLEUR)
    return 2;
   if (bron == BETRAPPING || bron == BETRAPPING2 || bron == INSLAGKLEUR)
    return 3;
   return 0;
  }

  /**
   * tekstuele beschrijving van de selectie ten behoeve van de statusbalk!
   */
  public String getStatusText(){
   StringBuilder s = new StringBuilder(this.toString());
   // Draad numbers are shown 1-based, so startX 0 is reported as kettingdraad 1; the branches are
   // tested in order, and the first match wins.
   if (part == DOORHALING || isKettingkleur(part)){
    s.append(" kettingdraad ");
    s.append(startX + 1);
    s.append(" tot ");
    s.append(endX + 1);
   } else
    if (part == BETRAPPING || part == BETRAPPING2 || isInslagkleur(part)){
     s.append(" inslagdraad ");
     s.append(startY + 1);
     s.append(" tot ");
     s.append(endY + 1);
    } else
     if (part == BINDING || isRapport(part)){
      s.append(" ");
      s.append(getWidth());
      s.append(" kettingdraden, ");
      s.append(getHeight());
      s.append(" inslagdraden");
     }else
      if (part == Selectie.KAART){
       s.append(" ");
       s.append(getWidth());
       s.append(" kettingrapporten, ");
       s.append(getHeight());
       s.append(" inslagrapporten");
      } else
       if (part == Selectie.KETTING_GROUP){
        s.append(" ");
        s.append(startX + 1);
       } else
        if (part == Selectie.INSLAG_GROUP){
         s.append(" ");
         s.append(startY + 1);
        } else
         if (isRapportkleur(part)){
          s.append(" ");
          s.append(": kaartkleur");
         }

   return s.toString();
  }

  /**
   * description: uitgebreide tekstuele beschrijving met alle coordinaten
   */
  public String getDescription(){
   StringBuilder s = new StringBuilder(this.toString());
   s.append(" startX: ");
   s.append(this.startX);
   s.append(", startY: ");
   s.append(this.startY);
   s.append(", endX: ");
   s.append(this.endX);
   s.append(", endY: ");
   s.append(this.endY);
   return s.toString();
  }

  public String getPointsAsString() {
   StringBuilder str = new StringBuilder("x=");
   str.append(startX);
   str.append("->");
   str.append(endX);
   str.append(", y=");
   str.append(startY);
   str.append("->");
   str.append(endY);
   return str.toString();
  }

  @Override
  public String toString(){
   // Checks run from top to bottom. For KETTINGKLEUR (100), "Kettingkleur" is returned only for a
   // BindingSelectie; a plain Selectie falls through to the band test and gets "Kettingkleur(1)".
   if (part == Selectie.BINDING)
    return "Binding";
   if (part == Selectie.DOORHALING)
    return "Doorhaling";
   if (part == Selectie.BETRAPPING)
    return "Betrapping";
   if (part == Selectie.AANBINDING)
    return "Aanbinding";
   if (part == Selectie.KETTINGKLEUR && this instanceof BindingSelectie)
    return "Kettingkleur";
   if (part == Selectie.INSLAGKLEUR && this instanceof BindingSelectie)
    return "Inslagkleur";
   if (part == Selectie.KAART)
    return "Kaart";
   if (part == Selectie.KETTING_GROUP)
    return "Doorhalingsgroep";
   if (part == Selectie.INSLAG_GROUP)
    return "Betrappingsgroep";
   if (isRapport(part)){
    StringBuilder sb = new StringBuilder("Rapport(");
    // The index is shown 1-based, so part 302 gives Rapport(3).
    sb.append(part % 100 + 1);
    sb.append(")");
    return sb.toString();
   }
   if (isRapportkleur(part)){
    StringBuilder sb = new StringBuilder("Rapportkleur(");
    sb.append(part % 100 + 1);
    sb.append(")");
    return sb.toString();
   }
   if (isKettingkleur(part)){
    StringBuilder sb = new StringBuilder("Kettingkleur(");
    sb.append(part % 100 + 1);
    sb.append(")");
    return sb.toString();
   }
   if (isInslagkleur(part)){
    StringBuilder sb = new StringBuilder("Inslagkleur(");
    sb.append(part % 100 + 1);
    sb.append(")");
    return sb.toString();
   }
   if (part == Selectie.ONBEPAALD)
    return "Onbepaald";

   // Codes with no label, such as GRID or KETTING, are shown as their number.
   return String.valueOf(part);
  }

  @Override
  public Selectie clone() {
   // Copies field by field into a new base object, so a clone of a subclass such as
   // BindingSelectie is a plain Selectie and loses the subclass-dependent labels in toString.
   Selectie ps = new Selectie();
   ps.part = this.part;
   ps.startX = this.startX;
   ps.startY = this.startY;
   ps.endX = this.endX;
   ps.endY = this.endY;
   return ps;
 }

  /**
   * array van alle Bindingparts
   */
  public static int[] getBindingParts(){
   // The colour entries are only the band bases 100 and 200, not the indexed colour codes.
   return new int[]{BINDING,DOORHALING,BETRAPPING,AANBINDING, BETRAPPING2, AANBINDING2, KETTINGKLEUR, INSLAGKLEUR};
  }

  public static int[] getKaartParts(){
      return new int[]{KAART, KETTING_GROUP, INSLAG_GROUP};
   }

  /**
   * ketting of inslagrichting?
   */
  public boolean isKettingRichting(){
   // BINDING, KAART and rapport parts count for both directions, so isInslagRichting is also true
   // for them.
   if (part == Selectie.BINDING || part == Selectie.KAART || isRapport(part) || part == DOORHALING || isKettingkleur(part))
    return true;
   else
    return false;
  }

  public boolean isInslagRichting(){
   if (part == Selectie.BINDING || part == Selectie.KAART || isRapport(part) || part == BETRAPPING || part == BETRAPPING2
        || isInslagkleur(part))
    return true;
   else
    return false;
  }

  public boolean isDoorhBetrAanb(){
   if (part == DOORHALING || part == AANBINDING || part == AANBINDING2 || part == BETRAPPING || part == BETRAPPING2)
    return true;
   else
    return false;
  }

  public boolean isDoorhalingAanbinding(){
   if (part == DOORHALING || part == AANBINDING || part == AANBINDING2)
    return true;
   else
    return false;
  }

  public boolean isBetrappingAanbinding(){
   if (part == BETRAPPING || part == AANBINDING || part == BETRAPPING2 || part == AANBINDING2)
    return true;
   else
    return false;
  }

  /**
   * Static tests on a code, unlike the instance tests above, so they also accept the combined
   * codes 17 to 20 that contain this component.
   */
  public static boolean isDoorhaling(int part){
   if (part == DOORHALING || part == DOORH_BETR || part == DOORH_AANB || part == DOORH_BETR_AANB)
    return true;
   else
    return false;
  }

  public static boolean isBetrapping(int part){
   if (part == BETRAPPING || part == BETRAPPING2 || part == DOORH_BETR || part == DOORH_BETR_AANB || part == BETR_AANB)
    return true;
   else
    return false;
  }

  public static boolean isAanbinding(int part){
   if (part == AANBINDING || part == AANBINDING2 || part == BETR_AANB || part == DOORH_AANB || part == DOORH_BETR_AANB)
    return true;
   else
    return false;
  }


  /**
   * Band tests are half-open, so 199 is a ketting colour and 200 is already an inslag colour.
   */
  public static boolean isKettingkleur(int part){
   if (part >= Selectie.KETTINGKLEUR && part < Selectie.INSLAGKLEUR)
    return true;
   return false;
  }

  public static boolean isInslagkleur(int part){
   if (part >= Selectie.INSLAGKLEUR && part < Selectie.RAPPORT)
    return true;
   return false;
  }

  public static boolean isRapport(int part){
   if (part >= Selectie.RAPPORT && part < Selectie.RAPPORTKLEUR)
    return true;
   return false;
  }

  public static boolean isRapportkleur(int part){
   // The last band ends at 499, since there is no named constant above it.
   if (part >= Selectie.RAPPORTKLEUR && part < Selectie.RAPPORTKLEUR + 100)
    return true;
   return false;
  }

  /**
   * index binnen de groep van het part (part modulo 100)
   */
  public int getRapportIndex() {
   // Gives the index only inside a band; for the small codes it returns the code itself, so
   // BINDING gives 10.
   return part % 100;
  }

}
