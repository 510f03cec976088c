/*
 * Exercises PSIApp's Base64, file, certificate, envelope, signature, random, symmetric and hash
 * calls on one shared instance. Results are compared with the JDK's Base64 and MessageDigest where
 * they can be. Each failing call is checked to return an empty value or false and to leave a
 * specific status, read through GetCurStatus immediately afterwards. The busy-pool test drains
 * PSIApp's private pool by reflection, and the last test runs the TestPsiApp demo with System.out
 * captured.
 */
package psic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Base64;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import psic.PSITest.TestPsiApp;

// PSIApp's jobs against the PKI stand-in
class PSIAppTest extends StandIns {
    static PSIApp app;
    static final byte[] DATA = "data to protect, signed and sealed".getBytes(StandardCharsets.UTF_8);

    @BeforeAll
    static void open() {
        app = new PSIApp();
    }

    @Test
    void base64RoundTrip() {
        String enc = app.AdvBase64Encode(DATA);
        assertEquals(Base64.getEncoder().encodeToString(DATA), enc);
        assertArrayEquals(DATA, app.AdvBase64Decode(enc));
    }

    @Test
    void fileWrittenThenReadBack(@TempDir Path dir) {
        String file = dir.resolve("out.bin").toString();
        String enc = app.AdvBase64Encode(DATA);
        assertTrue(app.AdvWriteToFile(file, enc));
        assertFalse(app.AdvWriteToFile(dir.resolve("no/such/dir.bin").toString(), enc));
        assertEquals(-18003, app.GetCurStatus());
        // The file holds the Base64 text exactly as written, so reading it back returns the same
        // string, not decoded bytes.
        assertEquals(enc, app.AdvReadFromFile(file));
        assertEquals("", app.AdvReadFromFile(dir.resolve("missing").toString()));
        assertEquals(-18002, app.GetCurStatus());
    }

    @Test
    void ownCertificates() {
        // Type 1 is the certificate envelopes are sealed to and type 2 the one signatures are
        // checked with; any other type, such as 3, gives an empty string.
        String enc = app.AdvGetCert(1), sign = app.AdvGetCert(2);
        assertTrue(enc.length() > 0 && sign.length() > 0);
        assertNotEquals(enc, sign);
        assertEquals("", app.AdvGetCert(3));
        assertNotEquals(0, app.GetCurStatus());
    }

    @Test
    void certificateInfoIsReadByDataConvert() {
        // AdvGetCertInfo returns tagged text, and DataConvert parses that text into
        // certInfo.signCert.
        String info = app.AdvGetCertInfo(app.AdvGetCert(2));
        assertTrue(info.startsWith("<version>3</version>"), info);
        PKI_CERTINFO certInfo = new PKI_CERTINFO();
        new DataConvert().convert(new psic.PSIPackage.PSI_PKI_DATAHolder(
                new psic.PSIPackage.PSI_PKI_DATA(info.length(), info.getBytes())), certInfo);
        CERT_INFO c = certInfo.signCert;
        assertEquals(3, c.getVersion());
        assertTrue(new String(c.getSignatureAlgoByteArray()).trim().startsWith("SHA1"));
        assertEquals("psitest", c.subject.getDn_cn(0));
        assertEquals("psitest@mail.example", c.subject.getDn_e());
        assertEquals("CN", c.subject.getDn_c());
        assertEquals("Stand-in CA", c.issuer.getDn_cn(0));
        // Validity times are 14-character strings, so comparing them as text orders them in time.
        assertEquals(14, c.validTime.getBeginTimeString().length());
        assertTrue(c.validTime.getBeginTimeString().compareTo(c.validTime.getEndTimeString()) < 0);
        assertTrue(c.subjectPubKeyInfo.subjectPubKey.getSize() > 0);
    }

    @Test
    void envelopes() {
        String enc = app.AdvGetCert(1);
        // Sealing needs only the public certificate, while opening needs PASSWORD, inherited from
        // StandIns, to unlock the private key.
        String sealed = app.AdvSealEnvelope(enc, PSI_ALGO_TYPE.ALGO_3DES, DATA);
        assertArrayEquals(DATA, app.AdvOpenEnvelope(PASSWORD, sealed));

        // AdvSealEnvelopeEx takes certificates joined by '|' plus their count. Here the count is
        // 2, so giving only one certificate fails with -18001, and an undecodable first entry
        // fails with -18500.
        String sealedEx = app.AdvSealEnvelopeEx(app.AdvGetCert(2) + "|" + enc, 2, PSI_ALGO_TYPE.ALGO_3DES, DATA);
        assertArrayEquals(DATA, app.AdvOpenEnvelope(PASSWORD, sealedEx));
        assertEquals("", app.AdvSealEnvelopeEx(enc, 2, PSI_ALGO_TYPE.ALGO_3DES, DATA));
        assertEquals(-18001, app.GetCurStatus());
        // a certificate that does not decode is reported, not left as an empty slot
        assertEquals("", app.AdvSealEnvelopeEx("MII|" + enc, 2, PSI_ALGO_TYPE.ALGO_3DES, DATA));
        assertEquals(-18500, app.GetCurStatus());

        // A wrong password yields an empty array and a nonzero status rather than an exception.
        assertEquals(0, app.AdvOpenEnvelope("wrong password", sealed).length);
        assertNotEquals(0, app.GetCurStatus());
    }

