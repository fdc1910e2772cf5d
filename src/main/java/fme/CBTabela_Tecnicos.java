/*
 * Runs the technicians table: 21 columns, several of them pairs of a code column and a "_d"
 * description column, with each row copied into CBData.Tecnicos2 and tied to a curriculum record
 * shown as a tab of the "CurricInt_N" page. Row n, Lista_Curricula entry n and tab n must stay
 * aligned, so every add, insert and delete changes all three at the same index. Edits go through
 * on_update, which converts codes to descriptions and back through CTabelas, forwards values to
 * Tecnicos2 and refreshes tab titles. Renumbering in numerar also rewrites technician references
 * in the activity internal-resource tables. XML reading counts "Reg" elements to grow the table
 * and hands nested "Curricula" elements to the matching record.
 */
package fme;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

@SuppressWarnings("serial")
class CBTabela_Tecnicos
	extends CBTabela
{
  @Override
public String getPagina(){ return "Tecnicos"; }




	// dados e tabela da lista de Curricula
	Vector               Lista_Curricula = new Vector();

	// handle to frame
	Frame_Tecnicos PAG;
	/**
	 * Combo editor of the "estab" column, kept from set_col_comboD in initialize; it stays null
	 * when initialize is skipped.
	 */
	public SteppedComboBox cboEstabs=null;

	//----------------------------------------------------------------
	// constructor
	CBTabela_Tecnicos()
	{
		tag="Tecnicos";
		// When the page is not registered, initialize is not run, so the columns, handler and tabs
		// are never set up.
		PAG = (Frame_Tecnicos)fmeFrame.Paginas.getPage("Tecnicos");
		if(PAG==null) return;
		initialize();
	}

	/**
	 * Used when the caller already holds the frame, so no page lookup is needed.
	 */
	CBTabela_Tecnicos(Frame_Tecnicos p)
	{
		tag="Tecnicos";
		PAG = p;
		initialize();
	}

	// ----------------------------------------------------------------
	// initialize vectors and other stuff needed to setup table
 void initialize()
 {

 	// started is set before on_external_update is called further down, because that method returns
 	// at once while started is false.
 	force_xml = true;
	started = true;

	//----------------------------------------------------------------
	// table column description

	cols= new CHTabColModel[21];
	    // Each coded field is a pair: a code column, mostly with a null title, and a "_d" column
	    // holding the CTabelas description; on_update keeps the two in step.
	    cols[ 0]=new CHTabColModel("n_ordem",       "N.º",                                   true, false ,   true, null);
	    cols[ 1]=new CHTabColModel("nova_cont",     "Nova<br>Contratação (id)",              true, false,   false, null);
	    cols[ 2]=new CHTabColModel("nova_cont_d",   "Nova<br>Contrat.",                     false,  true,   true, null);
	    cols[ 3]=new CHTabColModel("nif",           "NIF",                                   true, true ,   true, CFLib.VLD_NIF);
	    cols[ 4]=new CHTabColModel("nome",          "Nome",                                  true, true ,   true, null);
    	cols[ 5]=new CHTabColModel("genero",        null,                                     true, false,   false, null);
	    cols[ 6]=new CHTabColModel("genero_d",      "Género",                               false,  true ,   true, null);
	    cols[ 7]=new CHTabColModel("vinculo",       null,                                    true, false,   false, null);
	    cols[ 8]=new CHTabColModel("vinculo_d",     "Vínculo",                              false,  true ,   true, null);
	    cols[ 9]=new CHTabColModel("grau_acad",     null,                                     true, false ,   false, null);
	    cols[10]=new CHTabColModel("grau_acad_d",   "Nível de<br>Habilit.",                   false,  true ,   true, null);
	    cols[11]=new CHTabColModel("data_contr",    "Data<br>Contratação",                 true, true ,   true, CFLib.VLD_DATA);
	    cols[12]=new CHTabColModel("area_func",     null,                                    true, false ,   false, null);
	    cols[13]=new CHTabColModel("area_func_d",   "Área Funcional",                        false,  true ,   true, null);
	    cols[14]=new CHTabColModel("estab",         "Estab.",                                true, true ,   true, null);
	    cols[15]=new CHTabColModel("taxa_segs",     "Taxa de<br>Segurança<br>Social",   true, true ,   true, CFLib.VLD_PERC_0);
	    cols[16]=new CHTabColModel("htrab_sem",     "Horas de<br>Trabalho<br>Semanais",  true, true ,   true, CFLib.VLD_VALOR);
	    cols[17]=new CHTabColModel("venc_mes",      "Remuneração<br>Bruta<br>Mensal",  true, true ,   true, CFLib.VLD_VALOR);
	    cols[18]=new CHTabColModel("act_sal_1",     "% Actualização Salarial - Ano 1",             true, true ,   true, CFLib.VLD_PERC_0);
	    cols[19]=new CHTabColModel("act_sal_2",     "% Actualização Salarial - Ano 2",             true, true ,   true, CFLib.VLD_PERC_0);
	    cols[20]=new CHTabColModel("act_sal_3",     "% Actualização Salarial - Ano 3",             true, true ,   true, CFLib.VLD_PERC_0);

	// header names will be updated when ano_cand changes (on_external_update)

	//----------------------------------------------------------------
	// init handler

  init_dados(6); // 6 linhas iniciais por defeito
  // The handler must be bound to the JTable before the key listener, the width and the column
  // editors below use it.
  init_handler(PAG.getJTable_Tecnicos());

	PAG.getJTable_Tecnicos().addKeyListener(new TableKeyListener(this));
	// The width comes from the scroll pane less 20, and the fractions given to set_col_* below are
	// set against it.
	handler.width = PAG.getJScrollPane_Tecnicos().getWidth()-20;

	// An empty tag leaves the default "Ano 1".."Ano 3" labels in the grouped header until ano_cand
	// is known.
	on_external_update("");

	// Editors are set only for the shown columns; code columns 1, 5, 7, 9 and 12 get none.
	handler.set_col_text( 0, 0.025 , "C" );

	handler.set_col_comboS( 2, 0.048 , null, CTabelas.SimNao , 1, 60 );
	handler.set_col_text( 3, 0.0575, null);
	handler.set_col_text( 4, 0.165, null );
	handler.set_col_comboS( 6, 0.05 , null, CTabelas.Genero  , 1, 75 );
	handler.set_col_comboS( 8, 0.05 , null, CTabelas.Vinculo , 1, 60 );
	handler.set_col_comboS(10, 0.05 , null, CTabelas.NiveisQual, 1, 100 );
	handler.set_col_text(11, 0.0575, null); // Data Contratação
	handler.set_col_comboS(13, 0.13,  null, CTabelas.AreasFunc, 1, 230 );
	// The returned combo is kept so that other code can reach the establishment list.
	cboEstabs=handler.set_col_comboD(14, 0.035 , "C", CTabelas.Estabs, 0, 200 );
	handler.set_col_text(15, 0.0575, "R");// Seg. Social
	handler.set_col_text(16, 0.0575, "R");// Horas de Trabalho Semanais
	handler.set_col_text(17, 0.0675, "R");	// Remuneração Bruta Mensal
	handler.set_col_text(18, 0.05, "R"); // % actualização salarial - ANO 1
	handler.set_col_text(19, 0.05, "R");
	handler.set_col_text(20, 0.05, "R");

	// Registers this table so that ano_cand changes call on_external_update("ano_cand") and
	// relabel the year columns.
	CBData.Params.bind_ano_cand_update(this);

	//----------------------------------------------------------------
	// copy initial rows

	for(int i=0; i<dados.size(); i++) adicionar_linha(i);
	//
	//----------------------------------------------------------------

}

	//----------------------------------------------------------------

	@Override
	public void Clear()
	{
		// Reset so that the next XML read starts again at row 0, since xmlBegin increments before
		// use.
		xml_input_counter = -1;
		super.Clear();

		// 6 linhas iniciais por defeito
		init_dados(6);

		// Tabs are removed from the last index down, so each remaining index stays valid while
		// earlier ones are deleted.
		for(int i=Lista_Curricula.size()-1;i>=0;i--) del_curric(i);
		// One new record and tab is made for each of the df_nlines default rows, restoring the
		// row/tab alignment.
		for(int i=0; i<df_nlines; i++) adicionar_linha(i);

		actualizar();

		handler.j.revalidate();
		handler.j.repaint();
	}

	/**
	 * Removes record n and tab n together, keeping the two lists aligned.
	 */
	void del_curric(int n)
	{
		Lista_Curricula.remove(n);
	  ((Frame_CurricInt_N)fmeFrame.Paginas.getPage("CurricInt_N")).jTabbedPane.removeTabAt(n);
	}


	// get handle to CurricTec frame

	void adicionar_linha(int n)
	{
		// Creates tab "tec #n+1" at position n and inserts its record at n, so later records shift
		// up by one like the tabs; name and NIF are read-only there because actualizar copies them
		// from this table.
		Frame_CurricInt_N curr_N = ((Frame_CurricInt_N)fmeFrame.Paginas.getPage("CurricInt_N"));

	  Frame_CurricTec curr = curr_N.nova_pagina("tec #"+(n+1),n);
    Lista_Curricula.insertElementAt(new CBRegisto_CurricTec(curr),n);
    curr.getJTextField_Nome().setEditable(false);
    curr.getJTextField_NIF().setEditable(false);
    curr.set_NA(true);
  }



	//----------------------------------------------------------------
	// table events

	@Override
	void on_row(int n)
	{
		// A negative index, as with no selection, is ignored.
		if(n<0) return;

		//----------------------------------------------------------------
		// select corresponding tab of tabbed pane

		PAG.getJTable_Tecnicos().getSelectionModel().setSelectionInterval(n,n);
		((Frame_CurricInt_N)fmeFrame.Paginas.getPage("CurricInt_N")).jTabbedPane.setSelectedIndex(n);
	}


	/**
	 * n is read before super adds the row, so it is the index the new row gets; Tecnicos2 and the
	 * tab list then get an entry at the same index.
	 */
	@Override
	boolean on_add_row()
	{
		//----------------------------------------------------------------
		// add entry to vectors

		int n=dados.size();
		if(!super.on_add_row()) return false;

		CBData.Tecnicos2.add_row();
		//
		//----------------------------------------------------------------

		adicionar_linha(n);
		actualizar();

		//----------------------------------------------------------------
		// select last row in table

		on_row(n);
		//
		//----------------------------------------------------------------

		return true;
	}

/**
 * Row copying is refused for this table.
 */
@Override
boolean on_copy_row(){ return false;}

	/**
	 * The new row goes in at the selected index n, and Tecnicos2, the record list and the tabs all
	 * insert at that same n, so later rows shift together.
	 */
	@Override
	boolean on_ins_row()
	{
		//----------------------------------------------------------------
		// add entry to vectors

		int n=handler.j.getSelectedRow();
		if(!super.on_ins_row(false)) return false;

		CBData.Tecnicos2.ins_row_at(n, false);
		//
		//----------------------------------------------------------------

		adicionar_linha(n);
		actualizar();

		//----------------------------------------------------------------
		// select inserted row in table

		on_row(n);
		//
		//----------------------------------------------------------------

		return true;
	}



/**
 * Moving a row up is refused for this table.
 */
@Override
boolean on_up_row(){ return false;}

	/**
	 * Drops entry n from Tecnicos2, the record list and the tabs; if fewer than df_nlines records
	 * remain, a record and tab are created for the last row of dados.
	 */
	boolean on_del_row(int n)
	{
		//----------------------------------------------------------------
		// remove/undo entry to vectors

		if(!super.on_del_row(true)) return false;

		CBData.Tecnicos2.del_row_at(n);
		//
		//----------------------------------------------------------------

		Lista_Curricula.remove(n);
	  ((Frame_CurricInt_N)fmeFrame.Paginas.getPage("CurricInt_N")).jTabbedPane.removeTabAt(n);

    // recria linha se menos de "minimo"
	  if(Lista_Curricula.size()<df_nlines) adicionar_linha(dados.size()-1);

		actualizar();
		return true;
	}

	@Override
	boolean on_del_row()
	{
		// The selected row is read before super deletes it, so n still names the removed row for
		// Tecnicos2 and the tabs.
		int n = handler.j.getSelectedRow();

		if(!super.on_del_row(true)) return false;

		CBData.Tecnicos2.del_row_at(n);

		Lista_Curricula.remove(n);
	  ((Frame_CurricInt_N)fmeFrame.Paginas.getPage("CurricInt_N")).jTabbedPane.removeTabAt(n);

    // recria linha se menos de "minimo"
	  if(Lista_Curricula.size()<df_nlines) adicionar_linha(dados.size()-1);

		actualizar();
		return true;
	}

	/**
	 * Numbers column nCol 1..n here and in Tecnicos2, keeping old and new values; for example rows
	 * numbered "1","3" become "1","2", and any activity that referred to "3" is rewritten to "2"
	 * with its description looked up again.
	 */
	@Override
	void numerar(int nCol)
	{
		//----------------------------------------------------------------
		// numera "N.º da linha" de arranjo por ordem de entrada.
		// first col is numero da linha !
		// actualiza lista nas Tabela de Activades Recursos Internos

		String[] velho = new String[dados.size()] ;
		String[] novo = new String[dados.size()] ;
	  int n=1;
		for(int i=0;i<dados.size();i++)
		{
		 velho[i]=((String[])dados.elementAt(i))[nCol];
		 novo[i]=Integer.toString(n++);
	   ((String[])dados.elementAt(i))[nCol]=novo[i];
		 ((String[])CBData.Tecnicos2.dados.elementAt(i))[nCol]=novo[i];
		}
		// Refreshed before the activity tables are rewritten, since the new numbers are resolved
		// through it below.
		CTabelas.RecursoInt.refresh();

		for(int t=0;t<CBData.ActLista.Lista_RecursosInt.size();t++){
			CBTabela_ActRecursosInt tab = (CBTabela_ActRecursosInt)CBData.ActLista.Lista_RecursosInt.elementAt(t);
			// Ends any cell edit in progress in that activity table before its cells are
			// rewritten.
			tab.handler.stop_editing();

			for(int i=0;i<tab.dados.size();i++){
				String tecnico = tab.getColValue("tecnico", i);
				if(tecnico !="")
				{
					String tecnico_d="";
					for(int j=0;j<dados.size();j++)
					{
						// A reference that matches no old number keeps its value but gets an empty
						// description.
						if(tecnico.equals(velho[j])){
							tecnico = novo[j];
							if(tecnico.length()>0) tecnico_d=CTabelas.RecursoInt.lookup(0, tecnico, 1);
							break;
						}
					}
						tab.setColValue("tecnico_d", i, tecnico_d);
						tab.setColValue("tecnico", i, tecnico);
				}
			}
			// The technician combo of that activity table is rebuilt so it lists the renumbered
			// entries.
			if(tab.tecnicos!=null) CTabelas.RecursoInt.populateComboBox(tab.tecnicos);
		}



	}


	/**
	 * Returns false, with an error dialog, when any activity refers to a technician number equal
	 * to or above the selected row's, since a delete or insert there would shift those numbers;
	 * e.g. selected row 3 with an activity on "4" is refused.
	 */
	boolean del_ins_ok(String option)
	{
		handler.stop_editing();

		// impede eliminar/inserir linha se há técnicos associadas posteriores

		int n=handler.j.getSelectedRow();
		int x, j;
		CBTabela_ActRecursosInt rec_int;
		boolean associado=false; //empregado seleccionado está associado a tarefas?
		String msg = "";
		String n_ordem;

		n_ordem = getColValue("n_ordem", n);
		if(n_ordem.length()>0){

			// Before the activity list has started there is nothing to check, so the action is
			// allowed.
			if(!CBData.ActLista.started) return true;

			for(x=0;x<CBData.ActLista.Lista_RecursosInt.size();x++){
				rec_int = (CBTabela_ActRecursosInt)CBData.ActLista.Lista_RecursosInt.elementAt(x);
				for(j=0;j<rec_int.dados.size();j++){
					String tecnico = rec_int.getColValue("tecnico", j);
					if(tecnico.length()>0)
						if(Integer.parseInt(tecnico) >= Integer.parseInt(n_ordem))
						{
							associado = true;
							msg="Já existem Actividades atribuídas ao Técnico com o N.º " + n_ordem + " ou superior.\n"
								+"Impossível "+option+" Linha!";
							// The break leaves only the inner loop; the check right after shows
							// the dialog and returns.
							break;
						}
				}
				if(associado)
				{
					JOptionPane.showMessageDialog(null, msg, option+" Linha", JOptionPane.ERROR_MESSAGE, null);
					return false;
				}
			}
		}
		return true;
	}



  //----------------------------------------------------------------
	//----------------------------------------------------------------
	//----------------------------------------------------------------
	void actualizar()
	{
		// Renumbers first so the tab titles below use the current order.
		numerar(0);

		// actualizar cabeçalho subpainel fmeCurricTec
		for(int i=0;i<dados.size();i++) actualizar(i);
	}


	void actualizar(int nRow)
	{
		// actualizar cabeçalho subpainel fmeCurricTec
		String nome = getColValue("nome", nRow);
		String nif = getColValue("nif", nRow);
		// Names longer than 11 characters are cut for the tab title, e.g. "ABCDEFGHIJKL" (12)
		// becomes "ABCDEFGH...".
		String small = nome.length()>11 ? nome.substring(0,8)+"..." : nome;

		Frame_CurricInt_N curr_N = (Frame_CurricInt_N) fmeFrame.Paginas.getPage("CurricInt_N");

		// Relies on Lista_Curricula having a record at nRow, i.e. on the row/record alignment.
		Frame_CurricTec curr = ((CBRegisto_CurricTec) Lista_Curricula.get(nRow)).PAG;

		curr.getJTextField_Nome().setText(nome);
		curr.getJTextField_NIF().setText(nif);
		curr.CBData_CurricTec.getByName("nome").setStringValue(nome);
		curr.CBData_CurricTec.getByName("nif").setStringValue(nif);
		// The tooltip holds the full name and the title the short form, both prefixed with the
		// 1-based row number.
		curr_N.jTabbedPane.setToolTipTextAt(nRow,(nRow+1)+" - "+nome);
		curr_N.jTabbedPane.setTitleAt(nRow,     (nRow+1)+" - "+small);
	}

	//----------------------------------------------------------------
	// callbacks

	@Override
	void on_update(String colname, int nRow, String v)
	{
		// Every edit renumbers, which also refreshes all tab titles and activity references.
		numerar(0);

		//----------------------------------------------------------------
		// copy data (UPDATE CONTROL TABLE CBData.XXXX when needed)

		if(colname.equals("genero"))
		{
  		String genero_d="";
  		if(v.length()>0) genero_d = CTabelas.Genero.lookup(0, v, 1);
	  	setColValue("genero_d",nRow,genero_d);
		}
		if(colname.equals("genero_d"))
		{
  		String genero="";
  		if(v.length()>0) genero = CTabelas.Genero.lookup(1, v, 0);
	  	setColValue("genero",nRow,genero);
		}



		if(colname.equals("nova_cont"))
		{
  		String nova_cont_d="";
  		if(v.length()>0) nova_cont_d = CTabelas.SimNao.lookup(0, v, 1);
	  	setColValue("nova_cont_d",nRow,nova_cont_d);
	  	// During XML reading only the code column arrives, so the description branch is run too,
	  	// so that its curriculum-page logic also applies.
	  	if( CBData.reading_xml ) on_update("nova_cont_d", nRow, nova_cont_d);
		}
		if(colname.equals("nova_cont_d"))
		{
  		String nova_cont="";
  		if(v.length()>0) nova_cont = CTabelas.SimNao.lookup(1, v, 0);
	  	setColValue("nova_cont",nRow,nova_cont);

			Frame_CurricInt_N CI_N = ((Frame_CurricInt_N)fmeFrame.Paginas.getPage("CurricInt_N"));
			// The tab at nRow holds a JPanel whose first child is the row's Frame_CurricTec.
			JPanel j = (JPanel)CI_N.getJTabbedPane().getComponentAt(nRow);
			Frame_CurricTec f = (Frame_CurricTec)j.getComponent(0);

			// "0" enables the curriculum page; "1" (new hire) first asks for confirmation when the
			// page is enabled, then clears it and disables it.
			if(nova_cont.equals("0")) f.set_NA(false);
	    if(nova_cont.equals("1"))
	    {
				if(!f.NA)
				{
					Object[] options = {"   Sim   ", "   Não   "};
					int q = JOptionPane.showOptionDialog(null,
							"Os dados da página da Curricula correspondente serão eliminados.\nPretende continuar?",
							"Apagar Linha", JOptionPane.YES_NO_OPTION,
							JOptionPane.QUESTION_MESSAGE, null, options, options[1]);

					// Anything but "Sim", closing the dialog included, reverts the row to "0"/"Não".
					if(q!=0)
					{
						setColValue("nova_cont",nRow,"0");
						setColValue("nova_cont_d",nRow,"Não");
						return;
					}
				}

				CI_N.clear_page(nRow);
				f.set_NA(true);
	    }
			if(nova_cont.equals("1"))
			{
				// A new hire gets the placeholder name "a admitir - n", e.g. row index 2 gives "a
				// admitir - 3", and is fed back through on_update so the tab and Tecnicos2 follow.
				setColValue("nome", nRow,"a admitir - " + (nRow+1));
				on_update("nome", nRow, "a admitir - " + (nRow+1));
			}

		}


		if(colname.equals("vinculo"))
		{
  		String vinculo_d="";
  		if(v.length()>0) vinculo_d = CTabelas.Vinculo.lookup(0, v, 1);
	  	setColValue("vinculo_d",nRow,vinculo_d);
	  	// Bond type is mirrored into Tecnicos2 and its on_update is called so that table reacts as
	  	// well.
	  	CBData.Tecnicos2.setColValue("vinculo_d",nRow,vinculo_d);
	  	CBData.Tecnicos2.on_update("vinculo_d",nRow,vinculo_d);
		}
		if(colname.equals("vinculo_d"))
		{
  		String vinculo="";
  		if(v.length()>0) vinculo = CTabelas.Vinculo.lookup(1, v, 0);
	  	setColValue("vinculo",nRow,vinculo);
	  	CBData.Tecnicos2.setColValue("vinculo",nRow,vinculo);
	  	CBData.Tecnicos2.on_update("vinculo",nRow,vinculo);
		}


		if(colname.equals("grau_acad"))
		{
			String grau_acad_d="";
			if(v.length()>0) grau_acad_d = CTabelas.NiveisQual.lookup(0, v, 1);
			setColValue("grau_acad_d",nRow,grau_acad_d);
		}
		if(colname.equals("grau_acad_d"))
		{
			String grau_acad="";
			if(v.length()>0) grau_acad = CTabelas.NiveisQual.lookup(1, v, 0);
			setColValue("grau_acad",nRow,grau_acad);
		}


		if(colname.equals("area_func"))
		{
  		String area_func_d="";
  		if(v.length()>0) area_func_d = CTabelas.AreasFunc.lookup(0, v, 1);
	  	setColValue("area_func_d",nRow,area_func_d);
		}
		if(colname.equals("area_func_d"))
		{
  		String area_func="";
  		if(v.length()>0) area_func = CTabelas.AreasFunc.lookup(1, v, 0);
	  	setColValue("area_func",nRow,area_func);
		}


		// NIF and name refresh the tab header and are copied into Tecnicos2.
		if(colname.equals("nif") || colname.equals("nome"))
		{
			// actualizar cabeçalho subpainel fmeCurricTec
			actualizar(nRow);
	  	CBData.Tecnicos2.setColValue(colname,nRow,v);

	  	if(colname.equals("nome"))
			{
				// actualiza nome do tecnico nas tabelas "ActRecursosInt"
				CTabelas.RecursoInt.refresh();
				for(int i=0; i<CBData.ActLista.Lista_RecursosInt.size(); i++)
				{
					CBTabela_ActRecursosInt tab = (CBTabela_ActRecursosInt)CBData.ActLista.Lista_RecursosInt.elementAt(i);
					tab.handler.stop_editing();

					for(int j=0;j<tab.dados.size();j++)
					{
						String tecnico = tab.getColValue("tecnico", j);
						if(tecnico!="")
						{
							String tecnico_d=CTabelas.RecursoInt.lookup(0, tecnico, 1);
							tab.setColValue("tecnico_d", j, tecnico_d);
						}
					}
					if(tab.tecnicos!=null) CTabelas.RecursoInt.populateComboBox(tab.tecnicos);
				}
			}

		}

		if(colname.equals("estab"))
		{
	  	CBData.Tecnicos2.setColValue(colname,nRow,v);
	  	CBData.Tecnicos2.on_update(colname,nRow,v);
		}

		// For these numeric columns, a non-empty, non-"0" value is read back from the stored cell
		// and sent rounded by _lib.round to Tecnicos2; otherwise Tecnicos2 gets an empty value.
		if(colname.equals("taxa_segs") || colname.equals("htrab_sem") || colname.equals("venc_mes")
		|| colname.startsWith("act_sal_"))
		{
    	if(v.length()>0 && !v.equals("0"))
    	{
				String d=((String[])dados.elementAt(nRow))[getColIndex(colname)];
		  	CBData.Tecnicos2.setColValue(colname,nRow,_lib.round(Double.parseDouble(d))+"");
		  	CBData.Tecnicos2.on_update(colname,nRow,_lib.round(Double.parseDouble(d))+"");
    	}
    	else
    	{
		  	CBData.Tecnicos2.setColValue(colname,nRow,"");
		  	CBData.Tecnicos2.on_update(colname,nRow,"");
    	}
		}

	}
	//
	//----------------------------------------------------------------



	//----------------------------------------------------------------
	// xml I/O



 @Override
 String xmlPrintInternal(int row)
{
  // Adds each row's curriculum record, wrapped in a Curricula element, to that row's XML output.
  String xml="";

  xml+="<Curricula>\n" + ((CBRegisto_CurricTec)Lista_Curricula.elementAt(row)).xmlPrint() + "</Curricula>\n" ;

  return xml;
}




 /**
  * Index of the "Reg" element being read; -1 before the first.
  */
 int xml_input_counter = -1;

 @Override
 public void xmlBegin(String path)
{
  // Each "/Tecnicos/Reg" advances the counter and adds a row when it passes the current row count;
  // e.g. 8 records with 6 default rows add rows on the 7th and 8th, each with its tab.
  if(!path.endsWith("/Tecnicos/Reg")) return;

  xml_input_counter++;
  if(dados.size()<xml_input_counter+1)
  	on_add_row();

	super.xmlBegin(path);
}


 @Override
 public XMLDataHandler getHandler(String path)
{
 	// A Curricula element is handed to the record of the row being read; other paths get no
 	// handler here.
 	if(path.endsWith("/Curricula"))
	  { return ((CBRegisto_CurricTec)Lista_Curricula.elementAt(xml_input_counter));	  }

 	return null;
}


 @Override
 String on_xml(String tag, int row, String v)
{
  String s="";
	if(tag.equals("genero"))
	  s+=_lib.xml_encode("genero_d", getColValue("genero_d", row));

	if(tag.equals("nova_cont"))
	  s+=_lib.xml_encode("nova_cont_d", getColValue("nova_cont_d", row));

	if(tag.equals("vinculo"))
	  s+=_lib.xml_encode("vinculo_d", getColValue("vinculo_d", row));

	if(tag.equals("grau_acad"))
		s+=_lib.xml_encode("grau_acad_d", getColValue("grau_acad_d", row));

	if(tag.equals("area_func"))
	  s+=_lib.xml_encode("area_func_d", getColValue("area_func_d", row));

  return s;
}



	//----------------------------------------------------------------
	// events

	// updates headers according to project anos
  @Override
  public void on_external_update(String tag)
{
  // Without started the columns and header do not exist yet, so nothing is done.
  if(!started) return;

	String[] anos = {"Ano 0","Ano 1","Ano 2","Ano 3"};
	if( tag.equals("ano_cand"))
	{
		// With ano_cand 10, for example, the three salary-update columns are labelled "11", "12"
		// and "13"; with 0 or less, or another tag, the "Ano" labels remain.
		int ano = (int)CBData.Params.getByName("ano_cand").valueAsDouble();
		if(ano>0)
		{
			anos[3] = ano+3+"";
			anos[2] = ano+2+"";
			anos[1] = ano+1+"";
			anos[0] = ano+"";
		}
	}
	cols[getColIndex("act_sal_1")].col_name = "% Actualização Salarial - "+anos[1];
	cols[getColIndex("act_sal_2")].col_name = "% Actualização Salarial - "+anos[2];
	cols[getColIndex("act_sal_3")].col_name = "% Actualização Salarial - "+anos[3];

	// The header is rebuilt on every call, numbered over the 16 shown columns (0..15), with "%
	// Actualização Salarial" set over the last three and the year labels in the row beneath.
	ui = new GroupableTableHeaderUI();
	ui.setH(2, PAG.getJTable_Tecnicos());
	ui.add_col( 0, 0, 1, 2, "N.º" );
	ui.add_col( 1, 0, 1, 2, "<html><center>Nova<br>Contrat.</center></html>" );
	ui.add_col( 2, 0, 1, 2, "NIF" );
	ui.add_col( 3, 0, 1, 2, "Nome" );
	ui.add_col( 4, 0, 1, 2, "Género" );
	ui.add_col( 5, 0, 1, 2, "Vínculo" );
	ui.add_col( 6, 0, 1, 2, "<html><center>Nível de<br>Habilit.</center></html>" );
	ui.add_col( 7, 0, 1, 2, "<html><center>Data<br>Contratação</center></html>" );
	ui.add_col( 8, 0, 1, 2, "<html><center>Área Funcional</center></html>" );
	ui.add_col( 9, 0, 1, 2, "Estab." );
	ui.add_col(10, 0, 1, 2, "<html><center>Taxa de<br>Segurança<br>Social</center></html>" );
	ui.add_col(11, 0, 1, 2, "<html><center>Horas de<br>Trabalho<br>Semanais</center></html>" );
	ui.add_col(12, 0, 1, 2, "<html><center>Remuneração<br>Bruta<br>Mensal</center></html>" );
	ui.add_col(13, 0, 3, 1, "% Actualização Salarial" );
	ui.add_col(13, 1, 1, 1, anos[1]);
	ui.add_col(14, 1, 1, 1, anos[2]);
	ui.add_col(15, 1, 1, 1, anos[3]);
	PAG.getJTable_Tecnicos().getTableHeader().setUI(ui);
}



	//----------------------------------------------------------------
	// validation

  CHValid_Grp validar(CHValid_Grp err_list){ return this.validar(err_list,""); }

  /**
   * Returns an empty group when the table has not started.
   */
  CHValid_Grp validar(CHValid_Grp err_list, String nt)
	{
    if(err_list==null) err_list = new CHValid_Grp( this, "Pessoal técnico do promotor a afectar ao projecto"+nt);

    if(!started) return err_list;

		for(int j=0; j<dados.size(); j++)
		{
      // Each mask character stands for one column; rows with nova_cont "0" use a mask that also
      // marks NIF, name and gender, and only non-empty rows are checked.
      String mask="--R-----R-RR-RRRRRRRR";

      if(!isRowEmpty(j))
		  {
    		String nova_cont = getColValue("nova_cont",j);
    		if(nova_cont.equals("0")) mask="-R-RR-R-R-RR-RRRRRRRR";
      	TabError[] e = isIncompletAll(j, mask);

      	for(int ii=0; e!=null && ii<e.length; ii++)
        	err_list.add_msg( new CHValid_Msg("incomplet",
								e[ii].msg("Linha %L incompleta: %T - %o")));
				//------------------------- quadro area funcional -------------------------
				if(!getColValue("area_func_d",j).equals(""))
				{
					String area = getColValue("area_func",j);
        	// When turismo is "1", area codes starting with "1" are reported, otherwise codes
        	// starting with "2".
        	if(CBData.turismo.equals("1") && area.startsWith("1"))
          	err_list.add_msg( new CHValid_Msg("qinv",
								"Linha "+(j+1)+": Área Funcional inválida"));
        	if(!CBData.turismo.equals("1") && area.startsWith("2"))
          	err_list.add_msg( new CHValid_Msg("qinv",
								"Linha "+(j+1)+": Área Funcional inválida"));
				}


      }
		}

		// Duplicate NIFs across rows add one message for the whole table.
		if(!isUnique("nif"))
			err_list.add_msg( new CHValid_Msg("unique",
								"Não podem existir NIF's repetidos"));

   return err_list;
	}

}// CBTabela_Tecnicos
