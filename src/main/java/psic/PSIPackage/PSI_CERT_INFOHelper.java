/*
 * Marshals the certificate information structure to and from CORBA streams and Any values, and
 * builds its cached type code. read and write handle seven fields in the same order as the members
 * declared in type(): version, serial number, signature algorithm, issuer, validity period,
 * subject and subject public key info. Every field except version goes through its own helper, so
 * the wire layout of this struct follows theirs.
 */
package psic.PSIPackage;

/**
 * 证书信息
 */
public abstract class PSI_CERT_INFOHelper
{
  private static String  _id = "IDL:psic/PSI/PSI_CERT_INFO:1.0";

  /**
   * Type is set before writing, then read_value reloads the marshalled bytes into the Any, so the
   * Any ends up holding the encoded value.
   */
  public static void insert (org.omg.CORBA.Any a, PSI_CERT_INFO that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    a.type(type());
    write(out, that);
    a.read_value(out.create_input_stream(), type());
  }

  public static PSI_CERT_INFO extract (org.omg.CORBA.Any a)
  {
    // The Any's contents are decoded as this struct without checking its type code first.
    return read(a.create_input_stream());
  }

  private static volatile org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Guards against endless recursion: if a member helper calls back into type() mid-build, a
   * recursive type code keyed by the id is returned.
   */
  private static boolean __active = false;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // Double-checked under a lock shared with other helpers; the volatile field lets threads
      // that skip the lock see the finished type code.
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [7];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
          _members0[0] = new org.omg.CORBA.StructMember(
            "version",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
          // The serial number is described as a fixed array of 30 octets, then wrapped in an alias
          // carrying StrSn's repository id and name.
          _tcOf_members0 = org.omg.CORBA.ORB.init().create_array_tc(
                  30, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(
                  psic.PSIPackage.StrSnHelper.id(),
                  "StrSn",
                  _tcOf_members0);
          _members0[1] = new org.omg.CORBA.StructMember(
            "serialNumber",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
          // Same 30-octet array shape as the serial number, but aliased under StrAlgo's id and
          // name.
          _tcOf_members0 = org.omg.CORBA.ORB.init().create_array_tc(
                  30, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(
                  psic.PSIPackage.StrAlgoHelper.id(),
                  "StrAlgo",
                  _tcOf_members0);
          _members0[2] = new org.omg.CORBA.StructMember(
            "signatureAlgo",
            _tcOf_members0,
            null);
          _tcOf_members0 = psic.PSIPackage.PSI_NAME_INFOHelper.type();
          _members0[3] = new org.omg.CORBA.StructMember(
            "issuer",
            _tcOf_members0,
            null);
          _tcOf_members0 = psic.PSIPackage.PSI_TIME_PERIODHelper.type();
          _members0[4] = new org.omg.CORBA.StructMember(
            "validTime",
            _tcOf_members0,
            null);
          // Issuer and subject share the same name type code; only their position in the member
          // array tells them apart.
          _tcOf_members0 = psic.PSIPackage.PSI_NAME_INFOHelper.type();
          _members0[5] = new org.omg.CORBA.StructMember(
            "subject",
            _tcOf_members0,
            null);
          _tcOf_members0 = psic.PSIPackage.PSI_SUBJECT_PUBLIC_KEY_INFOHelper.type();
          _members0[6] = new org.omg.CORBA.StructMember(
            "subjectPubKeyInfo",
            _tcOf_members0,
            null);
          __typeCode =
              org.omg.CORBA.ORB.init().create_struct_tc(
                      psic.PSIPackage.PSI_CERT_INFOHelper.id(),
                      "PSI_CERT_INFO",
                      _members0);
          // Reached only when every member type code was built; if a nested helper throws first,
          // this flag stays true and later calls return the recursive placeholder instead.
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

  public static PSI_CERT_INFO read (org.omg.CORBA.portable.InputStream istream)
  {
    PSI_CERT_INFO value = new PSI_CERT_INFO();
    // Reads must follow the same order as write; swapping issuer and subject would still decode
    // without error, since both use the same helper, but would exchange their values.
    value.version = istream.read_long();
    value.serialNumber = psic.PSIPackage.StrSnHelper.read(istream);
    value.signatureAlgo = psic.PSIPackage.StrAlgoHelper.read(istream);
    value.issuer = psic.PSIPackage.PSI_NAME_INFOHelper.read(istream);
    value.validTime = psic.PSIPackage.PSI_TIME_PERIODHelper.read(istream);
    value.subject = psic.PSIPackage.PSI_NAME_INFOHelper.read(istream);
    value.subjectPubKeyInfo = psic.PSIPackage.PSI_SUBJECT_PUBLIC_KEY_INFOHelper.read(istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, PSI_CERT_INFO value)
  {
    // Write order is the wire layout and must mirror read and the member order in type().
    ostream.write_long(value.version);
    psic.PSIPackage.StrSnHelper.write(ostream, value.serialNumber);
    psic.PSIPackage.StrAlgoHelper.write(ostream, value.signatureAlgo);
    psic.PSIPackage.PSI_NAME_INFOHelper.write(ostream, value.issuer);
    psic.PSIPackage.PSI_TIME_PERIODHelper.write(ostream, value.validTime);
    psic.PSIPackage.PSI_NAME_INFOHelper.write(ostream, value.subject);
    psic.PSIPackage.PSI_SUBJECT_PUBLIC_KEY_INFOHelper.write(ostream, value.subjectPubKeyInfo);
  }

}
