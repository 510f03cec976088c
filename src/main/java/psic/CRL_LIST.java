/*
 * One revoked-certificate entry in a singly linked list, with next pointing to the following entry
 * or null. Serial number and revocation time are stored zero-padded to fixed lengths by fillBytes,
 * next to a one-byte reason code. The getters undo the padding: trailing zero bytes are dropped
 * from the serial and the time is trimmed.
 */
package psic;

import java.io.ByteArrayInputStream;

/**
         Crl,list信息
     
*/
public class CRL_LIST {

	private final int MAX_TIME_SIZE = 20;
	private final int MAX_SN_SIZE = 30;

	private byte[] serialNumber;
	private byte[] revokeTime;
	private byte reasonCode;
	public CRL_LIST next;

	public CRL_LIST() {

		this.serialNumber = null;
		this.revokeTime = null;
		this.reasonCode = 0;
		this.next = null;
	}

	public void setSerialNumber(byte[] b_sn) {

		// Input longer than 30 bytes is cut to 30 and shorter input is padded with zeros; a null
		// array throws NullPointerException inside fillBytes.
		this.serialNumber = fillBytes(b_sn, MAX_SN_SIZE);
	}

	public void setRevokeTimeString(String s_time) {

		// Encodes with the platform charset, then pads or cuts to 20 bytes; a null string throws
		// NullPointerException.
		this.revokeTime = fillBytes(s_time.getBytes(), MAX_TIME_SIZE);
	}

	public void setReasonCode(byte b_code) {

		this.reasonCode = b_code;
	}

	public byte[] getSerialNumber() {

		return this.serialNumber;
	}

	public String getSerialNumberStr() {

		// Needs setSerialNumber to have run first, or the length read throws. Trailing zero bytes
		// are counted off so padding does not show in the hex, e.g. {0x12, 0x34, 0, ... 0} gives
		// "1234".
		int len = this.serialNumber.length;
		while (len > 0 && this.serialNumber[len - 1] == 0) len--;   // 去掉填充的0字节
		return byteToStr(new PKI_DATA(java.util.Arrays.copyOf(this.serialNumber, len)));
	}

	public String getRevokeTime() {

		if (this.revokeTime == null) {
			return new String("");
		} else {
			// trim removes the NUL bytes added by fillBytes as well as spaces.
			return (new String(this.revokeTime)).trim();
		}
	}

	public byte getReasonCode() {

		return this.reasonCode;
	}

	private byte[] fillBytes(byte[] b_in, int size) {

		byte[] b_out = new byte[size];

		// Copies b_in up to size bytes and writes 0 past its end, so the result length is always
		// size.
		for (int i = 0; i < size; i++) {
			if (i >= b_in.length) {
				b_out[i] = 0;
			} else {
				b_out[i] = b_in[i];
			}
		}

		return b_out;
	}

	public static String byteToStr(PKI_DATA serialNumber) {

		String sn = "";

		int value;
		ByteArrayInputStream byteIn = null;
		if (serialNumber != null) {
			byteIn = new ByteArrayInputStream(serialNumber.getValue());

			// Same unsigned, zero-padded uppercase hex as in ATTR_CERTINFO, e.g. {0x05} gives
			// "05"; null input gives null.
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
