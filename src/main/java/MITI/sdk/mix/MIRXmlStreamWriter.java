package MITI.sdk.mix;

import MITI.util.XmlUtil;

import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Stack;

/**
 * XML writer that writes out an XML document incrementally, element by element.
 */
public class MIRXmlStreamWriter {
	private Writer writer;
	private Stack<String> elementNamesStack = new Stack<String>();
	private Stack<String> prefixesStack = new Stack<String>();
	private HashMap<String, String> prefixToUri = new HashMap<String, String>();
	
	/* Internal state of XML writer, used to control the </> for empty elements */
	private int ELEMENT_STATE_NEW = 0;
	private int ELEMENT_STATE_STARTED = 1;
	private int currentElementState = ELEMENT_STATE_NEW;
	private boolean xmlVersion11 = false;
	private String indent = "";
	private String currentIndentation = "";
	private boolean hasElementValue = false;
	private boolean defaultNamespaceWritten = false;
	
	/**
	 * Constructor for the XML writer
	 * @param writer Text writer.
	 * @param xmlVersion11 True for xml 1.1, false for xml 1.0
	 */
	public MIRXmlStreamWriter(Writer writer, boolean xmlVersion11) {
		this.writer = writer;
		this.xmlVersion11 = xmlVersion11;
	}
	
	/**
	 * Constructor for the XML writer
	 * @param writer Text writer.
	 * @param xmlVersion11 True for xml 1.1, false for xml 1.0
	 * @param indent Spacing for each element depth level.
	 */
	public MIRXmlStreamWriter(Writer writer, boolean xmlVersion11, String indent) {
		this.writer = writer;
		this.xmlVersion11 = xmlVersion11;
		this.indent = indent;
	}
	
	/**
	 * Writes XML header.
	 * @throws IOException
	 */
	public void writeStartDocument() throws IOException {
		// The declaration always names UTF-8, so the given Writer has to encode UTF-8.
		if (xmlVersion11) {
			writer.write("<?xml version='1.1' encoding='UTF-8'?>\n");
		}
		else {
			writer.write("<?xml version='1.0' encoding='UTF-8'?>\n");
		}		
	}
	
	/**
	 * Writes element start. Uses current namespace for this element if there is any.
	 * @param localName Name of the element without namespace prefix.
	 * @throws IOException
	 */
	public void writeStartElement(String localName) throws IOException {
		writeStartElement(null, localName);
	}
	
	/**
	 * Writes element start.
	 * @param prefix Uses current prefix for this element if null or empty string is passed.
	 * @param localName Name of the element.	 
	 * @throws IOException
	 */
	public void writeStartElement(String prefix, String localName) throws IOException {
		ensureElementEnd(true);
		// After text, no indentation is written, so no whitespace is added to the element's text
		// content.
		if (hasElementValue) {
			hasElementValue = false;
		}
		else {
			writer.write(currentIndentation);
		}
		currentIndentation += indent;
		if (prefix == null || prefix.length() == 0) {
			if (!prefixesStack.isEmpty()) {
				String currentPrefix = prefixesStack.peek();
				if (currentPrefix == null) {
					prefix = ""; // no namespace
				}
				else {
					prefix = currentPrefix;
				}
			}
			else {
				prefix = "";
			}			
		}
		writer.write('<');
		// The prefix is written only when it differs from the parent's, since the parent declared
		// that namespace as its default.
		if (prefix.length() > 0 && (prefixesStack.isEmpty() || !prefix.equals(prefixesStack.peek()))) {
			localName = prefix + ":" + localName;
		}
		writer.write(localName);
		currentElementState = ELEMENT_STATE_STARTED;
		/* Write default namespace of a prefix declared before; a new one is declared by writeNamespace */
		defaultNamespaceWritten = !prefixesStack.isEmpty() && !prefix.equals(prefixesStack.peek())
				&& prefixToUri.containsKey(prefix);
		if (defaultNamespaceWritten) {
			writeAttribute("xmlns", prefixToUri.get(prefix));
		}
		elementNamesStack.push(localName);
		// The resolved prefix is pushed, with "" for no namespace, so children without a prefix
		// inherit it.
		prefixesStack.push(prefix);
	}
	
	/**
	 * Writes element end.
	 * @throws IOException
	 */
	public void writeEndElement() throws IOException {
		if (elementNamesStack.isEmpty()) {
			throw new IllegalStateException("Elements stack is empty");
		}
		// Drops one indent level, so "    " with indent "  " becomes "  ". The guard leaves the
		// value unchanged when it is shorter than indent or indent is empty.
		int i = currentIndentation.length() - indent.length();
		if (i >= 0 && i < currentIndentation.length()) {
			currentIndentation = currentIndentation.substring(0, i);
		}
		String elementName = elementNamesStack.pop();
		prefixesStack.pop();
		if (currentElementState == ELEMENT_STATE_NEW) {
			// After text content, the closing tag follows the text on the same line.
			if (hasElementValue) {
				hasElementValue = false;
			}
			else {
				writer.write(currentIndentation);
			}
			writer.write("</");
			writer.write(elementName);
			writer.write(">\n");
		}
		else {
			// The start tag is still open, so an element with no content or children closes itself
			// as "<name/>".
			writer.write("/>\n");
		}
		currentElementState = ELEMENT_STATE_NEW;
	}
	
