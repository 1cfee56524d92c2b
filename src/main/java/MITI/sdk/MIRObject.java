/*
 * Every object keeps its link state in links, which MIRMetaLink fills lazily as ends are read or
 * joined. Renaming walks each used end to the objects on the other side and re-keys any collection
 * there that holds this object. getParent follows the first parent end (type 2) that holds an
 * object, and getRootModel climbs those parents. toString lists the meta class's attributes, read
 * by reflection.
 */
package MITI.sdk;

import MITI.sdk.collections.MIRSdkCollection;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Base of every object of a model. Each link end of the object's meta class holds, in links, the
 * linked object (unary end) or the collection of linked objects.
 */
public abstract class MIRObject {
  ////////////////////////////////////////////////////////////////////////////////////////
  public static final MIRMetaClass META_CLASS = new MIRMetaClass(10, null,
      new MIRMetaAttribute[] { new MIRMetaAttribute(20, "Name") });

  ////////////////////////////////////////////////////////////////////////////////////////
  Map<MIRMetaLink, Object> links = new HashMap<MIRMetaLink, Object>();
  /**
   * Starts empty rather than null, so keys and toString see "" for an unnamed object.
   */
  private String name = "";
  private int modelId;
  private int objectId;

  ////////////////////////////////////////////////////////////////////////////////////////
  public abstract MIRMetaClass getMetaClass();

  ////////////////////////////////////////////////////////////////////////////////////////
  public short getElementType() {
    return getMetaClass().getElementType();
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public boolean isInstanceOf(short elementType) {
    return getMetaClass().isInstanceOf(elementType);
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public String getName() {
    return name;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public void setName(String name) {
    // The collections still hold this object under the old key, so that key is passed along to
    // find it.
    String oldName = this.name;
    this.name = name;

    // The collections that hold this object are re-keyed under the new name.
    for (MIRMetaLink link : links.keySet())
      for (Iterator<MIRObject> it = link.getIterator(this); it.hasNext();) {
        // The collection at the other end, if any: when a type is renamed from Orders to Sales,
        // its MODEL_LINK leads to the model, whose TYPE_LINK collection then finds it under Sales.
        MIRSdkCollection<MIRObject> collection = link.getReverse().getCollection(it.next());
        // Unary reverse ends have no collection.
        if (collection != null)
          collection.rename(this, oldName);
      }
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public int getModelId() {
    return modelId;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public void setModelId(int modelId) {
    this.modelId = modelId;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public int getObjectId() {
    return objectId;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public void setObjectId(int objectId) {
    this.objectId = objectId;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public MIRObject getParent() {
    // Inherited links come first in the list, so the earliest type-2 end that holds an object
    // wins.
    for (MIRMetaLink link : getMetaClass().getLinks())
      if (link.getType() == 2) {
        Iterator<MIRObject> it = link.getIterator(this);
        if (it.hasNext())
          return it.next();
      }

    // No parent, as for a type never added or one whose add was refused.
    return null;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public MIRModel getRootModel() {
    MIRModel model = null;
    // Does not stop at the first model: the topmost MIRModel on the chain is kept, and the result
    // is null when there is none.
    for (MIRObject object = this; object != null; object = object.getParent())
      if (object instanceof MIRModel)
        model = (MIRModel) object;

    return model;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public String toString() {
    // Content only, so equal objects print the same in every run.
    StringBuilder buf = new StringBuilder(getClass().getSimpleName());
    MIRMetaClass mc = getMetaClass();
    // If an attribute has no public getter, MIRMetaAttribute.get throws IllegalStateException.
    for (int i = 0; i < mc.getAttributeCount(); i++)
      buf.append(' ').append(mc.getAttribute(i).getName()).append('=').append(mc.getAttribute(i).get(this));

    return buf.toString();
  }
}
