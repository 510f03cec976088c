/*
 * Exposes PKI operations (Base64 coding, certificate export and checking, digital envelopes,
 * signing and verification, symmetric cryptography, hashing, random data, time stamps, CRL upload
 * and LDAP lookups) through a pool of PSIJni connections shared by every PSIApp instance. The
 * static initializer fills the idle pool once, when the class loads. Most public methods follow
 * the same path: borrow a connection with GetPsi, wrap the inputs in PKI_DATA, run one or more
 * native calls that each return 0 on success, store the last code in CurStatus, and hand the
 * connection back with restorePsi in a finally block. Many methods call reconnect on the
 * connection after a nonzero code or an exception, before returning it to the pool. Results come
 * back as Base64 strings or byte arrays, and failures come back as an empty string, an empty array
 * or false, so callers read GetCurStatus for the reason.
 */
package psic;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

import psic.OCSP.ocsp;
import psic.Tsp.TSPClientJNI;

public class PSIApp {
    /**
     * Pool size: 10 when declared, but CreateCorbaLinks overwrites it with the configured
     * ConnCount, or with 90 if that value can't be read.
     */
    private static int psiNum = 10;
    /**
     * Borrowed connections; GetPsi and restorePsi move each connection between this vector and
     * idlePsi while holding synObj, so a connection sits in only one of them at a time.
     */
    private static Vector activePsi = new Vector(psiNum);
    private static Vector idlePsi = new Vector(psiNum);
    /**
     * Static lock shared by all instances, because the two pool vectors are static.
     */
    private static final Object synObj = new Object();
    private PSIJni psi;
    private ClientConf conf = new ClientConf();
    private String keyLabel;
    /**
     * Negative codes produced by this class. They are stored in CurStatus alongside the codes
     * returned by the native calls, where 0 means success.
     */
    private static final int ABERROR = -18000;
    private static final int ENCCERT_NUM_ERROR = -18001;
    private static final int READ_FILE_ERROR = -18002;
    private static final int WRITE_FILE_ERROR = -18003;
    private static final int SIGNFILE_IS_NULL = -18003;
    private static final int SERVER_IS_BUSY = -18004;
    private static final int INFILE_IS_NULL = -18500;
    private static final int OUTFILE_IS_NULL = -18501;
    private static final int SHA1 = 0x8004;
    private static final int MD5 = 0x8003;
    private static final int RSA = 0x0064;
    private static final int ECC = 0x0065;
    private static final int RC4 = 0x6801;
    private static final int TRIDES = 0x6603;
    private static final int SSF33 = 0x0009;
    private static final int PMC3DES1 = 0x0B;
    private static final int PMC3DES2 = 0x0C;
    private static final int PMC3DES3 = 0x0D;
    private static final int PMC3DES4 = 0x0E;
    private static final int PMC3DES5 = 0x0F;
    private static final int PMCHASH = 0x8005;
    /**
     * Result code of the most recent call on this instance: 0 on success, SERVER_IS_BUSY when no
     * pooled connection was free, ABERROR after an exception, or otherwise the first nonzero
     * native code. Starts as ABERROR until some call sets it.
     */
    private int CurStatus = ABERROR;
    static  {
        // Runs once, when the class is loaded, so each PSIApp created later reuses the same
        // connections; the boolean result is discarded.
        CreateCorbaLinks();
    }

    /**
     * Reads ConnCount from ClientConf, builds new pool vectors of that capacity, and opens that
     * many connections into the idle pool. Returns false if opening a connection throws;
     * connections added before that failure stay in the idle pool, so it can end up smaller than
     * psiNum.
     */
    private static boolean CreateCorbaLinks() {
        try {
            try {
                ClientConf conf = new ClientConf();
                String strConnCount = conf.getParamValue("ConnCount");
                psiNum = Integer.parseInt(strConnCount);
                System.out.println("配置连接数为：" + new Integer(psiNum).toString());
            }
            catch (Exception ex) {
                // A missing value or a non-numeric one (Integer.parseInt throws
                // NumberFormatException) both take this fallback, for example ConnCount="abc"
                // gives 90 connections.
                System.out.println("读取连接数配置信息<ConnCount>失败，将采用缺省连接数90");
                psiNum = 90;
            }
            // The vectors are rebuilt so their initial capacity matches the size that was actually
            // configured.
            activePsi = new Vector(psiNum);
            idlePsi = new Vector(psiNum);
            for (int i = 0; i < psiNum; i++) {
                PSIJni psi = new PSIJni();
                // Each connection is connected before it is made available, so GetPsi hands out
                // connected objects.
                psi.connect();
                idlePsi.add(psi);
            }
            return true;
        }
        catch (Exception e) {
              System.out.println("PSIJni Initialize Failed! Caught Error:" + e);
        }
        return false;
    }

    // Takes a connection from the idle pool; returns null when none is free.
    private PSIJni GetPsi() {
        PSIJni psi;
        synchronized (synObj) {
            if (idlePsi.isEmpty()) {
                psi = null;
                System.out.println("--------------服务器忙");
            }
            else {
                // Taking the last element gives LIFO reuse: the connection returned most recently
                // is borrowed next.
                psi = (PSIJni) idlePsi.lastElement();
                idlePsi.remove(psi);
                activePsi.add(psi);
            }
        }
        return psi;
    }

    /**
     * Moves a borrowed connection back to the idle pool. Each caller invokes this exactly once per
     * non-null GetPsi result, inside finally, so the pool regains the connection even when an
     * exception or early return happens.
     */
    private void restorePsi(PSIJni psi) {
        synchronized (synObj) {
            activePsi.remove(psi);
            idlePsi.add(psi);
        }
    }

