/*
 * IDL struct grouping a certificate count, signing and encryption certificate records, and a
 * fingerprint held as PSI_PKI_DATA.
 */
package psic.PSIPackage;

final public class PSI_PKI_CERTINFO
  implements org.omg.CORBA.portable.IDLEntity
{
  public int certCnt = 0;
  public PSI_CERT_INFO signCert = null;
  public PSI_CERT_INFO encryptionCert = null;
  public PSI_PKI_DATA fingerPrint = null;

  public PSI_PKI_CERTINFO ()
  {
  }

  /**
   * References are stored as given, and certCnt is not derived from which certificates are
   * non-null.
   */
  public PSI_PKI_CERTINFO (int _certCnt, PSI_CERT_INFO _signCert, PSI_CERT_INFO _encryptionCert, PSI_PKI_DATA _fingerPrint)
  {
    certCnt = _certCnt;
    signCert = _signCert;
    encryptionCert = _encryptionCert;
    fingerPrint = _fingerPrint;
  }
}
