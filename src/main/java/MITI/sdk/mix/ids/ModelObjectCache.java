package MITI.sdk.mix.ids;

import MITI.sdk.MIRMetaLink;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRObjectCache;
import MITI.server.services.common.mir.ObjectDefinition;
import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Maps object ids of one model to objects through an array indexed by id. Slot 0 is never
 * returned, because lookups reject ids of 0 or less.
 */
public class ModelObjectCache implements MIRObjectCache {

	private int modelId;
	private int maxId;
	private MIRObject[] objects;

	private static final int OBJECT_INC_FACTOR = 1000;

	/**
	 * Constructor for local tree cache
	 * 
	 * @param modelId
	 *            Object identifiers are owned by model with this id.
	 */
	public ModelObjectCache(int modelId) {
		this.modelId = modelId;
		maxId = 0;
		objects = new MIRObject[0];
	}

	/** Sets cache to state after construction. */
	public void clear() {
		maxId = 0;
		objects = new MIRObject[0];
	}

	/** Adds this object to the cache with the given identifier. */
	public void put(ObjectIdentifier objectId, MIRObject obj) {
		// maxId is the highest id stored so far. A smaller id already fits, because the array is
		// always longer than maxId.
		if (objectId.getObjectId() > maxId) {
			maxId = objectId.getObjectId();
			// Grows with 1000 spare slots so a run of new ids does not copy every time. For
			// example, id 5 in an empty cache gives length 1005.
			if (maxId >= objects.length) {
				objects = Arrays.copyOf(objects, maxId + OBJECT_INC_FACTOR);
			}
		}
		// Stamps the object with this model and id so getObjectIdentifier recognises it later.
		obj.setModelId(modelId);
		obj.setObjectId(objectId.getObjectId());
		objects[obj.getObjectId()] = obj;
	}

	/** Assigns identifiers to objects and their newly loaded children. */
	public void add(MIRObject obj) {
		// A fresh walker per call, so its queue starts empty.
		new PopulateIds().run(obj);
	}

	@Override
	public MIRObject getMirObject(ObjectIdentifier objectId) {
		if (objectId.getObjectId() <= 0 || objectId.getObjectId() >= objects.length) {
			return null;
		}
		return objects[objectId.getObjectId()];
	}

	@Override
	public ObjectIdentifier getObjectIdentifier(MIRObject obj) {
		if (obj.getModelId() != modelId || obj.getObjectId() <= 0
				|| obj.getObjectId() >= objects.length) {
			return null;
		}
		return new ObjectIdentifier(modelId, obj.getObjectId());
	}

	@Override
	public ObjectDefinition getObjectDefinition(MIRObject obj) {
		if (obj.getModelId() != modelId || obj.getObjectId() <= 0
				|| obj.getObjectId() >= objects.length) {
			return null;
		}
		return new ObjectDefinition(modelId, obj.getObjectId(),
				obj.getElementType(), obj.getName());
	}

	public int hashCode() {
		// Hash and equality both depend only on modelId.
		return modelId;
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof ModelObjectCache)) {
			return false;
		}
		ModelObjectCache other = (ModelObjectCache) obj;
		return modelId == other.modelId;
	}
	
	// Private methods

	/** Private class and methods used to walk object tree and assign identifiers. */
	private class PopulateIds {
		// queue is object for future identification (must be visited by cache) 
		private ArrayList<MIRObject> queue = new ArrayList<MIRObject>();

		public void run(MIRObject obj) {
			// Objects that already have ids are registered first, so queued objects get ids above
			// every existing one. maxId + 1 is re-read each loop because put raises maxId. For
			// example, with maxId 10 three queued objects get 11, 12 and 13.
			traverse(obj);
			for (MIRObject item : queue) {
				put(new ObjectIdentifier(modelId, maxId + 1), item);
			}
		}
		
		private void traverse(MIRObject obj) {
			// An object that already holds an id in this model keeps it.
			if (obj.getModelId() == modelId && obj.getObjectId() > 0) {
				put(new ObjectIdentifier(modelId, obj.getObjectId()), obj);
			} else {
				queue.add(obj);
			}
			for (MIRMetaLink metaLink : obj.getMetaClass().getLinks()) {
				// only links of type 3 are followed
				if (metaLink.getType() != 3) {
					continue;
				}
				// Sort the results of the first level
				ArrayList<MIRObject> children = new ArrayList<MIRObject>();
				Iterator<MIRObject> itr = metaLink.getIterator(obj);
				while (itr.hasNext()) {
					MIRObject child = itr.next();

					// children that are instances of type 218 are skipped
					if ( child.isInstanceOf( (short) 218 ) )
						continue;
					
					children.add(child);
				}
				
				// Sorting makes the order of newly assigned ids repeatable when the children are
				// the same.
				Collections.sort(children, childrenComparator);
				
				for (MIRObject child : children) {
					traverse(child);
				}
			}
		}
	}

	/**
	 * Comparator to sort first level children in a deterministic (i.e., repeatable) manner
	 * 
	 * The concept is that if an object's children are sorted the same way
	 * between sessions, the object ids will match.
	 * 
	 * Sorting is done by
	 * - MIR element type
	 * - name
	 * - data type, if applicable
	 * - toString(), as derived by each MIRObject
	 */
	private static Comparator<MIRObject> childrenComparator = new Comparator<MIRObject>() {

		public int compare(MIRObject obj1, MIRObject obj2) {
			// Element type is the primary key of the ordering.
			int ret = obj1.getElementType() - obj2.getElementType();
			if (ret == 0) {
				ret = obj1.getName().compareTo(obj2.getName());
				// subtype compare
				if (ret == 0 && obj1 instanceof MIRType) {
					ret = ((MIRType) obj1).getDataType().compareTo(((MIRType) obj2).getDataType());
				}
				// object as string compare: fall-back for otherwise unresolved match
				if (ret == 0) {
					// If toString also ties, Collections.sort is stable and keeps the iterator
					// order.
					ret = obj1.toString().compareTo(obj2.toString());
				}
			}
			return ret;
		}
		
	};

}
