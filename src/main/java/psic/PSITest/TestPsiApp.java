/*
 * Console driver that exercises one PSIApp instance: main creates it, prints its status, runs the
 * signature test and then releases it. Most test cases call a PSIApp operation, count an empty
 * string or empty array as failure, print GetCurStatus on failure and return early. Round-trip
 * tests compare the input with the output through their Base64 text. Helpers read test.dat into
 * bytes, write a string to a file and format bytes as hex. All tests share the static psij, so
 * they must run after main creates it and before testEnd releases it.
 */
package psic.PSITest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileWriter;

import psic.PSIApp;
import psic.PSI_ALGO_TYPE;

public class TestPsiApp
{
	/**
	 * Shared by every test and by testEnd; stays null until main constructs it, so calling a test
	 * before that would throw NullPointerException.
	 */
	private static PSIApp psij = null;
	/**
	 * Passed to AdvSignData and to both AdvOpenEnvelope calls; the matching AdvVerifySign and
	 * AdvSealEnvelope calls take a certificate instead.
	 */
	private static String passwd = "YOUR_PASSWORD";
	/**
	 * Passed as the last argument of every AdvGetCertFromLDAP call in testCase7.
	 */
	private static String raID = "RA1001";
	public static void main(String[] argv)
	{
	    psij = new PSIApp();
	    System.out.println(psij.GetCurStatus());

       //数字签名
	    testCase5();
	    // Only testCase5 runs; testEnd releases psij, so any other test added here must be called
	    // before it.
	    testEnd();
	}


    /**
     * Returns null for null input. Both sides of each comparison go through this same MIME
     * encoder, so its inserted line breaks fall in the same places and the strings match only when
     * the byte contents match.
     */
    public static String  getBASE64(byte[] s) 
    {
            if (s == null)
                return null;
            return java.util.Base64.getMimeEncoder().encodeToString(s);
    }

    /**
     * Any exception, including a bad path, is swallowed, so the caller gets no sign that the file
     * was not written.
     */
    private static void write(String str,String filename)
    {
        try
        {
            
            FileWriter fout = new FileWriter(filename);
            fout.write(str);
            fout.flush();
            fout.close();
        }
        catch(Exception err)
        {
           
        }
    }
    
    /**
     * Copies the file in 1024-byte chunks; for a 2500-byte file the loop writes 1024, 1024 and 452
     * bytes before read returns -1. On any error it prints the message and returns an empty array,
     * never null, so callers see length 0.
     */
    private static byte[] getByteArray(String filename)
    {
        byte[] buf = new byte[1024]; //字节数组
        int readSize = 0; //读取字节数
        ByteArrayOutputStream b_out = null;
        FileInputStream fin = null;
        try
        {
            b_out = new ByteArrayOutputStream();
            fin = new FileInputStream(filename);
            while ((readSize = fin.read(buf, 0, buf.length)) != -1)
            {
                b_out.write(buf, 0, readSize);
                b_out.flush();
            }
            byte[] b_arr = b_out.toByteArray();
            b_out.close();
            fin.close();
            return b_arr;
        }
        catch(Exception e)
        {
            System.out.println("Get Byte Array Error:"+e.toString());
            try { if (fin != null) fin.close(); } catch (Exception ex) {}
        }
        return new byte[0];
    }

    //文件读写测试
    public static void testCase0() 
    {
       // Reads test.dat through PSIApp and writes the returned string back to the same file; an
       // empty read result stops the test before anything is written.
       String readData = psij.AdvReadFromFile("test.dat");
       if(readData.length()<=0) {
          System.out.println("AdvReadFromFile Error:"+ psij.GetCurStatus());
          return;
       }
       else  {
           System.out.println("AdvReadFromFile OK");
       }
       boolean retv = psij.AdvWriteToFile("test.dat",readData);
       if(!retv) {
          System.out.println("AdvWriteToFile Error:" + psij.GetCurStatus());         
          return;
       }
       else 
       {
           System.out.println("AdvWriteToFile OK");
       }
       
       
    }
    
