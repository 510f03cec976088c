/*
 * CORBA Streamable holder for a PSI_SUBJECT_PUBLIC_KEY_INFO value. All three Streamable methods go
 * to PSI_SUBJECT_PUBLIC_KEY_INFOHelper, which fixes the wire layout and the TypeCode.
 */
package psic.PSIPackage;

public final class PSI_SUBJECT_PUBLIC_KEY_INFOHolder
  implements org.omg.CORBA.portable.Streamable {
  public PSI_SUBJECT_PUBLIC_KEY_INFO value = null;

  public PSI_SUBJECT_PUBLIC_KEY_INFOHolder() {
  }

  public PSI_SUBJECT_PUBLIC_KEY_INFOHolder(final
                                           PSI_SUBJECT_PUBLIC_KEY_INFO
                                           initialValue) {
    value = initialValue;
  }

  public void _read(final org.omg.CORBA.portable.InputStream input) {
    // Reading assigns a new value from the stream and discards the previous reference.
    value = PSI_SUBJECT_PUBLIC_KEY_INFOHelper.read(input);
  }

  public void _write(final org.omg.CORBA.portable.OutputStream output) {
    PSI_SUBJECT_PUBLIC_KEY_INFOHelper.write(output, value);
  }

  public org.omg.CORBA.TypeCode _type() {
    // Returns the helper's TypeCode, so this holder and the helper report the same type.
    return PSI_SUBJECT_PUBLIC_KEY_INFOHelper.type();
  }

}
