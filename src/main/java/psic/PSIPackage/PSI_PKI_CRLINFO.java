/*
 * IDL struct describing a revocation list by its issuer name, time period and list of entries.
 */
package psic.PSIPackage;

final public class PSI_PKI_CRLINFO
  implements org.omg.CORBA.portable.IDLEntity
{
  public PSI_NAME_INFO issuer = null;
  public PSI_TIME_PERIOD time = null;
  public PSI_CRL_LIST certList = null;

  public PSI_PKI_CRLINFO ()
  {
  } // ctor

  /**
   * The three arguments are kept as references, with no checks on them.
   */
  public PSI_PKI_CRLINFO (PSI_NAME_INFO _issuer, PSI_TIME_PERIOD _time, PSI_CRL_LIST _certList)
  {
    issuer = _issuer;
    time = _time; 
    certList = _certList;
  } // ctor
}
