/*
 * Checks the validation messages for the technicians table and the per-activity tables,
 * re-initialising the program's shared data before each test so one test's edits don't reach the
 * next. Each test writes cells through a table model, runs validar, and compares the resulting
 * message texts against exact Portuguese strings.
 */
package fme;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ValidarTest
{
	@BeforeEach
	void setUp() { fmeFrame.init(); }

	/**
	 * Flattens a message group into its texts, in the group's order, so assertions can use
	 * contains and size.
	 */
	static Vector texts(CHValid_Grp g)
	{
		Vector v = new Vector();
		for (Object m : g.msgs) v.add(((CHValid_Msg) m).text);
		return v;
	}

	@Test
	void technicianRules()
	{
		TableModel m = CBData.Tecnicos.handler.j.getModel();
		m.setValueAt("Ana", 0, 3);
		m.setValueAt("123456789", 0, 2);
		// Row 3 repeats row 1's NIF, so the repeated-NIF message is expected, while row 2, left
		// untouched, must get no row message at all.
		m.setValueAt("123456789", 2, 2);
		m.setValueAt("Direcção hoteleira", 0, 8);
		Vector t = texts(CBData.Tecnicos.validar(null));
		assertTrue(t.contains("Linha 1 incompleta: Nova Contrat. - preenchimento obrigatório"));
		assertTrue(t.contains("Linha 1 incompleta: Remuneração Bruta Mensal - preenchimento obrigatório"));
		assertFalse(t.contains("Linha 1 incompleta: Nome - preenchimento obrigatório"));
		assertTrue(t.contains("Linha 1: Área Funcional inválida"));
		assertTrue(t.contains("Não podem existir NIF's repetidos"));
		for (Object s : t) assertFalse(((String) s).startsWith("Linha 2"));

		// Changing column 1 and the turismo parameter changes which rules apply: Género becomes
		// required and the same Área Funcional value is then accepted.
		m.setValueAt("Não", 0, 1);
		CBData.Params.getByName("turismo").setStringValue("Sim");
		t = texts(CBData.Tecnicos.validar(null));
		assertTrue(t.contains("Linha 1 incompleta: Género - preenchimento obrigatório"));
		assertFalse(t.contains("Linha 1: Área Funcional inválida"));
	}

	@Test
	void activityRules()
	{
		String all = CBData.validar();
		assertTrue(all.contains("Lista de tarefas - Actividade 1\n    Lista vazia\n"));
		assertTrue(all.contains("Pessoal técnico do promotor - Actividade 1\n    Lista vazia\n"));
		assertTrue(all.contains("Pessoal técnico das Entidades Externas - Actividade 1\n    Lista vazia\n"));

		CBTabela_ActRecursosInt rec = (CBTabela_ActRecursosInt) CBData.ActLista.Lista_RecursosInt.elementAt(0);
		CBData.Tecnicos.handler.j.getModel().setValueAt("Ana", 0, 3);
		// The same technician in two rows should be reported as repeated, and a non-empty list no
		// longer gives the empty-list message.
		rec.handler.j.getModel().setValueAt("Ana", 0, 0);
		rec.handler.j.getModel().setValueAt("Ana", 1, 0);
		Vector t = texts(rec.validar(null, ""));
		assertTrue(t.contains("Não podem existir técnicos repetidos"));
		assertTrue(t.contains("Linha 2 incompleta: Conteúdo Funcional da Participação - preenchimento obrigatório"));
		assertFalse(t.contains("Lista vazia"));
		assertTrue(texts(rec.PAG.CBData_ActRecursosExt.validar(null, "")).isEmpty());

		CBTabela_ActTarefas tar = ((CBTabela_ActResultados) CBData.ActLista.Lista_Resultados.elementAt(0)).PAG.CBData_ActTarefas;
		TableModel tm = tar.handler.j.getModel();
		tm.setValueAt("Estudo", 0, 1);
		// A start date later than the conclusion date must give exactly one message, so no other
		// field in that row may be reported as missing.
		tm.setValueAt("01-05-2025", 0, 2);
		tm.setValueAt("31-03-2025", 0, 3);
		t = texts(tar.validar(null, ""));
		assertEquals(1, t.size());
		assertEquals("Linha 1: A Data de Início não pode ser posterior à Data de Conclusão", t.get(0));
	}
}
