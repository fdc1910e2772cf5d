/*
 * Checks the state right after init and basic cell editing on Técnicos. Every page must be
 * registered and each table started with its default rows. Lookups must turn chosen text into
 * codes, validators must reject a bad NIF or date with an OK message, and the application year
 * must rename the year columns and header texts.
 */
package fme;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JTabbedPane;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class StartTest
{
	@BeforeEach
	void setUp() { fmeFrame.init(); }

	@Test
	void setupRegistersEveryPageAndStartsEveryTable()
	{
		for (String p : new String[]{"Params", "Tecnicos", "CurricInt_N", "Tecnicos2", "ActLista"})
			assertNotNull(fmeFrame.Paginas.getPage(p), p);
		// Activity subpages are not in the registry; only the five main pages are.
		assertNull(fmeFrame.Paginas.getPage("ActTarefas"));
		assertTrue(CBData.Tecnicos.started && CBData.Tecnicos2.started && CBData.ActLista.started);
		// Técnicos starts with six rows and one curriculum per row, and the activity list starts
		// with one staff table.
		assertEquals(6, CBData.Tecnicos.dados.size());
		assertEquals(6, CBData.Tecnicos.Lista_Curricula.size());
		assertEquals(1, CBData.ActLista.Lista_RecursosInt.size());
		// Building the window puts all five pages in its tabbed pane.
		assertEquals(5, ((JTabbedPane) new fmeFrame().getContentPane().getComponent(0)).getTabCount());
	}

	@Test
	void cellEditsGoThroughValidatorsAndLookups()
	{
		TableModel m = CBData.Tecnicos.handler.j.getModel();
		// visible columns: 0 N.º, 1 Nova Contrat., 2 NIF, 3 Nome, 4 Género, ..., 10 Taxa SS
		m.setValueAt("Feminino", 0, 4);
		// Choosing Feminino stores the code F.
		assertEquals("F", CBData.Tecnicos.getColValue("genero", 0));

		// A NIF that fails the check is refused with a message and the cell stays empty, while
		// 123456789 is accepted.
		assertTrue(Ui.answering("OK", () -> m.setValueAt("123456780", 0, 2)));
		assertEquals("", CBData.Tecnicos.getColValue("nif", 0));
		m.setValueAt("123456789", 0, 2);
		assertEquals("123456789", CBData.Tecnicos.getColValue("nif", 0));

		// 31-02-2024 is not a real date, so it is refused the same way.
		assertTrue(Ui.answering("OK", () -> m.setValueAt("31-02-2024", 0, 7)));
		assertEquals("", CBData.Tecnicos.getColValue("data_contr", 0));

		// A comma decimal is stored with a point and copied to the Custos table.
		m.setValueAt("23,75", 0, 10);
		assertEquals("23.75", CBData.Tecnicos.getColValue("taxa_segs", 0));
		assertEquals("23.75", CBData.Tecnicos2.getColValue("taxa_segs", 0));
	}

	@Test
	void newAnoDeCandidaturaTurnsYearHeadersIntoYears()
	{
		((Frame_Params) fmeFrame.Paginas.getPage("Params")).jTextField_AnoCand.setText("2024");

		// With 2024 as the year, Técnicos' column 18 names 2025 and its headers reach 2027.
		// Custos' column 10 names 2024, and the two staff tables name 2026 and 2027.
		assertEquals("% Actualização Salarial - 2025", CBData.Tecnicos.cols[18].col_name);
		assertTrue(CBData.Tecnicos.ui.texts.contains("2027"));
		assertEquals("Nº Horas - 2024", CBData.Tecnicos2.cols[10].col_name);
		assertTrue(CBData.Tecnicos2.ui.texts.contains("2024"));
		CBTabela_ActRecursosInt rec = (CBTabela_ActRecursosInt) CBData.ActLista.Lista_RecursosInt.elementAt(0);
		assertEquals("Número de Horas - 2026", rec.cols[5].col_name);
		assertEquals("Número de Horas - 2027", rec.PAG.CBData_ActRecursosExt.cols[8].col_name);
	}
}
