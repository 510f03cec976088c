/*
 * Encodes the PSI_PKI_CERTINFO struct to and from CORBA streams and Any values, and builds its
 * struct TypeCode lazily. The struct holds a count, two certificate records and a fingerprint.
 * read, write and type() share one order: certCnt, signCert, encryptionCert, fingerPrint. The wire
 * form carries no field names, so swapping the two PSI_CERT_INFO members would quietly exchange
 * the certificates.
 */
package psic.PSIPackage;

abstract public class PSI_PKI_CERTINFOHelper
{
  private static String  _id = "IDL:psic/PSI/PSI_PKI_CERTINFO:1.0";

  public static void insert (org.omg.CORBA.Any a, psic.PSIPackage.PSI_PKI_CERTINFO that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static psic.PSIPackage.PSI_PKI_CERTINFO extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  /**
   * The TypeCode is cached with a double-checked lock. The lock is TypeCode.class, which every
   * helper here uses, so one helper's first build delays the others' first builds.
   */
  private static volatile org.omg.CORBA.TypeCode __typeCode = null;
  private static boolean __active = false;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      synchronized (org.omg.CORBA.TypeCode.class)
      {
        if (__typeCode == null)
        {
          // A reentrant call made during construction gets a recursive TypeCode for _id, so it
          // does not recurse without end.
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [4];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[0] = new org.omg.CORBA.StructMember (
            "certCnt",
            _tcOf_members0,
            null);
          _tcOf_members0 = psic.PSIPackage.PSI_CERT_INFOHelper.type ();
          _members0[1] = new org.omg.CORBA.StructMember (
            "signCert",
            _tcOf_members0,
            null);
          // Both certificate members use the same TypeCode, so only their position tells them
          // apart.
          _tcOf_members0 = psic.PSIPackage.PSI_CERT_INFOHelper.type ();
          _members0[2] = new org.omg.CORBA.StructMember (
            "encryptionCert",
            _tcOf_members0,
            null);
          _tcOf_members0 = psic.PSIPackage.PSI_PKI_DATAHelper.type ();
          _members0[3] = new org.omg.CORBA.StructMember (
            "fingerPrint",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (psic.PSIPackage.PSI_PKI_CERTINFOHelper.id (), "PSI_PKI_CERTINFO", _members0);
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

  public static psic.PSIPackage.PSI_PKI_CERTINFO read (org.omg.CORBA.portable.InputStream istream)
  {
    psic.PSIPackage.PSI_PKI_CERTINFO value = new psic.PSIPackage.PSI_PKI_CERTINFO ();
    // certCnt is read as a plain 32-bit value and is not checked against the two certificate
    // fields that follow it.
    value.certCnt = istream.read_long ();
    value.signCert = psic.PSIPackage.PSI_CERT_INFOHelper.read (istream);
    value.encryptionCert = psic.PSIPackage.PSI_CERT_INFOHelper.read (istream);
    value.fingerPrint = psic.PSIPackage.PSI_PKI_DATAHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, psic.PSIPackage.PSI_PKI_CERTINFO value)
  {
    ostream.write_long (value.certCnt);
    psic.PSIPackage.PSI_CERT_INFOHelper.write (ostream, value.signCert);
    psic.PSIPackage.PSI_CERT_INFOHelper.write (ostream, value.encryptionCert);
    psic.PSIPackage.PSI_PKI_DATAHelper.write (ostream, value.fingerPrint);
  }

}
