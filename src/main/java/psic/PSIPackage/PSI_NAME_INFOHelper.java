/*
 * Converts a record of seven fixed-size octet fields between its Java form and CORBA streams or
 * Any values, and lazily builds the matching struct TypeCode. read, write and the TypeCode members
 * all follow the order dn_c, dn_s, dn_l, dn_o, dn_ou, dn_cn, dn_e. A field moved in one of these
 * places must be moved in all three, or peers will decode shifted data. The TypeCode is built once
 * under a lock on the TypeCode class and then cached.
 */
package psic.PSIPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class PSI_NAME_INFOHelper
{
   private static String  _id = "IDL:psic/PSI/PSI_NAME_INFO:1.0";
   private static volatile TypeCode __typeCode = null;
   private static boolean __active = false;
   static Class typeCodeClass;

   public static void insert(Any a, PSI_NAME_INFO that)
   {
      OutputStream out = a.create_output_stream();
      // The type is set before writing and passed again to read_value, so the Any holds the
      // encoded value under this struct's TypeCode.
      a.type(type());
      write(out, that);
      a.read_value(out.create_input_stream(), type());
   }
   
   public static PSI_NAME_INFO extract(Any a)
   {
      // Decodes the Any's contents as this struct, so the Any must hold a value that was inserted
      // under this type.
      return read(a.create_input_stream());
   }

   public static TypeCode type()
   {
      if (__typeCode == null)
      {
        // the type code is built while holding the TypeCode class lock
        Class cls = typeCodeClass;
        // Caches the Class object; threads racing here all look up the same class, so at worst the
        // lookup repeats.
        if (cls == null)
           cls = typeCodeClass = classForName("org.omg.CORBA.TypeCode");
        synchronized(cls)
        {
          if (__typeCode == null)
          {
            // Guards against a re-entrant call on this thread during the build; the reentrant
            // monitor would otherwise let it start building a second time.
            if (__active)
            {
               return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
            }
            __active = true;
            StructMember [] _members0 = new StructMember [7];
            TypeCode _tcOf_members0 = null;
            // dn_c is described as an alias of a 20-octet array.
            _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_array_tc(20, _tcOf_members0);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(StrDN_CHelper.id(), "StrDN_C", _tcOf_members0);
            _members0[0] = new StructMember(
              "dn_c",
              _tcOf_members0,
              null);
            // dn_s, dn_l, dn_o, dn_ou and dn_e each get their own TypeCode instance, but all five
            // carry the same StrText alias over a 128-octet array.
            _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_array_tc(128, _tcOf_members0);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(StrTextHelper.id(), "StrText", _tcOf_members0);
            _members0[1] = new StructMember(
              "dn_s",
              _tcOf_members0,
              null);
            _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_array_tc(128, _tcOf_members0);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(StrTextHelper.id(), "StrText", _tcOf_members0);
            _members0[2] = new StructMember(
              "dn_l",
              _tcOf_members0,
              null);
            _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_array_tc(128, _tcOf_members0);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(StrTextHelper.id(), "StrText", _tcOf_members0);
            _members0[3] = new StructMember(
              "dn_o",
              _tcOf_members0,
              null);
            _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_array_tc(128, _tcOf_members0);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(StrTextHelper.id(), "StrText", _tcOf_members0);
            _members0[4] = new StructMember(
              "dn_ou",
              _tcOf_members0,
              null);
            // dn_cn nests arrays: the inner call makes 128 octets and the outer call wraps 3 of
            // those, so the alias describes 3 × 128 = 384 octets.
            _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_array_tc(128, _tcOf_members0);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_array_tc(3, _tcOf_members0);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(StrDN_CNHelper.id(), "StrDN_CN", _tcOf_members0);
            _members0[5] = new StructMember(
              "dn_cn",
              _tcOf_members0,
              null);
            _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_octet);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_array_tc(128, _tcOf_members0);
            _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(StrTextHelper.id(), "StrText", _tcOf_members0);
            _members0[6] = new StructMember(
              "dn_e",
              _tcOf_members0,
              null);
            __typeCode = org.omg.CORBA.ORB.init().create_struct_tc(PSI_NAME_INFOHelper.id(),"PSI_NAME_INFO",_members0);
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

   /**
    * The stream carries no field tags, so reading in the same member order as write is the only
    * way each value is found.
    */
   public static PSI_NAME_INFO read(InputStream istream)
   {
      PSI_NAME_INFO value = new PSI_NAME_INFO();
      value.dn_c = StrDN_CHelper.read(istream);
      value.dn_s = StrTextHelper.read(istream);
      value.dn_l = StrTextHelper.read(istream);
      value.dn_o = StrTextHelper.read(istream);
      value.dn_ou = StrTextHelper.read(istream);
      value.dn_cn = StrDN_CNHelper.read(istream);
      value.dn_e = StrTextHelper.read(istream);
      return value;
   }

   public static void write(OutputStream ostream, PSI_NAME_INFO value)
   {
      StrDN_CHelper.write(ostream,value.dn_c);
      StrTextHelper.write(ostream,value.dn_s);
      StrTextHelper.write(ostream,value.dn_l);
      StrTextHelper.write(ostream,value.dn_o);
      StrTextHelper.write(ostream,value.dn_ou);
      StrDN_CNHelper.write(ostream,value.dn_cn);
      StrTextHelper.write(ostream,value.dn_e);
   }

   /**
    * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so that type
    * does not have to declare it.
    */
   static Class classForName(String className)
   {
     try { return Class.forName(className); }
     catch ( ClassNotFoundException e ) { throw new NoClassDefFoundError(e.getMessage()); }
   }

}
