/*
 * Tests ObjectIdentifier's "[model,object]" string form, its "(model,object)" message, rejection
 * of malformed strings, and ordering by model then object number.
 */
package MITI.server.services.common.mir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ObjectIdentifierTest {

	@Test
	public void serializesAndReadsBack() {
		ObjectIdentifier id = new ObjectIdentifier(3, 42);
		assertEquals("[3,42]", id.serialize());
		assertEquals(id, ObjectIdentifier.deserialize(id.serialize()));
		// Spaces around and inside the brackets are accepted.
		assertEquals(id, ObjectIdentifier.deserialize(" [3, 42] "));
		assertEquals("(3,42)", id.getMessage());
	}

	@Test
	public void refusesMalformedStrings() {
		for (String str : new String[] { null, "3,42", "[3]", "[3,42,1]", "[3,x]", "(3,42)" }) {
			// Each malformed string gives null, and the string itself is the assertion message.
			assertNull(str, ObjectIdentifier.deserialize(str));
		}
	}

	@Test
	public void ordersByModelThenObject() {
		ObjectIdentifier id = new ObjectIdentifier(2, 5);
		assertTrue(id.compareTo(new ObjectIdentifier(3, 1)) < 0);
		assertTrue(id.compareTo(new ObjectIdentifier(2, 4)) > 0);
		assertEquals(0, id.compareTo(new ObjectIdentifier(2, 5)));
		// Model 2 stays above Integer.MIN_VALUE, which a subtraction-based comparison would get
		// wrong through int overflow.
		assertTrue(id.compareTo(new ObjectIdentifier(Integer.MIN_VALUE, 0)) > 0);
		assertTrue(ObjectIdentifier.equals(null, null));
	}
}
