package fme;

import java.util.Vector;

import javax.swing.JComboBox;

// -------------------------------------------------------------------------------------
//	Tabela de consulta: linhas de String[]; com filtro, só as linhas em que a coluna
//	do filtro tem o valor dado
// -------------------------------------------------------------------------------------

class CTabela
{
	Vector rows = new Vector();
	int filter_col = -1;
	String filter_value;

	CTabela(String[]... d)
	{
		for (int i = 0; i < d.length; i++) rows.add(d[i]);
	}

	// tabelas derivadas reconstroem as linhas
	void refresh() {}

	void set_filter(int col, String value)
	{
		filter_col = col;
		filter_value = value;
	}

	private Vector linhas()
	{
		Vector v = new Vector();
		for (int i = 0; i < rows.size(); i++)
		{
			String[] r = (String[]) rows.elementAt(i);
			if (filter_col < 0 || r[filter_col].equals(filter_value)) v.add(r);
		}
		return v;
	}

	// valor de toCol na primeira linha em que fromCol é value; "" se nenhuma
	String lookup(int fromCol, String value, int toCol)
	{
		Vector v = linhas();
		for (int i = 0; i < v.size(); i++)
		{
			String[] r = (String[]) v.elementAt(i);
			if (r[fromCol].equals(value)) return r[toCol];
		}
		return "";
	}

	// "" e a coluna que o combo mostra (client property "col")
	void populateComboBox(JComboBox c)
	{
		int col = (Integer) c.getClientProperty("col");
		Vector v = linhas();
		c.removeAllItems();
		c.addItem("");
		for (int i = 0; i < v.size(); i++) c.addItem(((String[]) v.elementAt(i))[col]);
	}
}
