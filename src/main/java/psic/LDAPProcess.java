/*
 * Fetches certificates, a CRL and attribute certificates as raw bytes from LDAP directories whose
 * host, port and search bases are read from ClientConf on every call. Most public methods run the
 * same sequence on shared instance state: store server parameters with WHLDAP_SetSvrPara, store a
 * filter with WHLDAP_SetFilter, bind anonymously with WHLDAP_Connect, read one attribute through
 * WHLDAP_GetData or WHLDAP_GetSingleCert, then call WHLDAP_DisConnect. Those helpers read
 * ldapPara, ldapFilter and conn rather than their arguments, so both set calls must come before
 * the connect and the search. The attribute-certificate methods instead open their own local
 * connection and walk the search results directly.
 */
package psic;

import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPDN;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPSearchResults;

/**
 * 操作LDAP服务器的类
 * 
 * */
public class LDAPProcess {
	/**
	 * Host, port and search base used by both getter helpers. WHLDAP_SetSvrPara overwrites these
	 * fields one by one, so the values stay in place between public calls until they are replaced.
	 */
	private WHLDAP_SVR_CONNCET_PARA ldapPara ;
	/**
	 * Holds the filter string; its pbData is passed unchanged to conn.search by both getter
	 * helpers.
	 */
	private WHLDAP_FILTER ldapFilter;
	private int ldapFilterType;
	/**
	 * Shared by WHLDAP_Connect, the getter helpers and WHLDAP_DisConnect. Each connect replaces it
	 * with a new LDAPConnection.
	 */
	private LDAPConnection conn;
	/**
	 * Supplies every server address, port and search base; each public method reads its values
	 * again on every call.
	 */
	private ClientConf conf = new ClientConf();
	
	
	/**
	 * Allocates the holder objects so that the set methods can assign into their fields instead of
	 * replacing them.
	 */
	public LDAPProcess(){
		ldapFilter=new WHLDAP_FILTER();
		ldapPara=new WHLDAP_SVR_CONNCET_PARA();
	}
	
	/**
	 * Copies only the search base, host and port. The argument's m_dwSearchScop is not copied; the
	 * search scope is chosen by the dwflag passed to the getter helpers. Always returns 0.
	 */
	private int WHLDAP_SetSvrPara( WHLDAP_SVR_CONNCET_PARA pPara ){
		this.ldapPara.m_searchBase=pPara.m_searchBase;
		this.ldapPara.m_ldapsvr_host=pPara.m_ldapsvr_host;
		this.ldapPara.m_ldapsvr_port=pPara.m_ldapsvr_port;
		return 0;
	}
	
	/**
	 * Uses only the host and port from ldapPara; dwConnectionType and dwAuthMethod are ignored.
	 * Callers pass a null name and password, which gives an anonymous LDAPv3 bind. Any connect or
	 * bind exception returns -1, and conn is still left pointing at the new object.
	 */
	private int WHLDAP_Connect( int dwConnectionType, int dwAuthMethod, String usrName, String pwd ){
		
		try {			
			this.conn = new LDAPConnection();
            conn.connect( this.ldapPara.m_ldapsvr_host, this.ldapPara.m_ldapsvr_port);
            conn.bind(LDAPConnection.LDAP_V3, usrName, pwd);
            return 0;
		}catch(Exception ex){
			return -1;		
	    }
		
	}
	
	/**
	 * The argument is ignored. Any exception, including one caused by conn never having been set,
	 * is turned into -1.
	 */
	private int WHLDAP_DisConnect( int dwConnectionType ){
		try{
			conn.disconnect();
			return 0;
		}catch(Exception ex){
			return -1;
		}
	}
	
