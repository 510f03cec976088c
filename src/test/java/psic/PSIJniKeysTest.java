/*
 * Drives PSIJni key operations over one connection opened in @BeforeAll. It covers labelled
 * private keys with password checks, changes and replacement, and label data storage. It also
 * covers RSA public-key encryption, password- and raw-key symmetric encryption, three-part split
 * and unite, and server stamps. Each test pairs a successful round trip with failing calls. A
 * label that is not there gives -20001, and a wrong password gives -20002.
 */
package psic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Private keys, labels, public-key, password and raw-key crypto, splitting and server stamps against the PKI stand-in
class PSIJniKeysTest extends StandIns {
    static PSIJni psi;
    static final PKI_DATA DATA = new PKI_DATA("secret data for the server");

    @BeforeAll
    static void connect() {
        psi = new PSIJni();
        assertTrue(psi.connect());
    }

    /**
     * Fills priv with a fresh 1024-bit RSA private key in DER and returns the matching public key.
     */
    static PKI_DATA keyPair(PKI_DATA priv) {
        PKI_DATA pub = new PKI_DATA();
        assertEquals(0, psi.pkiGetRsaKeyPairDer(1024, pub, priv));
        return pub;
    }

    @Test
    void privateKeyPasswordsAndUpdate() {
        CERTREQ_INFO info = new CERTREQ_INFO();
        info.nameInfo = PSIJniIssuingTest.name("Key User");
        // Generating a request also stores a private key under "keyuser" with password "old"; the
        // request itself is discarded.
        assertEquals(0, psi.pkiGenCertRequest(info, "old", PSI_ALGO_TYPE.ALGO_3DES, "keyuser", new PKI_DATA()));
        assertEquals(0, psi.pkiCheckPrivKey("keyuser", "old"));
        assertEquals(-20002, psi.pkiCheckPrivKey("keyuser", "wrong"));
        assertEquals(-20001, psi.pkiCheckPrivKey("nobody", "old"));

        assertEquals(-20002, psi.pkiChangePrivKeyPasswd("keyuser", "wrong", "new"));
        assertEquals(0, psi.pkiChangePrivKeyPasswd("keyuser", "old", "new"));
        assertEquals(0, psi.pkiCheckPrivKey("keyuser", "new"));
        assertEquals(-20002, psi.pkiCheckPrivKey("keyuser", "old"));

        PKI_DATA priv = new PKI_DATA(), pub = keyPair(priv), cipher = new PKI_DATA(), plain = new PKI_DATA();
        // After the change the current password is "new", so "old" cannot replace the key.
        // Decrypting with the stored key what pub encrypted then proves the key was replaced by
        // priv.
        assertEquals(-20002, psi.pkiUpdatePrivKey(0, "keyuser", "old", priv));
        assertEquals(0, psi.pkiUpdatePrivKey(0, "keyuser", "new", priv));
        assertEquals(0, psi.pkiPubKeyEncrypt(pub, DATA, cipher));
        assertEquals(0, psi.pkiPrivKeyDecrypt("keyuser", "new", cipher, plain));
        assertEquals(DATA, plain);
    }

    @Test
    void labelData() {
        PKI_DATA out = new PKI_DATA();
        assertEquals(0, psi.pkiWriteLabel("datalabel", LABEL_TYPE.LBL_OTHER, LABEL_MODE.MODE_RW, DATA));
        assertEquals(0, psi.pkiReadLabel("datalabel", LABEL_TYPE.LBL_OTHER, out));
        assertEquals(DATA, out);
        assertEquals(-20001, psi.pkiReadLabel("datalabel", LABEL_TYPE.LBL_CONFIG, out));
        assertEquals(0, psi.pkiDeleteLabel("datalabel", LABEL_TYPE.LBL_OTHER));
        assertEquals(-20001, psi.pkiReadLabel("datalabel", LABEL_TYPE.LBL_OTHER, out));
        assertEquals(-20001, psi.pkiDeleteLabel("datalabel", LABEL_TYPE.LBL_OTHER));
        assertEquals(-20001, psi.pkiReadLabel("nolabel", LABEL_TYPE.LBL_OTHER, out));
    }

