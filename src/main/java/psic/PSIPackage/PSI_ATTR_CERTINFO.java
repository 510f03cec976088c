/*
 * Plain IDL struct carrying a certificate description: version, holder and issuer names, their
 * serial numbers, signature algorithm bytes, its own serial number, a validity period, and
 * attribute and extension arrays, each paired with a separate count.
 */
package psic.PSIPackage;

public final class PSI_ATTR_CERTINFO implements org.omg.CORBA.portable.IDLEntity
{
    public int version=0;
    public psic.PSIPackage.PSI_NAME_INFO holder = null;
    public psic.PSIPackage.PSI_NAME_INFO issuer = null;
    public psic.PSIPackage.PSI_PKI_DATA holderSerialNumber = null;
    public psic.PSIPackage.PSI_PKI_DATA issuerSerialNumber = null;
    public byte[] signatureAlgo = null;
    public psic.PSIPackage.PSI_PKI_DATA serialNumber = null;
    public psic.PSIPackage.PSI_TIME_PERIOD validTime = null;
    /**
     * The count is stored independently of the attributes array, and neither constructor derives
     * it from attributes.length, so callers must keep the two in step.
     */
    public int countOfAttribute=0;
    public psic.PSIPackage.PSI_ATTRIBUTES[] attributes = null;
    /**
     * Pairs with extensions in the same way that countOfAttribute pairs with attributes; this int
     * is not derived from extensions.length.
     */
    public int countOfExtension=0;
    public psic.PSIPackage.PSI_EXTENTIONS[] extensions = null;

    public PSI_ATTR_CERTINFO ()
    {
    }

    /**
     * Assigns each argument directly, so the arrays and nested structs are shared with the caller
     * rather than copied.
     */
    public PSI_ATTR_CERTINFO (int _version, psic.PSIPackage.PSI_NAME_INFO _holder, psic.PSIPackage.PSI_NAME_INFO _issuer, psic.PSIPackage.PSI_PKI_DATA _holderSerialNumber, psic.PSIPackage.PSI_PKI_DATA _issuerSerialNumber, byte[] _signatureAlgo, psic.PSIPackage.PSI_PKI_DATA _serialNumber, psic.PSIPackage.PSI_TIME_PERIOD _validTime, int _countOfAttribute, psic.PSIPackage.PSI_ATTRIBUTES[] _attributes, int _countOfExtension, psic.PSIPackage.PSI_EXTENTIONS[] _extensions)
    {
        version = _version;
        holder = _holder;
        issuer = _issuer;
        holderSerialNumber = _holderSerialNumber;
        issuerSerialNumber = _issuerSerialNumber;
        signatureAlgo = _signatureAlgo;
        serialNumber = _serialNumber;
        validTime = _validTime;
        countOfAttribute = _countOfAttribute;
        attributes = _attributes;
        countOfExtension = _countOfExtension;
        extensions = _extensions;
    }
}
