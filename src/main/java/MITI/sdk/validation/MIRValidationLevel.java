/*
 * Defines named validation levels, each a bit mask built from single-bit flag constants. It also
 * offers a name lookup and one shared, changeable default level that starts as BASIC.
 */
package MITI.sdk.validation;

//////////////////////////////////////////////////////////////////////////////////////////
public class MIRValidationLevel {
  //////////////////////////////////////////////////////////////////////////////////////////
  protected static final int VALID_SYNTAX = 1;
  /**
   * Each flag is a distinct power of two, so combining flags with | keeps their bits separate.
   */
  protected static final int VALID_SEMANTIC = 2;
  protected static final int VALID_RECURSIVE = 4;
  protected static final int VALID_ALL_LINKS = 8;
  protected static final int VALID_VERBOSE = 16;
  protected static final int VALID_BROWSE = 32;

  //////////////////////////////////////////////////////////////////////////////////////////
  public enum Enum {
    /**
     * The codes work out to TREE 12 (8|4), BASIC 15, ADVANCED 31 and BROWSE 63. Each level from
     * TREE to BROWSE contains every bit of the one before it. DISABLED uses -1 and NONE uses 0.
     */
    DISABLED("DISABLED", -1), NONE("NONE", 0), TREE("TREE", VALID_ALL_LINKS | VALID_RECURSIVE), BASIC("BASIC", VALID_SYNTAX
        | VALID_SEMANTIC | VALID_ALL_LINKS | VALID_RECURSIVE), ADVANCED("ADVANCED", VALID_SYNTAX | VALID_SEMANTIC
        | VALID_ALL_LINKS | VALID_RECURSIVE | VALID_VERBOSE), BROWSE("BROWSE", VALID_SYNTAX | VALID_SEMANTIC | VALID_RECURSIVE
        | VALID_ALL_LINKS | VALID_VERBOSE | VALID_BROWSE);

    //////////////////////////////////////////////////////////////////////////////////////////
    Enum(String name, int code) {
      this.name = name;
      this.code = code;
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    public int getCode() {
      return code;
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    public String getName() {
      return name;
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    protected String name;
    protected int code;
  }

  //////////////////////////////////////////////////////////////////////////////////////////
  public static final Enum DISABLED = Enum.DISABLED;
  public static final Enum NONE = Enum.NONE;
  public static final Enum TREE = Enum.TREE;
  public static final Enum BASIC = Enum.BASIC;
  public static final Enum ADVANCED = Enum.ADVANCED;
  public static final Enum BROWSE = Enum.BROWSE;

  //////////////////////////////////////////////////////////////////////////////////////////
  public static Enum getByName(String name) {
    // Matching against the stored name is exact and case-sensitive. Any other input, including
    // null, falls back to BASIC rather than failing, so getByName("basic") also returns BASIC.
    for (Enum value : Enum.values()) {
      if (value.name.equals(name))
        return (value);
    }
    return (BASIC);
  }

  //////////////////////////////////////////////////////////////////////////////////////////
  private static Enum defaultLevel = BASIC;

  //////////////////////////////////////////////////////////////////////////////////////////
  public static Enum getDefaultLevel() {
    return (defaultLevel);
  }

  //////////////////////////////////////////////////////////////////////////////////////////
  public static void setDefaultLevel(Enum defaultLevel) {
    // The field is static, so this changes the level that every later getDefaultLevel call
    // returns.
    MIRValidationLevel.defaultLevel = defaultLevel;
  }
}
