/*
 * Base for the editable tables: each row is a String[] in dados with one slot per entry in cols,
 * shown through a CHTabHandler's JTable. It offers name-based cell access, sums, completeness and
 * uniqueness checks, row operations on the JTable's selected row, and XML writing and reading.
 * Subclasses set tag and cols, then call init_dados and init_handler, and override the hook
 * methods. xml_row counts Reg elements while a file is read, and Clear resets it.
 */
package fme;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

// -------------------------------------------------------------------------------------
//
//	Base de todas as tabelas: dados (Vector de String[]), colunas, linhas e XML
//
// -------------------------------------------------------------------------------------

abstract class CBTabela implements XMLDataHandler
{
	String tag;
	boolean started = false;
	boolean force_xml = false;  // grava também as linhas vazias
	CHTabColModel[] cols;
	Vector dados = new Vector();
	CHTabHandler handler;
	GroupableTableHeaderUI ui;
	/**
	 * del_row_at refills the table up to this many rows.
	 */
	int df_nlines;               // n.º de linhas por defeito (mínimo)
	int xml_row = -1;            // linha em leitura do XML

	public abstract String getPagina();

	/**
	 * New rows have null slots, which getColValue reads as "". changed redraws only when a handler
	 * exists, so this can run before init_handler.
	 */
	void init_dados(int n)
	{
		df_nlines = n;
		dados = new Vector();
		for (int i = 0; i < n; i++) dados.add(new String[cols.length]);
		changed();
	}

	void init_handler(javax.swing.JTable j) { handler = new CHTabHandler(this, j); }

	public void Clear()
	{
		xml_row = -1;
		// cols is null when a subclass constructor stopped early; then only xml_row is reset.
		if (cols != null) init_dados(df_nlines);
	}

	// a tabela mostra de novo os dados
	private void changed()
	{
		// A full data-changed event makes the JTable re-read both the row count and every cell.
		if (handler != null) ((AbstractTableModel) handler.j.getModel()).fireTableDataChanged();
	}

	//----------------------------------------------------------------
	// valores

	int getColIndex(String name)
	{
		// Returns -1 for an unknown name, so getColValue and setColValue need a name that exists
		// in cols.
		for (int i = 0; i < cols.length; i++)
			if (cols[i].name.equals(name)) return i;
		return -1;
	}

	String getColValue(String name, int row)
	{
		String v = ((String[]) dados.elementAt(row))[getColIndex(name)];
		return v == null || v.length() == 0 ? "" : v;
	}

	void setColValue(String name, int row, String v)
	{
		((String[]) dados.elementAt(row))[getColIndex(name)] = v;
		// Only a repaint is needed, because the row count is unchanged.
		if (handler != null) handler.j.repaint();
	}

	boolean isRowEmpty(int row)
	{
		// Only editable columns count, so a row holding just its n_ordem number is still empty.
		for (int i = 0; i < cols.length; i++)
			if (cols[i].editable && getColValue(cols[i].name, row).length() > 0) return false;
		return true;
	}

	boolean isEmpty()
	{
		for (int i = 0; i < dados.size(); i++)
			if (!isRowEmpty(i)) return false;
		return true;
	}

	// mask: um carácter por coluna, 'R' obrigatória
	TabError[] isIncompletAll(int row, String mask)
	{
		// Empty rows are never reported. With mask "_R" on a two-column table only column 1 is
		// required. An error names the column title, or the column name when there is no title.
		if (isRowEmpty(row)) return null;
		Vector e = new Vector();
		for (int i = 0; i < cols.length && i < mask.length(); i++)
			if (mask.charAt(i) == 'R' && getColValue(cols[i].name, row).length() == 0)
				e.add(new TabError(row, cols[i].col_name == null ? cols[i].name : cols[i].col_name));
		return e.isEmpty() ? null : (TabError[]) e.toArray(new TabError[0]);
	}

	// entre os valores preenchidos
	boolean isUnique(String col)
	{
		Vector v = new Vector();
		for (int i = 0; i < dados.size(); i++)
		{
			String s = getColValue(col, i);
			if (s.length() == 0) continue;
			// Returns false at the first repeat; empty cells are skipped, so several blanks are
			// allowed.
			if (v.contains(s)) return false;
			v.add(s);
		}
		return true;
	}

	/**
	 * "" counts as 0; any other text that is not a number throws NumberFormatException.
	 */
	static double toDouble(String s) { return s.length() == 0 ? 0 : Double.parseDouble(s); }

	// soma de sumCol nas linhas em que keyCol é key
	double getColSum(String keyCol, String key, String sumCol)
	{
		double s = 0;
		for (int i = 0; i < dados.size(); i++)
			if (getColValue(keyCol, i).equals(key)) s += toDouble(getColValue(sumCol, i));
		return s;
	}

	double getSum(String col)
	{
		double s = 0;
		for (int i = 0; i < dados.size(); i++) s += toDouble(getColValue(col, i));
		return s;
	}

	void numerar(int nCol)
	{
		for (int i = 0; i < dados.size(); i++)
			((String[]) dados.elementAt(i))[nCol] = Integer.toString(i + 1);
	}

