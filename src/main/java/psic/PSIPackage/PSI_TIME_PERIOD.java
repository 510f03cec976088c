/*
 * IDL struct marking a period by begin and end times, each held as a raw byte array.
 */
package psic.PSIPackage;

final public class PSI_TIME_PERIOD
  implements org.omg.CORBA.portable.IDLEntity
{
  public byte[] beginTime = null;
  public byte[] endTime = null;

  public PSI_TIME_PERIOD ()
  {
  } // ctor

  /**
   * Both arrays are stored by reference with no order check between them.
   */
  public PSI_TIME_PERIOD (byte[] _beginTime, byte[] _endTime)
  {
    beginTime = _beginTime;
    endTime = _endTime;
  } // ctor
}
