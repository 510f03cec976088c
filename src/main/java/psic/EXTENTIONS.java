/*
 * Holds one extension as an OID, a value and an integer critical flag that defaults to zero.
 */
package psic;

/**
         扩展
     
*/
public class EXTENTIONS {

	public PKI_DATA ExtOid;
	private int critical;
	public PKI_DATA extvalue;

	public EXTENTIONS() {

		critical = 0;
		ExtOid = new PKI_DATA();
		extvalue = new PKI_DATA();
	}

	public void setCritical(int value) {

		this.critical = value;
	}

	public int getCritical() {

		return this.critical;
	}
}
