/*
 * Lays out, at fixed positions, two titled tables for one activity's staff: the promoter's own
 * technicians above and the external entities' technicians below. Getters expose each table and
 * its scroll pane. The two CBTabela fields are not assigned here.
 */
package fme;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

// pessoal técnico interno e externo de uma actividade
@SuppressWarnings("serial")
class Frame_ActRecursos extends JPanel
{
	CBTabela_ActRecursosInt CBData_ActRecursosInt;
	CBTabela_ActRecursosExt CBData_ActRecursosExt;
	JTable jTable_ActRecursosInt = new JTable();
	JScrollPane jScrollPane_ActRecursosInt;
	JTable jTable_ActRecursosExt = new JTable();
	JScrollPane jScrollPane_ActRecursosExt;

	Frame_ActRecursos()
	{
		setLayout(null);
		jScrollPane_ActRecursosInt = fmeFrame.tabela(this, "Pessoal técnico do promotor", jTable_ActRecursosInt, 10, 5, 1100, 180);
		// The first table's scroll pane ends at y 205 (5 + 20 for the title + 180), so the second
		// title at 215 leaves a 10-pixel gap.
		jScrollPane_ActRecursosExt = fmeFrame.tabela(this, "Pessoal técnico das Entidades Externas", jTable_ActRecursosExt, 10, 215, 1100, 180);
	}

	JTable getJTable_ActRecursosInt() { return jTable_ActRecursosInt; }

	JScrollPane getJScrollPane_ActRecursosInt() { return jScrollPane_ActRecursosInt; }

	JTable getJTable_ActRecursosExt() { return jTable_ActRecursosExt; }

	JScrollPane getJScrollPane_ActRecursosExt() { return jScrollPane_ActRecursosExt; }
}
