/*
 * Tests the Técnicos table's row operations against everything tied to its rows: the Custos table,
 * the curriculum list and the Curricula tabs. assertAligned checks counts, numbering, mirrored
 * names and tab titles after each key. Other tests cover inserts and deletes refused while an
 * activity references a technician, and the confirmation before a new hire clears the curriculum.
 */
package fme;

import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TecnicosTest
{
	CBTabela_Tecnicos t;
	JTable j;
	TableModel m;
	JTabbedPane tabs;

	@BeforeEach
	void setUp()
	{
		fmeFrame.init();
		t = CBData.Tecnicos;
		j = t.handler.j;
		m = j.getModel();
		tabs = ((Frame_CurricInt_N) fmeFrame.Paginas.getPage("CurricInt_N")).jTabbedPane;
		m.setValueAt("Ana", 0, 3);
		m.setValueAt("Rui", 1, 3);
	}

	/**
	 * Every structure tied to Técnicos must hold n entries numbered 1 to n in order, with Custos
	 * repeating each name and each tab title containing its number.
	 */
	void assertAligned(int n)
	{
		assertEquals(n, t.dados.size());
		assertEquals(n, CBData.Tecnicos2.dados.size());
		assertEquals(n, t.Lista_Curricula.size());
		assertEquals(n, tabs.getTabCount());
		for (int i = 0; i < n; i++)
		{
			assertEquals("" + (i + 1), t.getColValue("n_ordem", i));
			assertEquals("" + (i + 1), CBData.Tecnicos2.getColValue("n_ordem", i));
			assertEquals(t.getColValue("nome", i), CBData.Tecnicos2.getColValue("nome", i));
			assertTrue(tabs.getTitleAt(i).contains("" + (i + 1)));
		}
	}

	@Test
	void addInsertAndDeleteKeepRowsPagesAndNumbersAligned()
	{
		// Ctrl+Down appends a seventh row and selects its tab, index 6.
		Ui.key(j, 0, VK_DOWN, CTRL_DOWN_MASK);
		assertAligned(7);
		assertEquals(6, tabs.getSelectedIndex());

		// Insert on row 1 pushes Rui down to row 2, so his tab becomes "3 - Rui".
		Ui.key(j, 1, VK_INSERT, 0);
		assertAligned(8);
		assertEquals("3 - Rui", tabs.getTitleAt(2));

		// Answering Não keeps all rows. Two confirmed deletes at row 0 remove Ana and the inserted
		// blank row, leaving Rui first. At six rows, a further confirmed delete still leaves six.
		assertTrue(Ui.answering("Não", () -> Ui.key(j, 0, VK_DELETE, 0)));
		assertAligned(8);
		assertTrue(Ui.answering("Sim", () -> Ui.key(j, 0, VK_DELETE, 0)));
		assertTrue(Ui.answering("Sim", () -> Ui.key(j, 0, VK_DELETE, 0)));
		assertAligned(6);
		assertEquals("Rui", t.getColValue("nome", 0));
		assertTrue(Ui.answering("Sim", () -> Ui.key(j, 0, VK_DELETE, 0)));
		assertAligned(6);

		// Selecting row 3 also selects tab 3, and after Ctrl+D and Ctrl+Up on that row the
		// structures still hold six aligned entries.
		j.setRowSelectionInterval(3, 3);
		assertEquals(3, tabs.getSelectedIndex());
		Ui.key(j, 3, VK_D, CTRL_DOWN_MASK);
		Ui.key(j, 3, VK_UP, CTRL_DOWN_MASK);
		assertAligned(6);
	}

	@Test
	void insertAndDeleteRefusedWhenAnActivityPointsAtTheTechnician()
	{
		CBTabela_ActRecursosInt rec = (CBTabela_ActRecursosInt) CBData.ActLista.Lista_RecursosInt.elementAt(0);
		rec.handler.j.getModel().setValueAt("Rui", 0, 0);
		assertEquals("2", rec.getColValue("tecnico", 0));

		// While the first activity points at Rui as code 2, inserting above him or deleting him is
		// refused with an OK message. Inserting at row 2, below him, is allowed, and the activity
		// still shows Rui.
		assertTrue(Ui.answering("OK", () -> Ui.key(j, 0, VK_INSERT, 0)));
		assertTrue(Ui.answering("OK", () -> Ui.key(j, 1, VK_DELETE, 0)));
		assertAligned(6);
		assertEquals("Rui", t.getColValue("nome", 1));

		Ui.key(j, 2, VK_INSERT, 0);
		assertAligned(7);
		assertEquals("Rui", rec.getColValue("tecnico_d", 0));
	}

	@Test
	void newHireClearsTheCurriculumOnlyWhenConfirmed()
	{
		// The first curriculum starts not applicable, shows the row's name and NIF, and its name
		// field takes no typing.
		Frame_CurricTec f = ((CBRegisto_CurricTec) t.Lista_Curricula.elementAt(0)).PAG;
		assertTrue(f.NA);
		m.setValueAt("123456789", 0, 2);
		assertEquals("Ana", f.getJTextField_Nome().getText());
		assertEquals("123456789", f.getJTextField_NIF().getText());
		assertFalse(f.getJTextField_Nome().isEditable());

		m.setValueAt("Não", 0, 1);
		assertFalse(f.NA);
		assertTrue(f.jTextArea_Curriculo.isEnabled());
		f.jTextArea_Curriculo.setText("Engenheira");

		// Switching the technician to a new hire asks first. Não, or closing the dialog (null),
		// keeps the old value, the name and the curriculum text.
		assertTrue(Ui.answering("Não", () -> m.setValueAt("Sim", 0, 1)));
		assertEquals("0", t.getColValue("nova_cont", 0));
		assertEquals("Não", t.getColValue("nova_cont_d", 0));
		assertEquals("Engenheira", f.CBData_CurricTec.getByName("curriculo").getStringValue());
		assertTrue(Ui.answering(null, () -> m.setValueAt("Sim", 0, 1)));
		assertEquals("0", t.getColValue("nova_cont", 0));
		assertEquals("Ana", t.getColValue("nome", 0));
		assertEquals("Engenheira", f.CBData_CurricTec.getByName("curriculo").getStringValue());

		// Sim clears the curriculum and marks it not applicable. It also renames the technician "a
		// admitir - 1", which shows as "1 - a admiti..." in the tab title and is repeated on
		// Custos.
		assertTrue(Ui.answering("Sim", () -> m.setValueAt("Sim", 0, 1)));
		assertEquals("1", t.getColValue("nova_cont", 0));
		assertTrue(f.NA);
		assertEquals("", f.CBData_CurricTec.getByName("curriculo").getStringValue());
		assertEquals("a admitir - 1", t.getColValue("nome", 0));
		assertEquals("1 - a admiti...", tabs.getTitleAt(0));
		assertEquals("a admitir - 1", CBData.Tecnicos2.getColValue("nome", 0));
	}
}
