/*
 * Client-side proxy for the remote PSI interface. Each method names one operation, writes its
 * arguments onto a request stream in parameter order, sends it, and decodes the reply. Every reply
 * starts with a long that becomes the method's int return, and any out values follow in
 * declaration order into the caller's Holder objects. A user exception from the server is rethrown
 * as MARSHAL carrying its repository id, a remarshal request repeats the whole call with the same
 * arguments, and the reply stream is released on every path. The PSIPackage helpers define the
 * byte layout shared with the server.
 */
package psic;

/**
 * PKI服务器接口的客户端存根
 */
public class _PSIStub extends org.omg.CORBA.portable.ObjectImpl implements psic.PSI
{

  /**
   * The request body is empty, and the reply carries only the int result.
   */
  public int psi_pkiInit ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      // The true flag marks the request as expecting a reply, which the read_long after _invoke
      // depends on.
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiInit", true);
      // _invoke sends the request and blocks for the reply stream; on failure it throws one of the
      // two exceptions handled below instead of returning.
      $in = _invoke ($out);
      int $result = $in.read_long ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      // Assigning the exception's stream lets the finally block release that reply as well.
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      // Every user exception is collapsed into MARSHAL keeping only its repository id, so callers
      // see a system exception rather than a typed one.
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // The retry is a recursive call, so each RemarshalException adds one stack frame.
      return psi_pkiInit ();
    } finally {
      // $in is still null if _request or _invoke threw before any reply arrived.
      _releaseReply ($in);
    }
  } // psi_pkiInit

  /**
   * Same empty-argument shape as psi_pkiInit; only the operation name differs, and that name must
   * match the server's operation exactly.
   */
  public int psi_pkiEnd ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiEnd", true);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiEnd ();
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiEnd

  /**
   * Writes four PSI_PKI_DATA structs in the order i_cert, i_trustCert, i_certsChain, i_crl, with
   * only the int result coming back. Each struct and its value array must be non-null, because the
   * helper reads value.length.
   */
  public int psi_pkiCheckCert (psic.PSIPackage.PSI_PKI_DATA i_cert, psic.PSIPackage.PSI_PKI_DATA i_trustCert, psic.PSIPackage.PSI_PKI_DATA i_certsChain, psic.PSIPackage.PSI_PKI_DATA i_crl)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiCheckCert", true);
      // Each struct is written as size plus a length-prefixed byte run, so the four are
      // self-delimiting and need no separators.
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, i_cert);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, i_trustCert);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, i_certsChain);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, i_crl);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiCheckCert (i_cert, i_trustCert, i_certsChain, i_crl);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiCheckCert

  /**
   * Writes pubKeyCert, the algo long, then input. After the int result the reply holds one
   * PSI_PKI_DATA that replaces output.value, so output must be non-null but its previous value is
   * ignored.
   */
  public int psi_pkiSealEnvelope (psic.PSIPackage.PSI_PKI_DATA pubKeyCert, int algo, psic.PSIPackage.PSI_PKI_DATA input, psic.PSIPackage.PSI_PKI_DATAHolder output)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiSealEnvelope", true);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, pubKeyCert);
      $out.write_long (algo);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, input);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      // This read must come after the result long, because the result precedes the out value on
      // the wire.
      output.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      // The retry passes the same holder, so a successful second attempt simply overwrites
      // output.value.
      return psi_pkiSealEnvelope (pubKeyCert, algo, input, output);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiSealEnvelope

  /**
   * keyFileName and pwd go first as IDL strings, then the input struct; output receives the single
   * returned struct.
   */
  public int psi_pkiOpenEnvelope (String keyFileName, String pwd, psic.PSIPackage.PSI_PKI_DATA input, psic.PSIPackage.PSI_PKI_DATAHolder output)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiOpenEnvelope", true);
      $out.write_string (keyFileName);
      $out.write_string (pwd);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, input);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      output.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiOpenEnvelope (keyFileName, pwd, input, output);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiOpenEnvelope

  /**
   * pubKeyCerts is written through PKIDataSeqHelper, then pubKeyCertNum as a separate long that
   * this method does not derive from pubKeyCerts.length; a three-element array is sent with
   * whatever count the caller supplies. algo and input follow, and output receives one struct.
   */
  public int psi_pkiSealEnvelopeEx (psic.PSIPackage.PSI_PKI_DATA[] pubKeyCerts, int pubKeyCertNum, int algo, psic.PSIPackage.PSI_PKI_DATA input, psic.PSIPackage.PSI_PKI_DATAHolder output)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiSealEnvelopeEx", true);
      psic.PSIPackage.PKIDataSeqHelper.write ($out, pubKeyCerts);
      $out.write_long (pubKeyCertNum);
      $out.write_long (algo);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, input);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      output.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiSealEnvelopeEx (pubKeyCerts, pubKeyCertNum, algo, input, output);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiSealEnvelopeEx

  /**
   * The request order is keyFileName, pwd, algo, input, and one struct comes back in output.
   */
  public int psi_pkiSignData (String keyFileName, String pwd, int algo, psic.PSIPackage.PSI_PKI_DATA input, psic.PSIPackage.PSI_PKI_DATAHolder output)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiSignData", true);
      $out.write_string (keyFileName);
      $out.write_string (pwd);
      $out.write_long (algo);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, input);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      output.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiSignData (keyFileName, pwd, algo, input, output);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiSignData

  /**
   * Sends two structs, pubKeyCert then signedData; there are no out values, so the int result is
   * the whole answer.
   */
  public int psi_pkiVerifyData (psic.PSIPackage.PSI_PKI_DATA pubKeyCert, psic.PSIPackage.PSI_PKI_DATA signedData)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiVerifyData", true);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, pubKeyCert);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, signedData);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiVerifyData (pubKeyCert, signedData);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiVerifyData

  /**
   * The wire layout is identical to psi_pkiSignData (two strings, algo, input, one returned
   * struct); only the operation name tells the server which to run.
   */
  public int psi_pkiGetSignature (String keyFileName, String pwd, int algo, psic.PSIPackage.PSI_PKI_DATA input, psic.PSIPackage.PSI_PKI_DATAHolder output)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiGetSignature", true);
      $out.write_string (keyFileName);
      $out.write_string (pwd);
      $out.write_long (algo);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, input);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      output.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiGetSignature (keyFileName, pwd, algo, input, output);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiGetSignature

  /**
   * Here algo leads, before the three structs pubKeyCert, input and signature, unlike the signing
   * calls where algo follows the strings. Only the int result is returned.
   */
  public int psi_pkiVerifySignature (int algo, psic.PSIPackage.PSI_PKI_DATA pubKeyCert, psic.PSIPackage.PSI_PKI_DATA input, psic.PSIPackage.PSI_PKI_DATA signature)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiVerifySignature", true);
      $out.write_long (algo);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, pubKeyCert);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, input);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, signature);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiVerifySignature (algo, pubKeyCert, input, signature);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiVerifySignature

  /**
   * Sends cert and fills certInfo with a plain PSI_PKI_DATA, not a dedicated info struct.
   */
  public int psi_pkiGetCertInfo (psic.PSIPackage.PSI_PKI_DATA cert, psic.PSIPackage.PSI_PKI_DATAHolder certInfo)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiGetCertInfo", true);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, cert);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      certInfo.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiGetCertInfo (cert, certInfo);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiGetCertInfo

  /**
   * A single input struct, crl, goes out; the int result is all that comes back.
   */
  public int psi_pkiUpdateCRLData (psic.PSIPackage.PSI_PKI_DATA crl)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiUpdateCRLData", true);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, crl);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiUpdateCRLData (crl);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiUpdateCRLData

  /**
   * Sends crl; the out value is decoded by PSI_PKI_CRLINFOHelper, so crlInfo receives that struct
   * type rather than raw PSI_PKI_DATA.
   */
  public int psi_pkiGetCRLInfo (psic.PSIPackage.PSI_PKI_DATA crl, psic.PSIPackage.PSI_PKI_CRLINFOHolder crlInfo)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiGetCRLInfo", true);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, crl);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      crlInfo.value = psic.PSIPackage.PSI_PKI_CRLINFOHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiGetCRLInfo (crl, crlInfo);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiGetCRLInfo

  /**
   * Sends algo then input, and output receives one struct.
   */
  public int psi_pkiHashData (int algo, psic.PSIPackage.PSI_PKI_DATA input, psic.PSIPackage.PSI_PKI_DATAHolder output)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiHashData", true);
      $out.write_long (algo);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, input);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      output.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiHashData (algo, input, output);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiHashData

  /**
   * Only randomLen is sent. random.value is replaced by the returned struct, whose size field and
   * byte array arrive as separate fields from the server.
   */
  public int psi_pkiGenerateRandom (int randomLen, psic.PSIPackage.PSI_PKI_DATAHolder random)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiGenerateRandom", true);
      $out.write_long (randomLen);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      random.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiGenerateRandom (randomLen, random);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiGenerateRandom

  /**
   * Sends one input struct and gets one struct back in output; psi_pkiBase64Decode has the same
   * shape.
   */
  public int psi_pkiBase64Encode (psic.PSIPackage.PSI_PKI_DATA input, psic.PSIPackage.PSI_PKI_DATAHolder output)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiBase64Encode", true);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, input);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      output.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiBase64Encode (input, output);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiBase64Encode

  /**
   * Same request and reply shape as psi_pkiBase64Encode; only the operation name differs.
   */
  public int psi_pkiBase64Decode (psic.PSIPackage.PSI_PKI_DATA input, psic.PSIPackage.PSI_PKI_DATAHolder output)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiBase64Decode", true);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, input);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      output.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiBase64Decode (input, output);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiBase64Decode

  /**
   * Sends two strings, keyFileName then pwd, and gets only the int result.
   */
  public int psi_pkiCheckPrivKey (String keyFileName, String pwd)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiCheckPrivKey", true);
      $out.write_string (keyFileName);
      $out.write_string (pwd);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiCheckPrivKey (keyFileName, pwd);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiCheckPrivKey

  /**
   * Sends three strings in the order keyFileName, oldPasswd, newPasswd. Swapped passwords would
   * still marshal without error, so getting the order right is the caller's job.
   */
  public int psi_pkiChangePrivKeyPasswd (String keyFileName, String oldPasswd, String newPasswd)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiChangePrivKeyPasswd", true);
      $out.write_string (keyFileName);
      $out.write_string (oldPasswd);
      $out.write_string (newPasswd);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiChangePrivKeyPasswd (keyFileName, oldPasswd, newPasswd);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiChangePrivKeyPasswd

  /**
   * Sends the label string and the type long; data receives one struct.
   */
  public int psi_pkiReadLabel (String label, int type, psic.PSIPackage.PSI_PKI_DATAHolder data)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiReadLabel", true);
      $out.write_string (label);
      $out.write_long (type);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      data.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiReadLabel (label, type, data);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiReadLabel

  /**
   * Sends label, type, mode, then the data struct; nothing comes back beyond the result.
   */
  public int psi_pkiWriteLabel (String label, int type, int mode, psic.PSIPackage.PSI_PKI_DATA data)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiWriteLabel", true);
      $out.write_string (label);
      $out.write_long (type);
      $out.write_long (mode);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, data);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiWriteLabel (label, type, mode, data);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiWriteLabel

  /**
   * Uses the same request prefix as psi_pkiReadLabel (label, then type), but returns nothing
   * beyond the result.
   */
  public int psi_pkiDeleteLabel (String label, int type)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiDeleteLabel", true);
      $out.write_string (label);
      $out.write_long (type);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiDeleteLabel (label, type);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiDeleteLabel

  /**
   * Sends label_type alone; label_list receives a single PSI_PKI_DATA rather than a sequence type.
   */
  public int psi_pkiReadLabelList (int label_type, psic.PSIPackage.PSI_PKI_DATAHolder label_list)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiReadLabelList", true);
      $out.write_long (label_type);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      label_list.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiReadLabelList (label_type, label_list);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiReadLabelList

  /**
   * cert_requst_info is written by PSI_CERTREQ_INFOHelper as keySize then nameInfo, followed by
   * pwd, algo and keyFileName. The returned struct lands in cert_requst.
   */
  public int psi_pkiGenCertRequest (psic.PSIPackage.PSI_CERTREQ_INFO cert_requst_info, String pwd, int algo, String keyFileName, psic.PSIPackage.PSI_PKI_DATAHolder cert_requst)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiGenCertRequest", true);
      psic.PSIPackage.PSI_CERTREQ_INFOHelper.write ($out, cert_requst_info);
      $out.write_string (pwd);
      $out.write_long (algo);
      $out.write_string (keyFileName);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      cert_requst.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiGenCertRequest (cert_requst_info, pwd, algo, keyFileName, cert_requst);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiGenCertRequest

  /**
   * Sends the cert_requst struct, keyFileName, pwd, then cert_policy via PSI_CERT_POLICYHelper;
   * cert receives the returned struct.
   */
  public int psi_pkiSignRootCert (psic.PSIPackage.PSI_PKI_DATA cert_requst, String keyFileName, String pwd, psic.PSIPackage.PSI_CERT_POLICY cert_policy, psic.PSIPackage.PSI_PKI_DATAHolder cert)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiSignRootCert", true);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, cert_requst);
      $out.write_string (keyFileName);
      $out.write_string (pwd);
      psic.PSIPackage.PSI_CERT_POLICYHelper.write ($out, cert_policy);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      cert.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiSignRootCert (cert_requst, keyFileName, pwd, cert_policy, cert);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiSignRootCert

  /**
   * Two structs and two strings precede cert_policy. The reply carries two structs, read into
   * cert_encrypt first and cert_sign second, so that order must match what the server writes.
   */
  public int psi_pkiSignDualCert (psic.PSIPackage.PSI_PKI_DATA cert_requst, psic.PSIPackage.PSI_PKI_DATA encrypt_pub_key, String issuerKeyPath, String pwd, psic.PSIPackage.PSI_CERT_POLICY cert_policy, psic.PSIPackage.PSI_PKI_DATAHolder cert_encrypt, psic.PSIPackage.PSI_PKI_DATAHolder cert_sign)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiSignDualCert", true);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, cert_requst);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, encrypt_pub_key);
      $out.write_string (issuerKeyPath);
      $out.write_string (pwd);
      psic.PSIPackage.PSI_CERT_POLICYHelper.write ($out, cert_policy);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      cert_encrypt.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      cert_sign.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiSignDualCert (cert_requst, encrypt_pub_key, issuerKeyPath, pwd, cert_policy, cert_encrypt, cert_sign);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiSignDualCert

  /**
   * Begins with a PSI_CERTREQ_INFO plus a separate sign_pub_key struct, where
   * psi_pkiSignSingleCertEx sends one encoded request struct. issuerKeyPath, pwd and cert_policy
   * follow, and cert receives one struct.
   */
  public int psi_pkiSignSingleCert (psic.PSIPackage.PSI_CERTREQ_INFO cert_requst_info, psic.PSIPackage.PSI_PKI_DATA sign_pub_key, String issuerKeyPath, String pwd, psic.PSIPackage.PSI_CERT_POLICY cert_policy, psic.PSIPackage.PSI_PKI_DATAHolder cert)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiSignSingleCert", true);
      psic.PSIPackage.PSI_CERTREQ_INFOHelper.write ($out, cert_requst_info);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, sign_pub_key);
      $out.write_string (issuerKeyPath);
      $out.write_string (pwd);
      psic.PSIPackage.PSI_CERT_POLICYHelper.write ($out, cert_policy);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      cert.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiSignSingleCert (cert_requst_info, sign_pub_key, issuerKeyPath, pwd, cert_policy, cert);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiSignSingleCert

  /**
   * Takes the request as one PSI_PKI_DATA. Otherwise the layout matches psi_pkiSignRootCert, with
   * issuerKeyPath in the slot where that method sends keyFileName.
   */
  public int psi_pkiSignSingleCertEx (psic.PSIPackage.PSI_PKI_DATA cert_requst, String issuerKeyPath, String pwd, psic.PSIPackage.PSI_CERT_POLICY cert_policy, psic.PSIPackage.PSI_PKI_DATAHolder cert)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiSignSingleCertEx", true);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, cert_requst);
      $out.write_string (issuerKeyPath);
      $out.write_string (pwd);
      psic.PSIPackage.PSI_CERT_POLICYHelper.write ($out, cert_policy);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      cert.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiSignSingleCertEx (cert_requst, issuerKeyPath, pwd, cert_policy, cert);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiSignSingleCertEx

  /**
   * Sends the backup_key long, keyFile, pwd and the new_key_pair struct, in that order; only the
   * int result returns.
   */
  public int psi_pkiUpdatePrivKey (int backup_key, String keyFile, String pwd, psic.PSIPackage.PSI_PKI_DATA new_key_pair)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiUpdatePrivKey", true);
      $out.write_long (backup_key);
      $out.write_string (keyFile);
      $out.write_string (pwd);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, new_key_pair);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiUpdatePrivKey (backup_key, keyFile, pwd, new_key_pair);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiUpdatePrivKey

  /**
   * crl_list goes through PSI_CRL_LISTHelper, then issuerCertPath, pwd and validDays follow. The
   * returned struct fills crl.
   */
  public int psi_pkiSignCRL (psic.PSIPackage.PSI_CRL_LIST crl_list, String issuerCertPath, String pwd, int validDays, psic.PSIPackage.PSI_PKI_DATAHolder crl)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiSignCRL", true);
      psic.PSIPackage.PSI_CRL_LISTHelper.write ($out, crl_list);
      $out.write_string (issuerCertPath);
      $out.write_string (pwd);
      $out.write_long (validDays);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      crl.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiSignCRL (crl_list, issuerCertPath, pwd, validDays, crl);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiSignCRL

  /**
   * The mode and algo longs lead, then pwd and data. cipher receives the result struct whichever
   * mode is passed, since the stub does not branch on mode.
   */
  public int psi_pkiPBKCryptData (int mode, int algo, String pwd, psic.PSIPackage.PSI_PKI_DATA data, psic.PSIPackage.PSI_PKI_DATAHolder cipher)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiPBKCryptData", true);
      $out.write_long (mode);
      $out.write_long (algo);
      $out.write_string (pwd);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, data);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      cipher.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiPBKCryptData (mode, algo, pwd, data, cipher);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiPBKCryptData

  /**
   * Sends mode, algo, then the key and data structs; cipher receives one struct.
   */
  public int psi_pkiRWKCryptData (int mode, int algo, psic.PSIPackage.PSI_PKI_DATA key, psic.PSIPackage.PSI_PKI_DATA data, psic.PSIPackage.PSI_PKI_DATAHolder cipher)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiRWKCryptData", true);
      $out.write_long (mode);
      $out.write_long (algo);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, key);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, data);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      cipher.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiRWKCryptData (mode, algo, key, data, cipher);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiRWKCryptData

  /**
   * Only keyLen is sent. The reply holds two structs, read into pubKey and then privKey, so a
   * swapped server order would silently swap the holders.
   */
  public int psi_pkiGetRsaKeyPairDer (int keyLen, psic.PSIPackage.PSI_PKI_DATAHolder pubKey, psic.PSIPackage.PSI_PKI_DATAHolder privKey)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiGetRsaKeyPairDer", true);
      $out.write_long (keyLen);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      pubKey.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      // If this second read fails, pubKey already holds the new value while privKey keeps its old
      // one.
      privKey.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiGetRsaKeyPairDer (keyLen, pubKey, privKey);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiGetRsaKeyPairDer

  /**
   * Sends data, then three key-file strings. Three structs come back and are read strictly into
   * outLayer1, outLayer2 and outLayer3, in that order.
   */
  public int psi_pkiSecureSplitData (psic.PSIPackage.PSI_PKI_DATA data, String keyFile1, String keyFile2, String keyFile3, psic.PSIPackage.PSI_PKI_DATAHolder outLayer1, psic.PSIPackage.PSI_PKI_DATAHolder outLayer2, psic.PSIPackage.PSI_PKI_DATAHolder outLayer3)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiSecureSplitData", true);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, data);
      $out.write_string (keyFile1);
      $out.write_string (keyFile2);
      $out.write_string (keyFile3);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      outLayer1.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      // A decoding failure here leaves outLayer1 updated while outLayer2 and outLayer3 keep their
      // previous values.
      outLayer2.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      outLayer3.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiSecureSplitData (data, keyFile1, keyFile2, keyFile3, outLayer1, outLayer2, outLayer3);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiSecureSplitData

  /**
   * The reverse of psi_pkiSecureSplitData in shape: the three layer structs and three key-file
   * strings go out, and one struct comes back in data.
   */
  public int psi_pkiSecureUniteData (psic.PSIPackage.PSI_PKI_DATA outLayer1, psic.PSIPackage.PSI_PKI_DATA outLayer2, psic.PSIPackage.PSI_PKI_DATA outLayer3, String keyFile1, String keyFile2, String keyFile3, psic.PSIPackage.PSI_PKI_DATAHolder data)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiSecureUniteData", true);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, outLayer1);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, outLayer2);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, outLayer3);
      $out.write_string (keyFile1);
      $out.write_string (keyFile2);
      $out.write_string (keyFile3);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      data.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiSecureUniteData (outLayer1, outLayer2, outLayer3, keyFile1, keyFile2, keyFile3, data);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiSecureUniteData

  /**
   * Same request and reply shape as psi_pkiRWKCryptData; only the operation name differs.
   */
  public int psi_pkiSymmCryptData (int mode, int algo, psic.PSIPackage.PSI_PKI_DATA key, psic.PSIPackage.PSI_PKI_DATA data, psic.PSIPackage.PSI_PKI_DATAHolder cipher)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiSymmCryptData", true);
      $out.write_long (mode);
      $out.write_long (algo);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, key);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, data);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      cipher.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiSymmCryptData (mode, algo, key, data, cipher);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiSymmCryptData

  /**
   * Sends publicKey then data; cipher receives one struct.
   */
  public int psi_pkiPubKeyEncrypt (psic.PSIPackage.PSI_PKI_DATA publicKey, psic.PSIPackage.PSI_PKI_DATA data, psic.PSIPackage.PSI_PKI_DATAHolder cipher)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiPubKeyEncrypt", true);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, publicKey);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, data);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      cipher.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiPubKeyEncrypt (publicKey, data, cipher);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiPubKeyEncrypt

  /**
   * Same shape as psi_pkiPubKeyEncrypt, with certData in the first slot.
   */
  public int psi_pkiPubKeyEncryptByCert (psic.PSIPackage.PSI_PKI_DATA certData, psic.PSIPackage.PSI_PKI_DATA data, psic.PSIPackage.PSI_PKI_DATAHolder cipher)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiPubKeyEncryptByCert", true);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, certData);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, data);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      cipher.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiPubKeyEncryptByCert (certData, data, cipher);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiPubKeyEncryptByCert

  /**
   * Sends keyFileName, pwd, then the cipher struct; plain receives the returned struct.
   */
  public int psi_pkiPrivKeyDecrypt (String keyFileName, String pwd, psic.PSIPackage.PSI_PKI_DATA cipher, psic.PSIPackage.PSI_PKI_DATAHolder plain)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiPrivKeyDecrypt", true);
      $out.write_string (keyFileName);
      $out.write_string (pwd);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, cipher);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      plain.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiPrivKeyDecrypt (keyFileName, pwd, cipher, plain);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiPrivKeyDecrypt

  /**
   * Sends keyFile, storeType, certType and the cert struct; only the int result comes back.
   */
  public int psi_pkiImportCert (String keyFile, int storeType, int certType, psic.PSIPackage.PSI_PKI_DATA cert)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiImportCert", true);
      $out.write_string (keyFile);
      $out.write_long (storeType);
      $out.write_long (certType);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, cert);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiImportCert (keyFile, storeType, certType, cert);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiImportCert

  /**
   * Uses the same three leading values as psi_pkiImportCert, but cert is a holder filled from the
   * reply instead of a struct sent out.
   */
  public int psi_pkiExportCert (String keyFile, int storeType, int certType, psic.PSIPackage.PSI_PKI_DATAHolder cert)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiExportCert", true);
      $out.write_string (keyFile);
      $out.write_long (storeType);
      $out.write_long (certType);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      cert.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiExportCert (keyFile, storeType, certType, cert);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiExportCert

  /**
   * Sends data; stamp receives one struct.
   */
  public int psi_pkiGetStamp (psic.PSIPackage.PSI_PKI_DATA data, psic.PSIPackage.PSI_PKI_DATAHolder stamp)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiGetStamp", true);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, data);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      stamp.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiGetStamp (data, stamp);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiGetStamp

  /**
   * Sends data then stamp; stampTime receives a PSI_PKI_DATA from the reply.
   */
  public int psi_pkiVerifyStamp (psic.PSIPackage.PSI_PKI_DATA data, psic.PSIPackage.PSI_PKI_DATA stamp, psic.PSIPackage.PSI_PKI_DATAHolder stampTime)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pkiVerifyStamp", true);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, data);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, stamp);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      stampTime.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pkiVerifyStamp (data, stamp, stampTime);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pkiVerifyStamp

  /**
   * certReq is written through PSI_ATTR_CERTREQ_INFOHelper, followed by signKeyFile, passwd and
   * validDays. signedAttrCert receives the returned struct.
   */
  public int psi_pmiSignAttrCert (psic.PSIPackage.PSI_ATTR_CERTREQ_INFO certReq, String signKeyFile, String passwd, int validDays, psic.PSIPackage.PSI_PKI_DATAHolder signedAttrCert)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pmiSignAttrCert", true);
      psic.PSIPackage.PSI_ATTR_CERTREQ_INFOHelper.write ($out, certReq);
      $out.write_string (signKeyFile);
      $out.write_string (passwd);
      $out.write_long (validDays);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      signedAttrCert.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pmiSignAttrCert (certReq, signKeyFile, passwd, validDays, signedAttrCert);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pmiSignAttrCert

  /**
   * Sends attrCert; attrCertInfo is decoded by PSI_ATTR_CERTINFOHelper rather than as raw data.
   */
  public int psi_pmiGetAttrCertInfo (psic.PSIPackage.PSI_PKI_DATA attrCert, psic.PSIPackage.PSI_ATTR_CERTINFOHolder attrCertInfo)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pmiGetAttrCertInfo", true);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, attrCert);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      attrCertInfo.value = psic.PSIPackage.PSI_ATTR_CERTINFOHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pmiGetAttrCertInfo (attrCert, attrCertInfo);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pmiGetAttrCertInfo

  /**
   * Same layout as psi_pmiSignAttrCert, except the request is a PSI_PA_CERTREQ_INFO written
   * through its own helper.
   */
  public int psi_pmiSignPACert (psic.PSIPackage.PSI_PA_CERTREQ_INFO paCertReq, String signKeyFileName, String passwd, int validDays, psic.PSIPackage.PSI_PKI_DATAHolder signedPACert)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pmiSignPACert", true);
      psic.PSIPackage.PSI_PA_CERTREQ_INFOHelper.write ($out, paCertReq);
      $out.write_string (signKeyFileName);
      $out.write_string (passwd);
      $out.write_long (validDays);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      signedPACert.value = psic.PSIPackage.PSI_PKI_DATAHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pmiSignPACert (paCertReq, signKeyFileName, passwd, validDays, signedPACert);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pmiSignPACert

  /**
   * Sends paCert; paCertInfo is filled through PSI_PA_CERTINFOHelper.
   */
  public int psi_pmiGetPACertInfo (psic.PSIPackage.PSI_PKI_DATA paCert, psic.PSIPackage.PSI_PA_CERTINFOHolder paCertInfo)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
      org.omg.CORBA.portable.OutputStream $out = _request ("psi_pmiGetPACertInfo", true);
      psic.PSIPackage.PSI_PKI_DATAHelper.write ($out, paCert);
      $in = _invoke ($out);
      int $result = $in.read_long ();
      paCertInfo.value = psic.PSIPackage.PSI_PA_CERTINFOHelper.read ($in);
      return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
      $in = $ex.getInputStream ();
      String _id = $ex.getId ();
      throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
      return psi_pmiGetPACertInfo (paCert, paCertInfo);
    } finally {
      _releaseReply ($in);
    }
  } // psi_pmiGetPACertInfo

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:psic/PSI:1.0"};

  public String[] _ids ()
  {
    // Returns a copy of the single repository id this stub reports, so callers cannot change the
    // shared static array.
    return (String[])__ids.clone ();
  }

} // class _PSIStub
