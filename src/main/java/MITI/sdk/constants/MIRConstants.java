/*
 * Negative short codes grouped by kind: object, attribute, link and built-in repository IDs.
 * Groups reuse the same values (-1 is NOT_AN_OBJECT, NOT_AN_ATTRIBUTE, NOT_A_LINK and REPO_ID), so
 * a code has meaning only next to the kind of value it is compared with.
 */
package MITI.sdk.constants;

/**
 * SDK Constants.
 */
public class MIRConstants
{
	public static final short NOT_AN_OBJECT = -1;
	
	/**
	 * Attribute codes are not contiguous: -8, -9, -12 and -13 are unassigned.
	 */
	public static final short NOT_AN_ATTRIBUTE		= -1;
	public static final short PHYSICAL_NAME_OR_NAME	= -2;
	public static final short DB_LABEL				= -3;
	public static final short DB_COMMENT			= -4;
	public static final short DB_OTHERS				= -5;
	public static final short DB_SEMANTIC_TYPE		= -6;
	public static final short DB_ENDORSEMENT		= -7;
	public static final short DB_COLLECTION			= -10;
	public static final short DB_WORKSHEET			= -11;
	public static final short DB_DASHBOARD			= -14;
	
	/**
	 * Link codes run from -1 to -7.
	 */
	public static final short NOT_A_LINK			= -1;
	public static final short LINK_TO_SELF			= -2;
	public static final short LINK_TO_PARENT		= -3;
	public static final short LINK_TO_MODEL			= -4;
	public static final short LINK_TO_CONTENT		= -5;
	public static final short LINK_TO_LATEST_VERSION= -6;
	public static final short LINK_TO_REVERSE_ROLE	= -7;
	
	/**
	 * Repository user and group IDs run from -1 to -7.
	 */
	public static final short REPO_ID			= -1;
	public static final short SYSTEM_USER_ID	= -2;
	public static final short ADMIN_GROUP_ID	= -3;
	public static final short ADMIN_USER_ID		= -4;
	public static final short APPLICATION_ADMIN_GROUP_ID = -5;
	public static final short SECURITY_ADMIN_GROUP_ID	= -6;
	public static final short PRODUCERS_GROUP_ID	= -7;
}
