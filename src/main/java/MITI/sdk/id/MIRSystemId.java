package MITI.sdk.id;

/**
 * System ID of an object, as computed by MIRObjectIdentity.
 */
public class MIRSystemId {
	/**
	 * Kind of identity: the native id, a name, a physical name, or a hash of the content.
	 */
	public enum Type {
		NATIVE_ID, LOGICAL, PHYSICAL, RANDOM
	}
}
