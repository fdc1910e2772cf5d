package fme;

// início, conclusão e duração de uma actividade, calculados pela lista de tarefas
class CBRegisto_ActDescricao extends CBRegisto
{
	CBRegisto_ActDescricao(Frame_ActTarefas p)
	{
		tag = "ActDescricao";
		new CHCampo(this, "data_ini", p.jTextField_DataIni);
		new CHCampo(this, "data_fim", p.jTextField_DataFim);
		new CHCampo(this, "duracao", p.jTextField_Duracao);
	}
}
