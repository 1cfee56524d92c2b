package MITI.util;

/**
 * Escapes text for XML attribute values and character data.
 */
public class XmlUtil {

	/**
	 * Escapes text for XML 1.0, which cannot hold control characters other than tab, LF and CR:
	 * those are dropped.
	 */
	public static String escapeXml(String text) {
		return escape(text, false);
	}

	/**
	 * Escapes text for XML 1.1, which holds control characters as character references only.
	 */
	public static String escapeXml11(String text) {
		return escape(text, true);
	}

	private static String escape(String text, boolean xmlVersion11) {
		StringBuilder buf = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				buf.append("&amp;");
				break;
			case '<':
				buf.append("&lt;");
				break;
			case '>':
				buf.append("&gt;");
				break;
			case '"':
				buf.append("&quot;");
				break;
			case '\'':
				buf.append("&apos;");
				break;
			case '\t':
			case '\n':
			case '\r':
				buf.append(c);
				break;
			default:
				if (c == 0 || (c < 0x20 && !xmlVersion11)) {
					// NUL is allowed in no version of XML
				}
				else if (c < 0x20 || (xmlVersion11 && c >= 0x7F && c <= 0x9F && c != 0x85)) {
					buf.append("&#").append((int) c).append(';');
				}
				else {
					buf.append(c);
				}
			}
		}
		return buf.toString();
	}
}
