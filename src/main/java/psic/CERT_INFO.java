/*
 * Holds the fields of one certificate. The setters for the serial number and signature algorithm
 * pass their bytes through a padding helper, so the stored arrays are always 30 bytes long.
 */
package psic;

/**
         普通证书信息
*/
public class CERT_INFO {

	private final int MAX_SN_SIZE = 30;
	private final int MAX_ALGO_SIZE = 30;

	private int version;
	private byte[] serialNumber;
	private byte[] signatureAlgo;
	public NAME_INFO issuer;
	public TIME_PERIOD validTime;
	public NAME_INFO subject;
	public SUBJECT_PUBLIC_KEY_INFO subjectPubKeyInfo;
	/**
	 * The constructor does not set this array, so it stays null until assigned.
	 */
	public EXTENTIONS[] extensions;

	public CERT_INFO() {

		this.version = 0;
		this.serialNumber = null;
		this.signatureAlgo = null;
		this.issuer = new NAME_INFO();
		this.validTime = new TIME_PERIOD();
		this.subject = new NAME_INFO();
		this.subjectPubKeyInfo = new SUBJECT_PUBLIC_KEY_INFO();
	}

	public void setVersion(int i_version) {

		this.version = i_version;
	}

	public void setSerialNumber(byte[] b_sn) {

		this.serialNumber = fillBytes(b_sn, MAX_SN_SIZE);
	}

	public void setSignatureAlgoByteArray(byte[] b_algo) {

		this.signatureAlgo = fillBytes(b_algo, MAX_ALGO_SIZE);
	}

	public int getVersion() {

		return this.version;
	}

	public byte[] getSerialNumber() {

		return this.serialNumber;
	}

	public byte[] getSignatureAlgoByteArray() {

		return this.signatureAlgo;
	}

	/**
	 * Copies b_in into a new array of exactly size bytes, adding zeros or cutting off extra bytes.
	 * For example, a 5-byte serial becomes 30 bytes ending in 25 zeros, and a 40-byte one keeps
	 * only its first 30.
	 */
	private byte[] fillBytes(byte[] b_in, int size) {

		byte[] b_out = new byte[size];

		for (int i = 0; i < size; i++) {
			if (i >= b_in.length) {
				b_out[i] = 0;
			} else {
				b_out[i] = b_in[i];
			}
		}

		return b_out;
	}

}
