/*
 * Defines integer codes for stored label kinds: configuration, certificate, key and other,
 * numbered 0 through 3.
 */
package psic;

/**
         标签类型
     
*/
public class LABEL_TYPE {
	public static final int LBL_CONFIG = 0x00000000; /* 配置文件 */
	public static final int LBL_CERT = 0x00000001; /* 证书 */
	public static final int LBL_KEY = 0x00000002; /* 密钥 */
	public static final int LBL_OTHER = 0x00000003; /* 其他 */

}
