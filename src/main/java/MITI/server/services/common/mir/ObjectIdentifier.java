/*
 * Identifies an object by a model id and an object id. Two identifiers are equal when both ids
 * match, and they sort by model and then by object. The text form "[model,object]" is read back by
 * deserialize.
 */
package MITI.server.services.common.mir;

public class ObjectIdentifier implements Comparable<ObjectIdentifier> {
	
	private int modelId = 0;
	private int objectId = 0;

	public ObjectIdentifier() {
	}
	
	public ObjectIdentifier(int modelId, int objectId) {
		this.modelId = modelId;
		this.objectId = objectId;
	}

	public ObjectIdentifier(ObjectIdentifier other) {
		this(other.modelId, other.objectId);
	}

	public int getModelId() {
		return modelId;
	}

	public void setModelId(int modelId) {
		this.modelId = modelId;
	}

	public int getObjectId() {
		return objectId;
	}

	public void setObjectId(int objectId) {
		this.objectId = objectId;
	}
	
	public boolean equals(Object object) {
		if (object instanceof ObjectIdentifier) {
			ObjectIdentifier other = (ObjectIdentifier) object;
			return modelId == other.modelId && objectId == other.objectId;
		}
		return false;		
	}
	
	/**
	 * Null-safe: two nulls are equal, and a null is never equal to a non-null.
	 */
	public static boolean equals(ObjectIdentifier objectId1, ObjectIdentifier objectId2) {
		if (objectId1 == null) {
			return objectId2 == null;
		} else {
			return objectId1.equals(objectId2);
		}
	}

	/**
	 * Equal identifiers always give equal hashes. For example, model 1 and object 5 hash to
	 * 1048576 + 5 = 1048581.
	 */
	public int hashCode() {
		return (modelId << 20) + objectId;
	}
	
	 public final String serialize() {
		  StringBuffer str = new StringBuffer();
		  str.append('[').append(modelId).append(',').append(objectId).append(']');
		  return str.toString();
	 }
		  
	public String toString() {
		return serialize();
	}

	
	/**
	 * Returns null for null input, missing brackets, anything other than two comma-separated
	 * parts, or a non-integer part. "[ 3, 42 ]" yields model 3 and object 42. "[3,]" yields null,
	 * because split drops the empty trailing part and leaves only one.
	 */
	public static ObjectIdentifier deserialize(String str) {
		ObjectIdentifier objectId = null;
		if (str == null) {
			return objectId;
		}
		str = str.trim();
		if (!str.startsWith("[") || !str.endsWith("]")) {
			return objectId;
		}
		String[] parts = str.substring(1, str.length() - 1).split(",");
		if (parts == null || parts.length != 2) {
			return objectId;
		}
		objectId = new ObjectIdentifier();
		try {
			objectId.setModelId(Integer.parseInt(parts[0].trim()));
			objectId.setObjectId(Integer.parseInt(parts[1].trim()));
		} catch (NumberFormatException e) {
			objectId = null;
		}
		return objectId;
	}

	public int compareTo(ObjectIdentifier other) {
		if (modelId > other.modelId) {
			return 1;
		} else if (modelId < other.modelId) {
			return -1;
		} else if (objectId > other.objectId) {
			return 1;
		} else if (objectId < other.objectId) {
			return -1;
		} else {
			return 0;
		}
	}

	/** Returns a compact string form of this identifier. */
	public String getMessage() {
		// Uses parentheses, e.g. (3,42), so deserialize does not accept this form.
		StringBuffer buf = new StringBuffer();
		buf.append('(').append(modelId).append(',').append(objectId).append(')');
		return buf.toString();
	}

}
