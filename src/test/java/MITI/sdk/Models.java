/*
 * Builds test models through the metamodel links, so the collections key and link each object as
 * they do in real use.
 */
package MITI.sdk;

/**
 * Test helper: builds a model's types and values through the metamodel's links.
 */
public class Models {
  ////////////////////////////////////////////////////////////////////////////////////////
  public static MIRModel model(String name) {
    MIRModel model = new MIRModel();
    model.setName(name);
    return model;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public static MIRType type(MIRModel model, String name, String physicalName, String... values) {
    MIRType type = new MIRType();
    type.setName(name);
    // Set before the add so that the model's collection keys the type by it.
    type.setPhysicalName(physicalName);
    // A taken key fails the test here, with the type's name in the exception.
    if (!MIRModel.TYPE_LINK.add(model, type))
      throw new IllegalArgumentException(name);
    // A repeated value is refused by the NAME_VALUE collection and dropped without notice.
    for (String v : values)
      MIRType.VALUE_LINK.add(type, value(v));
    return type;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public static MIRTypeValue value(String value) {
    MIRTypeValue typeValue = new MIRTypeValue();
    typeValue.setValue(value);
    return typeValue;
  }
}
