/*
 * Keeps the whole form as static records and tables, and saves or loads it as one XML file. gravar
 * wraps each part's xmlPrint in a fme root element. abrir clears everything, then parses with SAX,
 * sending each element to whichever handler the enclosing handler hands back through getHandler,
 * starting from the top-level paths in raiz. After loading it recomputes staff costs and rebuilds
 * the lookup tables that read the form. validar gathers the validation groups of the staff tables
 * and of each activity's tables into one text. The static parts must be set before any of these
 * methods is called.
 */
package fme;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Stack;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

// -------------------------------------------------------------------------------------
//
//	Dados do formulário: registos e tabelas, ficheiro XML e validação
//
// -------------------------------------------------------------------------------------

class CBData
{
	static CBRegisto_Params Params;
	static CBTabela_Tecnicos Tecnicos;
	static CBTabela_Tecnicos2 Tecnicos2;
	static CBTabela_ActLista ActLista;
	static CBRegisto_QInv_CP QInv_CP;
	static CBRegisto_QInv QInv;

	static String turismo = "";        // "1": projecto de turismo
	static boolean reading_xml = false;

	// Novo
	static void Clear()
	{
		Params.Clear();
		Tecnicos2.Clear();
		Tecnicos.Clear();
		ActLista.Clear();
		QInv_CP.Clear();
		QInv.Clear();
		// Runs after every part has been cleared, as abrir also does after loading, so what it
		// derives from Tecnicos2 is based on the current data.
		Tecnicos2.calc_custo_pessoal();
	}

	static void gravar(File f) throws Exception
	{
		// The stream is encoded as UTF-8 to match the encoding declared in the header written
		// below.
		Writer w = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
		try
		{
			w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<fme>\n");
			w.write(Params.xmlPrint() + Tecnicos.xmlPrint() + Tecnicos2.xmlPrint() + ActLista.xmlPrint()
					+ QInv_CP.xmlPrint() + QInv.xmlPrint());
			w.write("</fme>\n");
		}
		finally
		{
			// The writer is closed in finally, so the file is released even when one of the
			// xmlPrint calls throws.
			w.close();
		}
	}

	static void abrir(File f) throws Exception
	{
		// Clearing first means a value that is missing from the file stays empty. It also resets
		// each table's xml_row to -1, so counting Reg elements starts again at row 0.
		Clear();
		// Only top-level paths are listed here. A deeper element reaches a handler only through
		// getHandler of the handler on top of the stack.
		final HashMap<String, XMLDataHandler> raiz = new HashMap<String, XMLDataHandler>();
		raiz.put("/fme/Params", Params);
		raiz.put("/fme/Tecnicos", Tecnicos);
		raiz.put("/fme/Tecnicos2", Tecnicos2);
		raiz.put("/fme/ActLista", ActLista);
		raiz.put("/fme/QInv_CP", QInv_CP);
		raiz.put("/fme/QInv", QInv);

		reading_xml = true;
		try
		{
			// cada elemento vai para o handler que o elemento pai indica
			SAXParserFactory.newInstance().newSAXParser().parse(f, new DefaultHandler()
			{
				// h holds the active handlers and at holds the path where each one was pushed, so
				// a handler is popped only when the element that pushed it closes.
				Stack<XMLDataHandler> h = new Stack<XMLDataHandler>();
				Stack<String> at = new Stack<String>();
				String path = "";
				StringBuilder v = new StringBuilder();

				public void startElement(String uri, String local, String name, Attributes a)
				{
					// Built from qualified names, for example "/fme/ActLista/Reg/ActTarefas".
					path += "/" + name;
					v.setLength(0);
					XMLDataHandler n = raiz.get(path);
					if (!h.isEmpty())
					{
						// The current handler sees xmlBegin before choosing a child handler. At
						// "/fme/ActLista/Reg", ActLista moves xml_row to the new row and returns
						// null, so nothing is pushed. At ".../Reg/ActTarefas" it returns that
						// row's task table.
						h.peek().xmlBegin(path);
						// Whenever a handler is active, its answer replaces the raiz lookup, so a
						// nested path is never matched as a top-level one.
						n = h.peek().getHandler(path);
					}
					if (n != null)
					{
						h.push(n);
						at.push(path);
					}
				}

				// Text can arrive in several chunks, so it is appended and only read at
				// endElement.
				public void characters(char[] ch, int start, int length) { v.append(ch, start, length); }

				public void endElement(String uri, String local, String name)
				{
					// v is emptied at every start and end, so a container element passes only the
					// text that follows its last child.
					if (!h.isEmpty()) h.peek().xmlEnd(path, v.toString());
					v.setLength(0);
					if (!at.isEmpty() && at.peek().equals(path))
					{
						h.pop();
						at.pop();
					}
					// Drops the last segment, returning to the parent path.
					path = path.substring(0, path.lastIndexOf('/'));
				}
			});
		}
		finally
		{
			reading_xml = false;
		}
		// Loaded values only become visible through these recalculations: RecursoInt re-reads the
		// Tecnicos rows and Tarefas re-reads each activity's tasks.
		Tecnicos2.calc_custo_pessoal();
		CTabelas.RecursoInt.refresh();
		CTabelas.Tarefas.refresh();
	}

	// Validar: o título de cada quadro com mensagens, e as mensagens
	static String validar()
	{
		Vector g = new Vector();
		g.add(Tecnicos.validar(null));
		g.add(Tecnicos2.validar(null));
		// Index i addresses the same activity in dados, Lista_RecursosInt and Lista_Resultados,
		// because ActLista keeps them aligned. nt is appended to group titles, for example " -
		// Actividade 2" for i = 1.
		for (int i = 0; i < ActLista.dados.size(); i++)
		{
			String nt = " - Actividade " + (i + 1);
			CBTabela_ActRecursosInt rec = (CBTabela_ActRecursosInt) ActLista.Lista_RecursosInt.elementAt(i);
			g.add(((CBTabela_ActResultados) ActLista.Lista_Resultados.elementAt(i)).PAG.CBData_ActTarefas.validar(null, nt));
			g.add(rec.validar(null, nt));
			g.add(rec.PAG.CBData_ActRecursosExt.validar(null, nt));
		}

		String s = "";
		for (int i = 0; i < g.size(); i++)
		{
			CHValid_Grp grp = (CHValid_Grp) g.elementAt(i);
			// Groups without messages add nothing, and when every group is empty the fixed
			// sentence is returned instead of "".
			if (grp.msgs.isEmpty()) continue;
			s += grp.title + "\n";
			for (int k = 0; k < grp.msgs.size(); k++) s += "    " + ((CHValid_Msg) grp.msgs.elementAt(k)).text + "\n";
		}
		return s.length() == 0 ? "Não foram encontrados erros." : s;
	}
}
