/*
 * Wraps a byte array with a separately stored size. The size, not the array length, decides
 * emptiness, how many bytes equality compares and whether the string getters return an empty
 * string. Array constructors keep the caller's array reference, and setters change value and size
 * independently.
 */
package psic;

public 
class 
PKI_DATA{
    private byte[] value;
    private int size;
    public PKI_DATA()
    {
        value=null;
        size=0;
    }
    public PKI_DATA(byte[] v,int l){
        // The length is taken as size unchecked. For example, a 16-byte array with l of 8 makes
        // equals compare only the first 8 bytes.
        this.value=v;
        this.size=l;
    }
    public PKI_DATA(String v,int l){
        this.value=v.getBytes();
        this.size=l;
    }
    public PKI_DATA(String v){
        this.value=v.getBytes();
        this.size=this.value.length;
    }
    public PKI_DATA(char ch,int num)
    {
        String s = new String();
        for(int i=0; i<num; i++)
            s = s.concat(new Character(ch).toString());
        value=s.getBytes();
        // size is the character count, which equals the byte length only when ch encodes to a
        // single byte.
        size=num;
    }
    
    public PKI_DATA(byte[] v)
    {
        this.value=v;
        this.size= v.length;
    }
    
    public int getSize()
    {
        return size;
    }
    public byte[] getValue()
    {
        return value;
    }
    
    public String getValueString(){
        if(size==0)
            return new String("");
        else
            return new String(value).trim();
    }

    public String getValueStringOrg()
    {
        if(size == 0)
            return new String("");
        else
            return new String(value);
    }
    
    public void setSize(int size)
    {
        this.size = size;
    }
    public void setValue(byte[] value)
    {
        this.value = value;
    }
    
    public void setValue(byte value, int pos)
    {
        this.value[pos] = value;
    }
    
    public void setValueString(String value)
    {
        // size keeps its old value, so setSize must be called for the new length.
        this.value = value.getBytes();
    }
    
     /**
     * Indicates whether some other object is "equal to" this one.
     * @param mData The object to compare.
     * @return <code>true</code> if the specified object is a <code>PKI_DATA</code> equal to this one;
     * <code>false</code> otherwise.
     */
     public boolean equals(Object mData)
     {
   
         try
         {
        	 // Two objects of size 0 are equal whatever their arrays hold.
        	 if(isEmpty() && (mData instanceof PKI_DATA))
        	 {
        		 return ((PKI_DATA)mData).isEmpty();
        	 }
        	 else if(mData instanceof PKI_DATA)
             {
                 PKI_DATA   anData = (PKI_DATA)mData;
                 
                // After sizes match, only the first size bytes are compared. An array shorter than
                // size throws inside the try and yields false.
                if (this.getSize() != anData.getSize())
                    return false;
                
                byte[] bArr1 = this.getValue();
                         
                byte[] bArr2 = anData.getValue();
                
                for (int i = 0; i < this.getSize(); i++)
                {
                    if (bArr1[i] != bArr2[i])
                        return false;
                }
                
                return true;
             
             }
             else
             {
                 return false;   
             }
         }
         catch (Exception e)
         {
             return false;   
         }
     }
     
    public boolean isEmpty()
    {
    	if(size==0)
    		return true;
    	else
    		return false;
    }
}
