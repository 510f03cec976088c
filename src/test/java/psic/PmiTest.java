package psic;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.x509.Extensions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Attribute and PA certificates against the PKI stand-in
class PmiTest extends StandIns {
    /**
     * Shared by both tests, so it must be connected before either test runs.
     */
    static PSIJni psi;
    /**
     * The authority's root certificate, kept so its serial number can be compared with the issuer
     * serial that the attribute certificate carries.
     */
    static X509Certificate aa;

    @BeforeAll
    static void makeAuthority() throws Exception {
        psi = new PSIJni();
        assertTrue(psi.connect());
        PKI_DATA aaCert = new PKI_DATA();
        assertEquals(0, psi.pkiSignRootCert(PSIJniIssuingTest.request(psi, "testaa", "Test AA"), "testaa", "testaa-pass",
                PSIJniIssuingTest.policy("77"), aaCert));
        aa = PSIJniIssuingTest.x509(aaCert);
    }

    static EXTENTIONS[] noRevAvail() {
        EXTENTIONS ext = new EXTENTIONS();
        ext.ExtOid = new PKI_DATA("2.5.29.56");
        ext.extvalue = new PKI_DATA(new byte[] {0x05, 0x00});
        return new EXTENTIONS[] {ext};
    }

    /**
     * Gives the whole days between the two ends, both parsed as yyyyMMddHHmmss. Ends 30 days apart
     * differ by 2,592,000,000 ms, and dividing by 86,400,000 gives 30; the integer division drops
     * any part-day remainder.
     */
    static long days(TIME_PERIOD t) throws Exception {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMddHHmmss");
        return (f.parse(t.getEndTimeString()).getTime() - f.parse(t.getBeginTimeString()).getTime()) / 86400000L;
    }

    @Test
    void attributeCertificate() throws Exception {
        PKI_DATA holderCert = new PKI_DATA();
        assertEquals(0, psi.pkiExportCert("psitest", 1, 2, holderCert));
        X509Certificate holder = PSIJniIssuingTest.x509(holderCert);
        ATTR_CERTREQ_INFO req = new ATTR_CERTREQ_INFO();
        req.holderCert = holderCert;
        ATTRIBUTES role = new ATTRIBUTES();
        role.attrOID = new PKI_DATA("2.5.4.72");
        role.setAttrDataType(0x0c);
        role.attrValue = new PKI_DATA("manager");
        req.attributes = new ATTRIBUTES[] {role};
        req.extensions = noRevAvail();

        PKI_DATA ac = new PKI_DATA();
        // Zero valid days and an empty label are each refused with their own code.
        assertEquals(-17019, psi.pmiSignAttrCert(req, "testaa", "testaa-pass", 0, ac));
        assertEquals(-17011, psi.pmiSignAttrCert(req, "", "testaa-pass", 30, ac));
        assertEquals(-20002, psi.pmiSignAttrCert(req, "testaa", "wrong", 30, ac));
        assertEquals(0, psi.pmiSignAttrCert(req, "testaa", "testaa-pass", 30, ac));

        ATTR_CERTINFO info = new ATTR_CERTINFO();
        assertEquals(0, psi.pmiGetAttrCertInfo(ac, info));
        assertEquals(2, info.getVersion());
        assertEquals("psitest", info.holder.getDn_cn(0));
        assertEquals("Test AA", info.issuer.getDn_cn(0));
        // The serial strings are read as hexadecimal and compared as numbers, which ignores case
        // and leading zeros.
        assertEquals(holder.getSerialNumber(), new BigInteger(info.getHoldSerialNumberStr(), 16));
        assertEquals(aa.getSerialNumber(), new BigInteger(info.getIssuerSerialNumberStr(), 16));
        assertFalse(info.getSerialNumberStr().isEmpty());
        assertTrue(new String(info.getSignatureAlgo()).startsWith("SHA1"));
        assertEquals(30, days(info.validTime));
        assertEquals(1, info.attributes.length);
        assertEquals("2.5.4.72", info.attributes[0].attrOID.getValueString());
        // The info call splits the stored DER value back into its tag byte and the content after
        // the length byte. With "manager", the length byte 07 has its high bit clear, so the
        // content starts at offset 2.
        assertEquals(0x0c, info.attributes[0].getAttrDataType());
        assertEquals("manager", info.attributes[0].attrValue.getValueString());
        assertEquals(1, info.extensions.length);
        assertEquals("2.5.29.56", info.extensions[0].ExtOid.getValueString());
        assertEquals(0, info.extensions[0].getCritical());
        assertEquals(req.extensions[0].extvalue, info.extensions[0].extvalue);

        // A public-key certificate does not parse as an attribute certificate, so a non-zero code
        // is expected.
        assertNotEquals(0, psi.pmiGetAttrCertInfo(holderCert, new ATTR_CERTINFO()));
    }

    @Test
    void paCertificate() throws Exception {
        PA_CERTREQ_INFO req = new PA_CERTREQ_INFO();
        // The PA holder is named only by this name, with no base certificate behind it.
        req.nameInfo = PSIJniIssuingTest.name("PA One");
        req.extensions = noRevAvail();
        PKI_DATA pa = new PKI_DATA();
        // As with attribute certificates, zero days and an empty label are refused; no
        // wrong-password case is checked here.
        assertEquals(-17019, psi.pmiSignPACert(req, "testaa", "testaa-pass", 0, pa));
        assertEquals(-17011, psi.pmiSignPACert(req, "", "testaa-pass", 10, pa));
        assertEquals(0, psi.pmiSignPACert(req, "testaa", "testaa-pass", 10, pa));

        PA_CERTINFO info = new PA_CERTINFO();
        assertEquals(0, psi.pmiGetPACertInfo(pa, info));
        assertEquals(2, info.getVersion());
        assertEquals("PA One", info.nameInfo.getDn_cn(0));
        // The OU comes from the name that PSIJniIssuingTest.name builds and is carried into the
        // holder.
        assertEquals("Test", info.nameInfo.getDn_ou());
        assertEquals(10, days(info.validTime));
        assertFalse(info.getSerialNumberStr().isEmpty());
        // PA info returns the extensions as one DER Extensions block rather than an array. The
        // buffer is trimmed to getSize before BouncyCastle parses it.
        Extensions ext = Extensions.getInstance(java.util.Arrays.copyOf(info.extensions.getValue(), info.extensions.getSize()));
        assertArrayEquals(new byte[] {0x05, 0x00}, ext.getExtension(new org.bouncycastle.asn1.ASN1ObjectIdentifier("2.5.29.56")).getExtnValue().getOctets());
        // Plain text is not DER, so the info call must fail.
        assertNotEquals(0, psi.pmiGetPACertInfo(new PKI_DATA("not a certificate"), new PA_CERTINFO()));
    }
}