	/**
	 * Searches under ldapPara.m_searchBase with ldapFilter: the subtree for dwflag 1, one level
	 * for dwflag 2, and no search for any other value. It examines at most two entries and returns
	 * the first value of attribute inputData from the first entry whose cacerttype matches
	 * certType. Only the spellings "ENC"/"enc" and "SIG"/"sig" match. Example: with certType
	 * "ENC", a first entry of type "SIG" and a second of type "ENC", the second entry's
	 * certificate is returned.
	 */
	private byte[] WHLDAP_GetSingleCert(String inputData,String className,String certType,
                                        int dwType, int dwflag, int dwOption){             // 获取单个证书 输入：比如取公钥证书:usercertificate  输出可能有签名证书或加密证书，但只返回一个
		// Counts the entries read so the loop ends after the second one.
		int count = 0;                                                                     //计数器
		LDAPEntry findEntry=null;
		String certTypeValue=null;
		byte[] ctBytes;
		if (dwflag==1){ 		// subtree search
            try
            {
                LDAPSearchResults rs = conn.search(this.ldapPara.m_searchBase, LDAPConnection.SCOPE_SUB, this.ldapFilter.pbData, null, false);
                if (rs.hasMore()){
                	do
                    {
                		count++;
                		LDAPEntry certentry = rs.next();
                		// Only the first cacerttype value is compared; it is decoded with the
                		// platform default charset.
                		ctBytes= certentry.getAttribute("cacerttype").getByteValueArray()[0];
                		certTypeValue = new String(ctBytes);
                		if((certType.equals("ENC")||certType.equals("enc"))&&(certTypeValue.equals("ENC")||certTypeValue.equals("enc"))){
                			return certentry.getAttribute(inputData).getByteValueArray()[0];
                		}
                		else if((certType.equals("SIG")||certType.equals("sig"))&&(certTypeValue.equals("SIG")||certTypeValue.equals("sig"))){
                			return certentry.getAttribute(inputData).getByteValueArray()[0];
                		}
                   } while (count < 2);
              }
            }catch (Exception ex){
            	// Any exception, including a missing cacerttype or inputData attribute, becomes
            	// null.
            	return null;
            }
		}
		
		if (dwflag==2){		//single level search
            try {
            	// Same matching as the subtree branch, but limited to the entries directly under
            	// the search base.
            	LDAPSearchResults rs = conn.search(this.ldapPara.m_searchBase, LDAPConnection.SCOPE_ONE, this.ldapFilter.pbData, null, false);
                if (rs.hasMore())
                {
                	do{
                		count++;
                		LDAPEntry certentry = rs.next();
                		ctBytes = certentry.getAttribute("cacerttype").getByteValueArray()[0];
                		certTypeValue = new String(ctBytes);
                		if((certType.equals("ENC")||certType.equals("enc"))&&(certTypeValue.equals("ENC")||certTypeValue.equals("enc"))){
                			return certentry.getAttribute(inputData).getByteValueArray()[0];
                		}
                		else if((certType.equals("SIG")||certType.equals("sig"))&&(certTypeValue.equals("SIG")||certTypeValue.equals("sig"))){
                			return certentry.getAttribute(inputData).getByteValueArray()[0];
                		}
                   } while (count < 2);
              }          
           }catch (Exception ex){
        	   return null;
        }       
	  } 
	return null;                                           
    }
	
	/**
	 * Returns the first value of attribute inputData from the first entry that ldapFilter matches
	 * under m_searchBase. It searches the subtree for dwflag 1 and one level for dwflag 2. Any
	 * other dwflag, no match or any exception gives null. className, dwType and dwOption are not
	 * used.
	 */
	private byte[] WHLDAP_GetData(String inputData,String className,int dwType,
                                  int dwflag,int dwOption){   
		if (dwflag==1){ 		// subtree search
            try
            {
                LDAPSearchResults rs = conn.search(this.ldapPara.m_searchBase, LDAPConnection.SCOPE_SUB, this.ldapFilter.pbData, null, false);
                if (rs.hasMore()){
                	LDAPEntry certentry = rs.next();
                	return  certentry.getAttribute(inputData).getByteValueArray()[0];
              }
            }catch (Exception e){
            	return null;
            }
	    }
		if (dwflag==2){		//single level search
            try
            {
            	LDAPSearchResults rs = conn.search(this.ldapPara.m_searchBase, LDAPConnection.SCOPE_ONE, this.ldapFilter.pbData, null, false);
                if (rs.hasMore())
                {
                     LDAPEntry certentry = rs.next();
                     return certentry.getAttribute(inputData).getByteValueArray()[0];
                }
                else
                    return null;
           }catch (Exception ex){
        	   return null;
        }       
	  } 
	return null;                                           
    }
	
