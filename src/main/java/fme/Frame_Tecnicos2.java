/*
 * Builds the Custos page: a titled table of technical staff costs, with a read-only Total field
 * under its bottom right corner. The tests show the total in Portuguese number format, such as
 * "2.863,00".
 */
package fme;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

// página "Custos"
@SuppressWarnings("serial")
class Frame_Tecnicos2 extends JPanel
{
	JTable jTable_Tecnicos2 = new JTable();
	JScrollPane jScrollPane_Tecnicos2;
	JTextField jTextField_Total = new JTextField();

	Frame_Tecnicos2()
	{
		setLayout(null);
		jScrollPane_Tecnicos2 = fmeFrame.tabela(this, "Custos com o pessoal técnico", jTable_Tecnicos2, 10, 10, 1150, 400);
		JLabel l = new JLabel("Total");
		l.setBounds(900, 440, 100, 22);
		add(l);
		jTextField_Total.setBounds(1010, 440, 150, 22);
		// The total is derived, so it takes no typing, and right alignment lines figures up by
		// their last digit.
		jTextField_Total.setEditable(false);
		jTextField_Total.setHorizontalAlignment(JTextField.RIGHT);
		add(jTextField_Total);
	}

	JTable getJTable_Tecnicos2() { return jTable_Tecnicos2; }

	JScrollPane getJScrollPane_Tecnicos2() { return jScrollPane_Tecnicos2; }

	JTextField getJTextField_Total() { return jTextField_Total; }
}