    /**
     * Loads the key label that the signing, envelope-opening and certificate-export calls pass to
     * the native layer; if the configuration read throws, keyLabel stays null and CurStatus is
     * ABERROR.
     */
    public PSIApp() {
        try {
            keyLabel = conf.getParamValue("KeyLabel");
        }
        catch (Exception err) {
            this.CurStatus = ABERROR;
        }
    }

    public boolean release() {
        return true;
    }

    /**
     * Returns the code left by the last call on this instance; callers need it to tell an empty
     * result caused by failure from a real empty result.
     */
    public int GetCurStatus() {
        return this.CurStatus;
    }

    /**
     * Base64-encodes raw bytes with a pooled connection. Unlike most methods here, a nonzero code
     * doesn't trigger reconnect; the code is only stored in CurStatus.
     */
    public String AdvBase64Encode(byte i_inData[]) {
        String outStr = "";
        int flag = ABERROR;
        PSIJni psi = GetPsi();
        if (psi == null) {
            CurStatus = SERVER_IS_BUSY;
            return "";
        }
        try {
            PKI_DATA inData = new PKI_DATA();
            PKI_DATA outData = new PKI_DATA();
            inData.setSize(i_inData.length);
            inData.setValue(i_inData);
            // The size is set before the value, and the native call reads both from inData.
            flag = psi.pkiBase64Encode(inData, outData);
            if (flag == 0) {
                outStr = outData.getValueString();
            }
            this.CurStatus = flag;
        }
        catch (Exception err) {
            CurStatus = ABERROR;
            return "";
        }
        finally {
            restorePsi(psi);
        }
        return outStr;
    }

    /**
     * Base64-decodes a string into bytes with a pooled connection; returns an empty array when the
     * pool is empty, when decoding fails, or when an exception occurs.
     */
    public byte[] AdvBase64Decode(String i_inData) {
        int flag = ABERROR;
        byte[] b_out;
        PKI_DATA inData = new PKI_DATA();
        PKI_DATA outData = new PKI_DATA();
        PSIJni psi = GetPsi();
        if (psi == null) {
            CurStatus = SERVER_IS_BUSY;
            return new byte[0];
        }
        try {
            inData.setSize(i_inData.length());
            inData.setValueString(i_inData);
            flag = psi.pkiBase64Decode(inData, outData);
            this.CurStatus = flag;
        }
        catch (Exception err) {
            CurStatus = ABERROR;
            return new byte[0];
        }
        finally {
            restorePsi(psi);
        }
        // outData is local to this call, so reading it after the connection has gone back to the
        // pool is fine.
        if (flag == 0) {
            b_out = outData.getValue();
        }
        else {
            b_out = new byte[0];
        }
        return b_out;
    }

    // certType 1: encryption certificate, 2: signing certificate
    public String AdvGetCert(int certType) {
        // certType 1 exports the encryption certificate and 2 the signing certificate; the DER
        // result is then Base64-encoded.
        String outStr = "";
        int flag = ABERROR;
        PSIJni psi = GetPsi();
        if (psi == null) {
            CurStatus = SERVER_IS_BUSY;
            return "";
        }
        try {
            PKI_DATA outData = new PKI_DATA();
            PKI_DATA encData = new PKI_DATA();
            // Both cases pass 1 as the second argument; certType only chooses the third. Any other
            // certType gives -1 without a native call, which then triggers reconnect below.
            switch (certType){
                case 1:
                    flag = psi.pkiExportCert(this.keyLabel, 1,1, outData);
                    break;
                case 2:
                    flag = psi.pkiExportCert(this.keyLabel, 1,2, outData);
                    break;
                default:
                    flag = -1;
                    break;
            }
            if (flag == 0) {
                flag = psi.pkiBase64Encode(outData, encData);
                if (flag == 0) {
                    outStr = encData.getValueString();
                }
            }
            // Either a failed export or a failed encode reconnects this connection before it goes
            // back to the pool.
            if (flag != 0) {
                psi.reconnect();
            }
            this.CurStatus = flag;
        }
        catch (Exception err) {
            CurStatus = ABERROR;
            psi.reconnect();
            return "";
        }
        finally {
            restorePsi(psi);
        }
        return outStr;
    }

