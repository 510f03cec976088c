/*
 * Pairs signing and encryption certificate records with a fingerprint; certCnt is set by callers,
 * not derived from these fields.
 */
package psic;

public
class 
PKI_CERTINFO{
    private int certCnt=0;
	public CERT_INFO signCert=new CERT_INFO();
	public CERT_INFO encryptionCert=new CERT_INFO();
	public PKI_DATA fingerPrint=new PKI_DATA();
	public void setCertCnt(int cnt){
	    certCnt=cnt;
	}
	public int getCertCnt(){
	    return certCnt;
	}
}
