/*
 * Carries the subject name and key size for a certificate request; the key size is zero until set.
 */
package psic;

/**
          证书申请信息
*/
public class CERTREQ_INFO {
	public NAME_INFO nameInfo;
	private int keySize;
	
    public CERTREQ_INFO()
    {
	 nameInfo = new NAME_INFO();
	 keySize = 0;
    }

	public void setKeySize(int size){
		keySize = size;
	}
	public int getKeySize(){
		return keySize;
	}
}