    @Test
    void signatures() {
        String cert = app.AdvGetCert(2);
        byte[] changed = "data to protect, signed and sealed!".getBytes(StandardCharsets.UTF_8);
        // With flag 0 the hash algorithm given at verify time must match the one used to sign, so
        // MD5 rejects a SHA-1 signature.
        String bare = app.AdvSignData(PASSWORD, DATA, PSI_ALGO_TYPE.ALGO_SHA1, 0);
        assertTrue(app.AdvVerifySign(cert, DATA, bare, PSI_ALGO_TYPE.ALGO_SHA1, 0));
        assertFalse(app.AdvVerifySign(cert, changed, bare, PSI_ALGO_TYPE.ALGO_SHA1, 0));
        assertFalse(app.AdvVerifySign(cert, DATA, bare, PSI_ALGO_TYPE.ALGO_MD5, 0));

        // With flag 1 the result is Base64 of a DER structure, verified with algorithm 0.
        String signed = app.AdvSignDataEx(cert, PASSWORD, DATA, 0, 1);
        assertTrue(app.AdvVerifySign(cert, DATA, signed, 0, 1));
        byte[] der = Base64.getDecoder().decode(signed);
        // Flipping the lowest bit of the final DER byte must be enough to make verification fail.
        der[der.length - 1] ^= 1;
        assertFalse(app.AdvVerifySign(cert, DATA, Base64.getEncoder().encodeToString(der), 0, 1));
        assertEquals("", app.AdvSignData("wrong password", DATA, PSI_ALGO_TYPE.ALGO_SHA1, 1));
    }

    @Test
    void randomSymmetricAndHash() throws Exception {
        // The Base64 text of 16 random bytes serves directly as the key string for both 3DES and
        // RC4.
        String key = app.AdvGenRandom(16);
        assertEquals(16, Base64.getDecoder().decode(key).length);
        for (int algo : new int[] {PSI_ALGO_TYPE.ALGO_3DES, PSI_ALGO_TYPE.ALGO_RC4}) {
            String enc = app.AdvSymmEncrypt(algo, key, DATA);
            assertFalse(enc.isEmpty());
            assertArrayEquals(DATA, app.AdvSymmDecrypt(algo, key, enc));
        }
        assertEquals(Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(DATA)),
                app.AdvHashData(PSI_ALGO_TYPE.ALGO_SHA1, DATA));
        assertEquals(Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(DATA)),
                app.AdvHashData(PSI_ALGO_TYPE.ALGO_MD5, DATA));
    }

    @Test
    void busyPoolAnswersServerIsBusy() throws Exception {
        // GetPsi and restorePsi are private, so reflection opens them. The loop takes entries
        // until GetPsi returns null.
        Method get = PSIApp.class.getDeclaredMethod("GetPsi");
        Method restore = PSIApp.class.getDeclaredMethod("restorePsi", PSIJni.class);
        get.setAccessible(true);
        restore.setAccessible(true);
        java.util.List<Object> taken = new java.util.ArrayList<>();
        // While the pool is empty, any job answers an empty string with -18004. Every taken entry
        // is handed back afterwards; otherwise later tests on the shared app would find the pool
        // empty.
        for (Object psi; (psi = get.invoke(app)) != null; ) taken.add(psi);
        assertEquals("", app.AdvGenRandom(8));
        assertEquals(-18004, app.GetCurStatus());
        for (Object psi : taken) restore.invoke(app, psi);
        assertFalse(app.AdvGenRandom(8).isEmpty());
        assertTrue(app.release());
    }

    @Test
    void demoProgramSignsAndVerifies() throws Exception {
        // The demo runs with test.dat in the working directory. The finally block restores
        // System.out and deletes the file even if main throws.
        Path data = Paths.get("test.dat");
        Files.write(data, DATA);
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer before it is read.
        System.setOut(new PrintStream(captured, true));
        try {
            TestPsiApp.main(new String[0]);
        } finally {
            System.setOut(out);
            Files.delete(data);
        }
        String text = captured.toString();
        assertTrue(text.contains("Pure AdvSignData OK"), text);
        assertTrue(text.contains("Pure AdvVerifySign OK"), text);
        assertTrue(text.contains("release Ok"), text);
    }
}