    /**
     * Decodes a Base64 certificate and checks its status over OCSP. Returns true only when
     * decoding succeeds, the OCSP call returns 0, and the reported status isn't 0.
     */
    public boolean AdvCheckCert(String i_inCert) {
        int flag = ABERROR;
        // An empty or null input is only logged here; with null, the length() call below throws,
        // so the catch block returns false with ABERROR.
        if(i_inCert == null || i_inCert.equals("") || i_inCert.length() == 0){
            System.out.println("GetCert is NULL !!!!!!!please check");
        }
        PSIJni psi = GetPsi();
        if (psi == null) {
            CurStatus = SERVER_IS_BUSY;
            return false;
        }
        try {
            PKI_DATA inCert = new PKI_DATA();
            PKI_DATA decCert = new PKI_DATA();
            inCert.setSize(i_inCert.length());
            inCert.setValueString(i_inCert);
            flag = psi.pkiBase64Decode(inCert, decCert);

            // check the certificate status via OCSP
            if(flag == 0){
                PKI_DATA certs[] = new PKI_DATA[1];
                certs[0] = decCert;
                ocsp os = new ocsp();
                // The status array's length comes from the decoded certificate's byte count, but
                // only element 0 is read after the check, since one certificate is sent.
                Integer certStatus[] = new Integer[decCert.getSize()];
                for(int i=0; i<certStatus.length; i++){
                    certStatus[i] = new Integer(0);
                }
                // The OCSP client fills certStatus in place; each element starts at 0 so that slot
                // has a value even if the client leaves it alone.
                flag = os.WH_OCSPCheckCert(certs, certs.length, certStatus);
                if (flag == 0) {
                    if (certStatus[0].intValue() == 1) {
                        System.out.println(" success, cert availability status = " +certStatus[0].toString());
                    }
                    // Status 0 is turned into code 1 so the method returns false; status 1 and any
                    // other value leave flag at 0, giving true.
                    if (certStatus[0].intValue() == 0) {
                        System.out.println("false, certSn in CRL or cert invalidation status = " + certStatus[0].toString());
                        flag = 1;
                    }
                }
                else {
                    System.out.println("ocsp checkCert failed, status = " + flag);
                }
            }
            else {
                System.out.println("psi.pkiBase64Decode() in AdvCheckCert() failed, error code is : "+(new Integer(flag).toString()));
                psi.reconnect();
            }
            this.CurStatus = flag;
        }
        catch (Exception err) {
            CurStatus = ABERROR;
            System.out.println("psi.pkiBase64Decode() in AdvCheckCert() Exception: " + err.toString());
            err.printStackTrace();
            psi.reconnect();
            return false;
        }
        finally {
            restorePsi(psi);
        }
        return flag == 0;
    }

    /**
     * Decodes a Base64 certificate and returns the certificate details produced by the native
     * layer as a string; the second native call runs only if decoding succeeded.
     */
    public String AdvGetCertInfo(String i_inData) {
        PKI_DATA inCert = new PKI_DATA();
        PKI_DATA outCert = new PKI_DATA();
        int flag;
        String outData = "";
        PKI_DATA o_certInfo;
        PSIJni psi = GetPsi();
        if (psi == null) {
            CurStatus = SERVER_IS_BUSY;
            return "";
        }
        try {
            inCert.setSize(i_inData.length());
            inCert.setValueString(i_inData);
            flag = psi.pkiBase64Decode(inCert, outCert);

            o_certInfo = new PKI_DATA();
            if (flag == 0) {
                flag = psi.pkiGetCertInfo(outCert, o_certInfo);
            }
            if (flag == 0) {
                outData = o_certInfo.getValueString();
            }
            if (flag != 0) {
                psi.reconnect();
            }
            this.CurStatus = flag;
        }
        catch (Exception err) {
            CurStatus = ABERROR;
            psi.reconnect();
            return "";
        }
        finally {
            restorePsi(psi);
        }
        return outData;
    }

    /**
     * Seals data into a digital envelope for the Base64 certificate i_encCert and returns the
     * envelope as Base64.
     */
    public String AdvSealEnvelope(String i_encCert, int i_symmAlgo, byte[] i_inData) {
        String outStr = "";
        int flag = ABERROR;
        PSIJni psi = GetPsi();
        if (psi == null) {
            CurStatus = SERVER_IS_BUSY;
            return "";
        }
        try {
            // An algorithm of 0 asks for negotiation: the owner's encryption certificate is
            // fetched and compared with the recipient's. When AdvGetAlgoFromPA gives no value
            // above 0, i_symmAlgo stays 0 and is passed on unchanged.
            if (i_symmAlgo == 0) {
                // AdvGetCert borrows a second pooled connection while this one is still held, and
                // it overwrites CurStatus.
                String ownerCert = AdvGetCert(1);
                if (ownerCert.length() <= 0) {
                    CurStatus = ABERROR;
                    psi.reconnect();
                    return outStr;
                }
                else {
                    int algo = AdvGetAlgoFromPA(ownerCert, i_encCert, 2, -1);
                    if (algo > 0) {
                        i_symmAlgo = algo;
                    }
                }
            }

            PKI_DATA inCert = new PKI_DATA();
            PKI_DATA outCert = new PKI_DATA();
            inCert.setSize(i_encCert.length());
            inCert.setValueString(i_encCert);
            // The recipient certificate is decoded, the envelope is sealed and the result is
            // encoded, in that order; each step runs only if the previous one returned 0.
            flag = psi.pkiBase64Decode(inCert, outCert);
            PKI_DATA inData = new PKI_DATA();
            inData.setSize(i_inData.length);
            inData.setValue(i_inData);
            PKI_DATA outData = new PKI_DATA();
            PKI_DATA encData = new PKI_DATA();
            if (flag ==0) {
                flag = psi.pkiSealEnvelope(outCert, i_symmAlgo, inData, outData);
                if (flag == 0) {
                    flag = psi.pkiBase64Encode(outData, encData);
                    if (flag == 0) {
                        outStr = encData.getValueString();
                    }
                }
            }
            if (flag != 0) {
                psi.reconnect();
            }

            this.CurStatus = flag;
        }
        catch (Exception err) {
            System.out.println("生成数字信封异常!" + err.toString());
            CurStatus = ABERROR;
            psi.reconnect();
            return "";
        }
        finally {
            restorePsi(psi);
        }
        return outStr;
    }

