package MITI.sdk.collections;

import MITI.sdk.MIRObject;

/**
 * Holds at most one object, with the type and case sensitivity a collection is created with.
 */
public class MIRSingleObjectCollection<T extends MIRObject>
{
	private MIRSdkCollection.Type type;
	private boolean caseSensitive;
	private T object;
	
	public MIRSingleObjectCollection(MIRSdkCollection.Type type, boolean caseSensitive, T object)
	{
		this.type = type;
		this.caseSensitive = caseSensitive;
		this.object = object;
	}
	
	public MIRSdkCollection.Type getType()
	{
		return type;
	}
	
	public boolean isCaseSensitive()
	{
		return caseSensitive;
	}
	
	public T get()
	{
		return object;
	}
}
