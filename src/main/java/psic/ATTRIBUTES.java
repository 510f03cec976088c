/*
 * Holds one attribute: an identifier, an integer data type and a value, with both PKI_DATA holders
 * created up front so neither starts null.
 */
package psic;

/**
 * 属性
 */
public class ATTRIBUTES {

  /**
   * 属性ID
   */
	public PKI_DATA attrOID;

  /**
   * 属性数据类型
   */
	private int attrDataType;

  /**
   * 属性值
   */
	public PKI_DATA attrValue;

	public ATTRIBUTES() {

		attrOID = new PKI_DATA();
		attrDataType = 0;
		attrValue = new PKI_DATA();
	}

	public int getAttrDataType() {

		return attrDataType;
	}

	public void setAttrDataType(int attrDataType) {

		this.attrDataType = attrDataType;
	}
}
