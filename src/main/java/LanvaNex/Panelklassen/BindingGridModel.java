/*
 * Lays out the weaving draft of a BindingFrame on screen: it tells for each part which columns and
 * rows it spans and computes xArray and yArray, the pixel boundaries of every column and row.
 * Columns run as ketting columns, a margin, trapper columns, a margin and one extra column, and,
 * when the binding has a patroon, a margin and that patroon's trapper columns. Rows run as inslag
 * rows, a margin, schacht rows, a margin and one extra row. setCelValues sets dmLength and the
 * cell sizes that both array methods read, so it must run before them.
 */
package LanvaNex.Panelklassen;

import LanvaNex.Basisklassen.Binding;
import LanvaNex.Basisklassen.Selectie;
import LanvaNex.Basisklassen.Zoom;
import LanvaNex.Hulpklassen.MAM;
import LanvaNex.Vensterklassen.BindingFrame;
import LanvaNex.Vensterklassen.HoofdFrame;

/*
 * Geeft voor ieder deel van een ontwerp aan welke kolommen en rijen daar
 * horen.
 */
public class BindingGridModel extends GridModel
{
	 private BindingFrame _frame;
	 private Binding _binding;
	 
	 public BindingGridModel(BindingFrame frame)
	 {
		 super();
		 _frame = frame;
		 _binding  = frame.getBinding();
	 }
	 
	 public void setBinding(Binding binding)
	 {
		 _binding = binding;
	 }

	 /**
	  * Bounds are indexes into xArray. Example with 10 ketting and 4 trappers: BINDING spans 0 to
	  * 10, BETRAPPING 11 to 15, INSLAGKLEUR 16 to 17, and BETRAPPING2 starts at 18; an unknown
	  * part gives 0.
	  */
	 public int getLineStartX(int part)
	 {
		 if (part == Selectie.BINDING || part == Selectie.DOORHALING || part == Selectie.KETTINGKLEUR)
			 return 0;
		 if (part == Selectie.BETRAPPING || part == Selectie.AANBINDING)
			return  _binding.getAantalKetting() + 1;
		 if (part == Selectie.INSLAGKLEUR)
			return _binding.getAantalKetting() + _binding.getAantalTrappers() + 2;
		 if (part == Selectie.BETRAPPING2 || part == Selectie.AANBINDING2)
			return _binding.getAantalKetting() + _binding.getAantalTrappers() + 4;
		 return 0;
	 }
	 
	 public int getLineEndX(int part)
	 {
		 if (part == Selectie.BINDING || part == Selectie.DOORHALING || part == Selectie.KETTINGKLEUR)
			return _binding.getAantalKetting();
		 if (part == Selectie.BETRAPPING || part == Selectie.AANBINDING)
			return _binding.getAantalKetting()+ _binding.getAantalTrappers() + 1;
		 if (part == Selectie.INSLAGKLEUR)
			return _binding.getAantalKetting() + _binding.getAantalTrappers() + 3;
		 if (part == Selectie.BETRAPPING2 || part == Selectie.AANBINDING2)
			return _binding.getAantalKetting() + _binding.getAantalTrappers() + _binding.getPatroon().getBetrapping().getAantalTrappers() + 4;
		 return 0;	
	 }
	 
	 public int getLineStartY(int part)
	 {
		 if (part == Selectie.BINDING || part == Selectie.BETRAPPING || part == Selectie.INSLAGKLEUR || part == Selectie.BETRAPPING2)
			return 0;
		 if (part == Selectie.DOORHALING || part == Selectie.AANBINDING || part == Selectie.AANBINDING2)
			return _binding.getAantalInslag() + 1;
		 if (part == Selectie.KETTINGKLEUR)
			 return _binding.getAantalInslag() + _binding.getAantalSchachten() + 2;
		 return 0;
	 }
	  
	 public int getLineEndY(int part)
	 {
		 if (part == Selectie.BINDING || part == Selectie.BETRAPPING || part == Selectie.INSLAGKLEUR || part == Selectie.BETRAPPING2)
			return _binding.getAantalInslag();
		 if (part == Selectie.DOORHALING || part == Selectie.AANBINDING || part == Selectie.AANBINDING2)
				return _binding.getAantalInslag() + _binding.getAantalSchachten() + 1;
		 if (part == Selectie.KETTINGKLEUR)
			 return _binding.getAantalInslag() + _binding.getAantalSchachten() + 3;
		 return 0;
	 }
	 
	 /**
	  * Parts in the schacht block follow the binding's own setting; all other parts follow the
	  * global preference.
	  */
	 public boolean isPartUpDown(int part)
	 {
		if (part == Selectie.DOORHALING || part == Selectie.AANBINDING || part == Selectie.AANBINDING2)
			return _binding.isDoorhalingUpDown();
		else
			return HoofdFrame.voorkeur.isUpDown();
	 }
	 
	public void setXArray()
	{
		setXArray(_frame.getViewMode().isKettingDensiteit());
	}
	 
