/*
 * Boxes a byte array for use as a CORBA out or inout argument, with all marshalling and the type
 * code delegated to StrDN_CHelper.
 */
package psic.PSIPackage;

public final class StrDN_CHolder implements org.omg.CORBA.portable.Streamable
{
  public byte value[] = null;

  public StrDN_CHolder ()
  {
  }

  /**
   * Stores the caller's array reference without copying it.
   */
  public StrDN_CHolder (byte[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = psic.PSIPackage.StrDN_CHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    psic.PSIPackage.StrDN_CHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return psic.PSIPackage.StrDN_CHelper.type ();
  }

}
