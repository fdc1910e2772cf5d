package fme;

import java.util.Vector;

// grupo de mensagens de validação de um quadro
class CHValid_Grp
{
	Object owner;
	String title;
	Vector msgs = new Vector();

	CHValid_Grp(Object owner, String title) { this.owner = owner; this.title = title; }

	void add_msg(CHValid_Msg m) { msgs.add(m); }
}
