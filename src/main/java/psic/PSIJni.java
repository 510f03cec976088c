/*
 * Forwards PKI and PMI operations to a remote server object reached over CORBA: certificate
 * checks, digital envelopes, signatures, hashing, key and certificate storage, certificate and CRL
 * signing, time stamps and attribute certificates. connect reads host and port lists from
 * ClientConf, picks the next host in turn, initialises an ORB, resolves the server object through
 * the naming service and then calls pkiInit; pkiEnd closes the session and tears the ORB down, and
 * reconnect runs the two in sequence. Each operation checks its inputs locally, builds the
 * generated PSI_* structures from the caller's values, calls the matching psi_ method only while
 * PSIInitFlag is set, and on a zero result hands the output holder to DataConvert. Exceptions
 * thrown inside the remote call are caught and returned as negative codes. Base64 encoding and
 * decoding run entirely on the client.
 */
package psic;

import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContext;
import org.omg.CosNaming.NamingContextHelper;

import psic.PSIPackage.PSI_ATTRIBUTES;
import psic.PSIPackage.PSI_ATTR_CERTINFOHolder;
import psic.PSIPackage.PSI_ATTR_CERTREQ_INFO;
import psic.PSIPackage.PSI_CERTREQ_INFO;
import psic.PSIPackage.PSI_CERT_POLICY;
import psic.PSIPackage.PSI_CRL_LIST;
import psic.PSIPackage.PSI_EXTENTIONS;
import psic.PSIPackage.PSI_NAME_INFO;
import psic.PSIPackage.PSI_PA_CERTINFOHolder;
import psic.PSIPackage.PSI_PA_CERTREQ_INFO;
import psic.PSIPackage.PSI_PKI_BITS;
import psic.PSIPackage.PSI_PKI_CRLINFOHolder;
import psic.PSIPackage.PSI_PKI_DATA;
import psic.PSIPackage.PSI_PKI_DATAHolder;

/*
连接服务器端的接口类，接口方法在服务器端得到执行。
*/

public class PSIJni{

/**
 * Remote stub obtained by connect through PSIHelper.narrow. Every server call goes through it, so
 * it is only usable while PSIInitFlag is true.
 */
private PSI PSIRef; //服务器接口引用
/**
 * Set to true only after connect resolves a non-null PSIRef, and cleared in pkiEnd's finally
 * block. Each operation checks this flag before touching PSIRef.
 */
private boolean PSIInitFlag; //服务器端接口是否可以使用的标志
/**
 * Client-side result codes in the -17000 block. They sit apart from the server's own codes, which
 * are returned unchanged, so a caller can tell a local rejection or a transport failure from a
 * server result. Zero means success throughout.
 */
private static final int CORBAINITERROR=-17000;
private static final int CORBACOMERROR=-17001;
private static final int CERT_IS_EMPTY=-17002;
private static final int INDATA_IS_EMPTY=-17003;
private static final int ENCCERT_NUM_ERROR=-17004;
private static final int CLEARTEXT_IS_EMPTY=-17005;
private static final int SIGNDATA_IS_EMPTY = -17006;
private static final int INCRL_IS_EMPTY = -17007;
private static final int RANDOM_LEN_ERROR = -17008;
private static final int CERTREQINFO_IS_EMPTY = -17009;
private static final int CERTREQ_IS_EMPTY = -17010;
private static final int LABEL_IS_EMPTY = -17011;
private static final int PUBKEY_IS_EMPTY = -17012;
private static final int PRIVKEY_IS_EMPTY = -17013;
private static final int CRLLIST_IS_EMPTY = -17014;
private static final int RSAKEY_SIZE_ERROR = -17015;
private static final int SYMMKEY_IS_EMPTY = -17016;
private static final int CERTPOLICY_IS_EMPTY = -17017;
private static final int INSTAMPDATA_IS_EMPTY = -17018;
private static final int VALID_DAYS_IS_ERROR = -17019;
private static final int ATTR_REQINFO_IS_EMPTY = -17020;
private static final int ATTRCERT_IS_EMPTY = -17021;
private static final int OUT_PARAM_IS_EMPTY = -17022;

private static final int CN_CNT = 3;
private static final int MAX_TEXT_SIZE = 128;

/**
 * Fixed byte length for each revocation time sent in pkiSignCRL; fillBytes pads shorter times with
 * zeros and cuts longer ones to this length.
 */
private static final int MAX_TIME_SIZE = 20;
/**
 * Moves results from the CORBA holder types into the caller's PKI_DATA, PKI_CRLINFO, ATTR_CERTINFO
 * and PA_CERTINFO objects after a successful call.
 */
private DataConvert datacvt;

  /**
   * Connection target. It is set either by the three-argument constructor or by connect from the
   * configuration, and connect falls back to whatever is stored here if reading the configuration
   * fails.
   */
  private String ORB_Host;
  private String ORB_Port;
  private String ORB_MsgSize;  
  /**
   * Static, so the round-robin position is shared by every PSIJni instance in the JVM and keeps
   * advancing across reconnects.
   */
  private static int reconnectIndex=0;
  /**
   * ORB built by connect; pkiEnd shuts it down and destroys it, and the next connect creates a new
   * one.
   */
  private ORB orb;
  
  /**
   * Codes in the -18000 block come only from the local Base64 routines: ABERROR for any exception
   * during encoding or decoding, and the others for missing input or output objects.
   */
  private static final int ABERROR=-18000;
  private static final int INFILE_IS_NULL=-18500;
  private static final int OUTFILE_IS_NULL=-18501;
  private static final int CLEARFILE_IS_NULL=-18502;
  
  //CORBA的类库名称
  String ORBClassName = "com.sun.corba.se.internal.iiop.ORB";
  /**
   * These two class names are only starting values; connect overwrites both from the client
   * configuration before putting them into the ORB properties.
   */
  String ORBSingletonClassName = "com.sun.corba.se.internal.corba.ORBSingleton";

  /**
   * Stores the given host, port and message size as fallbacks. connect replaces them with
   * configured values whenever the configuration can be read. No connection is made here, so
   * connect must be called before any remote operation.
   */
  public PSIJni(String _ORB_Host,String _ORB_Port,String _ORB_MsgSize){
      ORB_Host=_ORB_Host;
      ORB_Port=_ORB_Port;
      ORB_MsgSize=_ORB_MsgSize;      
      PSIInitFlag=false;
      datacvt=new DataConvert();      
  }
  
  /**
   * Leaves the connection fields null, so this instance relies on connect reading the
   * configuration successfully. Without it there is no host and no ORB is created.
   */
  public PSIJni(){
      PSIInitFlag=false;
      datacvt=new DataConvert();      
  }

  // 断开连接，然后重新连接
  public boolean reconnect() {
      // pkiEnd runs first so the old ORB is shut down and the flag cleared; connect then advances
      // reconnectIndex and so tries the next configured host rather than the one that just failed.
      pkiEnd();
      if (connect()) {
          System.out.println("reconnect() 成功");
          return true;
      } else {
          System.out.println("reconnect() 失败");
          return false;
      }
  }

  //与服务器连接
  public boolean connect(){
    // Reads the host list, port list, ORB class names and message size from ClientConf. It chooses
    // one host/port pair, initialises the ORB with them, looks up the server object in the naming
    // service and calls pkiInit. Returns false only when the lookup yields null or an exception
    // escapes the second block; pkiInit's result is logged but does not change the return value.
    try{
      ClientConf conf = new ClientConf();
      Vector hostList = new Vector();
      Vector portList = new Vector();
      String ORB_Host_list=conf.getParamValue("ORB_Host");
      String ORB_Port_list=conf.getParamValue("ORB_Port");
      ORBClassName=conf.getParamValue("ORBClassName");
      ORBSingletonClassName=conf.getParamValue("ORBSingletonClassName");

      // Lists use '|' as the separator; turning it into spaces lets StringTokenizer split on its
      // default whitespace delimiters. For example, "h1|h2" gives the tokens h1 and h2.
      String ORB_Host_list2=ORB_Host_list.replace('|',' ');
      StringTokenizer hostTokens=new StringTokenizer(ORB_Host_list2);
      while (hostTokens.hasMoreTokens()) { 
          hostList.addElement(hostTokens.nextToken());
      }

      String ORB_Port_list2=ORB_Port_list.replace('|',' ');
      StringTokenizer portTokens=new StringTokenizer(ORB_Port_list2);
      while (portTokens.hasMoreTokens()) { 
          portList.addElement(portTokens.nextToken());
      }
  
      String ORB_MsgSize_config=conf.getParamValue("MAX_MsgSize");
      // 轮流选择配置中的服务器
      int hostIndex=reconnectIndex++%hostList.size();
      ORB_Host=(String)hostList.get(hostIndex);
      // The port is taken at the same index as the host, so the port list must have at least as
      // many entries as the host list. A shorter list throws here and leaves the previous host and
      // port in place.
      ORB_Port=(String)portList.get(hostIndex);
      ORB_MsgSize=ORB_MsgSize_config;
  }catch (Exception ex){
     // A failure while reading the configuration is only logged. Connection then proceeds with the
     // fields as they stood before this call.
     System.out.println("连接过程中读取配置信息异常："+ex.toString());
  }
  	// A null argument array means the ORB receives no command-line options; every setting comes
  	// from the Properties object.
  	String[] INIT_Param = null;
        try{
            Properties prop = new Properties();
            System.out.println("---开始加载--Corba--");
            // These standard OMG properties choose the ORB implementation classes that ORB.init
            // will load.
            prop.setProperty("org.omg.CORBA.ORBClass", ORBClassName);
            System.out.println("加载 ORBClass:"+ORBClassName);
            prop.setProperty("org.omg.CORBA.ORBSingletonClass", ORBSingletonClassName);
            System.out.println("加载 ORBSingletonClass:"+ORBSingletonClassName);	
            System.out.println("---完成加载--Corba--");
            
            // Falls back to port 8888 when neither the configuration nor the constructor supplied
            // a port.
            if((ORB_Port!=null)&&(ORB_Port.length()>0)){
                prop.setProperty("org.omg.CORBA.ORBInitialPort", ORB_Port);
            } 
            else{
                prop.setProperty("org.omg.CORBA.ORBInitialPort", "8888"); 
            }
            // The ORB is built and the server resolved only when a host is known. With no host,
            // PSIRef and PSIInitFlag are left as they were.
            if((ORB_Host!=null)&&(ORB_Host.length()>0))
            {
                prop.setProperty("org.omg.CORBA.ORBInitialHost", ORB_Host);
                //初始化ORB，并从服务器中得到所定义的Corba对象
                orb = ORB.init(INIT_Param, prop);
                // "NameService" is the standard initial reference for the CORBA naming service;
                // narrowing it to NamingContext allows a name lookup.
                org.omg.CORBA.Object objRef = orb.resolve_initial_references("NameService");
                NamingContext ncRef = NamingContextHelper.narrow(objRef);

                // The server is registered under a two-component name, a context and then an
                // object inside it, so the path must list both in that order.
                NameComponent nccont = new NameComponent("Wellhope", "Context");
                NameComponent ncobj = new NameComponent("PKIServer", "Object");
                NameComponent path[] = {nccont,ncobj};
                PSIRef = PSIHelper.narrow(ncRef.resolve(path));
                // narrow returns null when the naming service has no matching object reference;
                // the flag stays false and connect reports failure.
                if (PSIRef==null){
                    System.out.println("创建服务器连接失败:"+ORB_Host);
                    return false;
                }
                else{
                    PSIInitFlag=true;
                    System.out.println("创建服务器连接成功:"+ORB_Host);
                }
            }

      
            if((ORB_MsgSize!=null)&&(ORB_MsgSize.length()>0))	{
                prop.setProperty("org.omg.CORBA.ORBgiopMaxMsgSize",ORB_MsgSize);                 
            } 
            else	{
                prop.setProperty("org.omg.CORBA.ORBgiopMaxMsgSize","102400000");
            } 
        
            // pkiInit runs only after the flag is set, because it returns CORBAINITERROR while
            // PSIInitFlag is false.
            int r = pkiInit();  
            if(r==0)
                System.out.println(" pkiInit success !");
            else
                System.out.println(" pkiInit failed !");
        return true;
      
        }
      catch (Exception e){
           // Any exception from ORB setup, naming lookup or narrowing is printed and reported as
           // false. PSIInitFlag keeps its earlier value.
           System.out.println("PSIJni Initialize Failed! Caught Error:" + e);            
          return false;
        }
  }