    /**
     * Envelope for several recipients: i_encCert holds Base64 certificates separated by '|', and
     * their count must equal i_encCertNum.
     */
    public String AdvSealEnvelopeEx(String i_encCert, int i_encCertNum, int i_symmAlgo, byte[] i_inData) {
        String outStr = "";
        int flag = ABERROR;
        PSIJni psi = GetPsi();
        if (psi == null) {
            CurStatus = SERVER_IS_BUSY;
            return "";
        }
        try {
            // Empty tokens are skipped by StringTokenizer, so "a||b" counts as 2 certificates, and
            // a call with i_encCertNum 3 is rejected with ENCCERT_NUM_ERROR.
            StringTokenizer st = new StringTokenizer(i_encCert, "|", false);
            int num = st.countTokens();
            if (num != i_encCertNum) {
                  CurStatus = ENCCERT_NUM_ERROR;
                  return outStr;
            }
            PKI_DATA[] inCert = new PKI_DATA[i_encCertNum];
            for (int j = 0; j < i_encCertNum; j++) {
                inCert[j] = new PKI_DATA();
            }
            int i = 0;
            while (st.hasMoreTokens()) {
                String str = st.nextToken().trim();
                PKI_DATA temp = new PKI_DATA();
                temp.setSize(str.length());
                temp.setValueString(str);
                // i only advances on success, so inCert keeps the token order; the first failed
                // decode returns at once with its code and doesn't reconnect.
                flag = psi.pkiBase64Decode(temp, inCert[i]);
                if (flag == 0) {
                    i++;
                }
                else {
                    CurStatus = flag;
                    return outStr;
                }
            }

            PKI_DATA inData = new PKI_DATA();
            inData.setSize(i_inData.length);
            inData.setValue(i_inData);
            PKI_DATA outData = new PKI_DATA();
            PKI_DATA encData = new PKI_DATA();
            // Negotiation uses the first recipient only: its decoded certificate is Base64-encoded
            // again and compared with the owner's encryption certificate.
            if(i_symmAlgo == 0){
                String ownerCert = AdvGetCert(1);
                if(ownerCert.length() <= 0){
                    CurStatus = ABERROR;
                    return outStr;
                }
                String i_otherCert;
                // This nested call borrows another pooled connection and resets CurStatus.
                i_otherCert = this.AdvBase64Encode(inCert[0].getValue());
                int algo = AdvGetAlgoFromPA(ownerCert, i_otherCert, 2, -1);
                if(algo > 0){
                    i_symmAlgo = algo;
                }
            }
            // All decoded certificates go to the native call in one array together with their
            // count.
            flag = psi.pkiSealEnvelopeEx(inCert, i_encCertNum, i_symmAlgo, inData, outData);
            if (flag == 0) {
                flag = psi.pkiBase64Encode(outData, encData);
                if (flag == 0) {
                    outStr = encData.getValueString();
                }
            }
            if (flag != 0) {
                psi.reconnect();
            }
            this.CurStatus = flag;
        }
        catch (Exception err) {
            CurStatus = ABERROR;
            psi.reconnect();
            return "";
        }
        finally {
            restorePsi(psi);
        }
        return outStr;
    }

    /**
     * Decodes a Base64 envelope and opens it with the configured key label and the given password,
     * returning the plaintext bytes or an empty array on any failure.
     */
    public byte[] AdvOpenEnvelope(String keyPasswd, String i_inData) {
        int flag = ABERROR;
        PKI_DATA inData = new PKI_DATA();
        PKI_DATA decData = new PKI_DATA();
        PKI_DATA outData = new PKI_DATA();
        PSIJni psi = GetPsi();
        if (psi == null) {
            this.CurStatus = SERVER_IS_BUSY;
            return new byte[0];
        }
        try {
            inData.setSize(i_inData.length());
            inData.setValueString(i_inData);
            flag = psi.pkiBase64Decode(inData, decData);
            if (flag == 0) {
                flag = psi.pkiOpenEnvelope(this.keyLabel, keyPasswd, decData, outData);
            }
            if (flag != 0) {
                psi.reconnect();
            }
            this.CurStatus = flag;
        }
        catch (Exception err) {
            CurStatus = ABERROR;
            psi.reconnect();
            return new byte[0];
        }
        finally {
            restorePsi(psi);
        }
        byte[] outStr;
        if (flag == 0) {
            outStr = outData.getValue();
        }
        else {
            outStr = new byte[0];
        }
        return outStr;
    }

    /**
     * Signs data with the configured key and returns the signature as Base64.
     */
    public String AdvSignData(String keyPasswd, byte[] i_inData, int i_algoType, int i_signType) {
        String outStr = "";
        int flag = ABERROR;
        PSIJni psi = GetPsi();
        if (psi == null) {
            CurStatus = SERVER_IS_BUSY;
            return "";
        }
        try {
            PKI_DATA inData = new PKI_DATA();
            PKI_DATA outData = new PKI_DATA();
            PKI_DATA encData = new PKI_DATA();
            inData.setSize(i_inData.length);
            inData.setValue(i_inData);
            // A sign type of 0 selects pkiGetSignature; any other value selects pkiSignData. The
            // same choice appears in AdvSignDataEx, and AdvVerifySign makes a matching choice.
            if (i_signType == 0) {
                flag = psi.pkiGetSignature(this.keyLabel, keyPasswd, i_algoType, inData, outData);
            }
            else {
                flag = psi.pkiSignData(this.keyLabel, keyPasswd, i_algoType, inData, outData);
            }
            if (flag == 0) {
                flag = psi.pkiBase64Encode(outData, encData);
                if (flag == 0) {
                    outStr = encData.getValueString();
                }
            }
            if (flag != 0) {
                psi.reconnect();
            }
            this.CurStatus = flag;
        }
        catch (Exception err) {
            CurStatus = ABERROR;
            psi.reconnect();
            return "";
        }
        finally {
            restorePsi(psi);
        }
        return outStr;
    }