	/**
	 * Writes new namespace.
	 * @param prefix Namespace prefix.
	 * @param uri Namespace URI.
	 * @throws IOException
	 */
	public void writeNamespace(String prefix, String uri) throws IOException {		
		// This must follow writeStartElement before any child or text, because writeAttribute
		// rejects a closed start tag.
		writeAttribute("xmlns:" + prefix, uri);
		prefixToUri.put(prefix, uri);
		/* Override default namespace */
		if (!prefixesStack.isEmpty()) {
			if (prefix.equals(prefixesStack.peek()) && !defaultNamespaceWritten) {
				writeAttribute("xmlns", uri);
			}
		}
	}
	
	/**
	 * Writes element attribute.
	 * @param name Name of the attribute.
	 * @param value Value of the attribute.
	 * @throws IOException
	 */
	public void writeAttribute(String name, String value) throws IOException {
		if (currentElementState == ELEMENT_STATE_NEW) {
			throw new IllegalStateException("Invalid XML writer state: " + currentElementState);
		}
		writer.write(' ');
		writer.write(name);
		writer.write("=\"");
		writer.write(xmlVersion11 ? XmlUtil.escapeXml11(value) : XmlUtil.escapeXml(value));
		writer.write('\"');		
	}
	
	/**
	 * Writes element attribute.
	 * @param prefix Namespace prefix.
	 * @param name Name of the attribute.
	 * @param value Value of the attribute.
	 * @throws IOException
	 * @see {@link #writeAttribute(String, String)}
	 */
	public void writeAttribute(String prefix, String name, String value) throws IOException {
		writeAttribute(prefix + ":" + name, value);
	}
	
	/**
	 * Writes element text value.
	 * @param text Text to write.
	 * @throws IOException
	 */
	public void writeCharacters(String text) throws IOException {
		// Closes the start tag without a newline so the text follows ">" directly.
		ensureElementEnd(false);
		writer.write(xmlVersion11 ? XmlUtil.escapeXml11(text) : XmlUtil.escapeXml(text));
		hasElementValue = true;
	}
	
	/**
	 * Flush output.
	 * @throws IOException
	 */
	public void flush() throws IOException {
		writer.flush();
	}
	
	/**
	 * Ensures that all elements opened for writing have been closed.
	 */
	private void checkElementsClosure() {
		if (!elementNamesStack.isEmpty()) {
			String names = "";
			// Collecting the names also empties the stack.
			while (!elementNamesStack.isEmpty()) {
				names += " " + elementNamesStack.pop();
			}
			throw new IllegalStateException("Closing document without closing elements: " +
					names);
		}
	}
	
	/**
	 * Ends writing of the XML document. Checks if all elements have all been closed.
	 */
	public void writeEndDocument() {	
		checkElementsClosure();
	}
	
	/**
	 * Ensure that current element tag end has been written properly.
	 * @param newLine True - new line is written out after the tag end; else nothing more.
	 * @throws IOException
	 */
	private void ensureElementEnd(boolean newLine) throws IOException {
		// A start tag is left open after its name so attributes can still be appended; only
		// content that follows closes it with ">".
		if (currentElementState != ELEMENT_STATE_NEW && !elementNamesStack.isEmpty()) {
			writer.write(">");
			if (newLine)
				writer.write('\n');
		}
		currentElementState = ELEMENT_STATE_NEW;
	}
	
	/**
	 * Writes comment.
	 * @param text Comment text.
	 * @throws IOException
	 */
	public void writeComment(String text) throws IOException {
		ensureElementEnd(true);
		if (hasElementValue) {
			hasElementValue = false;
		}
		else {
			writer.write(currentIndentation);
		}
		writer.write("<!--");
		if (text != null)
			writer.write(text);
		writer.write("-->\n");
	}
	
	public void writeProcessingInstruction(String instruction) throws IOException {
		ensureElementEnd(true);
		writer.write("<?");
		writer.write(instruction);
		writer.write("?>\n");
	}
	
	/**
	 * Closes open XML document, writer, and underlying writer.
	 * @throws IOException
	 */
	public void close() throws IOException {
		// If elements are still open, this throws after the writer is flushed and closed.
		try {
			checkElementsClosure();
		}
		finally {
			writer.flush();
			writer.close();
		}
	}
}
