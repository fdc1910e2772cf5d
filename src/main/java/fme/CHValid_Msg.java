package fme;

// mensagem de validação
class CHValid_Msg
{
	String code, text;

	CHValid_Msg(String code, String text) { this.code = code; this.text = text; }
}
