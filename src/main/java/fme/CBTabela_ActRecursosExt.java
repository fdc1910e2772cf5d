/*
 * Backs the grid of external-entity technical staff on the "ActRecursos" page. Each row pairs a
 * technician and an expense class, both chosen by description from combo boxes, with a functional
 * description and hours for four consecutive years. on_update copies the code that matches each
 * chosen description into its code column. on_external_update rebuilds the two-row grouped header
 * and names the year columns from the "ano_cand" parameter. validar reports incomplete rows and
 * repeated technicians, and reports an empty list only when the sibling internal-staff table is
 * empty too.
 */
package fme;

import javax.swing.JComboBox;

class CBTabela_ActRecursosExt extends CBTabela {

	/**
	 * Page that owns the JTable and scroll pane this model drives; initialize registers this model
	 * on it.
	 */
	Frame_ActRecursos PAG;

	@Override
	public String getPagina() {
		return "ActRecursos";
	}

	JComboBox pessoalSC;

	/**
	 * When the page registry has no "ActRecursos" page, initialize is skipped and cols, handler
	 * and the page link stay unset.
	 */
	CBTabela_ActRecursosExt() {
		PAG = ((Frame_ActRecursos)(fmeFrame.Paginas.getPage("ActRecursos")));
		if (PAG==null)
			return;
		initialize();
	}

	CBTabela_ActRecursosExt(Frame_ActRecursos p) {
		PAG = p;
		initialize();
	}

	void initialize() {

		// Registering on the page lets the internal-staff table's validar reach this one through
		// PAG.CBData_ActRecursosExt.
		PAG.CBData_ActRecursosExt = this;
		tag = "ActRecursosExt";
		started = true;

		// Columns 0 and 2 hold codes with no title; the validation mask and the header positions
		// below depend on this order.
		cols = new CHTabColModel[9];		
		cols[0] = new CHTabColModel("tecnico",null,true,false,false,null);
		cols[1] = new CHTabColModel("tecnico_d","T\u00e9cnico",true,true,true,null);
		cols[2] = new CHTabColModel("classe",null,true,false,false,null);
		cols[3] = new CHTabColModel("classe_d","Classifica\u00e7\u00e3o da Despesa",true,true,true,null);
		cols[4] = new CHTabColModel("design","Conte\u00fado Funcional da Participa\u00e7\u00e3o",true,true,true,null);
		cols[5] = new CHTabColModel("ano_0","Ano 0",true,true,true,CFLib.VLD_NUM_0);
		cols[6] = new CHTabColModel("ano_1","Ano 1",true,true,true,CFLib.VLD_NUM_0);
		cols[7] = new CHTabColModel("ano_2","Ano 2",true,true,true,CFLib.VLD_NUM_0);
		cols[8] = new CHTabColModel("ano_3","Ano 3",true,true,true,CFLib.VLD_NUM_0);

		init_dados(10);
		init_handler(PAG.getJTable_ActRecursosExt());
		PAG.getJTable_ActRecursosExt().addKeyListener(new TableKeyListener(this));

		// Add columns

		handler.width = PAG.getJScrollPane_ActRecursosExt().getWidth()-20;

		// Called with an empty tag, this builds the header with the placeholder labels "Ano 0" to
		// "Ano 3", because only "ano_cand" triggers the year calculation.
		on_external_update("");
	
		pessoalSC = handler.set_col_comboS(1, .20, null, CTabelas.RecursoExt, 1,125);
		handler.set_col_comboS(3, .15, null, CTabelas.Honorarios, 1,280);

		handler.set_col_text(4, 0.355,null);
		handler.set_col_text(5, 0.075,"R");
		handler.set_col_text(6, 0.075,"R");
		handler.set_col_text(7, 0.075,"R");
		handler.set_col_text(8, 0.075,"R");

		// Binds this table to the "ano_cand" parameter, which on_external_update handles by tag.
		CBData.Params.bind_ano_cand_update(this);

	}	

