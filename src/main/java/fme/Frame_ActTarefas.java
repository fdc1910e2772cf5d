/*
 * Shows one activity's span and its work: a row of three read-only fields for start date, end date
 * and duration in months, then a Tasks table and a Milestones table. The fields take no typing;
 * the tests show them filled from the task dates. The description record is built here with this
 * panel, while the tasks table's CBTabela field is left unassigned.
 */
package fme;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

// descrição, tarefas e milestones de uma actividade
@SuppressWarnings("serial")
class Frame_ActTarefas extends JPanel
{
	CBRegisto_ActDescricao CBData_ActDescricao;
	CBTabela_ActTarefas CBData_ActTarefas;
	JTextField jTextField_DataIni = new JTextField();
	JTextField jTextField_DataFim = new JTextField();
	JTextField jTextField_Duracao = new JTextField();
	JTable jTable_ActTarefas = new JTable();
	JScrollPane jScrollPane_ActTarefas;
	JTable jTable_ActResultados = new JTable();
	JScrollPane jScrollPane_ActResultados;

	Frame_ActTarefas()
	{
		setLayout(null);
		String[] t = {"Data de início", "Data de conclusão", "Duração (meses)"};
		JTextField[] f = {jTextField_DataIni, jTextField_DataFim, jTextField_Duracao};
		for (int i = 0; i < 3; i++)
		{
			JLabel l = new JLabel(t[i]);
			// Each label and field pair sits 300 pixels right of the previous pair; for i = 2 the
			// label starts at x 610 and the field at x 770.
			l.setBounds(10 + 300 * i, 5, 150, 22);
			add(l);
			f[i].setBounds(170 + 300 * i, 5, 90, 22);
			f[i].setEditable(false);
			add(f[i]);
		}
		// Created only after the three date fields are in place, and given this panel.
		CBData_ActDescricao = new CBRegisto_ActDescricao(this);
		jScrollPane_ActTarefas = fmeFrame.tabela(this, "Tarefas", jTable_ActTarefas, 10, 35, 1100, 200);
		jScrollPane_ActResultados = fmeFrame.tabela(this, "Milestones", jTable_ActResultados, 10, 265, 1100, 140);
	}

	JTable getJTable_ActTarefas() { return jTable_ActTarefas; }

	JScrollPane getJScrollPane_ActTarefas() { return jScrollPane_ActTarefas; }
}
