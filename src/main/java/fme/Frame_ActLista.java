/*
 * Builds the fixed-position Actividades page, with a titled activity table at the top and below it
 * a tabbed pane that starts empty and that other code fills with one tab per activity.
 */
package fme;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

// página "Actividades": a lista e um separador por actividade
@SuppressWarnings("serial")
class Frame_ActLista extends JPanel
{
	JTable jTable_ActLista = new JTable();
	JScrollPane jScrollPane_ActLista;
	JTabbedPane jTabbedPane = new JTabbedPane();

	Frame_ActLista()
	{
		setLayout(null);
		jScrollPane_ActLista = fmeFrame.tabela(this, "Actividades", jTable_ActLista, 10, 10, 1150, 90);
		jTabbedPane.setBounds(10, 130, 1160, 540);
		add(jTabbedPane);
	}
}
