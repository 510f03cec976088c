package psic;

//LDAP Filter类
class
WHLDAP_FILTER
{
	/**
	 * Filter text. dwSize is set separately and not derived from it here.
	 */
	String pbData;

	//过滤器下层所有的位移占用空间
	int dwSize;
	
	
}
