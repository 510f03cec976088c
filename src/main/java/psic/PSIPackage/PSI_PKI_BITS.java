/*
 * IDL struct holding a bit string as a byte array plus a separate bit count.
 */
package psic.PSIPackage;

final public class PSI_PKI_BITS
  implements org.omg.CORBA.portable.IDLEntity
{
  public byte[] bits = null;
  public int bitLen = 0;

  public PSI_PKI_BITS ()
  {
  } // ctor

  /**
   * Both arguments are stored as given; bitLen is not checked against the array length.
   */
  public PSI_PKI_BITS (byte[] _bits, int _bitLen)
  {
    bits = _bits;
    bitLen = _bitLen;
  } // ctor
}
