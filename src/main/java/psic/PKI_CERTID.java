/*
 * Identifies a certificate by a serial number stored as exactly 8 bytes, zero-padded or truncated
 * by fillBytes, alongside public issuer name and key hash values.
 */
package psic;

public 
class 
PKI_CERTID{
    private final int MAX_SN_SIZE=8;
	private byte[] serialNumber=null;
	public PKI_DATA iNameHash=new PKI_DATA();
	public PKI_DATA iKeyHash=new PKI_DATA();
	/**
	 * b_sn must be non-null, since fillBytes reads its length.
	 */
	public void setSerialNumber(byte[] b_sn){
        serialNumber=fillBytes(b_sn,MAX_SN_SIZE);
	}
	
	public byte[] getSerialNumber(){
        return serialNumber;
	}
	
	private byte[] fillBytes(byte[] b_in,int size){
        byte[] b_out=new byte[size];
        for(int i=0;i<size;i++)
            if(i>=b_in.length)
                b_out[i]=0x00;
            else
                b_out[i]=b_in[i];
        return b_out;
    }
}
