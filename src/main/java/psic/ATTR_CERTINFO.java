/*
 * Holds one attribute certificate's fields: holder and issuer names, serial numbers, signature
 * algorithm bytes, validity period, attributes and extensions. It also renders the serial-number
 * fields as uppercase hex text. The constructor creates empty objects for the name, serial and
 * time fields and sets version to 2. The algorithm, attributes and extensions stay null until a
 * setter or a caller assigns them.
 */
package psic;

import java.io.ByteArrayInputStream;

/**
 * 属性证书信息
 * 
 */
public class ATTR_CERTINFO {

	private int version;
	public NAME_INFO holder;
	public NAME_INFO issuer;
	public PKI_DATA holderSerialNumber;

	public PKI_DATA issuerSerialNumber;
	private byte[] signatureAlgo;
	public PKI_DATA serialNumber;
	public TIME_PERIOD validTime;
	public ATTRIBUTES[] attributes;
	public EXTENTIONS[] extensions;

	public ATTR_CERTINFO() {

		version = 2;
		holder = new NAME_INFO();
		issuer = new NAME_INFO();
		holderSerialNumber = new PKI_DATA();
		issuerSerialNumber = new PKI_DATA();
		signatureAlgo = null;
		serialNumber = new PKI_DATA();
		validTime = new TIME_PERIOD();
		attributes = null;
		extensions = null;
	}

	public void setVersion(int version) {

		this.version = version;
	}

	public int getVersion() {

		return this.version;
	}

	public String getHoldSerialNumberStr() {

		return byteToStr(this.holderSerialNumber);
	}

	public String getIssuerSerialNumberStr() {

		return byteToStr(this.issuerSerialNumber);
	}

	public void setSignatureAlgo(byte[] signatureAlgo) {

		this.signatureAlgo = signatureAlgo;
	}

	public byte[] getSignatureAlgo() {

		if (this.signatureAlgo != null && this.signatureAlgo.length > 0) {
			// Decodes with the platform charset, trims leading and trailing whitespace and control
			// characters such as NUL padding, then re-encodes; a null or empty array gives null.
			return (new String(this.signatureAlgo)).trim().getBytes();
		}
		return null;
	}

	public String getSerialNumberStr() {

		return byteToStr(this.serialNumber);
	}

	public static String byteToStr(PKI_DATA serialNumber) {

		String sn = "";

		int value;
		ByteArrayInputStream byteIn = null;
		if (serialNumber != null) {
			byteIn = new ByteArrayInputStream(serialNumber.getValue());

			// The stream yields each byte as 0..255, so negative bytes print unsigned; values
			// under 0x10 get a leading zero, e.g. {0x0A, 0xFF} gives "0AFF". A null argument gives
			// null and an empty value gives "".
			while ((value = byteIn.read()) != -1) {
				if (value < 0x10) {
					sn = sn + "0";
				}
				sn = sn + Integer.toHexString(value).toUpperCase();
			}
			return sn;
		} else {
			return null;
		}
	}
}
