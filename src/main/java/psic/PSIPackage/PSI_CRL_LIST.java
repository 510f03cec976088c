/*
 * Records one revoked certificate as a CORBA IDL struct: its serial number and revocation time as
 * bytes, plus a one-byte reason code.
 */
package psic.PSIPackage;

/**
 * CRL数据结构
 */
public final class PSI_CRL_LIST
        implements org.omg.CORBA.portable.IDLEntity
{
  public byte[] serialNumber = null;
  public byte[] revokeTime = null;
  public byte reasonCode = (byte) 0;
  /**
   * Further entries sit in an array of this same type, so the list nests recursively.
   */
  public PSI_CRL_LIST[] next = null;
  public PSI_CRL_LIST ()
  {
  } // ctor

  public PSI_CRL_LIST (byte[] _serialNumber,
                       byte[] _revokeTime,
                       byte _reasonCode,
                       PSI_CRL_LIST[] _next)
  {
    serialNumber = _serialNumber;
    revokeTime = _revokeTime;
    reasonCode = _reasonCode;
    next = _next;
  } // ctor

} // class PSI_CRL_LIST
