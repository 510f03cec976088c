/*
 * Holds a PSI_NAME_INFO for CORBA out and inout parameters, with reading, writing and the type
 * code handed to PSI_NAME_INFOHelper.
 */
package psic.PSIPackage;

import org.omg.CORBA.TypeCode;

public final class PSI_NAME_INFOHolder
        implements org.omg.CORBA.portable.Streamable
{
  public PSI_NAME_INFO value = null;
  
  public PSI_NAME_INFOHolder ()
  {
  }

  public PSI_NAME_INFOHolder (PSI_NAME_INFO initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = PSI_NAME_INFOHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    // Marshals value as held, which is null unless the constructor or _read set it.
    PSI_NAME_INFOHelper.write(o,value);
  }
  
  public TypeCode _type ()
  {
    return PSI_NAME_INFOHelper.type();
  }

}