  /**
   * Asks the server to initialise its PKI side. Returns CORBAINITERROR if no connection exists,
   * the server's code otherwise, and CORBACOMERROR if the remote call throws.
   */
  public int pkiInit(){
      try {
          if (PSIInitFlag == false) {
              return CORBAINITERROR;
          }
          return PSIRef.psi_pkiInit();
      } catch (Exception e) {
          return CORBACOMERROR;
      }      
  }

  /**
   * Ends the server session and always shuts down the ORB once a connection had been made, whether
   * or not psi_pkiEnd succeeds.
   */
  public int pkiEnd(){
    if(PSIInitFlag==true){
        try{
           System.out.println("PKIEnd Start!!");
           int r = PSIRef.psi_pkiEnd();
           System.out.println("PKIEnd End!!");
           return r;
        }
        catch(Exception e){
          return CORBACOMERROR;
        }
        finally{
          // Runs even when psi_pkiEnd throws. Clearing the flag first means later operations see
          // the connection as closed; shutdown(true) waits for pending requests before destroy
          // releases the ORB.
          PSIInitFlag=false;
          System.out.println("正在关闭服务器链接------------->1");
          orb.shutdown (true);
          System.out.println("正在关闭服务器链接----------------->2");
          orb.destroy ();
          System.out.println("服务器连接已关闭");
        }
   }  
   // With no live connection there is nothing to end, so this counts as success.
   return 0;
  }

  //证书验证
  public int pkiCheckCert(PKI_DATA i_inCert, PKI_DATA i_trustCert, PKI_DATA i_certsChain,PKI_DATA i_crl) {
      // Verifies a certificate on the server, optionally against a trust certificate, a
      // certificate chain and a CRL. Only the certificate under test must be non-empty; a missing
      // optional input becomes a zero-size entry through toCorbaData.
      if (i_inCert == null || i_inCert.getValue() == null
          || i_inCert.getValue().length <= 0) 
      {
          return CERT_IS_EMPTY;
      }
      //数据转换
      byte[] b_nil = new byte[0];
      // b_nil is a single empty array shared by all three optional inputs.
      PSI_PKI_DATA corba_i_inCert = new PSI_PKI_DATA(i_inCert.getSize(), i_inCert.getValue());
      // 信任证书、证书链和CRL未提供时以空数据传给服务器
      PSI_PKI_DATA corba_i_trustCert  = toCorbaData(i_trustCert, b_nil);
      PSI_PKI_DATA corba_i_certsChain = toCorbaData(i_certsChain, b_nil);
      PSI_PKI_DATA corba_i_crl  = toCorbaData(i_crl, b_nil);
      try
      {
          if (PSIInitFlag == false) 
          {
              return CORBAINITERROR;
          }
          return PSIRef.psi_pkiCheckCert(corba_i_inCert, corba_i_trustCert,
                                              corba_i_certsChain, corba_i_crl);
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }
  }
        
  //根据给定的公钥证书对明文进行对称密钥加密和该证书中的公钥加密
  public int pkiSealEnvelope(PKI_DATA i_encCert,int i_symmAlgo,
                             PKI_DATA i_inData,PKI_DATA o_outData) {
      // Creates a digital envelope for one recipient certificate using the given symmetric
      // algorithm code. Both the certificate and the data must have non-empty byte arrays. On
      // success the enveloped bytes go into o_outData.
      if (i_encCert == null || i_encCert.getValue() == null
          || i_encCert.getValue().length <= 0) 
      {
          return CERT_IS_EMPTY;
      }

      if (i_inData == null || i_inData.getValue() == null
          || i_inData.getValue().length <= 0) 
      {
          return INDATA_IS_EMPTY;
      }
      
      //数据转换
      PSI_PKI_DATA corba_i_encCert = new PSI_PKI_DATA(i_encCert.getSize(), i_encCert.getValue());
      PSI_PKI_DATA corba_i_inData  = new PSI_PKI_DATA(i_inData.getSize(), i_inData.getValue());
      // The holder receives the server's out-parameter; its contents reach the caller only through
      // datacvt after a zero result.
      PSI_PKI_DATAHolder corba_o_outData = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try 
      {
          if (PSIInitFlag == true)
          { 
              relvar = PSIRef.psi_pkiSealEnvelope(corba_i_encCert,
                                                  i_symmAlgo, 
                                                  corba_i_inData,
                                                  corba_o_outData);
              
          }
          // Output is written only on success, so on a server error o_outData keeps whatever it
          // held before the call.
          if (relvar == 0) 
          {
              // 将结果转换为PKI_DATA返回
              datacvt.convert(corba_o_outData, o_outData);
          }
          return relvar;
      } catch (Exception e) 
      {
          // Unlike most methods here, an exception in this path is reported as CORBAINITERROR
          // rather than CORBACOMERROR.
          return CORBAINITERROR;
      }
  }

  //根据给定的密钥标识和用户口令解开数字信封数据，产生明文
  public int pkiOpenEnvelope(String i_decKeyLabel,String i_passwd,
                             PKI_DATA i_inData,PKI_DATA o_outData) {
      // Opens an envelope with the private key stored under i_decKeyLabel, unlocked by i_passwd.
      // The label must be non-null, because its length is read before any other check, and
      // non-empty.
      if (i_decKeyLabel.length() <= 0) 
      {
          return LABEL_IS_EMPTY;
      }
     
      if (i_inData == null || i_inData.getValue() == null
          || i_inData.getValue().length <= 0) 
      {
          return INDATA_IS_EMPTY;
      } 
      //数据转换
      PSI_PKI_DATA corba_i_inData = new PSI_PKI_DATA(i_inData.getSize(), i_inData.getValue());
      PSI_PKI_DATAHolder corba_o_outData = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try 
      {

          if (PSIInitFlag == true)
          {
              relvar = PSIRef.psi_pkiOpenEnvelope(i_decKeyLabel, i_passwd, 
                                                  corba_i_inData, 
                                                  corba_o_outData);
          }
          if (relvar == 0) 
          {
              // 将结果转换为PKI_DATA返回
              datacvt.convert(corba_o_outData, o_outData);
          }
          return relvar;
      } 
      catch (Exception e) 
      {
          return CORBAINITERROR;
      }      
  }

  //根据加密证书链对明文进行对称密钥加密和证书中的公钥加密
  public int pkiSealEnvelopeEx(PKI_DATA[] i_encCerts, int i_encCertscount,
                               int i_symmAlgo, PKI_DATA i_inData,
                               PKI_DATA o_outData) {
      // Multi-recipient form of pkiSealEnvelope. The array must be non-empty, its first
      // certificate must hold bytes, and i_encCertscount must equal the array length. With three
      // certificates, for example, the count must be 3, or the method returns ENCCERT_NUM_ERROR.
      if (i_encCerts.length <= 0) 
      {
          return CERT_IS_EMPTY;
      }
     
      if (i_encCerts[0] == null || i_encCerts[0].getValue() == null
          || i_encCerts[0].getValue().length <= 0) 
      {
          return CERT_IS_EMPTY;
      }
      
      // The count is also sent to the server, so it has to match the array it describes.
      if (i_encCerts.length != i_encCertscount) 
      {
          return ENCCERT_NUM_ERROR;
      }

      if (i_inData == null || i_inData.getValue() == null
          || i_inData.getValue().length <= 0) 
      {
          return INDATA_IS_EMPTY;
      }

      //数据转换
      PSI_PKI_DATA[] corba_i_encCerts = new PSI_PKI_DATA[i_encCertscount];
      // Every entry is read here, but only entry 0 was checked for content; a null later entry
      // throws NullPointerException before the try block.
      for(int i=0;i<i_encCertscount;i++)
        corba_i_encCerts[i] = new PSI_PKI_DATA(i_encCerts[i].getSize(), i_encCerts[i].getValue());
      PSI_PKI_DATA corba_i_inData  = new PSI_PKI_DATA(i_inData.getSize(), i_inData.getValue());
      PSI_PKI_DATAHolder corba_o_outData = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try
      {
          if (PSIInitFlag == true) 
          {
              relvar = PSIRef.psi_pkiSealEnvelopeEx(corba_i_encCerts,i_encCertscount,
                                                    i_symmAlgo,corba_i_inData, 
                                                    corba_o_outData);
          }
          if (relvar == 0)
          {
              // 将结果转换为PKI_DATA返回
              datacvt.convert(corba_o_outData, o_outData);
          }
          return relvar;
      }
      catch (Exception e) 
      {
          return CORBAINITERROR;
      }    
  }
      
  /**
   * Signs data with the private key under i_keyLabel, using algorithm code i_algoType. The signed
   * result goes to o_outData on success. Exceptions are reported as CORBAINITERROR.
   */
  public int pkiSignData(String i_keyLabel,String i_keyPasswd,int i_algoType,
                         PKI_DATA i_inData,PKI_DATA o_outData) {
      if (i_keyLabel.length() <= 0) 
      {
          return LABEL_IS_EMPTY;
      }
     
      if (i_inData == null || i_inData.getValue() == null
          || i_inData.getValue().length <= 0) 
      {
          return INDATA_IS_EMPTY;
      }

      PSI_PKI_DATA corba_i_inData  = new PSI_PKI_DATA(i_inData.getSize(),
                                                      i_inData.getValue());
      PSI_PKI_DATAHolder corba_o_outData = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try 
      {
          if (PSIInitFlag == true) 
          {
              relvar = PSIRef.psi_pkiSignData(i_keyLabel,i_keyPasswd,i_algoType,
                                              corba_i_inData, corba_o_outData);  
          }
          if (relvar == 0)
          {
              datacvt.convert(corba_o_outData, o_outData);
          }
          return relvar;
      } catch (Exception e) 
      {
          return CORBAINITERROR;
      }
      
  }     

  /**
   * Checks a signature against a certificate on the server and returns the server's code directly;
   * no data comes back beyond that code.
   */
  public int pkiVerifyData(PKI_DATA i_checkCert,
                           PKI_DATA i_signature) {
      if (i_checkCert == null || i_checkCert.getValue() == null
          || i_checkCert.getValue().length <= 0) 
      {
          return CERT_IS_EMPTY;
      }
  
      if (i_signature == null || i_signature.getValue() == null
          || i_signature.getValue().length <= 0) 
      {
          return SIGNDATA_IS_EMPTY;
      }

      PSI_PKI_DATA corba_i_checkCert =
              new PSI_PKI_DATA(i_checkCert.getSize() , i_checkCert.getValue());
      PSI_PKI_DATA corba_i_signature =
              new PSI_PKI_DATA(i_signature.getSize(), i_signature.getValue());

      try 
      {
          if (PSIInitFlag == false) {
              return CORBAINITERROR;
          }
          return PSIRef.psi_pkiVerifyData(corba_i_checkCert,corba_i_signature);
      } catch (Exception e) {
          return CORBACOMERROR;
      }
                         
  }

     
  /**
   * Same inputs as pkiSignData but calls psi_pkiGetSignature, and reports exceptions as
   * CORBACOMERROR. The signature bytes go to o_outData on success.
   */
  public int pkiGetSignature(String i_keyLabel,String i_keyPasswd, 
                             int i_algoType, PKI_DATA i_inData,
                             PKI_DATA o_outData) {

      if (i_keyLabel.length() <= 0) 
      {
          return LABEL_IS_EMPTY;
      }
     
      if (i_inData == null || i_inData.getValue() == null
          || i_inData.getValue().length <= 0) 
      {
          return INDATA_IS_EMPTY;
      }

      PSI_PKI_DATA corba_i_inData  = new PSI_PKI_DATA(i_inData.getSize(),
                                                      i_inData.getValue());
      PSI_PKI_DATAHolder corba_o_outData = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try 
      {
          if (PSIInitFlag == true)
          { 
              relvar = PSIRef.psi_pkiGetSignature(i_keyLabel, i_keyPasswd, 
                                                   i_algoType,corba_i_inData, 
                                                   corba_o_outData);       
              
          }
          if (relvar == 0) 
          {
              datacvt.convert(corba_o_outData, o_outData);
          }
          return relvar;
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }      
  }

