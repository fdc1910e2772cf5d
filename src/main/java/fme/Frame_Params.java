/*
 * Builds the Projecto page with two fixed-position inputs: the application year in a text field
 * and the tourism answer in a combo whose first item is empty, then Sim and Não.
 */
package fme;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

// página "Projecto"
@SuppressWarnings("serial")
class Frame_Params extends JPanel
{
	JTextField jTextField_AnoCand = new JTextField();
	JComboBox jComboBox_Turismo = new JComboBox(new String[]{"", "Sim", "Não"});

	Frame_Params()
	{
		setLayout(null);
		JLabel l = new JLabel("Ano de candidatura");
		l.setBounds(10, 10, 180, 22);
		add(l);
		jTextField_AnoCand.setBounds(200, 10, 80, 22);
		add(jTextField_AnoCand);
		l = new JLabel("Projecto de turismo");
		l.setBounds(10, 40, 180, 22);
		add(l);
		jComboBox_Turismo.setBounds(200, 40, 80, 22);
		add(jComboBox_Turismo);
	}
}
