/*
 * Holds a PSI_PA_CERTINFO for CORBA out and inout parameters; _read, _write and _type all hand off
 * to PSI_PA_CERTINFOHelper.
 */
package psic.PSIPackage;

import org.omg.CORBA.TypeCode;

public final class PSI_PA_CERTINFOHolder
        implements org.omg.CORBA.portable.Streamable
{
  public PSI_PA_CERTINFO value = null;
  
  public PSI_PA_CERTINFOHolder ()
  {
  }

  public PSI_PA_CERTINFOHolder (PSI_PA_CERTINFO initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = PSI_PA_CERTINFOHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    PSI_PA_CERTINFOHelper.write(o,value);
  }
  
  public TypeCode _type ()
  {
    // Returns the helper's TypeCode whether or not value is set.
    return PSI_PA_CERTINFOHelper.type();
  }

}
