/*
 * Encodes the PSI_PA_CERTREQ_INFO struct to and from CORBA streams and Any values, and builds its
 * TypeCode once, on first use. write, read and the member list in type() all follow one order:
 * nameInfo, countOfExtension, then the extensions sequence with its length in front. insert and
 * extract go through write and read.
 */
package psic.PSIPackage;

abstract public class PSI_PA_CERTREQ_INFOHelper
{
  private static String  _id = "IDL:psic/PSI/PSI_PA_CERTREQ_INFO:1.0";

  public static void insert (org.omg.CORBA.Any a, psic.PSIPackage.PSI_PA_CERTREQ_INFO that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    // The Any gets its type before the value is encoded. read_value then loads the bytes just
    // written by write, under that same TypeCode.
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static psic.PSIPackage.PSI_PA_CERTREQ_INFO extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  /**
   * The cached TypeCode is volatile, so the unlocked null check sees a fully built value. __active
   * is only changed inside the lock.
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
          // A nested call while this thread is building the TypeCode gets a recursive placeholder
          // named by _id, so the build does not loop.
          if (__active)
          {
            return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [3];
          org.omg.CORBA.TypeCode _tcOf_members0 = null;
          _tcOf_members0 = psic.PSIPackage.PSI_NAME_INFOHelper.type ();
          _members0[0] = new org.omg.CORBA.StructMember (
            "nameInfo",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long);
          _members0[1] = new org.omg.CORBA.StructMember (
            "countOfExtension",
            _tcOf_members0,
            null);
          _tcOf_members0 = psic.PSIPackage.PSI_EXTENTIONSHelper.type ();
          // A bound of 0 makes the sequence unbounded, which matches the length prefix that write
          // sends.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members0);
          _members0[2] = new org.omg.CORBA.StructMember (
            "extensions",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (psic.PSIPackage.PSI_PA_CERTREQ_INFOHelper.id (), "PSI_PA_CERTREQ_INFO", _members0);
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

  public static psic.PSIPackage.PSI_PA_CERTREQ_INFO read (org.omg.CORBA.portable.InputStream istream)
  {
    psic.PSIPackage.PSI_PA_CERTREQ_INFO value = new psic.PSIPackage.PSI_PA_CERTREQ_INFO ();
    value.nameInfo = psic.PSIPackage.PSI_NAME_INFOHelper.read (istream);
    value.countOfExtension = istream.read_long ();
    // The array length comes from its own prefix, not from countOfExtension. For example, two
    // extensions with countOfExtension 5 go out as 5, 2, then two elements. A negative prefix
    // throws NegativeArraySizeException.
    int _len0 = istream.read_long ();
    value.extensions = new psic.PSIPackage.PSI_EXTENTIONS[_len0];
    for (int _o1 = 0;_o1 < value.extensions.length; ++_o1)
      value.extensions[_o1] = psic.PSIPackage.PSI_EXTENTIONSHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, psic.PSIPackage.PSI_PA_CERTREQ_INFO value)
  {
    psic.PSIPackage.PSI_NAME_INFOHelper.write (ostream, value.nameInfo);
    ostream.write_long (value.countOfExtension);
    // If extensions is null, a NullPointerException is thrown here, after two fields have already
    // been written.
    ostream.write_long (value.extensions.length);
    for (int _i0 = 0;_i0 < value.extensions.length; ++_i0)
      psic.PSIPackage.PSI_EXTENTIONSHelper.write (ostream, value.extensions[_i0]);
  }

}
