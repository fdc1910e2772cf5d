package fme;

// coluna obrigatória por preencher numa linha de tabela
class TabError
{
	int row;
	String title;

	TabError(int row, String title) { this.row = row; this.title = title; }

	// %L linha (a partir de 1), %T título da coluna sem HTML, %o o que falta
	String msg(String fmt)
	{
		String t = title.replaceAll("<br>", " ").replaceAll("<[^>]*>", "");
		return fmt.replace("%L", Integer.toString(row + 1)).replace("%T", t).replace("%o", "preenchimento obrigatório");
	}
}