	// só as tabelas com "n_ordem" na coluna 0 são numeradas
	private void renumerar()
	{
		// For example, after deleting row 2 of 4, the rows are renumbered 1, 2, 3.
		if (cols[0].name.equals("n_ordem")) numerar(0);
	}

	//----------------------------------------------------------------
	// callbacks

	void on_update(String colname, int nRow, String v) {}
	/**
	 * Whatever this returns is written right after that column's element.
	 */
	String on_xml(String tag, int row, String v) { return ""; }
	public void on_external_update(String tag) {}
	void on_row(int n) {}
	/**
	 * Content nested in each Reg after its columns, used for per-row sub-tables.
	 */
	String xmlPrintInternal(int row) { return ""; }
	public XMLDataHandler getHandler(String path) { return null; }
	boolean del_ins_ok(String option) { return true; }

	//----------------------------------------------------------------
	// linhas

	void add_row()
	{
		dados.add(new String[cols.length]);
		changed();
	}

	void ins_row_at(int n, boolean numerar)
	{
		dados.insertElementAt(new String[cols.length], n);
		// With numerar false the numbers are left as they are, for subclasses that renumber on
		// their own.
		if (numerar) renumerar();
		changed();
	}

	void del_row_at(int n)
	{
		// The table never drops below df_nlines. With a default of 5 and 5 rows, deleting one
		// appends an empty row at the end.
		dados.removeElementAt(n);
		while (dados.size() < df_nlines) dados.add(new String[cols.length]);
		changed();
	}

	boolean on_add_row()
	{
		add_row();
		return true;
	}

	boolean on_ins_row() { return on_ins_row(true); }

	boolean on_ins_row(boolean numerar)
	{
		// Row actions work on the JTable selection and return false when nothing is selected, so
		// overrides can skip their own work.
		int n = handler.j.getSelectedRow();
		if (n < 0) return false;
		ins_row_at(n, numerar);
		return true;
	}

	boolean on_copy_row()
	{
		int n = handler.j.getSelectedRow();
		if (n < 0) return false;
		// The array copy is placed just below the original; the strings are shared, and they
		// cannot change.
		dados.insertElementAt(((String[]) dados.elementAt(n)).clone(), n + 1);
		renumerar();
		changed();
		return true;
	}

	boolean on_up_row()
	{
		int n = handler.j.getSelectedRow();
		// The first row cannot move up.
		if (n < 1) return false;
		// remove returns the row, and inserting it at n-1 swaps it with the row above; the
		// selection is then moved so it follows the row.
		dados.insertElementAt(dados.remove(n), n - 1);
		renumerar();
		changed();
		handler.j.getSelectionModel().setSelectionInterval(n - 1, n - 1);
		return true;
	}

	boolean on_del_row() { return on_del_row(true); }

	boolean on_del_row(boolean ask)
	{
		int n = handler.j.getSelectedRow();
		if (n < 0) return false;
		if (ask)
		{
			Object[] options = {"   Sim   ", "   Não   "};
			int q = JOptionPane.showOptionDialog(null, "Pretende eliminar a linha " + (n + 1) + "?",
					"Eliminar Linha", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
			// Only "Sim" returns 0; "Não" or closing the dialog cancels.
			if (q != 0) return false;
		}
		del_row_at(n);
		renumerar();
		handler.j.repaint();
		return true;
	}

	//----------------------------------------------------------------
	// xml

	String xmlPrint()
	{
		String s = "<" + tag + ">\n";
		for (int i = 0; i < dados.size(); i++)
		{
			// force_xml keeps empty rows, so row positions survive a reload.
			if (!force_xml && isRowEmpty(i)) continue;
			s += "<Reg>\n";
			for (int c = 0; c < cols.length; c++)
			{
				// Columns marked xml false are left out of the file.
				if (!cols[c].xml) continue;
				String v = getColValue(cols[c].name, i);
				s += _lib.xml_encode(cols[c].name, v) + on_xml(cols[c].name, i, v);
			}
			s += xmlPrintInternal(i) + "</Reg>\n";
		}
		return s + "</" + tag + ">\n";
	}

	public void xmlBegin(String path)
	{
		// Only a Reg directly under this table's element starts a new row.
		if (!path.endsWith("/" + tag + "/Reg")) return;
		xml_row++;
		// When the file has more rows than dados, the row is added through on_add_row, so a
		// subclass override such as ActLista's also builds that row's pages.
		if (dados.size() < xml_row + 1) on_add_row();
	}

	public void xmlEnd(String path, String v)
	{
		int k = path.lastIndexOf('/');
		String name = path.substring(k + 1);
		// Ignores text before the first Reg, elements not directly inside a Reg, and unknown
		// columns.
		if (xml_row < 0 || !path.substring(0, k).endsWith("/" + tag + "/Reg") || getColIndex(name) < 0) return;
		setColValue(name, xml_row, v);
		// Loaded values go through on_update as edited ones do, so dependent columns are filled
		// again.
		on_update(name, xml_row, v);
	}
}