  /**
   * Verifies a detached signature: certificate, clear text and signature must each be non-empty.
   * They are checked in that order, so the first empty one decides the error code.
   */
  public int pkiVerifySignature(int i_algoType, PKI_DATA i_checkCert, 
                                PKI_DATA i_clearText, PKI_DATA i_signature) {
      if (i_checkCert == null || i_checkCert.getValue() == null
          || i_checkCert.getValue().length <= 0) 
      {
          return CERT_IS_EMPTY;
      }
      if (i_clearText == null || i_clearText.getValue() == null
          || i_clearText.getValue().length <= 0) 
      {
          return CLEARTEXT_IS_EMPTY;
      }
      if (i_signature == null || i_signature.getValue() == null
          || i_signature.getValue().length <= 0) 
      {
          return SIGNDATA_IS_EMPTY;
      }

      PSI_PKI_DATA corba_i_checkCert =
              new PSI_PKI_DATA(i_checkCert.getSize() , i_checkCert.getValue());
      PSI_PKI_DATA corba_i_clearText =
              new PSI_PKI_DATA(i_clearText.getSize() , i_clearText.getValue());
      PSI_PKI_DATA corba_i_signature =
              new PSI_PKI_DATA(i_signature.getSize(), i_signature.getValue());

      try 
      {
          if (PSIInitFlag == false) {
              return CORBAINITERROR;
          }
          return PSIRef.psi_pkiVerifySignature(i_algoType,corba_i_checkCert,
                                               corba_i_clearText,corba_i_signature);
      } catch (Exception e) {
          return CORBACOMERROR;
      }      
  }

   /**
    * Asks the server to parse a certificate; the result goes to o_certInfo as a PKI_DATA.
    */
   public int pkiGetCertInfo(PKI_DATA i_inData, PKI_DATA o_certInfo) {
       if (i_inData == null || i_inData.getValue() == null
          || i_inData.getValue().length <= 0) 
      {
          return INDATA_IS_EMPTY;
      }

      PSI_PKI_DATA corba_i_inData  = new PSI_PKI_DATA(i_inData.getSize(),
                                                      i_inData.getValue());
      PSI_PKI_DATAHolder corba_o_certInfo = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try 
      {
          if (PSIInitFlag == true)
          { 
              relvar = PSIRef.psi_pkiGetCertInfo(corba_i_inData, 
                                                 corba_o_certInfo);
              
          }
          if (relvar == 0) 
          {
              datacvt.convert(corba_o_certInfo, o_certInfo);
          }
          return relvar;
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }
                         
  }

  /**
   * Sends a CRL to the server for storage; the only result is the returned code.
   */
  public int pkiUpdateCRLData(PKI_DATA i_inCRL) {
      if (i_inCRL == null || i_inCRL.getValue() == null
          || i_inCRL.getValue().length <= 0) 
      {
          return INCRL_IS_EMPTY;
      }

      PSI_PKI_DATA corba_i_inCRL  = new PSI_PKI_DATA(i_inCRL.getSize(),
                                                     i_inCRL.getValue());                         
      try 
      {
          if (PSIInitFlag == false) {
              return CORBAINITERROR;
          }
          return PSIRef.psi_pkiUpdateCRLData(corba_i_inCRL);
      } catch (Exception e) {
          return CORBACOMERROR;
      }                     
   }

   /**
    * Asks the server to parse a CRL into a PSI_PKI_CRLINFO structure, which datacvt maps into the
    * caller's PKI_CRLINFO.
    */
   public int pkiGetCRLInfo(PKI_DATA i_inCRL, PKI_CRLINFO o_crlInfo) {
      if (i_inCRL == null || i_inCRL.getValue() == null
          || i_inCRL.getValue().length <= 0) 
      {
          return INCRL_IS_EMPTY;
      }

      PSI_PKI_DATA corba_i_inCRL  = new PSI_PKI_DATA(i_inCRL.getSize(),
                                                     i_inCRL.getValue()); 
      PSI_PKI_CRLINFOHolder corba_o_crlInfo = new PSI_PKI_CRLINFOHolder();
      int relvar = 0;
      try 
      {
           if (PSIInitFlag == true)
          { 
              relvar = PSIRef.psi_pkiGetCRLInfo(corba_i_inCRL, corba_o_crlInfo);  
              
          }
          if (relvar == 0) 
          {
              datacvt.convert(corba_o_crlInfo, o_crlInfo);
          }
          return relvar;
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }      
   } 

   /**
    * Hashes non-empty data on the server with the algorithm code i_hashAlgo and returns the digest
    * in o_outData.
    */
   public int pkiHashData(int i_hashAlgo, PKI_DATA i_inData, 
                          PKI_DATA o_outData) {
      if (i_inData == null || i_inData.getValue() == null
          || i_inData.getValue().length <= 0) 
      {
          return INDATA_IS_EMPTY;
      }

      PSI_PKI_DATA corba_i_inData  = new PSI_PKI_DATA(i_inData.getSize(),
                                                      i_inData.getValue());
      PSI_PKI_DATAHolder corba_o_outData = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try 
      {
          if (PSIInitFlag == true) 
          {
              relvar = PSIRef.psi_pkiHashData(i_hashAlgo, corba_i_inData, 
                                              corba_o_outData);             
              
          }
          if (relvar == 0) 
          {
              datacvt.convert(corba_o_outData, o_outData);
          }
          return relvar;
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }                                             
   }

   /**
    * Requests i_length random bytes from the server; zero or a negative length is rejected locally
    * with RANDOM_LEN_ERROR.
    */
   public int pkiGenerateRandom(int i_length, PKI_DATA o_outData) {
      if (i_length <= 0) 
      {
          return RANDOM_LEN_ERROR;
      }

      PSI_PKI_DATAHolder corba_o_outData = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try
      { 
          System.out.println("-----------Start-------pkiGenerateRandom------");
          if (PSIInitFlag == true) 
          {
              relvar = PSIRef.psi_pkiGenerateRandom(i_length, corba_o_outData);  
          }
          System.out.println("-----------------------pkiGenerateRandom------");
          if (relvar == 0) 
          {
              datacvt.convert(corba_o_outData, o_outData);
          }
          System.out.println("-----------END---------pkiGenerateRandom------");
          return relvar;
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }                    
   }

  /*
   *Base64编码：
   *1、 将二进制数据每3个byte作为一组，长度不足3的倍数时在其后补0。
   *2、 每组拆分为4个6bit的索引。
   *3、 按索引在字符表中取得对应字符。
   *4、 输出长度不足4的倍数时，在其后加上‘=’。
   */
   public int pkiBase64Encode(PKI_DATA i_inData, PKI_DATA o_outData) {
       // Input must report a positive size and carry a byte array, and the output object must
       // exist. Only getSize() bytes are encoded, so the value array must be at least that long.
       if (i_inData.getSize() <= 0 || i_inData.getValue() == null) 
       {
           return INFILE_IS_NULL;
       }
       if(o_outData==null) 
       {
           return OUTFILE_IS_NULL;
        }
       try
       {

         // Index n in this table is the character for 6-bit value n, so 0 maps to 'A' and 63 maps
         // to '/'.
         byte ch64[] = {
                        'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
                        'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
                        'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
                        'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', 
                        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'
                        };

         
        int i,j,n,outLen;

        // buflen rounds the input length up to a multiple of 3 so that the loop below always reads
        // whole 3-byte groups. For n=4, buflen = 4 + (3 - 1) = 6.
        n = i_inData.getSize();
        int buflen = i_inData.getSize();
        if (n % 3 != 0)
        {
          buflen = n + (3 - n % 3);
        }
      byte[] buf = new byte[buflen];
      // Java zero-fills the new array, so the bytes past n act as the zero padding of the last
      // partial group.
      System.arraycopy(i_inData.getValue(), 0, buf, 0, n);
        // outLen is the number of output characters. For n=4 it is 16/3 + (4 - 1) = 5 + 3 = 8,
        // which is two full 4-character groups. For n=3 it is 4 + 4 = 8; only the first 4
        // characters are returned, because the size below is set separately.
        outLen = i_inData.getSize()*4/3 + (4 - i_inData.getSize() % 3);
        byte[] dst = new byte[outLen+1];
        i = 0;
        j = 0;

        // Each pass splits 3 bytes into four 6-bit values: the top 6 bits of byte 0; the low 2
        // bits of byte 0 with the top 4 of byte 1; the low 4 of byte 1 with the top 2 of byte 2;
        // the low 6 of byte 2. Masking with & promotes to int, so negative bytes do not spread
        // sign bits.
        while (i < buflen) 
        {
            dst[j] = (byte)((buf[i] & 0xfc) >> 2);
            dst[j+1] = (byte) (((buf[i] & 0x03) << 4) + ((buf[i+1] & 0xf0) >> 4));
            dst[j+2] = (byte) (((buf[i+1] & 0x0f) << 2) + ((buf[i+2] & 0xc0) >> 6));
            dst[j+3] = (byte) (buf[i+2] & 0x3f);
            i = i + 3 ;
            j = j + 4 ;
                      
        }

        // The 6-bit values become table characters in place; every value is 0 to 63, so the table
        // index is always in range.
        for (i = 0; i < (outLen); i++) {
            dst[i] = ch64[dst[i]];
        }

        // The last 3 - n%3 characters become '='. For n=4 that is two, at positions 7 and 6; for
        // n=5 it is one, at position 7.
        if (n % 3 != 0)
        {
            for (i = 0; i < (3 - n % 3); i++)
            {
              dst[outLen - i - 1] = '=';
            }
        } 
        dst[outLen] = '\0';

       // The returned length leaves out the trailing '\0' kept in dst. For n=4 it is 8, for n=6 it
       // is 8, and for n=1 it is 0 + 3 = 3 + 1 = 4 (1*4/3 is 1, plus 4 - 1).
       if(i_inData.getSize() % 3 == 0)
         o_outData.setSize(i_inData.getSize()*4/3);
       else
         o_outData.setSize(i_inData.getSize()*4/3 + (4 - i_inData.getSize() % 3));
         byte[] tmpByte = new byte[o_outData.getSize()];
         System.arraycopy(dst, 0, tmpByte, 0, o_outData.getSize());
        o_outData.setValue(tmpByte);

        return 0;

       }
       catch(Exception ex)
       {
          return ABERROR;
       }            
  }

