/*
 * Converts references to the PSI interface to and from CORBA Any values and portable streams under
 * the repository id "IDL:psic/PSI:1.0". insert and extract go through write and read, and read
 * passes each decoded reference to narrow, which returns a PSI-typed object or fails with
 * BAD_PARAM.
 */
package psic;

abstract public class PSIHelper
{
  private static String  _id = "IDL:psic/PSI:1.0";

  public static void insert (org.omg.CORBA.Any a, psic.PSI that)
  {
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  public static psic.PSI extract (org.omg.CORBA.Any a)
  {
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  synchronized public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // The TypeCode is built only on the first call; the synchronized method keeps concurrent
      // first calls from racing on the cached field.
      __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (psic.PSIHelper.id (), "PSI");
    }
    return __typeCode;
  }

  public static String id ()
  {
    return _id;
  }

  public static psic.PSI read (org.omg.CORBA.portable.InputStream istream)
  {
    return narrow (istream.read_Object (_PSIStub.class));
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, psic.PSI value)
  {
    ostream.write_Object ((org.omg.CORBA.Object) value);
  }

  public static psic.PSI narrow (org.omg.CORBA.Object obj)
  {
    if (obj == null)
      return null;
    else if (obj instanceof psic.PSI)
      return (psic.PSI)obj;
    else if (!obj._is_a (id ()))
      throw new org.omg.CORBA.BAD_PARAM ();
    else
    {
      // The new stub shares the existing delegate, so calls on it reach the same object as the
      // original reference.
      org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
      psic._PSIStub stub = new psic._PSIStub ();
      stub._set_delegate(delegate);
      return stub;
    }
  }

}
