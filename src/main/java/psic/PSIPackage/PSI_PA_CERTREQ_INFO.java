/*
 * CORBA struct pairing name data with an array of PSI_EXTENTIONS entries.
 */
package psic.PSIPackage;

final public class PSI_PA_CERTREQ_INFO
        implements org.omg.CORBA.portable.IDLEntity
{
  public PSI_NAME_INFO nameInfo = null;
  public int countOfExtension = (int)0;
  public PSI_EXTENTIONS[] extensions = null;

  public PSI_PA_CERTREQ_INFO ()
  {
  } // ctor

  public PSI_PA_CERTREQ_INFO (PSI_NAME_INFO _nameInfo, int _countOfExtension, PSI_EXTENTIONS[] _extensions)
  {
    nameInfo = _nameInfo;
    // The count is stored as given, without being compared to extensions.length.
    countOfExtension = _countOfExtension;
    extensions = _extensions;
  } // ctor

} // class PSI_PA_CERTREQ_INFO
