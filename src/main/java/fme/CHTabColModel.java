/*
 * Describes one table column: its XML and lookup name, its header title, whether it is saved,
 * editable and shown, and the validator that CHTabHandler applies when a cell is set.
 */
package fme;

// -------------------------------------------------------------------------------------
//	Descrição de uma coluna de tabela
// -------------------------------------------------------------------------------------

class CHTabColModel
{
	String name;      // nome (tag xml)
	String col_name;  // título
	/**
	 * editable also decides what counts as filled in CBTabela.isRowEmpty.
	 */
	boolean xml, editable, visible;
	CFLib validator;

	CHTabColModel(String name, String col_name, boolean xml, boolean editable, boolean visible, CFLib validator)
	{
		this.name = name;
		this.col_name = col_name;
		this.xml = xml;
		this.editable = editable;
		this.visible = visible;
		this.validator = validator;
	}
}
