/*
 * Boxes a PSI_TIME_PERIOD so a CORBA call can return it through an out or inout argument; reading,
 * writing and the reported type code all go through PSI_TIME_PERIODHelper.
 */
package psic.PSIPackage;

//---------------------------------
// 服务时限
//---------------------------------

public final class PSI_TIME_PERIODHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null after the no-argument constructor until set directly or by _read.
   */
  public psic.PSIPackage.PSI_TIME_PERIOD value = null;

  public PSI_TIME_PERIODHolder ()
  {
  }

  public PSI_TIME_PERIODHolder (psic.PSIPackage.PSI_TIME_PERIOD initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = psic.PSIPackage.PSI_TIME_PERIODHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    psic.PSIPackage.PSI_TIME_PERIODHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return psic.PSIPackage.PSI_TIME_PERIODHelper.type ();
  }

}
