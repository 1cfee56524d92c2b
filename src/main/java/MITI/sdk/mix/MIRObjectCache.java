package MITI.sdk.mix;

import MITI.sdk.MIRObject;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * Maps the objects of a model to their identifiers and back.
 */
public interface MIRObjectCache {

	/** Returns the object with this identifier, or null. */
	MIRObject getMirObject(ObjectIdentifier objectId);

	/** Returns the identifier of the object, or null when it has none in this cache. */
	ObjectIdentifier getObjectIdentifier(MIRObject obj);

	/** Returns the identifier, element type and name of the object, or null. */
	ObjectDefinition getObjectDefinition(MIRObject obj);
}
