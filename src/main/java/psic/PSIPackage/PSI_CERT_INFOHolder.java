/*
 * Wraps one PSI_CERT_INFO so it can be passed as a CORBA out or inout parameter. The no-argument
 * constructor starts with a null value, and _read, _write and _type forward to
 * PSI_CERT_INFOHelper.
 */
package psic.PSIPackage;

/**
 * 证书信息
 */
public final class PSI_CERT_INFOHolder
        implements org.omg.CORBA.portable.Streamable
{
  public PSI_CERT_INFO value;

  public PSI_CERT_INFOHolder ()
  {
    this.value = null;
  }

  public PSI_CERT_INFOHolder (PSI_CERT_INFO initialValue)
  {
    this.value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    this.value = PSI_CERT_INFOHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    PSI_CERT_INFOHelper.write(o, this.value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return PSI_CERT_INFOHelper.type();
  }
}
