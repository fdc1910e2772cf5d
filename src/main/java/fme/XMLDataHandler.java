package fme;

/**
 * Receives the elements of an XML file while it is read (CBData.abrir). path is the element's
 * path from the root, e.g. "/fme/Tecnicos/Reg/nome".
 */
interface XMLDataHandler
{
	// an element starts
	void xmlBegin(String path);

	// the handler for the element at path and everything in it, or null to keep this one
	XMLDataHandler getHandler(String path);

	// an element ends with value v
	void xmlEnd(String path, String v);
}