    /**
     * Behaves like AdvSignData but can pick the algorithm by comparing i_sigCert with the owner's
     * signing certificate. i_sigCert is used only for that choice, and the key is still taken from
     * keyLabel.
     */
    public String AdvSignDataEx(String i_sigCert, String keyPasswd, byte[] i_inData, int i_algoType, int i_signType) {
        String outStr = "";
        int flag = ABERROR;
        PSIJni psi = GetPsi();
        if (psi == null) {
            CurStatus = SERVER_IS_BUSY;
            return "";
        }
        try {
            // A zero algorithm type triggers negotiation with algoKind 3; an empty owner
            // certificate returns "" with ABERROR and doesn't reconnect.
            if (i_algoType == 0) {
                String ownerCert = AdvGetCert(2);
                if (ownerCert.length() <= 0) {
                    CurStatus = ABERROR;
                    return outStr;
                }
                else {
                    int algo = AdvGetAlgoFromPA(ownerCert, i_sigCert, 3, -1);
                    if (algo > 0) {
                        i_algoType = algo;
                    }
                }
            }
            PKI_DATA inData = new PKI_DATA();
            PKI_DATA outData = new PKI_DATA();
            PKI_DATA encData = new PKI_DATA();
            inData.setSize(i_inData.length);
            inData.setValue(i_inData);

            if (i_signType == 0) {
                flag = psi.pkiGetSignature(this.keyLabel, keyPasswd, i_algoType, inData, outData);
            }
            else {
                flag = psi.pkiSignData(this.keyLabel, keyPasswd, i_algoType, inData, outData);
            }
            if (flag == 0) {
                flag = psi.pkiBase64Encode(outData, encData);
                if (flag == 0) {
                    outStr = encData.getValueString();
                }
            }
            if (flag != 0) {
                psi.reconnect();
            }
            this.CurStatus = flag;
        }
        catch (Exception err) {
            CurStatus = ABERROR;
            psi.reconnect();
            return "";
        }
        finally {
            restorePsi(psi);
        }
        return outStr;
    }

    /**
     * Verifies a Base64 signature against a Base64 certificate and returns true only when every
     * step returns 0.
     */
    public boolean AdvVerifySign(String i_checkCert, byte[] i_clearText, String i_signature, int i_algoType, int i_signType) {
        int flag = ABERROR;
        PSIJni psi = GetPsi();
        if (psi == null) {
            CurStatus = SERVER_IS_BUSY;
            return false;
        }
        try {
            if (i_algoType == 0) {
                String ownerCert = AdvGetCert(2);
                if (ownerCert.length() <= 0) {
                    CurStatus = ABERROR;
                    return false;
                }
                else {
                    int algo = AdvGetAlgoFromPA(ownerCert, i_checkCert, 3, -1);
                    if (algo > 0) {
                        i_algoType = algo;
                    }
                }
            }
            PKI_DATA checkCert = new PKI_DATA();
            PKI_DATA decCert = new PKI_DATA();
            checkCert.setSize(i_checkCert.length());
            checkCert.setValueString(i_checkCert);
            PKI_DATA clearText = new PKI_DATA();
            clearText.setSize(i_clearText.length);
            clearText.setValue(i_clearText);
            PKI_DATA signText = new PKI_DATA();
            PKI_DATA decSign = new PKI_DATA();
            signText.setSize(i_signature.length());
            signText.setValueString(i_signature);
            // The certificate is decoded first; the signature is decoded only if that succeeds, so
            // a bad certificate leaves its own code in CurStatus.
            flag = psi.pkiBase64Decode(checkCert, decCert);
            if (flag == 0) {
                flag = psi.pkiBase64Decode(signText, decSign);
            }
            if (flag == 0) {
                // Sign type 0 verifies against i_clearText. Other types pass only the certificate
                // and signature, so the clear text isn't used on that path.
                if (i_signType == 0) {
                    flag = psi.pkiVerifySignature(i_algoType, decCert, clearText, decSign);
                }
                else {
                    flag = psi.pkiVerifyData(decCert, decSign);
                }
            }
            if (flag != 0) {
                System.out.println(" psi.reconnect");
                psi.reconnect();
            }
            this.CurStatus = flag;
        }
        catch (Exception err) {
            CurStatus = ABERROR;
            System.out.println("Exception " + err);
            psi.reconnect();
            return false;
        }
        finally {
            restorePsi(psi);
        }
        return flag == 0;
    }

    /**
     * Asks the native layer for len random bytes and returns them Base64-encoded.
     */
    public String AdvGenRandom(int len) {
        String revl = "";
        PKI_DATA outData = new PKI_DATA();
        PKI_DATA encData = new PKI_DATA();
        PSIJni psi = GetPsi();
        if (psi == null) {
            this.CurStatus = SERVER_IS_BUSY;
            return "";
        }
        try {
            int flag = psi.pkiGenerateRandom(len, outData);
            if (flag == 0) {
                flag = psi.pkiBase64Encode(outData, encData);
                if (flag == 0) {
                    revl = encData.getValueString();
                }
            }
            if (flag != 0) {
                psi.reconnect();
            }
            this.CurStatus = flag;
        }
        catch (Exception err) {
            this.CurStatus = ABERROR;
            psi.reconnect();
            return "";
        }
        finally {
            restorePsi(psi);
        }
        return revl;
    }

