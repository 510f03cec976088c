/*
 * Sends a batch of certificates to a host and port read from ClientConf over a plain socket, and
 * collects one status byte per certificate. ReadFile separately loads a whole file into a byte
 * array, returning null on failure.
 */
package psic.OCSP;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.Socket;

import psic.ClientConf;

public class ocsp {

	private ClientConf conf;
	
  /**
   * Wire order is the count, a space, then for each certificate its size, a space and its raw
   * bytes. Next comes an ASCII status ended by a space. Result needs at least NumOfCert slots.
   */
  public int WH_OCSPCheckCert(psic.PKI_DATA[] CertList,int NumOfCert,Integer Result[]) throws Exception
{
	conf = new ClientConf();
	String host = conf.getParamValue("OCSP_Host");
	String port = conf.getParamValue("OCSP_Port");
	
	InetAddress myAddress = InetAddress.getByName(host);
    Socket s = new Socket(myAddress,Integer.parseInt(port));

    BufferedReader input = new BufferedReader(new InputStreamReader(s.getInputStream()));

    OutputStream os = s.getOutputStream();
    BufferedWriter output = new BufferedWriter(new OutputStreamWriter(os));

    output.write(Integer.toString(NumOfCert));
    output.write(" ");

    for (int i=0;i<NumOfCert;i++)
    {
      	output.write(Integer.toString(CertList[i].getSize()));
      	output.write(" ");
      	// Both writers share os, so the text writer is flushed before the raw bytes to keep the
      	// length ahead of its data.
      	output.flush();
      	os.write(CertList[i].getValue(),0,CertList[i].getSize());
      	os.flush();
    }
    output.flush();
	
    // status code is terminated by a space or end of stream
    String statusText = "";
    int ch = 0;
    do 
	 {
      ch = input.read();
      // 32 is the space character; a reply of "0 " gives status 0. An empty status makes parseInt
      // throw.
      if (ch != 32 && ch != -1)
      statusText = statusText + (char)ch;
	 } while (ch != 32 && ch != -1);
	
    int Status = Integer.parseInt(statusText);
	
	// A nonzero status is returned at once, without reading results or closing the socket.
	if (Status != 0)
      return Status;
	else
	{
		
		for (int i=0;i<NumOfCert;i++)
		{
			ch =input.read();
			// Each result is the raw byte value 0–255, or -1 if the stream ended early.
			Result[i] = new Integer(ch);
		}
	}

	s.close();
	return 0;
	
}


public static byte[] ReadFile(String sourceFile)
 {
	if (!new File(sourceFile).exists())
	 {
	    System.out.println("\tFile Not Found: " + sourceFile+"\n");
	    return null;
	 }
	FileInputStream FIS = null;
	byte[] b = null;
	
	try
	 {
	    FIS = new FileInputStream(sourceFile);
	    // The buffer is sized from available() and filled by a single read call.
	    b=new byte[FIS.available()];
	    FIS.read(b,0,b.length);
	 }
	catch(Exception ex)
	 {
	    System.out.println(ex);
	    b = null;
	 }
	 finally
	 {
	    try
		 {
		   if (FIS!=null)
		    FIS.close();
		 }
	    catch(Exception ea)
		 {
		    System.out.println(ea);
		 }
	 }
	 
	return b;
 }
}
