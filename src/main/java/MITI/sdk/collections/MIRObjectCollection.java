package MITI.sdk.collections;

import MITI.sdk.MIRObject;

import java.util.Collection;
import java.util.Iterator;

/**
 * Collection of objects keyed by name, under the rules of its MIRSdkCollection.Type.
 * 
 * @see MIRMultiObjectCollection
 */
public interface MIRObjectCollection<T extends MIRObject> extends Iterable<T>
{
	MIRSdkCollection.Type getType();
	
	boolean isCaseSensitive();
	
	/** Returns the first object added under this name, or null. */
	T get(String name);
	
	/** Re-keys an object of the collection after its name changed from oldName. */
	void rename(T object, String oldName);
	
	/** Tells whether the object's key name may be added under the collection's type. */
	boolean allowName(MIRObject object);
	
	/** Returns the name the object is keyed by. */
	String getName(MIRObject object);
	
	boolean add(T object);
	
	boolean contains(T object);
	
	boolean containsAll(Collection<?> objects);
	
	@Override
	Iterator<T> iterator();
	
	boolean remove(T object);
	
	T first();
	
	T last();
	
	boolean isEmpty();
	
	int size();
	
	Collection<T> values();
}
