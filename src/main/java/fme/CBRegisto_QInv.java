package fme;

// quadro de investimento: custo total com pessoal do projecto
class CBRegisto_QInv extends CBRegisto
{
	CBRegisto_QInv()
	{
		tag = "QInv";
		new CHCampo(this, "custo_pessoal", null);
	}

	void calc_dados_projecto()
	{
		CBData.QInv_CP.custos_pessoal_xml();
		double t = 0;
		for (int i = 0; i < 4; i++) t += CBData.QInv_CP.getByName("custo_" + i).valueAsDouble();
		getByName("custo_pessoal").setStringValue(_lib.to_string(_lib.round(t)));
	}
}