	private void setXArray(boolean density)
	{
		// The 4 covers the leading boundary, the margin before the trappers, the margin before the
		// extra column and that column's end; a patroon adds its trappers plus one margin.
		// Example: 10 ketting and 4 trappers give 18 entries, indexes 0 to 17.
		int width = _binding.getAantalKetting() + _binding.getAantalTrappers() + 4;
		if (_binding.hasPatroon())
			width += _binding.getPatroon().getBetrapping().getAantalTrappers() + 1;
		xArray = new float[width];
		float line = kantlijn; 
		int x = 0;
		xArray[x] = line;
		if (density)
		{	// gebruik reeds bepaalde dmLength!
			float[] dradenRatio = new float[_binding.getAantalKetting()];//length aantal draden
			float totaalRatio = 0.0f;
			for (int k = 0; k < dradenRatio.length; k++)
			{
				dradenRatio[k] = (float)Math.sqrt(_binding.getAantalVerbindingenKetting(k))* _binding.getKettingDiameter(k)*_binding.getKettingDensiteitFactor(k);
				totaalRatio +=dradenRatio[k];
			}
			// Scales the weights so the ketting block is as wide as getAantalKetting columns of
			// dmLength / getKettingPerDm; e.g. weights 1 and 3, dmLength 100 and 20 per dm give
			// factor 2.5, widths 2.5 and 7.5, total 10.
			float factor = _binding.getAantalKetting() * dmLength /  _binding.getKettingPerDm() / totaalRatio;
			for (int k = 0; k < dradenRatio.length; k++)
			{
				dradenRatio[k] = dradenRatio[k] * factor;
			}
			for (x = 1; x <= _binding.getAantalKetting(); x++)
			{
				line += dradenRatio[x-1];
				xArray[x] = line;
			}
		}
		else
		{
			for (x = 1; x <= _binding.getAantalKetting(); x++)
			{
				line += columnWidth;
				xArray[x] = line;
			}
		}
		// After either loop x equals getAantalKetting()+1, the index of the boundary where the
		// trappers start.
		int t = 1;
		line += kantlijn;
		xArray[x] = line; // start trappen
		for (; t <= _binding.getAantalTrappers(); t ++)
		{
			line += trapperWidth;
			xArray[x+t] = line;
		}
		line += kantlijn;
		xArray[x+t] =line;	// eind trappen = start hefgrid
		line += trapperWidth;
		xArray[x+t+1] = line;	// eind hefgrid
		if (_binding.hasPatroon())
		{
			line += kantlijn;
			xArray[x+t+2] =line;
			for (int p = 1; p <= _binding.getPatroon().getBetrapping().getAantalTrappers(); p++)
			{
				line += trapperWidth;
				xArray[x+t+2+p] = line;
			}
		}
	}
	 
	public void setYArray()
	{
		setYArray(_frame.getViewMode().isInslagDensiteit());
	}

	private void setYArray(boolean density)
	{
		int height = _binding.getAantalInslag() + _binding.getAantalSchachten() + 4;
		yArray = new float[height];
		float line = kantlijn; 
		int y = 0;
		yArray[y] = line;
		if (density)
		{	// gebruik reeds bepaalde dmLength!
			float[] dradenRatio = new float[_binding.getAantalInslag()];
			float totaalRatio = 0.0f;
			for (int i = 0; i < dradenRatio.length; i++)
			{
				dradenRatio[i] = (float)Math.sqrt(_binding.getAantalVerbindingenInslag(i)) * _binding.getBindFactorNaasteInslagen(i)* _binding.getInslagDiameter(i)*_binding.getInslagDensiteitFactor(i);
				totaalRatio +=dradenRatio[i];
			}
			System.out.println("BindingGridModel.setYArray()"+ MAM.floatArrayToString(dradenRatio,2));
			// This is the same scaling as in setXArray, using the inslag count and getInslagPerDm.
			float factor = _binding.getAantalInslag()*dmLength /  _binding.getInslagPerDm() / totaalRatio;
			for (int i = 0; i < dradenRatio.length; i++)
			{	dradenRatio[i] = dradenRatio[i] * factor;	}
			// When the view is not up-down, row 1 takes the weight of the last inslag, so the rows
			// are laid out in reverse order.
			if (HoofdFrame.voorkeur.isUpDown())
			{	for (y = 1; y <= _binding.getAantalInslag(); y++)
				{	line += dradenRatio[y - 1];
					yArray[y] = line; }				}
			else
			{	for (y = 1; y <= _binding.getAantalInslag(); y++)
					{	line += dradenRatio[_binding.getAantalInslag() - y];
						yArray[y] = line; }	}
		}
		else
			for (y = 1; y <= _binding.getAantalInslag(); y++)
			{
				line += rowHeight;
				yArray[y] = line;	}
		int s = 1;
		line += kantlijn;
		yArray[y] = line; // start schacht
		for (; s <= _binding.getAantalSchachten(); s ++)
		{
			line += schachtHeight;
			yArray[y+s] = line;
		}
		line += kantlijn;
		yArray[y+s] = line;						 // eind schacht = start hefgrid
		yArray[y+s+1] = line + schachtHeight;	 // eind hefgrid
	}
	
	 /**
	  * Bepaalt de celafmetingen en de kantlijn op basis van zoom en weergavemodus.
	  */
	 public void setCelValues(Zoom zoom)
	 {
		dmLength = HoofdFrame.voorkeur.getPixelsPerDmAdjusted() * zoom.getZoomFactor();
		// Without thread density every cell is square and sized by the mean of the two counts:
		// dmLength 200 with 30 inslag and 20 ketting per dm gives 2*200/50 = 8 pixels.
		if (!_frame.getViewMode().isDradenDichtheid())
		{	float f = dmLength * 2 / (_binding.getInslagPerDm() + _binding.getKettingPerDm());
			trapperWidth = f;
			schachtHeight = f;	
			columnWidth = f;	
			rowHeight = f;	}
		else
		{	rowHeight =	dmLength	/ _binding.getInslagPerDm();						
			columnWidth = dmLength / _binding.getKettingPerDm();			
			schachtHeight =  rowHeight	* _binding.getHoogteSchacht();	
			trapperWidth = columnWidth * _binding.getBreedteTrapper();	}
		// The margin grows with the schacht height, always 10 pixels more than one schacht row.
		kantlijn =  10.0f + schachtHeight;
	 }
}