	/**
	 * Copies dwSize and pbData into the shared ldapFilter and keeps the filter type. Always
	 * returns 0.
	 */
	private int WHLDAP_SetFilter( WHLDAP_FILTER pldapfilter, int dwFilterType ){   // 设定过滤器
		ldapFilter.dwSize=pldapfilter.dwSize;
		ldapFilter.pbData=pldapfilter.pbData;
		this.ldapFilterType=dwFilterType;
		return 0;
	}
	
	//转义过滤器值中的特殊字符
	private static String escapeFilter(String value){
		StringBuffer sb = new StringBuffer();
		for (char c : value.toCharArray()){
			// Turns each backslash, asterisk, parenthesis and NUL into a backslash followed by two
			// lowercase hex digits, so "a*b" becomes "a\2ab". The value is then matched literally
			// instead of being read as a wildcard or as filter syntax.
			if (c=='\\' || c=='*' || c=='(' || c==')' || c=='\0') sb.append(String.format("\\%02x", (int) c));
			else sb.append(c);
		}
		return sb.toString();
	}
	
	//根据邮箱地址获取证书
	public byte[] WHLDAP_GetCertByMailAddr(long usage, String mailAddr, String raid){
		
		//获取配置文件中的LDAP参数信息
		String ldapIp=conf.getParamValue("LDAPServer");
		// The configured value becomes the casn RDN of both search bases used by this method.
		String caname=conf.getParamValue("LDAPSearchBase");
		int ldapPort=Integer.valueOf(conf.getParamValue("LDAPPort"));
		
		//设置服务器端参数
		WHLDAP_SVR_CONNCET_PARA para=new WHLDAP_SVR_CONNCET_PARA();
		para.m_dwSearchScop = LDAPConnection.SCOPE_SUB;
		para.m_ldapsvr_host=ldapIp;
		para.m_ldapsvr_port=ldapPort;
		para.m_searchBase="casn=" + caname;
		this.WHLDAP_SetSvrPara(para);
		
		//设置过滤器
		WHLDAP_FILTER filter=new WHLDAP_FILTER();   
		// The mail address is escaped before it is inserted, so its characters cannot alter the
		// filter.
		filter.pbData = "(causermail=" + escapeFilter(mailAddr) + ")(objectclass=causer)";     //设置目录里'causermail'值为输入的emailAdress的记录          
		this.WHLDAP_SetFilter(filter, 1);                                      
		
		// First pass: find the user entry and read its causerid. The connection is closed before
		// the search base is rebuilt for the second pass.
		this.WHLDAP_Connect(1, 2, null, null);
		byte[] userIdBytes = WHLDAP_GetData("causerid", "causer", 1, 1, 0);     //在目录树中获得用户ID
		this.WHLDAP_DisConnect(1);
		// If no user entry or causerid value is found, the method returns without a second
		// connection.
		if (userIdBytes == null) return null;
		
		// The ID bytes are decoded with the platform default charset.
		String userIdStr = new String(userIdBytes);
		// escapeRDN is applied to each RDN built from input, so an ID such as "a,b" becomes
		// "causerid=a\,b" and does not split the DN.
		para.m_searchBase = LDAPDN.escapeRDN("causerid=" + userIdStr)
				+ ",trustcertsn=CA1001," + LDAPDN.escapeRDN("raid=" + raid) + ",casn=" + caname;  /*通过用户ID，设置服务器参数，设定查询的界限*/
		this.WHLDAP_SetSvrPara(para); 
		
		filter.pbData = "(objectclass=cacert)";
		this.WHLDAP_SetFilter(filter, 1);                  /*为目录树中的搜索设置过滤条件*/
		this.WHLDAP_Connect(1, 2, null, null);   
		byte[] certBytes = null;
		// usage 1 selects the encryption certificate and usage 2 the signing certificate; any
		// other value disconnects and returns null.
		if(usage == 1){
			certBytes = WHLDAP_GetSingleCert("usercertificate", "cacert", "ENC", 1, 1, 0);/*设定密钥使用方法为加密，返回该公钥证书*/
			this.WHLDAP_DisConnect(1);
			return certBytes;
		}else if(usage == 2){
			certBytes = WHLDAP_GetSingleCert("usercertificate", "cacert", "SIG", 1, 1, 0);/*设定密钥使用方法为签名，返回该公钥证书*/
			this.WHLDAP_DisConnect(1);
			return certBytes;
		}
		this.WHLDAP_DisConnect(1);
		return null;
	}
	