  /*
   *Base64解码：去掉回车换行后，每4个字符还原为3个字节。
   */
  public int pkiBase64Decode(PKI_DATA i_inData, PKI_DATA o_outData) {
      
    // Input shorter than four bytes cannot hold a full group and is rejected with INFILE_IS_NULL,
    // as is a null value array.
    if (i_inData.getValue() == null || i_inData.getSize() < 4) 
    {
      return INFILE_IS_NULL;
    }
    if(o_outData==null) 
    {
      return OUTFILE_IS_NULL;
    }
    
    int  count = 0,i;
    try
    {  
        byte ch64[] = {
                       'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
                       'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
                       'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
                       'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', 
                       '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'
                      };
        PKI_DATA buf = new PKI_DATA();
        int j;
        count = 0;

        // CR and LF are counted first so that buf can be sized to the input with line breaks
        // removed, as PEM-style text usually has them.
        for (i = 0; i < i_inData.getSize(); i++) 
        {
            if ((i_inData.getValue()[i] == '\r') || (i_inData.getValue()[i] == '\n'))
              count++;
        }

        buf.setSize(i_inData.getSize()-count);
        buf.setValue(new byte[buf.getSize()]);
        // Copies every byte that is not CR or LF into buf, keeping their order; j ends equal to
        // buf's size.
        for(i = 0,j = 0;i < i_inData.getSize();i++) 
        {
              if((i_inData.getValue()[i] != '\r')&&(i_inData.getValue()[i] != '\n'))
              {
                buf.setValue(i_inData.getValue()[i], j);
                j++;
              }
        }

        PKI_DATA tmp = new PKI_DATA();
        // Each 4 characters decode to 3 bytes. For example, 8 characters give 6 bytes before the
        // padding adjustment below.
        tmp.setSize(buf.getSize()*3/4);
        tmp.setValue(new byte[tmp.getSize()]);

        // When "==" occurs past the first character, the last two characters are blanked and the
        // output shortened by two bytes; a single "=" blanks one character and shortens it by one.
        // A blanked '\0' is not in the table, so the lookup below stops there and those positions
        // stay 0.
        if(buf.getValueString().indexOf("==") > 0)
        {
          buf.setValue((byte)'\0', buf.getSize() - 1);
          buf.setValue((byte)'\0', buf.getSize() - 2);
          tmp.setSize(tmp.getSize() - 2);
        }
        else if(buf.getValueString().indexOf("=") > 0 )
        {
          buf.setValue((byte)'\0', buf.getSize() - 1);
          tmp.setSize(tmp.getSize() - 1);
        }
      
        // 将字符替换为其在字符表中的索引
        for (i = 0; i < buf.getSize();i++)
        {
          // Each character is replaced by its 6-bit table index. The loop stops at the first byte
          // not found in the table, leaving that byte and all later ones as they were.
          int  size = searchInArray(ch64, buf.getValue()[i]);
            
          if(size == -1)
            break;
          buf.setValue((byte)size, i);
                                          
        }

        // The output buffer is cleared before the groups are written into it.
        for (i = 0; i < tmp.getSize(); i++){
          tmp.setValue((byte)'\0', i);
        }

        // Reverses the encoder. For "TWE=" the indexes are 19, 22, 4 and a blanked 0: the first
        // byte is (19<<2)+((22&0x30)>>4) = 76+1 = 77, the second ((22&0x0f)<<4)+((4&0x3c)>>2) =
        // 96+1 = 97, and the third is 0. Because tmp's size was cut to 2, only 77 and 97 are
        // returned.
        for (i = 0, j = 0; i < buf.getSize(); i += 4, j += 3) 
        {
            tmp.setValue((byte)((buf.getValue()[i] << 2) + ((buf.getValue()[i+1] & 0x30) >> 4)), j);
            tmp.setValue((byte)(((buf.getValue()[i+1] & 0x0f) << 4) + ((buf.getValue()[i+2] & 0x3c) >> 2)), j+1);
            tmp.setValue((byte)(((buf.getValue()[i+2] & 0x03) << 6) + buf.getValue()[i+3]), j+2);
        }

        // o_outData gets a new array of exactly tmp.getSize() bytes, so the bytes cut off for '='
        // padding are not returned.
        o_outData.setSize(tmp.getSize());
        o_outData.setValue(new byte[o_outData.getSize()]);
        System.arraycopy(tmp.getValue(),0,o_outData.getValue(),0,o_outData.getSize());
        return 0;
      }
      catch(Exception ex)
      {
          return ABERROR;
      }
  }

  /**
   * Linear search that returns the index of the first element equal to wMatch, or -1 when there is
   * none or the array is null. Against the Base64 table, the index found is the character's 6-bit
   * value.
   */
  public int searchInArray(byte[] ByArray, byte wMatch){
      
    if(ByArray == null)
        return -1;
    for(int i =0; i < ByArray.length; i ++ )
        if(wMatch == ByArray[i])
            return i;
    return -1;
  }


  /**
   * Asks the server whether the private key under i_keyLabel can be opened with i_passwd. The
   * empty-label check sits inside the try block, so a null label comes back as CORBACOMERROR
   * rather than an exception.
   */
  public int pkiCheckPrivKey(String i_keyLabel,String i_passwd) {
      try 
      {
          if (i_keyLabel.length() <= 0) 
          {
              return LABEL_IS_EMPTY;
          }
          if (PSIInitFlag == false) {
              return CORBAINITERROR;
          }
          return PSIRef.psi_pkiCheckPrivKey(i_keyLabel,i_passwd);
      } catch (Exception e) {
          return CORBACOMERROR;
      }                                    
  }
      

  /**
   * Re-protects the stored private key under i_privKeyLabel with a new password; both passwords go
   * to the server as given.
   */
  public int pkiChangePrivKeyPasswd(String i_privKeyLabel,String i_oldPasswd,
                                    String i_newPasswd) {
      try 
      {
          if (i_privKeyLabel.length() <= 0) 
          {
              return LABEL_IS_EMPTY;
          }
          if (PSIInitFlag == false) {
              return CORBAINITERROR;
          }
          return PSIRef.psi_pkiChangePrivKeyPasswd(i_privKeyLabel,i_oldPasswd,
                                                   i_newPasswd);
      } catch (Exception e) {
          return CORBACOMERROR;
      }
  }

  /**
   * Reads the data stored under a label of the given type from the server and returns it in
   * o_outData on success.
   */
  public int pkiReadLabel(String label, int type, PKI_DATA o_outData) {
      if (label.length() <= 0) 
      {
          return LABEL_IS_EMPTY;
      }

      PSI_PKI_DATAHolder corba_o_outData = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try 
      {
          if (PSIInitFlag == true) 
          {
              relvar = PSIRef.psi_pkiReadLabel(label,type,corba_o_outData);
          }
          if (relvar == 0) 
          {
              // 将结果转换为PKI_DATA返回
              datacvt.convert(corba_o_outData, o_outData);
          }
          return relvar;
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }
  }

  /**
   * Stores non-empty data under a label; type and mode are passed through unchanged and
   * interpreted by the server.
   */
  public int pkiWriteLabel(String label, int type, int mode, PKI_DATA i_inData) {
      if (label.length() <= 0) 
      {
          return LABEL_IS_EMPTY;
      }

      if (i_inData == null || i_inData.getValue() == null
          || i_inData.getValue().length <= 0) 
      {
          return INDATA_IS_EMPTY;
      }

      PSI_PKI_DATA corba_i_inData  = new PSI_PKI_DATA(i_inData.getSize(),
                                                      i_inData.getValue());
      try 
      {
          if (PSIInitFlag == false) {
              return CORBAINITERROR;
          }
          return PSIRef.psi_pkiWriteLabel(label,type,mode,corba_i_inData);
      } catch (Exception e) {
          return CORBACOMERROR;
      }  
      
  }

  /**
   * Removes the entry stored under a label of the given type on the server and returns its code.
   */
  public int pkiDeleteLabel(String label, int type) {
      try 
      {
          if (label.length() <= 0) 
          {
              return LABEL_IS_EMPTY;
          }
          if (PSIInitFlag == false) {
              return CORBAINITERROR;
          }
          return PSIRef.psi_pkiDeleteLabel(label,type);
      } catch (Exception e) {
          return CORBACOMERROR;
      }  
          
  }

  /**
   * Builds a certificate request from a key size and distinguished-name parts. The key is
   * protected with i_passwd and i_symmAlgo and stored under i_keyLabel. The request is accepted
   * only if nameInfo and its country array are present; the other name arrays are forwarded
   * without checks.
   */
  public int pkiGenCertRequest(CERTREQ_INFO i_certReqInfo, String i_passwd,
                               int i_symmAlgo, String i_keyLabel, 
                               PKI_DATA o_certReq) {
      if (i_certReqInfo == null || i_certReqInfo.nameInfo == null
          || i_certReqInfo.nameInfo.getDn_cArr() == null) 
      {
          return CERTREQINFO_IS_EMPTY;
      }

      // The seven name arrays are passed in the fixed order c, s, l, o, ou, cn, e, which must
      // match the PSI_NAME_INFO constructor.
      PSI_NAME_INFO corba_i_certReqNameInfo = 
              new PSI_NAME_INFO(i_certReqInfo.nameInfo.getDn_cArr(), 
                                i_certReqInfo.nameInfo.getDn_sArr(),
                                i_certReqInfo.nameInfo.getDn_lArr(),
                                i_certReqInfo.nameInfo.getDn_oArr(),
                                i_certReqInfo.nameInfo.getDn_ouArr(),
                                i_certReqInfo.nameInfo.getDn_cnArr(),
                                i_certReqInfo.nameInfo.getDn_eArr());

      PSI_CERTREQ_INFO corba_i_certReqInfo = new PSI_CERTREQ_INFO(i_certReqInfo.getKeySize(),
                                                                  corba_i_certReqNameInfo);

      PSI_PKI_DATAHolder corba_o_certReq = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try 
      {
          if (PSIInitFlag == true)
          {
              relvar = PSIRef.psi_pkiGenCertRequest(corba_i_certReqInfo, i_passwd, i_symmAlgo,
                                                    i_keyLabel, corba_o_certReq);
          }
          if (relvar == 0) 
          {
              datacvt.convert(corba_o_certReq, o_certReq);
          }
          return relvar;
      } catch (Exception e) {
          return CORBACOMERROR;
      }
  }
      
