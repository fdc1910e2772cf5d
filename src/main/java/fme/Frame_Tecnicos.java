/*
 * Builds the Técnicos page: one titled, 400-pixel-high table of the promoter's technicians, with
 * getters for the table and its scroll pane.
 */
package fme;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

// página "Técnicos"
@SuppressWarnings("serial")
class Frame_Tecnicos extends JPanel
{
	JTable jTable_Tecnicos = new JTable();
	JScrollPane jScrollPane_Tecnicos;

	Frame_Tecnicos()
	{
		setLayout(null);
		jScrollPane_Tecnicos = fmeFrame.tabela(this, "Pessoal técnico do promotor a afectar ao projecto", jTable_Tecnicos, 10, 10, 1150, 400);
	}

	JTable getJTable_Tecnicos() { return jTable_Tecnicos; }

	JScrollPane getJScrollPane_Tecnicos() { return jScrollPane_Tecnicos; }
}
