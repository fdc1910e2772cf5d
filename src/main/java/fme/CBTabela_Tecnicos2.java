/*
 * Keeps a table of technical staff, one row per person, and works out each person's hourly and
 * yearly costs from their pay, social security rate, weekly hours, hours assigned per year and
 * salary update percentages. Setup binds the table to the page's JTable, declares 26 columns, sets
 * widths and alignment, builds a two-row grouped header, and registers so the year headings are
 * rebuilt whenever the application year changes. Cell edits go through on_update, which keeps the
 * vinculo code and description in step. Outside XML loading, on_update then recomputes the edited
 * row with calc_custo_tecnico and refreshes the project totals.
 */
package fme;

// -------------------------------------------------------------------------------------
//
//	Tabela de Tecnicos2
//
// -------------------------------------------------------------------------------------

class CBTabela_Tecnicos2 extends CBTabela
{
	public String getPagina() { return "Tecnicos2"; }
	
	/**
	 * Page that owns the JTable, scroll pane and total text field; initialize, on_external_update
	 * and calc_custo_tecnico all dereference it, so it must be set first.
	 */
	Frame_Tecnicos2 PAG;

	public SteppedComboBox cboEntidades = null;

	// -------------------------------------------------------------------------------------

	CBTabela_Tecnicos2() { tag = "Tecnicos2"; PAG = (Frame_Tecnicos2) fmeFrame.Paginas.getPage("Tecnicos2"); if (PAG == null) return; initialize(); }
		
	/**
	 * Unlike the no-argument constructor, which returns without initialising when the page lookup
	 * gives null, this one always initialises with the given page.
	 */
	CBTabela_Tecnicos2(Frame_Tecnicos2 p) { tag = "Tecnicos2"; PAG = p; initialize(); }

	void initialize()
	{	
		// declarar campos

		force_xml = true;
		// Must be true before on_external_update is called below, since that method returns at
		// once while started is false.
		started = true;
		
		// Column indexes are fixed by this order; calc_custo_tecnico reads and writes by name, but
		// the header built in on_external_update addresses columns by position.
		cols = new CHTabColModel[26];

		cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, null);
		cols[1] = new CHTabColModel("nif", "NIF", true, false, true, CFLib.VLD_NIF);
		cols[2] = new CHTabColModel("nome", "Nome", true, false, true, null);
		cols[3] = new CHTabColModel("estab", "Estab.", true, false, true, null);
		// Holds the contract code; on_update keeps it matched with vinculo_d, and the code "02"
		// switches calc_custo_tecnico to 12 paid months.
		cols[4] = new CHTabColModel("vinculo", null, true, false, false, null);
		cols[5] = new CHTabColModel("vinculo_d", "Vínculo", false, false, true, null);
		cols[6] = new CHTabColModel("taxa_segs", "Taxa de<br>Segurança<br>Social", true, false, true, CFLib.VLD_PERC);
		cols[7] = new CHTabColModel("htrab_sem", "Horas de<br>Trabalho<br>Semanais", true, false, true, CFLib.VLD_VALOR);
		cols[8] = new CHTabColModel("venc_mes", "Remuneração<br>Bruta<br>Mensal", true, false, true, CFLib.VLD_VALOR);
		cols[9] = new CHTabColModel("venc_mes_tss", "Remuneração<br>Mensal", true, false, true, CFLib.VLD_VALOR);
		cols[10] = new CHTabColModel("n_horas_0", "Nº Horas Afectas ao Projecto<br>ano 0", true, false, true, null);
		cols[11] = new CHTabColModel("n_horas_1", "Nº Horas Afectas ao Projecto<br>ano 1", true, false, true, null);
		cols[12] = new CHTabColModel("n_horas_2", "Nº Horas Afectas ao Projecto<br>ano 2", true, false, true, null);
		cols[13] = new CHTabColModel("n_horas_3", "Nº Horas Afectas ao Projecto<br>ano 3", true, false, true, null);
		cols[14] = new CHTabColModel("act_sal_1", "% Actualização Salarial - Ano 1", true, false, true, CFLib.VLD_PERC_0);
		cols[15] = new CHTabColModel("act_sal_2", "% Actualização Salarial - Ano 2", true, false, true, CFLib.VLD_PERC_0);
		cols[16] = new CHTabColModel("act_sal_3", "% Actualização Salarial - Ano 3", true, false, true, CFLib.VLD_PERC_0);
		cols[17] = new CHTabColModel("custo_hora_0", "Custo/hora", true, false, true, CFLib.VLD_VALOR);
		cols[18] = new CHTabColModel("custo_hora_1", "Custo/hora", true, false, true, CFLib.VLD_VALOR);
		cols[19] = new CHTabColModel("custo_hora_2", "Custo/hora", true, false, true, CFLib.VLD_VALOR);
		cols[20] = new CHTabColModel("custo_hora_3", "Custo/hora", true, false, true, CFLib.VLD_VALOR);
		cols[21] = new CHTabColModel("custo_0", "Custo total<br>ano 0", true, false, true, CFLib.VLD_VALOR);
		cols[22] = new CHTabColModel("custo_1", "Custo total<br>ano 1", true, false, true, CFLib.VLD_VALOR);
		cols[23] = new CHTabColModel("custo_2", "Custo total<br>ano 2", true, false, true, CFLib.VLD_VALOR);
		cols[24] = new CHTabColModel("custo_3", "Custo total<br>ano 3", true, false, true, CFLib.VLD_VALOR);
		cols[25] = new CHTabColModel("custo_total", "Custo total", true, false, true, CFLib.VLD_VALOR);

