/*
 * Holds a PSI_CRL_LIST for CORBA out and inout parameters, handing reading, writing and the type
 * code to PSI_CRL_LISTHelper.
 */
package psic.PSIPackage;

import org.omg.CORBA.TypeCode;

public final class PSI_CRL_LISTHolder
        implements org.omg.CORBA.portable.Streamable
{
  public PSI_CRL_LIST value = null;
  
  public PSI_CRL_LISTHolder ()
  {
  }

  public PSI_CRL_LISTHolder (PSI_CRL_LIST initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    // Overwrites the current value with the list decoded from the stream.
    value = PSI_CRL_LISTHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    PSI_CRL_LISTHelper.write(o,value);
  }
  
  public TypeCode _type ()
  {
    return PSI_CRL_LISTHelper.type();
  }

}