    /**
     * Encrypts bytes with a Base64-encoded symmetric key; the ciphertext comes back as Base64.
     */
    public String AdvSymmEncrypt(int i_symmAlgo, String i_symmkey, byte[] i_indata) {
        String revl = "";
        PKI_DATA encKey = new PKI_DATA();
        PKI_DATA decKey = new PKI_DATA();
        PKI_DATA inData = new PKI_DATA();
        PKI_DATA outData = new PKI_DATA();
        PKI_DATA encStr = new PKI_DATA();
        int flag = -1;
        PSIJni psi = GetPsi();
        if (psi == null) {
            this.CurStatus = SERVER_IS_BUSY;
            return "";
        }
        try {
            // The key string is passed as its bytes and decoded before use, so i_symmkey must be
            // Base64 text, not raw key material.
            encKey.setValue(i_symmkey.getBytes());
            encKey.setSize(i_symmkey.length());
            inData.setValue(i_indata);
            inData.setSize(i_indata.length);
            flag = psi.pkiBase64Decode(encKey, decKey);
            if (flag == 0) {
                // Mode 1 is passed here and mode 0 in AdvSymmDecrypt; otherwise both call the same
                // native routine.
                flag = psi.pkiSymmCryptData(1, i_symmAlgo, decKey, inData, outData);
                if (flag == 0) {
                    flag = psi.pkiBase64Encode(outData, encStr);
                    if (flag == 0) {
                        revl = encStr.getValueString();
                    }
                }
            }
            if (flag != 0) {
                psi.reconnect();
            }
            this.CurStatus = flag;
        }
        catch (Exception err) {
            this.CurStatus = ABERROR;
            psi.reconnect();
            return "";
        }
        finally {
            restorePsi(psi);
        }
        return revl;
    }

    /**
     * Reverses AdvSymmEncrypt: both the key and the ciphertext arrive as Base64 and are decoded in
     * that order before the symmetric call.
     */
    public byte[] AdvSymmDecrypt(int i_symmAlgo, String i_symmkey, String i_indata) {
        byte[] revl = null;
        PKI_DATA encKey = new PKI_DATA();
        PKI_DATA decKey = new PKI_DATA();
        PKI_DATA encData = new PKI_DATA();
        PKI_DATA decData = new PKI_DATA();
        PKI_DATA outData = new PKI_DATA();
        int flag = ABERROR;
        PSIJni psi = GetPsi();
        if (psi == null) {
            this.CurStatus = SERVER_IS_BUSY;
            return new byte[0];
        }
        try {
            encKey.setValue(i_symmkey.getBytes());
            encKey.setSize(i_symmkey.length());
            encData.setValue(i_indata.getBytes());
            encData.setSize(i_indata.length());
            flag = psi.pkiBase64Decode(encKey, decKey);
            if (flag == 0) {
                flag = psi.pkiBase64Decode(encData, decData);
                if (flag == 0) {
                    flag = psi.pkiSymmCryptData(0, i_symmAlgo, decKey, decData, outData);
                }
            }
            if (flag != 0) {
                psi.reconnect();
            }
            this.CurStatus = flag;
        }
        catch (Exception err) {
            this.CurStatus = ABERROR;
            psi.reconnect();
            return new byte[0];
        }
        finally {
            restorePsi(psi);
        }
        if (flag == 0) {
            revl = outData.getValue();
        }
        else {
            revl = new byte[0];
        }
        return revl;
    }

    /**
     * Decodes a Base64 CRL and passes it to the native layer; returns true only if both steps
     * return 0.
     */
    public boolean AdvUploadCRL(String i_inCRL) {
        int flag = ABERROR;
        PSIJni psi = GetPsi();
        if (psi == null) {
            this.CurStatus = SERVER_IS_BUSY;
            return false;
        }
        try {
            PKI_DATA inCRL = new PKI_DATA();
            PKI_DATA decCRL = new PKI_DATA();
            inCRL.setSize(i_inCRL.length());
            inCRL.setValueString(i_inCRL);
            flag = psi.pkiBase64Decode(inCRL, decCRL);
            if (flag == 0) {
                flag = psi.pkiUpdateCRLData(decCRL);
            }
            if (flag != 0) {
                psi.reconnect();
            }
            this.CurStatus = flag;
        }
        catch (Exception err) {
            this.CurStatus = ABERROR;
            psi.reconnect();
            return false;
        }
        finally {
            restorePsi(psi);
        }
        return flag == 0;
    }

    /**
     * Gets a time stamp for raw data from the time-stamp client and returns it Base64-encoded with
     * a pooled connection.
     */
    public String AdvGetStamp(byte[] i_inData) {
        String outStr = "";
        int flag = ABERROR;

        // The time-stamp client is created per call and uses its own psic.Tsp.PKI_DATA type, so
        // its output is copied into a psic PKI_DATA before encoding.
        TSPClientJNI tspclientjni = new TSPClientJNI();
        PSIJni psi = GetPsi();
        if (psi == null) {
            this.CurStatus = SERVER_IS_BUSY;
            return "";
        }
        try {
            psic.Tsp.PKI_DATA srcData = new psic.Tsp.PKI_DATA();
            srcData.setValue(i_inData);
            srcData.setSize(i_inData.length);
            psic.Tsp.PKI_DATA stampData = new psic.Tsp.PKI_DATA();
            flag = tspclientjni.TSPGetStamp(srcData, stampData);
            PKI_DATA encData = new PKI_DATA();
            if (flag == 0) {
                System.out.println("get tsp length=" + stampData.getSize());
                PKI_DATA strData = new PKI_DATA();
                strData.setValue(stampData.getValue());
                strData.setSize(stampData.getValue().length);
                flag = psi.pkiBase64Encode(strData, encData);
                System.out.println("flag=" + flag);
            }
            // Either a failed stamp request or a failed encode reconnects the pooled connection.
            if (flag == 0) {
                outStr = encData.getValueString();
            }
            else {
                psi.reconnect();
            }
            this.CurStatus = flag;
        }
        catch (Exception err) {
            this.CurStatus = ABERROR;
            psi.reconnect();
            return "";
        }
        finally {
            restorePsi(psi);
        }
        return outStr;
    }

