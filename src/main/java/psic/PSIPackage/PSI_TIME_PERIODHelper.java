/*
 * Converts a struct of two time values between Java objects, CORBA streams and Any values, and
 * builds its TypeCode. read and write hand each field to StrTimeHelper in the fixed order
 * beginTime then endTime. insert writes into a fresh stream and loads the bytes into the Any under
 * the struct's TypeCode, and extract reads them back. type() builds the TypeCode once and caches
 * it for all later calls.
 */
package psic.PSIPackage;

//---------------------------------
// 服务时限
//---------------------------------

public abstract class PSI_TIME_PERIODHelper
{
  /**
   * Repository id, used as the struct TypeCode's id and returned by id().
   */
  private static String  _id = "IDL:psic/PSI/PSI_TIME_PERIOD:1.0";

  public static void insert (org.omg.CORBA.Any a, psic.PSIPackage.PSI_TIME_PERIOD that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    // Reading the written bytes back into the Any makes it hold the value typed as this struct,
    // not as an empty output stream.
    a.read_value (out.create_input_stream (), type ());
  }

  public static psic.PSIPackage.PSI_TIME_PERIOD extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  /**
   * Volatile so that the unlocked null test sees either null or a fully built TypeCode, never a
   * half-published one.
   */
  private static volatile org.omg.CORBA.TypeCode __typeCode = null;
  /**
   * Marks a build in progress; because the lock is reentrant, a nested call on the same thread
   * gets a recursive TypeCode for _id instead of recursing without end.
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
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
          // Each member is an alias named StrTime over a fixed array of 20 octets, built afresh
          // for both fields.
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_array_tc (20, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (psic.PSIPackage.StrTimeHelper.id (), "StrTime", _tcOf_members0);
          _members0[0] = new org.omg.CORBA.StructMember (
            "beginTime",
            _tcOf_members0,
            null);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_array_tc (20, _tcOf_members0);
          _tcOf_members0 = org.omg.CORBA.ORB.init ().create_alias_tc (psic.PSIPackage.StrTimeHelper.id (), "StrTime", _tcOf_members0);
          _members0[1] = new org.omg.CORBA.StructMember (
            "endTime",
            _tcOf_members0,
            null);
          __typeCode = org.omg.CORBA.ORB.init ().create_struct_tc (psic.PSIPackage.PSI_TIME_PERIODHelper.id (), "PSI_TIME_PERIOD", _members0);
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
   * Fields are read in the same order write emits them; swapping either side would swap begin and
   * end on the wire.
   */
  public static psic.PSIPackage.PSI_TIME_PERIOD read (org.omg.CORBA.portable.InputStream istream)
  {
    psic.PSIPackage.PSI_TIME_PERIOD value = new psic.PSIPackage.PSI_TIME_PERIOD ();
    value.beginTime = psic.PSIPackage.StrTimeHelper.read (istream);
    value.endTime = psic.PSIPackage.StrTimeHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, psic.PSIPackage.PSI_TIME_PERIOD value)
  {
    psic.PSIPackage.StrTimeHelper.write (ostream, value.beginTime);
    psic.PSIPackage.StrTimeHelper.write (ostream, value.endTime);
  }
}
