/*
 * Plain IDL struct for a request built around a holder certificate stored as PSI_PKI_DATA, plus
 * attribute and extension arrays, each paired with its own separate count field.
 */
package psic.PSIPackage;

public final class PSI_ATTR_CERTREQ_INFO implements org.omg.CORBA.portable.IDLEntity
{
    public psic.PSIPackage.PSI_PKI_DATA holderCert = null;
    public int countOfAttribute=0;
    public psic.PSIPackage.PSI_ATTRIBUTES[] attributes = null;
    public int countOfExtension=0;
    public psic.PSIPackage.PSI_EXTENTIONS[] extensions = null;

    public PSI_ATTR_CERTREQ_INFO ()
    {
    }

    /**
     * Stores each argument as given: the counts are not checked against the array lengths, and the
     * arrays are shared with the caller rather than copied.
     */
    public PSI_ATTR_CERTREQ_INFO (psic.PSIPackage.PSI_PKI_DATA _holderCert, int _countOfAttribute, psic.PSIPackage.PSI_ATTRIBUTES[] _attributes, int _countOfExtension, psic.PSIPackage.PSI_EXTENTIONS[] _extensions)
    {
        holderCert = _holderCert;
        countOfAttribute = _countOfAttribute;
        attributes = _attributes;
        countOfExtension = _countOfExtension;
        extensions = _extensions;
    }
}
