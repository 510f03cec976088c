package psic;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Base64;

import org.junit.jupiter.api.Test;

// Base64 is done locally by PSIJni, with no server connection
class PSIJniBase64Test {
    private final PSIJni psi = new PSIJni();

    private String encode(byte[] in) {
        PKI_DATA out = new PKI_DATA();
        assertEquals(0, psi.pkiBase64Encode(new PKI_DATA(in), out));
        return new String(out.getValue(), 0, out.getSize());
    }

    private byte[] decode(String in) {
        PKI_DATA out = new PKI_DATA();
        assertEquals(0, psi.pkiBase64Decode(new PKI_DATA(in), out));
        byte[] b = new byte[out.getSize()];
        System.arraycopy(out.getValue(), 0, b, 0, b.length);
        return b;
    }

    @Test
    void roundTripWithEveryPadding() {
        for (String s : new String[] {"abcdef", "abcdefg", "abcdefgh", "\u00ff\u0080binary\u0001"}) {
            byte[] in = s.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            String enc = encode(in);
            assertEquals(Base64.getEncoder().encodeToString(in), enc);
            assertArrayEquals(in, decode(enc));
        }
    }

    @Test
    void decodeSkipsLineBreaks() {
        byte[] in = new byte[100];
        for (int i = 0; i < in.length; i++) in[i] = (byte) (i * 7);
        String mime = Base64.getMimeEncoder(16, "\r\n".getBytes()).encodeToString(in);
        assertTrue(mime.contains("\r\n"));
        assertArrayEquals(in, decode(mime));
    }

    @Test
    void emptyInputAndMissingOutputAnswerErrorCodes() {
        assertEquals(-18500, psi.pkiBase64Encode(new PKI_DATA(new byte[0]), new PKI_DATA()));
        assertEquals(-18501, psi.pkiBase64Encode(new PKI_DATA("abc"), null));
        assertEquals(-18500, psi.pkiBase64Decode(new PKI_DATA("QQ="), new PKI_DATA()));
        assertEquals(-18501, psi.pkiBase64Decode(new PKI_DATA("QUJD"), null));
    }
}
