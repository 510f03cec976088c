/*
 * Stores the parts of a distinguished name as fixed-size, zero-padded byte buffers: 20 bytes for
 * the country field, 128 for each other field, and up to three common names. Each setter encodes
 * its string with the platform default charset and passes it through fillBytes. Each String getter
 * decodes the buffer and trims it, which strips the zero padding. The Arr getters return the
 * stored array itself, so writing into it changes this object.
 */
package psic;

public
class
NAME_INFO
{
	private final int CN_CNT=3;
	private final int MAX_DN_C_SIZE=20;
	private final int MAX_TEXT_SIZE=128;
	private byte[] dn_c=null;
	private byte[] dn_s=null;
	private byte[] dn_l=null;
	private byte[] dn_o=null;
	private byte[] dn_ou=null;
	/**
	 * Allocated on the first setDn_cn call as three 128-byte rows, so once any common name is set
	 * the other rows hold zero bytes rather than null.
	 */
	private byte[][] dn_cn=null;
	private byte[] dn_e=null;


    public void setDn_c(String val)
    {
        dn_c=fillBytes(val.getBytes(),MAX_DN_C_SIZE);
    }

    public void setDn_s(String val)
    {
        dn_s=fillBytes(val.getBytes(),MAX_TEXT_SIZE);
    }

    public void setDn_l(String val)
    {
        dn_l=fillBytes(val.getBytes(),MAX_TEXT_SIZE);
    }

    public void setDn_o(String val)
    {
        dn_o=fillBytes(val.getBytes(),MAX_TEXT_SIZE);
    }

    public void setDn_ou(String val)
    {
        dn_ou=fillBytes(val.getBytes(),MAX_TEXT_SIZE);
    }

    public void setDn_cn(int index,String val)
    {
        // Indexes of three or more are dropped silently instead of growing the array.
        if(index>=CN_CNT)
            return;
        if(dn_cn==null)
        {
            dn_cn=new byte[CN_CNT][MAX_TEXT_SIZE];
        }
        dn_cn[index]=fillBytes(val.getBytes(), MAX_TEXT_SIZE);
    }

    public void setDn_e(String val)
    {
        dn_e=fillBytes(val.getBytes(),MAX_TEXT_SIZE);
    }

	public byte[]  getDn_cArr(){
        return dn_c;
    }

    /**
     * Returns null only when nothing was set; a value longer than 20 bytes comes back cut at 20
     * bytes.
     */
    public String getDn_c() {
        if(dn_c==null||dn_c.length<=0)
            return null;
        return new String(dn_c).trim();
    }

    public byte[] getDn_sArr(){
        return dn_s;
    }

    public String getDn_s() {
        if(dn_s==null||dn_s.length<=0)
            return null;
        return new String(dn_s).trim();
    }

    public byte[] getDn_lArr(){
        return dn_l;
    }

    public String getDn_l() {
        if(dn_l==null||dn_l.length<=0)
            return null;
        return new String(dn_l).trim();
    }

    public byte[] getDn_oArr(){
        return dn_o;
    }

    public String getDn_o() {
        if(dn_o==null||dn_o.length<=0)
            return null;
        return new String(dn_o).trim();
    }

    public byte[] getDn_ouArr(){
        return dn_ou;
    }

    public String getDn_ou() {
        if(dn_ou==null||dn_ou.length<=0)
            return null;
        return new String(dn_ou).trim();
    }

    public byte[] getDn_cnArr(int index) {
        if(dn_cn!=null&&dn_cn.length>0&&index<CN_CNT)
        {
            return dn_cn[index];
        }
        return null;
    }

	public byte[][] getDn_cnArr()
    {
		return dn_cn;
	}

    public String getDn_cn(int index){
        if(dn_cn==null||dn_cn.length<=0||index>=CN_CNT)
            return null;
        // For example, after only setDn_cn(0, ...) a call with index 2 returns an empty string,
        // since that row is 128 zero bytes that trim removes; before any common name is set it
        // returns null.
        if(dn_cn[index]==null||dn_cn[index].length<=0)
            return null;
        return new String(dn_cn[index]).trim();
    }

    // copies b_in into a zero-padded array of the given size, truncating if longer
    private byte[] fillBytes(byte[] b_in,int size){
        byte[] b_out=new byte[size];
        for(int i=0;i<size;i++)
            if(i>=b_in.length)
                b_out[i]=0x00;
            else
                b_out[i]=b_in[i];
        return b_out;
    }

	public byte[]  getDn_eArr(){
        return dn_e;
    }
	public String getDn_e(){
        if(dn_e==null||dn_e.length<=0)
            return null;
        return new String(dn_e).trim();
    }
}
