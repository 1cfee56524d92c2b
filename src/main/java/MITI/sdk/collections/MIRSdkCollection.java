package MITI.sdk.collections;

import MITI.sdk.MIRObject;

/**
 * Keyed collection of objects, created empty.
 */
public class MIRSdkCollection<T extends MIRObject> extends MIRMultiObjectCollection<T>
{
	/**
	 * OBJECT takes any name; NAME takes each name once; OPTIONAL_NAME takes each non-empty name
	 * once and any number of empty names; PHYSICAL_NAME keys model objects by their physical name
	 * when they have one; NAME_VALUE keys unnamed type values by their value.
	 */
	public enum Type
	{
		OBJECT, NAME, OPTIONAL_NAME, PHYSICAL_NAME, NAME_VALUE
	}
	
	public MIRSdkCollection(Type type, boolean caseSensitive)
	{
		super(new MIRSingleObjectCollection<T>(type, caseSensitive, null));
	}
}
