/*
 * Base for table-driven enumerations. A subclass supplies three parallel arrays: item values,
 * display labels and C++-style names. Each instance holds one selected position in those arrays.
 * The static helpers convert between a value and a string by linear search, with no instance
 * needed. An instance starts unset or is built already set; the set overloads move the position,
 * and get, toString and toCppString read the arrays at it.
 */
package MITI.sdk;

public abstract class MIREnumeration {
  /**
   * The loop runs over positions of labels, so items must be at least as long as labels. Returns
   * the label of the first entry whose value matches, or null when none does.
   */
  protected static final String toString(int[] items, String[] labels, int item) {
    for (short i = 0; i < labels.length; i++)
      if (items[i] == item)
        return labels[i];

    return null;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  protected static final int parseString(int[] items, String[] labels, String label) {
    // Matching is exact and case-sensitive. The label must be non-null because equals is called on
    // it. An absent label gives -1.
    for (short i = 0; i < labels.length; i++)
      if (label.equals(labels[i]))
        return items[i];

    return -1;
  }
  
  ////////////////////////////////////////////////////////////////////////////////////////
  protected static final String toCppString(int[] items, String[] cppStrings, int item) {
    for (short i = 0; i < cppStrings.length; i++)
      if (items[i] == item)
        return cppStrings[i];

    return null;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  protected static final int parseCppString(int[] items, String[] cppStrings, String cppString) {
    for (short i = 0; i < cppStrings.length; i++)
      if (cppString.equals(cppStrings[i]))
        return items[i];

    return -1;
  }
  
  ////////////////////////////////////////////////////////////////////////////////////////
  protected int items[];
  /**
   * Parallel arrays shared with the subclass: position i of items, labels and cppStrings together
   * describe one member.
   */
  protected String labels[];
  protected String cppStrings[];
  /**
   * Holds a position in the arrays, not an item value; -1 means nothing has been selected yet.
   */
  protected int index;

  ////////////////////////////////////////////////////////////////////////////////////////
  MIREnumeration(int[] items, String[] labels, String[] cppStrings) {
    this.items = items;
    this.labels = labels;
    this.cppStrings = cppStrings;
    index = -1;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  MIREnumeration(int[] items, String[] labels, String[] cppStrings, Object value) {
    this.items = items;
    this.labels = labels;
    this.cppStrings = cppStrings;

    // The value must be a Number equal to one of the items. Otherwise IllegalArgumentException is
    // thrown, so no instance built this way is left unset.
    if (!set(value))
      throw new IllegalArgumentException();
  }
    
  ////////////////////////////////////////////////////////////////////////////////////////
  public Object get() {
    if (index == -1)
      throw new IllegalStateException();

    return new Byte((byte) items[index]);
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public boolean set(Object o) {
    // Matches against item values, not positions. With items 0..6, set(Integer.valueOf(3)) selects
    // the entry whose item is 3. A plain int argument resolves to set(int) instead, which takes a
    // position.
    int val = ((Number) o).intValue();

    for (short i = 0; i < labels.length; i++)
      if (items[i] == val) {
        index = i;
        return true;
      }

    return false;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public boolean equals(Object obj) {
    // Only index is compared, so equality assumes both sides use the same tables. isAssignableFrom
    // accepts obj of this class or a subclass of it.
    if (obj != null && getClass().isAssignableFrom(obj.getClass()))
      return index == ((MIREnumeration) obj).index;
    else
      return false;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public int hashCode() {
    return index;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public String toString() {
    if (index == -1)
      throw new IllegalStateException();

    return labels[index];
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public boolean set(String label) {
    for (short i = 0; i < labels.length; i++)
      if (label.equals(labels[i])) {
        index = i;
        return true;
      }

    return false;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public String toCppString() {
    if (index == -1)
      throw new IllegalStateException();

    return cppStrings[index];
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public boolean setCppString(String cppString) {
    for (short i = 0; i < cppStrings.length; i++)
      if (cppString.equals(cppStrings[i])) {
        index = i;
        return true;
      }

    return false;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public int getSize() {
    return labels.length;
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public Object getValue(int itemIndex) {
    return new Integer(items[itemIndex]);
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public int getIntValue(int itemIndex) {
    return items[itemIndex];
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  public String getLabel(int itemIndex) {
    return labels[itemIndex];
  }
  
  ////////////////////////////////////////////////////////////////////////////////////////
  public int index() {
    return index;
  }
  
  ////////////////////////////////////////////////////////////////////////////////////////
  public boolean set(int itemIndex) {
    // Takes a position in 0..getSize()-1. An out-of-range position returns false and leaves index
    // unchanged.
    if (itemIndex < 0 || itemIndex >= labels.length)
      return false;
    
    index = (short) itemIndex;
    
    return true;
  }
}
