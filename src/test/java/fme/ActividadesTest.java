/*
 * Tests the activity pages through their table models and simulated keys. It covers task dates
 * feeding the activity's start, end and duration, milestones pointing at tasks by number, copying
 * and moving tasks, staff combos storing technician codes, and activity pages staying aligned with
 * the activity list. Each test starts from a fresh init, with the first activity's first two tasks
 * named Estudo and Prototipo.
 */
package fme;

import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JTabbedPane;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ActividadesTest
{
	CBTabela_ActTarefas tar;
	CBTabela_ActResultados res;
	TableModel tm;

	@BeforeEach
	void setUp()
	{
		fmeFrame.init();
		// The first activity's milestones table leads to that activity's page and from there to
		// its tasks table.
		res = (CBTabela_ActResultados) CBData.ActLista.Lista_Resultados.elementAt(0);
		tar = res.PAG.CBData_ActTarefas;
		tm = tar.handler.j.getModel();
		tm.setValueAt("Estudo", 0, 1);
		tm.setValueAt("Prototipo", 1, 1);
	}

	@Test
	void taskDatesSetTheActivitySpanAndDuration()
	{
		// The span comes out as 01-01-2025 to 31-03-2025, 3 months; the second task's start,
		// 15-02-2025, falls inside it and changes nothing.
		tm.setValueAt("01-01-2025", 0, 2);
		tm.setValueAt("31-03-2025", 0, 3);
		tm.setValueAt("15-02-2025", 1, 2);
		CBRegisto d = res.PAG.CBData_ActDescricao;
		assertEquals("01-01-2025", d.getByName("data_ini").getStringValue());
		assertEquals("31-03-2025", res.PAG.jTextField_DataFim.getText());
		assertEquals("3", d.getByName("duracao").getStringValue());

		// With the second start cleared, moving the first task's start to 01-05-2025 moves the
		// activity start there, while the asserted duration stays 3.
		tm.setValueAt("", 1, 2);
		tm.setValueAt("01-05-2025", 0, 2);
		assertEquals("01-05-2025", d.getByName("data_ini").getStringValue());
		assertEquals("3", d.getByName("duracao").getStringValue());
	}

	@Test
	void milestonesFollowTheirTaskAndProtectIt()
	{
		res.handler.j.getModel().setValueAt("Prototipo", 0, 0);
		// Choosing a task by its text stores its number, 2 for the second row, and the task combo
		// holds 3 items.
		assertEquals("2", res.getColValue("tarefa", 0));
		assertEquals(3, res.cboTarefas.getItemCount());

		// Renaming the task updates both the milestone's stored text and the combo entry.
		tm.setValueAt("Prototipo final", 1, 1);
		assertEquals("Prototipo final", res.getColValue("tarefa_d", 0));
		assertEquals("Prototipo final", res.cboTarefas.getItemAt(2));

		// With a milestone on task 2, inserting at row 1 or deleting row 0 would shift that task,
		// and both are refused with an OK message, so row 0 still reads Estudo.
		assertTrue(Ui.answering("OK", () -> Ui.key(tar.handler.j, 1, VK_INSERT, 0)));
		assertTrue(Ui.answering("OK", () -> Ui.key(tar.handler.j, 0, VK_DELETE, 0)));
		assertEquals("Estudo", tar.getColValue("tarefa_d", 0));
		// Deleting row 2, below the referenced task, asks for confirmation instead; after Sim the
		// row at index 7 is still numbered 8.
		assertTrue(Ui.answering("Sim", () -> Ui.key(tar.handler.j, 2, VK_DELETE, 0)));
		assertEquals("8", tar.getColValue("n_ordem", 7));
	}

	@Test
	void copyAndMoveUpRenumberTheTasks()
	{
		// Ctrl+D on row 1 puts a copy right below it as task 3, and Ctrl+Up then swaps rows 1 and
		// 0 and renumbers them. The table ends with 9 rows, one more than it starts with.
		Ui.key(tar.handler.j, 1, VK_D, CTRL_DOWN_MASK);
		assertEquals("Prototipo", tar.getColValue("tarefa_d", 2));
		assertEquals("3", tar.getColValue("n_ordem", 2));
		Ui.key(tar.handler.j, 1, VK_UP, CTRL_DOWN_MASK);
		assertEquals("Prototipo", tar.getColValue("tarefa_d", 0));
		assertEquals("Estudo", tar.getColValue("tarefa_d", 1));
		assertEquals("2", tar.getColValue("n_ordem", 1));
		assertEquals(9, tar.dados.size());
	}

	@Test
	void staffCombosStoreCodesAndFollowTheTechnicians()
	{
		TableModel tec = CBData.Tecnicos.handler.j.getModel();
		tec.setValueAt("Ana", 0, 3);
		tec.setValueAt("Rui", 1, 3);
		CBTabela_ActRecursosInt rec = (CBTabela_ActRecursosInt) CBData.ActLista.Lista_RecursosInt.elementAt(0);
		assertEquals(3, rec.tecnicos.getItemCount());
		rec.handler.j.getModel().setValueAt("Rui", 0, 0);
		assertEquals("2", rec.getColValue("tecnico", 0));

		tec.setValueAt("Rui Sousa", 1, 3);
		assertEquals("Rui Sousa", rec.getColValue("tecnico_d", 0));
		Ui.key(CBData.Tecnicos.handler.j, 2, VK_INSERT, 0);
		Ui.key(CBData.Tecnicos.handler.j, 1, VK_UP, CTRL_DOWN_MASK);
		assertEquals("Rui Sousa", rec.getColValue("tecnico_d", 0));

		CBTabela_ActRecursosExt ext = rec.PAG.CBData_ActRecursosExt;
		ext.handler.j.getModel().setValueAt("Consultor", 0, 0);
		ext.handler.j.getModel().setValueAt("Honorários", 0, 1);
		assertEquals("1", ext.getColValue("tecnico", 0));
		assertEquals("1", ext.getColValue("classe", 0));
	}

	@Test
	void activitiesKeepTheirPagesAlignedWhenAddedAndDeleted()
	{
		CBTabela_ActLista a = CBData.ActLista;
		JTabbedPane tabs = a.PAG.jTabbedPane;
		// Ctrl+Down adds a second activity, with its own staff table and tab, and the new tasks
		// table gets index 2.
		Ui.key(a.handler.j, 0, VK_DOWN, CTRL_DOWN_MASK);
		assertEquals(2, a.Lista_RecursosInt.size());
		assertEquals(2, tabs.getTabCount());
		CBTabela_ActResultados res2 = (CBTabela_ActResultados) a.Lista_Resultados.elementAt(1);
		assertEquals(2, res2.PAG.CBData_ActTarefas.index);
		res2.PAG.CBData_ActTarefas.handler.j.getModel().setValueAt("Ensaio", 0, 1);

		// Deleting the first activity moves the second into its place: the same milestones object,
		// index 1, tab title Actividade 1 and number 1, and its task combo now stores 1.
		assertTrue(Ui.answering("Sim", () -> Ui.key(a.handler.j, 0, VK_DELETE, 0)));
		assertEquals(1, a.dados.size());
		assertSame(res2, a.Lista_Resultados.elementAt(0));
		assertEquals(1, res2.PAG.CBData_ActTarefas.index);
		assertEquals("Actividade 1", tabs.getTitleAt(0));
		assertEquals("1", a.getColValue("n_ordem", 0));
		res2.handler.j.getModel().setValueAt("Ensaio", 0, 0);
		assertEquals("1", res2.getColValue("tarefa", 0));
	}
}