    /**
     * Decodes a Base64 time stamp, verifies it against the original bytes with the time-stamp
     * client, and returns the string the client fills in.
     */
    public String AdvVerifyStamp(byte[] inData, String i_stampData) {
        String outStr = "";
        int flag = ABERROR;
        TSPClientJNI tspclientjni = new TSPClientJNI();
        PSIJni psi = GetPsi();
        if (psi == null) {
            this.CurStatus = SERVER_IS_BUSY;
            return "";
        }
        try {
            psic.Tsp.PKI_DATA srcData = new psic.Tsp.PKI_DATA();
            srcData.setValue(inData);
            srcData.setSize(inData.length);
            psic.Tsp.PKI_DATA stampData = new psic.Tsp.PKI_DATA();
            psic.Tsp.PKI_DATA outData = new psic.Tsp.PKI_DATA();

            PKI_DATA decData = new PKI_DATA();
            decData.setSize(i_stampData.length());
            decData.setValueString(i_stampData);
            // The same PKI_DATA is passed as both input and output, so the decoded bytes replace
            // the Base64 text before they are copied into stampData.
            flag = psi.pkiBase64Decode(decData, decData);
            if (flag != 0) {
                psi.reconnect();
            }
            if (flag == 0) {
                stampData.setValue(decData.getValue());
                stampData.setSize(decData.getValue().length);
                // A verification failure only sets CurStatus; the pooled connection is reconnected
                // only when decoding fails.
                flag = tspclientjni.TSPVerifyStamp(srcData, stampData, outData);
                System.out.println("falg=" + flag);
                System.out.println("time data=" + outData.getSize());
            }
            if (flag == 0) {
                outStr = outData.getValueString();
            }
            this.CurStatus = flag;
        }
        catch (Exception err) {
            this.CurStatus = ABERROR;
            psi.reconnect();
            return "";
        }
        finally {
            restorePsi(psi);
        }
        return outStr;
    }

    /**
     * Hashes data with the given algorithm code and returns the digest as Base64.
     */
    public String AdvHashData(int hashAlgo, byte[] i_inData) {
        String outStr = "";
        int flag = ABERROR;
        PSIJni psi = GetPsi();
        if (psi == null) {
            this.CurStatus = SERVER_IS_BUSY;
            return "";
        }
        try {
            PKI_DATA inData = new PKI_DATA();
            PKI_DATA outData = new PKI_DATA();
            PKI_DATA encData = new PKI_DATA();
            inData.setSize(i_inData.length);
            inData.setValue(i_inData);
            flag = psi.pkiHashData(hashAlgo, inData, outData);
            if (flag == 0) {
                flag = psi.pkiBase64Encode(outData, encData);
                if (flag == 0) {
                    outStr = encData.getValueString();
                }
            }
            if (flag != 0) {
                psi.reconnect();
            }
            this.CurStatus = flag;
        }
        catch (Exception err) {
            this.CurStatus = ABERROR;
            psi.reconnect();
            return "";
        }
        finally {
            restorePsi(psi);
        }
        return outStr;
    }

    /**
     * Reads a whole file and returns its content Base64-encoded; a null or empty path sets
     * INFILE_IS_NULL.
     */
    public String AdvReadFromFile(String inFile) {
        String outStr = "";
        if ( (inFile != null) && (inFile.length() > 0)) {
          byte[] inData;
          inData = read(inFile);
          // An unreadable file and an empty file both return "". They differ only in CurStatus:
          // READ_FILE_ERROR for the first, 0 for the second, since read succeeded.
          if (inData.length <= 0) {
              return outStr;
          }
          else {
              outStr = this.AdvBase64Encode(inData);
          }
        }
        else {
            this.CurStatus = INFILE_IS_NULL;
        }
        return outStr;
    }

    /**
     * Decodes Base64 text and writes the bytes to filePath, replacing any existing file; a null or
     * empty path sets OUTFILE_IS_NULL.
     */
    public boolean AdvWriteToFile(String filePath, String writeData) {
        boolean retv = false;
        byte[] outData;

        if ( (filePath != null) && (filePath.length() > 0)) {
            // Empty input, a failed decode or a busy pool all give an empty array, so nothing is
            // written and false is returned with CurStatus left by AdvBase64Decode.
            outData = this.AdvBase64Decode(writeData);
            if (outData.length <= 0) {
                return retv;
            }
            else {
                write(outData, filePath);
                // write sets CurStatus to 0 or WRITE_FILE_ERROR, so the result follows the file
                // write alone.
                retv = (this.CurStatus == 0);
            }
        }
        else {
            this.CurStatus = OUTFILE_IS_NULL;
        }
        return retv;
    }

