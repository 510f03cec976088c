/*
 * Marshals a twelve-field CORBA certificate-info struct by delegating nested fields to other
 * helpers. Those fields are names, PKI data, an algorithm alias, a time period, and sequences of
 * attributes and extensions. The TypeCode built in type(), the read order and the write order all
 * follow the same member sequence. Changing one without the others corrupts the encoding. Each
 * sequence carries a stored count field separate from its encoded length.
 */
package psic.PSIPackage;

public abstract class PSI_ATTR_CERTINFOHelper
{
    private static String  _id = "IDL:psic/PSI/PSI_ATTR_CERTINFO:1.0";

    public static void insert (org.omg.CORBA.Any a, psic.PSIPackage.PSI_ATTR_CERTINFO that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }

    public static psic.PSIPackage.PSI_ATTR_CERTINFO extract (org.omg.CORBA.Any a)
    {
        return read (a.create_input_stream ());
    }

    private static volatile org.omg.CORBA.TypeCode __typeCode = null;
    private static boolean __active = false;
    /**
     * Built once under the same lazy pattern as other helpers. A re-entrant call while building
     * returns a recursive TypeCode by id.
     */
    public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            synchronized (org.omg.CORBA.TypeCode.class)
            {
                if (__typeCode == null)
                {
                    if (__active)
                    {
                        return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
                    }
                    __active = true;
                    // Index 0 to 11 gives the member order used by read and write. A new member
                    // must be added at the same position in all three places.
                    org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [12];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
                    _members0[0] = new org.omg.CORBA.StructMember (
                        "version",
                        _tcOf_members0,
                        null);
                    _tcOf_members0 = psic.PSIPackage.PSI_NAME_INFOHelper.type ();
                    _members0[1] = new org.omg.CORBA.StructMember (
                        "holder",
                        _tcOf_members0,
                        null);
                    _tcOf_members0 = psic.PSIPackage.PSI_NAME_INFOHelper.type ();
                    _members0[2] = new org.omg.CORBA.StructMember (
                        "issuer",
                        _tcOf_members0,
                        null);
                    _tcOf_members0 = psic.PSIPackage.PSI_PKI_DATAHelper.type ();
                    _members0[3] = new org.omg.CORBA.StructMember (
                        "holderSerialNumber",
                        _tcOf_members0,
                        null);
                    _tcOf_members0 = psic.PSIPackage.PSI_PKI_DATAHelper.type ();
                    _members0[4] = new org.omg.CORBA.StructMember (
                        "issuerSerialNumber",
                        _tcOf_members0,
                        null);
                    // signatureAlgo is a fixed array of 30 octets. It is wrapped in the StrAlgo
                    // alias, whose helper reads and writes it.
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_array_tc (30, _tcOf_members0);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (psic.PSIPackage.StrAlgoHelper.id (), "StrAlgo", _tcOf_members0);
                    _members0[5] = new org.omg.CORBA.StructMember (
                        "signatureAlgo",
                        _tcOf_members0,
                        null);
                    _tcOf_members0 = psic.PSIPackage.PSI_PKI_DATAHelper.type ();
                    _members0[6] = new org.omg.CORBA.StructMember (
                        "serialNumber",
                        _tcOf_members0,
                        null);
                    _tcOf_members0 = psic.PSIPackage.PSI_TIME_PERIODHelper.type ();
                    _members0[7] = new org.omg.CORBA.StructMember (
                        "validTime",
                        _tcOf_members0,
                        null);
                    // countOfAttribute is a plain integer field. It is distinct from the
                    // attributes sequence length encoded below.
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
                    _members0[8] = new org.omg.CORBA.StructMember (
                        "countOfAttribute",
                        _tcOf_members0,
                        null);
                    _tcOf_members0 = psic.PSIPackage.PSI_ATTRIBUTESHelper.type ();
                    // A bound of 0 makes the sequence unbounded.
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
                    _members0[9] = new org.omg.CORBA.StructMember (
                        "attributes",
                        _tcOf_members0,
                        null);
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
                    // countOfExtension likewise stands apart from the length of the extensions
                    // sequence.
                    _members0[10] = new org.omg.CORBA.StructMember (
                        "countOfExtension",
                        _tcOf_members0,
                        null);
                    _tcOf_members0 = psic.PSIPackage.PSI_EXTENTIONSHelper.type ();
                    _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
                    _members0[11] = new org.omg.CORBA.StructMember (
                        "extensions",
                        _tcOf_members0,
                        null);
                    __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (psic.PSIPackage.PSI_ATTR_CERTINFOHelper.id (), "PSI_ATTR_CERTINFO", _members0);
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
     * Decodes fields in member order. Each sequence is preceded by its own length read from the
     * stream.
     */
    public static psic.PSIPackage.PSI_ATTR_CERTINFO read (org.omg.CORBA.portable.InputStream istream)
    {
        psic.PSIPackage.PSI_ATTR_CERTINFO value = new psic.PSIPackage.PSI_ATTR_CERTINFO ();
        value.version = istream.read_long ();
        value.holder = psic.PSIPackage.PSI_NAME_INFOHelper.read (istream);
        value.issuer = psic.PSIPackage.PSI_NAME_INFOHelper.read (istream);
        value.holderSerialNumber = psic.PSIPackage.PSI_PKI_DATAHelper.read (istream);
        value.issuerSerialNumber = psic.PSIPackage.PSI_PKI_DATAHelper.read (istream);
        value.signatureAlgo = psic.PSIPackage.StrAlgoHelper.read (istream);
        value.serialNumber = psic.PSIPackage.PSI_PKI_DATAHelper.read (istream);
        value.validTime = psic.PSIPackage.PSI_TIME_PERIODHelper.read (istream);
        value.countOfAttribute = istream.read_long ();
        // The array is sized from this length. For example, a stored count of 2 followed by a
        // length of 2 reads two attributes. A negative length makes array creation throw.
        int _len0 = istream.read_long ();
        value.attributes = new psic.PSIPackage.PSI_ATTRIBUTES[_len0];
        for (int _o1 = 0;_o1 < value.attributes.length; ++_o1)
            value.attributes[_o1] = psic.PSIPackage.PSI_ATTRIBUTESHelper.read (istream);
        value.countOfExtension = istream.read_long ();
        // Same length-then-elements pattern for extensions, read after the extension count.
        int _len1 = istream.read_long ();
        value.extensions = new psic.PSIPackage.PSI_EXTENTIONS[_len1];
        for (int _o2 = 0;_o2 < value.extensions.length; ++_o2)
            value.extensions[_o2] = psic.PSIPackage.PSI_EXTENTIONSHelper.read (istream);
        return value;
    }

    /**
     * Mirrors read field for field. Both array fields must be non-null, since their lengths are
     * taken.
     */
    public static void write (org.omg.CORBA.portable.OutputStream ostream, psic.PSIPackage.PSI_ATTR_CERTINFO value)
    {
        ostream.write_long (value.version);
        psic.PSIPackage.PSI_NAME_INFOHelper.write (ostream, value.holder);
        psic.PSIPackage.PSI_NAME_INFOHelper.write (ostream, value.issuer);
        psic.PSIPackage.PSI_PKI_DATAHelper.write (ostream, value.holderSerialNumber);
        psic.PSIPackage.PSI_PKI_DATAHelper.write (ostream, value.issuerSerialNumber);
        psic.PSIPackage.StrAlgoHelper.write (ostream, value.signatureAlgo);
        psic.PSIPackage.PSI_PKI_DATAHelper.write (ostream, value.serialNumber);
        psic.PSIPackage.PSI_TIME_PERIODHelper.write (ostream, value.validTime);
        // The stored count and the actual array length are written separately and never compared.
        // A count of 3 with a two-element array writes 3 then 2, and read rebuilds two elements.
        ostream.write_long (value.countOfAttribute);
        ostream.write_long (value.attributes.length);
        for (int _i0 = 0;_i0 < value.attributes.length; ++_i0)
            psic.PSIPackage.PSI_ATTRIBUTESHelper.write (ostream, value.attributes[_i0]);
        ostream.write_long (value.countOfExtension);
        // The actual extensions length follows the stored extension count, then each element in
        // order.
        ostream.write_long (value.extensions.length);
        for (int _i1 = 0;_i1 < value.extensions.length; ++_i1)
            psic.PSIPackage.PSI_EXTENTIONSHelper.write (ostream, value.extensions[_i1]);
    }

}
