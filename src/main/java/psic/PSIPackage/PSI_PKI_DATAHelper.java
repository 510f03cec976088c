/*
 * Marshals PSI_PKI_DATA, the struct most _PSIStub operations send and receive. It is a size long
 * followed by a length-prefixed octet run named value. type() builds the struct TypeCode once,
 * using an inline unbounded octet sequence aliased under chrSeqHelper's id for the value member.
 * read and write encode the fields in that order, and insert and extract go through them. A struct
 * with size 3 and a 3-byte value is written as long 3, long 3, then three octets. size is sent as
 * given, not recomputed from value.length.
 */
package psic.PSIPackage;

abstract public class PSI_PKI_DATAHelper
{
  private static String  _id = "IDL:psic/PSI/PSI_PKI_DATA:1.0";

  public static void insert (org.omg.CORBA.Any a, psic.PSIPackage.PSI_PKI_DATA that)
  {
    // Encoding goes to a scratch stream made by the Any, and the Any is then loaded from it under
    // this TypeCode.
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static psic.PSIPackage.PSI_PKI_DATA extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  /**
   * Set once the struct TypeCode is complete; volatile so the first null check outside the lock is
   * reliable.
   */
  private static volatile org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Prevents a same-thread re-entry from building twice; it is read and written only inside the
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
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[0] = new org.omg.CORBA.StructMember (
            "size",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
          // A bound of 0 leaves the value member unbounded in length.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (psic.PSIPackage.chrSeqHelper.id (), "chrSeq", _tcOf_members0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "value",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (psic.PSIPackage.PSI_PKI_DATAHelper.id (), "PSI_PKI_DATA", _members0);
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

  public static psic.PSIPackage.PSI_PKI_DATA read (org.omg.CORBA.portable.InputStream istream)
  {
    psic.PSIPackage.PSI_PKI_DATA value = new psic.PSIPackage.PSI_PKI_DATA ();
    value.size = istream.read_long ();
    // chrSeqHelper reads its own length long, so the two longs on the wire are size and then the
    // array length, in that order.
    value.value = psic.PSIPackage.chrSeqHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, psic.PSIPackage.PSI_PKI_DATA value)
  {
    // Callers must keep size and value consistent themselves; write passes both through unchanged,
    // and a null value fails with NullPointerException.
    ostream.write_long (value.size);
    psic.PSIPackage.chrSeqHelper.write (ostream, value.value);
  }
}
