/*
 * Carries a byte array as a CORBA in/out parameter; _read, _write and _type all delegate to
 * StrSnHelper, so holder and helper share one encoding.
 */
package psic.PSIPackage;

//---------------------------------
// 证书序列号
//---------------------------------

public final class StrSnHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null; the no-argument constructor leaves it so until _read fills it.
   */
  public byte value[] = null;

  public StrSnHolder ()
  {
  }

  public StrSnHolder (byte[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = psic.PSIPackage.StrSnHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    psic.PSIPackage.StrSnHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return psic.PSIPackage.StrSnHelper.type ();
  }

}
