/*
 * Wraps a PSI_PKI_CERTINFO in a mutable Streamable holder, so it can be passed as an out or inout
 * CORBA parameter. All encoding and type lookup are handed to PSI_PKI_CERTINFOHelper.
 */
package psic.PSIPackage;

public final class PSI_PKI_CERTINFOHolder
  implements org.omg.CORBA.portable.Streamable {
  public PSI_PKI_CERTINFO value = null;

  public PSI_PKI_CERTINFOHolder() {
  }

  public PSI_PKI_CERTINFOHolder(final PSI_PKI_CERTINFO initialValue) {
    value = initialValue;
  }

  public void _read(final org.omg.CORBA.portable.InputStream input) {
    value = PSI_PKI_CERTINFOHelper.read(input);
  }

  public void _write(final org.omg.CORBA.portable.OutputStream output) {
    PSI_PKI_CERTINFOHelper.write(output, value);
  }

  public org.omg.CORBA.TypeCode _type() {
    return PSI_PKI_CERTINFOHelper.type();
  }

}
