/*
 * Keeps a validity period's begin and end times as 20-byte zero-padded buffers, built from strings
 * in the platform default charset.
 */
package psic;

public 
class 
TIME_PERIOD{
	private final int MAX_TIME_SIZE=20;
	private byte[] beginTime=null;
	private byte[] endTime=null;
	
	public void setBeginTimeString(String time){
       beginTime=fillBytes(time.getBytes(),MAX_TIME_SIZE);
	}
	
	public void setEndTimeString(String time){
       endTime=fillBytes(time.getBytes(),MAX_TIME_SIZE);
	}
	
	/**
	 * An unset time reads as an empty string rather than null; a set one is decoded and trimmed,
	 * so a 14-character time comes back without its 6 padding zeros.
	 */
	public String getBeginTimeString(){
		if(beginTime==null)
			return new String("");
		else
			return new String(beginTime).trim();
	}
	
	public String getEndTimeString(){
		if(endTime==null)
			return new String("");
		else
			return new String(endTime).trim();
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
