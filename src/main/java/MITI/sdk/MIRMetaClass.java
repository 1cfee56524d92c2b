/*
 * Each meta class copies its super class's attributes and links into its own lists when it is
 * built, inherited entries first, so lookups by index cover the whole hierarchy without walking
 * it. The super class reference is kept only for isInstanceOf, which does walk the chain. A super
 * class must therefore be fully built before any of its subclasses.
 */
package MITI.sdk;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Describes a class of the metamodel: its element type, its super meta class, and its attributes
 * and links, those of the super meta class first.
 */
public class MIRMetaClass {
  ////////////////////////////////////////////////////////////////////////////////////////
  private short elementType;
  private MIRMetaClass superClass;
  private List<MIRMetaAttribute> attributes = new ArrayList<MIRMetaAttribute>();
  private List<MIRMetaLink> links = new ArrayList<MIRMetaLink>();

  ////////////////////////////////////////////////////////////////////////////////////////
  public MIRMetaClass(int elementType, MIRMetaClass superClass, MIRMetaAttribute[] attributes,
      MIRMetaLink... links) {
    this.elementType = (short) elementType;
    this.superClass = superClass;
    // Copied once here, so each inherited entry keeps the same index it has in the super class.
    if (superClass != null) {
      this.attributes.addAll(superClass.attributes);
      this.links.addAll(superClass.links);
    }
    // A class with no attributes still needs an empty array, as MIRModel passes; a null array
    // would fail here.
    this.attributes.addAll(Arrays.asList(attributes));
    this.links.addAll(Arrays.asList(links));
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public short getElementType() {
    return elementType;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public boolean isInstanceOf(short elementType) {
    // Starts with this class, so a class is an instance of its own element type:
    // MIRObject.META_CLASS answers true for 10 and false for 12.
    for (MIRMetaClass mc = this; mc != null; mc = mc.superClass)
      if (mc.elementType == elementType)
        return true;

    return false;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public int getAttributeCount() {
    return attributes.size();
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public MIRMetaAttribute getAttribute(int index) {
    return attributes.get(index);
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public int getLinkCount() {
    return links.size();
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public MIRMetaLink getLink(int index) {
    return links.get(index);
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public List<MIRMetaLink> getLinks() {
    // Returns the list held by this meta class, not a copy.
    return links;
  }
}