		init_dados(6);

		init_handler(PAG.getJTable_Tecnicos2());
		PAG.getJTable_Tecnicos2().addKeyListener( new TableKeyListener(this));
		
		// Leaves 20 pixels of the scroll pane's width unused when sizing the table.
		handler.width = PAG.getJScrollPane_Tecnicos2().getWidth() - 20;
		
		// The empty tag is not "ano_cand", so this first header build uses the generic labels "Ano
		// 0" to "Ano 3".
		on_external_update("");

		// formatar
		handler.set_col_text(0, 0.05, "C");
		handler.set_col_text(1, 0.1, null);
		handler.set_col_text(2, 0.3, null);
		handler.set_col_text(3, 0.075, "C");
		handler.set_col_text(5, 0.075, "C");
		
		handler.set_col_text(6, 0.09, "R");
		handler.set_col_text(7, 0.09, "R");
		handler.set_col_text(8, 0.12, "R");
		handler.set_col_text(9, 0.12, "R");
		handler.set_col_text(10, 0.08, "R");
		handler.set_col_text(11, 0.08, "R");
		handler.set_col_text(12, 0.08, "R");
		handler.set_col_text(13, 0.08, "R");
		handler.set_col_text(14, 0.08, "R");
		handler.set_col_text(15, 0.08, "R");
		handler.set_col_text(16, 0.08, "R");
		handler.set_col_text(17, 0.12, "R");
		handler.set_col_text(18, 0.12, "R");
		handler.set_col_text(19, 0.12, "R");
		handler.set_col_text(20, 0.12, "R");
		handler.set_col_text(21, 0.13, "R");
		handler.set_col_text(22, 0.13, "R");
		handler.set_col_text(23, 0.13, "R");
		handler.set_col_text(24, 0.13, "R");
		handler.set_col_text(25, 0.13, "R");
		
