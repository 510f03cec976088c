/*
 * Marshals a record whose members mix 32-bit integers, a 30-octet algorithm field and nested
 * structs. Nested members are handed to PSI_NAME_INFOHelper, PSI_PKI_DATAHelper and
 * PSI_TIME_PERIODHelper in read, in write and in type, in the same member order each time. The
 * struct TypeCode is assembled from those helpers' own type results on first use and then cached.
 */
package psic.PSIPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class PSI_PA_CERTINFOHelper
{
   private static String  _id = "IDL:psic/PSI/PSI_PA_CERTINFO:1.0";
   private static volatile TypeCode __typeCode = null;
   /**
    * Set during the build so that a re-entrant type call on this thread gets a recursive
    * placeholder instead of starting a second build.
    */
   private static boolean __active = false;
   static Class typeCodeClass;

   public static void insert(Any a, PSI_PA_CERTINFO that)
   {
      OutputStream out = a.create_output_stream();
      // Setting the type before writing and passing it to read_value stores the encoded value
      // under this struct's TypeCode.
      a.type(type());
      write(out, that);
      a.read_value(out.create_input_stream(), type());
   }
   
   public static PSI_PA_CERTINFO extract(Any a)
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
          // Rechecked under the lock in case another thread completed the build first.
          if (__typeCode == null)
          {
            if (__active)
            {
               return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
            }
            __active = true;
            StructMember [] _members0 = new StructMember [7];
            TypeCode _tcOf_members0 = null;
            // version and countOfExtension are IDL long, a 32-bit value that maps to Java int.
            _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
            _members0[0] = new StructMember(
              "version",
              _tcOf_members0,
              null);
            // PSI_NAME_INFOHelper.type locks the same TypeCode class monitor, and Java monitors
            // are reentrant, so calling it here while holding that lock does not block.
            _tcOf_members0 = PSI_NAME_INFOHelper.type();
            _members0[1] = new StructMember(
              "nameInfo",
              _tcOf_members0,
              null);
            _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_array_tc(30, _tcOf_members0);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(StrAlgoHelper.id(), "StrAlgo", _tcOf_members0);
            _members0[2] = new StructMember(
              "signatureAlgo",
              _tcOf_members0,
              null);
            // serialNumber and extensions both use the PSI_PKI_DATA struct type.
            _tcOf_members0 = PSI_PKI_DATAHelper.type();
            _members0[3] = new StructMember(
              "serialNumber",
              _tcOf_members0,
              null);
            _tcOf_members0 = PSI_TIME_PERIODHelper.type();
            _members0[4] = new StructMember(
              "validTime",
              _tcOf_members0,
              null);
            _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
            _members0[5] = new StructMember(
              "countOfExtension",
              _tcOf_members0,
              null);
            _tcOf_members0 = PSI_PKI_DATAHelper.type();
            _members0[6] = new StructMember(
              "extensions",
              _tcOf_members0,
              null);
            __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(PSI_PA_CERTINFOHelper.id(),"PSI_PA_CERTINFO",_members0);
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

   public static PSI_PA_CERTINFO read(InputStream istream)
   {
      PSI_PA_CERTINFO value = new PSI_PA_CERTINFO();
      value.version = istream.read_long();
      value.nameInfo = PSI_NAME_INFOHelper.read(istream);
      value.signatureAlgo = StrAlgoHelper.read(istream);
      value.serialNumber = PSI_PKI_DATAHelper.read(istream);
      value.validTime = PSI_TIME_PERIODHelper.read(istream);
      // countOfExtension travels as its own long just before extensions, and read keeps it exactly
      // as received.
      value.countOfExtension = istream.read_long();
      value.extensions = PSI_PKI_DATAHelper.read(istream);
      return value;
   }

   /**
    * The write order must stay identical to read and to the TypeCode members, since nested helpers
    * consume the stream in sequence.
    */
   public static void write(OutputStream ostream, PSI_PA_CERTINFO value)
   {
      ostream.write_long(value.version);
      PSI_NAME_INFOHelper.write(ostream,value.nameInfo);
      StrAlgoHelper.write(ostream,value.signatureAlgo);
      PSI_PKI_DATAHelper.write(ostream,value.serialNumber);
      PSI_TIME_PERIODHelper.write(ostream,value.validTime);
      ostream.write_long(value.countOfExtension);
      PSI_PKI_DATAHelper.write(ostream,value.extensions);
   }

   static Class classForName(String className)
   {
     try { return Class.forName(className); }
     catch ( ClassNotFoundException e ) { throw new NoClassDefFoundError(e.getMessage()); }
   }

}
