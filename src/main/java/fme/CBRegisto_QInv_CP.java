package fme;

// custos com pessoal do quadro de investimento, por ano
class CBRegisto_QInv_CP extends CBRegisto
{
	CBRegisto_QInv_CP()
	{
		tag = "QInv_CP";
		for (int i = 0; i < 4; i++) new CHCampo(this, "custo_" + i, null);
	}

	// somas de custo_0..custo_3 dos técnicos
	void custos_pessoal_xml()
	{
		for (int i = 0; i < 4; i++)
			getByName("custo_" + i).setStringValue(_lib.to_string(_lib.round(CBData.Tecnicos2.getSum("custo_" + i))));
	}
}
