/*
 * Wraps one PSI_ATTR_CERTINFO in a CORBA Streamable holder so the struct can travel as an out or
 * inout argument; PSI_ATTR_CERTINFOHelper supplies its read, write and type code.
 */
package psic.PSIPackage;

public final class PSI_ATTR_CERTINFOHolder implements org.omg.CORBA.portable.Streamable
{
    public psic.PSIPackage.PSI_ATTR_CERTINFO value = null;

    public PSI_ATTR_CERTINFOHolder ()
    {
    }

    public PSI_ATTR_CERTINFOHolder (psic.PSIPackage.PSI_ATTR_CERTINFO initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        // Overwrites value with the struct the helper returns.
        value = psic.PSIPackage.PSI_ATTR_CERTINFOHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        psic.PSIPackage.PSI_ATTR_CERTINFOHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return psic.PSIPackage.PSI_ATTR_CERTINFOHelper.type ();
    }

}
