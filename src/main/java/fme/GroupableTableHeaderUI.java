/*
 * Paints a table header as a grid of cells. Each cell is placed by visible column index and header
 * row and may span several columns and rows. Callers first give setH the row count and the table,
 * then call add_col once per cell. getPreferredSize and paint then give every header row the
 * height the tallest text needs and draw each cell with the header's default renderer.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableColumnModel;

// -------------------------------------------------------------------------------------
//	Cabeçalho de tabela em várias linhas, com células que abrangem várias colunas
//	e/ou linhas
// -------------------------------------------------------------------------------------

class GroupableTableHeaderUI extends BasicTableHeaderUI
{
	int rows = 1;
	JTable table;
	Vector cells = new Vector();  // int[]{coluna visível, linha, n.º colunas, n.º linhas}
	Vector texts = new Vector();

	/**
	 * rows fixes the header height in rows, and table is handed to the renderer for every cell.
	 */
	void setH(int rows, JTable table)
	{
		this.rows = rows;
		this.table = table;
	}

	void add_col(int col, int row, int colSpan, int rowSpan, String text)
	{
		cells.add(new int[]{col, row, colSpan, rowSpan});
		texts.add(text);
	}

	private Component renderer(int i)
	{
		int[] c = (int[]) cells.elementAt(i);
		return header.getDefaultRenderer().getTableCellRendererComponent(table, texts.elementAt(i), false, false, -1, c[0]);
	}

	// altura de uma linha do cabeçalho: a que o texto mais alto pede
	private int rowHeight()
	{
		int h = 16;
		// A cell spanning n rows needs only 1/n of its preferred height per row, so a 40-pixel
		// text over 2 rows asks for 20. Integer division rounds down, and no row is lower than 16
		// pixels.
		for (int i = 0; i < cells.size(); i++)
			h = Math.max(h, renderer(i).getPreferredSize().height / ((int[]) cells.elementAt(i))[3]);
		return h;
	}

	@Override
	public Dimension getPreferredSize(JComponent c)
	{
		return new Dimension(header.getColumnModel().getTotalColumnWidth(), rows * rowHeight());
	}

	@Override
	public void paint(Graphics g, JComponent comp)
	{
		TableColumnModel m = header.getColumnModel();
		int h = rowHeight();
		for (int i = 0; i < cells.size(); i++)
		{
			int[] c = (int[]) cells.elementAt(i);
			int x = 0, w = 0;
			// x is the sum of the widths of every column left of the cell, so cells follow column
			// resizing.
			for (int k = 0; k < c[0]; k++) x += m.getColumn(k).getWidth();
			// The bound on getColumnCount() clips a span that would run past the last column.
			for (int k = c[0]; k < c[0] + c[2] && k < m.getColumnCount(); k++) w += m.getColumn(k).getWidth();
			rendererPane.paintComponent(g, renderer(i), header, x, c[1] * h, w, c[3] * h, true);
		}
	}
}