	//根据用户ID获取证书
	public byte[] WHLDAP_GetCertByUserid(long usage, String userId, String raid) {
		
		//从配置文件中获取LDAP服务器的信息
		String ldapIp=conf.getParamValue("LDAPServer");
		String caname=conf.getParamValue("LDAPSearchBase");
		int ldapPort=Integer.valueOf(conf.getParamValue("LDAPPort"));
		
		//设置服务器端参数
		WHLDAP_SVR_CONNCET_PARA para=new WHLDAP_SVR_CONNCET_PARA();
		para.m_dwSearchScop = LDAPConnection.SCOPE_SUB;
		para.m_ldapsvr_host=ldapIp;
		para.m_ldapsvr_port=ldapPort;
		// Builds the same per-user search base that the mail lookup builds in its second pass, but
		// uses the caller's userId directly.
		para.m_searchBase = LDAPDN.escapeRDN("causerid=" + userId)
				+ ",trustcertsn=CA1001," + LDAPDN.escapeRDN("raid=" + raid)
				+ ",casn=" + caname;
		this.WHLDAP_SetSvrPara(para);
		
		//设置过滤器
		WHLDAP_FILTER filter=new WHLDAP_FILTER();
		filter.pbData = "(objectclass=cacert)";
		this.WHLDAP_SetFilter(filter, 1);
		
		this.WHLDAP_Connect(1, 2, null, null);
		
		byte[] certBytes = null;
		
		if(usage == 1){
			certBytes = WHLDAP_GetSingleCert("usercertificate", "cacert", "ENC", 1, 1, 0);
			this.WHLDAP_DisConnect(1);
			return certBytes;
		}else if(usage == 2){
			certBytes = WHLDAP_GetSingleCert("usercertificate", "cacert", "SIG", 1, 1, 0);
			this.WHLDAP_DisConnect(1);
			return certBytes;
		}
		this.WHLDAP_DisConnect(1);
		return null;
	}

	/* 根据证书序列号获取证书 */
	public byte[] WHLDAP_GetCertByCertID(String certsn) {
		byte[] certValue = null;
		
		//从配置文件中获取LDAP服务器信息
		String ldapIp=conf.getParamValue("LDAPServer");
		String caname=conf.getParamValue("LDAPSearchBase");
		int ldapPort=Integer.valueOf(conf.getParamValue("LDAPPort"));
		
		//设置服务器参数
		WHLDAP_SVR_CONNCET_PARA para=new WHLDAP_SVR_CONNCET_PARA();
		// SCOPE_ONE is not copied by WHLDAP_SetSvrPara; the later WHLDAP_GetData call passes
		// dwflag 1, so the search runs over the subtree.
		para.m_dwSearchScop = LDAPConnection.SCOPE_ONE;
		para.m_ldapsvr_host = ldapIp;
		para.m_ldapsvr_port = ldapPort;
		para.m_searchBase = "casn=" + caname;
		this.WHLDAP_SetSvrPara(para);
		
		//设置过滤器
		WHLDAP_FILTER filter=new WHLDAP_FILTER();
		// The serial number is escaped before it goes into the filter.
		filter.pbData = "(cacertsn=" + escapeFilter(certsn) + ")(objectclass=cacert)";
		this.WHLDAP_SetFilter(filter, 1);
		
		this.WHLDAP_Connect(1, 2, null, null);
		
		//获取证书
		certValue = this.WHLDAP_GetData("usercertificate", "cacert", 1, 1, 0);
		
		this.WHLDAP_DisConnect(1);
		
		return certValue;
	}

