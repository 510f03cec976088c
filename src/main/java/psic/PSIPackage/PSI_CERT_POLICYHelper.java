/*
 * Marshals the certificate policy structure to and from CORBA streams and Any values, and lazily
 * builds its type code. read and write walk six fields in the same order as the members declared
 * in type(): validity in months, two key usage bit fields, serial number data, an extension count
 * and the extension sequence. insert and extract reuse write and read.
 */
package psic.PSIPackage;

/**
 * 证书格式数据结构
 */
public abstract class PSI_CERT_POLICYHelper
{
  /**
   * Repository id returned by id() and used for the recursive placeholder when type() re-enters
   * itself.
   */
  private static String _id = "IDL:psic/PSI/PSI_CERT_POLICY:1.0";

  /**
   * Sets the Any's type, marshals into a stream from that Any, then reloads the Any from those
   * bytes.
   */
  public static void insert(org.omg.CORBA.Any a, PSI_CERT_POLICY that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    a.read_value(out.create_input_stream(), type());
  }

  public static PSI_CERT_POLICY extract(org.omg.CORBA.Any a)
  {
    // Decodes the Any's stream as this struct with no type check.
    return read(a.create_input_stream());
  }

  private static volatile org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Recursion guard set during construction under the lock, so re-entry yields a recursive type
   * code rather than looping.
   */
  private static boolean __active = false;
  public static org.omg.CORBA.TypeCode type()
  {
    if (__typeCode == null)
    {
      // Shared class lock plus a second null check keeps concurrent first calls from building the
      // type code twice.
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [6];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
          _members0[0] = new org.omg.CORBA.StructMember(
                  "certValidMonths",
            _tcOf_members0,
            null);
          // Signing and encryption key usage share one bit-field type code and are told apart only
          // by their member position.
          _tcOf_members0 = psic.PSIPackage.PSI_PKI_BITSHelper.type();
          _members0[1] = new org.omg.CORBA.StructMember(
                  "signKeyUsage",
            _tcOf_members0,
            null);
          _tcOf_members0 = psic.PSIPackage.PSI_PKI_BITSHelper.type();
          _members0[2] = new org.omg.CORBA.StructMember(
                  "encryptionKeyUsage",
            _tcOf_members0,
            null);
          _tcOf_members0 = psic.PSIPackage.PSI_PKI_DATAHelper.type();
          _members0[3] = new org.omg.CORBA.StructMember(
                  "serialNumber",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
          _members0[4] = new org.omg.CORBA.StructMember(
                  "countofExtensions",
            _tcOf_members0,
            null);
          _tcOf_members0 = psic.PSIPackage.PSI_EXTENTIONSHelper.type();
          // Sequence bound 0 means no upper limit on the number of extensions.
          _tcOf_members0 = org.omg.CORBA.ORB.init().create_sequence_tc(0, _tcOf_members0);
          _members0[5] = new org.omg.CORBA.StructMember(
                  "extensions",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(
                          psic.PSIPackage.PSI_CERT_POLICYHelper.id(),
                  "PSI_CERT_POLICY",
                  _members0);
          // Cleared only after create_struct_tc succeeds; an exception from a nested helper leaves
          // it set.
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

  public static PSI_CERT_POLICY read(org.omg.CORBA.portable.InputStream istream)
  {
    PSI_CERT_POLICY value = new PSI_CERT_POLICY();
    value.certValidMonths = istream.read_long();
    value.signKeyUsage = psic.PSIPackage.PSI_PKI_BITSHelper.read(istream);
    value.encryptionKeyUsage = psic.PSIPackage.PSI_PKI_BITSHelper.read(istream);
    value.serialNumber = psic.PSIPackage.PSI_PKI_DATAHelper.read(istream);
    value.countofExtensions = istream.read_long();
    // countofExtensions is kept as read and never checked against this length, e.g. a count of 3
    // with one extension yields 3 and a one-element array; a negative length throws
    // NegativeArraySizeException.
    int _len0 = istream.read_long();
    value.extensions = new PSI_EXTENTIONS[_len0];
    for (int _o1 = 0; _o1 < value.extensions.length; ++_o1)
      value.extensions[_o1] = psic.PSIPackage.PSI_EXTENTIONSHelper.read(istream);
    return value;
  }

  public static void write(org.omg.CORBA.portable.OutputStream ostream, PSI_CERT_POLICY value)
  {
    ostream.write_long(value.certValidMonths);
    psic.PSIPackage.PSI_PKI_BITSHelper.write(ostream, value.signKeyUsage);
    psic.PSIPackage.PSI_PKI_BITSHelper.write(ostream, value.encryptionKeyUsage);
    psic.PSIPackage.PSI_PKI_DATAHelper.write(ostream, value.serialNumber);
    ostream.write_long(value.countofExtensions);
    // The prefix is the real array length, independent of countofExtensions; a null extensions
    // array throws NullPointerException after the earlier fields are written.
    ostream.write_long(value.extensions.length);
    for (int _i0 = 0; _i0 < value.extensions.length; ++_i0)
      psic.PSIPackage.PSI_EXTENTIONSHelper.write(ostream, value.extensions[_i0]);
  }

}
