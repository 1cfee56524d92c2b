package MITI.sdk.id.objects;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRReportItem;
import MITI.sdk.collections.MIRSdkCollection;
import MITI.sdk.id.MIRSystemId;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class MIRObjectIdentity {
	/**
	 * System ID type.
	 */
	public MIRSystemId.Type type = null;
	
	/**
	 * System ID local part.
	 */
	public String localPart = null;
	
	/**
	 * Parent object, when one was found.
	 */
	public MIRObject parent = null;
	
	/**
	 * Parent of the root model; set for native IDs and for models.
	 */
	public MIRObject content = null;

	// one cached identity class per element type
	private static final ArrayList<Class<? extends MIRObjectIdentity>> identityClasses =
			new ArrayList<Class<? extends MIRObjectIdentity>>(Collections.nCopies(357, null));

	/**
	 * The element type is the list index, so it must be below 357. The class found for an element
	 * type is reused for every later object of that type.
	 */
	private static Class<? extends MIRObjectIdentity> getIdentityClass(MIRObject object) {
		Class<? extends MIRObjectIdentity> clazz = identityClasses.get(object.getElementType());
		if (clazz == null) {
			try {
				// An object of class MIRFoo resolves to MIRFooIdentity in this package.
				clazz = Class.forName(MIRObjectIdentity.class.getPackage().getName()
						+ "." + object.getClass().getSimpleName() + "Identity").asSubclass(MIRObjectIdentity.class);
			} catch (ClassNotFoundException ex) {
				// do nothing, we fall back on default class
			}
			if (clazz == null) {
				if (object instanceof MIRReportItem) {
					clazz = MIRReportItemIdentity.class;
				} else {
					clazz = MIRObjectIdentity.class;
				}
			}
			// Fallback classes are cached as well, so the name lookup runs at most once per
			// element type.
			identityClasses.set(object.getElementType(), clazz);
		}
		return clazz;
	}

	/**
	 * Returns the System ID of an object.
	 * <p>
	 * The identity class is looked up by the object's class name (suffixed
	 * with "Identity") in this package, falling back on the default classes.
	 * 
	 * @param object the requested object
	 * @return object System ID, or null if it could not be created
	 */
	public static MIRObjectIdentity compute(MIRObject object) {
		MIRObjectIdentity id = null;
		try {
			// Needs a constructor taking MIRObject. Any reflective failure, including an exception
			// thrown inside the constructor, yields null.
			id = getIdentityClass(object).getDeclaredConstructor(MIRObject.class).newInstance(object);
		} catch (IllegalAccessException | IllegalArgumentException | InstantiationException | InvocationTargetException
				| NoSuchMethodException | SecurityException ex) {
			// return null
		}
		return id;
	}

	protected MIRObjectIdentity(MIRObject object) {
		// Runs during construction. An override of computeSystemId(pl, object) in a subclass
		// therefore executes before that subclass's field initializers.
		computeSystemId(object);
	}

	private void computeSystemId(MIRObject object) {

		// Native ID has always the precedence, if present
		if (object instanceof MIRElement && ((MIRElement)object).getNativeId().length() > 0) {
			type = MIRSystemId.Type.NATIVE_ID;
			localPart = ((MIRElement)object).getNativeId();

		} else {
			MIRMetaLink pl = null; 		//link from the parent
			MIRMetaClass mc = object.getMetaClass();

			for (byte i = 0; i < mc.getLinkCount(); ++i) {
				MIRMetaLink candidatelink = mc.getLink(i);
				// links of type 2 and link 598 lead to a parent, link 838 never does
				if (   (candidatelink.getType() == 2 || candidatelink.getID() == 598)
						&& candidatelink.getID() != 838) {
					Iterator<MIRObject> parents = candidatelink.getIterator(object);
					if (parents.hasNext()) {
						MIRObject candidateParent = parents.next();
						MIRMetaLink parentLink = candidatelink.getReverse();
						MIRSdkCollection parentCollection = parentLink.getCollection(candidateParent);
						if (parentCollection != null && parentCollection.getType() == MIRSdkCollection.Type.PHYSICAL_NAME) {
							//we found a physical name
							parent = candidateParent;
							pl = parentLink;

						} else if (candidatelink.getType() == 2 && parent == null) {
							parent = candidateParent;
							pl = parentLink;
						}
					}
				}
			}

			if (parent == null) {
				//We did not found a parent, use logical name
				this.type = MIRSystemId.Type.LOGICAL;
				localPart = object.getName();

			} else {
				computeSystemId(pl, object);

			}
		}

		// Runs after either branch, so native IDs and models get content even when a parent was
		// found.
		if (type == MIRSystemId.Type.NATIVE_ID || object instanceof MIRModel) {
			MIRModel model = object.getRootModel();
			if (model != null) {
				content = model.getParent();
			}
		}
	}

	/**
	 * Method invoked once the parent and its link have been identified and there is no
	 * Native ID on the object.
	 * <p>
	 * It decides the identity nature based on the collection of the parent link:
	 * <ul>
	 * <li>physical name collection: use the physical name (or the name if empty) (PHYSICAL type);</li>
	 * <li>name collection, or optional name collection with a non-empty name: use the name (LOGICAL type);</li>
	 * <li>otherwise, on a unary link use the name (LOGICAL type), else compute a 32bit hash based
	 * of all values of attributes (RANDOM type).</li>
	 * </ul>
	 * @param pl link to the parent
	 * @param object the object
	 */
	protected void computeSystemId(MIRMetaLink pl, MIRObject object) {
		String name = object.getName();
		String physicalName = "";
		if (object instanceof MIRModelObject) {
			physicalName = ((MIRModelObject)object).getPhysicalName();
		}
		// An empty physical name, or an object that is not a model object, falls back to the plain
		// name.
		if (physicalName.isEmpty()) {
			physicalName = name;
		}

		MIRSdkCollection collection = pl.getCollection(parent);
		MIRSdkCollection.Type collectionType =
				(collection == null ? MIRSdkCollection.Type.OBJECT : collection.getType());

		if (collectionType == MIRSdkCollection.Type.PHYSICAL_NAME) {
			type = MIRSystemId.Type.PHYSICAL;
			// For link ID 12 and physical name CUSTOMER the local part is "[12]CUSTOMER".
			localPart = '[' + Integer.toString(pl.getID()) + ']' + physicalName;

		} else if (collectionType == MIRSdkCollection.Type.NAME) {
			type = MIRSystemId.Type.LOGICAL;
			localPart = '[' + Integer.toString(pl.getID()) + ']' + name;

		} else if (collectionType == MIRSdkCollection.Type.OPTIONAL_NAME && !name.isEmpty()) {
			type = MIRSystemId.Type.LOGICAL;
			localPart = '[' + Integer.toString(pl.getID()) + ']' + name;

		} else {
			//we were not able to identify the natural name
			//let's process the Id depending on the link
			if (pl.isUnary()) {
				type = MIRSystemId.Type.LOGICAL;
				localPart = '[' + Integer.toString(pl.getID()) + ']' + name;
			} else {
				type = MIRSystemId.Type.RANDOM;
				// The hash covers attribute values only, so two siblings with identical content
				// get the same local part.
				localPart = '[' + Integer.toString(pl.getID()) + ']' + getObjectHash(object);
			}
		}
	}

	/**
	 * Returns a hash for an object, computed on its content (without
	 * considering linked parent or children objects).
	 * @param object object
	 * @return hash value
	 */
	public static int getObjectHash(MIRObject object) {
		String description = "";

		final MIRMetaClass mc = object.getMetaClass();
		for (byte x = 0; x < mc.getAttributeCount(); x++) {
			final MIRMetaAttribute attribute = mc.getAttribute(x);
			// attributes 251 and 252 are left out of the hash
			if (attribute.getID() == 251 || attribute.getID() == 252) {
				continue;
			}

			// There is no separator between attributes. Name A and Length 10 give
			// "Name=ALength=10", and the result depends on the metaclass attribute order.
			description += attribute.getName();
			description += "=";
			description += attribute.get(object).toString();
		}

		return description.hashCode();
	}
}