	/**
	 * Looks up the entry whose cacertsn is the fixed value crl and returns the first
	 * usercertificate value of the first match, or null.
	 */
	public byte[] WHLDAP_GetCRLFromLDAP() {
		byte[] certValue = null;
		//从配置文件中获取LDAP服务器的信息
		String ldapIp=conf.getParamValue("LDAPServer");
		String searchBase=conf.getParamValue("LDAPSearchBase");
		int ldapPort=Integer.valueOf(conf.getParamValue("LDAPPort"));
		
		//设置服务器参数
		WHLDAP_SVR_CONNCET_PARA para=new WHLDAP_SVR_CONNCET_PARA();
		para.m_dwSearchScop = LDAPConnection.SCOPE_ONE;
		para.m_ldapsvr_host = ldapIp;
		para.m_ldapsvr_port = ldapPort;
		para.m_searchBase = "casn=" + searchBase;
		this.WHLDAP_SetSvrPara(para);
		
		//设置过滤器
		WHLDAP_FILTER filter=new WHLDAP_FILTER();
		filter.pbData = "(cacertsn=crl)(objectclass=cacert)";
		this.WHLDAP_SetFilter(filter, 1);
		
		this.WHLDAP_Connect(1, 2, null, null);
		
		//获取证书
		certValue = this.WHLDAP_GetData("usercertificate", "cacert", 1, 1, 0);
		
		this.WHLDAP_DisConnect(1);
		
		return certValue;
	}

	
	//获取权属证书信息的方法
	public byte[] WHLDAP_GetSOAFromLDAP(String certsn) {
		
		// Uses the LDAPServerIP/LDAPServerPort keys, not the LDAPServer/LDAPPort keys used by the
		// certificate lookups.
		byte[] certValue = null;
		
		//从配置文件中获取LDAP服务器的相关信息
		String ldapIp=conf.getParamValue("LDAPServerIP");            //LDAP服务器地址
		String searchBase=conf.getParamValue("LDAPSOASearchBase");   //LDAP查询起始位置
		String ldapPort=conf.getParamValue("LDAPServerPort");     //LDAP服务器端口号
		
		//设置服务器参数
		WHLDAP_SVR_CONNCET_PARA para=new WHLDAP_SVR_CONNCET_PARA();
		para.m_dwSearchScop = LDAPConnection.SCOPE_ONE;
		para.m_ldapsvr_host = ldapIp;
		// A non-numeric port throws NumberFormatException here, outside any try block, so it
		// reaches the caller.
		para.m_ldapsvr_port = new Integer(ldapPort);
		para.m_searchBase = "soaprivvalue=" + searchBase;
		this.WHLDAP_SetSvrPara(para);
		
		//设置过滤器
		WHLDAP_FILTER filter=new WHLDAP_FILTER();
		filter.pbData = "(&(pvcertsn=" + escapeFilter(certsn) + ")(objectclass=pvcertsn))";
		this.WHLDAP_SetFilter(filter, 1);
		
		// The getter below passes dwflag 2, so only the entries one level under the soaprivvalue
		// base are searched.
		this.WHLDAP_Connect(1, 2, null, null);   //连接LDAP服务器
		
		//获取证书
		certValue = this.WHLDAP_GetData("spvcertificate", "pvcertsn", 1, 2, 0);
		
		this.WHLDAP_DisConnect(1);
		
		return certValue;
	}

