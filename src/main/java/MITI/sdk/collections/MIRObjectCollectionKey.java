/*
 * Key pairing a name with the insertion position of an object, plus three comparators that decide
 * whether keys with equal names can coexist in a sorted map. getComparator picks one by collection
 * type: OBJECT keeps every key apart, OPTIONAL_NAME keeps apart only empty names, and every other
 * type lets equal names collide.
 */
package MITI.sdk.collections;

import java.util.Comparator;

/**
 * @exclude
 */
public class MIRObjectCollectionKey
{
	private String name;
	private int pos;

	public MIRObjectCollectionKey(String name, int pos)
	{
		this.name = name;
		this.pos = pos;
	}
	
	public String getName()
	{
		return name;
	}
	
	/**
	 * Changing the name of a key held in a sorted map breaks its ordering, so a caller removes the
	 * key first and puts it back afterwards.
	 */
	public void setName(String name)
	{
		this.name = name;
	}
	
	public static Comparator<MIRObjectCollectionKey> getComparator(MIRSdkCollection.Type type)
	{
		if (type == MIRSdkCollection.Type.OBJECT) {
			return NO_KEY_COMPARATOR;
		} else if (type == MIRSdkCollection.Type.OPTIONAL_NAME) {
			return OPT_KEY_COMPARATOR;
		} else {
			return KEY_COMPARATOR;
		}
	}
	
	//================================================================================
	// PRIVATE FIELDS
	//================================================================================
	private static Comparator<MIRObjectCollectionKey> NO_KEY_COMPARATOR = new Comparator<MIRObjectCollectionKey>()
	{
		@Override
		public int compare(MIRObjectCollectionKey key1, MIRObjectCollectionKey key2)
		{
			int res = key1.name.compareTo(key2.name);
			if (res == 0) {
				// Equal names fall back to position, e.g. positions 2 and 5 give -3, so the key
				// added earlier sorts first.
				res = key1.pos - key2.pos;
			}
			return res;
		}
	};
	
	private static Comparator<MIRObjectCollectionKey> OPT_KEY_COMPARATOR = new Comparator<MIRObjectCollectionKey>()
	{
		@Override
		public int compare(MIRObjectCollectionKey key1, MIRObjectCollectionKey key2)
		{
			int res = key1.name.compareTo(key2.name);
			// Two keys named "" with positions 1 and 2 stay distinct, while two keys named "A"
			// compare equal, so a map holds only one of them.
			if (res == 0 && key1.name.isEmpty() && key2.name.isEmpty()) {
				res = key1.pos - key2.pos;
			}
			return res;
		}
	};
	
	private static Comparator<MIRObjectCollectionKey> KEY_COMPARATOR = new Comparator<MIRObjectCollectionKey>()
	{
		@Override
		public int compare(MIRObjectCollectionKey key1, MIRObjectCollectionKey key2)
		{
			// A second key with an equal name replaces the existing mapping.
			return key1.name.compareTo(key2.name);
		}
	};
}
