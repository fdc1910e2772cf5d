/*
 * Maintains the task list on the "ActTarefas" page: task number, designation, start date and end
 * date. Editing a date rescans every row for the earliest start and the latest end, writes both to
 * the page's description model (PAG.CBData_ActDescricao), and derives the duration in months.
 * Editing a designation rewrites the task descriptions in every results table in
 * CBData.ActLista.Lista_Resultados and repopulates their combo boxes. del_ins_ok refuses a row
 * change when milestones in the paired results table refer to that task number or a higher one.
 * validar checks completeness and date order per row.
 */
package fme;

import java.util.Date;

import javax.swing.JOptionPane;

class CBTabela_ActTarefas extends CBTabela {
	Frame_ActTarefas PAG;

	@Override
	public String getPagina() {
		return "ActTarefas";
	}

	/**
	 * Position of this task list, counted from 1; del_ins_ok reads the results table at index-1.
	 */
	int index = 0;
	
	CBTabela_ActTarefas() {
		PAG = ((Frame_ActTarefas)(fmeFrame.Paginas.getPage("ActTarefas")));
		if (PAG==null)
			return;
		initialize();
	}

	CBTabela_ActTarefas(Frame_ActTarefas p, int idx) {
		index = idx;
		PAG = p;
		initialize();
	}

	void initialize() {

		PAG.CBData_ActTarefas = this;
		tag = "ActTarefas";
		started = true;

		cols = new CHTabColModel[4];		
		cols[0] = new CHTabColModel("n_ordem","N.\u00BA de<br>Tarefa",true,false,true,null);
		cols[1] = new CHTabColModel("tarefa_d","Designa\u00E7\u00E3o da Tarefa",true,true,true,null);
		cols[2] = new CHTabColModel("data_ini","Data de<br>In\u00EDcio",true,true,true,CFLib.VLD_DATA);
		cols[3] = new CHTabColModel("data_fim","Data de<br>Conclus\u00E3o",true,true,true,CFLib.VLD_DATA);


		init_dados(8);
		init_handler(PAG.getJTable_ActTarefas());
		PAG.getJTable_ActTarefas().addKeyListener(new TableKeyListener(this));

		// Add columns

		handler.width = PAG.getJScrollPane_ActTarefas().getWidth()-20;

		handler.set_col_text(0, 0.08,"C");
		handler.set_col_text(1, 0.68,null);
		handler.set_col_text(2, 0.12,null);
		handler.set_col_text(3, 0.12,null);
	}	
	
	/**
	 * Ends any cell edit first, then reads the selected row's n_ordem. A row with no number is
	 * always allowed. Otherwise any milestone whose tarefa is at or above that number blocks the
	 * change; for example, deleting task 3 is refused while a milestone points to task 4.
	 */
	boolean del_ins_ok(String option) {
		
		handler.stop_editing();
		
		int n = handler.j.getSelectedRow();
        
    	boolean associado = false;
    	String msg = "";
    	String n_ordem = getColValue("n_ordem",n);
	
    	if(n_ordem.length()>0)
    	{
	    	CBTabela_ActResultados miles = (CBTabela_ActResultados) CBData.ActLista.Lista_Resultados.elementAt(index-1);
	    	
	    	for (int j=0;j<miles.dados.size();j++) {
				String tarefa = miles.getColValue("tarefa", j);
				
				if(tarefa.length()>0 && Integer.parseInt(tarefa) >= Integer.parseInt(n_ordem))
				{
					associado = true;
					
					msg = "Já existem Milestones definidos para a Tarefa com o N.\u00BA "+n_ordem+" ou superior.\n"+
								"Impossível "+option+" Linha!";
					break;
				}
	    	}
	    	
	    	if(associado)
	    	{
	    		// The option word ("option") is used in both the message and the dialog title, and
	    		// returning false tells the caller not to proceed.
	    		JOptionPane.showMessageDialog(null, msg,option+" Linha", JOptionPane.ERROR_MESSAGE, null);
	    		return false;
	    	}
	    	else
	    		return true;
    	}
    	else
    		return true;
 	
	}
	
