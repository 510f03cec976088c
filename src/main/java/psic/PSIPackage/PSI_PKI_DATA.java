/*
 * IDL struct pairing a byte array with an explicit size field.
 */
package psic.PSIPackage;

final public class PSI_PKI_DATA
  implements org.omg.CORBA.portable.IDLEntity
{
  public int size = 0;
  public byte[] value = null;

  public PSI_PKI_DATA ()
  {
  } // ctor

  /**
   * size is kept apart from value.length, so the two can differ.
   */
  public PSI_PKI_DATA (int _size, byte[] _value)
  {
    size = _size;
    value = _value;
  } // ctor
}