    //base64 enc/dec
	public static void testCase1()
	{
	   
	   // A missing test.dat gives an empty array rather than null, so the encode call still runs.
	   byte [] inData = getByteArray("test.dat");
	   String outData = psij.AdvBase64Encode(inData);
	   if(outData.length()<=0) {
	      System.out.println("AdvBase64Encode Error:"+ psij.GetCurStatus());
	      return;
	   }
	   else  {
		   System.out.println("AdvBase64Encode OK");
	   }

       byte [] outData1 = psij.AdvBase64Decode(outData);
       if(outData1.length<=0) {
          System.out.println("AdvBase64Decode Error:" + psij.GetCurStatus());         
          return;
       }
       else 
       {
           System.out.println("AdvBase64Decode OK");
       }


	   // Arrays are compared through their Base64 text because equals on byte arrays compares
	   // identity, not contents.
	   if(!getBASE64(inData).equals(getBASE64(outData1))) {
	      
           System.out.println("Compare Data Error!");
	      return;
	   }
	   else {
	       System.out.println("Compare Data Ok!");       
	   }



	}

//客户端证书测试
	public static void testCase2()
	{
	   // Only this first fetch is checked for an empty result; the fetches and info calls below
	   // just print lengths.
	   int certType = 1; //加密证书
	   String outCert = psij.AdvGetCert(certType);
	   
	   if(outCert.length()<=0) {
	      System.out.println("AdvGetCert Error:"+ psij.GetCurStatus());
	      return;
	   }
	   else {
		   System.out.println("AdvGetCert OK");
	    }
       
       //获取加密证书
       System.out.println("加密证书");
       outCert = psij.AdvGetCert(1);
       System.out.println("outCert length="+outCert.length());
       String certInfo = psij.AdvGetCertInfo(outCert);
       System.out.println("certInfo length="+certInfo.length());

       //获取签名证书
       System.out.println("签名证书");
       outCert = psij.AdvGetCert(2);
       System.out.println("outCert length="+outCert.length());

       certInfo = psij.AdvGetCertInfo(outCert);
       System.out.println("certInfo length="+certInfo.length());

          



       // outCert now holds the type 2 certificate fetched above, so this check and the info call
       // below apply to it, not to the type 1 certificate.
       boolean result = psij.AdvCheckCert(outCert);
	   if(!result) {
	   	  System.out.println("AdvCheckCert Error:"+ psij.GetCurStatus());         
	      return;
	   }
	   else {
		   System.out.println("AdvCheckCert OK");
	    }
	   
	   String certInfo1 = psij.AdvGetCertInfo(outCert);
	   if(certInfo1.length()<=0) {
	      System.out.println("AdvGetCertInfo Error:"+ psij.GetCurStatus());      
	   	  return;
	   }
	   else  {
		   System.out.println("AdvGetCertInfo OK");
	   }

	   
	   
	}

    //数字信封测试
	public static void testCase3()
	{
	    //加密证书
	   String encCert = psij.AdvGetCert(1);
	   //加密算法
	   int symmAlgo = PSI_ALGO_TYPE.ALGO_3DES;
       // Seals test.dat with the type 1 certificate and 3DES, then opens the result with passwd
       // and expects the original bytes back.
       byte [] inData = getByteArray("test.dat");
       String outData = psij.AdvSealEnvelope(encCert,symmAlgo,inData);
       if(outData.length()<=0) {
          System.out.println("AdvSealEnvelope Error:"+ psij.GetCurStatus());         
          return;
       }
       else {
           System.out.println("AdvSealEnvelope OK");
       }
       byte [] outData1 = psij.AdvOpenEnvelope(passwd,outData); 
	   if(outData1.length<=0) {
  	      System.out.println("AdvOpenEnvelope Error:"+ psij.GetCurStatus());         	   	
	      return;
	   }
	   else {
		   System.out.println("AdvOpenEnvelope OK");
	   }

	   if(!getBASE64(inData).equals(getBASE64(outData1))) {
	      
           System.out.println("Compare Data Error!");
	      return;
	   }
	   else {
	       System.out.println("Compare Data Ok!");       
	   }

	}
    //扩展数字信封测试
	public static void testCase4()
	{   
       //加密证书
	   String encCert = psij.AdvGetCert(1);
	   //加密算法
	   int symmAlgo = PSI_ALGO_TYPE.ALGO_3DES;
	   byte [] inData = getByteArray("test.dat");
	   // Two certificates are joined with "|" and the count 2 is passed alongside; here both
	   // entries are the same certificate, giving "C|C" for a certificate C.
	   String encCertEx = encCert+"|"+encCert;
       String outDataEx = psij.AdvSealEnvelopeEx(encCertEx,2,symmAlgo,inData);
       if(outDataEx.length()<=0) {
          System.out.println("AdvSealEnvelopeEx Error:"+ psij.GetCurStatus());         
          return;
       }
       else {
           System.out.println("AdvSealEnvelopeEx OK");
       }
       
       
       
       // The extended envelope is opened with the same AdvOpenEnvelope call used for the
       // single-certificate envelope in testCase3.
       byte [] outData1 = psij.AdvOpenEnvelope(passwd,outDataEx); 
	   if(outData1.length<=0) {
  	      System.out.println("AdvOpenEnvelope Error:"+ psij.GetCurStatus());         	   	
	      return;
	   }
	   else {
		   System.out.println("AdvOpenEnvelope OK");
	   }

	   if(!getBASE64(inData).equals(getBASE64(outData1))) {
	      
           System.out.println("Compare Data Error!");
	      return;
	   }
	   else {
	       System.out.println("Compare Data Ok!");       
	   }

	   
	   

	}

