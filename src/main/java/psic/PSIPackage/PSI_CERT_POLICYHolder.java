/*
 * Lets a PSI_CERT_POLICY be passed as a CORBA out or inout parameter. The value field holds the
 * struct, _read replaces it from the stream and _write sends it, both through
 * PSI_CERT_POLICYHelper.
 */
package psic.PSIPackage;

/**
 * 证书格式数据结构
 */
public final class PSI_CERT_POLICYHolder
        implements org.omg.CORBA.portable.Streamable
{
  public PSI_CERT_POLICY value;

  public PSI_CERT_POLICYHolder()
  {
    this.value = null;
  }

  public PSI_CERT_POLICYHolder(PSI_CERT_POLICY initialValue)
  {
    this.value = initialValue;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    this.value = PSI_CERT_POLICYHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    PSI_CERT_POLICYHelper.write(o, this.value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return PSI_CERT_POLICYHelper.type();
  }
}
