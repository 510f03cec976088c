/*
 * Wraps a byte array so a CORBA call can hand one back by argument, delegating the stream work and
 * the type code to chrSeqHelper.
 */
package psic.PSIPackage;

public final class chrSeqHolder implements org.omg.CORBA.portable.Streamable
{
  public byte value[] = null;

  public chrSeqHolder ()
  {
  }

  public chrSeqHolder (byte[] initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = psic.PSIPackage.chrSeqHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    // A null value is passed to the helper unchanged.
    psic.PSIPackage.chrSeqHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return psic.PSIPackage.chrSeqHelper.type ();
  }

}
