package MITI.sdk.mix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class MIRXmlStreamWriterTest {

	private static Document parse(String xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}

	private static String write(boolean xmlVersion11, String text) throws IOException {
		StringWriter out = new StringWriter();
		MIRXmlStreamWriter writer = new MIRXmlStreamWriter(out, xmlVersion11);
		writer.writeStartDocument();
		writer.writeStartElement("a");
		writer.writeAttribute("v", text);
		writer.writeCharacters(text);
		writer.writeEndElement();
		writer.close();
		return out.toString();
	}

	@Test
	public void writesADocument() throws Exception {
		StringWriter out = new StringWriter();
		MIRXmlStreamWriter writer = new MIRXmlStreamWriter(out, false, "  ");
		writer.writeStartDocument();
		writer.writeProcessingInstruction("app run");
		writer.writeStartElement("m", "model");
		writer.writeNamespace("m", "urn:m");
		writer.writeAttribute("name", "a<b & \"c\"");
		writer.writeComment("types");
		writer.writeStartElement("type");
		writer.writeCharacters("x > 'y'");
		writer.writeEndElement();
		writer.writeStartElement("empty");
		writer.writeEndElement();
		writer.writeStartElement("x", "ext");
		writer.writeNamespace("x", "urn:x");
		writer.writeStartElement("item");
		writer.writeEndElement();
		writer.writeEndElement();
		writer.writeEndElement();
		writer.writeEndDocument();

		assertEquals("<?xml version='1.0' encoding='UTF-8'?>\n<?app run?>\n"
				+ "<m:model xmlns:m=\"urn:m\" xmlns=\"urn:m\" name=\"a&lt;b &amp; &quot;c&quot;\">\n"
				+ "  <!--types-->\n  <type>x &gt; &apos;y&apos;</type>\n  <empty/>\n"
				+ "  <x:ext xmlns:x=\"urn:x\" xmlns=\"urn:x\">\n    <item/>\n  </x:ext>\n</m:model>\n", out.toString());
		Element root = parse(out.toString()).getDocumentElement();
		assertEquals("a<b & \"c\"", root.getAttribute("name"));
		Element type = (Element) root.getElementsByTagNameNS("urn:m", "type").item(0);
		assertEquals("x > 'y'", type.getTextContent());
		assertEquals(1, root.getElementsByTagNameNS("urn:x", "item").getLength());
	}

	@Test
	public void escapesControlCharactersByVersion() throws Exception {
		String text = "a\u0000b\u0001c\tde\u0086f";
		assertEquals("<?xml version='1.0' encoding='UTF-8'?>\n<a v=\"abc\tde\u0086f\">abc\tde\u0086f</a>\n",
				write(false, text));
		String xml11 = write(true, text);
		assertEquals("<?xml version='1.1' encoding='UTF-8'?>\n"
				+ "<a v=\"ab&#1;c\tde&#134;f\">ab&#1;c\tde&#134;f</a>\n", xml11);
		assertEquals("ab\u0001c\tde\u0086f", parse(xml11).getDocumentElement().getTextContent());
	}

	@Test
	public void refusesCallsOutOfOrder() throws Exception {
		MIRXmlStreamWriter writer = new MIRXmlStreamWriter(new StringWriter(), false);
		try {
			writer.writeEndElement();
			fail();
		} catch (IllegalStateException ex) {
		}
		writer.writeStartElement("a");
		writer.writeStartElement("b");
		writer.writeEndElement();
		try {
			writer.writeAttribute("late", "x");
			fail();
		} catch (IllegalStateException ex) {
		}
		try {
			writer.writeEndDocument();
			fail();
		} catch (IllegalStateException ex) {
		}
		writer.writeStartElement("c");
		try {
			writer.close();
			fail();
		} catch (IllegalStateException ex) {
		}
	}
}
