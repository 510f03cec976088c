/*
 * Carries a byte array as a CORBA in/out parameter; _read, _write and _type all delegate to
 * StrTimeHelper, so holder and helper share one encoding of the time value.
 */
package psic.PSIPackage;

//---------------------------------
// 服务器时间
//---------------------------------

public final class StrTimeHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null; the no-argument constructor leaves it so until _read fills it.
   */
  public byte value[] = null;

  public StrTimeHolder ()
  {
  }

  public StrTimeHolder (byte[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = psic.PSIPackage.StrTimeHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    psic.PSIPackage.StrTimeHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return psic.PSIPackage.StrTimeHelper.type ();
  }

}
