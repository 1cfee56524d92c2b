package MITI.sdk.collections;

import java.util.Iterator;

/**
 * Read-only iterator over a collection's objects: removing through it would bypass the
 * collection's key index.
 */
public class MIRObjectIterator<T> implements Iterator<T>
{
	private Iterator<T> iterator;
	
	public MIRObjectIterator(Iterator<T> iterator)
	{
		this.iterator = iterator;
	}
	
	@Override
	public boolean hasNext()
	{
		return iterator.hasNext();
	}
	
	@Override
	public T next()
	{
		return iterator.next();
	}
}
