/*
 * IDL struct carrying an encryption algorithm and a subject public key, both as raw byte arrays.
 */
package psic.PSIPackage;

final public class PSI_SUBJECT_PUBLIC_KEY_INFO
  implements org.omg.CORBA.portable.IDLEntity
{
  public byte[] encryptionAlgo = null;
  public byte[] subjectPubKey = null;

  public PSI_SUBJECT_PUBLIC_KEY_INFO ()
  {
  } // ctor

  /**
   * Keeps the caller's arrays by reference, so later changes to them show through this struct.
   */
  public PSI_SUBJECT_PUBLIC_KEY_INFO (byte[] _encryptionAlgo, byte[] _subjectPubKey)
  {
    encryptionAlgo = _encryptionAlgo;
    subjectPubKey = _subjectPubKey;
  } // ctor
}