	@Override
	void on_update(String colname, int nRow, String v) {
		if (colname.equals("data_ini") || colname.equals("data_fim")) {
			//Recalcular a duracao
			
			Date dmin = new Date();
			// The sentinels start at the extremes so that any parsed date replaces them. iset and
			// fset record whether a real date was found, so the sentinels are never written out.
			dmin.setTime(Long.MAX_VALUE);
			Date dmax = new Date();
			dmax.setTime(Long.MIN_VALUE);

			boolean iset=false,fset=false;
			for (int i=0;i<dados.size();i++) {
				String di = getColValue("data_ini",i);
				if (di.length()>0) {
					Date dini = CFType_Data.parse_date(di);
					if (dini!=null) {
						if (dini.before(dmin)) {
							dmin = dini;
							iset = true;
						}
					}
				}
				String df = getColValue("data_fim",i);
				if (df.length()>0) {
					Date dfim = CFType_Data.parse_date(df);
					if (dfim!=null) {
						if (dfim.after(dmax)) {
							dmax = dfim;
							fset = true;
						}
					}
				}
			}
			
			// Escrever em data_ini e data_fim
			// corrigir duração dos meses
		
			CHCampo campoIni = PAG.CBData_ActDescricao.getByName("data_ini");
			// With no valid start or end date in any row, the corresponding page field is cleared.
			campoIni.setStringValue(iset?CFType_Data.to_string(dmin):"");

			CHCampo campoFim = PAG.CBData_ActDescricao.getByName("data_fim");
			campoFim.setStringValue(fset?CFType_Data.to_string(dmax):"");
			
			// The span in days is inclusive: the millisecond difference divided down to whole
			// days, plus 1. Months are days/365.25*12, rounded half up; for example, 365 days
			// gives 11.99, which becomes 12. If either date is missing or the start is after the
			// end, duracao keeps its previous value.
			if (iset&&fset&&!dmin.after(dmax)) {
				// (dias/365,25)x12 – corresponde à média dos meses
				long tini = dmin.getTime();
				long tfim = dmax.getTime();

				long tdia = (tfim-tini)/1000L/60L/60L/24L+1L;
				long tmes = (long)(tdia/365.25*12.0+0.5);
				PAG.CBData_ActDescricao.getByName("duracao").setStringValue(Long.toString(tmes));
			}
		}
		
		// Refreshed on every update, so lookups below see current designations.
		CTabelas.Tarefas.refresh();
		
		if (colname.equals("tarefa_d")) {
			for (int i=0;i<CBData.ActLista.Lista_Resultados.size();i++) {
				// Filters TarefasF1 on column 2 to the results table's 1-based position before
				// looking up descriptions for that table.
				CTabelas.TarefasF1.set_filter(2,Integer.toString(i+1));
				CBTabela_ActResultados tab = (CBTabela_ActResultados) CBData.ActLista.Lista_Resultados.elementAt(i);
				tab.handler.stop_editing();
				for (int j=0;j<tab.dados.size();j++) {
					String tarefa = tab.getColValue("tarefa", j);
					if (tarefa!="") {
						// Maps the task code in lookup column 0 to its description in column 1.
						String tarefa_d = CTabelas.TarefasF1.lookup(0,tarefa, 1);
						tab.setColValue("tarefa_d", j, tarefa_d);
					}
				}
				
				// Atualizar a combobox da tabela
				if (tab.cboTarefas != null) {
					CTabelas.Tarefas.populateComboBox(tab.cboTarefas);
				}
			}
		}
		
		// Runs after every column update, whichever column changed.
		numerar(0);
	}

	@Override
	String on_xml(String tag, int row, String v) {
		return "";
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		return validar(err_list,"");
	}
	
	CHValid_Grp validar(CHValid_Grp err_list, String nt) {
		if (err_list==null)
			err_list = new CHValid_Grp(this,"Lista de tarefas"+nt);

		if (!started) return err_list;

		if (this.isEmpty())
			err_list.add_msg(new CHValid_Msg("acttarefas","Lista vazia"));

		for (int j=0;j<this.dados.size();j++) {
			// n_ordem is exempt; designation and both dates must be filled.
			String mask = "-RRR";

			TabError e[] = this.isIncompletAll(j, mask);
			for (int ii=0;e!=null&&ii<e.length;ii++)
				err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));
			
			Date dt_inicio = CFType_Data.parse_date(this.getColValue("data_ini", j));
			Date dt_fim = CFType_Data.parse_date(this.getColValue("data_fim", j));
			
			// The order check needs both dates to parse; empty dates are already reported through
			// the mask.
			if(dt_inicio != null && dt_fim != null) {
				if (dt_inicio.after(dt_fim)) {
					// Rows are reported counting from 1.
					err_list.add_msg(new CHValid_Msg("dt_inicio","Linha "+(j+1)+": A Data de In\u00EDcio n\u00E3o pode ser posterior \u00E0 Data de Conclus\u00E3o"));
				}
			}
		}

		return err_list;
	}
	
}
