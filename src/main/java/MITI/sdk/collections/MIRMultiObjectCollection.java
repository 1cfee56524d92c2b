package MITI.sdk.collections;

import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRTypeValue;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * MIRObjectCollection implementation.<br/>
 * <br/>
 * This implementation can store one or more objects; when several objects share the same key name,
 * lookups by name return the one added first.<br/>
 * 
 * Internally, a TreeMap is used to keep the objects ordered by key name.<br/>
 * 
 * @see MIRSdkCollection
 */
public class MIRMultiObjectCollection<T extends MIRObject> implements MIRObjectCollection<T>
{
	/**
	 * Reverse index from object to its key, so remove and rename find the TreeMap entry without
	 * scanning; size and isEmpty read this map.
	 */
	private HashMap<T, MIRObjectCollectionKey> keys;
	/**
	 * Ordered by the comparator for the collection type; under OBJECT the same name can appear
	 * many times, told apart by insertion position.
	 */
	private TreeMap<MIRObjectCollectionKey, T> values;
	
	private MIRSdkCollection.Type type = MIRSdkCollection.Type.OBJECT;
	private boolean caseSensitive = true;
	/**
	 * Pre-incremented in add, so the first key gets position 1 and positions stay above the 0 used
	 * by lookup keys in get.
	 */
	private int counter = 0;
	
	/**
	 * Creates a new MIRMultiObjectCollection.<br/>
	 * <br/>
	 * This will automatically inherit the type and case sensitivity from the specified collection.<br/>
	 * The object held by this other collection, if any, will be added as the first object in the collection.<br/>
	 * 
	 * @param collection default object
	 */
	public MIRMultiObjectCollection(MIRSingleObjectCollection<T> collection)
	{
		this.keys = new HashMap<T, MIRObjectCollectionKey>();
		this.values = new TreeMap<MIRObjectCollectionKey, T>(MIRObjectCollectionKey.getComparator(collection.getType()));
		this.type = collection.getType();
		this.caseSensitive = collection.isCaseSensitive();
		
		if (collection.get() != null) {
			add(collection.get());
		}
	}
	
	@Override
	public MIRSdkCollection.Type getType()
	{
		return type;
	}
	
	@Override
	public boolean isCaseSensitive()
	{
		return caseSensitive;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public T get(String name)
	{
		// A null name gives the first entry in key order, which is not necessarily the first one
		// added.
		if (name == null) {
			return first();
		}
		
		// Position 0 sorts below every stored position, so under OBJECT ordering ceilingEntry
		// lands on the earliest-added object with this name.
		MIRObjectCollectionKey key = new MIRObjectCollectionKey(getKeyName(name), 0);
		Map.Entry<MIRObjectCollectionKey, T> entry = values.ceilingEntry(key);
		// ceilingEntry may return the next larger name when this one is absent, so the names must
		// match exactly.
		if (entry != null && key.getName().equals(entry.getKey().getName())) {
			return entry.getValue();
		} else {
			return null;
		}
	}
	
	private String getKeyName(String name)
	{
		return (caseSensitive ? name : name.toUpperCase());
	}
	
	private String getKeyName(T object)
	{
		return (caseSensitive ? getName(object) : getName(object).toUpperCase());
	}
	
	@Override
	public void rename(T object, String oldName)
	{
		// The comparator locates entries by their current key name. The entry must leave the
		// TreeMap before setName and go back in after, or it can no longer be found. Objects not
		// in the collection are ignored.
		String keyName = getKeyName(oldName);
		String newKeyName = getKeyName(object);
		if (!keyName.equals(newKeyName)) {
			// re-key the object under its current name
			MIRObjectCollectionKey key = keys.get(object);
			if (key != null) {
				values.remove(key);
				key.setName(newKeyName);
				values.put(key, object);
			}
		}
	}
	
	@Override
	public boolean allowName(MIRObject object)
	{
		// OBJECT accepts any name. OPTIONAL_NAME accepts any number of empty names. Otherwise a
		// name is accepted only when it is free or already held by this same object.
		if (type == MIRSdkCollection.Type.OBJECT) {
			return true;
		} else {
			String name = getName(object);
			if (type == MIRSdkCollection.Type.OPTIONAL_NAME && name.isEmpty()) {
				return true;
			} else {
				MIRObject o = get(name);
				return (o == null || o == object);
			}
		}
	}
	
	@Override
	public String getName(MIRObject object)
	{
		if (type == MIRSdkCollection.Type.PHYSICAL_NAME) {
			// model objects (element type 59) are keyed by physical name when they have one
			if (object.isInstanceOf((short) 59)) {
				String newName = ((MIRModelObject) object).getPhysicalName();
				if (!newName.isEmpty()) {
					return newName;
				}
			}
		} else if (type == MIRSdkCollection.Type.NAME_VALUE && object.getName().isEmpty() && object.isInstanceOf((short) 7)) {
			// unnamed type values (element type 7) are keyed by their value
			return ((MIRTypeValue) object).getValue();
		}
		
		return object.getName();
	}
	
	@Override
	public boolean add(T object)
	{
		// The second check makes adding the same object twice return false and leave the
		// collection unchanged.
		if (allowName(object) && keys.get(object) == null) {
			MIRObjectCollectionKey key = new MIRObjectCollectionKey(getKeyName(object), ++counter);
			
			values.put(key, object);
			keys.put(object, key);
			
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean contains(T object)
	{
		return keys.containsKey(object);
	}
	
	@Override
	public boolean containsAll(Collection<?> objects)
	{
		// Linear scan of the values view.
		return values().containsAll(objects);
	}
	
	@Override
	public Iterator<T> iterator()
	{
		// Iterates in key order: by key name, and under OBJECT by insertion order within a name.
		return new MIRObjectIterator<T>(values().iterator());
	}
	
	@Override
	public boolean remove(T object)
	{
		MIRObjectCollectionKey key = keys.remove(object);
		if (key != null) {
			values.remove(key);
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public T first()
	{
		// Needed because firstEntry returns null on an empty map.
		if (!isEmpty()) {
			return values.firstEntry().getValue();
		} else {
			return null;
		}
	}
	
	@Override
	public T last()
	{
		if (!isEmpty()) {
			return values.lastEntry().getValue();
		} else {
			return null;
		}
	}
	
	@Override
	public boolean isEmpty()
	{
		return keys.isEmpty();
	}
	
	@Override
	public int size()
	{
		return keys.size();
	}
	
	@Override
	public Collection<T> values()
	{
		// Live view of the TreeMap; it reflects later adds and removes.
		return values.values();
	}
}
