/*
 * CORBA Streamable holder for a PSI_PKI_BITS value. Reading, writing and the TypeCode come from
 * PSI_PKI_BITSHelper.
 */
package psic.PSIPackage;

public final class PSI_PKI_BITSHolder
  implements org.omg.CORBA.portable.Streamable {
  public PSI_PKI_BITS value = null;

  public PSI_PKI_BITSHolder() {
  }

  public PSI_PKI_BITSHolder(final PSI_PKI_BITS initialValue) {
    value = initialValue;
  }

  public void _read(final org.omg.CORBA.portable.InputStream input) {
    value = PSI_PKI_BITSHelper.read(input);
  }

  public void _write(final org.omg.CORBA.portable.OutputStream output) {
    // Passes value as it stands, so a null value reaches the helper unchanged.
    PSI_PKI_BITSHelper.write(output, value);
  }

  public org.omg.CORBA.TypeCode _type() {
    return PSI_PKI_BITSHelper.type();
  }

}
