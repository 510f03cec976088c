/*
 * CORBA Streamable holder for a PSI_PA_CERTREQ_INFO value. It hands all marshalling and the
 * TypeCode lookup to PSI_PA_CERTREQ_INFOHelper.
 */
package psic.PSIPackage;

public final class PSI_PA_CERTREQ_INFOHolder
  implements org.omg.CORBA.portable.Streamable {
  public PSI_PA_CERTREQ_INFO value = null;

  public PSI_PA_CERTREQ_INFOHolder() {
  }

  public PSI_PA_CERTREQ_INFOHolder(final PSI_PA_CERTREQ_INFO initialValue) {
    value = initialValue;
  }

  public void _read(final org.omg.CORBA.portable.InputStream input) {
    // Overwrites value with whatever the helper reads, so any reference held before the call is
    // dropped.
    value = PSI_PA_CERTREQ_INFOHelper.read(input);
  }

  public void _write(final org.omg.CORBA.portable.OutputStream output) {
    PSI_PA_CERTREQ_INFOHelper.write(output,value);
  }

  public org.omg.CORBA.TypeCode _type() {
    return PSI_PA_CERTREQ_INFOHelper.type();
  }

}
