/*
 * Stand-in for the remote PKI server (not part of psic): it serves the PSIOperations that PSIJni calls,
 * with the meaning PSIJni gives their arguments, doing the real work with BouncyCastle and the JCA.
 * Keys are kept in memory per key label, sealed under the label's password; envelopes and signed data
 * are CMS. At start it issues one identity (a signing and an encryption key pair, with certificates from
 * a stand-in CA) under the key label and password it is given. Failures answer non-zero codes.
 */
package psic.stub;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1GeneralizedTime;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.AttCertIssuer;
import org.bouncycastle.asn1.x509.AttCertValidityPeriod;
import org.bouncycastle.asn1.x509.Attribute;
import org.bouncycastle.asn1.x509.AttributeCertificate;
import org.bouncycastle.asn1.x509.AttributeCertificateInfo;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.CRLReason;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.asn1.x509.ExtensionsGenerator;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.asn1.x509.Holder;
import org.bouncycastle.asn1.x509.IssuerSerial;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.V2AttributeCertificateInfoGenerator;
import org.bouncycastle.asn1.x509.V2Form;
import org.bouncycastle.cert.X509CRLEntryHolder;
import org.bouncycastle.cert.X509CRLHolder;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v2CRLBuilder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.CMSAlgorithm;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.CMSEnvelopedDataGenerator;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.RecipientInformation;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientId;
import org.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;
import org.bouncycastle.util.BigIntegers;

import psic.PSIPackage.PSI_ATTRIBUTES;
import psic.PSIPackage.PSI_ATTR_CERTINFO;
import psic.PSIPackage.PSI_ATTR_CERTINFOHolder;
import psic.PSIPackage.PSI_ATTR_CERTREQ_INFO;
import psic.PSIPackage.PSI_CERTREQ_INFO;
import psic.PSIPackage.PSI_CERT_POLICY;
import psic.PSIPackage.PSI_CRL_LIST;
import psic.PSIPackage.PSI_EXTENTIONS;
import psic.PSIPackage.PSI_NAME_INFO;
import psic.PSIPackage.PSI_PA_CERTINFO;
import psic.PSIPackage.PSI_PA_CERTINFOHolder;
import psic.PSIPackage.PSI_PA_CERTREQ_INFO;
import psic.PSIPackage.PSI_PKI_BITS;
import psic.PSIPackage.PSI_PKI_CRLINFO;
import psic.PSIPackage.PSI_PKI_CRLINFOHolder;
import psic.PSIPackage.PSI_PKI_DATA;
import psic.PSIPackage.PSI_PKI_DATAHolder;
import psic.PSIPackage.PSI_TIME_PERIOD;

public class PkiServer {
    public static final int ERR_UNKNOWN_LABEL = -20001;
    public static final int ERR_BAD_PASSWORD = -20002;
    public static final int ERR_BAD_ALGO = -20003;
    public static final int ERR_BAD_DATA = -20004;
    public static final int ERR_VERIFY = -20005;
    public static final int ERR_UNTRUSTED = -20006;
    public static final int ERR_EXPIRED = -20007;
    public static final int ERR_REVOKED = -20008;

    static final int CERT_ENC = 1;
    static final int CERT_SIGN = 2;

    static {
        Security.addProvider(new BouncyCastleProvider());
    }

    /** What the server keeps under one key label. */
    static class Label {
        byte[] signKey; // PKCS#8, sealed under the label's password
        byte[] encKey;
        final Map<Integer, byte[]> certs = new HashMap<>();
        final Map<Integer, byte[]> data = new HashMap<>();
    }

    /** The label of the stand-in CA's key; it signs the KeyLabel identity and may sign CRLs for it. */
    public static final String CA_LABEL = "psica";

    final Map<String, Label> labels = new java.util.concurrent.ConcurrentHashMap<>();
    /** The CRLs uploaded to the server, the newest per issuer. */
    final Map<X500Name, X509CRLHolder> crls = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final KeyPair stampKeys = rsa(1024);

    /** Issues the identity of keyLabel (signing and encryption keys) from a stand-in CA, all under password. */
    public PkiServer(String keyLabel, String password) throws Exception {
        X500Name caName = new X500Name("C=CN,O=psic stand-in,CN=Stand-in CA");
        KeyPair ca = rsa(1024);
        PSI_CERT_POLICY caPolicy = policy(KeyUsage.keyCertSign | KeyUsage.cRLSign, 0);
        newLabel(CA_LABEL, ca, password).certs.put(CERT_SIGN,
                issue(CA_LABEL, password, caName, spki(ca), caPolicy, caPolicy.signKeyUsage, 0, true));

        X500Name user = new X500Name("C=CN,ST=Beijing,L=Beijing,O=psic stand-in,OU=Test,CN=" + keyLabel + ",E=" + keyLabel + "@mail.example");
        KeyPair sign = rsa(1024), enc = rsa(1024);
        PSI_CERT_POLICY p = policy(KeyUsage.digitalSignature | KeyUsage.nonRepudiation, KeyUsage.keyEncipherment | KeyUsage.dataEncipherment);
        Label l = newLabel(keyLabel, sign, password);
        l.encKey = seal(enc.getPrivate().getEncoded(), password);
        l.certs.put(CERT_SIGN, issue(CA_LABEL, password, user, spki(sign), p, p.signKeyUsage, 0, false));
        l.certs.put(CERT_ENC, issue(CA_LABEL, password, user, spki(enc), p, p.encryptionKeyUsage, 0, false));
    }

    // ---- the operations ----

    public int psi_pkiInit() {
        return 0;
    }

    public int psi_pkiEnd() {
        return 0;
    }

    public int psi_pkiExportCert(String label, int storeType, int certType, PSI_PKI_DATAHolder cert) {
        return run(() -> cert.value = data(cert(label, certType)));
    }