	@Override
	void on_update(String colname, int nRow, String v) {
		// lookup(1,v,0) finds the row whose column 1 equals the chosen description and returns its
		// column 0; an empty selection clears the code.
		if (colname.equals("tecnico_d")) {
			String tecnico = "";
			if (v.length()>0)
				tecnico = CTabelas.RecursoExt.lookup(1,v,0);
			setColValue("tecnico",nRow,tecnico);
		}
		if (colname.equals("classe_d")) {
			String classe = "";
			if (v.length()>0)
				classe = CTabelas.Honorarios.lookup(1,v,0);
			setColValue("classe",nRow,classe);
		}

	}

	@Override
	String on_xml(String tag, int row, String v) {
		return "";
	}


	// prepara cabecalho
	@Override
	public void on_external_update(String tag) {

		if (!started) return;

		String[] anos = {"Ano 0","Ano 1","Ano 2","Ano 3"};

		if (tag.equals("ano_cand")) {
			// A non-positive year keeps the placeholder labels; otherwise the labels run from ano
			// to ano+3.
			int ano = (int)CBData.Params.getByName("ano_cand").valueAsDouble();
			if (ano>0) {
				anos[3] = Integer.toString(ano+3);
				anos[2] = Integer.toString(ano+2);
				anos[1] = Integer.toString(ano+1);
				anos[0] = Integer.toString(ano);
			}

			// Column names change only on the "ano_cand" tag, so other tags keep whatever names
			// were set last.
			cols[getColIndex("ano_0")].col_name = "N\u00famero de Horas - "+anos[0];
			cols[getColIndex("ano_1")].col_name = "N\u00famero de Horas - "+anos[1];
			cols[getColIndex("ano_2")].col_name = "N\u00famero de Horas - "+anos[2];
			cols[getColIndex("ano_3")].col_name = "N\u00famero de Horas - "+anos[3];
		}

		ui = new GroupableTableHeaderUI();
		ui.setH(2,PAG.getJTable_ActRecursosExt());
		ui.add_col(0, 0, 1, 2, "T\u00e9cnico");
		ui.add_col(1, 0, 1, 2, "<html><center>Classifica\u00e7\u00e3o<br>da Despesa</center></html>");
		ui.add_col(2, 0, 1, 2, "<html><center>Conte\u00fado Funcional da Participa\u00e7\u00e3o</center></html>");
		ui.add_col(3, 0, 4, 1, "N\u00famero de Horas");
		ui.add_col(3, 1, 1, 1, anos[0]);
		ui.add_col(4, 1, 1, 1, anos[1]);
		ui.add_col(5, 1, 1, 1, anos[2]);
		ui.add_col(6, 1, 1, 1, anos[3]);
		PAG.getJTable_ActRecursosExt().getTableHeader().setUI(ui);
	}
	
	CHValid_Grp validar(CHValid_Grp err_list) {
		return validar(err_list,"");
	}
	
	CHValid_Grp validar(CHValid_Grp err_list, String nt) {
		if (err_list==null)
			err_list = new CHValid_Grp(this,"Pessoal t\u00e9cnico das Entidades Externas"+nt);

		if (!started) return err_list;

		// The empty-list message needs both staff tables on the page to be empty.
		if (this.isEmpty()&&PAG.CBData_ActRecursosInt.isEmpty())
			err_list.add_msg(new CHValid_Msg("actrecursosext","Lista vazia"));

		for (int j=0;j<this.dados.size();j++) {

			// One character per column: '-' exempts the two code columns and 'R' marks the seven
			// that isIncompletAll checks.
			String mask = "-R-RRRRRR";
			
			TabError e[] = this.isIncompletAll(j, mask);
			for (int ii=0;e!=null&&ii<e.length;ii++)
				err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));
		}

		// Uniqueness is checked on the code column, so two rows with the same technician are
		// caught even when their other fields differ.
		if (!this.isUnique("tecnico"))
			err_list.add_msg(new CHValid_Msg("actrecursosint","N\u00e3o podem existir t\u00e9cnicos repetidos"));

		return err_list;
	}
}
