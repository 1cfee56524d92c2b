/*
 * Checks conversions between MIRSqlQueryType codes, display labels and C++ names, and the value an
 * instance holds. On unknown input the setters answer false and keep the old value, while the
 * constructor throws.
 */
package MITI.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

//////////////////////////////////////////////////////////////////////////////////////////
public class MIRSqlQueryTypeTest {
  ////////////////////////////////////////////////////////////////////////////////////////
  @Test
  public void convertsCodesLabelsAndCppNames() {
    assertEquals("Select Distinct", MIRSqlQueryType.toString(MIRSqlQueryType.SELECT_DISTINCT));
    assertEquals(MIRSqlQueryType.UPDATE, MIRSqlQueryType.parseString("Update"));
    assertEquals("SPECIFICATION", MIRSqlQueryType.toCppString(MIRSqlQueryType.SPECIFICATION));
    assertEquals(MIRSqlQueryType.ETL, MIRSqlQueryType.parseCppString("ETL"));
    // Parsing is case-sensitive: the wrong case gives -1, not a code.
    assertEquals(-1, MIRSqlQueryType.parseString("update"));
    assertEquals(-1, MIRSqlQueryType.parseCppString("Etl"));
    // 7 is no item, so it has no label.
    assertNull(MIRSqlQueryType.toString((byte) 7));
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  @Test
  public void instanceHoldsOneValue() {
    MIRSqlQueryType type = new MIRSqlQueryType(null, MIRSqlQueryType.INSERT);
    assertEquals("Insert", type.toString());
    assertEquals(Byte.valueOf(MIRSqlQueryType.INSERT), type.get());

    assertTrue(type.set("Delete"));
    assertEquals("DELETE", type.toCppString());
    // An unknown label is refused, and the value stays Delete.
    assertFalse(type.set("Drop"));
    assertEquals("Delete", type.toString());

    assertTrue(type.setCppString("SELECT_DISTINCT"));
    assertEquals("Select Distinct", type.toString());
    // An Integer holding a code is accepted too; 9 is not.
    assertTrue(type.set((Object) Integer.valueOf(MIRSqlQueryType.ETL)));
    assertEquals("Etl", type.toString());
    assertFalse(type.set((Object) Integer.valueOf(9)));

    // Code 0 is SELECT, as the equality check below confirms; 7 is refused and leaves it
    // unchanged.
    assertTrue(type.set(0));
    assertFalse(type.set(7));
    // Instances compare by the value they hold.
    assertEquals(new MIRSqlQueryType(null, MIRSqlQueryType.SELECT), type);
    assertFalse(type.equals(new MIRSqlQueryType(null, MIRSqlQueryType.DELETE)));
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  @Test(expected = IllegalArgumentException.class)
  public void refusesAValueThatIsNoItem() {
    // The constructor throws where set would answer false.
    new MIRSqlQueryType(null, 7);
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  @Test(expected = IllegalStateException.class)
  public void hasNoValueUntilOneIsSet() {
    // A no-argument instance holds no value until one is set, so toString throws.
    new MIRSqlQueryType().toString();
  }
}
