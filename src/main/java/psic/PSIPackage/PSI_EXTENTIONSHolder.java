/*
 * Holds a PSI_EXTENTIONS struct for CORBA out and inout parameters; _read, _write and _type each
 * hand off to PSI_EXTENTIONSHelper.
 */
package psic.PSIPackage;

import org.omg.CORBA.TypeCode;

public final class PSI_EXTENTIONSHolder
        implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null after the no-argument constructor until _read or a caller sets it.
   */
  public PSI_EXTENTIONS value = null;
  
  public PSI_EXTENTIONSHolder ()
  {
  }

  public PSI_EXTENTIONSHolder (PSI_EXTENTIONS initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = PSI_EXTENTIONSHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    PSI_EXTENTIONSHelper.write(o,value);
  }
  
  public TypeCode _type ()
  {
    return PSI_EXTENTIONSHelper.type();
  }

}
