package fme;

import java.util.Vector;

// dados do projecto (página Frame_Params)
class CBRegisto_Params extends CBRegisto
{
	Frame_Params PAG;
	Vector ano_cand_tabs = new Vector();

	CBRegisto_Params()
	{
		tag = "Params";
		PAG = (Frame_Params) fmeFrame.Paginas.getPage("Params");
		new CHCampo(this, "ano_cand", PAG == null ? null : PAG.jTextField_AnoCand);
		new CHCampo(this, "turismo", PAG == null ? null : PAG.jComboBox_Turismo);
	}

	// a tabela redesenha os anos do cabeçalho quando muda o ano de candidatura
	void bind_ano_cand_update(CBTabela tab) { ano_cand_tabs.add(tab); }

	@Override
	void on_update(String name)
	{
		if (name.equals("ano_cand"))
			for (int i = 0; i < ano_cand_tabs.size(); i++)
				((CBTabela) ano_cand_tabs.elementAt(i)).on_external_update("ano_cand");
		if (name.equals("turismo"))
			CBData.turismo = getByName("turismo").getStringValue().equals("Sim") ? "1" : "";
	}
}
