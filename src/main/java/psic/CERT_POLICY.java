/*
 * Collects certificate-issuing policy: validity in months, key-usage bits for signing and
 * encryption keys, a serial number and extensions. Extensions start null, and the other fields
 * start empty or zero.
 */
package psic;

/**
           证书策略
           
           依赖PKI_DATA，PKI_BITS,EXTENTIONS
*/
public class CERT_POLICY {

	private int certValidMonths;
	public PKI_BITS signKeyUsage;
	public PKI_BITS encryptionKeyUsage;
	public PKI_DATA serialNumber;//证书序列号
	public EXTENTIONS[] extensions;

	public CERT_POLICY() {

		certValidMonths = 0;
		signKeyUsage = new PKI_BITS();
		encryptionKeyUsage = new PKI_BITS();
		serialNumber = new PKI_DATA();
		extensions = null;
	}

	public void setCertValidMonths(int i_month) {

		this.certValidMonths = i_month;
	}

	public int getCertValidMonths() {

		return this.certValidMonths;
	}

}
