/*
 * Field of a record, optionally bound to a text component or a combo box. Typing or choosing
 * updates v and calls the record's on_update. setStringValue writes to the widget with setting
 * raised, so the listeners do not echo the change, then stores v and calls on_update once. The
 * constructor adds the field to reg.campos.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

// -------------------------------------------------------------------------------------
//	Campo de um registo, ligado ao seu campo Swing quando o tem: o que o utilizador
//	escreve chega ao registo e setStringValue mostra-se no campo
// -------------------------------------------------------------------------------------

class CHCampo
{
	CBRegisto reg;
	String name;
	String v = "";
	JComponent c;
	/**
	 * Raised while setStringValue writes to the widget, so edited ignores the listener events that
	 * write causes.
	 */
	boolean setting = false;

	CHCampo(CBRegisto reg, String name, final JComponent c)
	{
		this.reg = reg;
		this.name = name;
		this.c = c;
		reg.campos.add(this);

		if (c instanceof JTextComponent)
			((JTextComponent) c).getDocument().addDocumentListener(new DocumentListener()
			{
				// The whole text is read on each event; setText can fire a remove and an insert,
				// and both are muted by setting.
				public void insertUpdate(DocumentEvent e) { edited(((JTextComponent) c).getText()); }

				public void removeUpdate(DocumentEvent e) { edited(((JTextComponent) c).getText()); }

				public void changedUpdate(DocumentEvent e) {}
			});
		if (c instanceof JComboBox)
			((JComboBox) c).addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e) { edited((String) ((JComboBox) c).getSelectedItem()); }
			});
	}

	private void edited(String s)
	{
		if (setting) return;
		// A combo with nothing selected gives null, which is stored as "".
		v = s == null ? "" : s;
		reg.on_update(name);
	}

	void setStringValue(String s)
	{
		setting = true;
		if (c instanceof JTextComponent) ((JTextComponent) c).setText(s);
		if (c instanceof JComboBox) ((JComboBox) c).setSelectedItem(s);
		setting = false;
		// Set after the widget, so on_update sees the new value.
		v = s;
		reg.on_update(name);
	}

	String getStringValue() { return v; }

	double valueAsDouble()
	{
		// A comma is accepted as the decimal mark ("1,5" gives 1.5); "" or non-numeric text gives
		// 0.
		try { return Double.parseDouble(v.replace(',', '.')); }
		catch (NumberFormatException e) { return 0; }
	}
}