	/**
	 * Follows the same flow as the SOA lookup, with a one-level search under the aatemplate base
	 * and the aatcertificate attribute.
	 */
	public byte[] WHLDAP_GetAATFromLDAP(String certsn) {
		byte[] certValue = null;
		
		//从配置文件中获取LDAP服务器的信息
		String ldapIp=conf.getParamValue("LDAPServerIP");
		String searchBase=conf.getParamValue("LDAPAATSearchBase");
		String ldapPort=conf.getParamValue("LDAPServerPort");
		
		//设置服务器参数
		WHLDAP_SVR_CONNCET_PARA para=new WHLDAP_SVR_CONNCET_PARA();
		para.m_dwSearchScop = LDAPConnection.SCOPE_ONE;
		para.m_ldapsvr_host = ldapIp;
		para.m_ldapsvr_port = new Integer(ldapPort);
		para.m_searchBase = "aatemplate=" + searchBase;
		this.WHLDAP_SetSvrPara(para);
		
		//设置过滤器
		WHLDAP_FILTER filter=new WHLDAP_FILTER();
		filter.pbData = "(&(tempcertsn=" + escapeFilter(certsn) + ")(objectclass=tempcertsn))";
		this.WHLDAP_SetFilter(filter, 1);
		
		this.WHLDAP_Connect(1, 2, null, null);
		
		//获取证书
		certValue = WHLDAP_GetData("aatcertificate", "tempcertsn", 1, 2, 0);
		
		this.WHLDAP_DisConnect(1);
		
		return certValue;
	}

	//根据用户的用户ID获取该用户的所有属性证书的方法
	public PKI_DATA[] WHLDAP_GetAACertFromLDAPByUserID(String userid) {
		
		//从配置文件中获取LDAP服务器的参数
		String ldapIp=conf.getParamValue("LDAPServerIP");
		String searchBase=conf.getParamValue("LDAPAASearchBase");
		String ldapPort=conf.getParamValue("LDAPServerPort");
		
		// A local connection that shadows the conn field, so this method does not touch the shared
		// state.
		LDAPConnection conn = new LDAPConnection();
		try {
			//connect to the server

            conn.connect( ldapIp, new Integer(ldapPort).intValue());

            // A null DN and null password give an anonymous LDAPv3 bind.
            byte[] pwd = null;
            conn.bind 
		      (LDAPConnection.LDAP_V3,null,pwd);           
			
            // search for all certificate entries of the user
            String searchDN = LDAPDN.escapeRDN("usercertid=" + userid) + ",aaac=" + searchBase; 
            LDAPSearchResults rs = conn.search 
		    (searchDN,
                LDAPConnection.SCOPE_SUB,
                "(objectClass=certsn)",
                null,
                false);
            
            // The first pass only counts the matching entries, to size the result array.
            int i=0;
            while( rs.hasMore() ) {
            	rs.next();
            	i++;
            }
            // The second, identical search reads the entries again to fill the array; the loop
            // reads exactly as many entries as the first pass counted.
            rs=conn.search 
		    (searchDN,
                LDAPConnection.SCOPE_SUB,
                "(objectClass=certsn)",
                null,
                false);
            PKI_DATA[] buf=new PKI_DATA[i];
            for(int j=0;j<i;j++){
            	LDAPEntry certentry = rs.next();
            	buf[j]=new PKI_DATA();
            	// Only the first accertificate value of each entry is kept, with its length stored
            	// as the size.
            	byte[] buf1 = certentry.getAttribute("accertificate").getByteValueArray()[0];
            	buf[j].setValue(buf1);
            	buf[j].setSize(buf1.length);
            }
            conn.disconnect();
            return buf;
		} catch (Exception ex) {
           // On any exception the error is printed, the connection is closed while close errors
           // are ignored, and null is returned.
           System.out.println(ex);
           try { conn.disconnect(); } catch (Exception e) {}
		}
		return null;
	}

