/*
 * Copies certificate data from the PSIPackage holder types into this package's CA-side types, with
 * one convert overload for each pair of types. Each overload fills the output object the caller
 * passes in and returns nothing. The PKI_CERTINFO overload reads tagged text through the shared
 * XMLParse field, re-pointing its source at each nested section in turn. The other overloads copy
 * fields directly, turning fixed byte arrays into Strings with the platform charset.
 * ByteArrayToHex formats bytes as spaced hex for display.
 */
package psic;

import java.io.ByteArrayInputStream;

import psic.PSIPackage.PSI_ATTR_CERTINFOHolder;
import psic.PSIPackage.PSI_CRL_LIST;
import psic.PSIPackage.PSI_PA_CERTINFOHolder;
import psic.PSIPackage.PSI_PKI_CRLINFOHolder;
import psic.PSIPackage.PSI_PKI_DATAHolder;

/**
         数据转换器
     数据:由PSI证书数据结构转换为CA结构
*/
public class DataConvert {
	/**
	 * Parser state is kept between calls, so calls on one DataConvert instance share its current
	 * source; the certificate overload resets the source before every section it reads.
	 */
	private XMLParse parse = new XMLParse();

	/**
	 * PSI_PKI_DATAHolder 转换为PKI_DATA
	 * 
	 * @param inval
	 *            源类型
	 * @param outval
	 *            转换后类型
	 */
	public void convert(PSI_PKI_DATAHolder inval, PKI_DATA outval) {

		// Size and value are taken over as given, and nothing checks that they agree.
		outval.setSize(inval.value.size);
		outval.setValue(inval.value.value);

	}

	/**
	 * PSI_PKI_DATAHolder 转换为PKI_CERTINFO
	 * 
	 * @param inval
	 *            源类型
	 * @param outval
	 *            转换后类型
	 */
	public void convert(PSI_PKI_DATAHolder inval, PKI_CERTINFO outval) {

		try {
			// Decoded with the platform charset and trimmed so padding around the text does not
			// reach the parser.
			String cert_info = (new String(inval.value.value)).trim();
			parse.setSource(cert_info);
			// The count is fixed at 1 and only signCert is filled; encryptionCert just gets an
			// empty extensions array. The version text must parse as an int, otherwise
			// NumberFormatException is raised and rewrapped in the catch below.
			outval.setCertCnt(1);

			// 只处理签名证书
			outval.encryptionCert.extensions = new EXTENTIONS[0];

			// version
			outval.signCert.setVersion(Integer.valueOf(parse.getValue(
					"version").trim()).intValue());

			// serial no
			outval.signCert.setSerialNumber(parse.getValue(
					"serialnum").trim().getBytes());

			// algorithm
			outval.signCert.setSignatureAlgoByteArray(parse.getValue(
					"algorithm").trim().getBytes());

			// valid time
			outval.signCert.validTime.setBeginTimeString(parse.getValue(
					"notbefore").trim());
			outval.signCert.validTime.setEndTimeString(parse.getValue(
					"notafter").trim());

			// issuer
			String issuer_info = parse.getValue("issuer").trim();
			// From here on the parser sees only the issuer section, which is why each later
			// section first resets the source to cert_info.
			parse.setSource(issuer_info);

			NAME_INFO issuer = new NAME_INFO();
			issuer.setDn_c(parse.getValue("dn_c").trim());
			issuer.setDn_s(parse.getValue("dn_s").trim());
			issuer.setDn_l(parse.getValue("dn_l").trim());
			issuer.setDn_o(parse.getValue("dn_o").trim());
			issuer.setDn_ou(parse.getValue("dn_ou").trim());
			// Only common-name slot 0 is filled; any other slots keep the defaults of a new
			// NAME_INFO.
			issuer.setDn_cn(0, parse.getValue("dn_cn").trim());
			issuer.setDn_e(parse.getValue("dn_e").trim());
			outval.signCert.issuer = issuer;

			// subject
			parse.setSource(cert_info);
			String subject_info = parse.getValue("subject").trim();
			parse.setSource(subject_info);

			NAME_INFO subject = new NAME_INFO();
			subject.setDn_c(parse.getValue("dn_c").trim());
			subject.setDn_s(parse.getValue("dn_s").trim());
			subject.setDn_l(parse.getValue("dn_l").trim());
			subject.setDn_o(parse.getValue("dn_o").trim());
			subject.setDn_ou(parse.getValue("dn_ou").trim());
			subject.setDn_cn(0, parse.getValue("dn_cn").trim());
			subject.setDn_e(parse.getValue("dn_e").trim());
			outval.signCert.subject = subject;

			// spki
			parse.setSource(cert_info);
			String pubkey_info = parse.getValue("publickey").trim();
			parse.setSource(pubkey_info);
			// This algorithm tag is read inside the publickey section, separate from the
			// certificate-level algorithm read earlier.
			outval.signCert.subjectPubKeyInfo
					.setEncryptionAlgoByteArray(parse.getValue("algorithm")
							.trim().getBytes());
			String pubkey = parse.getValue("pubkey").trim();
			outval.signCert.subjectPubKeyInfo.subjectPubKey
					.setValueString(pubkey);
			// Size is the character count of the key text, taken from the String and not from
			// stored bytes.
			outval.signCert.subjectPubKeyInfo.subjectPubKey.setSize(pubkey
					.length());

			// extensions
			parse.setSource(cert_info);
			String extentions_info = parse.getValue("extension").trim();
			parse.setSource(extentions_info);
			// 每个扩展项以其结束标签</name>结尾
			String[] st = extentions_info.split("(?<=</[^<>]{1,128}>)");
			// Splitting "" yields one empty piece, so an empty section is forced to zero entries.
			// The split in the preceding statement is a lookbehind that cuts after every closing
			// tag of 1 to 128 characters and keeps the tag with its piece, e.g. "<a>1</a><b>2</b>"
			// becomes "<a>1</a>" and "<b>2</b>".
			int num = extentions_info.length() == 0 ? 0 : st.length;

			EXTENTIONS[] extensions = new EXTENTIONS[num];
			String extvalue = "";
			String extname = "";
			int i = 0;
			while (i < num) {

				extensions[i] = new EXTENTIONS();
				extvalue = st[i];

				parse.setSource(extvalue);

				// Each piece is parsed on its own, and the element name parse reports is used to
				// fetch that element's value.
				extname = parse.getName();

				extensions[i].extvalue.setValueString(parse.getValue(extname)
						.trim());
				// Only extvalue is set here, with its size taken as the byte length of what was
				// stored; ExtOid and critical keep the defaults of a new EXTENTIONS.
				extensions[i].extvalue.setSize(extensions[i].extvalue.getValue().length);

				i++;
			}

			outval.signCert.extensions = extensions;

		} catch (Exception err) {
			// Any failure during parsing, including trim on a null value, is rethrown as
			// IllegalArgumentException with the cause kept. The output may already be partly
			// filled at that point.
			throw new IllegalArgumentException("certificate info: " + err, err);
		}
	}

