/*
 * Wraps one PSI_ATTRIBUTES in a CORBA Streamable holder for out or inout arguments, with
 * PSI_ATTRIBUTESHelper doing the read, the write and the type code.
 */
package psic.PSIPackage;

public final class PSI_ATTRIBUTESHolder implements org.omg.CORBA.portable.Streamable
{
    public psic.PSIPackage.PSI_ATTRIBUTES value = null;

    public PSI_ATTRIBUTESHolder ()
    {
    }

    public PSI_ATTRIBUTESHolder (psic.PSIPackage.PSI_ATTRIBUTES initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        value = psic.PSIPackage.PSI_ATTRIBUTESHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        // Passes the current value straight to the helper; after the no-argument constructor that
        // value is still null.
        psic.PSIPackage.PSI_ATTRIBUTESHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return psic.PSIPackage.PSI_ATTRIBUTESHelper.type ();
    }

}