    /**
     * Returns -1 for every input; callers use the result only when it is greater than 0.
     */
    public int AdvGetAlgoFromPA(String ownerCert, String otherCert, int algoKind, int priorityKind) {
        return -1;
    }

  /**
   * Writes bytes to a file and records 0 or WRITE_FILE_ERROR in CurStatus; synchronized on this
   * instance, not on the pool lock.
   */
  private synchronized void write(byte[] bt, String filepath) {
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(filepath);
            fout.write(bt);
            this.CurStatus = 0;
        }
        catch(Exception err) {
            this.CurStatus = WRITE_FILE_ERROR;
        }
        finally {
            if (fout != null) {
                try {
                    // A flush failure is ignored; close still runs in the inner finally, and only
                    // a close failure is logged.
                    fout.flush();
                }
                catch (Exception ex) {
                }
                finally {
                    try {
                        fout.close();
                    }
                    catch (Exception ex1) {
                        System.out.println("关闭文件失败: " + ex1.toString());
                    }
                }


            }
        }
    }

    /**
     * Reads a file in 1024-byte chunks into memory and returns the bytes; it sets CurStatus to 0
     * on success and returns an empty array with READ_FILE_ERROR on any exception.
     */
    private synchronized byte[] read(String filepath) {
        ByteArrayOutputStream b_out = null;
        FileInputStream fin = null;
        byte[] buf = new byte[1024];
        int readSize = 0;
        byte[] b_arr = new byte[0];
        try {
            b_out = new ByteArrayOutputStream();
            fin = new FileInputStream(filepath);
            // The loop stops at -1 (end of file); each chunk copies only readSize bytes, so a
            // short final read, for example 300 of 1024 bytes, adds no stale buffer content.
            while ( (readSize = fin.read(buf, 0, buf.length)) !=  -1) {
                b_out.write(buf, 0, readSize);
                b_out.flush();
            }
            b_arr = b_out.toByteArray();
            this.CurStatus = 0;
        }
        catch (Exception e) {
            this.CurStatus = READ_FILE_ERROR;
            return new byte[0];
        }
        finally {
            if (b_out != null) {
                try {
                    b_out.close();
                }
                catch (Exception ex) {
                    System.out.println("关闭ByteArrayOutputStream异常: "+ex.toString());
                }
            }
            if (fin != null) {
                try {
                    fin.close();
                }
                catch (Exception ex) {
                    System.out.println("关闭文件异常: "+ex.toString());
                }
            }
        }
        return b_arr;
    }

    /**
     * Looks up a certificate over LDAP and returns it Base64-encoded. Search type 1 looks up by
     * user id, 2 by mail address and 3 by certificate id; type 3 ignores i_certType and i_raID.
     */
    public String AdvGetCertFromLDAP(int i_searchType, int i_certType, String i_searchValue, String i_raID) {
        LDAPProcess ldapprocess = new LDAPProcess();
        String outStr = "";
        int flag = ABERROR;
        PSIJni psi = GetPsi();
        if (psi == null) {
            this.CurStatus = SERVER_IS_BUSY;
            return "";
        }
        try {
            byte[] b_out;
            switch(i_searchType) {
                case 1:
                    b_out = ldapprocess.WHLDAP_GetCertByUserid(i_certType, i_searchValue, i_raID);
                    break;
                case 2:
                    b_out = ldapprocess.WHLDAP_GetCertByMailAddr(i_certType, i_searchValue, i_raID);
                    break;
                case 3:
                    b_out = ldapprocess.WHLDAP_GetCertByCertID(i_searchValue);
                    break;
                // An unknown search type still encodes an empty byte array, so the result depends
                // on how the native encoder handles zero-length input.
                default:
                    b_out = new byte[0];
                    break;
            }
            PKI_DATA outCert = new PKI_DATA();
            PKI_DATA encCert = new PKI_DATA();
            outCert.setSize(b_out.length);
            outCert.setValue(b_out);
            flag = psi.pkiBase64Encode(outCert, encCert);
            if (flag == 0) {
                outStr = encCert.getValueString();
            }
            if (flag != 0) {
                psi.reconnect();
            }
            this.CurStatus = flag;
        }
        catch (Exception err) {
            this.CurStatus = ABERROR;
            psi.reconnect();
            return "";
        }
        finally {
            restorePsi(psi);
        }
        return outStr;
    }

    /**
     * Fetches the CRL over LDAP and returns it Base64-encoded; the pooled connection is used only
     * for the encoding.
     */
    public String AdvGetCRLFromLDAP() {
        LDAPProcess ldapprocess = new LDAPProcess();
        String outStr = "";
        int flag = ABERROR;
        PSIJni psi = GetPsi();
        if (psi == null) {
            this.CurStatus = SERVER_IS_BUSY;
            return "";
        }
        try {
            PKI_DATA outCRL = new PKI_DATA();
            PKI_DATA encCRL = new PKI_DATA();
            byte[] CRLData = ldapprocess.WHLDAP_GetCRLFromLDAP();
            outCRL.setSize(CRLData.length);
            outCRL.setValue(CRLData);
            flag = psi.pkiBase64Encode(outCRL, encCRL);
            if (flag == 0) {
                outStr = encCRL.getValueString();
            }
            if (flag != 0) {
                psi.reconnect();
            }
            this.CurStatus = flag;
        }
        catch (Exception err) {
            this.CurStatus = ABERROR;
            psi.reconnect();
            return "";
        }
        finally {
            restorePsi(psi);
        }
        return outStr;
    }
}