	/**
	 * PSI_PKI_CRLINFOHolder 转换为PKI_CRLINFO
	 * 
	 * @param inval
	 *            源类型
	 * @param outval
	 *            转换后类型
	 */

	public void convert(PSI_PKI_CRLINFOHolder inval, PKI_CRLINFO outval) {

		// issuer
		outval.issuer.setDn_c(new String(inval.value.issuer.dn_c));
		outval.issuer.setDn_s(new String(inval.value.issuer.dn_s));
		outval.issuer.setDn_l(new String(inval.value.issuer.dn_l));
		outval.issuer.setDn_o(new String(inval.value.issuer.dn_o));
		outval.issuer.setDn_ou(new String(inval.value.issuer.dn_ou));

		// All PSI.CN_CNT common-name slots are copied here, while the other overloads copy exactly
		// slots 0 to 2.
		for (int i = 0; i < PSI.CN_CNT; i++) {
			outval.issuer.setDn_cn(i, new String(inval.value.issuer.dn_cn[i]));
		}

		// valid time
		outval.time.setBeginTimeString(new String(inval.value.time.beginTime));
		outval.time.setEndTimeString(new String(inval.value.time.endTime));

		// cert list
		if (inval.value.certList == null) {
			outval.certList = null;
		} else {
			// The head entry comes from certList itself, and the following entries come from its
			// next array.
			outval.certList = new CRL_LIST();
			outval.certList.setSerialNumber(inval.value.certList.serialNumber);
			outval.certList.setRevokeTimeString(new String(
					inval.value.certList.revokeTime));
			outval.certList.setReasonCode(inval.value.certList.reasonCode);

			PSI_CRL_LIST nextList[] = inval.value.certList.next;
			int i = 0;

			int listLen = nextList.length;
			CRL_LIST arrList[] = new CRL_LIST[listLen];

			// With n entries and n not 1, iteration i creates arrList[i+1], fills both i and i+1
			// from nextList, and links i to i+1. Each entry after the first is written twice. For
			// n = 3 this builds 0 -> 1 -> 2. The loop stops at i = n-2 or at the first null
			// nextList[i]; for n = 0 it does not run.
			if (listLen != 1) {
				while (i < (listLen - 1)) {
					if (nextList[i] == null) {
						break;
					}

					if (i == 0)
						arrList[i] = new CRL_LIST();
					arrList[i + 1] = new CRL_LIST();

					arrList[i].setSerialNumber(nextList[i].serialNumber);
					arrList[i].setRevokeTimeString(new String(
							nextList[i].revokeTime));
					arrList[i].setReasonCode(nextList[i].reasonCode);

					arrList[i + 1].setSerialNumber(nextList[i + 1].serialNumber);
					arrList[i + 1].setRevokeTimeString(new String(
							nextList[i + 1].revokeTime));
					arrList[i + 1].setReasonCode(nextList[i + 1].reasonCode);

					arrList[i].next = arrList[i + 1];

					i += 1;
				}
			} else {
				// A single-element array cannot use the pairwise loop, so its one entry is built
				// directly.
				arrList[0] = new CRL_LIST();
				arrList[0].setSerialNumber(nextList[0].serialNumber);
				arrList[0]
						.setRevokeTimeString(new String(nextList[0].revokeTime));
				arrList[0].setReasonCode(nextList[0].reasonCode);
			}

			// An empty next array leaves the head's next as null, so the list holds only the head.
			if (listLen > 0) {

				outval.certList.next = arrList[0];
			}
		}

	}

