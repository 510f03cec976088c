package psic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import psic.OCSP.ocsp;

// The utilities: MyUtil, XMLParse, DataConvert, CRL_LIST and ocsp.ReadFile
class UtilitiesTest {
    @TempDir
    Path dir;

    @Test
    void hexAndStringConversions() {
        byte[] b = {0x01, (byte) 0xab, 0x10};
        // Both hex helpers write lowercase pairs, each followed by a space, including after the
        // last byte.
        assertEquals("01 ab 10 ", MyUtil.ByteArrayToHex(b));
        assertEquals("01 ab 10 ", DataConvert.ByteArrayToHex(b));
        assertNull(MyUtil.ByteArrayToHex(null));
        // Bytes are written as decimal numbers with no separator: 1, 17 and 116 give "1" + "17" +
        // "116".
        assertEquals("117116", MyUtil.ByteArrayToString(new byte[] {1, 17, 116}));
        // Unlike ByteArrayToHex, this gives uppercase pairs with no separators.
        assertEquals("01AB10", CRL_LIST.byteToStr(new PKI_DATA(b)));
        assertNull(CRL_LIST.byteToStr(null));
        assertEquals(8, MyUtil.getSerialNumber(8).length);
        CRL_LIST entry = new CRL_LIST();
        entry.setSerialNumber(new byte[] {0x01, (byte) 0xab});
        assertEquals("01AB", entry.getSerialNumberStr());
    }

    @Test
    void certificateTextIsConverted() {
        // Extension values sit inside tags named by their OIDs. They are kept as raw text in
        // document order, whether hex or a URL.
        String text = "<version>3</version><serialnum>1001</serialnum><subject><dn_cn>A</dn_cn></subject>"
                + "<extension><2.5.29.15>03020780</2.5.29.15><2.5.29.31>http://crl.example/ca.crl</2.5.29.31></extension>";
        PKI_CERTINFO info = new PKI_CERTINFO();
        new DataConvert().convert(new psic.PSIPackage.PSI_PKI_DATAHolder(
                new psic.PSIPackage.PSI_PKI_DATA(text.length(), text.getBytes())), info);
        assertEquals(2, info.signCert.extensions.length);
        assertEquals("03020780", info.signCert.extensions[0].extvalue.getValueString());
        assertEquals("http://crl.example/ca.crl", info.signCert.extensions[1].extvalue.getValueString());
        // Without the version element, convert throws IllegalArgumentException instead of filling
        // the info.
        String noVersion = text.replace("<version>3</version>", "");
        assertThrows(IllegalArgumentException.class, () -> new DataConvert().convert(new psic.PSIPackage.PSI_PKI_DATAHolder(
                new psic.PSIPackage.PSI_PKI_DATA(noVersion.length(), noVersion.getBytes())), new PKI_CERTINFO()));
    }

    @Test
    void xmlParseReadsNodes() {
        // getValue matches whole element names, so "b" does not pick up "bc", and it keeps
        // surrounding whitespace; a missing element gives an empty string.
        XMLParse parse = new XMLParse("<a><b> x </b><bc>y</bc></a>");
        assertEquals(" x ", parse.getValue("b"));
        assertEquals("y", parse.getValue("bc"));
        assertEquals("", parse.getValue("missing"));
        assertEquals("a", parse.getName());
    }

    @Test
    void filesAreWrittenAndReadBack() throws Exception {
        String f = dir.resolve("data.bin").toString();
        // The buffer holds four bytes but size is 3, so only the first three bytes reach the file.
        MyUtil.writeFile(new PKI_DATA(new byte[] {1, 2, 3, 4}, 3), f);
        assertArrayEquals(new byte[] {1, 2, 3}, MyUtil.ReadFile(f));
        assertArrayEquals(new byte[] {1, 2, 3}, ocsp.ReadFile(f));
        // Both readers answer null for a file that does not exist.
        assertNull(MyUtil.ReadFile(dir.resolve("none").toString()));
        assertNull(ocsp.ReadFile(dir.resolve("none").toString()));
        // Nested directories are created in one call.
        MyUtil.directoryInit(dir.resolve("x/y").toString());
        assertTrue(new File(dir.resolve("x/y").toString()).isDirectory());
    }
}
