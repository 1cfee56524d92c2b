package MITI.sdk;

import MITI.sdk.collections.MIRSdkCollection;

import java.util.Collections;
import java.util.Iterator;

/**
 * Describes one end of a link between two meta classes. A unary end holds at most one object; the
 * other ends hold a MIRSdkCollection of the given type. Type 2 leads to the parent, type 3 to the
 * children.
 */
public class MIRMetaLink {
  ////////////////////////////////////////////////////////////////////////////////////////
  private short id;
  private byte type;
  private MIRSdkCollection.Type collectionType;
  private MIRMetaLink reverse;

  /**
   * A null collectionType makes the end unary. The reverse end, when given, gets this end as its
   * own reverse.
   */
  public MIRMetaLink(int id, int type, MIRSdkCollection.Type collectionType, MIRMetaLink reverse) {
    this.id = (short) id;
    this.type = (byte) type;
    this.collectionType = collectionType;
    this.reverse = reverse;
    if (reverse != null)
      reverse.reverse = this;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public short getID() {
    return id;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public byte getType() {
    return type;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public boolean isUnary() {
    return collectionType == null;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public MIRMetaLink getReverse() {
    return reverse;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  @SuppressWarnings("unchecked")
  public MIRSdkCollection<MIRObject> getCollection(MIRObject object) {
    if (isUnary())
      return null;

    MIRSdkCollection<MIRObject> collection = (MIRSdkCollection<MIRObject>) object.links.get(this);
    if (collection == null) {
      collection = new MIRSdkCollection<MIRObject>(collectionType, true);
      object.links.put(this, collection);
    }
    return collection;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public Iterator<MIRObject> getIterator(MIRObject object) {
    if (!isUnary())
      return getCollection(object).iterator();

    MIRObject linked = (MIRObject) object.links.get(this);
    return (linked == null ? Collections.<MIRObject>emptyList() : Collections.singletonList(linked)).iterator();
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public boolean add(MIRObject object, MIRObject linked) {
    // The end with a collection decides, so nothing is joined when it refuses the object.
    if (isUnary() && !reverse.isUnary())
      return reverse.add(linked, object);

    if (!join(object, linked))
      return false;

    reverse.join(linked, object);
    return true;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  private boolean join(MIRObject object, MIRObject linked) {
    if (!isUnary())
      return getCollection(object).add(linked);

    object.links.put(this, linked);
    return true;
  }
}
