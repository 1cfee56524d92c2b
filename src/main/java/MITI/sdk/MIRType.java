/*
 * Types sit between a model and their values. MODEL_LINK is the unary parent end and gets its
 * reverse when MIRModel.TYPE_LINK is built; VALUE_LINK is the children end, keyed per NAME_VALUE.
 */
package MITI.sdk;

import MITI.sdk.collections.MIRSdkCollection;

/**
 * A type of a model: MODEL_LINK leads to its model, VALUE_LINK to its values.
 */
public class MIRType extends MIRModelObject {
  ////////////////////////////////////////////////////////////////////////////////////////
  public static final MIRMetaLink MODEL_LINK = new MIRMetaLink(31, 2, null, null);

  /**
   * Building this end makes MIRTypeValue.TYPE_LINK point back to it.
   */
  public static final MIRMetaLink VALUE_LINK = new MIRMetaLink(32, 3, MIRSdkCollection.Type.NAME_VALUE,
      MIRTypeValue.TYPE_LINK);

  /**
   * Element type 13; DataType is read by reflection through getDataType.
   */
  public static final MIRMetaClass META_CLASS = new MIRMetaClass(13, MIRModelObject.META_CLASS,
      new MIRMetaAttribute[] { new MIRMetaAttribute(23, "DataType") }, MODEL_LINK, VALUE_LINK);

  ////////////////////////////////////////////////////////////////////////////////////////
  private String dataType = "";

  ////////////////////////////////////////////////////////////////////////////////////////
  public MIRMetaClass getMetaClass() {
    return META_CLASS;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public String getDataType() {
    return dataType;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public void setDataType(String dataType) {
    // The PHYSICAL_NAME collection that holds a type keys it by physical name or name, so changing
    // the data type needs no re-keying.
    this.dataType = dataType;
  }
}
