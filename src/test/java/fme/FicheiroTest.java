/*
 * Round-trips a filled form through gravar, Clear and abrir. It builds seven technicians and two
 * activities with tasks, milestones and staff, then saves them to a temporary XML file. It checks
 * that Clear resets the form, then reopens the file and saves it again, expecting byte-identical
 * text.
 */
package fme;

import static java.awt.event.KeyEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FicheiroTest
{
	@TempDir
	File dir;

	static TableModel model(Object tab) { return ((CBTabela) tab).handler.j.getModel(); }

	static CBTabela_ActRecursosInt rec(int a) { return (CBTabela_ActRecursosInt) CBData.ActLista.Lista_RecursosInt.elementAt(a); }

	@Test
	void saveOpenAndNew() throws Exception
	{
		fmeFrame.init();
		CBData.Params.getByName("ano_cand").setStringValue("2024");
		CBData.Params.getByName("turismo").setStringValue("Sim");
		TableModel tec = model(CBData.Tecnicos);
		// Ctrl+Down on row 5 appends a seventh technician to the six the table starts with.
		Ui.key(CBData.Tecnicos.handler.j, 5, VK_DOWN, CTRL_DOWN_MASK);
		for (int i = 0; i < 7; i++)
		{
			// The names contain <, > and &, so they must come back unchanged through the escaped
			// file.
			tec.setValueAt("Técnico <" + i + "> & filho", i, 3);
			tec.setValueAt("Masculino", i, 4);
			tec.setValueAt("1000", i, 12);
			tec.setValueAt("40", i, 11);
		}
		// Não on row 6 opens that curriculum for two lines of text, and Sim on row 5 makes its
		// curriculum not applicable; both states are checked after reopening.
		tec.setValueAt("Não", 6, 1);
		((CBRegisto_CurricTec) CBData.Tecnicos.Lista_Curricula.elementAt(6)).PAG.jTextArea_Curriculo.setText("Engenheiro\nMestre");
		tec.setValueAt("Sim", 5, 1);
		Ui.key(CBData.ActLista.handler.j, 0, VK_DOWN, CTRL_DOWN_MASK);
		for (int a = 0; a < 2; a++)
		{
			model(CBData.ActLista).setValueAt("Actividade " + a, a, 1);
			CBTabela_ActResultados res = (CBTabela_ActResultados) CBData.ActLista.Lista_Resultados.elementAt(a);
			model(res.PAG.CBData_ActTarefas).setValueAt("Tarefa " + a, 0, 1);
			model(res.PAG.CBData_ActTarefas).setValueAt("01-0" + (a + 1) + "-2025", 0, 2);
			model(res.PAG.CBData_ActTarefas).setValueAt("30-06-2025", 0, 3);
			model(res).setValueAt("Tarefa " + a, 0, 0);
			model(rec(a)).setValueAt("Técnico <6> & filho", 0, 0);
			model(rec(a)).setValueAt("100", 0, 2);
			model(rec(a).PAG.CBData_ActRecursosExt).setValueAt("Consultor", 0, 0);
		}
		File f = new File(dir, "a.xml");
		CBData.gravar(f);
		String saved = new String(Files.readAllBytes(f.toPath()), "UTF-8");
		assertTrue(saved.contains("<genero_d>Masculino</genero_d>"));
		assertTrue(saved.contains("<custo_pessoal>"));

		// Novo
		CBData.Clear();
		// Clear goes back to six empty technicians, one empty activity, and an empty year and
		// tourism value.
		assertEquals(6, CBData.Tecnicos.dados.size());
		assertTrue(CBData.Tecnicos.isEmpty() && CBData.ActLista.isEmpty() && rec(0).isEmpty());
		assertEquals(1, CBData.ActLista.Lista_Resultados.size());
		assertEquals("", CBData.Params.getByName("ano_cand").getStringValue());
		assertEquals("", CBData.turismo);

		CBData.abrir(f);
		File g = new File(dir, "b.xml");
		CBData.gravar(g);
		// Saving straight after abrir must give the first file again, so every saved value,
		// derived ones included, survives the trip.
		assertEquals(saved, new String(Files.readAllBytes(g.toPath()), "UTF-8"));
		assertEquals(7, CBData.Tecnicos.Lista_Curricula.size());
		assertFalse(((CBRegisto_CurricTec) CBData.Tecnicos.Lista_Curricula.elementAt(6)).PAG.NA);
		assertTrue(((CBRegisto_CurricTec) CBData.Tecnicos.Lista_Curricula.elementAt(5)).PAG.NA);
		assertEquals("1", CBData.turismo);
		// Technician 7 has 100 hours in each activity, so the first-year hours on Custos are 100 +
		// 100 = 200.
		assertEquals("200", CBData.Tecnicos2.getColValue("n_horas_0", 6));

		// an edit after Abrir leaves the activities' technicians in place
		tec.setValueAt("Feminino", 0, 4);
		// Editing a technician after abrir leaves the activities' technician code 7 and name as
		// loaded.
		assertEquals("Técnico <6> & filho", rec(1).getColValue("tecnico_d", 0));
		assertEquals("7", rec(1).getColValue("tecnico", 0));
	}
}