	/**
	 * PSI_ATTR_CERTINFOHolder 转换为ATTR_CERTINFO
	 * 
	 * @param inval
	 *            源类型
	 * @param outval
	 *            转换后类型
	 */
	public void convert(PSI_ATTR_CERTINFOHolder inval, ATTR_CERTINFO outval) {

		// The index is shared by the attribute and extension loops below.
		int i = 0;

		// version
		outval.setVersion(inval.value.version);

		// holder
		outval.holder.setDn_c(new String(inval.value.holder.dn_c));
		outval.holder.setDn_s(new String(inval.value.holder.dn_s));
		outval.holder.setDn_l(new String(inval.value.holder.dn_l));
		outval.holder.setDn_o(new String(inval.value.holder.dn_o));
		outval.holder.setDn_ou(new String(inval.value.holder.dn_ou));

		// Exactly three common-name slots, 0 to 2, are copied; the input arrays must have at least
		// that many.
		outval.holder.setDn_cn(0, new String(inval.value.holder.dn_cn[0]));
		outval.holder.setDn_cn(1, new String(inval.value.holder.dn_cn[1]));
		outval.holder.setDn_cn(2, new String(inval.value.holder.dn_cn[2]));

		// issuer
		outval.issuer.setDn_c(new String(inval.value.issuer.dn_c));
		outval.issuer.setDn_s(new String(inval.value.issuer.dn_s));
		outval.issuer.setDn_l(new String(inval.value.issuer.dn_l));
		outval.issuer.setDn_o(new String(inval.value.issuer.dn_o));
		outval.issuer.setDn_ou(new String(inval.value.issuer.dn_ou));

		outval.issuer.setDn_cn(0, new String(inval.value.issuer.dn_cn[0]));
		outval.issuer.setDn_cn(1, new String(inval.value.issuer.dn_cn[1]));
		outval.issuer.setDn_cn(2, new String(inval.value.issuer.dn_cn[2]));

		// holderSerialNumber
		outval.holderSerialNumber.setSize(inval.value.holderSerialNumber.size);
		outval.holderSerialNumber.setValue(inval.value.holderSerialNumber.value);

		// issuerSerialNumber
		outval.issuerSerialNumber.setSize(inval.value.issuerSerialNumber.size);
		outval.issuerSerialNumber.setValue(inval.value.issuerSerialNumber.value);

		// signature algorithm
		outval.setSignatureAlgo(inval.value.signatureAlgo);

		// serial number
		outval.serialNumber.setSize(inval.value.serialNumber.size);
		// The signature algorithm bytes were stored untrimmed just above;
		// ATTR_CERTINFO.getSignatureAlgo trims them when read.
		outval.serialNumber.setValue(inval.value.serialNumber.value);

		// valid time
		outval.validTime.setBeginTimeString(new String(
				inval.value.validTime.beginTime));
		outval.validTime.setEndTimeString(new String(
				inval.value.validTime.endTime));

		// attributes
		ATTRIBUTES[] attributes = new ATTRIBUTES[inval.value.attributes.length];
		// The output array matches the input length, and each entry is a fresh ATTRIBUTES filled
		// field by field.
		for (i = 0; i < inval.value.attributes.length; i++) {
			attributes[i] = new ATTRIBUTES();
			attributes[i].attrOID.setSize(inval.value.attributes[i].attrOID.size);
			attributes[i].attrOID.setValue(inval.value.attributes[i].attrOID.value);
			attributes[i].setAttrDataType(inval.value.attributes[i].attrDataType);
			attributes[i].attrValue.setSize(inval.value.attributes[i].attrValue.size);
			attributes[i].attrValue.setValue(inval.value.attributes[i].attrValue.value);
		}
		outval.attributes = attributes;

		// extentions
		EXTENTIONS[] extensions = new EXTENTIONS[inval.value.extensions.length];
		for (i = 0; i < inval.value.extensions.length; i++) {
			extensions[i] = new EXTENTIONS();
			extensions[i].ExtOid.setSize(inval.value.extensions[i].ExtOid.size);
			extensions[i].ExtOid
					.setValue(inval.value.extensions[i].ExtOid.value);
			// The critical flag is copied along with OID and value, unlike the text-parsed
			// extensions in the certificate overload.
			extensions[i].setCritical(inval.value.extensions[i].critical);
			extensions[i].extvalue
					.setSize(inval.value.extensions[i].extvalue.size);
			extensions[i].extvalue
					.setValue(inval.value.extensions[i].extvalue.value);
		}

		outval.extensions = extensions;
	}

