package fme;

/**
 * Milestones of an activity, on its "ActTarefas" page. The hidden "tarefa" column holds the
 * number of the task chosen by name in "tarefa_d".
 */
class CBTabela_ActResultados extends CBTabela {

	Frame_ActTarefas PAG;

	SteppedComboBox cboTarefas;

	@Override
	public String getPagina() {
		return "ActTarefas";
	}

	CBTabela_ActResultados(Frame_ActTarefas p) {
		PAG = p;
		tag = "ActResultados";
		started = true;

		cols = new CHTabColModel[2];
		cols[0] = new CHTabColModel("tarefa",null,true,false,false,null);
		cols[1] = new CHTabColModel("tarefa_d","Tarefa",true,true,true,null);

		init_dados(5);
		init_handler(PAG.jTable_ActResultados);
		PAG.jTable_ActResultados.addKeyListener(new TableKeyListener(this));

		handler.width = PAG.jScrollPane_ActResultados.getWidth()-20;
		cboTarefas = handler.set_col_comboS(1, 1.0, null, CTabelas.Tarefas, 1, 400);
	}

	@Override
	void on_update(String colname, int nRow, String v) {
		// The task is looked up among this activity's tasks only, as they are numbered now.
		if (colname.equals("tarefa_d")) {
			CTabelas.Tarefas.refresh();
			CTabelas.TarefasF1.set_filter(2,Integer.toString(PAG.CBData_ActTarefas.index));
			String tarefa = "";
			if (v.length()>0)
				tarefa = CTabelas.TarefasF1.lookup(1,v,0);
			setColValue("tarefa",nRow,tarefa);
		}
	}
}
