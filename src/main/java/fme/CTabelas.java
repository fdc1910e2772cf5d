/*
 * Static lookup tables for combos and code lookups. Most are fixed rows. RecursoInt and Tarefas
 * rebuild their rows from the current form whenever refresh is called, as abrir and ActLista do.
 * TarefasF1 shares the same row Vector as Tarefas and adds only its own filter.
 */
package fme;

// -------------------------------------------------------------------------------------
//	Tabelas de consulta: código na coluna 0, descrição na coluna 1
// -------------------------------------------------------------------------------------

class CTabelas
{
	static CTabela SimNao = new CTabela(new String[]{"0", "Não"}, new String[]{"1", "Sim"});

	static CTabela Genero = new CTabela(new String[]{"F", "Feminino"}, new String[]{"M", "Masculino"});

	// 02 é pago em 12 meses, os outros em 14
	static CTabela Vinculo = new CTabela(
			new String[]{"01", "Contrato sem termo"},
			new String[]{"02", "Prestação de serviços"},
			new String[]{"03", "Contrato a termo"});

	static CTabela NiveisQual = new CTabela(
			new String[]{"1", "Ensino básico"},
			new String[]{"2", "Ensino secundário"},
			new String[]{"3", "Bacharelato"},
			new String[]{"4", "Licenciatura"},
			new String[]{"5", "Mestrado"},
			new String[]{"6", "Doutoramento"});

	// códigos 1x: outros projectos; 2x: projectos de turismo
	static CTabela AreasFunc = new CTabela(
			new String[]{"11", "Direcção"},
			new String[]{"12", "Produção"},
			new String[]{"13", "Investigação e desenvolvimento"},
			new String[]{"14", "Comercial"},
			new String[]{"21", "Direcção hoteleira"},
			new String[]{"22", "Alojamento"},
			new String[]{"23", "Restauração"});

	/**
	 * A single column only, so column 0 is the only one that can be shown or looked up.
	 */
	static CTabela Estabs = new CTabela(new String[]{"1"}, new String[]{"2"}, new String[]{"3"});

	// classificação da despesa
	static CTabela Honorarios = new CTabela(
			new String[]{"1", "Honorários"},
			new String[]{"2", "Prestação de serviços"},
			new String[]{"3", "Consultoria"});

	static CTabela RecursoExt = new CTabela(
			new String[]{"1", "Consultor"},
			new String[]{"2", "Investigador"},
			new String[]{"3", "Técnico especializado"});

	// n_ordem e nome dos técnicos com nome
	static CTabela RecursoInt = new CTabela()
	{
		@Override
		void refresh()
		{
			// Cleared and refilled in place, without replacing the Vector.
			rows.clear();
			for (int i = 0; i < CBData.Tecnicos.dados.size(); i++)
			{
				String[] r = (String[]) CBData.Tecnicos.dados.elementAt(i);
				// Keeps columns 0 and 4 of each Tecnicos row, for rows whose nome is filled.
				if (CBData.Tecnicos.getColValue("nome", i).length() > 0) rows.add(new String[]{r[0], r[4]});
			}
		}
	};

	// n_ordem, tarefa_d e n.º da actividade das tarefas com nome
	static CTabela Tarefas = new CTabela()
	{
		@Override
		void refresh()
		{
			// Refilled in place, so TarefasF1, which shares this Vector, sees the new rows.
			rows.clear();
			for (int a = 0; a < CBData.ActLista.Lista_Resultados.size(); a++)
			{
				CBTabela_ActTarefas t = ((CBTabela_ActResultados) CBData.ActLista.Lista_Resultados.elementAt(a)).PAG.CBData_ActTarefas;
				for (int i = 0; i < t.dados.size(); i++)
					if (t.getColValue("tarefa_d", i).length() > 0)
						rows.add(new String[]{t.getColValue("n_ordem", i), t.getColValue("tarefa_d", i), Integer.toString(a + 1)});
			}
		}
	};

	// as mesmas linhas, filtradas por actividade
	static CTabela TarefasF1 = new CTabela();

	static
	{
		// Runs after the field initializers and shares the Vector itself, so TarefasF1 always
		// lists the rows of the latest Tarefas.refresh.
		TarefasF1.rows = Tarefas.rows;
	}
}
