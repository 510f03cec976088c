package psic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import psic.stub.PkiServer;

// Certificate status through the OCSP responder stand-in, time stamps through the native time-stamp library stand-in
class StatusAndStampTest extends StandIns {
    static PSIApp app;

    @BeforeAll
    static void open() {
        app = new PSIApp();
    }

    @Test
    void certificateStatusFollowsUploadedCrl() throws Exception {
        String cert = app.AdvGetCert(2);
        assertTrue(app.AdvCheckCert(cert));
        assertEquals(0, app.GetCurStatus());

        X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(cert)));
        CRL_LIST revoked = new CRL_LIST();
        revoked.setSerialNumber(x509.getSerialNumber().toString(16).toUpperCase().getBytes());
        revoked.setRevokeTimeString("20260101000000");
        PSIJni psi = new PSIJni();
        assertTrue(psi.connect());
        PKI_DATA crl = new PKI_DATA();
        assertEquals(0, psi.pkiSignCRL(revoked, PkiServer.CA_LABEL, PASSWORD, 1, crl));
        psi.pkiEnd();
        // Only the first getSize bytes of the buffer are the CRL, so it is trimmed before Base64
        // encoding.
        assertTrue(app.AdvUploadCRL(Base64.getEncoder().encodeToString(Arrays.copyOf(crl.getValue(), crl.getSize()))));

        assertFalse(app.AdvCheckCert(cert));
        assertNotEquals(0, app.GetCurStatus());
    }

    @Test
    void timeStamps() {
        byte[] data = "data to stamp".getBytes();
        String stamp = app.AdvGetStamp(data);
        assertFalse(stamp.isEmpty());
        String time = app.AdvVerifyStamp(data, stamp);
        // A verified stamp yields its time as fourteen digits starting with 20.
        assertTrue(time.matches("20\\d{12}"), time);
        // Other data must not verify: the answer is an empty string and the status becomes
        // non-zero.
        assertEquals("", app.AdvVerifyStamp("other data".getBytes(), stamp));
        assertNotEquals(0, app.GetCurStatus());
        assertFalse(new psic.Tsp.PKI_DATA(stamp).equals(null));
    }
}
