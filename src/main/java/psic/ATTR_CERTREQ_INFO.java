/*
 * Pairs a holder certificate with attribute and extension arrays; both arrays start null until
 * assigned.
 */
package psic;

/**
          属性证书申请信息
*/
public class ATTR_CERTREQ_INFO {
	
	//目标证书
	public PKI_DATA             holderCert;
	
	//扩展属性域
	public ATTRIBUTES       attributes[];
	
	public EXTENTIONS       extensions[];
	
	public ATTR_CERTREQ_INFO(){
		holderCert = new PKI_DATA();
		attributes = null;
		extensions = null;
	}
}
