package psic;

/**
 * Holds the LDAP connection settings. The fields are package-private and nothing here checks them.
 */
class
WHLDAP_SVR_CONNCET_PARA
{
	String m_ldapsvr_host; // IP Address / host name of LDAP server
	int    m_ldapsvr_port;     // LDAP server port
	int    m_ldapsvr_sslport; //SSL port
	String m_searchBase; //Start Point of LDAP
	int    m_dwSearchScop; //Search Scope

	
}
