/*
 * Lists integer algorithm codes, with 0 meaning none and -1 meaning unknown.
 */
package psic;

public 
class
PSI_ALGO_TYPE
{
	public static final int	ALGO_NONE			= 0x0000;
	public static final int ALGO_DES			= 0x0001;
	public static final int ALGO_3DES			= 0x6603;
	public static final int ALGO_RC4			= 0x6801;
	public static final int ALGO_CDEA           = 0x0003;
	public static final int ALGO_SSF33          = 0x0009;
	public static final int	ALGO_RSA			= 0x0064;
	public static final int  ALGO_ECC			= 0x0065;
	public static final int	ALGO_SHA1			= 0x8004;
	public static final int	ALGO_MD5			= 0x8003;
	/**
	 * Shares 0x8004 with ALGO_SHA1, as ALGO_MD5WITHRSA shares 0x8003 with ALGO_MD5, so comparing a
	 * code against these constants cannot tell a hash from its RSA signature pairing.
	 */
	public static final int ALGO_SHA1WITHRSA	= 0x8004;  
	public static final int ALGO_MD5WITHRSA     = 0x8003;
	public static final int	ALGO_UNKNOWN		= -1;

}