  /**
   * Signs a root certificate from a request using the CA key under i_caKeyLabel. The policy must
   * carry non-empty signKeyUsage bits; the serial number and extensions may be absent.
   */
  public int pkiSignRootCert(PKI_DATA i_certReq, String i_caKeyLabel,
                             String i_passwd, CERT_POLICY i_certPolicy,
                             PKI_DATA o_cert) {

      if (i_certReq == null || i_certReq.getValue() == null
          || i_certReq.getValue().length <= 0) 
      {
          return CERTREQ_IS_EMPTY;
      }

      if (i_caKeyLabel.length() <= 0) 
      {
          return LABEL_IS_EMPTY;
      }

      // Only signKeyUsage is checked here; encryptionKeyUsage is read below without a check, so it
      // must also be set.
      if (i_certPolicy == null || i_certPolicy.signKeyUsage == null
          || i_certPolicy.signKeyUsage.getBits() == null
          || i_certPolicy.signKeyUsage.getBits().length <= 0 ) 
      {
        return CERTPOLICY_IS_EMPTY;
      }
      
      PSI_PKI_DATA corba_i_certReq  = new PSI_PKI_DATA(i_certReq.getSize(),
                                                                    i_certReq.getValue()); 
      PSI_PKI_BITS corba_i_certPolicySKU = 
              new PSI_PKI_BITS(i_certPolicy.signKeyUsage.getBits(),
                               i_certPolicy.signKeyUsage.getBitLen());

      PSI_PKI_BITS corba_i_certPolicyEKU = 
              new PSI_PKI_BITS(i_certPolicy.encryptionKeyUsage.getBits(),
                               i_certPolicy.encryptionKeyUsage.getBitLen());

      // A missing or zero-size serial number is sent as an empty value, so the server receives
      // size 0 rather than a null.
      PSI_PKI_DATA corba_i_certPolicySN = new PSI_PKI_DATA();
      if((i_certPolicy.serialNumber == null)
         ||(i_certPolicy.serialNumber.getSize() == 0)
         ||(i_certPolicy.serialNumber.getValue() == null))
      {
          corba_i_certPolicySN.size = 0;
          corba_i_certPolicySN.value = new byte[0];
      }
      else
      {
          corba_i_certPolicySN.size  = i_certPolicy.serialNumber.getSize();                         
          corba_i_certPolicySN.value = i_certPolicy.serialNumber.getValue();
      }

      // Each extension is rebuilt as a PSI_EXTENTIONS with its criticality, OID and value. A null
      // extensions array becomes an empty array with count 0, so the count always equals the array
      // length.
      int extCount = 0;
      PSI_EXTENTIONS[] corba_i_certPolicyExt = null;
     
      if (i_certPolicy.extensions != null)
      {
          extCount = i_certPolicy.extensions.length;
          corba_i_certPolicyExt = new PSI_EXTENTIONS[extCount];
          for (int i = 0; i < extCount; i++) 
          {
              PSI_PKI_DATA corba_i_certExt_ExtOid = 
                      new PSI_PKI_DATA(i_certPolicy.extensions[i].ExtOid.getSize(),
                                       i_certPolicy.extensions[i].ExtOid.getValue());
              PSI_PKI_DATA corba_i_certExt_extvalue = 
                      new PSI_PKI_DATA(i_certPolicy.extensions[i].extvalue.getSize(),
                                       i_certPolicy.extensions[i].extvalue.getValue());
              corba_i_certPolicyExt[i] = 
                      new PSI_EXTENTIONS(i_certPolicy.extensions[i].getCritical(),
                                         corba_i_certExt_ExtOid, 
                                         corba_i_certExt_extvalue);
          }

      }
      else
      {
         extCount = 0;
         corba_i_certPolicyExt = new PSI_EXTENTIONS[0];        
      }
      
      // The policy bundles validity in months, both key-usage bit strings, the serial number and
      // the extension list with its count.
      PSI_CERT_POLICY corba_i_certPolicy = 
              new PSI_CERT_POLICY(i_certPolicy.getCertValidMonths(),
                                  corba_i_certPolicySKU, 
                                  corba_i_certPolicyEKU,
                                  corba_i_certPolicySN,
                                  extCount, corba_i_certPolicyExt);
      PSI_PKI_DATAHolder corba_o_cert = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try
      {
          if (PSIInitFlag == true)
          {
              relvar = PSIRef.psi_pkiSignRootCert(corba_i_certReq,i_caKeyLabel,i_passwd,
                                                          corba_i_certPolicy,corba_o_cert);
          }
          if(relvar == 0)
          {
              datacvt.convert(corba_o_cert, o_cert);
          }
          return relvar;
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }                         
  }


  /**
   * Signs a pair of certificates, one for encryption from i_encPubKey and one for signing from the
   * request. Request, public key, CA label and signing key usage are checked in that order before
   * the policy is built.
   */
  public int pkiSignDualCert(PKI_DATA i_certReq, PKI_DATA i_encPubKey,
                             String i_caKeyLabel, String i_passwd,
                             CERT_POLICY i_certPolicy, PKI_DATA o_encCert,
                             PKI_DATA o_signCert) {

      if (i_certReq == null || i_certReq.getValue() == null
          || i_certReq.getValue().length <= 0) 
      {
          return CERTREQ_IS_EMPTY;
      }

      if (i_encPubKey == null || i_encPubKey.getValue() == null
          || i_encPubKey.getValue().length <= 0) 
      {
          return PUBKEY_IS_EMPTY;
      }
  
      if (i_caKeyLabel.length() <= 0) 
      {
          return LABEL_IS_EMPTY;
      }

      if (i_certPolicy == null || i_certPolicy.signKeyUsage == null
          || i_certPolicy.signKeyUsage.getBits() == null
          || i_certPolicy.signKeyUsage.getBits().length <= 0 ) 
      {
        return CERTPOLICY_IS_EMPTY;
      }
      
      PSI_PKI_DATA corba_i_certReq  = new PSI_PKI_DATA(i_certReq.getSize(),
                                                                    i_certReq.getValue()); 
      PSI_PKI_DATA corba_i_encPubKey  = new PSI_PKI_DATA(i_encPubKey.getSize(),
                                                                     i_encPubKey.getValue()); 

      PSI_PKI_BITS corba_i_certPolicySKU = 
              new PSI_PKI_BITS(i_certPolicy.signKeyUsage.getBits(),
                               i_certPolicy.signKeyUsage.getBitLen());

      PSI_PKI_BITS corba_i_certPolicyEKU = 
              new PSI_PKI_BITS(i_certPolicy.encryptionKeyUsage.getBits(),
                               i_certPolicy.encryptionKeyUsage.getBitLen());

      PSI_PKI_DATA corba_i_certPolicySN = new PSI_PKI_DATA();
      if((i_certPolicy.serialNumber == null)
         ||(i_certPolicy.serialNumber.getSize() == 0)
         ||(i_certPolicy.serialNumber.getValue() == null))
      {
          corba_i_certPolicySN.size = 0;
          corba_i_certPolicySN.value = new byte[0];
      }
      else
      {
          corba_i_certPolicySN.size  = i_certPolicy.serialNumber.getSize();                         
          corba_i_certPolicySN.value = i_certPolicy.serialNumber.getValue();
      }

      int extCount = 0;
      PSI_EXTENTIONS[] corba_i_certPolicyExt = null;
     
      if (i_certPolicy.extensions != null)
      {
          extCount = i_certPolicy.extensions.length;
          corba_i_certPolicyExt = new PSI_EXTENTIONS[extCount];
          for (int i = 0; i < extCount; i++) 
          {
              PSI_PKI_DATA corba_i_certExt_ExtOid = 
                      new PSI_PKI_DATA(i_certPolicy.extensions[i].ExtOid.getSize(),
                                       i_certPolicy.extensions[i].ExtOid.getValue());
              PSI_PKI_DATA corba_i_certExt_extvalue = 
                      new PSI_PKI_DATA(i_certPolicy.extensions[i].extvalue.getSize(),
                                       i_certPolicy.extensions[i].extvalue.getValue());
              corba_i_certPolicyExt[i] = 
                      new PSI_EXTENTIONS(i_certPolicy.extensions[i].getCritical(),
                                         corba_i_certExt_ExtOid, 
                                         corba_i_certExt_extvalue);
          }

      }
      else
      {
         extCount = 0;
         corba_i_certPolicyExt = new PSI_EXTENTIONS[0];        
      }
      
      PSI_CERT_POLICY corba_i_certPolicy = 
              new PSI_CERT_POLICY(i_certPolicy.getCertValidMonths(),
                                  corba_i_certPolicySKU, 
                                  corba_i_certPolicyEKU,
                                  corba_i_certPolicySN,
                                  extCount, corba_i_certPolicyExt);
      // There are two separate holders because the server fills the encryption and signing
      // certificates independently; both are converted only when the call returns 0.
      PSI_PKI_DATAHolder corba_o_encCert  = new PSI_PKI_DATAHolder();
      PSI_PKI_DATAHolder corba_o_signCert = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try
      {
          if (PSIInitFlag == true)
          {
              relvar = PSIRef.psi_pkiSignDualCert(corba_i_certReq, corba_i_encPubKey,
                                                  i_caKeyLabel, i_passwd,
                                                  corba_i_certPolicy,corba_o_encCert,corba_o_signCert);
          }
          if(relvar == 0)
          {
              datacvt.convert(corba_o_encCert, o_encCert);
              datacvt.convert(corba_o_signCert, o_signCert);
          }
          return relvar;
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }  
  }


  /**
   * Signs one certificate from structured request data and a separate signing public key, instead
   * of from an encoded request. The policy conversion matches pkiSignRootCert.
   */
  public int pkiSignSingleCert(CERTREQ_INFO i_certReqInfo, PKI_DATA i_signPubKey,
                               String i_caKeyLabel,String i_passwd,CERT_POLICY i_certPolicy,
                               PKI_DATA o_cert) {

      if (i_certReqInfo == null || i_certReqInfo.nameInfo == null
          || i_certReqInfo.nameInfo.getDn_cArr() == null) 
      {
          return CERTREQINFO_IS_EMPTY;
      }

      if (i_signPubKey == null || i_signPubKey.getValue() == null
          || i_signPubKey.getValue().length <= 0) 
      {
          return PUBKEY_IS_EMPTY;
      }
  
      if (i_caKeyLabel.length() <= 0) 
      {
          return LABEL_IS_EMPTY;
      }

      if (i_certPolicy == null || i_certPolicy.signKeyUsage == null
          || i_certPolicy.signKeyUsage.getBits() == null
          || i_certPolicy.signKeyUsage.getBits().length <= 0 ) 
      {
        return CERTPOLICY_IS_EMPTY;
      }
      
      PSI_NAME_INFO corba_i_certReqNameInfo = 
              new PSI_NAME_INFO(i_certReqInfo.nameInfo.getDn_cArr(), 
                                i_certReqInfo.nameInfo.getDn_sArr(),
                                i_certReqInfo.nameInfo.getDn_lArr(),
                                i_certReqInfo.nameInfo.getDn_oArr(),
                                i_certReqInfo.nameInfo.getDn_ouArr(),
                                i_certReqInfo.nameInfo.getDn_cnArr(),
                                i_certReqInfo.nameInfo.getDn_eArr());

      PSI_CERTREQ_INFO corba_i_certReqInfo = 
              new PSI_CERTREQ_INFO(i_certReqInfo.getKeySize(), corba_i_certReqNameInfo);
      
      PSI_PKI_DATA corba_i_signPubKey  = new PSI_PKI_DATA(i_signPubKey.getSize(),
                                                          i_signPubKey.getValue()); 

      PSI_PKI_BITS corba_i_certPolicySKU = 
              new PSI_PKI_BITS(i_certPolicy.signKeyUsage.getBits(),
                               i_certPolicy.signKeyUsage.getBitLen());

      PSI_PKI_BITS corba_i_certPolicyEKU = 
              new PSI_PKI_BITS(i_certPolicy.encryptionKeyUsage.getBits(),
                               i_certPolicy.encryptionKeyUsage.getBitLen());

      PSI_PKI_DATA corba_i_certPolicySN = new PSI_PKI_DATA();
      if((i_certPolicy.serialNumber == null)
         ||(i_certPolicy.serialNumber.getSize() == 0)
         ||(i_certPolicy.serialNumber.getValue() == null))
      {
          corba_i_certPolicySN.size = 0;
          corba_i_certPolicySN.value = new byte[0];
      }
      else
      {
          corba_i_certPolicySN.size  = i_certPolicy.serialNumber.getSize();                         
          corba_i_certPolicySN.value = i_certPolicy.serialNumber.getValue();
      }
      
      PSI_EXTENTIONS[] corba_i_certPolicyExt;
      int extCount;
      if (i_certPolicy.extensions != null)
      {
          extCount = i_certPolicy.extensions.length;
          corba_i_certPolicyExt = new PSI_EXTENTIONS[extCount];
          for (int i = 0; i < extCount; i++) 
          {
              PSI_PKI_DATA corba_i_certExt_ExtOid = 
                      new PSI_PKI_DATA(i_certPolicy.extensions[i].ExtOid.getSize(),
                                       i_certPolicy.extensions[i].ExtOid.getValue());
              PSI_PKI_DATA corba_i_certExt_extvalue = 
                      new PSI_PKI_DATA(i_certPolicy.extensions[i].extvalue.getSize(),
                                       i_certPolicy.extensions[i].extvalue.getValue());
              corba_i_certPolicyExt[i] = 
                      new PSI_EXTENTIONS(i_certPolicy.extensions[i].getCritical(),
                                         corba_i_certExt_ExtOid, 
                                         corba_i_certExt_extvalue);
          }

      }
      else
      {
         extCount = 0;
         corba_i_certPolicyExt = new PSI_EXTENTIONS[0];        
      }
      
      PSI_CERT_POLICY corba_i_certPolicy = 
              new PSI_CERT_POLICY(i_certPolicy.getCertValidMonths(),
                                  corba_i_certPolicySKU, 
                                  corba_i_certPolicyEKU,
                                  corba_i_certPolicySN,
                                  extCount, corba_i_certPolicyExt);
      PSI_PKI_DATAHolder corba_o_cert = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try
      {
          if (PSIInitFlag == true)
          {
              relvar = PSIRef.psi_pkiSignSingleCert(corba_i_certReqInfo, corba_i_signPubKey,
                                                    i_caKeyLabel,i_passwd,
                                                    corba_i_certPolicy,corba_o_cert);
          }
          if(relvar == 0)
          {
              datacvt.convert(corba_o_cert, o_cert);
          }
          
          return relvar;
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }
  }

