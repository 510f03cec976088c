/*
 * Lets a byte array travel as a CORBA out or inout argument; StrTextHelper does all reading,
 * writing and type reporting.
 */
package psic.PSIPackage;

public final class StrTextHolder implements org.omg.CORBA.portable.Streamable
{
  public byte value[] = null;

  public StrTextHolder ()
  {
  }

  public StrTextHolder (byte[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Replaces the held reference with the array the helper returns, rather than filling the old
    // one.
    value = psic.PSIPackage.StrTextHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    psic.PSIPackage.StrTextHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return psic.PSIPackage.StrTextHelper.type ();
  }

}
