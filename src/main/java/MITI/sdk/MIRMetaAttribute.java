package MITI.sdk;

/**
 * Describes one attribute of a meta class. Its value is read through the object's getter named
 * "get" followed by the attribute's name.
 */
public class MIRMetaAttribute {
  ////////////////////////////////////////////////////////////////////////////////////////
  private short id;
  private String name;

  ////////////////////////////////////////////////////////////////////////////////////////
  public MIRMetaAttribute(int id, String name) {
    this.id = (short) id;
    this.name = name;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public short getID() {
    return id;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public String getName() {
    return name;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public Object get(MIRObject object) {
    try {
      return object.getClass().getMethod("get" + name).invoke(object);
    } catch (ReflectiveOperationException ex) {
      throw new IllegalStateException(ex);
    }
  }
}
