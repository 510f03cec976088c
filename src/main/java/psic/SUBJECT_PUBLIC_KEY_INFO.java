/*
 * Pairs a public key value with an algorithm identifier held as a 30-byte buffer; the setter
 * copies its input, padding short input with zero bytes and truncating anything past 30.
 */
package psic;

public 
class  
SUBJECT_PUBLIC_KEY_INFO{
	private final int MAX_ALGO_SIZE=30;
	private byte[] encryptionAlgo=null;
	public PKI_DATA subjectPubKey=new PKI_DATA();
	public void setEncryptionAlgoByteArray(byte[] val){
        encryptionAlgo=fillBytes(val,MAX_ALGO_SIZE);
	}
	
	/**
	 * Returns the padded buffer itself, without stripping the zeros.
	 */
	public byte[] getEncryptionAlgoByteArray(){
	    return encryptionAlgo;   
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
