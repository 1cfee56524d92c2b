/*
 * Tests that MIRValidationLevel constants are found by name, carry their numeric codes and default
 * to BASIC, and that its static constants are still set when its nested Enum class is initialized
 * before it.
 */
package MITI.sdk.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

//////////////////////////////////////////////////////////////////////////////////////////
public class MIRValidationLevelTest {
  ////////////////////////////////////////////////////////////////////////////////////////
  @Test
  public void findsLevelsByNameAndCode() {
    assertSame(MIRValidationLevel.ADVANCED, MIRValidationLevel.getByName("ADVANCED"));
    // Name lookup matches exact case only; a lowercase or null name falls back to BASIC.
    assertSame(MIRValidationLevel.BASIC, MIRValidationLevel.getByName("advanced"));
    assertSame(MIRValidationLevel.BASIC, MIRValidationLevel.getByName(null));
    assertEquals(12, MIRValidationLevel.TREE.getCode());
    assertEquals(15, MIRValidationLevel.BASIC.getCode());
    assertEquals(63, MIRValidationLevel.BROWSE.getCode());
    assertSame(MIRValidationLevel.BASIC, MIRValidationLevel.getDefaultLevel());
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  @Test
  public void keepsLevelsWhenTheEnumLoadsFirst() throws Exception {
    // A loader with no parent loads fresh copies from the same location, so initialization order
    // is not fixed by classes the test already loaded.
    ClassLoader loader = new URLClassLoader(new URL[] {
        MIRValidationLevel.class.getProtectionDomain().getCodeSource().getLocation() }, null);
    // Initializing the nested Enum first forces the order under test before the outer class's
    // fields are read.
    Class.forName("MITI.sdk.validation.MIRValidationLevel$Enum", true, loader);
    Class<?> level = Class.forName("MITI.sdk.validation.MIRValidationLevel", true, loader);
    assertNotNull(level.getField("BROWSE").get(null));
    assertNotNull(level.getMethod("getDefaultLevel").invoke(null));
  }
}
