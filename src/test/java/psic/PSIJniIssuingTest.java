/*
 * Creates a self-signed CA once in @BeforeAll, then issues user, dual and single certificates from
 * it. The tests import, export, chain-check and revoke those certificates, and read CRLs back,
 * parsing results with the JDK certificate factory. Each request stores its private key under a
 * label with the password label + "-pass", and later signing calls name the CA by the label
 * "testca" and that password. The CA setup must therefore run before any test. Helper methods
 * build the name, request, policy and revocation-list inputs.
 */
package psic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// CRLs, certificate checks, issuing and the certificate store against the PKI stand-in
class PSIJniIssuingTest extends StandIns {
    static PSIJni psi;
    static PKI_DATA root = new PKI_DATA();

    /**
     * Only the first of the three common-name slots gets a value; the other two are set to empty
     * strings.
     */
    static NAME_INFO name(String cn) {
        NAME_INFO n = new NAME_INFO();
        n.setDn_c("CN");
        n.setDn_s("Beijing");
        n.setDn_l("Haidian");
        n.setDn_o("psic");
        n.setDn_ou("Test");
        n.setDn_cn(0, cn);
        n.setDn_cn(1, "");
        n.setDn_cn(2, "");
        n.setDn_e(cn + "@mail.example");
        return n;
    }

    /**
     * Generates a 1024-bit request for cn, protecting its private key under label with label +
     * "-pass" and 3DES. Status 0 is asserted before req is returned.
     */
    static PKI_DATA request(PSIJni psi, String label, String cn) {
        CERTREQ_INFO info = new CERTREQ_INFO();
        info.nameInfo = name(cn);
        info.setKeySize(1024);
        PKI_DATA req = new PKI_DATA();
        assertEquals(0, psi.pkiGenCertRequest(info, label + "-pass", PSI_ALGO_TYPE.ALGO_3DES, label, req));
        return req;
    }

    // DER key usage bits: keyCertSign and cRLSign for signing, keyEncipherment and dataEncipherment for encryption
    static CERT_POLICY policy(String serialHex) {
        // A validity of 12 months is checked later as the validity span divided into 30-day
        // blocks: about 365 days divided by 30 is 12.17, which floors to 12.
        CERT_POLICY p = new CERT_POLICY();
        p.setCertValidMonths(12);
        // 0x86 is 10000110, setting bits 0, 5 and 6 of 7 used bits: digitalSignature, keyCertSign
        // and cRLSign. 0x30 is 00110000, setting bits 2 and 3 of 4.
        p.signKeyUsage = new PKI_BITS(new byte[] {(byte) 0x86}, 7);
        p.encryptionKeyUsage = new PKI_BITS(new byte[] {0x30}, 4);
        // The serial is given as hex text, so "1001" yields serial 4097 in the issued certificate.
        p.serialNumber = new PKI_DATA(serialHex);
        EXTENTIONS ext = new EXTENTIONS();
        ext.ExtOid = new PKI_DATA("1.2.3.4");
        // The bytes 0x0c 0x02 'o' 'k' are a DER UTF8String of length 2. getExtensionValue returns
        // it wrapped in an OCTET STRING, hence the leading 0x04 0x04 in the check.
        ext.extvalue = new PKI_DATA(new byte[] {0x0c, 0x02, 'o', 'k'});
        p.extensions = new EXTENTIONS[] {ext};
        return p;
    }

