/*
 * Marshals StrDN_CN as a byte[][] of 3 rows, each exactly 128 octets. That is 384 octets on the
 * wire, row after row, with no length prefixes. type() nests a 128-octet array inside a 3-element
 * array, matching the outer and inner loops of read and write. insert and extract reuse those two
 * methods.
 */
package psic.PSIPackage;

//---------------------------------
// 通用名
//---------------------------------

abstract public class StrDN_CNHelper
{
  private static String  _id = "IDL:psic/PSI/StrDN_CN:1.0";

  public static void insert (org.omg.CORBA.Any a, byte[][] that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static byte[][] extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_octet);
      // The inner 128-element array TypeCode is built first and then wrapped as the element of the
      // 3-element outer array, matching value[row][byte] indexing.
      __typeCode = org.omg.CORBA.ORB.init ().create_array_tc (128, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_array_tc (3, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (psic.PSIPackage.StrDN_CNHelper.id (), "StrDN_CN", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static byte[][] read (org.omg.CORBA.portable.InputStream istream)
  {
    byte value[][] = null;
    // Three new rows are allocated and each is filled from the next 128 octets, so a read always
    // consumes 384 octets.
    value = new byte[3][];
    for (int _o0 = 0;_o0 < (3); ++_o0)
    {
      value[_o0] = new byte[128];
      istream.read_octet_array (value[_o0], 0, 128);
    }
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, byte[][] value)
  {
    // The outer length is checked before any output, so a 2-row or 4-row array throws MARSHAL with
    // nothing written.
    if (value.length != (3))
      throw new org.omg.CORBA.MARSHAL (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    for (int _i0 = 0;_i0 < (3); ++_i0)
    {
      // Rows are checked one at a time, so when row 2 has the wrong length rows 0 and 1 are
      // already on the stream before MARSHAL is thrown; a null row throws NullPointerException at
      // that point.
      if (value[_i0].length != (128))
        throw new org.omg.CORBA.MARSHAL (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
      ostream.write_octet_array (value[_i0], 0, 128);
    }
  }

}