    @Test
    void publicKeyCrypto() throws Exception {
        PKI_DATA cert = new PKI_DATA(), cipher = new PKI_DATA(), plain = new PKI_DATA();
        assertEquals(0, psi.pkiExportCert("psitest", 1, 1, cert));
        byte[] pub = CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(cert.getValue())).getPublicKey().getEncoded();
        assertEquals(0, psi.pkiPubKeyEncrypt(new PKI_DATA(pub), DATA, cipher));
        assertEquals(0, psi.pkiPrivKeyDecrypt("psitest", PASSWORD, cipher, plain));
        assertEquals(DATA, plain);
        assertEquals(-20002, psi.pkiPrivKeyDecrypt("psitest", "wrong", cipher, plain));
        // Bytes that were never encrypted cannot be decrypted.
        assertNotEquals(0, psi.pkiPrivKeyDecrypt("psitest", PASSWORD, DATA, plain));
    }

    @Test
    void passwordAndRawKeyCrypto() {
        PKI_DATA cipher = new PKI_DATA(), plain = new PKI_DATA();
        // The first argument 1 encrypts and 0 decrypts, as the round trip shows.
        assertEquals(0, psi.pkiPBKCryptData(1, PSI_ALGO_TYPE.ALGO_3DES, "pw", DATA, cipher));
        assertEquals(0, psi.pkiPBKCryptData(0, PSI_ALGO_TYPE.ALGO_3DES, "pw", cipher, plain));
        assertEquals(DATA, plain);
        PKI_DATA wrong = new PKI_DATA();
        // Another password may either fail or return other bytes; only recovering DATA is
        // rejected.
        assertFalse(psi.pkiPBKCryptData(0, PSI_ALGO_TYPE.ALGO_3DES, "other", cipher, wrong) == 0 && DATA.equals(wrong));

        // The 24 bytes give the three 8-byte DES keys that 3DES uses.
        PKI_DATA key = new PKI_DATA("0123456789abcdefghijklmn");
        assertEquals(0, psi.pkiRWKCryptData(1, PSI_ALGO_TYPE.ALGO_3DES, key, DATA, cipher));
        assertNotEquals(DATA, cipher);
        assertEquals(0, psi.pkiRWKCryptData(0, PSI_ALGO_TYPE.ALGO_3DES, key, cipher, plain));
        assertEquals(DATA, plain);
        // An unknown algorithm id gives -20003.
        assertEquals(-20003, psi.pkiRWKCryptData(1, 0x7777, key, DATA, cipher));
    }

    @Test
    void splitAndUnite() {
        PKI_DATA p1 = new PKI_DATA(), p2 = new PKI_DATA(), p3 = new PKI_DATA(), out = new PKI_DATA();
        // Splits DATA into three parts, each tied to its own password. Unite needs the parts with
        // their passwords in the same order.
        assertEquals(0, psi.pkiSecureSplitData(DATA, "a", "b", "c", p1, p2, p3));
        assertEquals(0, psi.pkiSecureUniteData(p1, p2, p3, "a", "b", "c", out));
        assertEquals(DATA, out);
        // Swapping the passwords for parts 2 and 3 fails with -20002.
        assertEquals(-20002, psi.pkiSecureUniteData(p1, p2, p3, "a", "c", "b", out));
        PKI_DATA two = new PKI_DATA();
        // Supplying part 2 twice must not recover DATA, whether or not the call reports failure.
        assertFalse(psi.pkiSecureUniteData(p1, p2, p2, "a", "b", "b", two) == 0 && DATA.equals(two));
    }

    @Test
    void serverStamps() {
        PKI_DATA stamp = new PKI_DATA(), time = new PKI_DATA();
        assertEquals(0, psi.pkiGetStamp(DATA, stamp));
        assertEquals(0, psi.pkiVerifyStamp(DATA, stamp, time));
        // A valid stamp yields its time as 14 digits beginning with "20".
        assertTrue(time.getValueString().matches("20\\d{12}"), time.getValueString());
        // The stamp is bound to the data it was made for, so other data fails with -20005.
        assertEquals(-20005, psi.pkiVerifyStamp(new PKI_DATA("other data"), stamp, time));
    }
}
