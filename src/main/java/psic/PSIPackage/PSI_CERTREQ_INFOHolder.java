/*
 * Wraps one PSI_CERTREQ_INFO in a CORBA Streamable holder so it can be passed as an out or inout
 * parameter. Reading, writing and the type code are all delegated to PSI_CERTREQ_INFOHelper.
 */
package psic.PSIPackage;

/**
 * 证书申请信息
 */
public final class PSI_CERTREQ_INFOHolder
        implements org.omg.CORBA.portable.Streamable
{
  public PSI_CERTREQ_INFO value;

  public PSI_CERTREQ_INFOHolder ()
  {
    this.value = null;
  }

  public PSI_CERTREQ_INFOHolder (PSI_CERTREQ_INFO initialValue)
  {
    this.value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    this.value = PSI_CERTREQ_INFOHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    PSI_CERTREQ_INFOHelper.write(o, this.value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return PSI_CERTREQ_INFOHelper.type();
  }
}
