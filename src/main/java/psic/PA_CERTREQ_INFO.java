/*
 * Groups a certificate request's subject name fields with an EXTENTIONS array, which starts null.
 */
package psic;

public 
class
PA_CERTREQ_INFO 
{
    
    public NAME_INFO nameInfo = new NAME_INFO();
    public EXTENTIONS[] extensions=null;
}