		// actualizar nome das colunas dos anos sempre que actualizar os dados do projecto
		CBData.Params.bind_ano_cand_update(this);	
	}
	
	/**
	 * Rebuilds the whole grouped header on every call; only the "ano_cand" tag also renames the
	 * year columns in cols.
	 */
	public void on_external_update(String tag)
	{
		if (!started) return;
		
		String anos[] = new String[]{"Ano 0", "Ano 1", "Ano 2", "Ano 3"};
		
		if (tag.equals("ano_cand"))
		{
			// The application year is read as a double and truncated; with year N the labels
			// become N, N+1, N+2 and N+3, while zero or less keeps "Ano 0" to "Ano 3".
			int ano = (int) CBData.Params.getByName("ano_cand").valueAsDouble();
			if (ano > 0)
			{
				anos[3] = Integer.toString(ano + 3);
				anos[2] = Integer.toString(ano + 2);
				anos[1] = Integer.toString(ano + 1);
				anos[0] = Integer.toString(ano);
			}
			
			// Runs even when the year is not set, so column names can become "Nº Horas - Ano 0".
			cols[getColIndex("n_horas_0")].col_name = "Nº Horas - " + anos[0];
			cols[getColIndex("n_horas_1")].col_name = "Nº Horas - " + anos[1];
			cols[getColIndex("n_horas_2")].col_name = "Nº Horas - " + anos[2];
			cols[getColIndex("n_horas_3")].col_name = "Nº Horas - " + anos[3];
			
			cols[getColIndex("custo_hora_0")].col_name = "Custo/hora - " + anos[0];
			cols[getColIndex("custo_hora_1")].col_name = "Custo/hora - " + anos[1];
			cols[getColIndex("custo_hora_2")].col_name = "Custo/hora - " + anos[2];
			cols[getColIndex("custo_hora_3")].col_name = "Custo/hora - " + anos[3];
			
			cols[getColIndex("custo_0")].col_name = "Custo Total - " + anos[0];
			cols[getColIndex("custo_1")].col_name = "Custo Total - " + anos[1];
			cols[getColIndex("custo_2")].col_name = "Custo Total - " + anos[2];
			cols[getColIndex("custo_3")].col_name = "Custo Total - " + anos[3];
		}
		
		// multi heading
		ui = new GroupableTableHeaderUI();
		// Two header rows: single columns fill both rows, and group titles take several columns on
		// the first row with the year labels beneath them.
		ui.setH(2, PAG.getJTable_Tecnicos2());

		// Header positions from 4 onward sit one below the matching cols index (header 4 is
		// Vínculo, cols[5]), so the header covers 25 columns and leaves out the vinculo code
		// column.
		ui.add_col(0, 0, 1, 2, "Nº" );
		ui.add_col(1, 0, 1, 2, "NIF" );
		ui.add_col(2, 0, 1, 2, "Nome" );
		ui.add_col(3, 0, 1, 2, "Estab." );
		
		ui.add_col(4, 0, 1, 2, "Vínculo" );
		ui.add_col(5, 0, 1, 2, "<html><center>Taxa de<br>Segurança<br>Social</center></html>" );
		ui.add_col(6, 0, 1, 2, "<html><center>Horas de<br>Trabalho<br>Semanais</center></html>" );
		ui.add_col(7, 0, 1, 2, "<html><center>Remuneração<br>Bruta<br>Mensal</center></html>" );
		ui.add_col(8, 0, 1, 2, "<html><center>Remuneração<br>Mensal</center></html>" );

		// horas afectas
		ui.add_col(9, 0, 4, 1, "Nº Horas" );
		ui.add_col(9, 1, 1, 1, anos[0]);
		ui.add_col(10, 1, 1, 1, anos[1]);
		ui.add_col(11, 1, 1, 1, anos[2]);
		ui.add_col(12, 1, 1, 1, anos[3]);

		// actualizacao
		ui.add_col(13, 0, 3, 1, "% Actualização Salarial" );
		ui.add_col(13, 1, 1, 1, anos[1]);
		ui.add_col(14, 1, 1, 1, anos[2]);
		ui.add_col(15, 1, 1, 1, anos[3]);

		// custo hora
		ui.add_col(16, 0, 4, 1, "Custo/hora" );
		ui.add_col(16, 1, 1, 1, anos[0]);
		ui.add_col(17, 1, 1, 1, anos[1]);
		ui.add_col(18, 1, 1, 1, anos[2]);
		ui.add_col(19, 1, 1, 1, anos[3]);

		// custo total
		ui.add_col(20, 0, 5, 1, "Custo Total" );
		ui.add_col(20, 1, 1, 1, anos[0]);		
		ui.add_col(21, 1, 1, 1, anos[1]);
		ui.add_col(22, 1, 1, 1, anos[2]);
		ui.add_col(23, 1, 1, 1, anos[3]);
		ui.add_col(24, 1, 1, 1, "Total");
		
		// Installing the new UI is what makes the rebuilt labels appear.
		PAG.getJTable_Tecnicos2().getTableHeader().setUI( ui );
	}

	// formatar representacao da coluna
	String html_col(String v)
	{
		// For example, "A" becomes <html><div align='center'>A</div></html>.
		String s= "<html>";
		s += "<div align='center'>";
		s += v;
		s += "</div>";
		s += "</html>";
		return s;
	}
	
	/**
	 * Recomputes one row and writes the derived cells back. For example, pay 1000 at 23.75% gives
	 * 1237.5 per month; at 14 months and 40 hours a week this is 1237.5*14/(242*8) ≈ 8.949 per
	 * hour before rounding. A 2% year-1 update then gives ≈ 9.128. Afterwards it writes
	 * getSum("custo_total") to the page's total field.
	 */
	void calc_custo_tecnico(int nRow)
	{
		/*
		1- Remuneração Bruta Mensal (M1)

		2- Taxa de Segurança Social xxx (M2)

		3- Remuneração Mensal com X% de SS (M3=M1* (1+M2/100))

		4- Horas de trabalho semanais (M4)

		5- Meses do ano do custo horário(M5)
			(14 meses*, salvo outra indicação)

		6- Custo hora  
		M6=M3*M5/( 242 X M4/5)
		242 dias úteis por ano

		M7- % actualização salarial ano1(xxx)

		M8- % actualização salarial ano2(xxx)

		M9- % actualização salarial ano3(xxx)

		Custo Ano0
		Será o custo hora multiplicado pelo nº de horas afectas ao projecto

		Custo Ano1
		Será o custo hora multiplicado pelo nº de horas afectas ao projecto
		e acrescido das actualizações dos salários previstas - resumidamente, 
		o custo hora é calculado do seguinte modo: M6xM7
		
		Custo Ano2
		Será o custo hora multiplicado pelo nº de horas afectas ao projecto e 
		acrescido das actualizações dos salários previstas - 
		resumidamente, o custo hora é calculado do seguinte modo: M6xM7xM8
		
		Custo Ano3
		Será o custo hora multiplicado pelo nº de horas afectas ao projecto e acrescido 
		das actualizações dos salários previstas 
		- resumidamente, o custo hora é calculado do seguinte modo: M6xM7xM8xM9
		
		 */
		
		double venc_mes = 0;
		// An empty cell counts as 0; any other non-numeric text makes Double.parseDouble throw
		// NumberFormatException, and the same holds for the other parsed fields.
		if (!getColValue("venc_mes",nRow).equals(""))
		{
			venc_mes = Double.parseDouble(getColValue("venc_mes",nRow));
		}
		
		double taxa_segs = 0;
		if (!getColValue("taxa_segs",nRow).equals(""))
		{
			taxa_segs = Double.parseDouble(getColValue("taxa_segs",nRow));
		}
		
		double htrab_sem = 0;
		if (!getColValue("htrab_sem",nRow).equals(""))
		{
			htrab_sem = Double.parseDouble(getColValue("htrab_sem",nRow));
		}

		// The monthly pay with social security is rounded and stored before the hourly cost uses
		// it.
		double venc_mes_tss = _lib.round(venc_mes * (1 + taxa_segs / 100));
		setColValue("venc_mes_tss", nRow, _lib.to_string(venc_mes_tss));
		
		// meses
		String vinculo = getColValue("vinculo", nRow);
		int meses = 14;
		// Only the code "02" gives 12 months; any other value, including empty, gives 14.
		if (vinculo.equals("02")) meses = 12;
		
		// custo hora 0
		double custo_hora_0 = 0;
		// With zero or negative weekly hours the hourly cost stays 0 rather than dividing by zero.
		if (htrab_sem > 0)
		{
			custo_hora_0 = (venc_mes_tss * meses) / (242 * (htrab_sem / 5));
		}
		
		// The row's order number is the key for matching rows in the resource tables, so hours
		// come only from rows whose tecnico equals it.
		String n_ordem = getColValue("n_ordem", nRow);
		
		double ano_0 = 0;
		double ano_1 = 0;
		double ano_2 = 0;
		double ano_3 = 0;
		
		// The loop is bounded by ActLista.dados but takes elements from Lista_RecursosInt, so that
		// list needs at least as many entries.
		for (int i = 0; i < CBData.ActLista.dados.size(); i++)
		{
			CBTabela_ActRecursosInt rec_int  = (CBTabela_ActRecursosInt) CBData.ActLista.Lista_RecursosInt.elementAt(i);
			ano_0 += rec_int.getColSum("tecnico", n_ordem, "ano_0");
			ano_1 += rec_int.getColSum("tecnico", n_ordem, "ano_1");
			ano_2 += rec_int.getColSum("tecnico", n_ordem, "ano_2");
			ano_3 += rec_int.getColSum("tecnico", n_ordem, "ano_3");
		}
		
		double n_horas_tt = ano_0 + ano_1 + ano_2 + ano_3;
		
		setColValue("n_horas_0", nRow, _lib.to_string(ano_0));
		setColValue("n_horas_1", nRow, _lib.to_string(ano_1));
		setColValue("n_horas_2", nRow, _lib.to_string(ano_2));
		setColValue("n_horas_3", nRow, _lib.to_string(ano_3));
		
		// actualizacao 
		double act_sal_1 = 0;
		if (!getColValue("act_sal_1",nRow).equals(""))
		{
			act_sal_1 = Double.parseDouble(getColValue("act_sal_1",nRow));
		}
		
		double act_sal_2 = 0;
		if (!getColValue("act_sal_2",nRow).equals(""))
		{
			act_sal_2 = Double.parseDouble(getColValue("act_sal_2",nRow));
		}
		
		double act_sal_3 = 0;
		if (!getColValue("act_sal_3",nRow).equals(""))
		{
			act_sal_3 = Double.parseDouble(getColValue("act_sal_3",nRow));
		}
		
		// custo hora
		double custo_hora_1 = custo_hora_0 * (1 + act_sal_1 / 100);
		double custo_hora_2 = custo_hora_1 * (1 + act_sal_2 / 100);
		double custo_hora_3 = custo_hora_2 * (1 + act_sal_3 / 100);
		
		// Rounding comes only after compounding, so the rounded year costs do not feed the later
		// years.
		custo_hora_0 = _lib.round(custo_hora_0);
		custo_hora_1 = _lib.round(custo_hora_1);
		custo_hora_2 = _lib.round(custo_hora_2);
		custo_hora_3 = _lib.round(custo_hora_3);
		
		setColValue("custo_hora_0", nRow, _lib.to_string(custo_hora_0));
		setColValue("custo_hora_1", nRow, _lib.to_string(custo_hora_1));
		setColValue("custo_hora_2", nRow, _lib.to_string(custo_hora_2));
		setColValue("custo_hora_3", nRow, _lib.to_string(custo_hora_3));
		
		// custos
		double custo_0 = _lib.round(ano_0 * custo_hora_0);
		double custo_1 = _lib.round(ano_1 * custo_hora_1);
		double custo_2 = _lib.round(ano_2 * custo_hora_2);
		double custo_3 = _lib.round(ano_3 * custo_hora_3); 
		
		double custo_total = _lib.round(custo_0 + custo_1 + custo_2 + custo_3);

		setColValue("custo_0", nRow, _lib.to_string(custo_0));
		setColValue("custo_1", nRow, _lib.to_string(custo_1));
		setColValue("custo_2", nRow, _lib.to_string(custo_2));
		setColValue("custo_3", nRow, _lib.to_string(custo_3));
		setColValue("custo_total", nRow, _lib.to_string(custo_total));

		// total
		PAG.getJTextField_Total().setText(_lib.to_format(getSum("custo_total")));
	}

	/**
	 * Overwrites column nCol of every row with 1, 2, 3, ... in current row order; this replaces
	 * the keys that calc_custo_tecnico uses to match hours.
	 */
	void numerar(int nCol)
	{
		int n = 1;	
		for (int i = 0; i < dados.size(); i++)
			((String[]) dados.elementAt(i))[nCol] = Integer.toString(n++);
	}
	
	/**
	 * Called for a single edited cell; the vinculo code and description lookups each fill the
	 * other column, and an empty value clears it.
	 */
	void on_update(String colname, int nRow, String v)
	{		
		if (colname.equals("vinculo"))
		{
			String vinculo_d = "";
			
			if (v.length() > 0)
				vinculo_d = CTabelas.Vinculo.lookup(0, v, 1);
			
			this.setColValue("vinculo_d", nRow, vinculo_d);
		}
	
		if (colname.equals("vinculo_d"))
		{
			String vinculo = "";
			
			if (v.length() > 0)
				vinculo = CTabelas.Vinculo.lookup(1, v, 0);
			
			this.setColValue("vinculo", nRow, vinculo);
		}
		
		// Edits to the number, NIF or name skip recalculation.
		if (colname.equals("n_ordem") || colname.equals("nif") || colname.equals("nome")) return;
		// Skipped while XML is being read. Otherwise the order is: personnel cost data, then this
		// row, then the project totals.
		if (!CBData.reading_xml) 
		{
			CBData.QInv_CP.custos_pessoal_xml();
			calc_custo_tecnico(nRow);
			CBData.QInv.calc_dados_projecto();
		}
	}
	
	// actualizar dados - re-calcular
	void calc_custo_pessoal()
	{
		// Recomputes every row, then refreshes the project totals once; each row also rewrites the
		// total field along the way.
		for (int i = 0; i < dados.size(); i++)
			calc_custo_tecnico(i);

		CBData.QInv.calc_dados_projecto();
	}

	String on_xml(String tag, int row, String v)
	{
		// Returns an empty string for every tag, row and value.
		return "";
	}
		
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		// Uses an empty suffix for the group title.
		return validar(err_list,"");
	}
		
	CHValid_Grp validar(CHValid_Grp err_list, String nt)
	{
		// Creates the group only when none is passed in, adding nt to its title. No errors are
		// added whether or not the table has started.
		if (err_list == null) 
			err_list = new CHValid_Grp(this, "Pessoal técnico do(s) beneficiário(s) a afectar à operação"+nt);

		if (!started) return err_list;
		return err_list;
	}
}
