/*
 * Models hold their types through TYPE_LINK, a children end keyed per PHYSICAL_NAME whose
 * construction makes MIRType.MODEL_LINK its reverse.
 */
package MITI.sdk;

import MITI.sdk.collections.MIRSdkCollection;

/**
 * A model: holds its types through TYPE_LINK, keyed by physical name.
 */
public class MIRModel extends MIRElement {
  ////////////////////////////////////////////////////////////////////////////////////////
  public static final MIRMetaLink TYPE_LINK = new MIRMetaLink(30, 3, MIRSdkCollection.Type.PHYSICAL_NAME,
      MIRType.MODEL_LINK);

  /**
   * Element type 12: MIRElement's attributes and links come first, TYPE_LINK last.
   */
  public static final MIRMetaClass META_CLASS = new MIRMetaClass(12, MIRElement.META_CLASS,
      new MIRMetaAttribute[0], TYPE_LINK);

  ////////////////////////////////////////////////////////////////////////////////////////
  public MIRMetaClass getMetaClass() {
    return META_CLASS;
  }
}
