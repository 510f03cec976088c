/*
 * Stand-in for the OCSP responder (not part of psic), speaking psic.OCSP.ocsp.WH_OCSPCheckCert's protocol on
 * a plain socket: the client sends "N " then, per certificate, "<size> " and its DER bytes; the answer is a
 * status number ended by a space ("0 " = ok), then one byte per certificate: 1 good, 0 revoked or out of its
 * validity. It judges by the certificate's validity and the CRLs the PKI stand-in holds.
 */
package psic.stub;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.bouncycastle.cert.X509CertificateHolder;

public class OcspResponder implements Runnable {
    private final ServerSocket server;
    private final PkiServer pki;

    public OcspResponder(int port, PkiServer pki) throws IOException {
        this.server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.pki = pki;
    }

    public void run() {
        while (true) {
            try (Socket s = server.accept()) {
                answer(s.getInputStream(), s.getOutputStream());
            } catch (IOException e) {
                // the next client is served all the same
            }
        }
    }

    private void answer(InputStream in, OutputStream out) throws IOException {
        byte[] result;
        String status = "0 ";
        try {
            DataInputStream data = new DataInputStream(in);
            result = new byte[number(data)];
            for (int i = 0; i < result.length; i++) {
                byte[] der = new byte[number(data)];
                data.readFully(der);
                try {
                    pki.status(new X509CertificateHolder(der), null);
                    result[i] = 1;
                } catch (PkiServer.Failure expiredOrRevoked) {
                    result[i] = 0;
                }
            }
        } catch (IOException | RuntimeException e) {
            result = new byte[0];
            status = "-1 ";
        }
        out.write(status.getBytes("US-ASCII"));
        out.write(result);
        out.flush();
    }

    // a decimal number ended by a space
    private static int number(InputStream in) throws IOException {
        StringBuilder s = new StringBuilder();
        for (int c; (c = in.read()) != ' '; s.append((char) c)) {
            if (c == -1) throw new IOException("request ends early");
        }
        return Integer.parseInt(s.toString());
    }
}
