/*
 * Describes the format rules for certificates as a CORBA IDL struct. It holds the validity length
 * in months, key usage bits for signing and for encryption keys, a serial number value and a list
 * of extensions.
 */
package psic.PSIPackage;

/**
 * 证书格式数据结构
 */
public final class PSI_CERT_POLICY
        implements org.omg.CORBA.portable.IDLEntity
{
  public int certValidMonths = (int) 0;
  public PSI_PKI_BITS signKeyUsage = null;
  public PSI_PKI_BITS encryptionKeyUsage = null;
  public PSI_PKI_DATA serialNumber = null;
  /**
   * This count is stored separately from the extensions array, and nothing here keeps the two in
   * step, so set both together.
   */
  public int countofExtensions = (int) 0;
  public PSI_EXTENTIONS[] extensions = null;
  public PSI_CERT_POLICY ()
  {
  } // ctor

  public PSI_CERT_POLICY (int _certValidMonths,
                          PSI_PKI_BITS _signKeyUsage,
                          PSI_PKI_BITS _encryptionKeyUsage,
                          PSI_PKI_DATA _serialNumber,
                          int _countofExtensions,
                          PSI_EXTENTIONS[] _extensions)
  {
    certValidMonths = _certValidMonths;
    signKeyUsage = _signKeyUsage;
    encryptionKeyUsage = _encryptionKeyUsage;
    serialNumber = _serialNumber;
    countofExtensions = _countofExtensions;
    extensions = _extensions;
  } // ctor

} // class PSI_CERT_POLICY