  /**
   * Same as pkiSignSingleCert except that the request information arrives already encoded as a
   * single PKI_DATA, so no name structure is built.
   */
  public int pkiSignSingleCertEx(PKI_DATA i_certReqInfo, String i_caKeyLabel,
                                 String i_passwd,CERT_POLICY i_certPolicy,
                                 PKI_DATA o_cert) {

      if (i_certReqInfo == null || i_certReqInfo.getValue() == null
          || i_certReqInfo.getValue().length <= 0) 
      {
          return CERTREQINFO_IS_EMPTY;
      }
  
      if (i_caKeyLabel.length() <= 0) 
      {
          return LABEL_IS_EMPTY;
      }
      if (i_certPolicy == null || i_certPolicy.signKeyUsage == null
          || i_certPolicy.signKeyUsage.getBits() == null
          || i_certPolicy.signKeyUsage.getBits().length <= 0 ) 
      {
        return CERTPOLICY_IS_EMPTY;
      }
      
      PSI_PKI_DATA corba_i_certReqInfo  = new PSI_PKI_DATA(i_certReqInfo.getSize(),
                                                          i_certReqInfo.getValue()); 

      PSI_PKI_BITS corba_i_certPolicySKU = 
              new PSI_PKI_BITS(i_certPolicy.signKeyUsage.getBits(),
                               i_certPolicy.signKeyUsage.getBitLen());

      PSI_PKI_BITS corba_i_certPolicyEKU = 
              new PSI_PKI_BITS(i_certPolicy.encryptionKeyUsage.getBits(),
                               i_certPolicy.encryptionKeyUsage.getBitLen());

      PSI_PKI_DATA corba_i_certPolicySN = new PSI_PKI_DATA();
      if((i_certPolicy.serialNumber == null)
         ||(i_certPolicy.serialNumber.getSize() == 0)
         ||(i_certPolicy.serialNumber.getValue() == null))
      {
          corba_i_certPolicySN.size = 0;
          corba_i_certPolicySN.value = new byte[0];
      }
      else
      {
          corba_i_certPolicySN.size  = i_certPolicy.serialNumber.getSize();                         
          corba_i_certPolicySN.value = i_certPolicy.serialNumber.getValue();
      }
      
      PSI_EXTENTIONS[] corba_i_certPolicyExt;
      int extCount;
      if (i_certPolicy.extensions != null)
      {
          extCount = i_certPolicy.extensions.length;
          corba_i_certPolicyExt = new PSI_EXTENTIONS[extCount];
          for (int i = 0; i < extCount; i++) 
          {
              PSI_PKI_DATA corba_i_certExt_ExtOid = 
                      new PSI_PKI_DATA(i_certPolicy.extensions[i].ExtOid.getSize(),
                                       i_certPolicy.extensions[i].ExtOid.getValue());
              PSI_PKI_DATA corba_i_certExt_extvalue = 
                      new PSI_PKI_DATA(i_certPolicy.extensions[i].extvalue.getSize(),
                                       i_certPolicy.extensions[i].extvalue.getValue());
              corba_i_certPolicyExt[i] = 
                      new PSI_EXTENTIONS(i_certPolicy.extensions[i].getCritical(),
                                         corba_i_certExt_ExtOid, 
                                         corba_i_certExt_extvalue);
          }

      }
      else
      {
         extCount = 0;
         corba_i_certPolicyExt = new PSI_EXTENTIONS[0];        
      }
      
      PSI_CERT_POLICY corba_i_certPolicy = 
              new PSI_CERT_POLICY(i_certPolicy.getCertValidMonths(),
                                  corba_i_certPolicySKU, 
                                  corba_i_certPolicyEKU,
                                  corba_i_certPolicySN,
                                  extCount, corba_i_certPolicyExt);
      PSI_PKI_DATAHolder corba_o_cert = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try
      {
          if (PSIInitFlag == true)
          {
              relvar = PSIRef.psi_pkiSignSingleCertEx(corba_i_certReqInfo, i_caKeyLabel,
                                                      i_passwd, corba_i_certPolicy,
                                                      corba_o_cert);
          }
          if(relvar == 0)
          {
              datacvt.convert(corba_o_cert, o_cert);
          }
          return relvar;
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }                         
  }

  /**
   * Replaces the private key stored under i_keyLabel with the encrypted key supplied. i_isDual is
   * passed through as an int flag and interpreted by the server.
   */
  public int pkiUpdatePrivKey(int i_isDual, String i_keyLabel,
                              String i_passwd, PKI_DATA i_encPrivKey)  {
      if (i_keyLabel.length() <= 0) 
      {
          return LABEL_IS_EMPTY;
      }
      if ((i_encPrivKey == null)||(i_encPrivKey.getValue() == null)
          ||(i_encPrivKey.getValue().length <= 0) )
      {
          return PRIVKEY_IS_EMPTY;
      }

      PSI_PKI_DATA corba_i_encPrivKey  = new PSI_PKI_DATA(i_encPrivKey.getSize(),
                                                          i_encPrivKey.getValue());
      try 
      {
          if (PSIInitFlag == false) {
              return CORBAINITERROR;
          }
          return PSIRef.psi_pkiUpdatePrivKey(i_isDual, i_keyLabel, i_passwd, 
                                                         corba_i_encPrivKey);
      } catch (Exception e) {
          return CORBACOMERROR;
      }                                     
  }

  /**
   * Signs a CRL from a linked list of revoked entries with the CA key under i_caLabel, valid for
   * i_crlValidDays. Only the head entry's revocation time is checked for content.
   */
  public int pkiSignCRL(CRL_LIST i_crlList, String i_caLabel, String i_passwd, 
                        int i_crlValidDays, PKI_DATA o_outData) {
      if (i_crlList == null || i_crlList.getRevokeTime() == null
          || i_crlList.getRevokeTime().length() <= 0) 
      {
          return CRLLIST_IS_EMPTY;
      }
      if (i_caLabel.length() <= 0) 
      {
          return LABEL_IS_EMPTY;
      }

      Vector v_list = new Vector();
      // The list is flattened: every node after the head becomes a PSI_CRL_LIST with an empty
      // nested list, and all of them are placed in the head's nested array. A chain A -> B -> C is
      // sent as A carrying [B, C].
      CRL_LIST nextList = i_crlList.next; // CRL_LIST 链表
     
      PSI_CRL_LIST[] blankList = new PSI_CRL_LIST[0];
      while(nextList!=null)
      {
          // String.getBytes() uses the platform default charset, and fillBytes then forces the
          // result to MAX_TIME_SIZE bytes.
          byte[] revokeTime = fillBytes(nextList.getRevokeTime().getBytes(),MAX_TIME_SIZE);
          PSI_CRL_LIST singleList = new PSI_CRL_LIST(nextList.getSerialNumber(),
                                                         revokeTime,
                                                         nextList.getReasonCode(),blankList);
          v_list.add(singleList);
          nextList = nextList.next;
      }

      // The Vector preserves insertion order, so the array keeps the entries in their original
      // chain order.
      PSI_CRL_LIST[] arrList = new PSI_CRL_LIST[v_list.size()];
      Enumeration enumeration = v_list.elements();
      for(int i=0;i<arrList.length && enumeration.hasMoreElements();i++)
      {
          arrList[i] = (PSI_CRL_LIST)enumeration.nextElement();
      }

      // The head node supplies the top-level serial number, time and reason code, which sit next
      // to the flattened followers.
      byte[] revokeTime = fillBytes(i_crlList.getRevokeTime().getBytes(),MAX_TIME_SIZE); 
      PSI_CRL_LIST corba_i_crlList = new PSI_CRL_LIST(i_crlList.getSerialNumber(),
                                                         revokeTime,
                                                         i_crlList.getReasonCode(),
                                                         arrList);
      PSI_PKI_DATAHolder corba_o_outData = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try 
      {
          if (PSIInitFlag == true) 
          {
              relvar = PSIRef.psi_pkiSignCRL(corba_i_crlList, i_caLabel,i_passwd,
                                             i_crlValidDays, corba_o_outData);
          }
          if (relvar == 0)
          {
              datacvt.convert(corba_o_outData, o_outData);
          }
          return relvar;
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }
  }
                                
   /**
    * Encrypts or decrypts with a key derived from i_passwd, depending on i_isEncryption. Only the
    * input data is checked for content.
    */
   public int pkiPBKCryptData(int i_isEncryption, int i_symmAlgo, 
                              String i_passwd, PKI_DATA i_inData,
                              PKI_DATA o_outData) {
      if (i_inData == null || i_inData.getValue() == null
          || i_inData.getValue().length <= 0) 
      {
          return INDATA_IS_EMPTY;
      }

      PSI_PKI_DATA corba_i_inData  = new PSI_PKI_DATA(i_inData.getSize(),
                                                      i_inData.getValue());
      PSI_PKI_DATAHolder corba_o_outData = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try 
      {
          if (PSIInitFlag == true)
          { 
              relvar = PSIRef.psi_pkiPBKCryptData(i_isEncryption, i_symmAlgo, i_passwd, 
                                                  corba_i_inData, corba_o_outData);
             
          }
          if (relvar == 0) 
          {
              datacvt.convert(corba_o_outData, o_outData);
          }
          return relvar;
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }
   }      
      
   /**
    * Encrypts or decrypts with the caller's symmetric key. i_symmKey is dereferenced when building
    * the request, so it must be non-null.
    */
   public int pkiRWKCryptData(int i_isEncryption, int i_symmAlgo, PKI_DATA i_symmKey,
                              PKI_DATA i_inData, PKI_DATA o_outData) {
      if (i_inData == null || i_inData.getValue() == null
          || i_inData.getValue().length <= 0) 
      {
          return INDATA_IS_EMPTY;
      }

      PSI_PKI_DATA corba_i_symmKey = new PSI_PKI_DATA(i_symmKey.getSize(),
                                                      i_symmKey.getValue()); 
      PSI_PKI_DATA corba_i_inData  = new PSI_PKI_DATA(i_inData.getSize(),
                                                      i_inData.getValue());
      PSI_PKI_DATAHolder corba_o_outData = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try 
      {
          if (PSIInitFlag == true)
          { 
              relvar = PSIRef.psi_pkiRWKCryptData(i_isEncryption, i_symmAlgo, 
                                                   corba_i_symmKey,
                                                   corba_i_inData, corba_o_outData);                
          }
          if (relvar == 0) 
          {
              datacvt.convert(corba_o_outData, o_outData);
          }
          return relvar;
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }                   
   }


