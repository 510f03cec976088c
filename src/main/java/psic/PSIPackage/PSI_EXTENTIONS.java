/*
 * CORBA struct for one extension entry: a critical flag kept as an int plus two PSI_PKI_DATA
 * parts, with no checks on any field.
 */
package psic.PSIPackage;

final public class PSI_EXTENTIONS
        implements org.omg.CORBA.portable.IDLEntity
{
  public int critical = (int)0;
  public PSI_PKI_DATA ExtOid = null;
  public PSI_PKI_DATA extvalue = null;

  public PSI_EXTENTIONS ()
  {
  } // ctor

  public PSI_EXTENTIONS (int _critical, PSI_PKI_DATA _ExtOid, PSI_PKI_DATA _extvalue)
  {
    critical = _critical;
    ExtOid = _ExtOid;
    extvalue = _extvalue;
  } // ctor

} // class PSI_EXTENTIONS
