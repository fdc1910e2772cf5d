package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

// -------------------------------------------------------------------------------------
//	Teclas das tabelas: Insert insere, Delete elimina, Ctrl+Baixo acrescenta,
//	Ctrl+D copia e Ctrl+Cima sobe a linha seleccionada
// -------------------------------------------------------------------------------------

class TableKeyListener extends KeyAdapter
{
	CBTabela tab;

	TableKeyListener(CBTabela t) { tab = t; }

	@Override
	public void keyPressed(KeyEvent e)
	{
		// uma tabela só de leitura segue outra e não muda de linhas
		boolean editable = false;
		for (int i = 0; i < tab.cols.length; i++) editable |= tab.cols[i].editable;
		int k = e.getKeyCode();
		boolean ctrl = e.isControlDown();
		if (!editable || tab.handler.j.getSelectedRow() < 0 && !(ctrl && k == KeyEvent.VK_DOWN)) return;

		tab.handler.stop_editing();
		if (k == KeyEvent.VK_INSERT) { if (tab.del_ins_ok("Inserir")) tab.on_ins_row(); }
		else if (k == KeyEvent.VK_DELETE) { if (tab.del_ins_ok("Eliminar")) tab.on_del_row(); }
		else if (ctrl && k == KeyEvent.VK_DOWN) tab.on_add_row();
		else if (ctrl && k == KeyEvent.VK_D) tab.on_copy_row();
		else if (ctrl && k == KeyEvent.VK_UP) tab.on_up_row();
		else return;
		e.consume();
	}
}
