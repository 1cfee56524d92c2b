/*
 * Declares the SQL query kinds as byte constants. MIREnumeration's parallel tables map each kind
 * to a display label and an upper-case name, both through the static helpers and as a selectable
 * instance.
 */
package MITI.sdk;

//////////////////////////////////////////////////////////////////////////////////////////
public class MIRSqlQueryType extends MIREnumeration {
  ////////////////////////////////////////////////////////////////////////////////////////
  public static final byte SELECT = 0;
  public static final byte SELECT_DISTINCT = 1;
  public static final byte INSERT = 2;
  public static final byte UPDATE = 3;
  public static final byte DELETE = 4;
  public static final byte SPECIFICATION = 5;
  public static final byte ETL = 6;

  /**
   * The three tables must keep the same order and length, since position i of each describes one
   * kind. For example, position 3 is UPDATE, "Update" and "UPDATE".
   */
  private static final int items[] = 
  { 
    SELECT,
    SELECT_DISTINCT,
    INSERT,
    UPDATE,
    DELETE,
    SPECIFICATION,
    ETL
  };

  private static final String labels[] =
  {
    "Select",
    "Select Distinct",
    "Insert",
    "Update",
    "Delete",
    "Specification",
    "Etl"
  };

  private static final String cppStrings[] =
  {
    "SELECT",
    "SELECT_DISTINCT",
    "INSERT",
    "UPDATE",
    "DELETE",
    "SPECIFICATION",
    "ETL"
  };

  ////////////////////////////////////////////////////////////////////////////////////////
  public static final String toString(byte item) {
    return toString(items, labels, item);
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public static final byte parseString(String label) {
    // An unknown label gives -1, which stays -1 after the cast. A null label throws from the
    // equals call.
    return (byte) parseString(items, labels, label);
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public static final String toCppString(byte item) {
    return toCppString(items, cppStrings, item);
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public static final byte parseCppString(String cppString) {
    return (byte) parseCppString(items, cppStrings, cppString);
  }
  
  ////////////////////////////////////////////////////////////////////////////////////////
  public MIRSqlQueryType() {
    super(items, labels, cppStrings);
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public MIRSqlQueryType(MIRMetaAttribute cls, Object o) {
    // The Object goes to the superclass, which throws IllegalArgumentException unless it is a
    // Number equal to one of the constants. For example, a Byte of 4 selects DELETE.
    super(items, labels, cppStrings, o);
  }
}
