/*
 * Marshals a three-field CORBA struct: an OID, a 32-bit data type, and a value, both OID and value
 * as PSI_PKI_DATA. The type() method lazily builds the TypeCode. write and read encode and decode
 * the fields in the same order as the TypeCode members. insert and extract use write and read to
 * move values into and out of an Any.
 */
package psic.PSIPackage;

public abstract class PSI_ATTRIBUTESHelper
{
    private static String  _id = "IDL:psic/PSI/PSI_ATTRIBUTES:1.0";

    public static void insert (org.omg.CORBA.Any a, psic.PSIPackage.PSI_ATTRIBUTES that)
    {
        // The value is written to a scratch stream and read back into the Any, so the Any ends up
        // holding the encoded form under this TypeCode.
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }

    public static psic.PSIPackage.PSI_ATTRIBUTES extract (org.omg.CORBA.Any a)
    {
        return read (a.create_input_stream ());
    }

    private static volatile org.omg.CORBA.TypeCode __typeCode = null;
    private static boolean __active = false;
    public static org.omg.CORBA.TypeCode type ()
    {
        // Double-checked locking on the volatile field builds the TypeCode once. The lock is the
        // global TypeCode.class object.
        if (__typeCode == null)
        {
            synchronized (org.omg.CORBA.TypeCode.class)
            {
                if (__typeCode == null)
                {
                    // __active marks a build in progress. A re-entrant call during construction
                    // gets a recursive placeholder by id instead of recursing forever.
                    if (__active)
                    {
                        return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
                    }
                    __active = true;
                    // The member order (attrOID, attrDataType, attrValue) must match read and
                    // write exactly.
                    org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                    _tcOf_members0 = psic.PSIPackage.PSI_PKI_DATAHelper.type ();
                    _members0[0] = new org.omg.CORBA.StructMember (
                        "attrOID",
                        _tcOf_members0,
                        null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
                    _members0[1] = new org.omg.CORBA.StructMember (
                        "attrDataType",
                        _tcOf_members0,
                        null);
                    _tcOf_members0 = psic.PSIPackage.PSI_PKI_DATAHelper.type ();
                    _members0[2] = new org.omg.CORBA.StructMember (
                        "attrValue",
                        _tcOf_members0,
                        null);
                    __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (psic.PSIPackage.PSI_ATTRIBUTESHelper.id (), "PSI_ATTRIBUTES", _members0);
                    __active = false;
                }
            }
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    /**
     * Reads fields in declaration order. tk_long maps to a 32-bit Java int.
     */
    public static psic.PSIPackage.PSI_ATTRIBUTES read (org.omg.CORBA.portable.InputStream istream)
    {
        psic.PSIPackage.PSI_ATTRIBUTES value = new psic.PSIPackage.PSI_ATTRIBUTES ();
        value.attrOID = psic.PSIPackage.PSI_PKI_DATAHelper.read (istream);
        value.attrDataType = istream.read_long ();
        value.attrValue = psic.PSIPackage.PSI_PKI_DATAHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, psic.PSIPackage.PSI_ATTRIBUTES value)
    {
        psic.PSIPackage.PSI_PKI_DATAHelper.write (ostream, value.attrOID);
        ostream.write_long (value.attrDataType);
        psic.PSIPackage.PSI_PKI_DATAHelper.write (ostream, value.attrValue);
    }

}
