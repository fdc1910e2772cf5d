package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;

// combo cuja lista pode ser mais larga que a célula: a lista mede-se por getSize()
@SuppressWarnings("serial")
class SteppedComboBox extends JComboBox
{
	int popupWidth;
	private boolean layingOut = false;

	SteppedComboBox(int popupWidth) { this.popupWidth = popupWidth; }

	@Override
	public void doLayout()
	{
		layingOut = true;
		super.doLayout();
		layingOut = false;
	}

	@Override
	public Dimension getSize()
	{
		Dimension d = super.getSize();
		if (!layingOut) d.width = Math.max(d.width, popupWidth);
		return d;
	}
}
