/*
 * Reads certificates and a CRL through PSIApp, and PMI data through LDAPProcess. Each returned DER
 * blob is parsed with the JDK certificate factory so its content can be checked. Lookups go by
 * user id, mail address, serial, time or unit name. Each miss must give an empty string with a
 * nonzero status, or null. One PSIApp built in @BeforeAll is shared by all tests, so GetCurStatus
 * is read right after the call it reports on.
 */
package psic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;
import java.util.Base64;

import org.bouncycastle.cert.X509AttributeCertificateHolder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Certificates, CRLs and PMI data read by LDAPProcess from the directory stand-in
class DirectoryTest extends StandIns {
    static PSIApp app;
    /**
     * SIG_SN is parsed as hexadecimal wherever it is compared with a certificate or holder serial.
     */
    static final String USER = "UD20031222001146", SIG_SN = "100020002003122411100000000965";

    @BeforeAll
    static void open() {
        app = new PSIApp();
    }

    static X509Certificate x509(byte[] der) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
    }

    /**
     * Passes a fixed "RA1001" with every lookup and asserts status 0 before decoding, so a failed
     * lookup fails here rather than in Base64 or certificate parsing.
     */
    static X509Certificate fromLdap(int searchType, int certType, String value) throws Exception {
        String b64 = app.AdvGetCertFromLDAP(searchType, certType, value, "RA1001");
        assertEquals(0, app.GetCurStatus());
        return x509(Base64.getDecoder().decode(b64));
    }

    @Test
    void certificatesAndCrlFromDirectory() throws Exception {
        // Cert type 1 must carry keyUsage bit 2 (keyEncipherment) and type 2 bit 0
        // (digitalSignature). Search type 2 by mail and type 3 by serial must return certificates
        // equal to these.
        X509Certificate enc = fromLdap(1, 1, USER), sign = fromLdap(1, 2, USER);
        assertTrue(enc.getKeyUsage()[2]);
        assertEquals(new BigInteger(SIG_SN, 16), sign.getSerialNumber());
        assertTrue(sign.getKeyUsage()[0]);
        assertEquals(enc, fromLdap(2, 1, "user@mail.example"));
        assertEquals(sign, fromLdap(2, 2, "user@mail.example"));
        assertEquals(sign, fromLdap(3, 0, SIG_SN));

        X509CRL crl = (X509CRL) CertificateFactory.getInstance("X.509").generateCRL(
                new ByteArrayInputStream(Base64.getDecoder().decode(app.AdvGetCRLFromLDAP())));
        assertEquals(sign.getIssuerX500Principal(), crl.getIssuerX500Principal());
        assertNotNull(crl.getRevokedCertificate(new BigInteger("100020002003122411100000000900", 16)));
    }

    @Test
    void unknownUserAnswersNothing() {
        assertEquals("", app.AdvGetCertFromLDAP(1, 1, "UD00000000000000", "RA1001"));
        assertNotEquals(0, app.GetCurStatus());
        assertEquals("", app.AdvGetCertFromLDAP(2, 1, "nobody@mail.example", "RA1001"));
        assertNotEquals(0, app.GetCurStatus());
        // Called directly, LDAPProcess answers null for a miss, whereas PSIApp answers an empty
        // string.
        assertNull(new LDAPProcess().WHLDAP_GetCertByMailAddr(1, "nobody@mail.example", "RA1001"));
        // a '*' in a mail address is a plain character, not a wildcard
        assertNull(new LDAPProcess().WHLDAP_GetCertByMailAddr(1, "u*@mail.example", "RA1001"));
    }

    @Test
    void pmiData() throws Exception {
        LDAPProcess ldap = new LDAPProcess();
        X509Certificate soa = x509(ldap.WHLDAP_GetSOAFromLDAP("1"));
        assertEquals(soa.getSubjectX500Principal(), soa.getIssuerX500Principal());
        X509Certificate aat = x509(ldap.WHLDAP_GetAATFromLDAP("2"));
        // verify throws if the AAT was not signed with the SOA's key, so no assertion is needed.
        aat.verify(soa.getPublicKey());
        assertNull(ldap.WHLDAP_GetSOAFromLDAP("9"));
        assertNull(ldap.WHLDAP_GetAATFromLDAP("9"));

        PKI_DATA[] acs = ldap.WHLDAP_GetAACertFromLDAPByUserID(USER);
        // Each of the two attribute certificates must name, as holder, the serial of the user's
        // signing certificate.
        assertEquals(2, acs.length);
        for (PKI_DATA ac : acs) {
            X509AttributeCertificateHolder h = new X509AttributeCertificateHolder(ac.getValue());
            assertEquals(new BigInteger(SIG_SN, 16), h.getHolder().getSerialNumber());
        }
        assertNull(ldap.WHLDAP_GetAACertFromLDAPByUserID("UD00000000000000"));

        // getCertNum accepts a 14-digit time or two such times joined by '-'. The later start
        // counts fewer certificates, and a four-digit value counts zero.
        assertEquals(2, ldap.getCertNum("20240101000000"));
        assertEquals(1, ldap.getCertNum("20250101000000"));
        assertEquals(2, ldap.getCertNum("20240101000000-20241231000000"));
        assertEquals(0, ldap.getCertNum("2024"));
        PKI_DATA[] recent = ldap.WHLDAP_GetAACertFromLDAPByTime("20250101000000");
        assertEquals(1, recent.length);
        assertEquals(BigInteger.valueOf(102), new X509AttributeCertificateHolder(recent[0].getValue()).getSerialNumber());
        assertNull(ldap.WHLDAP_GetAACertFromLDAPByTime("2024"));

        X509Certificate pa = x509(ldap.WHLDAP_GetPaCertFromLdap("PA Unit"));
        assertTrue(pa.getSubjectX500Principal().getName().contains("OU=PA Unit"));
        assertNull(ldap.WHLDAP_GetPaCertFromLdap("Nobody"));
        // As with mail lookups, '*' is taken literally, so it matches no unit.
        assertNull(ldap.WHLDAP_GetPaCertFromLdap("PA*"));
    }
}
