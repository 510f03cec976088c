/*
 * Marshals a PSI_EXTENTIONS struct, which is a critical long followed by two PSI_PKI_DATA members,
 * ExtOid and extvalue. write, read and the TypeCode builder all list these members in that same
 * order, and insert and extract route through write and read. For example, critical 1, an ExtOid
 * with size 2 and a 2-byte value, and an extvalue with size 0 and an empty array produce on the
 * stream: long 1, long 2, long 2, two octets, long 0, long 0.
 */
package psic.PSIPackage;

abstract public class PSI_EXTENTIONSHelper
{
  private static String  _id = "IDL:psic/PSI/PSI_EXTENTIONS:1.0";

  public static void insert (org.omg.CORBA.Any a, psic.PSIPackage.PSI_EXTENTIONS that)
  {
    // The Any is filled by encoding into a scratch stream and then loading the Any from it, after
    // the type has been set.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static psic.PSIPackage.PSI_EXTENTIONS extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  /**
   * Published only after the struct TypeCode is complete; volatile makes the first, unlocked check
   * reliable across threads.
   */
  private static volatile org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Guards against the build being entered twice on one thread; it is touched only inside the
   * synchronized block.
   */
  private static boolean __active = false;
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
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[0] = new org.omg.CORBA.StructMember (
            "critical",
            _tcOf_members0,
            null);
          // Both PSI_PKI_DATA members share a single helper TypeCode; the helper builds it once
          // and returns the same object on later calls.
          _tcOf_members0 = psic.PSIPackage.PSI_PKI_DATAHelper.type ();
          _members0[1] = new org.omg.CORBA.StructMember (
            "ExtOid",
            _tcOf_members0,
            null);
          _tcOf_members0 = psic.PSIPackage.PSI_PKI_DATAHelper.type ();
          _members0[2] = new org.omg.CORBA.StructMember (
            "extvalue",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (psic.PSIPackage.PSI_EXTENTIONSHelper.id (), "PSI_EXTENTIONS", _members0);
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

  public static psic.PSIPackage.PSI_EXTENTIONS read (org.omg.CORBA.portable.InputStream istream)
  {
    psic.PSIPackage.PSI_EXTENTIONS value = new psic.PSIPackage.PSI_EXTENTIONS ();
    value.critical = istream.read_long ();
    // Each PSI_PKI_DATA carries its own length prefix, so the two consecutive reads split ExtOid
    // from extvalue without separators.
    value.ExtOid = psic.PSIPackage.PSI_PKI_DATAHelper.read (istream);
    value.extvalue = psic.PSIPackage.PSI_PKI_DATAHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, psic.PSIPackage.PSI_EXTENTIONS value)
  {
    // A null value, or a null ExtOid or extvalue, fails with NullPointerException before or
    // partway through writing.
    ostream.write_long (value.critical);
    psic.PSIPackage.PSI_PKI_DATAHelper.write (ostream, value.ExtOid);
    psic.PSIPackage.PSI_PKI_DATAHelper.write (ostream, value.extvalue);
  }
}
