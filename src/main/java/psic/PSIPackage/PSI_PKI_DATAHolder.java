/*
 * CORBA Streamable holder for a PSI_PKI_DATA value. PSI_PKI_DATAHelper handles reading, writing
 * and the TypeCode.
 */
package psic.PSIPackage;

public final class PSI_PKI_DATAHolder
  implements org.omg.CORBA.portable.Streamable {
  public PSI_PKI_DATA value = null;

  public PSI_PKI_DATAHolder() {
  }

  public PSI_PKI_DATAHolder(final PSI_PKI_DATA initialValue) {
    value = initialValue;
  }

  public void _read(final org.omg.CORBA.portable.InputStream input) {
    value = PSI_PKI_DATAHelper.read(input);
  }

  public void _write(final org.omg.CORBA.portable.OutputStream output) {
    // Writes the current value through the helper, so a value left at null is passed to it as
    // null.
    PSI_PKI_DATAHelper.write(output, value);
  }

  public org.omg.CORBA.TypeCode _type() {
    return PSI_PKI_DATAHelper.type();
  }

}
