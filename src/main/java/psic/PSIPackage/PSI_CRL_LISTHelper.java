/*
 * Marshals a record that nests copies of itself, to and from CORBA streams and Any values, and
 * builds the matching struct TypeCode on first use. The fields are handled in one order in read,
 * in write and in the TypeCode members: serialNumber, revokeTime, reasonCode, then a counted array
 * of nested records. The TypeCode is cached after it is built.
 */
package psic.PSIPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class PSI_CRL_LISTHelper
{
   private static String  _id = "IDL:psic/PSI/PSI_CRL_LIST:1.0";
   /**
    * Volatile so that the unlocked null check in type sees a TypeCode fully built by another
    * thread.
    */
   private static volatile TypeCode __typeCode = null;
   /**
    * Set while the TypeCode is being built, so a re-entrant call to type on the same thread gets a
    * recursive placeholder instead of starting a second build.
    */
   private static boolean __active = false;
   static Class typeCodeClass;

   public static void insert(Any a, PSI_CRL_LIST that)
   {
      OutputStream out = a.create_output_stream();
      a.type(type());
      write(out, that);
      a.read_value(out.create_input_stream(), type());
   }
   
   public static PSI_CRL_LIST extract(Any a)
   {
      return read(a.create_input_stream());
   }

   public static TypeCode type()
   {
      if (__typeCode == null)
      {
        // the type code is built while holding the TypeCode class lock
        Class cls = typeCodeClass;
        if (cls == null)
           cls = typeCodeClass = classForName("org.omg.CORBA.TypeCode");
        synchronized(cls)
        {
          // Checked again under the lock because another thread may have finished the build while
          // this one waited.
          if (__typeCode == null)
          {
            if (__active)
            {
               return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
            }
            __active = true;
            StructMember [] _members0 = new StructMember [4];
            TypeCode _tcOf_members0 = null;
            _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_array_tc(30, _tcOf_members0);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(StrSnHelper.id(), "StrSn", _tcOf_members0);
            _members0[0] = new StructMember(
              "serialNumber",
              _tcOf_members0,
              null);
            _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_array_tc(20, _tcOf_members0);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(StrTimeHelper.id(), "StrTime", _tcOf_members0);
            _members0[1] = new StructMember(
              "revokeTime",
              _tcOf_members0,
              null);
            _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
            _members0[2] = new StructMember(
              "reasonCode",
              _tcOf_members0,
              null);
            // The next member refers back to this struct by repository id because the struct's own
            // TypeCode does not exist yet; a sequence bound of 0 makes the sequence unbounded.
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_recursive_tc(_id);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_sequence_tc(0, _tcOf_members0);
            _members0[3] = new StructMember(
                "next",
                _tcOf_members0,
                null);
            __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(PSI_CRL_LISTHelper.id(),"PSI_CRL_LIST",_members0);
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

   public static PSI_CRL_LIST read(InputStream istream)
   {
      PSI_CRL_LIST value = new PSI_CRL_LIST();
      value.serialNumber = StrSnHelper.read(istream);
      value.revokeTime = StrTimeHelper.read(istream);
      value.reasonCode = istream.read_octet();
      // The count comes first and each nested record is read by a recursive call, so a chain is
      // decoded depth-first; for example, a record with one child that has no children reads as
      // its fields, count 1, the child's fields, then count 0.
      int _len0 = istream.read_long();
      value.next = new psic.PSIPackage.PSI_CRL_LIST[_len0];
      for (int _o1 = 0;_o1 < value.next.length; ++_o1)
        value.next[_o1] = PSI_CRL_LISTHelper.read(istream);
      return value;
   }

   public static void write(OutputStream ostream, PSI_CRL_LIST value)
   {
      StrSnHelper.write(ostream,value.serialNumber);
      StrTimeHelper.write(ostream,value.revokeTime);
      ostream.write_octet(value.reasonCode);
      // next must not be null: a record with no successors uses an empty array, which is written
      // as count 0, and the count precedes the elements just as read expects.
      ostream.write_long(value.next.length);
        for (int _i0 = 0;_i0 < value.next.length; ++_i0)
           PSI_CRL_LISTHelper.write(ostream,value.next[_i0]);
   }

   static Class classForName(String className)
   {
     try { return Class.forName(className); }
     catch ( ClassNotFoundException e ) { throw new NoClassDefFoundError(e.getMessage()); }
   }

}
