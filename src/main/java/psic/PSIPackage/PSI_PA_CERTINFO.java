/*
 * CORBA struct for certificate information: version, name data, signature algorithm bytes, serial
 * number, validity period and extension data, with no checks on any field.
 */
package psic.PSIPackage;

final public class PSI_PA_CERTINFO
        implements org.omg.CORBA.portable.IDLEntity
{
  public int version = (int)0;
  public PSI_NAME_INFO nameInfo = null;
  public byte[] signatureAlgo = null;
  public PSI_PKI_DATA serialNumber = null;
  public PSI_TIME_PERIOD validTime = null;
  /**
   * Stored apart from extensions, which here is a single PSI_PKI_DATA; nothing in this class keeps
   * the two consistent.
   */
  public int countOfExtension = (int)0;
  public PSI_PKI_DATA extensions = null;

  public PSI_PA_CERTINFO ()
  {
  } // ctor

  public PSI_PA_CERTINFO (int _version, PSI_NAME_INFO _nameInfo, byte[] _signatureAlgo, PSI_PKI_DATA _serialNumber, PSI_TIME_PERIOD _validTime, int _countOfExtension, PSI_PKI_DATA _extensions)
  {
    version = _version;
    nameInfo = _nameInfo;
    signatureAlgo = _signatureAlgo;
    serialNumber = _serialNumber;
    validTime = _validTime;
    countOfExtension = _countOfExtension;
    extensions = _extensions;
  } // ctor

} // class PSI_PA_CERTINFO
