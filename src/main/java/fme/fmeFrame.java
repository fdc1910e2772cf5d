/*
 * Main window. init builds every page into a static name-to-panel registry and creates the data
 * objects. The constructor then looks those pages up by name to make the tabs, so init has to run
 * first. Every File menu item passes its text to menu, which clears, opens, saves, validates or
 * exits through CBData and shows any exception in an error dialog. main runs both steps on the
 * Swing event thread.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

// -------------------------------------------------------------------------------------
//
//	Janela principal: páginas e menu Ficheiro
//
// -------------------------------------------------------------------------------------

@SuppressWarnings("serial")
public class fmeFrame extends JFrame
{
	// páginas registadas por nome
	static class Paginas
	{
		/**
		 * One map shared by the whole program and refilled by each init call.
		 */
		static HashMap<String, JPanel> pages = new HashMap<String, JPanel>();

		static JPanel getPage(String name) { return pages.get(name); }
	}

	// páginas, registo e dados
	static void init()
	{
		// Clearing first lets init run again, as every test does, leaving only the fresh pages
		// registered.
		Paginas.pages.clear();
		Paginas.pages.put("Params", new Frame_Params());
		Paginas.pages.put("Tecnicos", new Frame_Tecnicos());
		Paginas.pages.put("CurricInt_N", new Frame_CurricInt_N());
		Paginas.pages.put("Tecnicos2", new Frame_Tecnicos2());
		Paginas.pages.put("ActLista", new Frame_ActLista());

		CBData.Params = new CBRegisto_Params();
		CBData.Tecnicos = new CBTabela_Tecnicos();
		CBData.Tecnicos2 = new CBTabela_Tecnicos2();
		CBData.ActLista = new CBTabela_ActLista();
		CBData.QInv_CP = new CBRegisto_QInv_CP();
		CBData.QInv = new CBRegisto_QInv();
	}

	// título e tabela numa página de posições fixas
	static JScrollPane tabela(JPanel p, String title, JTable t, int x, int y, int w, int h)
	{
		// The title takes the 20 pixels above the table, so a table placed at y 10 with height 90
		// has its scroll pane from y 30 to y 120.
		JLabel l = new JLabel(title);
		l.setBounds(x, y, w, 20);
		p.add(l);
		JScrollPane s = new JScrollPane(t);
		s.setBounds(x, y + 20, w, h);
		p.add(s);
		return s;
	}

	fmeFrame()
	{
		super("Formulário - Pessoal técnico e actividades");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setSize(1200, 780);

		JTabbedPane tabs = new JTabbedPane();
		String[][] p = {{"Projecto", "Params"}, {"Técnicos", "Tecnicos"}, {"Curricula", "CurricInt_N"},
				{"Custos", "Tecnicos2"}, {"Actividades", "ActLista"}};
		// Every page comes from the registry, so init must have run before the window is built.
		for (int i = 0; i < p.length; i++) tabs.addTab(p[i][0], Paginas.getPage(p[i][1]));
		add(tabs);

		JMenu m = new JMenu("Ficheiro");
		String[] items = {"Novo", "Abrir...", "Gravar...", "Validar", "Sair"};
		for (int i = 0; i < items.length; i++)
		{
			JMenuItem it = new JMenuItem(items[i]);
			it.addActionListener(new ActionListener()
			{
				// A JMenuItem's action command defaults to its text, so menu compares against the
				// same strings as the items array.
				public void actionPerformed(ActionEvent e) { menu(e.getActionCommand()); }
			});
			m.add(it);
		}
		JMenuBar b = new JMenuBar();
		b.add(m);
		setJMenuBar(b);
	}

	void menu(String cmd)
	{
		try
		{
			if (cmd.equals("Novo")) CBData.Clear();
			if (cmd.equals("Abrir...") || cmd.equals("Gravar..."))
			{
				JFileChooser fc = new JFileChooser();
				boolean abrir = cmd.equals("Abrir...");
				// Cancelling or closing the chooser returns before any file is read or written.
				if ((abrir ? fc.showOpenDialog(this) : fc.showSaveDialog(this)) != JFileChooser.APPROVE_OPTION) return;
				File f = fc.getSelectedFile();
				if (abrir) CBData.abrir(f);
				else CBData.gravar(f);
			}
			if (cmd.equals("Validar"))
			{
				JTextArea t = new JTextArea(CBData.validar(), 20, 70);
				t.setEditable(false);
				JOptionPane.showMessageDialog(this, new JScrollPane(t), "Validar", JOptionPane.INFORMATION_MESSAGE);
			}
			if (cmd.equals("Sair")) System.exit(0);
		}
		catch (Exception ex)
		{
			// Exceptions from clearing, reading, writing or validating end here as a dialog titled
			// with the command instead of leaving the event handler.
			JOptionPane.showMessageDialog(this, ex.toString(), cmd, JOptionPane.ERROR_MESSAGE);
		}
	}

	public static void main(String[] args)
	{
		// The window is created on the event dispatch thread, as Swing requires.
		SwingUtilities.invokeLater(new Runnable()
		{
			public void run()
			{
				init();
				new fmeFrame().setVisible(true);
			}
		});
	}
}