    public int psi_pkiGetCertInfo(PSI_PKI_DATA cert, PSI_PKI_DATAHolder certInfo) {
        return run(() -> certInfo.value = data(certInfo(new X509CertificateHolder(bytes(cert))).getBytes("UTF-8")));
    }

    // PSIJni passes (certificate, algo, data, output)
    public int psi_pkiSealEnvelope(PSI_PKI_DATA cert, int algo, PSI_PKI_DATA input, PSI_PKI_DATAHolder output) {
        return psi_pkiSealEnvelopeEx(new PSI_PKI_DATA[] {cert}, 1, algo, input, output);
    }

    public int psi_pkiSealEnvelopeEx(PSI_PKI_DATA[] certs, int count, int algo, PSI_PKI_DATA input, PSI_PKI_DATAHolder output) {
        return run(() -> {
            CMSEnvelopedDataGenerator gen = new CMSEnvelopedDataGenerator();
            for (int i = 0; i < count; i++) {
                gen.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(x509(bytes(certs[i]))));
            }
            ASN1ObjectIdentifier cipher = algo == 0x6603 || algo == 0 ? CMSAlgorithm.DES_EDE3_CBC
                    : algo == 0x0001 ? CMSAlgorithm.DES_CBC : null;
            if (cipher == null) throw new Failure(ERR_BAD_ALGO);
            output.value = data(gen.generate(new CMSProcessableByteArray(bytes(input)),
                    new JceCMSContentEncryptorBuilder(cipher).setProvider("BC").build()).getEncoded());
        });
    }

    public int psi_pkiOpenEnvelope(String label, String pwd, PSI_PKI_DATA input, PSI_PKI_DATAHolder output) {
        return run(() -> {
            PrivateKey key = privateKey(label, pwd, false);
            Label l = label(label);
            byte[] cert = l.certs.containsKey(CERT_ENC) ? l.certs.get(CERT_ENC) : l.certs.get(CERT_SIGN);
            RecipientInformation r = new CMSEnvelopedData(bytes(input)).getRecipientInfos()
                    .get(new JceKeyTransRecipientId(x509(cert)));
            if (r == null) throw new Failure(ERR_VERIFY);
            output.value = data(r.getContent(new JceKeyTransEnvelopedRecipient(key).setProvider("BC")));
        });
    }

    public int psi_pkiGetSignature(String label, String pwd, int algo, PSI_PKI_DATA input, PSI_PKI_DATAHolder output) {
        return run(() -> {
            Signature s = Signature.getInstance(signatureAlgo(algo));
            s.initSign(privateKey(label, pwd, true));
            s.update(bytes(input));
            output.value = data(s.sign());
        });
    }

    // PSIJni passes (algo, certificate, clear text, signature)
    public int psi_pkiVerifySignature(int algo, PSI_PKI_DATA cert, PSI_PKI_DATA clearText, PSI_PKI_DATA signature) {
        return run(() -> {
            Signature s = Signature.getInstance(signatureAlgo(algo));
            s.initVerify(x509(bytes(cert)).getPublicKey());
            s.update(bytes(clearText));
            if (!s.verify(bytes(signature))) throw new Failure(ERR_VERIFY);
        });
    }

    public int psi_pkiSignData(String label, String pwd, int algo, PSI_PKI_DATA input, PSI_PKI_DATAHolder output) {
        return run(() -> {
            ContentSigner signer = new JcaContentSignerBuilder(signatureAlgo(algo)).build(privateKey(label, pwd, true));
            CMSSignedDataGenerator gen = new CMSSignedDataGenerator();
            X509CertificateHolder cert = new X509CertificateHolder(cert(label, CERT_SIGN));
            gen.addSignerInfoGenerator(new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build())
                    .build(signer, cert));
            output.value = data(gen.generate(new CMSProcessableByteArray(bytes(input)), true).getEncoded());
        });
    }

    // PSIJni passes (certificate, signed data)
    public int psi_pkiVerifyData(PSI_PKI_DATA cert, PSI_PKI_DATA signedData) {
        return run(() -> {
            CMSSignedData signed = new CMSSignedData(bytes(signedData));
            for (SignerInformation signer : signed.getSignerInfos()) {
                if (!signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(new X509CertificateHolder(bytes(cert))))) {
                    throw new Failure(ERR_VERIFY);
                }
            }
            if (signed.getSignerInfos().size() == 0) throw new Failure(ERR_VERIFY);
        });
    }

    public int psi_pkiGenerateRandom(int len, PSI_PKI_DATAHolder out) {
        byte[] b = new byte[len];
        random.nextBytes(b);
        out.value = data(b);
        return 0;
    }

    // mode 1 encrypts, 0 decrypts
    public int psi_pkiSymmCryptData(int mode, int algo, PSI_PKI_DATA key, PSI_PKI_DATA input, PSI_PKI_DATAHolder output) {
        return run(() -> output.value = data(symmetric(mode == 1, algo, bytes(key), bytes(input))));
    }

    public int psi_pkiHashData(int algo, PSI_PKI_DATA input, PSI_PKI_DATAHolder output) {
        return run(() -> {
            String name = algo == 0x8004 || algo == 0 ? "SHA-1" : algo == 0x8003 ? "MD5" : null;
            if (name == null) throw new Failure(ERR_BAD_ALGO);
            output.value = data(MessageDigest.getInstance(name).digest(bytes(input)));
        });
    }

    public int psi_pkiImportCert(String label, int storeType, int certType, PSI_PKI_DATA cert) {
        return run(() -> {
            byte[] c = new X509CertificateHolder(bytes(cert)).getEncoded();
            labels.computeIfAbsent(label, k -> new Label()).certs.put(certType, c);
        });
    }

    // PSIJni passes (request info, password, symmetric algorithm, key label)
    public int psi_pkiGenCertRequest(PSI_CERTREQ_INFO info, String pwd, int symmAlgo, String label, PSI_PKI_DATAHolder req) {
        return run(() -> {
            KeyPair kp = rsa(info.keySize > 0 ? info.keySize : 1024);
            PKCS10CertificationRequest r = new JcaPKCS10CertificationRequestBuilder(x500(info.nameInfo), kp.getPublic())
                    .build(new JcaContentSignerBuilder("SHA1withRSA").build(kp.getPrivate()));
            newLabel(label, kp, pwd);
            req.value = data(r.getEncoded());
        });
    }

    public int psi_pkiSignRootCert(PSI_PKI_DATA req, String label, String pwd, PSI_CERT_POLICY policy, PSI_PKI_DATAHolder cert) {
        return run(() -> {
            PKCS10CertificationRequest r = request(req);
            byte[] c = issue(label, pwd, r.getSubject(), r.getSubjectPublicKeyInfo(), policy, policy.signKeyUsage, 0, true);
            label(label).certs.put(CERT_SIGN, c);
            cert.value = data(c);
        });
    }

    // PSIJni passes the encryption public key second and reads the encryption certificate from the 6th parameter
    public int psi_pkiSignDualCert(PSI_PKI_DATA req, PSI_PKI_DATA encPubKey, String caLabel, String pwd,
                                   PSI_CERT_POLICY policy, PSI_PKI_DATAHolder encCert, PSI_PKI_DATAHolder signCert) {
        return run(() -> {
            PKCS10CertificationRequest r = request(req);
            signCert.value = data(issue(caLabel, pwd, r.getSubject(), r.getSubjectPublicKeyInfo(), policy, policy.signKeyUsage, 0, false));
            encCert.value = data(issue(caLabel, pwd, r.getSubject(), SubjectPublicKeyInfo.getInstance(bytes(encPubKey)),
                    policy, policy.encryptionKeyUsage, 1, false));
        });
    }

    // PSIJni passes the subject's public key second
    public int psi_pkiSignSingleCert(PSI_CERTREQ_INFO info, PSI_PKI_DATA pubKey, String caLabel, String pwd,
                                     PSI_CERT_POLICY policy, PSI_PKI_DATAHolder cert) {
        return run(() -> cert.value = data(issue(caLabel, pwd, x500(info.nameInfo),
                SubjectPublicKeyInfo.getInstance(bytes(pubKey)), policy, policy.signKeyUsage, 0, false)));
    }

    public int psi_pkiSignSingleCertEx(PSI_PKI_DATA req, String caLabel, String pwd, PSI_CERT_POLICY policy, PSI_PKI_DATAHolder cert) {
        return run(() -> {
            PKCS10CertificationRequest r = request(req);
            cert.value = data(issue(caLabel, pwd, r.getSubject(), r.getSubjectPublicKeyInfo(), policy, policy.signKeyUsage, 0, false));
        });
    }

    // PSIJni passes (certificate, trusted certificate, chain, CRL); the chain is not used
    public int psi_pkiCheckCert(PSI_PKI_DATA cert, PSI_PKI_DATA trusted, PSI_PKI_DATA chain, PSI_PKI_DATA crl) {
        return run(() -> {
            X509CertificateHolder c = new X509CertificateHolder(bytes(cert));
            X509CertificateHolder issuer = trusted.size > 0 ? new X509CertificateHolder(bytes(trusted)) : caCert(CA_LABEL);
            if (!c.getIssuer().equals(issuer.getSubject())
                    || !c.isSignatureValid(new JcaContentVerifierProviderBuilder().build(issuer))) {
                throw new Failure(ERR_UNTRUSTED);
            }
            status(c, crl.size > 0 ? new X509CRLHolder(bytes(crl)) : null);
        });
    }

    public int psi_pkiUpdateCRLData(PSI_PKI_DATA crl) {
        return run(() -> {
            X509CRLHolder c = new X509CRLHolder(bytes(crl));
            synchronized (crls) {
                crls.put(c.getIssuer(), c);
            }
        });
    }

    // PSIJni passes a CRL
    public int psi_pkiGetCRLInfo(PSI_PKI_DATA crl, PSI_PKI_CRLINFOHolder info) {
        info.value = crlInfo(null);
        return run(() -> info.value = crlInfo(new X509CRLHolder(bytes(crl))));
    }

    // PSIJni passes the valid days where the interface names an algorithm
    public int psi_pkiSignCRL(PSI_CRL_LIST list, String caLabel, String pwd, int validDays, PSI_PKI_DATAHolder crl) {
        return run(() -> {
            Date now = new Date();
            X509v2CRLBuilder b = new X509v2CRLBuilder(caCert(caLabel).getSubject(), now);
            b.setNextUpdate(new Date(now.getTime() + validDays * 86400000L));
            List<PSI_CRL_LIST> entries = new ArrayList<>(Arrays.asList(list.next));
            entries.add(0, list);
            SimpleDateFormat f = timeFormat();
            for (PSI_CRL_LIST e : entries) {
                b.addCRLEntry(new BigInteger(text(e.serialNumber), 16), f.parse(text(e.revokeTime)), e.reasonCode);
            }
            crl.value = data(b.build(new JcaContentSignerBuilder("SHA1withRSA").build(privateKey(caLabel, pwd, true))).getEncoded());
        });
    }

    public int psi_pkiCheckPrivKey(String label, String pwd) {
        return run(() -> privateKey(label, pwd, true));
    }

    public int psi_pkiChangePrivKeyPasswd(String label, String oldPwd, String newPwd) {
        return run(() -> {
            Label l = label(label);
            byte[] sign = seal(unseal(l.signKey, oldPwd), newPwd);
            l.encKey = l.encKey == null ? null : seal(unseal(l.encKey, oldPwd), newPwd);
            l.signKey = sign;
        });
    }

    // the new key pair is a PKCS#8 private key; a dual one replaces the encryption key, else the signing key
    public int psi_pkiUpdatePrivKey(int dual, String label, String pwd, PSI_PKI_DATA newKey) {
        return run(() -> {
            Label l = label(label);
            privateKey(label, pwd, dual == 0);
            byte[] sealed = seal(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(bytes(newKey))).getEncoded(), pwd);
            if (dual != 0) l.encKey = sealed;
            else l.signKey = sealed;
        });
    }

    public int psi_pkiReadLabel(String label, int index, PSI_PKI_DATAHolder out) {
        return run(() -> {
            byte[] d = label(label).data.get(index);
            if (d == null) throw new Failure(ERR_UNKNOWN_LABEL);
            out.value = data(d);
        });
    }

    // PSIJni passes (label, index, mode, data)
    public int psi_pkiWriteLabel(String label, int index, int mode, PSI_PKI_DATA in) {
        return run(() -> labels.computeIfAbsent(label, k -> new Label()).data.put(index, bytes(in)));
    }

    public int psi_pkiDeleteLabel(String label, int index) {
        return run(() -> {
            if (label(label).data.remove(index) == null) throw new Failure(ERR_UNKNOWN_LABEL);
        });
    }

    // answers the public key (SubjectPublicKeyInfo) and the private key (PKCS#8), both DER
    public int psi_pkiGetRsaKeyPairDer(int bits, PSI_PKI_DATAHolder pub, PSI_PKI_DATAHolder priv) {
        return run(() -> {
            KeyPair kp = rsa(bits);
            pub.value = data(kp.getPublic().getEncoded());
            priv.value = data(kp.getPrivate().getEncoded());
        });
    }

    public int psi_pkiPubKeyEncrypt(PSI_PKI_DATA pubKey, PSI_PKI_DATA in, PSI_PKI_DATAHolder out) {
        return run(() -> {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(bytes(pubKey))));
            out.value = data(c.doFinal(bytes(in)));
        });
    }

    public int psi_pkiPrivKeyDecrypt(String label, String pwd, PSI_PKI_DATA in, PSI_PKI_DATAHolder out) {
        return run(() -> {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, privateKey(label, pwd, false));
            out.value = data(c.doFinal(bytes(in)));
        });
    }

    // mode 1 encrypts: an 8-byte salt, then the data under the key the password and salt give
    public int psi_pkiPBKCryptData(int mode, int algo, String pwd, PSI_PKI_DATA in, PSI_PKI_DATAHolder out) {
        return run(() -> {
            byte[] b = bytes(in), salt = mode == 1 ? new byte[8] : Arrays.copyOf(b, 8);
            if (mode == 1) random.nextBytes(salt);
            byte[] key = passwordKey(pwd, salt, 192).getEncoded();
            byte[] result = symmetric(mode == 1, algo, key, mode == 1 ? b : Arrays.copyOfRange(b, 8, b.length));
            out.value = data(mode == 1 ? concat(salt, result) : result);
        });
    }

    public int psi_pkiRWKCryptData(int mode, int algo, PSI_PKI_DATA key, PSI_PKI_DATA in, PSI_PKI_DATAHolder out) {
        return psi_pkiSymmCryptData(mode, algo, key, in, out);
    }

    // three parts that XOR to the data, each sealed under its own password
    public int psi_pkiSecureSplitData(PSI_PKI_DATA in, String pwd1, String pwd2, String pwd3,
                                      PSI_PKI_DATAHolder out1, PSI_PKI_DATAHolder out2, PSI_PKI_DATAHolder out3) {
        return run(() -> {
            byte[] d = bytes(in), p1 = new byte[d.length], p2 = new byte[d.length];
            random.nextBytes(p1);
            random.nextBytes(p2);
            out1.value = data(seal(p1, pwd1));
            out2.value = data(seal(p2, pwd2));
            out3.value = data(seal(xor(xor(d, p1), p2), pwd3));
        });
    }

    public int psi_pkiSecureUniteData(PSI_PKI_DATA in1, PSI_PKI_DATA in2, PSI_PKI_DATA in3,
                                      String pwd1, String pwd2, String pwd3, PSI_PKI_DATAHolder out) {
        return run(() -> out.value = data(xor(xor(unseal(bytes(in1), pwd1), unseal(bytes(in2), pwd2)), unseal(bytes(in3), pwd3))));
    }

    // a stamp is the time (yyyyMMddHHmmss) and the server's signature over the time and the data
    public int psi_pkiGetStamp(PSI_PKI_DATA in, PSI_PKI_DATAHolder stamp) {
        return run(() -> {
            byte[] t = time(new Date()).getBytes(StandardCharsets.US_ASCII);
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initSign(stampKeys.getPrivate());
            s.update(t);
            s.update(bytes(in));
            stamp.value = data(concat(t, s.sign()));
        });
    }

    // PSIJni passes (data, stamp, time)
    public int psi_pkiVerifyStamp(PSI_PKI_DATA in, PSI_PKI_DATA stamp, PSI_PKI_DATAHolder time) {
        return run(() -> {
            byte[] st = bytes(stamp);
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initVerify(stampKeys.getPublic());
            s.update(st, 0, 14);
            s.update(bytes(in));
            if (!s.verify(Arrays.copyOfRange(st, 14, st.length))) throw new Failure(ERR_VERIFY);
            time.value = data(Arrays.copyOf(st, 14));
        });
    }

    // PSIJni passes the valid days where the interface names an algorithm
    public int psi_pmiSignAttrCert(PSI_ATTR_CERTREQ_INFO req, String label, String pwd, int validDays, PSI_PKI_DATAHolder out) {
        return run(() -> {
            X509CertificateHolder holderCert = new X509CertificateHolder(bytes(req.holderCert));
            out.value = data(attributeCertificate(holder(holderCert.getSubject(), holderCert.getIssuer(), holderCert.getSerialNumber()),
                    label, pwd, validDays, req.attributes, req.extensions));
        });
    }

    public int psi_pmiGetAttrCertInfo(PSI_PKI_DATA cert, PSI_ATTR_CERTINFOHolder info) {
        info.value = new PSI_ATTR_CERTINFO(2, psiName(EMPTY_NAME), psiName(EMPTY_NAME), data(new byte[0]), data(new byte[0]),
                new byte[30], data(new byte[0]), blankPeriod(), 0, new PSI_ATTRIBUTES[0], 0, new PSI_EXTENTIONS[0]);
        return run(() -> {
            AttributeCertificateInfo i = AttributeCertificate.getInstance(bytes(cert)).getAcinfo();
            V2Form issuer = V2Form.getInstance(i.getIssuer().getIssuer());
            List<PSI_ATTRIBUTES> attributes = new ArrayList<>();
            for (ASN1Encodable a : i.getAttributes()) {
                Attribute attr = Attribute.getInstance(a);
                byte[] der = attr.getAttrValues().getObjectAt(0).toASN1Primitive().getEncoded();
                attributes.add(new PSI_ATTRIBUTES(data(attr.getAttrType().getId().getBytes(StandardCharsets.US_ASCII)),
                        der[0] & 0xff, data(Arrays.copyOfRange(der, (der[1] & 0x80) == 0 ? 2 : 2 + (der[1] & 0x7f), der.length))));
            }
            PSI_EXTENTIONS[] extensions = psiExtensions(i.getExtensions());
            info.value = new PSI_ATTR_CERTINFO(i.getVersion().intValueExact() + 1,
                    psiName(name(i.getHolder().getEntityName())), psiName(name(issuer.getIssuerName())),
                    data(BigIntegers.asUnsignedByteArray(i.getHolder().getBaseCertificateID().getSerial().getValue())),
                    data(BigIntegers.asUnsignedByteArray(issuer.getBaseCertificateID().getSerial().getValue())),
                    algoName(i.getSignature()), data(BigIntegers.asUnsignedByteArray(i.getSerialNumber().getValue())),
                    period(i.getAttrCertValidityPeriod()), attributes.size(), attributes.toArray(new PSI_ATTRIBUTES[0]),
                    extensions.length, extensions);
        });
    }

    // PSIJni passes the valid days where the interface names an algorithm
    public int psi_pmiSignPACert(PSI_PA_CERTREQ_INFO req, String label, String pwd, int validDays, PSI_PKI_DATAHolder out) {
        return run(() -> out.value = data(attributeCertificate(new Holder(names(x500(req.nameInfo))), label, pwd, validDays,
                new PSI_ATTRIBUTES[0], req.extensions)));
    }

    public int psi_pmiGetPACertInfo(PSI_PKI_DATA cert, PSI_PA_CERTINFOHolder info) {
        info.value = new PSI_PA_CERTINFO(2, psiName(EMPTY_NAME), new byte[30], data(new byte[0]), blankPeriod(), 0, data(new byte[0]));
        return run(() -> {
            AttributeCertificateInfo i = AttributeCertificate.getInstance(bytes(cert)).getAcinfo();
            Extensions e = i.getExtensions();
            info.value = new PSI_PA_CERTINFO(i.getVersion().intValueExact() + 1, psiName(name(i.getHolder().getEntityName())),
                    algoName(i.getSignature()), data(BigIntegers.asUnsignedByteArray(i.getSerialNumber().getValue())),
                    period(i.getAttrCertValidityPeriod()), e == null ? 0 : e.getExtensionOIDs().length,
                    data(e == null ? new byte[0] : e.getEncoded()));
        });
    }

    // ---- the work behind them ----

    /** A failure with its answer code. */
    static class Failure extends Exception {
        final int code;

        Failure(int code) {
            this.code = code;
        }
    }

    interface Work {
        void run() throws Exception;
    }

    static int run(Work work) {
        try {
            work.run();
            return 0;
        } catch (Failure f) {
            return f.code;
        } catch (Exception e) {
            return ERR_BAD_DATA;
        }
    }

    Label label(String name) throws Failure {
        Label l = labels.get(name);
        if (l == null) throw new Failure(ERR_UNKNOWN_LABEL);
        return l;
    }

    PrivateKey privateKey(String label, String pwd, boolean signing) throws Exception {
        Label l = label(label);
        byte[] sealed = signing || l.encKey == null ? l.signKey : l.encKey;
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(unseal(sealed, pwd)));
    }

    static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    static byte[] xor(byte[] a, byte[] b) {
        if (a.length != b.length) throw new IllegalArgumentException("parts differ in length");
        byte[] r = new byte[a.length];
        for (int i = 0; i < r.length; i++) r[i] = (byte) (a[i] ^ b[i]);
        return r;
    }

    static PSI_PKI_DATA data(byte[] b) {
        return new PSI_PKI_DATA(b.length, b);
    }

    static byte[] bytes(PSI_PKI_DATA d) {
        return Arrays.copyOf(d.value, Math.min(d.size, d.value.length));
    }

    static java.security.cert.X509Certificate x509(byte[] der) throws Exception {
        return new JcaX509CertificateConverter().getCertificate(new X509CertificateHolder(der));
    }

    static String signatureAlgo(int algo) throws Failure {
        if (algo == 0x8004 || algo == 0) return "SHA1withRSA";
        if (algo == 0x8003) return "MD5withRSA";
        throw new Failure(ERR_BAD_ALGO);
    }

    static KeyPair rsa(int bits) throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(bits);
        return g.generateKeyPair();
    }

    Label newLabel(String name, KeyPair keys, String pwd) throws Exception {
        Label l = new Label();
        l.signKey = seal(keys.getPrivate().getEncoded(), pwd);
        labels.put(name, l);
        return l;
    }

    byte[] cert(String label, int certType) throws Failure {
        byte[] c = label(label).certs.get(certType);
        if (c == null) throw new Failure(ERR_UNKNOWN_LABEL);
        return c;
    }

    X509CertificateHolder caCert(String label) throws Exception {
        return new X509CertificateHolder(cert(label, CERT_SIGN));
    }

    /** Validity and revocation, against the given CRL or else the CRLs the server holds. */
    void status(X509CertificateHolder c, X509CRLHolder crl) throws Failure {
        if (!c.isValidOn(new Date())) throw new Failure(ERR_EXPIRED);
        synchronized (crls) {
            for (X509CRLHolder l : crl != null ? List.of(crl) : crls.values()) {
                if (l.getIssuer().equals(c.getIssuer()) && l.getRevokedCertificate(c.getSerialNumber()) != null) {
                    throw new Failure(ERR_REVOKED);
                }
            }
        }
    }

    static PKCS10CertificationRequest request(PSI_PKI_DATA req) throws Exception {
        PKCS10CertificationRequest r = new PKCS10CertificationRequest(bytes(req));
        if (!r.isSignatureValid(new JcaContentVerifierProviderBuilder().build(r.getSubjectPublicKeyInfo()))) {
            throw new Failure(ERR_VERIFY);
        }
        return r;
    }

    /** A certificate signed with the CA label's key (a root signs itself), as the policy says. */
    byte[] issue(String caLabel, String pwd, X500Name subject, SubjectPublicKeyInfo key, PSI_CERT_POLICY policy,
                 PSI_PKI_BITS usage, int serialOffset, boolean root) throws Exception {
        PrivateKey signer = privateKey(caLabel, pwd, true);
        X500Name issuer = root ? subject : caCert(caLabel).getSubject();
        BigInteger serial = policy.serialNumber.size > 0
                ? new BigInteger(text(policy.serialNumber.value), 16).add(BigInteger.valueOf(serialOffset))
                : new BigInteger(64, random);
        Date from = new Date(System.currentTimeMillis() - 60000L);
        Calendar to = Calendar.getInstance();
        to.add(Calendar.MONTH, policy.certValidMonths);
        X509v3CertificateBuilder b = new X509v3CertificateBuilder(issuer, serial, from, to.getTime(), subject, key);
        b.addExtension(Extension.keyUsage, true, new KeyUsage(keyUsage(usage)));
        b.addExtension(Extension.basicConstraints, true, new BasicConstraints(root));
        for (PSI_EXTENTIONS e : policy.extensions) {
            b.addExtension(new ASN1ObjectIdentifier(text(e.ExtOid.value)), e.critical != 0, bytes(e.extvalue));
        }
        return b.build(new JcaContentSignerBuilder("SHA1withRSA").build(signer)).getEncoded();
    }

    /** A policy of a year with BouncyCastle's key usage bits. */
    static PSI_CERT_POLICY policy(int signUsage, int encUsage) {
        return new PSI_CERT_POLICY(12, bits(signUsage), bits(encUsage), new PSI_PKI_DATA(0, new byte[0]), 0, new PSI_EXTENTIONS[0]);
    }

    static PSI_PKI_BITS bits(int usage) {
        return new PSI_PKI_BITS(new byte[] {(byte) usage, (byte) (usage >> 8)}, 9);
    }

    /** The key usage bit string: bit i is set in byte i/8, counted from its high bit. */
    static int keyUsage(PSI_PKI_BITS usage) {
        int v = 0;
        for (int i = 0; i < usage.bitLen && i / 8 < usage.bits.length; i++) {
            if ((usage.bits[i / 8] >> (7 - i % 8) & 1) != 0) v |= 1 << (i / 8 * 8 + 7 - i % 8);
        }
        return v;
    }

    static SubjectPublicKeyInfo spki(KeyPair keys) {
        return SubjectPublicKeyInfo.getInstance(keys.getPublic().getEncoded());
    }

    /** Text from a fixed-size field padded with zeros. */
    static String text(byte[] b) {
        return new String(b, StandardCharsets.UTF_8).replace("\0", "").trim();
    }

    static byte[] fixed(String s, int size) {
        return Arrays.copyOf(s.getBytes(StandardCharsets.UTF_8), size);
    }

    static String serialText(BigInteger serial) {
        return serial.toString(16).toUpperCase();
    }

    static X500Name x500(PSI_NAME_INFO n) {
        X500NameBuilder b = new X500NameBuilder(BCStyle.INSTANCE);
        String[] parts = {text(n.dn_c), text(n.dn_s), text(n.dn_l), text(n.dn_o), text(n.dn_ou),
                          text(n.dn_cn[0]), text(n.dn_cn[1]), text(n.dn_cn[2]), text(n.dn_e)};
        ASN1ObjectIdentifier[] ids = {BCStyle.C, BCStyle.ST, BCStyle.L, BCStyle.O, BCStyle.OU,
                                      BCStyle.CN, BCStyle.CN, BCStyle.CN, BCStyle.E};
        for (int i = 0; i < ids.length; i++) {
            if (!parts[i].isEmpty()) b.addRDN(ids[i], parts[i]);
        }
        return b.build();
    }

    static PSI_NAME_INFO psiName(X500Name name) {
        String[] p = nameParts(name);
        return new PSI_NAME_INFO(fixed(p[0], 20), fixed(p[1], 128), fixed(p[2], 128), fixed(p[3], 128), fixed(p[4], 128),
                new byte[][] {fixed(p[5], 128), fixed(p[6], 128), fixed(p[7], 128)}, fixed(p[8], 128));
    }

    /** The CRL's issuer, period and entries, the first entry heading the list; a blank one for null. */
    static PSI_PKI_CRLINFO crlInfo(X509CRLHolder crl) {
        List<PSI_CRL_LIST> entries = new ArrayList<>();
        if (crl != null) {
            for (Object o : crl.getRevokedCertificates()) {
                X509CRLEntryHolder e = (X509CRLEntryHolder) o;
                Object reason = e.hasExtensions() ? e.getExtensions().getExtensionParsedValue(Extension.reasonCode) : null;
                entries.add(new PSI_CRL_LIST(fixed(serialText(e.getSerialNumber()), 30), fixed(time(e.getRevocationDate()), 20),
                        (byte) (reason == null ? 0 : CRLReason.getInstance(reason).getValue().intValue()), new PSI_CRL_LIST[0]));
            }
        }
        PSI_CRL_LIST head = entries.isEmpty() ? new PSI_CRL_LIST(new byte[30], new byte[20], (byte) 0, new PSI_CRL_LIST[0]) : entries.remove(0);
        head.next = entries.toArray(new PSI_CRL_LIST[0]);
        return new PSI_PKI_CRLINFO(psiName(crl == null ? EMPTY_NAME : crl.getIssuer()),
                new PSI_TIME_PERIOD(fixed(crl == null ? "" : time(crl.getThisUpdate()), 20),
                        fixed(crl == null || crl.getNextUpdate() == null ? "" : time(crl.getNextUpdate()), 20)), head);
    }

    static final X500Name EMPTY_NAME = new X500Name(new RDN[0]);

    static GeneralNames names(X500Name name) {
        return new GeneralNames(new GeneralName(name));
    }

    static X500Name name(GeneralNames names) {
        return X500Name.getInstance(names.getNames()[0].getName());
    }

    /** A holder named both by its subject and by its certificate's issuer and serial number. */
    static Holder holder(X500Name subject, X500Name issuer, BigInteger serial) {
        return Holder.getInstance(new DERSequence(new ASN1Encodable[] {
                new DERTaggedObject(false, 0, new IssuerSerial(issuer, serial)),
                new DERTaggedObject(false, 1, names(subject))}));
    }

    /** An X.509 attribute certificate signed with the label's key, the label's certificate naming the issuer. */
    byte[] attributeCertificate(Holder holder, String label, String pwd, int validDays, PSI_ATTRIBUTES[] attributes,
                                PSI_EXTENTIONS[] extensions) throws Exception {
        ContentSigner signer = new JcaContentSignerBuilder("SHA1withRSA").build(privateKey(label, pwd, true));
        X509CertificateHolder issuer = caCert(label);
        V2AttributeCertificateInfoGenerator g = new V2AttributeCertificateInfoGenerator();
        g.setHolder(holder);
        g.setIssuer(new AttCertIssuer(new V2Form(names(issuer.getSubject()), new IssuerSerial(issuer.getIssuer(), issuer.getSerialNumber()))));
        g.setSerialNumber(new ASN1Integer(new BigInteger(64, random)));
        g.setSignature(signer.getAlgorithmIdentifier());
        Date now = new Date();
        g.setStartDate(new ASN1GeneralizedTime(now));
        g.setEndDate(new ASN1GeneralizedTime(new Date(now.getTime() + validDays * 86400000L)));
        for (PSI_ATTRIBUTES a : attributes) {
            byte[] v = bytes(a.attrValue);
            byte[] length = v.length < 128 ? new byte[] {(byte) v.length} : new byte[] {(byte) 0x82, (byte) (v.length >> 8), (byte) v.length};
            g.addAttribute(text(bytes(a.attrOID)), ASN1Primitive.fromByteArray(concat(concat(new byte[] {(byte) a.attrDataType}, length), v)));
        }
        if (extensions.length > 0) {
            ExtensionsGenerator e = new ExtensionsGenerator();
            for (PSI_EXTENTIONS x : extensions) e.addExtension(new ASN1ObjectIdentifier(text(bytes(x.ExtOid))), x.critical != 0, bytes(x.extvalue));
            g.setExtensions(e.generate());
        }
        AttributeCertificateInfo info = g.generateAttributeCertificateInfo();
        try (java.io.OutputStream os = signer.getOutputStream()) {
            os.write(info.getEncoded("DER"));
        }
        return new AttributeCertificate(info, signer.getAlgorithmIdentifier(), new DERBitString(signer.getSignature())).getEncoded();
    }

    static PSI_EXTENTIONS[] psiExtensions(Extensions e) {
        ASN1ObjectIdentifier[] oids = e == null ? new ASN1ObjectIdentifier[0] : e.getExtensionOIDs();
        PSI_EXTENTIONS[] r = new PSI_EXTENTIONS[oids.length];
        for (int i = 0; i < oids.length; i++) {
            Extension x = e.getExtension(oids[i]);
            r[i] = new PSI_EXTENTIONS(x.isCritical() ? 1 : 0, data(oids[i].getId().getBytes(StandardCharsets.US_ASCII)),
                    data(x.getExtnValue().getOctets()));
        }
        return r;
    }

    static byte[] algoName(AlgorithmIdentifier algo) {
        return fixed(new org.bouncycastle.operator.DefaultAlgorithmNameFinder().getAlgorithmName(algo), 30);
    }

    static PSI_TIME_PERIOD period(AttCertValidityPeriod p) throws Exception {
        return new PSI_TIME_PERIOD(fixed(time(p.getNotBeforeTime().getDate()), 20), fixed(time(p.getNotAfterTime().getDate()), 20));
    }

    static PSI_TIME_PERIOD blankPeriod() {
        return new PSI_TIME_PERIOD(new byte[20], new byte[20]);
    }

    /** Encrypts under a password: salt, IV and AES-GCM cipher text. */
    byte[] seal(byte[] plain, String pwd) throws Exception {
        byte[] salt = new byte[16], iv = new byte[12];
        random.nextBytes(salt);
        random.nextBytes(iv);
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, passwordKey(pwd, salt, 128), new GCMParameterSpec(128, iv));
        return concat(concat(salt, iv), c.doFinal(plain));
    }

    static byte[] unseal(byte[] sealed, String pwd) throws Exception {
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(Cipher.DECRYPT_MODE, passwordKey(pwd, Arrays.copyOf(sealed, 16), 128),
                new GCMParameterSpec(128, Arrays.copyOfRange(sealed, 16, 28)));
        try {
            return c.doFinal(sealed, 28, sealed.length - 28);
        } catch (javax.crypto.AEADBadTagException e) {
            throw new Failure(ERR_BAD_PASSWORD);
        }
    }

    private static SecretKeySpec passwordKey(String pwd, byte[] salt, int bits) throws Exception {
        KeySpec spec = new PBEKeySpec((pwd == null ? "" : pwd).toCharArray(), salt, 10000, bits);
        return new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded(), "AES");
    }

    /** 3DES (16- or 24-byte key), RC4 and DES. */
    static byte[] symmetric(boolean encrypt, int algo, byte[] key, byte[] input) throws Exception {
        Cipher c;
        SecretKeySpec k;
        if (algo == 0x6603) {
            if (key.length != 16 && key.length != 24) throw new Failure(ERR_BAD_DATA);
            byte[] k3 = Arrays.copyOf(key, 24);
            if (key.length == 16) System.arraycopy(key, 0, k3, 16, 8);
            c = Cipher.getInstance("DESede/CBC/PKCS5Padding");
            k = new SecretKeySpec(k3, "DESede");
        } else if (algo == 0x6801) {
            c = Cipher.getInstance("ARCFOUR");
            k = new SecretKeySpec(key, "ARCFOUR");
        } else if (algo == 0x0001) {
            c = Cipher.getInstance("DES/CBC/PKCS5Padding");
            k = new SecretKeySpec(Arrays.copyOf(key, 8), "DES");
        } else {
            throw new Failure(ERR_BAD_ALGO);
        }
        int mode = encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
        if (algo == 0x6801) c.init(mode, k);
        else c.init(mode, k, new IvParameterSpec(new byte[8]));
        return c.doFinal(input);
    }

    // ---- certificate info, as DataConvert reads it ----

    static SimpleDateFormat timeFormat() {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    static String time(Date d) {
        return timeFormat().format(d);
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X", x));
        return s.toString();
    }

    /** The parts of a name: dn_c, dn_s, dn_l, dn_o, dn_ou, up to three dn_cn, dn_e. */
    static String[] nameParts(X500Name name) {
        String[] parts = {"", "", "", "", "", "", "", "", ""};
        ASN1ObjectIdentifier[] ids = {BCStyle.C, BCStyle.ST, BCStyle.L, BCStyle.O, BCStyle.OU};
        for (int i = 0; i < ids.length; i++) {
            RDN[] r = name.getRDNs(ids[i]);
            if (r.length > 0) parts[i] = r[0].getFirst().getValue().toString();
        }
        RDN[] cn = name.getRDNs(BCStyle.CN);
        for (int i = 0; i < cn.length && i < 3; i++) parts[5 + i] = cn[i].getFirst().getValue().toString();
        RDN[] e = name.getRDNs(BCStyle.E);
        if (e.length > 0) parts[8] = e[0].getFirst().getValue().toString();
        return parts;
    }

    static String nameText(X500Name name) {
        String[] p = nameParts(name);
        return "<dn_c>" + p[0] + "</dn_c><dn_s>" + p[1] + "</dn_s><dn_l>" + p[2] + "</dn_l><dn_o>" + p[3]
                + "</dn_o><dn_ou>" + p[4] + "</dn_ou><dn_cn>" + p[5] + "</dn_cn><dn_e>" + p[8] + "</dn_e>";
    }

    static String certInfo(X509CertificateHolder c) throws Exception {
        StringBuilder ext = new StringBuilder();
        for (Object o : c.getExtensionOIDs()) {
            ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier) o;
            ext.append('<').append(oid.getId()).append('>')
               .append(hex(c.getExtension(oid).getExtnValue().getOctets()))
               .append("</").append(oid.getId()).append('>');
        }
        String sigAlg = text(algoName(c.getSignatureAlgorithm()));
        return "<version>" + c.getVersionNumber() + "</version>"
                + "<serialnum>" + serialText(c.getSerialNumber()) + "</serialnum>"
                + "<algorithm>" + sigAlg + "</algorithm>"
                + "<notbefore>" + time(c.getNotBefore()) + "</notbefore>"
                + "<notafter>" + time(c.getNotAfter()) + "</notafter>"
                + "<issuer>" + nameText(c.getIssuer()) + "</issuer>"
                + "<subject>" + nameText(c.getSubject()) + "</subject>"
                + "<publickey><algorithm>RSA</algorithm><pubkey>"
                + Base64.getEncoder().encodeToString(c.getSubjectPublicKeyInfo().getEncoded()) + "</pubkey></publickey>"
                + "<extension>" + ext + "</extension>";
    }
}