   /**
    * Generates an RSA key pair of i_keySize on the server and returns both keys, in DER form as
    * the name says, in the two output objects. Any size above zero passes the local check.
    */
   public int pkiGetRsaKeyPairDer(int i_keySize, PKI_DATA o_pubKey,
                                  PKI_DATA o_privKey) {
      if (i_keySize <= 0)
      {
          return RSAKEY_SIZE_ERROR;
      }
    

      PSI_PKI_DATAHolder corba_o_pubKey  = new PSI_PKI_DATAHolder();
      PSI_PKI_DATAHolder corba_o_privKey = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try 
      {
          if (PSIInitFlag == true)
          { 
              relvar = PSIRef.psi_pkiGetRsaKeyPairDer(i_keySize, corba_o_pubKey, 
                                                      corba_o_privKey);               
          }
          if (relvar == 0) 
          {
              datacvt.convert(corba_o_pubKey,o_pubKey);
              datacvt.convert(corba_o_privKey,o_privKey);
          }
          return relvar;
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }                      
   }

   /**
    * Splits non-empty data into three parts, each tied to its own password, and returns them in
    * o_outData1 to o_outData3. All three are converted only when the server returns 0.
    */
   public int pkiSecureSplitData(PKI_DATA i_inData, String i_passwd1,
                                 String i_passwd2, String i_passwd3,
                                 PKI_DATA o_outData1, PKI_DATA o_outData2,
                                 PKI_DATA o_outData3) {
     if (i_inData == null || i_inData.getValue() == null
          || i_inData.getValue().length <= 0) 
      {
          return INDATA_IS_EMPTY;
      }

      PSI_PKI_DATA corba_i_inData  = new PSI_PKI_DATA(i_inData.getSize(),
                                                      i_inData.getValue());
      PSI_PKI_DATAHolder corba_o_outData1  = new PSI_PKI_DATAHolder();
      PSI_PKI_DATAHolder corba_o_outData2  = new PSI_PKI_DATAHolder();
      PSI_PKI_DATAHolder corba_o_outData3  = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try 
      {
          if (PSIInitFlag == true)
          { 
              relvar = PSIRef.psi_pkiSecureSplitData(corba_i_inData, i_passwd1, 
                                                     i_passwd2, i_passwd3, 
                                                     corba_o_outData1, corba_o_outData2, 
                                                     corba_o_outData3);               
          }
          if (relvar == 0) 
          {
              datacvt.convert(corba_o_outData1,o_outData1);
              datacvt.convert(corba_o_outData2,o_outData2);
              datacvt.convert(corba_o_outData3,o_outData3);
         
          }
          return relvar;
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }                                 
   }



   /**
    * Reverses pkiSecureSplitData: all three parts must be non-empty and are sent with their
    * passwords in matching order. The rejoined data goes to o_outData.
    */
   public int pkiSecureUniteData(PKI_DATA i_inData1, PKI_DATA i_inData2, PKI_DATA i_inData3,
                                 String i_passwd1, String i_passwd2, String i_passwd3,
                                 PKI_DATA o_outData) {
     if (i_inData1 == null || i_inData1.getValue() == null
          || i_inData1.getValue().length <= 0) 
      {
          return INDATA_IS_EMPTY;
      }
     if (i_inData2 == null || i_inData2.getValue() == null
          || i_inData2.getValue().length <= 0) 
      {
          return INDATA_IS_EMPTY;
      }
     if (i_inData3 == null || i_inData3.getValue() == null
          || i_inData3.getValue().length <= 0) 
      {
          return INDATA_IS_EMPTY;
      }
      
      PSI_PKI_DATA corba_i_inData1  = new PSI_PKI_DATA(i_inData1.getSize(),i_inData1.getValue());
      PSI_PKI_DATA corba_i_inData2  = new PSI_PKI_DATA(i_inData2.getSize(),i_inData2.getValue());
      PSI_PKI_DATA corba_i_inData3  = new PSI_PKI_DATA(i_inData3.getSize(),i_inData3.getValue());
      
      PSI_PKI_DATAHolder corba_o_outData  = new PSI_PKI_DATAHolder();
      
      int relvar = 0;
      try 
      {
          if (PSIInitFlag == true)
          { 
              relvar = PSIRef.psi_pkiSecureUniteData(corba_i_inData1, corba_i_inData2, corba_i_inData3,
                                                     i_passwd1, i_passwd2, i_passwd3,
                                                     corba_o_outData );               
          }
          if (relvar == 0) 
          {
              datacvt.convert(corba_o_outData,o_outData);
         
          }
          return relvar;
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }  
   }
   

   /**
    * Symmetric encryption or decryption with an explicit key. Unlike pkiRWKCryptData, an empty key
    * is rejected locally with SYMMKEY_IS_EMPTY before the data is checked.
    */
   public int pkiSymmCryptData(int i_isEncryption, int i_symmAlgo, PKI_DATA i_symmKey,
                               PKI_DATA i_inData, PKI_DATA o_outData) {

      if (i_symmKey == null || i_symmKey.getValue() == null
          || i_symmKey.getValue().length <= 0) 
      {
          return SYMMKEY_IS_EMPTY;
      }
      
      if (i_inData == null || i_inData.getValue() == null
          || i_inData.getValue().length <= 0) 
      {
          return INDATA_IS_EMPTY;
      }

      PSI_PKI_DATA corba_i_symmKey = new PSI_PKI_DATA(i_symmKey.getSize(),
                                                      i_symmKey.getValue()); 
      PSI_PKI_DATA corba_i_inData  = new PSI_PKI_DATA(i_inData.getSize(),
                                                      i_inData.getValue());
      PSI_PKI_DATAHolder corba_o_outData = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try 
      {
          if (PSIInitFlag == true)
          { 
              relvar = PSIRef.psi_pkiSymmCryptData(i_isEncryption, i_symmAlgo, 
                                                           corba_i_symmKey, 
                                                   corba_i_inData,corba_o_outData);
              
          }
          if (relvar == 0) 
          {
              datacvt.convert(corba_o_outData, o_outData);
          }
          return relvar;
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }
   }

   /**
    * Encrypts non-empty data with a raw public key rather than a certificate; the result goes to
    * o_outData on success.
    */
   public int pkiPubKeyEncrypt(PKI_DATA i_pubKey, PKI_DATA i_inData, PKI_DATA o_outData) {
      if (i_pubKey == null || i_pubKey.getValue() == null
          || i_pubKey.getValue().length <= 0) 
      {
          return PUBKEY_IS_EMPTY;
      }

      if (i_inData == null || i_inData.getValue() == null
          || i_inData.getValue().length <= 0) 
      {
          return INDATA_IS_EMPTY;
      }

      PSI_PKI_DATA corba_i_pubKey = new PSI_PKI_DATA(i_pubKey.getSize(), 
                                                      i_pubKey.getValue()); 
      PSI_PKI_DATA corba_i_inData = new PSI_PKI_DATA(i_inData.getSize(),
                                                      i_inData.getValue());
      PSI_PKI_DATAHolder corba_o_outData = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try 
      {
          if (PSIInitFlag == true)
          { 
              relvar = PSIRef.psi_pkiPubKeyEncrypt(corba_i_pubKey, corba_i_inData,
                                                   corba_o_outData);
              
          }
          if (relvar == 0) 
          {
              datacvt.convert(corba_o_outData, o_outData);
          }
          return relvar;
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }
   }

   /**
    * Decrypts with the private key under i_keyLabel unlocked by i_passwd, the counterpart of
    * pkiPubKeyEncrypt.
    */
   public int pkiPrivKeyDecrypt(String i_keyLabel, String i_passwd, 
                                PKI_DATA i_inData, PKI_DATA o_outData) {
      if (i_keyLabel.length() <= 0) 
      {
          return LABEL_IS_EMPTY;
      }
      if (i_inData == null || i_inData.getValue() == null
          || i_inData.getValue().length <= 0) 
      {
          return INDATA_IS_EMPTY;
      }

      PSI_PKI_DATA corba_i_inData  = new PSI_PKI_DATA(i_inData.getSize(),
                                                      i_inData.getValue());
      PSI_PKI_DATAHolder corba_o_outData = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try 
      {
          if (PSIInitFlag == true)
          { 
              relvar = PSIRef.psi_pkiPrivKeyDecrypt(i_keyLabel,i_passwd,
                                                    corba_i_inData, corba_o_outData);
                     
              
          }
          if (relvar == 0) 
          {
              datacvt.convert(corba_o_outData, o_outData);
          }
          return relvar;
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }
   }
/**
 * Stores a certificate under a label. i_storeType and i_certType are passed through unchanged, and
 * only the returned code comes back.
 */
public int pkiImportCert(String i_certLabel, int i_storeType, 
                          int i_certType, PKI_DATA i_cert) {
     if (i_certLabel.length() <= 0) 
      {
          return LABEL_IS_EMPTY;
      }

      if (i_cert == null || i_cert.getValue() == null
          || i_cert.getValue().length <= 0) 
      {
          return CERT_IS_EMPTY;
      }
      PSI_PKI_DATA corba_i_cert = new PSI_PKI_DATA(i_cert.getSize(),
                                                      i_cert.getValue());

      try 
      {
          if (PSIInitFlag == false) {
              return CORBAINITERROR;
          }
         
          return PSIRef.psi_pkiImportCert(i_certLabel,i_storeType,i_certType,
                                             corba_i_cert);
      } catch (Exception e) {
          return CORBACOMERROR;
      }                    
   }

/**
 * Reads back a certificate stored under a label with the given store and certificate types,
 * returning it in o_cert on success.
 */
public int pkiExportCert(String i_certLabel, int i_storeType,
                          int i_certType, PKI_DATA o_cert) {
     if (i_certLabel.length() <= 0) 
      {
          return LABEL_IS_EMPTY;
      }

      PSI_PKI_DATAHolder corba_o_cert  = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try 
      {
          if (PSIInitFlag == true)
          { 
              relvar = PSIRef.psi_pkiExportCert(i_certLabel, i_storeType,
                                                i_certType, corba_o_cert);                                                
          }
          if (relvar == 0)
          {
              datacvt.convert(corba_o_cert, o_cert);
          }
          return relvar;
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }                    
   }

   /**
    * Requests a time stamp over non-empty data; the stamp token goes to o_stampData on success.
    */
   public int pkiGetStamp(PKI_DATA i_inData, PKI_DATA o_stampData) {

      if (i_inData == null || i_inData.getValue() == null
          || i_inData.getValue().length <= 0) 
      {
          return INDATA_IS_EMPTY;
      }

      PSI_PKI_DATA corba_i_inData  = new PSI_PKI_DATA(i_inData.getSize(),
                                                      i_inData.getValue());
      PSI_PKI_DATAHolder corba_o_stampData = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try 
      {
          if (PSIInitFlag == true)
          { 
              relvar = PSIRef.psi_pkiGetStamp(corba_i_inData, corba_o_stampData);               
          }
          if (relvar == 0) 
          {
              datacvt.convert(corba_o_stampData, o_stampData);
          }
          return relvar;
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }                    
                         
   }

 /**
  * Verifies a stamp against the data it covers. On success the server's stamp time is returned in
  * o_stampTime.
  */
 public int pkiVerifyStamp(PKI_DATA i_inData, PKI_DATA i_stampData, PKI_DATA o_stampTime) {
   if (i_inData == null || i_inData.getValue() == null
          || i_inData.getValue().length <= 0) 
      {
          return INDATA_IS_EMPTY;
      }

   if (i_stampData == null || i_stampData.getValue() == null
          || i_stampData.getValue().length <= 0) 
      {
          return INSTAMPDATA_IS_EMPTY;
      }

     PSI_PKI_DATA corba_i_inData  = new PSI_PKI_DATA(i_inData.getSize(),
                                                      i_inData.getValue());
     PSI_PKI_DATA corba_i_stampData  = new PSI_PKI_DATA(i_stampData.getSize(),
                                                        i_stampData.getValue());

     PSI_PKI_DATAHolder corba_o_stampTime = new PSI_PKI_DATAHolder();
      int relvar = 0;
      try 
      {
          if (PSIInitFlag == true)
          { 
              relvar = PSIRef.psi_pkiVerifyStamp(corba_i_inData, corba_i_stampData, 
                                                 corba_o_stampTime);               
          }
          if (relvar == 0) 
          {
              datacvt.convert(corba_o_stampTime, o_stampTime);
          }
          return relvar;
      } catch (Exception e) 
      {
          return CORBACOMERROR;
      }         

 }

