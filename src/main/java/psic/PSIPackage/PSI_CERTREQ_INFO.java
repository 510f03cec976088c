/*
 * Holds a certificate request as a CORBA IDL struct: a key size and a name record, both in public
 * fields.
 */
package psic.PSIPackage;

/**
 * 证书申请信息
 */
public final class PSI_CERTREQ_INFO
        implements org.omg.CORBA.portable.IDLEntity
{
  public int keySize = (int) 0;
  public PSI_NAME_INFO nameInfo = null;

  public PSI_CERTREQ_INFO ()
  {
  } // ctor

  public PSI_CERTREQ_INFO (int _keySize, PSI_NAME_INFO _nameInfo)
  {
    keySize = _keySize;
    nameInfo = _nameInfo;
  } // ctor

} // class PSI_CERTREQ_INFO
