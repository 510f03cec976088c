/*
 * Holds a byte array together with a separately tracked logical size, which need not equal the
 * array's length. Emptiness and equality are judged by that size, not by the array.
 */
package psic.OCSP;

public class PKI_DATA
{

  private byte[] value;
  private int size;

  public PKI_DATA()
  {
    size=0;
    value=null;
  }


  /**
   * The size is taken as given and is not derived from the string. The bytes come from the
   * platform default charset, so their count can differ from size.
   */
  public PKI_DATA(String s,int size)
  {
    this.size=size;
    value=s.getBytes();
  }

  public PKI_DATA(byte[] s)
  {
    size=s.length;
    value=s;
  }

  public PKI_DATA(byte[] s,int size)
  {
    this.size=size;
    value=s;
  }

  public PKI_DATA(String s)
  {
    value=s.getBytes();
    size=value.length;
  }
  /**
   * Builds a string of size copies of temp; for example ('x', 3) gives "xxx". It is then encoded
   * with the default charset.
   */
  public PKI_DATA(char temp,int size)
  {
    String s = new String();
    for(int i=0;i<size;i++)
    s = s.concat(new Character( temp) .toString());
    value=s.getBytes();
    this.size = size;
  }

  public int getSize()
  {
    return size;
  }

  public byte[] getValue()
  {
    return value;
  }


  public String getValueString()
  {
    // Decodes the whole array, not just size bytes, and trims leading and trailing characters at
    // or below space.
    if (size == 0) return new String("");
    return new String(value).trim();
  }
   public String getValueStringOrg()
   {
     if (size == 0) return new String("");
     return new String(value);
   }

   public void setSize(int size)
   {
     this.size=size;
   }

   public void setValue(byte[] value)
   {
     this.value=value ;
   }


   /**
    * Size is left unchanged, so callers must also call setSize when the length differs.
    */
   public void setValueString(String value_str)
   {
	value=value_str.getBytes() ;
   }

   /**
    * Two empty instances are equal. Otherwise both sizes must match and the first size bytes must
    * agree. Any exception, such as an array shorter than size, yields false.
    */
   public boolean equals(java.lang.Object source)
   {
     try{
       if(isEmpty()&&source instanceof PKI_DATA)
       return ((PKI_DATA)source).isEmpty();

       if(source instanceof PKI_DATA)
       {
         if (getSize() != ((PKI_DATA)source).getSize())
         return false;
         byte bt1[],bt2[];
         bt1=getValue();
         bt2=((PKI_DATA)source).getValue();
         for(int i=0;i<getSize();i++)
           {
             if(bt1[i] != bt2[i])
             return false;
           }
           return true;
       }
       //The source in not PKI_DATA
       else
       return false;
     }//end try
     catch(Exception e)
       {
         return false ;
       }//end catch
   }//end boolean equals

  public boolean isEmpty()
  {
    return (size == 0) ;
  }
};
