/*
 * Stand-in for the remote PKI server (not part of psic): it serves the PSIOperations that PSIJni calls,
 * with the meaning PSIJni gives their arguments, doing the real work with BouncyCastle and the JCA.
 * Keys are kept in memory per key label, sealed under the label's password; envelopes and signed data
 * are CMS. At start it issues one identity (a signing and an encryption key pair, with certificates from
 * a stand-in CA) under the key label and password it is given. Failures answer non-zero codes.
 */
package psic.stub;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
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

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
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
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

import psic.PSIPackage.PSI_PKI_DATA;
import psic.PSIPackage.PSI_PKI_DATAHolder;

public class PkiServer {
    public static final int ERR_UNKNOWN_LABEL = -20001;
    public static final int ERR_BAD_PASSWORD = -20002;
    public static final int ERR_BAD_ALGO = -20003;
    public static final int ERR_BAD_DATA = -20004;
    public static final int ERR_VERIFY = -20005;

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
    }

    final Map<String, Label> labels = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private KeyPair caKeys;
    private X509CertificateHolder caCert;

    /** Issues the identity of keyLabel (signing and encryption keys) from a stand-in CA. */
    public PkiServer(String keyLabel, String password) throws Exception {
        caKeys = rsa(1024);
        X500Name caName = new X500Name("C=CN,O=psic stand-in,CN=Stand-in CA");
        caCert = issue(caName, caName, caKeys.getPublic(), caKeys.getPrivate(), 12, KeyUsage.keyCertSign | KeyUsage.cRLSign, true);
        X500Name user = new X500Name("C=CN,ST=Beijing,L=Beijing,O=psic stand-in,OU=Test,CN=" + keyLabel + ",E=" + keyLabel + "@mail.example");
        KeyPair sign = rsa(1024), enc = rsa(1024);
        Label l = new Label();
        l.signKey = seal(sign.getPrivate().getEncoded(), password);
        l.encKey = seal(enc.getPrivate().getEncoded(), password);
        l.certs.put(CERT_SIGN, issue(caName, user, sign.getPublic(), caKeys.getPrivate(), 12, KeyUsage.digitalSignature | KeyUsage.nonRepudiation, false).getEncoded());
        l.certs.put(CERT_ENC, issue(caName, user, enc.getPublic(), caKeys.getPrivate(), 12, KeyUsage.keyEncipherment | KeyUsage.dataEncipherment, false).getEncoded());
        labels.put(keyLabel, l);
    }

    // ---- the operations ----

    public int psi_pkiInit() {
        return 0;
    }

    public int psi_pkiEnd() {
        return 0;
    }

    public int psi_pkiExportCert(String label, int storeType, int certType, PSI_PKI_DATAHolder cert) {
        return run(() -> {
            byte[] c = label(label).certs.get(certType);
            if (c == null) throw new Failure(ERR_UNKNOWN_LABEL);
            cert.value = data(c);
        });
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
            X509CertificateHolder cert = new X509CertificateHolder(label(label).certs.get(CERT_SIGN));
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

    X509CertificateHolder issue(X500Name issuer, X500Name subject, PublicKey key, PrivateKey signer, int months,
                                int keyUsage, boolean ca) throws Exception {
        Date from = new Date(System.currentTimeMillis() - 60000L);
        Date to = new Date(from.getTime() + months * 31L * 24 * 3600 * 1000);
        X509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(issuer, new BigInteger(64, random).abs(), from, to, subject, key);
        b.addExtension(Extension.keyUsage, true, new KeyUsage(keyUsage));
        b.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
        return b.build(new JcaContentSignerBuilder("SHA1withRSA").build(signer));
    }

    /** Encrypts under a password: salt, IV and AES-GCM cipher text. */
    byte[] seal(byte[] plain, String pwd) throws Exception {
        byte[] salt = new byte[16], iv = new byte[12];
        random.nextBytes(salt);
        random.nextBytes(iv);
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, passwordKey(pwd, salt), new GCMParameterSpec(128, iv));
        byte[] ct = c.doFinal(plain);
        byte[] out = Arrays.copyOf(salt, 28 + ct.length);
        System.arraycopy(iv, 0, out, 16, 12);
        System.arraycopy(ct, 0, out, 28, ct.length);
        return out;
    }

    static byte[] unseal(byte[] sealed, String pwd) throws Exception {
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(Cipher.DECRYPT_MODE, passwordKey(pwd, Arrays.copyOf(sealed, 16)),
                new GCMParameterSpec(128, Arrays.copyOfRange(sealed, 16, 28)));
        try {
            return c.doFinal(sealed, 28, sealed.length - 28);
        } catch (javax.crypto.AEADBadTagException e) {
            throw new Failure(ERR_BAD_PASSWORD);
        }
    }

    private static SecretKeySpec passwordKey(String pwd, byte[] salt) throws Exception {
        KeySpec spec = new PBEKeySpec((pwd == null ? "" : pwd).toCharArray(), salt, 10000, 128);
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

    static String time(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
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
        List<ASN1ObjectIdentifier> oids = new ArrayList<>(c.getExtensionOIDs());
        for (ASN1ObjectIdentifier oid : oids) {
            ext.append('<').append(oid.getId()).append('>')
               .append(hex(c.getExtension(oid).getExtnValue().getOctets()))
               .append("</").append(oid.getId()).append('>');
        }
        String sigAlg = new org.bouncycastle.operator.DefaultAlgorithmNameFinder().getAlgorithmName(c.getSignatureAlgorithm());
        return "<version>" + c.getVersionNumber() + "</version>"
                + "<serialnum>" + hex(c.getSerialNumber().toByteArray()) + "</serialnum>"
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
