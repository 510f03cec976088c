/*
 * Holds an issuer name, a time period and a singly linked list of revocation entries. The list
 * head stays null until the first entry is added.
 */
package psic;

public 
class 
PKI_CRLINFO{
	public NAME_INFO issuer=new NAME_INFO();
	public TIME_PERIOD time=new TIME_PERIOD();
	public CRL_LIST certList=null;

    // appends a new entry at the end of the revocation list
    public void addOneCRL_LIST(byte[] b_sn,String s_time,byte b_code){
        CRL_LIST crl_list=null;
        if(certList!=null)
        {
            crl_list=new CRL_LIST();
            CRL_LIST last=certList;
            // Walks from the head to the current tail on every call, so entries keep their
            // insertion order.
            while(last.next!=null)
                last=last.next;
            last.next=crl_list;
        }
        else
        {
            certList=new CRL_LIST();
            crl_list=certList;
        }
        crl_list.setSerialNumber(b_sn);
        crl_list.setRevokeTimeString(s_time);
        crl_list.setReasonCode(b_code);
        crl_list.next=null;
    }
}
