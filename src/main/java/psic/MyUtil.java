/*
 * Static helpers for timing, formatting bytes as text, appending to a log file, reading and
 * writing files, creating directories and filling random byte arrays. The three timing methods
 * share the static start_time and end_time fields, so call startTime and endTime before ptCosTime
 * prints the difference in milliseconds.
 */
package psic;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * 工具类：计时、字节数组转换、文件读写和保存日志
 * 
 * */
public class MyUtil {
	public static void startTime(){
		start_time = System.currentTimeMillis();
	}
	
	public static void endTime(){
		end_time = System.currentTimeMillis();
	}
	
	public static void ptCosTime(){
		System.out.println("time = " + (end_time - start_time));
	}
	
	//将字节数组转换成字符串的形式
	public static String ByteArrayToHex(byte[] byteArray) {     
		String byteArrayStr = "";
		ByteArrayInputStream byteIn = null;
		int read;
		if(byteArray!=null){
			byteIn = new ByteArrayInputStream(byteArray);
			while((read = byteIn.read()) != -1) {
				// Values below 0x10 get a leading zero and every byte is followed by a space, so
				// {0x0A, 0xFF} gives "0a ff ". A null array returns null.
				if (read < 0x10) {
					byteArrayStr += "0";
				}
				byteArrayStr += Integer.toHexString(read) + " ";
			}
			return byteArrayStr; 
		}
		return null;
	}
	
	//将签名算法字节流转换成字符串形式
	public static String ByteArrayToString(byte[] SignatureAlgo) {
		String SignatureAlgoStr="";
		ByteArrayInputStream byteIn = null;
		if(SignatureAlgo!=null){
			byteIn = new ByteArrayInputStream(SignatureAlgo);
			int read;
			while((read = byteIn.read()) != -1) {
				// Each byte is appended as an unsigned decimal number with no separator, so {0x2A,
				// 0x86} gives "42134".
				SignatureAlgoStr +=Integer.toString(read);
			}
			return SignatureAlgoStr;
		}
		return null;
	}
	
	//将日志写入到文件中
	public static void tolog(int loop, int curloop, 
			String func, String log, int errorcode) {
		// Builds "loop  ||  curloop  ||  func  ||  log  || errorcode" ending in CRLF and appends
		// it to ./log.txt in the working directory. Write errors are printed, not thrown.
		String getlog = new String(new Integer(loop).toString());
		getlog = getlog+"  ||  ";
		getlog = getlog+new String(new Integer(curloop).toString());
		getlog = getlog+"  ||  ";
		getlog = getlog+func;
		getlog = getlog+"  ||  ";
		getlog = getlog+log;
		getlog = getlog+"  || ";
		getlog = getlog+new String(new Integer(errorcode).toString());
		getlog = getlog+"\r\n";
		try (FileOutputStream fo = new FileOutputStream("./log.txt", true)) {
			fo.write(getlog.getBytes());
		} catch (Exception ee) {
			System.out.println(ee.toString());
		}
	}
	
	//将数据类型为PKI_DATA的数据写入到文件中
	public static void writeFile(PKI_DATA data, String filename){
		if(data.getValue()==null){
			System.out.println("Write File [" + filename + "] Error: data is null");
			return;
		}
		// Overwrites the file with the first getSize() bytes of the value.
		try (FileOutputStream fout = new FileOutputStream(filename)) {
			fout.write(data.getValue(), 0, data.getSize());
		}catch(IOException e){
			System.out.println(e.toString());
		}
	}
	
	//将文件中的数据读到程序中
	public static byte[] ReadFile(String filename) {
		File file=new File(filename);
		if(!file.exists()){
			System.out.println("File Not Found: " + filename);
			return null;
		}
		byte bytes[]=null;
	    try (FileInputStream fis = new FileInputStream(filename)) {
	      int size=0;
	      // The buffer is sized from available() and filled by a single read call; any error
	      // prints and gives null.
	      size=fis.available();
	      bytes=new byte[size];
	      fis.read(bytes,0,size);
	    } catch(Exception e) {
	      System.out.println(e);
	      bytes=null;
	    }
	    return bytes;
	}

	//初始化一个目录
	public static void directoryInit(String path){
		try{
			File dir = new File(path);   //创建File类的实例
			if (!dir.exists()) {         //判断文件对象存在与否
				// mkdirs also creates any missing parent directories.
				dir.mkdirs();            //创建文件目录
			}
		}catch(Exception e){
			System.out.println("Error: " + e.toString());
		}
	}
	
	//获取一个随机数的序列号的方法
	public static byte[] getSerialNumber(int snSize) {
		int i=0;
		byte[] sn = new byte[snSize];
		Random ran = new Random();
		for(i = 0; i < snSize; i++){
			// nextBytes fills the whole array on each call, so the result holds the bytes from the
			// final pass. A snSize of 0 gives an empty array.
			ran.nextBytes(sn);  //产生随机字节并将其置于用户提供的数组sn中
		}
		return sn;
	}
	
	/**
	 * Timestamps in milliseconds from currentTimeMillis, set by startTime and endTime; both are 0
	 * until those methods are called.
	 */
	private static long start_time=0;
	private static long end_time=0;
}
