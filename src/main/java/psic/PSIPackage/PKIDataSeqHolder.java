/*
 * Holds an array of PSI_PKI_DATA as a CORBA Streamable so it can serve as an out or inout
 * argument, and hands all reading, writing and type lookup to PKIDataSeqHelper.
 */
package psic.PSIPackage;

public final class PKIDataSeqHolder implements org.omg.CORBA.portable.Streamable
{
    public psic.PSIPackage.PSI_PKI_DATA[] value = null;

    public PKIDataSeqHolder ()
    {
    }

    public PKIDataSeqHolder (psic.PSIPackage.PSI_PKI_DATA[] initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        // Replaces the held reference with whatever array the helper reads from the stream.
        value = psic.PSIPackage.PKIDataSeqHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        psic.PSIPackage.PKIDataSeqHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return psic.PSIPackage.PKIDataSeqHelper.type ();
    }

}
