package fme;

// -------------------------------------------------------------------------------------
//	Validadores de colunas: valid() devolve o valor normalizado, ou null quando inválido.
//	"" é sempre aceite; "_0" aceita 0, os outros só valores maiores que 0.
// -------------------------------------------------------------------------------------

class CFLib
{
	static final CFLib VLD_NIF = new CFLib("NIF");
	static final CFType_Data VLD_DATA = new CFType_Data();
	static final CFLib VLD_PERC = new CFLib("PERC");
	static final CFLib VLD_PERC_0 = new CFLib("PERC_0");
	static final CFLib VLD_VALOR = new CFLib("VALOR");
	static final CFLib VLD_NUM_0 = new CFLib("NUM_0");

	String tipo;

	CFLib(String tipo) { this.tipo = tipo; }

	String valid(String v)
	{
		if (v.length() == 0) return v;

		if (tipo.equals("NIF"))
		{
			// 9 algarismos, o último é o dígito de controlo (módulo 11)
			if (!v.matches("\\d{9}")) return null;
			int s = 0;
			for (int i = 0; i < 8; i++) s += (v.charAt(i) - '0') * (9 - i);
			int c = 11 - s % 11;
			if (c >= 10) c = 0;
			return c == v.charAt(8) - '0' ? v : null;
		}

		// vírgula decimal guardada como ponto
		String n = v.replace(',', '.');
		if (!n.matches("\\d+(\\.\\d+)?")) return null;
		double d = Double.parseDouble(n);
		if (tipo.startsWith("PERC") && d > 100) return null;
		if (!tipo.endsWith("_0") && d == 0) return null;
		return n;
	}
}