    //数字签名测试
	public static void testCase5()
	{
       // Signs with the password and verifies with the type 2 certificate; both calls pass the
       // same algo and the same trailing 0.
       int algo = PSI_ALGO_TYPE.ALGO_SHA1;
	   //签名证书
	   String signCert = psij.AdvGetCert(2);
       byte [] inData = getByteArray("test.dat");
	   String outData = psij.AdvSignData(passwd,inData,algo,0);
	   if(outData.length()<=0) {
  	      System.out.println("Pure AdvSignData Error:"+ psij.GetCurStatus());         	   	
	      return;
	   }
	   else {
		   System.out.println("Pure AdvSignData OK");
	   }
	   
     
	  // Verification gets the original inData, not a hash, together with the signature string
	  // returned by AdvSignData.
	  boolean result = psij.AdvVerifySign(signCert,inData,outData,algo,0);
	  if(!result) {
	     System.out.println("Pure AdvVerifySign Error:"+ psij.GetCurStatus());                    
	     return;
	  }
	  else {
		  System.out.println("Pure AdvVerifySign OK");
	  }

	}

    //对称加密
    public static void testCase6()
	{
	   byte [] inData = getByteArray("test.dat");

       int symmAlgo = PSI_ALGO_TYPE.ALGO_RC4;
	   
	   // The returned string serves as the key for both AdvSymmEncrypt and AdvSymmDecrypt, which
	   // also share symmAlgo; an empty string stops the test.
	   String symmKey = psij.AdvGenRandom(16);
	   if(symmKey.length()<=0) {
	      System.out.println("AdvGenRandom Error:"+ psij.GetCurStatus());   	   	
	      return;
	   }
	   else {
		   System.out.println("AdvGenRandom OK");
	   }

	   String encData = psij.AdvSymmEncrypt(symmAlgo,symmKey,inData);
	   if(encData.length()<=0) {
	   	  System.out.println("AdvSymmEncrypt Error:"+ psij.GetCurStatus()); 	
	      return;
	   }
	   else {
		   System.out.println("AdvSymmEncrypt OK + encdata.len="+encData.length());
	   }
	   
	   
       byte []decData = psij.AdvSymmDecrypt(symmAlgo,symmKey,encData);
	   if(decData.length<=0) {
	   	  System.out.println("AdvSymmDecrypt Error:"+ psij.GetCurStatus());   	 	
	      return;
	   }
	   else {
		   System.out.println("AdvSymmDecrypt OK dedatalen="+decData.length);
	   }

	   if(!getBASE64(inData).equals(getBASE64(decData))) {
	      
           System.out.println("Compare Data Error!");
	      return;
	   }
	   else {
	       System.out.println("Compare Data Ok!");       
	   }

	}
    
    
    /**
     * Looks certificates up by e-mail address (first argument 2), by identifier (1) and by serial
     * number (3, with second argument 0); second argument 1 or 2 matches the results printed as
     * encryption and signing certificates. Results are printed unchecked; only the file writes
     * report failure.
     */
    public static void testCase7()
	{
    	// 读取证书
        String e_mail = "user@mail.example";
        String Data = psij.AdvGetCertFromLDAP(2, 1, e_mail, raID);
        System.out.println(e_mail+"加密证书="+Data);
        Data = psij.AdvGetCertFromLDAP(2, 2, e_mail, raID);
        System.out.println(e_mail+"签名证书="+Data);
        int CurStatus = psij.GetCurStatus();
        System.out.println("CurStatus="+CurStatus);
        
        //UD20031222001146 加密证书
        Data = psij.AdvGetCertFromLDAP(1, 1, "UD20031222001146", raID);
        System.out.println("UD20031222001146"+" 加密证书="+Data);
        CurStatus = psij.GetCurStatus();
        System.out.println("CurStatus="+CurStatus);
        //UD20031222001146 签名证书
        Data = psij.AdvGetCertFromLDAP(1, 2, "UD20031222001146", raID);
        System.out.println("UD20031222001146"+" 签名证书="+Data);
        //证书 with certSn
        String certsn = "100020002003122411100000000965";
        String Data1 = psij.AdvGetCertFromLDAP(3, 0, certsn, raID);
        System.out.println("CERT00001 证书="+Data1);

      boolean flag = false;
      // The path joins c:\ with the serial number and ".cer", so the file is named after the
      // certificate it holds.
      flag=psij.AdvWriteToFile("c:\\"+certsn+".cer",Data1);
           
      if(!flag){
      System.out.println("AdvWriteToFile is error");
      }

      String Data2 = psij.AdvGetCRLFromLDAP();
      System.out.println("CRL length="+Data2.length()+"CRL="+Data2);
      flag=psij.AdvWriteToFile("c:\\CRLDATA.crl",Data2);
      if(!flag){
      System.out.println("AdvWriteToFile is error");
      }
      CurStatus = psij.GetCurStatus();
      System.out.println("CurStatus="+CurStatus);

    }



