/*
 * Marshals PKIDataSeq, a named alias for an unbounded sequence of PSI_PKI_DATA, as a Java array.
 * write emits the element count followed by each element through PSI_PKI_DATAHelper, and read
 * consumes them in the same order. type builds the element TypeCode, wraps it in a sequence
 * TypeCode, then in an alias carrying this id.
 */
package psic.PSIPackage;

abstract public class PKIDataSeqHelper
{
  private static String  _id = "IDL:psic/PSI/PKIDataSeq:1.0";

  public static void insert (org.omg.CORBA.Any a, psic.PSIPackage.PSI_PKI_DATA[] that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static psic.PSIPackage.PSI_PKI_DATA[] extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      __typeCode = psic.PSIPackage.PSI_PKI_DATAHelper.type ();
      // A bound of 0 declares the sequence unbounded.
      __typeCode = org.omg.CORBA.ORB.init ().create_sequence_tc (0, __typeCode);
      __typeCode = org.omg.CORBA.ORB.init ().create_alias_tc (psic.PSIPackage.PKIDataSeqHelper.id (), "PKIDataSeq", __typeCode);
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static psic.PSIPackage.PSI_PKI_DATA[] read (org.omg.CORBA.portable.InputStream istream)
  {
    psic.PSIPackage.PSI_PKI_DATA value[] = null;
    // The count comes first on the stream; for example a count of 2 yields a two-element array
    // filled by two element reads. A negative count makes the array allocation throw.
    int _len0 = istream.read_long ();
    value = new psic.PSIPackage.PSI_PKI_DATA[_len0];
    for (int _o1 = 0;_o1 < value.length; ++_o1)
      value[_o1] = psic.PSIPackage.PSI_PKI_DATAHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, psic.PSIPackage.PSI_PKI_DATA[] value)
  {
    // An empty array writes only the count 0.
    ostream.write_long (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      psic.PSIPackage.PSI_PKI_DATAHelper.write (ostream, value[_i0]);
  }

}