 // 将可选的PKI_DATA转换为服务器端数据，未提供时为空数据
 private PSI_PKI_DATA toCorbaData(PKI_DATA data, byte[] b_nil)
 {
    // An absent input, or one without a value array, becomes a zero-size entry using the caller's
    // empty array, so the server never receives a null value.
    if (data == null || data.getValue() == null)
        return new PSI_PKI_DATA(0, b_nil);
    return new PSI_PKI_DATA(data.getSize(), data.getValue());
 }

 // 将输入复制到定长数组，不足部分补0
 private byte[] fillBytes(byte[] b_in, int size)
 {
    // Returns an array of exactly size bytes: input bytes first, then zeros. For a 14-byte time
    // and size 20, bytes 14 to 19 are 0; input longer than size is cut off.
    byte b_out[] = new byte[size];
    for(int i=0;i<size;i++)
    {
        if(i>= b_in.length)
            b_out[i] = 0;
        else
            b_out[i] = b_in[i];
    }
    
    return b_out;
 }

/**
 * Signs an attribute certificate for the holder certificate in the request, valid for
 * i_acValidDays. Request, label, validity and output object are checked first; a zero or negative
 * number of days gives VALID_DAYS_IS_ERROR.
 */
public int pmiSignAttrCert(ATTR_CERTREQ_INFO i_attrCertReqInfo, 
                   String i_keyLabel, String i_passwd, 
                   int i_acValidDays, PKI_DATA o_attrCert){
    int i = 0;
    if (i_attrCertReqInfo == null){
        return ATTR_REQINFO_IS_EMPTY;
    }
    if (i_keyLabel == null || i_keyLabel.length() <= 0) 
    {
        return LABEL_IS_EMPTY;
    }
    if (i_acValidDays <= 0){
        return VALID_DAYS_IS_ERROR;
    }
    if (o_attrCert == null){
        return OUT_PARAM_IS_EMPTY;
    }

    //数据转换
    PSI_ATTR_CERTREQ_INFO corba_i_attrCertReqInfo  = new PSI_ATTR_CERTREQ_INFO();
    // holderCert is dereferenced without a check, so a request without it throws here, before the
    // try block.
    corba_i_attrCertReqInfo.holderCert = new PSI_PKI_DATA(i_attrCertReqInfo.holderCert.getSize(),
                                                               i_attrCertReqInfo.holderCert.getValue());
    // Each attribute is rebuilt with its OID, data-type code and value. A null array becomes an
    // empty array, and countOfAttribute always equals the array length sent.
    if (i_attrCertReqInfo.attributes != null){
        PSI_ATTRIBUTES[] attributes = new PSI_ATTRIBUTES[i_attrCertReqInfo.attributes.length];
        for (i = 0; i < i_attrCertReqInfo.attributes.length; i++){
            attributes[i] = new PSI_ATTRIBUTES();
            attributes[i].attrOID = new PSI_PKI_DATA(i_attrCertReqInfo.attributes[i].attrOID.getSize(),
                                                   i_attrCertReqInfo.attributes[i].attrOID.getValue());
            attributes[i].attrDataType = i_attrCertReqInfo.attributes[i].getAttrDataType();
            attributes[i].attrValue = new PSI_PKI_DATA(i_attrCertReqInfo.attributes[i].attrValue.getSize(),
                                                     i_attrCertReqInfo.attributes[i].attrValue.getValue());
        }
        corba_i_attrCertReqInfo.countOfAttribute = i_attrCertReqInfo.attributes.length;
        corba_i_attrCertReqInfo.attributes = attributes;
    }else{
        corba_i_attrCertReqInfo.countOfAttribute = 0;
        corba_i_attrCertReqInfo.attributes = new PSI_ATTRIBUTES[0];
    }

    // Extensions are converted field by field in the same way as the certificate policy
    // extensions, with countOfExtension kept equal to the array length.
    if (i_attrCertReqInfo.extensions != null){
        PSI_EXTENTIONS[] extensions = new PSI_EXTENTIONS[i_attrCertReqInfo.extensions.length];
        for (i = 0; i < i_attrCertReqInfo.extensions.length; i++){
            extensions[i] = new PSI_EXTENTIONS();
            extensions[i].ExtOid = new PSI_PKI_DATA(i_attrCertReqInfo.extensions[i].ExtOid.getSize(),
                                                   i_attrCertReqInfo.extensions[i].ExtOid.getValue());
            extensions[i].critical = i_attrCertReqInfo.extensions[i].getCritical();
            extensions[i].extvalue = new PSI_PKI_DATA(i_attrCertReqInfo.extensions[i].extvalue.getSize(),
                                                      i_attrCertReqInfo.extensions[i].extvalue.getValue());
        }
        corba_i_attrCertReqInfo.countOfExtension = i_attrCertReqInfo.extensions.length;
        corba_i_attrCertReqInfo.extensions = extensions;
    }else{
        corba_i_attrCertReqInfo.countOfExtension = 0;
        corba_i_attrCertReqInfo.extensions = new PSI_EXTENTIONS[0];
    }

    PSI_PKI_DATAHolder corba_o_attrCert  = new PSI_PKI_DATAHolder();
    int relvar = 0;
    try{
        if(PSIInitFlag == true){ 
            relvar = PSIRef.psi_pmiSignAttrCert(corba_i_attrCertReqInfo, i_keyLabel, i_passwd,
                                                i_acValidDays, corba_o_attrCert);               
        }
        if (relvar == 0) {
            datacvt.convert(corba_o_attrCert, o_attrCert);
        }
        return relvar;
    } catch (Exception e) {
        return CORBACOMERROR;
    }         
}

/**
 * Parses an attribute certificate on the server into an ATTR_CERTINFO through its generated
 * holder. Only the input reference itself is checked, not its bytes.
 */
public int pmiGetAttrCertInfo(PKI_DATA i_acCert, ATTR_CERTINFO o_attrCertInfo){
    if (i_acCert == null){
        return ATTRCERT_IS_EMPTY;
    }
    if (o_attrCertInfo == null){
        return OUT_PARAM_IS_EMPTY;
    }
    
    //数据转换
    PSI_PKI_DATA corba_i_acCert = new PSI_PKI_DATA(i_acCert.getSize(),
                                                   i_acCert.getValue());
    PSI_ATTR_CERTINFOHolder corba_o_attrCertInfo  = new PSI_ATTR_CERTINFOHolder();
    int relvar = 0;
    try{
        if (PSIInitFlag == true){
            relvar = PSIRef.psi_pmiGetAttrCertInfo(corba_i_acCert, corba_o_attrCertInfo);
        }
        if (relvar == 0) {
            datacvt.convert(corba_o_attrCertInfo, o_attrCertInfo);
        }
        return relvar;
    } catch (Exception e) {
        return CORBACOMERROR;
    }
}

/**
 * Signs a PA certificate from a subject name and optional extensions. The checks and error codes
 * are the same as in pmiSignAttrCert, including ATTR_REQINFO_IS_EMPTY for a missing request.
 */
public int pmiSignPACert(PA_CERTREQ_INFO i_paCertReqInfo, 
                   String i_keyLabel, String i_passwd, 
                   int i_acValidDays, PKI_DATA o_paCert){
    int i = 0;
    if (i_paCertReqInfo == null){
        return ATTR_REQINFO_IS_EMPTY;
    }
    if (i_keyLabel == null || i_keyLabel.length() <= 0) 
    {
        return LABEL_IS_EMPTY;
    }
    if (i_acValidDays <= 0){
        return VALID_DAYS_IS_ERROR;
    }
    if (o_paCert == null){
        return OUT_PARAM_IS_EMPTY;
    }

    //数据转换
    PSI_PA_CERTREQ_INFO corba_i_paCertReqInfo  = new PSI_PA_CERTREQ_INFO();
    // nameInfo is dereferenced without a null check and uses the same c, s, l, o, ou, cn, e
    // argument order as the certificate request.
    corba_i_paCertReqInfo.nameInfo = new PSI_NAME_INFO(i_paCertReqInfo.nameInfo.getDn_cArr(), 
                                       i_paCertReqInfo.nameInfo.getDn_sArr(),
                                       i_paCertReqInfo.nameInfo.getDn_lArr(),
                                       i_paCertReqInfo.nameInfo.getDn_oArr(),
                                       i_paCertReqInfo.nameInfo.getDn_ouArr(),
                                       i_paCertReqInfo.nameInfo.getDn_cnArr(),
                                       i_paCertReqInfo.nameInfo.getDn_eArr());
    if (i_paCertReqInfo.extensions != null){
        PSI_EXTENTIONS[] extensions = new PSI_EXTENTIONS[i_paCertReqInfo.extensions.length];
        for (i = 0; i < i_paCertReqInfo.extensions.length; i++){
            extensions[i] = new PSI_EXTENTIONS();
            extensions[i].ExtOid = new PSI_PKI_DATA(i_paCertReqInfo.extensions[i].ExtOid.getSize(),
                                                    i_paCertReqInfo.extensions[i].ExtOid.getValue());
            extensions[i].critical = i_paCertReqInfo.extensions[i].getCritical();
            extensions[i].extvalue = new PSI_PKI_DATA(i_paCertReqInfo.extensions[i].extvalue.getSize(),
                                                      i_paCertReqInfo.extensions[i].extvalue.getValue());
        }
        corba_i_paCertReqInfo.countOfExtension = i_paCertReqInfo.extensions.length;
        corba_i_paCertReqInfo.extensions = extensions;
    }else{
        corba_i_paCertReqInfo.countOfExtension = 0;
        corba_i_paCertReqInfo.extensions = new PSI_EXTENTIONS[0];
    }

    PSI_PKI_DATAHolder corba_o_paCert  = new PSI_PKI_DATAHolder();
    int relvar = 0;
    try{
        if(PSIInitFlag == true){ 
            relvar = PSIRef.psi_pmiSignPACert(corba_i_paCertReqInfo, i_keyLabel, i_passwd,
                                                i_acValidDays, corba_o_paCert);               
        }
        if (relvar == 0) {
            datacvt.convert(corba_o_paCert, o_paCert);
        }
        return relvar;
    } catch (Exception e) {
        return CORBACOMERROR;
    }         
}

/**
 * Parses a PA certificate into a PA_CERTINFO; like pmiGetAttrCertInfo it rejects only a null input
 * or output object.
 */
public int pmiGetPACertInfo(PKI_DATA i_paCert, PA_CERTINFO o_paCertInfo){
    if (i_paCert == null){
        return ATTRCERT_IS_EMPTY;
    }
    if (o_paCertInfo == null){
        return OUT_PARAM_IS_EMPTY;
    }
    
    //数据转换
    PSI_PKI_DATA corba_i_paCert = new PSI_PKI_DATA(i_paCert.getSize(),
                                                   i_paCert.getValue());
    PSI_PA_CERTINFOHolder corba_o_paCertInfo  = new PSI_PA_CERTINFOHolder();
    int relvar = 0;
    try{
        if (PSIInitFlag == true){
            relvar = PSIRef.psi_pmiGetPACertInfo(corba_i_paCert, corba_o_paCertInfo);
        }
        if (relvar == 0) {
            datacvt.convert(corba_o_paCertInfo, o_paCertInfo);
        }
        return relvar;
    } catch (Exception e) {
        return CORBACOMERROR;
    }
}
}
