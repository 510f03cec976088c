/*
 * CORBA Streamable holder for a PSI_PKI_CRLINFO value. It lets the value travel as an out or inout
 * argument, with PSI_PKI_CRLINFOHelper doing the encoding.
 */
package psic.PSIPackage;

public final class PSI_PKI_CRLINFOHolder
  implements org.omg.CORBA.portable.Streamable {
  public PSI_PKI_CRLINFO value = null;

  public PSI_PKI_CRLINFOHolder() {
  }

  public PSI_PKI_CRLINFOHolder(final PSI_PKI_CRLINFO initialValue) {
    value = initialValue;
  }

  public void _read(final org.omg.CORBA.portable.InputStream input) {
    // Replaces value with the helper's decoded result from the input stream.
    value = PSI_PKI_CRLINFOHelper.read(input);
  }

  public void _write(final org.omg.CORBA.portable.OutputStream output) {
    PSI_PKI_CRLINFOHelper.write(output, value);
  }

  public org.omg.CORBA.TypeCode _type() {
    return PSI_PKI_CRLINFOHelper.type();
  }

}
