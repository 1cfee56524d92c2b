/*
 * Checks which kind of identity compute picks: native id first, then physical name, then name, and
 * a content hash for an unnamed value. Linked objects also get their parent, and the link ID as a
 * prefix.
 */
package MITI.sdk.id.objects;

import static MITI.sdk.Models.model;
import static MITI.sdk.Models.type;
import static MITI.sdk.Models.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRType;
import MITI.sdk.id.MIRSystemId;

import org.junit.Test;

public class MIRObjectIdentityTest {

	private static void assertIdentity(MIRSystemId.Type type, String localPart, MIRObject parent,
			MIRObjectIdentity id) {
		assertEquals(type, id.type);
		assertEquals(localPart, id.localPart);
		assertSame(parent, id.parent);
	}

	@Test
	public void computesTheIdentityOfAModelsObjects() {
		MIRModel model = model("Sales");
		MIRType type = type(model, "Status", "STATUS_CD", "Open");
		MIRObject open = MIRType.VALUE_LINK.getIterator(type).next();

		assertIdentity(MIRSystemId.Type.LOGICAL, "Sales", null, MIRObjectIdentity.compute(model));
		// The local part is the containing link's ID in brackets, here [30], followed by the key.
		assertIdentity(MIRSystemId.Type.PHYSICAL, "[" + MIRModel.TYPE_LINK.getID() + "]STATUS_CD", model,
				MIRObjectIdentity.compute(type));
		// A value with no name gets RANDOM: [32] followed by its content hash.
		assertIdentity(MIRSystemId.Type.RANDOM,
				"[" + MIRType.VALUE_LINK.getID() + "]" + MIRObjectIdentity.getObjectHash(open), type,
				MIRObjectIdentity.compute(open));
	}

	@Test
	public void nativeIdComesFirstAndAnEmptyPhysicalNameFallsBackOnTheName() {
		MIRModel model = model("Sales");
		MIRType region = type(model, "Region", "");
		assertEquals("[" + MIRModel.TYPE_LINK.getID() + "]Region", MIRObjectIdentity.compute(region).localPart);

		region.setNativeId("dw.region");
		MIRObjectIdentity id = MIRObjectIdentity.compute(region);
		// A native id stands alone, with no parent, no link prefix and no content.
		assertIdentity(MIRSystemId.Type.NATIVE_ID, "dw.region", null, id);
		assertNull(id.content);
	}

	@Test
	public void reportItemsGetTheirOwnIdentity() {
		MIRReportItem item = new MIRReportItem();
		item.setName("Total");
		MIRObjectIdentity id = MIRObjectIdentity.compute(item);
		// Report items get the subclass but, having no parent, follow a model's rule: LOGICAL with
		// the name.
		assertTrue(id instanceof MIRReportItemIdentity);
		assertIdentity(MIRSystemId.Type.LOGICAL, "Total", null, id);
	}

	@Test
	public void hashesContentOnly() {
		MIRType type = type(model("A"), "T", "", "x");
		// Only content counts: a value linked into a type hashes the same as a loose value with
		// the same content.
		assertEquals(MIRObjectIdentity.getObjectHash(value("x")),
				MIRObjectIdentity.getObjectHash(MIRType.VALUE_LINK.getIterator(type).next()));
		assertNotEquals(MIRObjectIdentity.getObjectHash(value("x")), MIRObjectIdentity.getObjectHash(value("y")));
	}
}
