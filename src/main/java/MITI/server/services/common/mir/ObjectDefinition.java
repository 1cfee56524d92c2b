package MITI.server.services.common.mir;

/**
 * Identifies an object and also holds its element type and name.
 */
public class ObjectDefinition extends ObjectIdentifier {

	private short elementType;
	private String name;

	public ObjectDefinition(int modelId, int objectId, short elementType, String name) {
		super(modelId, objectId);
		this.elementType = elementType;
		this.name = name;
	}

	public short getElementType() {
		return elementType;
	}

	public String getName() {
		return name;
	}
}
