/*
 * Carries the fields of one certificate as a CORBA IDL struct. Version, serial number and
 * signature algorithm are raw bytes, alongside the issuer and subject names, the validity period
 * and the subject public key record.
 */
package psic.PSIPackage;

/**
 * 证书信息
 */
public final class PSI_CERT_INFO
        implements org.omg.CORBA.portable.IDLEntity
{
  public int version = (int) 0;
  public byte[] serialNumber = null;
  public byte[] signatureAlgo = null;
  public PSI_NAME_INFO issuer = null;
  public PSI_TIME_PERIOD validTime = null;
  public PSI_NAME_INFO subject = null;
  public PSI_SUBJECT_PUBLIC_KEY_INFO subjectPubKeyInfo = null;
  /**
   * The empty constructor leaves version at 0 and every reference field null. The seven-argument
   * constructor below stores each argument as given, arrays included, without copying them.
   */
  public PSI_CERT_INFO ()
  {
  } // ctor

  public PSI_CERT_INFO (int _version,
                        byte[] _serialNumber,
                        byte[] _signatureAlgo,
                        PSI_NAME_INFO _issuer,
                        PSI_TIME_PERIOD _validTime,
                        PSI_NAME_INFO _subject,
                        PSI_SUBJECT_PUBLIC_KEY_INFO _subjectPubKeyInfo)
  {
    version = _version;
    serialNumber = _serialNumber;
    signatureAlgo = _signatureAlgo;
    issuer = _issuer;
    validTime = _validTime;
    subject = _subject;
    subjectPubKeyInfo = _subjectPubKeyInfo;
  } // ctor

} // class PSI_CERT_INFO
