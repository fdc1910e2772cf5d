package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

// combo cuja lista pode ser mais larga que a célula
@SuppressWarnings("serial")
class SteppedComboBox extends JComboBox
{
	int popupWidth;

	SteppedComboBox(int popupWidth)
	{
		this.popupWidth = popupWidth;
		addPopupMenuListener(new javax.swing.event.PopupMenuListener()
		{
			public void popupMenuWillBecomeVisible(javax.swing.event.PopupMenuEvent e)
			{
				BasicComboPopup p = (BasicComboPopup) getUI().getAccessibleChild(SteppedComboBox.this, 0);
				Dimension d = p.getPreferredSize();
				p.setPopupSize(Math.max(popupWidth, getWidth()), d.height);
			}

			public void popupMenuWillBecomeInvisible(javax.swing.event.PopupMenuEvent e) {}

			public void popupMenuCanceled(javax.swing.event.PopupMenuEvent e) {}
		});
	}
}
