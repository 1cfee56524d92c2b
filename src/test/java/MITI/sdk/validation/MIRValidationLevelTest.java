package MITI.sdk.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

//////////////////////////////////////////////////////////////////////////////////////////
public class MIRValidationLevelTest {
  ////////////////////////////////////////////////////////////////////////////////////////
  @Test
  public void findsLevelsByNameAndCode() {
    assertSame(MIRValidationLevel.ADVANCED, MIRValidationLevel.getByName("ADVANCED"));
    assertSame(MIRValidationLevel.BASIC, MIRValidationLevel.getByName("advanced"));
    assertSame(MIRValidationLevel.BASIC, MIRValidationLevel.getByName(null));
    assertEquals(12, MIRValidationLevel.TREE.getCode());
    assertEquals(15, MIRValidationLevel.BASIC.getCode());
    assertEquals(63, MIRValidationLevel.BROWSE.getCode());
    assertSame(MIRValidationLevel.BASIC, MIRValidationLevel.getDefaultLevel());
  }
}
