/*
 * Carries a byte array as a CORBA in/out parameter; _read, _write and _type all delegate to
 * StrAlgoHelper, so holder and helper share one encoding.
 */
package psic.PSIPackage;

//---------------------------------
// 算法
//---------------------------------

public final class StrAlgoHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null; the no-argument constructor leaves it so until _read fills it.
   */
  public byte value[] = null;

  public StrAlgoHolder ()
  {
  }

  public StrAlgoHolder (byte[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = psic.PSIPackage.StrAlgoHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    psic.PSIPackage.StrAlgoHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return psic.PSIPackage.StrAlgoHelper.type ();
  }

}
