/*
 * Tests that a ModelObjectCache, made with a model number, numbers every object of an added model
 * tree in a fixed order, maps those numbers back to objects, and answers null for anything it did
 * not number. The build helper makes a two-type model with values, and typeOf and valueOf fetch
 * children by name through the link collections. Numbering depends on content rather than
 * instances. Adding a grown model again keeps the old numbers and gives new objects the next free
 * ones.
 */
package MITI.sdk.mix.ids;

import static MITI.sdk.Models.model;
import static MITI.sdk.Models.type;
import static MITI.sdk.Models.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

import org.junit.Test;

public class ModelObjectCacheTest {

	private static MIRModel build() {
		MIRModel model = model("Sales");
		type(model, "Status", "", "Open", "Closed");
		type(model, "Region", "", "North");
		return model;
	}

	private static MIRType typeOf(MIRModel model, String name) {
		return (MIRType) MIRModel.TYPE_LINK.getCollection(model).get(name);
	}

	private static MIRObject valueOf(MIRType type, String value) {
		return MIRType.VALUE_LINK.getCollection(type).get(value);
	}

	@Test
	public void givesIdsInTreeOrderAndFindsObjects() {
		MIRModel model = build();
		ModelObjectCache cache = new ModelObjectCache(7);
		cache.add(model);

		MIRType region = typeOf(model, "Region");
		MIRType status = typeOf(model, "Status");
		// Expected order: the model first, then Region before Status, with each type directly
		// followed by its values, and Closed before Open.
		MIRObject[] order = { model, region, valueOf(region, "North"), status, valueOf(status, "Closed"),
				valueOf(status, "Open") };
		for (int i = 0; i < order.length; i++) {
			// Identifiers pair the cache's model number 7 with a 1-based position; the next line
			// checks the round trip through the "[7,n]" string form.
			assertEquals(new ObjectIdentifier(7, i + 1), cache.getObjectIdentifier(order[i]));
			assertSame(order[i], cache.getMirObject(ObjectIdentifier.deserialize("[7," + (i + 1) + "]")));
		}

		ObjectDefinition definition = cache.getObjectDefinition(status);
		// The definition equals the bare identifier (7,4), so equality rests on the two numbers,
		// while the definition also carries element type and name.
		assertEquals(new ObjectIdentifier(7, 4), definition);
		assertEquals(status.getElementType(), definition.getElementType());
		assertEquals("Status", definition.getName());
	}

	@Test
	public void givesTheSameIdsToTheSameModelAndKeepsThemWhenItGrows() {
		MIRModel first = build();
		// A separate cache with the same model number numbers an identical but distinct model the
		// same way.
		new ModelObjectCache(1).add(first);
		MIRModel again = build();
		ModelObjectCache cache = new ModelObjectCache(1);
		cache.add(again);
		assertEquals(valueOf(typeOf(first, "Status"), "Open").getObjectId(),
				valueOf(typeOf(again, "Status"), "Open").getObjectId());

		MIRTypeValue south = value("South");
		MIRType.VALUE_LINK.add(typeOf(again, "Region"), south);
		// South, added after the first numbering, gets 7, the next number after the existing six,
		// while Status keeps 4.
		cache.add(again);
		assertEquals(7, south.getObjectId());
		assertEquals(4, typeOf(again, "Status").getObjectId());
	}

	@Test
	public void sortsSiblingsByDataTypeThenContent() {
		MIRModel model = model("M");
		MIRType text = type(model, "T", "P1");
		text.setDataType("VARCHAR");
		MIRType numberZ = type(model, "T", "P2");
		numberZ.setDataType("INTEGER");
		numberZ.setNativeId("z");
		MIRType numberA = type(model, "T", "P3");
		numberA.setDataType("INTEGER");
		numberA.setNativeId("a");
		// The model takes 1; INTEGER sorts before VARCHAR, and the two INTEGER types fall back to
		// native id "a" before "z".
		new ModelObjectCache(1).add(model);
		assertEquals(2, numberA.getObjectId());
		assertEquals(3, numberZ.getObjectId());
		assertEquals(4, text.getObjectId());
	}

	@Test
	public void answersNullOutsideTheCache() {
		ModelObjectCache cache = new ModelObjectCache(1);
		cache.add(build());
		// 0 lies below the 1-based range and 5000 beyond the six numbered objects.
		assertNull(cache.getMirObject(new ObjectIdentifier(1, 0)));
		assertNull(cache.getMirObject(new ObjectIdentifier(1, 5000)));

		MIRModel other = build();
		new ModelObjectCache(2).add(other);
		// Objects numbered by another cache, or never added, are not found here.
		assertNull(cache.getObjectIdentifier(other));
		assertNull(cache.getObjectDefinition(other));
		assertNull(cache.getObjectIdentifier(model("new")));
	}
}
