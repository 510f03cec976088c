/*
 * Wraps a byte array with a separately stored Size that need not match the array length; isEmpty,
 * equals and the string getters all go by Size rather than Value.length, so callers must keep the
 * two consistent.
 */
package psic.Tsp;

/**
 * Byte buffer with an explicit size, passed to the native TSP client.
 */

public class PKI_DATA {
  private byte[] Value;
  private int Size;

  public PKI_DATA() { Size = 0; Value = null; }
  public PKI_DATA(String s, int len) { Size = len; Value = s.getBytes(); }
  public PKI_DATA(byte[] s) { Size = s.length; Value = s; }
  public PKI_DATA(byte[] s, int len) { Size = len; Value = s; }
  public PKI_DATA(String s) { Size = s.length(); Value = s.getBytes(); }

  /** Fills the value with the character c repeated len times */
  public PKI_DATA(char c, int len) {
    String s = new String();
    // Example: c='x' and len=3 give the bytes "xxx" with Size 3.
    for (int i = 0; i < len; ++i)
      s = s.concat(new Character(c).toString());
    Value = s.getBytes();
    Size = len;
  }

  public int getSize() { return Size; }
  public byte[] getValue() { return Value; }

  /** trims surrounding whitespace from the value */
  public String getValueString() {
    // A zero Size yields "" even when Value holds bytes.
    if (Size == 0)
      return new String("");

    return new String(Value).trim();
  }

  public String getValueStringOrg() {
    if (Size == 0)
      return new String("");

    return new String(Value);
  }

  public void setSize(int len) { Size = len; }
  public void setValue(byte[] s) { Value = s; }
  /**
   * Size is left unchanged here, so setSize must follow when the length changes.
   */
  public void setValueString(String s) { Value = s.getBytes(); }

  public boolean equals(Object o)
  {
    try {
      // Two buffers of Size 0 are equal whatever their arrays hold.
      if (isEmpty() && o instanceof PKI_DATA) {
        return ((PKI_DATA)o).isEmpty();
      }

      if (o instanceof PKI_DATA) {
        PKI_DATA other = (PKI_DATA)o;
        if (getSize() != other.getSize()) {
          return false;
        }

        byte[] r1 = getValue();
        byte[] r2 = other.getValue();
        // Only the first Size bytes are compared; any exception, such as a null array or one
        // shorter than Size, goes to the catch and yields false.
        for (int i = 0; i < getSize(); ++i)
          if (r1[i] != r2[i])
            return false;

        return true;
      }
      else
        return false;
    }
    catch (Exception e) {
      return false;
    }
  }

  public boolean isEmpty()
  {
    return (Size == 0);
  }
}