    public static void testCase8()
	{
	   byte [] inData = getByteArray("test.dat");
	   // AdvVerifyStamp takes the same inData plus the stamp string and returns the stamp time; an
	   // empty result at either step counts as failure.
	   String stampData = psij.AdvGetStamp(inData);
	   if(stampData.length()<=0) {
   	      System.out.println("AdvGetStamp Error:"+ psij.GetCurStatus());           	  
	      return;
	   }
	   else {
		   System.out.println("AdvGetStamp OK");
	   }
	   System.out.println("stampData="+stampData);
	   String stampTime = psij.AdvVerifyStamp(inData,stampData);
	   if(stampTime.length()<=0) {
	   	  System.out.println("AdvVerifyStamp Error:"+ psij.GetCurStatus());     	  
	      return;
	   }
	   else {
		   System.out.println("AdvVerifyStamp OK");
	   }

       System.out.println("stampTime="+stampTime);

	}

    public static void testCase9()
	{
	   byte[] hashdata = getByteArray("test.dat");
	    
	   // Success is judged only by a non-empty hash string; the status code is printed only on
	   // failure.
	   String hashvalue = psij.AdvHashData(PSI_ALGO_TYPE.ALGO_SHA1,hashdata);

	   if(hashvalue.length() > 0)//hash成功
	   {
		  System.out.println("HASH OK ! value:"+hashvalue);
	   }
	   else//hash失败
	   {
	   	  System.out.println("Hash error:"+ psij.GetCurStatus());     	 	  
	   }	   		   
	}
    public static void testEnd()
    {
        // A false result from release prints the status code instead of the success line.
        boolean result = psij.release();
        if(!result) {
           System.out.println("release Error:"+ psij.GetCurStatus());              
           return;
        }
        else {
            System.out.println("release Ok");      
        }
     }

    //字节数组转十六进制字符串
    public static String ByteArrayToHex(byte[] byteArray)
    {
      // ByteArrayInputStream returns each byte as 0 to 255, so no sign handling is needed; bytes
      // {0x0A, (byte)0xFF} give "0a ff " with lowercase digits and a trailing space. Null input
      // returns null.
      int read = 0;
      String byteArrayStr = "";
      ByteArrayInputStream byteIn = null;

      if(byteArray!=null){
        byteIn = new ByteArrayInputStream(byteArray);
      }
      else{
        return null;
      }
      while ((read = byteIn.read()) != -1)
      {
        if (read < 16){                              //小于16在前补0
          byteArrayStr += "0";
        }

        byteArrayStr += Integer.toHexString(read) + " ";

      }
      return byteArrayStr;
    }
 


}
