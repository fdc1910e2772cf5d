/*
 * Record of named fields that is written as one element with a child per field and read back as an
 * XMLDataHandler. Each CHCampo adds itself to campos when it is built, so construction order is
 * the order the fields are written. CHCampo calls on_update on every change, whether typed or set,
 * and subclasses override it to react.
 */
package fme;

import java.util.Vector;

// -------------------------------------------------------------------------------------
//	Registo: campos com nome, gravados como <tag><campo>valor</campo>...</tag>
// -------------------------------------------------------------------------------------

class CBRegisto implements XMLDataHandler
{
	String tag;
	Vector campos = new Vector();

	/**
	 * Linear search that returns the first field with that name, or null.
	 */
	CHCampo getByName(String name)
	{
		for (int i = 0; i < campos.size(); i++)
			if (((CHCampo) campos.elementAt(i)).name.equals(name)) return (CHCampo) campos.elementAt(i);
		return null;
	}

	// um campo mudou
	void on_update(String name) {}

	void Clear()
	{
		// Goes through setStringValue, so bound widgets are emptied and on_update fires for every
		// field.
		for (int i = 0; i < campos.size(); i++) ((CHCampo) campos.elementAt(i)).setStringValue("");
	}

	String xmlPrint()
	{
		String s = "<" + tag + ">\n";
		for (int i = 0; i < campos.size(); i++)
		{
			CHCampo f = (CHCampo) campos.elementAt(i);
			s += _lib.xml_encode(f.name, f.getStringValue());
		}
		return s + "</" + tag + ">\n";
	}

	public void xmlBegin(String path) {}

	/**
	 * Records hold no nested handlers, so the parser never pushes anything below a record.
	 */
	public XMLDataHandler getHandler(String path) { return null; }

	public void xmlEnd(String path, String v)
	{
		int k = path.lastIndexOf('/');
		CHCampo f = getByName(path.substring(k + 1));
		// The last path segment names the field, and its parent must end in "/"+tag.
		// "/fme/Params/ano_cand" sets ano_cand, while unknown names and the record's own closing
		// element are ignored.
		if (f != null && path.substring(0, k).endsWith("/" + tag)) f.setStringValue(v);
	}
}
