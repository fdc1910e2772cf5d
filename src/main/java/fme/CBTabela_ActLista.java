/*
 * Keeps the activity rows aligned with per-activity pages. Each add, insert or delete of a row
 * creates or removes a page pair and its tables at the same index, and actualizar then renumbers
 * rows and retitles tabs. Copying and moving rows are refused, because the pages would not follow.
 * In XML each Reg nests its activity's tables, and getHandler routes them by the row being read.
 * CTabelas.Tarefas is refreshed after changes that shift activity numbers.
 */
package fme;

import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * List of the project's activities. Each row has its own pages (tab i of Frame_ActLista) with its
 * description, tasks, milestones and staff tables; Lista_RecursosInt and Lista_Resultados hold its
 * tables at the row's index.
 */
class CBTabela_ActLista extends CBTabela {

	Frame_ActLista PAG;

	Vector Lista_RecursosInt = new Vector();
	Vector Lista_Resultados = new Vector();

	@Override
	public String getPagina() {
		return "ActLista";
	}

	CBTabela_ActLista() {
		tag = "ActLista";
		PAG = (Frame_ActLista)fmeFrame.Paginas.getPage("ActLista");
		// Without its page the table keeps cols null and builds no rows or pages.
		if (PAG==null)
			return;
		// Empty activity rows are still written, so every Reg stays at its index along with its
		// nested tables.
		force_xml = true;
		started = true;

		cols = new CHTabColModel[2];
		cols[0] = new CHTabColModel("n_ordem","N.\u00BA",true,false,true,null);
		cols[1] = new CHTabColModel("design","Designa\u00E7\u00E3o da Actividade",true,true,true,null);

		// One default row; its pages come from nova_actividade(0) below.
		init_dados(1);
		init_handler(PAG.jTable_ActLista);
		PAG.jTable_ActLista.addKeyListener(new TableKeyListener(this));

		handler.width = PAG.jScrollPane_ActLista.getWidth()-20;
		handler.set_col_text(0, 0.05,"C");
		handler.set_col_text(1, 0.95,null);

		nova_actividade(0);
		actualizar();
	}

	// pages and tables of the activity at row n
	void nova_actividade(int n) {
		Frame_ActTarefas t = new Frame_ActTarefas();
		Frame_ActRecursos r = new Frame_ActRecursos();
		// The task table is not stored in a list here; it is reached later through the page's
		// CBData_ActTarefas. n+1 is the 1-based activity number.
		new CBTabela_ActTarefas(t, n+1);
		Lista_Resultados.insertElementAt(new CBTabela_ActResultados(t), n);
		Lista_RecursosInt.insertElementAt(new CBTabela_ActRecursosInt(r), n);
		new CBTabela_ActRecursosExt(r);

		JPanel p = new JPanel(null);
		p.setPreferredSize(new java.awt.Dimension(1120, 840));
		t.setBounds(0, 0, 1120, 420);
		r.setBounds(0, 420, 1120, 420);
		p.add(t);
		p.add(r);
		// The tab is inserted at n, so tab index, row index and list index stay equal.
		PAG.jTabbedPane.insertTab("", null, new JScrollPane(p), null, n);
	}

	void del_actividade(int n) {
		Lista_Resultados.remove(n);
		Lista_RecursosInt.remove(n);
		PAG.jTabbedPane.removeTabAt(n);
	}

	// numbers, tab titles and ActTarefas.index follow the rows
	void actualizar() {
		numerar(0);
		for (int i=0;i<Lista_Resultados.size();i++) {
			((CBTabela_ActResultados)Lista_Resultados.elementAt(i)).PAG.CBData_ActTarefas.index = i+1;
			PAG.jTabbedPane.setTitleAt(i, "Actividade "+(i+1));
		}
		handler.j.repaint();
	}

	@Override
	boolean on_add_row() {
		// Read before adding, so n is the new row's index. During XML loading xmlBegin reaches
		// this method too.
		int n = dados.size();
		if (!super.on_add_row()) return false;
		nova_actividade(n);
		actualizar();
		return true;
	}

	@Override
	boolean on_ins_row() {
		int n = handler.j.getSelectedRow();
		// With false the base does not renumber; actualizar does it after the pages exist.
		if (!super.on_ins_row(false)) return false;
		nova_actividade(n);
		actualizar();
		CTabelas.Tarefas.refresh();
		return true;
	}

	@Override
	boolean on_del_row() {
		int n = handler.j.getSelectedRow();
		if (!super.on_del_row(true)) return false;
		del_actividade(n);
		// del_row_at refills up to one row, so deleting the only activity leaves an empty row, and
		// new pages are made to match it.
		if (Lista_Resultados.size()<dados.size()) nova_actividade(dados.size()-1);
		actualizar();
		CTabelas.Tarefas.refresh();
		CBData.Tecnicos2.calc_custo_pessoal();
		return true;
	}

	@Override
	boolean on_copy_row() { return false; }

	@Override
	boolean on_up_row() { return false; }

	@Override
	public void Clear() {
		super.Clear();
		// Goes from last to first, so the remaining indexes stay valid while removing.
		for (int i=Lista_Resultados.size()-1;i>=0;i--) del_actividade(i);
		nova_actividade(0);
		actualizar();
		CTabelas.Tarefas.refresh();
	}

	// each activity's description and tables are nested in its Reg
	@Override
	String xmlPrintInternal(int row) {
		CBTabela_ActResultados res = (CBTabela_ActResultados)Lista_Resultados.elementAt(row);
		CBTabela_ActRecursosInt rec = (CBTabela_ActRecursosInt)Lista_RecursosInt.elementAt(row);
		// Written order: description, tasks, milestones, internal staff, external resources.
		return res.PAG.CBData_ActDescricao.xmlPrint() + res.PAG.CBData_ActTarefas.xmlPrint() + res.xmlPrint()
			+ rec.xmlPrint() + rec.PAG.CBData_ActRecursosExt.xmlPrint();
	}

	@Override
	public XMLDataHandler getHandler(String path) {
		// xml_row is the activity whose Reg is being read; the child is picked by the path's last
		// element.
		CBTabela_ActResultados res = (CBTabela_ActResultados)Lista_Resultados.elementAt(xml_row);
		CBTabela_ActRecursosInt rec = (CBTabela_ActRecursosInt)Lista_RecursosInt.elementAt(xml_row);
		if (path.endsWith("/ActDescricao")) return res.PAG.CBData_ActDescricao;
		if (path.endsWith("/ActTarefas")) return res.PAG.CBData_ActTarefas;
		if (path.endsWith("/ActResultados")) return res;
		if (path.endsWith("/ActRecursosInt")) return rec;
		if (path.endsWith("/ActRecursosExt")) return rec.PAG.CBData_ActRecursosExt;
		return null;
	}
}
