/*
 * Record of one staff member's CV, bound to the name, NIF and CV fields of a Frame_CurricTec page
 * and saved under the CurricTec element.
 */
package fme;

// curriculum de um técnico (página Frame_CurricTec)
class CBRegisto_CurricTec extends CBRegisto
{
	Frame_CurricTec PAG;

	CBRegisto_CurricTec(Frame_CurricTec p)
	{
		tag = "CurricTec";
		PAG = p;
		// Registers itself on the page, so the page can reach its record.
		p.CBData_CurricTec = this;
		new CHCampo(this, "nome", p.getJTextField_Nome());
		new CHCampo(this, "nif", p.getJTextField_NIF());
		new CHCampo(this, "curriculo", p.jTextArea_Curriculo);
	}
}