	//根据时间获取时间内属性证书数目的方法
	public int getCertNum(String timeString) {
		// A 14-character string is a single lower bound. A 29-character string is 14 + 1 + 14: a
		// lower and an upper bound, with the character at index 14 skipped. Any other length
		// prints a message and returns 0, while an LDAP failure returns -1.
		if(timeString.length()!=14 && timeString.length()!=29 ){
			System.out.println("Time Invalid");
			return 0;
		}
		
		//从配置文件中获取LDAP服务器参数
		String ldapIp=conf.getParamValue("LDAPServerIP");
		String searchBase=conf.getParamValue("LDAPAASearchBase");
		String ldapPort=conf.getParamValue("LDAPServerPort");
		
		LDAPConnection conn = new LDAPConnection();
		try {
			//新建LDAP连接器，并建立与LDAP服务器的连接

            conn.connect( ldapIp, new Integer(ldapPort).intValue());

            byte[] pwd = null;
            conn.bind 
		      (LDAPConnection.LDAP_V3,null,pwd);           
			
            //获取起始dn 
            String searchDN = "aaAC=" + searchBase; 
            LDAPSearchResults rs1 = conn.search 
		    (searchDN,
                LDAPConnection.SCOPE_ONE,
                "(objectclass=usersn)",
                null,
                false);
            
            // Running total over all users.
            int i=0;
            // Walks the usersn entries one level under the aaAC base and builds each user's DN
            // from the first usercertid value, escaped as an RDN.
            while(rs1.hasMore()) {   //找到所有entry
            	LDAPEntry userentry = rs1.next();
            	String userid=new String(userentry.getAttribute("usercertid").getByteValueArray()[0]);
            	String userDN=LDAPDN.escapeRDN("usercertid=" + userid) + ",aaac=" + searchBase;
            	LDAPSearchResults rs;
                // "Z" is appended to each bound. With one bound, entries modified at or after it
                // are counted.
                if(timeString.length()==14){
                	String time1=timeString.substring(0, 14);
                	rs = conn.search 
         		    (userDN,
                         LDAPConnection.SCOPE_ONE,
                         "(modifytimestamp>=" + time1 + "Z)(objectclass=certsn)",
                         null,
                         false);
                }else{ 
                    String time1=timeString.substring(0, 14);
                    // The upper bound is taken from characters 15–28, and the range includes both
                    // ends.
                    String time2=timeString.substring(15, 29);
                    rs = conn.search 
                             (userDN,
                            LDAPConnection.SCOPE_ONE,
                            "(modifytimestamp>=" + time1 + "Z)(modifytimestamp<=" + time2 + "Z)(objectclass=certsn)",
                            null,
                            false);      	
                }
                while( rs.hasMore() ){    	
                	rs.next();
                	i++;
                }
            }
            conn.disconnect();
            return i;
		} catch (Exception ex) {
           System.out.println(ex);
           try { conn.disconnect(); } catch (Exception e) {}
		}
		// Returned on any connection or search exception.
		return -1;
	}

