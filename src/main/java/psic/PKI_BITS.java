/*
 * Holds a byte array together with a bit count that is set separately; nothing ties bitLen to the
 * array's length.
 */
package psic;

public
class 
PKI_BITS{
	private byte[] bits;
	private int bitLen;
	public PKI_BITS(){
		this.bitLen=0;
		this.bits=null;
	}
	public PKI_BITS(byte[] v,int l){
		this.bits=v;
		this.bitLen=l;
	}
	public void setBitLen(int l){
		this.bitLen=l;
	}
	public void setBits(byte[] v){
		this.bits=v;
	}
	public int getBitLen(){
		return this.bitLen;
	}
	
	public byte[] getBits(){
		return bits;
	}
	
	/**
	 * Null bits give an empty string; otherwise the bytes are decoded untrimmed with the default
	 * charset.
	 */
	public String getBitsString(){
		if(bits==null)
			return new String("");
		else
			return new String(bits);	
	}
	
}
