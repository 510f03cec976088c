/*
 * Holds mutable record fields (a version defaulting to 2, name info, signature-algorithm bytes, a
 * serial number, a validity period and extensions) and a static helper that renders any PKI_DATA's
 * bytes as hex, which the serial-number getter reuses.
 */
package psic;

import java.io.ByteArrayInputStream;

public 
class
PA_CERTINFO 
{
    
     private int    version             = 2;
     public  NAME_INFO      nameInfo     = new NAME_INFO();
     private byte[]  signatureAlgo  = null;
     public  PKI_DATA        serialNumber  = new PKI_DATA();
     public  TIME_PERIOD    validTime     = new TIME_PERIOD();
     public  PKI_DATA        extensions       = new PKI_DATA();
     
    public void setVersion( int ver )
    {
        this.version = ver;
    }
    
    public int getVersion()
    {
        return version;
    }
        
    
    public void setSignatureAlgo(byte[] algo) 
    {
        signatureAlgo = algo;
    }

    public byte[] getSignatureAlgo() 
    {
        // Decodes with the platform default charset, then trims characters at or below space from
        // both ends, so zero-byte padding is dropped before re-encoding.
        return (new String(signatureAlgo)).trim().getBytes();
    }

    public String getSerialNumberStr()
    {
        return byteToStr(serialNumber);
    }
    
    // renders the bytes as upper-case hex, two digits per byte
    public static String byteToStr(PKI_DATA serialNumber)
    {
        String sn="";
        
        ByteArrayInputStream byteIn = null;
        
        if (serialNumber != null)
        {
            byteIn = new ByteArrayInputStream(serialNumber.getValue());
        }
        else
        {
            return null;
        }
        
        int i;
        // read returns each byte as 0 to 255, so byte 0x0A is 10, gets a leading "0" and appends
        // "0A", while byte 0xFF appends "FF". An empty value gives an empty string, and a null
        // argument gives null.
        while ((i = byteIn.read()) != -1)
        {
            if (i < 0x10)
            {
                sn = sn + "0";
            }          
                
            sn = sn + Integer.toHexString(i).toUpperCase();       
        }
    
        return sn;
    }

    
}
