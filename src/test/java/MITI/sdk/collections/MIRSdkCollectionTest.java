/*
 * Exercises each collection Type directly and through a model's TYPE_LINK: iteration in key order,
 * lookup by key, refusal of taken keys, re-keying on rename, removal and case sensitivity.
 */
package MITI.sdk.collections;

import static MITI.sdk.Models.model;
import static MITI.sdk.Models.type;
import static MITI.sdk.Models.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MIRSdkCollectionTest
{
	/**
	 * Copies in iteration order so that whole orders can be compared.
	 */
	private static List<MIRObject> list(MIRObjectCollection<MIRObject> collection)
	{
		List<MIRObject> objects = new ArrayList<MIRObject>();
		for (MIRObject object : collection) {
			objects.add(object);
		}
		return objects;
	}
	
	@Test
	public void keepsAModelsTypes()
	{
		MIRModel model = model("M");
		MIRType orders = type(model, "Orders", "");
		MIRType customers = type(model, "Customers", "CUST");
		MIRType accounts = type(model, "Accounts", "");
		MIRSdkCollection<MIRObject> types = MIRModel.TYPE_LINK.getCollection(model);
		
		// The keys are Orders, CUST and Accounts; iteration follows key order, giving Accounts,
		// Customers (CUST), Orders.
		assertEquals(Arrays.asList(accounts, customers, orders), list(types));
		assertSame(customers, types.get("CUST"));
		// A type with a physical name is found only under that name.
		assertNull(types.get("Customers"));
		MIRType duplicate = new MIRType();
		duplicate.setName("Orders");
		// The empty physical name falls back on the name Orders, which is already taken; the
		// collection end decides first, so the duplicate gets no parent either.
		assertFalse(MIRModel.TYPE_LINK.add(model, duplicate));
		assertNull(duplicate.getParent());
		
		// Renaming re-keys through setName, and Sales now sorts after CUST.
		orders.setName("Sales");
		assertSame(orders, types.get("Sales"));
		assertNull(types.get("Orders"));
		assertSame(orders, types.last());
		
		assertTrue(types.remove(accounts));
		// Already removed, so false.
		assertFalse(types.remove(accounts));
		assertSame(customers, types.first());
		assertEquals(2, types.size());
	}
	
	@Test
	public void objectTakesDuplicateNamesInInsertionOrder()
	{
		MIRSdkCollection<MIRObject> objects = new MIRSdkCollection<MIRObject>(MIRSdkCollection.Type.OBJECT, true);
		MIRTypeValue b1 = named("b"), a = named("a"), b2 = named("b");
		assertTrue(objects.add(b1));
		assertTrue(objects.add(a));
		assertTrue(objects.add(b2));
		// The same object is refused a second time, even though OBJECT takes repeated names.
		assertFalse(objects.add(b1));
		// Objects sort by name, and equal names keep insertion order, so b1 comes before b2.
		assertEquals(Arrays.asList(a, b1, b2), list(objects));
		assertSame(b1, objects.get("b"));
		assertNull(objects.get("c"));
		
		// Under OBJECT the number breaks ties between equal names; NAME compares names only and
		// gives 0.
		assertTrue(MIRObjectCollectionKey.getComparator(MIRSdkCollection.Type.OBJECT).compare(
				new MIRObjectCollectionKey("b", 2), new MIRObjectCollectionKey("b", 1)) > 0);
		assertEquals(0, MIRObjectCollectionKey.getComparator(MIRSdkCollection.Type.NAME).compare(
				new MIRObjectCollectionKey("b", 2), new MIRObjectCollectionKey("b", 1)));
	}
	
	@Test
	public void nameRefusesATakenNameAndMayIgnoreCase()
	{
		MIRSdkCollection<MIRObject> names = new MIRSdkCollection<MIRObject>(MIRSdkCollection.Type.NAME, false);
		MIRTypeValue a = named("Alpha");
		assertTrue(names.add(a));
		// Case-insensitive: ALPHA clashes with Alpha, and alpha finds it.
		assertFalse(names.add(named("ALPHA")));
		assertSame(a, names.get("alpha"));
		
		MIRSdkCollection<MIRObject> exact = new MIRSdkCollection<MIRObject>(MIRSdkCollection.Type.NAME, true);
		assertTrue(exact.add(a));
		// Case-sensitive: ALPHA is a new key, and alpha finds nothing.
		assertTrue(exact.add(named("ALPHA")));
		assertNull(exact.get("alpha"));
	}
	
	@Test
	public void optionalNameTakesAnyNumberOfEmptyNames()
	{
		MIRSdkCollection<MIRObject> names = new MIRSdkCollection<MIRObject>(MIRSdkCollection.Type.OPTIONAL_NAME, true);
		// Two empty names both go in; only the repeated x is refused, which leaves 3.
		assertTrue(names.add(named("")));
		assertTrue(names.add(named("")));
		assertTrue(names.add(named("x")));
		assertFalse(names.add(named("x")));
		assertEquals(3, names.size());
	}
	
	@Test
	public void nameValueKeysUnnamedValuesByValue()
	{
		MIRSdkCollection<MIRObject> values = new MIRSdkCollection<MIRObject>(MIRSdkCollection.Type.NAME_VALUE, true);
		MIRTypeValue open = value("Open");
		MIRTypeValue named = value("Closed");
		named.setName("C");
		assertTrue(values.add(open));
		assertTrue(values.add(named));
		// An unnamed value is keyed by its value, so a second Open is refused.
		assertFalse(values.add(value("Open")));
		assertSame(open, values.get("Open"));
		assertSame(named, values.get("C"));
		// A named value is keyed by its name only: C finds it and Closed does not.
		assertNull(values.get("Closed"));
	}
	
	private static MIRTypeValue named(String name)
	{
		MIRTypeValue value = new MIRTypeValue();
		value.setName(name);
		return value;
	}
}