    static X509Certificate x509(PKI_DATA d) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(d.getValue(), 0, d.getSize()));
    }

    /**
     * Links the entries in argument order through next, so walking from head yields the serials as
     * given; with no serials it returns null. Each serial is stored as the bytes of its hex text.
     */
    static CRL_LIST revoked(String... serials) {
        CRL_LIST head = null, last = null;
        for (String sn : serials) {
            CRL_LIST e = new CRL_LIST();
            e.setSerialNumber(sn.getBytes());
            e.setRevokeTimeString("20260101000000");
            e.setReasonCode((byte) 1);
            if (head == null) head = e; else last.next = e;
            last = e;
        }
        return head;
    }

    @BeforeAll
    static void makeCa() {
        psi = new PSIJni();
        assertTrue(psi.connect());
        PKI_DATA req = request(psi, "testca", "Test CA");
        // A wrong CA password fails with -20002 and leaves root unfilled; the correct call then
        // fills it.
        assertEquals(-20002, psi.pkiSignRootCert(req, "testca", "wrong", policy("1"), new PKI_DATA()));
        assertEquals(0, psi.pkiSignRootCert(req, "testca", "testca-pass", policy("1"), root));
    }

    @Test
    void issueStoreCheckAndRevoke() throws Exception {
        X509Certificate ca = x509(root);
        assertEquals(ca.getSubjectX500Principal(), ca.getIssuerX500Principal());
        // getBasicConstraints returns -1 for a non-CA certificate, so a value of at least 0 proves
        // the CA flag is set.
        assertTrue(ca.getBasicConstraints() >= 0);

        PKI_DATA cert = new PKI_DATA();
        assertEquals(0, psi.pkiSignSingleCertEx(request(psi, "testuser", "Test User"), "testca", "testca-pass", policy("1001"), cert));
        X509Certificate user = x509(cert);
        user.verify(ca.getPublicKey());
        assertEquals(new BigInteger("1001", 16), user.getSerialNumber());
        assertTrue(user.getSubjectX500Principal().getName().contains("CN=Test User"));
        // True at indices 0, 5 and 6 shows the user certificate received the signing usage 0x86.
        assertArrayEquals(new boolean[] {true, false, false, false, false, true, true, false, false}, user.getKeyUsage());
        assertArrayEquals(new byte[] {0x04, 0x04, 0x0c, 0x02, 'o', 'k'}, user.getExtensionValue("1.2.3.4"));
        long months = (user.getNotAfter().getTime() - user.getNotBefore().getTime()) / (24L * 3600 * 1000 * 30);
        assertEquals(12, months);

        assertEquals(0, psi.pkiImportCert("testuser", 1, 2, cert));
        PKI_DATA exported = new PKI_DATA();
        assertEquals(0, psi.pkiExportCert("testuser", 1, 2, exported));
        assertEquals(cert, exported);
        assertNotEquals(0, psi.pkiExportCert("nobody", 1, 2, exported));

        assertEquals(0, psi.pkiCheckCert(cert, root, null, null));
        PKI_DATA other = new PKI_DATA();
        assertEquals(0, psi.pkiExportCert("psitest", 1, 2, other));
        // The psitest certificate's issuer is not Test CA, so checking it against root fails with
        // -20006.
        assertEquals(-20006, psi.pkiCheckCert(other, root, null, null));

        PKI_DATA crl = new PKI_DATA();
        assertEquals(0, psi.pkiSignCRL(revoked("1001", "2002", "3003", "4004"), "testca", "testca-pass", 30, crl));
        // The CRL lists 1001, the user certificate's serial, so the check gives -20008; passing
        // null instead of a CRL skips revocation.
        assertEquals(-20008, psi.pkiCheckCert(cert, root, null, crl));
        assertEquals(0, psi.pkiCheckCert(cert, root, null, null));

        PKI_CRLINFO info = new PKI_CRLINFO();
        assertEquals(0, psi.pkiGetCRLInfo(crl, info));
        assertEquals("Test CA", info.issuer.getDn_cn(0));
        assertEquals(info.time.getBeginTimeString().length(), 14);
        String serials = "";
        for (CRL_LIST e = info.certList; e != null; e = e.next) {
            // The entries come back in the order they were signed, each with its revocation time
            // and reason code.
            serials += new String(e.getSerialNumber()).trim() + " ";
            assertEquals("20260101000000", e.getRevokeTime());
            assertEquals(1, e.getReasonCode());
        }
        assertEquals("1001 2002 3003 4004 ", serials);
        // A certificate is not a CRL, so parsing it as one fails.
        assertNotEquals(0, psi.pkiGetCRLInfo(cert, info));
    }

    @Test
    void dualAndSingleCertificates() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        // Two independent RSA keys are made locally so each issuing call can be checked to embed
        // exactly the key it was given.
        PublicKey encKey = g.generateKeyPair().getPublic(), signKey = g.generateKeyPair().getPublic();

        PKI_DATA enc = new PKI_DATA(), sign = new PKI_DATA();
        assertEquals(0, psi.pkiSignDualCert(request(psi, "dualuser", "Dual User"), new PKI_DATA(encKey.getEncoded()),
                "testca", "testca-pass", policy("2001"), enc, sign));
        assertEquals(encKey, x509(enc).getPublicKey());
        // The encryption certificate gets bits 2 and 3 from 0x30, while the signing one keeps
        // digitalSignature without keyEncipherment.
        assertArrayEquals(new boolean[] {false, false, true, true}, java.util.Arrays.copyOf(x509(enc).getKeyUsage(), 4));
        assertTrue(x509(sign).getKeyUsage()[0]);
        assertFalse(x509(sign).getKeyUsage()[2]);

        CERTREQ_INFO info = new CERTREQ_INFO();
        info.nameInfo = name("Single User");
        PKI_DATA single = new PKI_DATA();
        assertEquals(0, psi.pkiSignSingleCert(info, new PKI_DATA(signKey.getEncoded()), "testca", "testca-pass", policy("3001"), single));
        assertEquals(signKey, x509(single).getPublicKey());
        assertTrue(x509(single).getSubjectX500Principal().getName().contains("CN=Single User"));
        assertEquals(x509(root).getSubjectX500Principal(), x509(single).getIssuerX500Principal());
    }

    @Test
    void crlUploadThroughPSIApp() {
        PKI_DATA crl = new PKI_DATA();
        // Only the first getSize() bytes are the CRL, hence the copy before Base64 encoding.
        assertEquals(0, psi.pkiSignCRL(revoked("5005"), "testca", "testca-pass", 1, crl));
        PSIApp app = new PSIApp();
        assertTrue(app.AdvUploadCRL(Base64.getEncoder().encodeToString(java.util.Arrays.copyOf(crl.getValue(), crl.getSize()))));
        // Text that is not a CRL is rejected with false and a nonzero status.
        assertFalse(app.AdvUploadCRL(Base64.getEncoder().encodeToString("not a CRL".getBytes())));
        assertNotEquals(0, app.GetCurStatus());
    }
}
