/*
 * Form for one technician's curriculum, with name and NIF fields, a wrapped curriculum text area
 * and a notice label for when no curriculum applies. set_NA switches between the two states and
 * records the choice in NA.
 */
package fme;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

// curriculum de um técnico
@SuppressWarnings("serial")
class Frame_CurricTec extends JPanel
{
	CBRegisto_CurricTec CBData_CurricTec;
	JTextField jTextField_Nome = new JTextField();
	JTextField jTextField_NIF = new JTextField();
	JTextArea jTextArea_Curriculo = new JTextArea();
	JLabel jLabel_NA = new JLabel("Não aplicável: nova contratação ou técnico por preencher");
	boolean NA = false;   // não aplicável

	Frame_CurricTec()
	{
		setLayout(null);
		// Bounds are set here because Frame_CurricInt_N puts this panel inside a panel with a null
		// layout, where a child without bounds would stay zero-sized.
		setBounds(0, 0, 1150, 600);
		String[] t = {"Nome", "NIF", "Curriculum"};
		for (int i = 0; i < 3; i++)
		{
			JLabel l = new JLabel(t[i]);
			l.setBounds(10, 10 + 30 * i, 100, 22);
			add(l);
		}
		jTextField_Nome.setBounds(120, 10, 500, 22);
		add(jTextField_Nome);
		jTextField_NIF.setBounds(120, 40, 120, 22);
		add(jTextField_NIF);
		JScrollPane s = new JScrollPane(jTextArea_Curriculo);
		s.setBounds(120, 70, 1000, 400);
		add(s);
		jLabel_NA.setBounds(120, 480, 600, 22);
		add(jLabel_NA);
		jTextArea_Curriculo.setLineWrap(true);
	}

	JTextField getJTextField_Nome() { return jTextField_Nome; }

	JTextField getJTextField_NIF() { return jTextField_NIF; }

	/**
	 * true disables the curriculum area without clearing its text and shows the notice; false does
	 * the reverse.
	 */
	void set_NA(boolean b)
	{
		NA = b;
		jTextArea_Curriculo.setEnabled(!b);
		jLabel_NA.setVisible(b);
	}
}