	//根据时间获取时间内属性证书的方法
	public PKI_DATA[] WHLDAP_GetAACertFromLDAPByTime(String timeString) {
		PKI_DATA[] buf ;
		// Applies the same length rule as getCertNum, but returns null.
		if(timeString.length()!=14 && timeString.length()!=29 ){
			System.out.println("Time Invalid");
			return null;
		}
		
		//从配置文件中获取LDAP服务器参数
		String ldapIp=conf.getParamValue("LDAPServerIP");
		String searchBase=conf.getParamValue("LDAPAASearchBase");
		String ldapPort=conf.getParamValue("LDAPServerPort");
		
		LDAPConnection conn = new LDAPConnection();
		try {
			//新建LDAP连接器，并建立与LDAP服务器的连接
            conn.connect( ldapIp, new Integer(ldapPort).intValue());
            byte[] pwd = null;
            conn.bind 
		      (LDAPConnection.LDAP_V3,null,pwd);           
			
            //获取起始dn
            String searchDN = "aaac=" + searchBase; 
            LDAPSearchResults rs1 = conn.search 
		    (searchDN,
                LDAPConnection.SCOPE_ONE,
                "(objectclass=usersn)",
                null,
                false);
            
            int i=0;
            // The array is sized by getCertNum, which runs the same per-user searches on its own
            // connection. If it returns -1, the allocation throws and the catch block returns
            // null. If the counts differ, an index error is also caught and gives null.
            buf=new PKI_DATA[getCertNum(timeString)];
            while(rs1.hasMore()) {   //找到所有entry
            	LDAPEntry userentry = rs1.next();
            	String userid=new String(userentry.getAttribute("usercertid").getByteValueArray()[0]);
            	String userDN=LDAPDN.escapeRDN("usercertid=" + userid) + ",aaac=" + searchBase;
            	LDAPSearchResults rs;
                if(timeString.length()==14){
                	String time1=timeString.substring(0, 14);
                	rs = conn.search 
         		    (userDN,
                         LDAPConnection.SCOPE_ONE,
                         "(modifytimestamp>="+time1+"Z)(objectclass=certsn)",
                         null,
                         false);
                }else{ 
                    String time1=timeString.substring(0, 14);
                    String time2=timeString.substring(15, 29);
                    rs = conn.search 
                             (userDN,
                            LDAPConnection.SCOPE_ONE,
                            "(modifytimestamp>=" + time1 + "Z)(modifytimestamp<=" + time2 + "Z)(objectclass=certsn)",
                            null,
                            false);      	
                }
                         
                // i keeps counting across users, so each user's certificates are stored after
                // those of the previous user.
                while( rs.hasMore() ){
                	LDAPEntry certentry = rs.next();
                	buf[i]=new PKI_DATA();
                	byte[] buf1 = certentry.getAttribute("accertificate").getByteValueArray()[0];
                	buf[i].setValue(buf1);
                	buf[i].setSize(buf1.length);
                	i++;
                }
            }        
           conn.disconnect();
           return buf;
		} catch (Exception ex) {
           System.out.println(ex);
           try { conn.disconnect(); } catch (Exception e) {}
		}
		return null;
	}

	/**
	 * An empty entry point.
	 */
	public static void main(String[] args){
	
	}

	/**
	 * Uses its own PALDAP* configuration keys. It searches for pauser entries by escaped
	 * pausername and returns the first usercertificate value, or null.
	 */
	public byte[] WHLDAP_GetPaCertFromLdap(String dn_ou) {
		byte[] certValue = null;
		//从配置文件中获取LDAP服务器信息
		String ldapIp=conf.getParamValue("PALDAPServerIP");     //服务器IP
		String searchBase=conf.getParamValue("PALDAPSearchBase");    //查询起始位置
		int ldapPort=Integer.valueOf(conf.getParamValue("PALDAPServerPort"));   //服务器端口号
		
		//设置服务器参数
		WHLDAP_SVR_CONNCET_PARA para=new WHLDAP_SVR_CONNCET_PARA();
		para.m_dwSearchScop = LDAPConnection.SCOPE_ONE;
		para.m_ldapsvr_host = ldapIp;
		para.m_ldapsvr_port = ldapPort;
		para.m_searchBase = "pasn=" + searchBase;
		this.WHLDAP_SetSvrPara(para);
		
		//设置过滤器
		WHLDAP_FILTER filter=new WHLDAP_FILTER();
		filter.pbData = "(pausername=" + escapeFilter(dn_ou) + ")(objectclass=pauser)";
		this.WHLDAP_SetFilter(filter, 1);
		
		this.WHLDAP_Connect(1, 2, null, null);
		
		//获取证书
		certValue = this.WHLDAP_GetData("usercertificate", "pauser", 1, 1, 0);
		
		this.WHLDAP_DisConnect(1);
		return certValue;
	}
	
}
