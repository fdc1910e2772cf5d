/*
 * Backs the grid of the promoter's own technical staff on the "ActRecursos" page: a technician
 * chosen from a combo box, a functional description and hours for four years. on_update fills the
 * technician code from the chosen description and then recalculates personnel cost on
 * CBData.Tecnicos2, except while XML is being read. The header is rebuilt by on_external_update,
 * with year labels taken from "ano_cand". validar reports incomplete rows and repeated
 * technicians, and reports an empty list only when the external-staff table is empty as well.
 */
package fme;

import javax.swing.JComboBox;

class CBTabela_ActRecursosInt extends CBTabela {

	Frame_ActRecursos PAG;

	@Override
	public String getPagina() {
		return "ActRecursos";
	}

	JComboBox tecnicos;

	/**
	 * If no "ActRecursos" page is registered, initialize never runs and the model stays
	 * unconfigured.
	 */
	CBTabela_ActRecursosInt() {
		PAG = ((Frame_ActRecursos)(fmeFrame.Paginas.getPage("ActRecursos")));
		if (PAG==null)
			return;
		initialize();
	}

	CBTabela_ActRecursosInt(Frame_ActRecursos p) {
		PAG = p;
		initialize();
	}

	void initialize() {

		// Registering here lets the external-staff table's validar check whether this list is
		// empty.
		PAG.CBData_ActRecursosInt = this;
		tag = "ActRecursosInt";
		started = true;

		// Only column 0 is an untitled code column, so this model has seven columns against nine
		// in the external grid.
		cols = new CHTabColModel[7];		
		cols[0] = new CHTabColModel("tecnico",null,true,false,false,null);
		cols[1] = new CHTabColModel("tecnico_d","T\u00e9cnico",true,true,true,null);
		cols[2] = new CHTabColModel("design","Conte\u00fado Funcional da Participa\u00e7\u00e3o",true,true,true,null);
		cols[3] = new CHTabColModel("ano_0","Ano 0",true,true,true,CFLib.VLD_NUM_0);
		cols[4] = new CHTabColModel("ano_1","Ano 1",true,true,true,CFLib.VLD_NUM_0);
		cols[5] = new CHTabColModel("ano_2","Ano 2",true,true,true,CFLib.VLD_NUM_0);
		cols[6] = new CHTabColModel("ano_3","Ano 3",true,true,true,CFLib.VLD_NUM_0);

		init_dados(10);
		init_handler(PAG.getJTable_ActRecursosInt());
		PAG.getJTable_ActRecursosInt().addKeyListener(new TableKeyListener(this));

		//Add columns

		handler.width = PAG.getJScrollPane_ActRecursosInt().getWidth()-20;

		// Builds the header once with placeholder year labels before the columns are configured.
		on_external_update("");
	
		// The combo box uses the RecursoInt table, and its column 1 is the description that
		// on_update looks up.
		tecnicos = handler.set_col_comboS(1, .20, null, CTabelas.RecursoInt, 1,125);

		handler.set_col_text(2, .505,null);
		handler.set_col_text(3, 0.075,"R");
		handler.set_col_text(4, 0.075,"R");
		handler.set_col_text(5, 0.075,"R");
		handler.set_col_text(6, 0.075,"R");

		CBData.Params.bind_ano_cand_update(this);
	}

	@Override
	void on_update(String colname, int nRow, String v) {
		if (colname.equals("tecnico_d")) {
			String tecnico = "";
			if (v.length()>0)
				tecnico = CTabelas.RecursoInt.lookup(1,v,0);
			setColValue("tecnico",nRow,tecnico);
		}
		// Any column edit triggers the cost recalculation unless CBData.reading_xml is set.
		if (CBData.reading_xml==false)
			CBData.Tecnicos2.calc_custo_pessoal();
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
			// A year of zero or below leaves the "Ano n" placeholders in place.
			int ano = (int)CBData.Params.getByName("ano_cand").valueAsDouble();
			if (ano>0) {
				anos[3] = Integer.toString(ano+3);
				anos[2] = Integer.toString(ano+2);
				anos[1] = Integer.toString(ano+1);
				anos[0] = Integer.toString(ano);
			}

			cols[getColIndex("ano_0")].col_name = "N\u00famero de Horas - "+anos[0];
			cols[getColIndex("ano_1")].col_name = "N\u00famero de Horas - "+anos[1];
			cols[getColIndex("ano_2")].col_name = "N\u00famero de Horas - "+anos[2];
			cols[getColIndex("ano_3")].col_name = "N\u00famero de Horas - "+anos[3];
		}

		ui = new GroupableTableHeaderUI();
		ui.setH(2,PAG.getJTable_ActRecursosInt());
		ui.add_col(0, 0, 1, 2, "T\u00e9cnico");
		// Here the hours group starts at header position 2, because only two titled columns
		// precede it.
		ui.add_col(1, 0, 1, 2, "<html><center>Conte\u00fado Funcional da Participa\u00e7\u00e3o</center></html>");
		ui.add_col(2, 0, 4, 1, "N\u00famero de Horas");
		ui.add_col(2, 1, 1, 1, anos[0]);
		ui.add_col(3, 1, 1, 1, anos[1]);
		ui.add_col(4, 1, 1, 1, anos[2]);
		ui.add_col(5, 1, 1, 1, anos[3]);
		PAG.getJTable_ActRecursosInt().getTableHeader().setUI(ui);
	}
	
	CHValid_Grp validar(CHValid_Grp err_list) {
		return validar(err_list,"");
	}
	
	CHValid_Grp validar(CHValid_Grp err_list, String nt) {
		if (err_list==null)
			err_list = new CHValid_Grp(this,"Pessoal t\u00e9cnico do promotor"+nt);

		if (!started) return err_list;

		// An empty list is an error only when the external-staff table is also empty.
		if (this.isEmpty()&&PAG.CBData_ActRecursosExt.isEmpty())
			err_list.add_msg(new CHValid_Msg("actrecursosint","Lista vazia"));

		for (int j=0;j<this.dados.size();j++) {

			// The leading '-' exempts the code column, and the six 'R' positions cover the
			// remaining columns.
			String mask = "-RRRRRR";
			
			TabError e[] = this.isIncompletAll(j, mask);
			for (int ii=0;e!=null&&ii<e.length;ii++)
				err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));
		}

		if (!this.isUnique("tecnico"))
			err_list.add_msg(new CHValid_Msg("actrecursosint","N\u00e3o podem existir t\u00e9cnicos repetidos"));

		return err_list;
	}
}
