/*
 * Converts the attribute certificate request structure to and from CORBA streams and Any values,
 * and builds its type code once, caching it in static state. insert and extract go through write
 * and read. Those two must handle the five fields in the same order as the struct members listed
 * in type(): holder certificate, attribute count, attribute sequence, extension count, extension
 * sequence.
 */
package psic.PSIPackage;

/**
 * 属性证书申请信息
 */
public abstract class PSI_ATTR_CERTREQ_INFOHelper
{
  /**
   * Repository id, returned by id() and also used as the key for the recursive placeholder when
   * type() is re-entered during its own construction.
   */
  private static String _id = "IDL:psic/PSI/PSI_ATTR_CERTREQ_INFO:1.0";

  /**
   * The Any's type is set first, the value is marshalled into a stream created from that Any, and
   * read_value then loads those bytes back into the Any.
   */
  public static void insert(org.omg.CORBA.Any a, PSI_ATTR_CERTREQ_INFO that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    a.read_value(out.create_input_stream(), type());
  }

  public static PSI_ATTR_CERTREQ_INFO extract(org.omg.CORBA.Any a)
  {
    // No type check is made here; whatever the Any's stream holds is decoded field by field as
    // this struct.
    return read(a.create_input_stream());
  }

  private static volatile org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * True only while the members are being assembled under the lock; a nested helper calling type()
   * back in that window gets a recursive type code for this id instead of looping.
   */
  private static boolean __active = false;
  public static org.omg.CORBA.TypeCode type()
  {
    if (__typeCode == null)
    {
      // The lock is the shared TypeCode class object, so construction is serialised across every
      // helper that locks on it; the second null check keeps a waiting thread from rebuilding a
      // finished type code.
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember[5];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = psic.PSIPackage.PSI_PKI_DATAHelper.type();
          _members0[0] = new org.omg.CORBA.StructMember(
            "holderCert",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
          _members0[1] = new org.omg.CORBA.StructMember(
            "countOfAttribute",
            _tcOf_members0,
            null);
          _tcOf_members0 = psic.PSIPackage.PSI_ATTRIBUTESHelper.type();
          // Bound 0 makes the sequence unbounded.
          _tcOf_members0 = org.omg.CORBA.ORB.init().create_sequence_tc(0, _tcOf_members0);
          _members0[2] = new org.omg.CORBA.StructMember(
            "attributes",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
          _members0[3] = new org.omg.CORBA.StructMember(
            "countOfExtension",
            _tcOf_members0,
            null);
          _tcOf_members0 = psic.PSIPackage.PSI_EXTENTIONSHelper.type();
          _tcOf_members0 = org.omg.CORBA.ORB.init().create_sequence_tc(0, _tcOf_members0);
          _members0[4] = new org.omg.CORBA.StructMember(
            "extensions",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(psic.PSIPackage.PSI_ATTR_CERTREQ_INFOHelper.id(),"PSI_ATTR_CERTREQ_INFO",_members0);
          __active = false;
        }
      }
    }
    return __typeCode;
  }

  public static String id()
  {
    return _id;
  }

  public static PSI_ATTR_CERTREQ_INFO read(org.omg.CORBA.portable.InputStream istream)
  {
    PSI_ATTR_CERTREQ_INFO value = new PSI_ATTR_CERTREQ_INFO();
    value.holderCert = psic.PSIPackage.PSI_PKI_DATAHelper.read(istream);
    value.countOfAttribute = istream.read_long();
    // The stored count and the sequence length are separate wire values, e.g. countOfAttribute 5
    // with two attributes reads back as 5 and an array of length 2; a negative length makes the
    // allocation throw NegativeArraySizeException.
    int _len0 = istream.read_long();
    value.attributes = new PSI_ATTRIBUTES[_len0];
    for (int _o1 = 0;_o1 < value.attributes.length; ++_o1)
      value.attributes[_o1] = psic.PSIPackage.PSI_ATTRIBUTESHelper.read(istream);
    value.countOfExtension = istream.read_long();
    int _len1 = istream.read_long();
    value.extensions = new PSI_EXTENTIONS[_len1];
    for (int _o2 = 0;_o2 < value.extensions.length; ++_o2)
      value.extensions[_o2] = psic.PSIPackage.PSI_EXTENTIONSHelper.read(istream);
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, PSI_ATTR_CERTREQ_INFO value)
  {
    psic.PSIPackage.PSI_PKI_DATAHelper.write(ostream, value.holderCert);
    ostream.write_long(value.countOfAttribute);
    // The length prefix comes from the array itself, not from countOfAttribute; a null array
    // throws NullPointerException here, after the holder certificate and count are already
    // written.
    ostream.write_long(value.attributes.length);
    for (int _i0 = 0;_i0 < value.attributes.length; ++_i0)
      psic.PSIPackage.PSI_ATTRIBUTESHelper.write(ostream, value.attributes[_i0]);
    ostream.write_long(value.countOfExtension);
    ostream.write_long(value.extensions.length);
    for (int _i1 = 0;_i1 < value.extensions.length; ++_i1)
      psic.PSIPackage.PSI_EXTENTIONSHelper.write(ostream, value.extensions[_i1]);
  }

}