	/**
	 * PSI_PA_CERTINFOHolder 转换为PA_CERTINFO
	 * 
	 * @param inval
	 *            源类型
	 * @param outval
	 *            转换后类型
	 */
	public void convert(PSI_PA_CERTINFOHolder inval, PA_CERTINFO outval) {

		// version
		outval.setVersion(inval.value.version);

		// nameInfo
		outval.nameInfo.setDn_c(new String(inval.value.nameInfo.dn_c));
		outval.nameInfo.setDn_s(new String(inval.value.nameInfo.dn_s));
		outval.nameInfo.setDn_l(new String(inval.value.nameInfo.dn_l));
		outval.nameInfo.setDn_o(new String(inval.value.nameInfo.dn_o));
		outval.nameInfo.setDn_ou(new String(inval.value.nameInfo.dn_ou));

		// As in the attribute certificate, only slots 0 to 2 are copied.
		outval.nameInfo.setDn_cn(0, new String(inval.value.nameInfo.dn_cn[0]));
		outval.nameInfo.setDn_cn(1, new String(inval.value.nameInfo.dn_cn[1]));
		outval.nameInfo.setDn_cn(2, new String(inval.value.nameInfo.dn_cn[2]));

		// signature algorithm
		outval.setSignatureAlgo(inval.value.signatureAlgo);

		// serial number
		outval.serialNumber.setSize(inval.value.serialNumber.size);
		outval.serialNumber.setValue(inval.value.serialNumber.value);

		// valid time
		outval.validTime.setBeginTimeString(new String(
				inval.value.validTime.beginTime));
		outval.validTime.setEndTimeString(new String(
				inval.value.validTime.endTime));

		// extentions
		outval.extensions.setSize(inval.value.extensions.size);
		// Here extensions is a single data block with size and value, not an array of entries.
		outval.extensions.setValue(inval.value.extensions.value);

	}

	/**
	 * byte数组转16进制
	 * 
	 * @param byteArray
	 *            源byte数组
	 * @return 转换后16进制数据
	 */
	public static String ByteArrayToHex(byte[] byteArray) {
		String byteArrayStr = "";
		int value;
		ByteArrayInputStream byteIn = null;
		if (byteArray != null) {
			byteIn = new ByteArrayInputStream(byteArray);
			// Unlike byteToStr, the hex is lowercase and every byte is followed by a space, the
			// last one included, e.g. {0x0A, 0xFF} gives "0a ff ". Null input gives null.
			while ((value = byteIn.read()) != -1) {
				if (value < 0x10) {
					byteArrayStr = byteArrayStr + "0";
				}
				byteArrayStr = byteArrayStr + Integer.toHexString(value) + " ";
			}
			return byteArrayStr;
		} else {
			return null;
		}
	}

}
