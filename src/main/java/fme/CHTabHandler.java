/*
 * Binds a CBTabela to a JTable. The model maps visible positions to cols indexes through vis and
 * reads and writes through the table's name-based accessors. Edits are trimmed, validated and
 * stored, then passed to on_update. Selection changes go to on_row. Helpers set widths, alignment
 * and combo editors; width must be set before they run, since widths are shares of it.
 */
package fme;

import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

// -------------------------------------------------------------------------------------
//
//	Liga uma CBTabela à sua JTable: modelo (colunas visíveis), edição, larguras e combos
//
// -------------------------------------------------------------------------------------

class CHTabHandler
{
	CBTabela tab;
	JTable j;
	int width;      // largura a repartir pelas colunas
	/**
	 * With cols visible as {false, true}, vis is {1}, so JTable column 0 shows cols[1].
	 */
	int[] vis;      // coluna de cols de cada coluna visível

	CHTabHandler(CBTabela t, JTable table)
	{
		tab = t;
		j = table;

		int n = 0;
		for (int i = 0; i < tab.cols.length; i++) if (tab.cols[i].visible) n++;
		vis = new int[n];
		n = 0;
		for (int i = 0; i < tab.cols.length; i++) if (tab.cols[i].visible) vis[n++] = i;

		j.setModel(new AbstractTableModel()
		{
			public int getRowCount() { return tab.dados.size(); }

			public int getColumnCount() { return vis.length; }

			public String getColumnName(int c) { return "<html><center>" + tab.cols[vis[c]].col_name + "</center></html>"; }

			public Object getValueAt(int r, int c) { return tab.getColValue(tab.cols[vis[c]].name, r); }

			public boolean isCellEditable(int r, int c) { return tab.cols[vis[c]].editable; }

			public void setValueAt(Object o, int r, int c)
			{
				CHTabColModel col = tab.cols[vis[c]];
				// null becomes "", and surrounding spaces are dropped.
				String v = o == null ? "" : o.toString().trim();
				String s = col.validator == null ? v : col.validator.valid(v);
				// An invalid value shows an error titled with the column name, with <br> turned
				// into spaces, and leaves the cell unchanged.
				if (s == null)
				{
					JOptionPane.showMessageDialog(null, "Valor inválido: " + v, col.col_name.replace("<br>", " "), JOptionPane.ERROR_MESSAGE);
					return;
				}
				tab.setColValue(col.name, r, s);
				// The cell stores the normalized value, but the hook gets the trimmed text as
				// typed. Under VALOR, "12,5" is stored as "12.5" while on_update receives "12,5".
				tab.on_update(col.name, r, v);
			}
		});

		// Auto-resize is off, so widths stay as set_col_text sets them.
		j.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		j.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		j.getTableHeader().setReorderingAllowed(false);
		j.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				// Runs only once the selection settles; the row is -1 when nothing is selected.
				if (!e.getValueIsAdjusting()) tab.on_row(j.getSelectedRow());
			}
		});
	}

	// col: índice em cols; share: parte da largura; align "C", "R" ou null
	TableColumn set_col_text(int col, double share, String align)
	{
		int c = 0;
		while (vis[c] != col) c++;
		TableColumn tc = j.getColumnModel().getColumn(c);
		// For example, a width of 1000 and a share of 0.05 give 50 pixels.
		tc.setPreferredWidth((int) (width * share));
		DefaultTableCellRenderer r = new DefaultTableCellRenderer();
		if ("C".equals(align)) r.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
		if ("R".equals(align)) r.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);
		tc.setCellRenderer(r);
		return tc;
	}

	// combo com "" e a coluna shown de t, só escolha
	SteppedComboBox set_col_comboS(int col, double share, String align, CTabela t, int shown, int popupWidth)
	{
		SteppedComboBox c = new SteppedComboBox(popupWidth);
		// Read by CTabela.populateComboBox to pick the column to list.
		c.putClientProperty("col", shown);
		// The items are taken from t once, when the editor is built.
		t.populateComboBox(c);
		set_col_text(col, share, align).setCellEditor(new DefaultCellEditor(c));
		return c;
	}

	// o mesmo, aceitando também um valor escrito
	SteppedComboBox set_col_comboD(int col, double share, String align, CTabela t, int shown, int popupWidth)
	{
		SteppedComboBox c = set_col_comboS(col, share, align, t, shown, popupWidth);
		c.setEditable(true);
		return c;
	}

	// termina a edição em curso, guardando o valor
	void stop_editing()
	{
		// Commits a pending cell edit, so setValueAt runs on it.
		if (j.isEditing()) j.getCellEditor().stopCellEditing();
	}
}
