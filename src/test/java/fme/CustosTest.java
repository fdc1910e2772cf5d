/*
 * Checks the staff cost chain end to end. A technician's salary, social security rate and weekly
 * hours on Técnicos, together with the hours assigned in an activity, give the hourly cost, yearly
 * costs and total on Custos. The totals then reach the two investment records.
 */
package fme;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CustosTest
{
	TableModel m;
	CBTabela_Tecnicos2 c;

	@BeforeEach
	void setUp()
	{
		fmeFrame.init();
		c = CBData.Tecnicos2;
		m = CBData.Tecnicos.handler.j.getModel();
		// visible columns of Tecnicos: 3 Nome, 5 Vínculo, 10 Taxa SS, 11 Horas, 12 Remuneração, 13 % Ano 1
		m.setValueAt("Ana", 0, 3);
		// Contrato sem termo is stored as code 01.
		m.setValueAt("Contrato sem termo", 0, 5);
		m.setValueAt("23,75", 0, 10);
		m.setValueAt("40", 0, 11);
		m.setValueAt("1000", 0, 12);
		m.setValueAt("10", 0, 13);
		TableModel rec = ((CBTabela) CBData.ActLista.Lista_RecursosInt.elementAt(0)).handler.j.getModel();
		rec.setValueAt("Ana", 0, 0);
		rec.setValueAt("100", 0, 2);
		// Ana gets 100 hours in the first year and 200 in the second in the first activity.
		rec.setValueAt("200", 0, 3);
	}

	@Test
	void costFollowsTheFormula()
	{
		assertEquals("01", c.getColValue("vinculo", 0));
		// 1000 plus 23.75 % social security gives 1237.5.
		assertEquals("1237.5", c.getColValue("venc_mes_tss", 0));
		assertEquals("100", c.getColValue("n_horas_0", 0));
		// 1237.5 x 14 / (242 x 40 / 5) = 8.9489; x 1.10 = 9.8438
		assertEquals("8.95", c.getColValue("custo_hora_0", 0));
		// The second year adds the 10 % update: 8.9489 x 1.10 = 9.84. The costs are 100 x 8.95 =
		// 895 and 200 x 9.84 = 1968, which sum to 2863.
		assertEquals("9.84", c.getColValue("custo_hora_1", 0));
		assertEquals("895", c.getColValue("custo_0", 0));
		assertEquals("1968", c.getColValue("custo_1", 0));
		assertEquals("2863", c.getColValue("custo_total", 0));
		assertEquals("2.863,00", c.PAG.getJTextField_Total().getText());
		assertEquals("1968", CBData.QInv_CP.getByName("custo_1").getStringValue());
		assertEquals("2863", CBData.QInv.getByName("custo_pessoal").getStringValue());
	}

	@Test
	void vinculo02PaysTwelveMonthsAndNoWeeklyHoursCostNothing()
	{
		m.setValueAt("Prestação de serviços", 0, 5);
		// 1237.5 x 12 / 1936 = 7.67
		assertEquals("7.67", c.getColValue("custo_hora_0", 0));
		assertEquals("767", c.getColValue("custo_0", 0));

		// With the weekly hours cleared, the hourly cost, the total and the formatted total all
		// become zero.
		m.setValueAt("", 0, 11);
		assertEquals("0", c.getColValue("custo_hora_0", 0));
		assertEquals("0", c.getColValue("custo_total", 0));
		assertEquals("0,00", c.PAG.getJTextField_Total().getText());
	}
}
