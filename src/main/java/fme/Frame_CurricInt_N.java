package fme;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

// página "Curricula": um separador por técnico
@SuppressWarnings("serial")
class Frame_CurricInt_N extends JPanel
{
	JTabbedPane jTabbedPane = new JTabbedPane();

	Frame_CurricInt_N()
	{
		setLayout(new BorderLayout());
		add(jTabbedPane);
	}

	JTabbedPane getJTabbedPane() { return jTabbedPane; }

	// separador inserido em n, com um novo Frame_CurricTec como primeiro filho
	Frame_CurricTec nova_pagina(String title, int n)
	{
		Frame_CurricTec f = new Frame_CurricTec();
		JPanel p = new JPanel(null);
		p.add(f);
		jTabbedPane.insertTab(title, null, p, null, n);
		return f;
	}

	void clear_page(int n)
	{
		((Frame_CurricTec) ((JPanel) jTabbedPane.getComponentAt(n)).getComponent(0)).CBData_CurricTec.Clear();
	}
}
