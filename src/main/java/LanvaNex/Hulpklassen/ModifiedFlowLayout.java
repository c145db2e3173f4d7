package LanvaNex.Hulpklassen;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/** klassenbeschrijving: FlowLayout die de componenten over meerdere rijen verdeelt
 * en als gewenste hoogte de hoogte van al die rijen teruggeeft,
 * zodat alle werkbalken zichtbaar blijven in een smal venster.
 */

public class ModifiedFlowLayout extends FlowLayout
{
	public ModifiedFlowLayout(int align)
	{
		super(align);
	}

	public Dimension preferredLayoutSize(Container target)
	{
		return berekenAfmetingen(target, true);
	}

	public Dimension minimumLayoutSize(Container target)
	{
		return berekenAfmetingen(target, false);
	}

	/**
	 * Verdeelt de zichtbare componenten over rijen zo breed als de container
	 * (of zijn ouder, zolang de eigen breedte nog niet gekend is).
	 */
	private Dimension berekenAfmetingen(Container target, boolean preferred)
	{
		synchronized(target.getTreeLock())
		{
			int breedte = target.getWidth();
			if(breedte == 0 && target.getParent() != null)
				breedte = target.getParent().getWidth();
			if(breedte == 0)
				breedte = Integer.MAX_VALUE;

			Insets insets = target.getInsets();
			int maxBreedte = breedte - (insets.left + insets.right + getHgap() * 2);
			int rijBreedte = 0, rijHoogte = 0, hoogte = 0, grootsteBreedte = 0;

			for(int i = 0; i < target.getComponentCount(); i++)
			{
				Component c = target.getComponent(i);
				if(!c.isVisible())
					continue;
				Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
				// nieuwe rij als deze component niet meer past
				if(rijBreedte > 0 && rijBreedte + getHgap() + d.width > maxBreedte)
				{
					grootsteBreedte = Math.max(grootsteBreedte, rijBreedte);
					hoogte += rijHoogte + getVgap();
					rijBreedte = 0;
					rijHoogte = 0;
				}
				rijBreedte += (rijBreedte > 0 ? getHgap() : 0) + d.width;
				rijHoogte = Math.max(rijHoogte, d.height);
			}
			grootsteBreedte = Math.max(grootsteBreedte, rijBreedte);
			hoogte += rijHoogte;

			return new Dimension(grootsteBreedte + insets.left + insets.right + getHgap() * 2,
					hoogte + insets.top + insets.bottom + getVgap() * 2);
		}
	}
}
