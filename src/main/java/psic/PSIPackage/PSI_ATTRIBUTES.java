/*
 * Plain IDL struct grouping an attribute OID and an attribute value, both PSI_PKI_DATA, with an
 * int data type; its constructors only assign fields and perform no checks.
 */
package psic.PSIPackage;

public final class PSI_ATTRIBUTES implements org.omg.CORBA.portable.IDLEntity
{
    public psic.PSIPackage.PSI_PKI_DATA attrOID = null;
    public int attrDataType=0;
    public psic.PSIPackage.PSI_PKI_DATA attrValue = null;

    public PSI_ATTRIBUTES ()
    {
    }

    public PSI_ATTRIBUTES (psic.PSIPackage.PSI_PKI_DATA _attrOID, int _attrDataType, psic.PSIPackage.PSI_PKI_DATA _attrValue)
    {
        attrOID = _attrOID;
        attrDataType = _attrDataType;
        attrValue = _attrValue;
    }
}
