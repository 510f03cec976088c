package psic;

/**
         标签模式
     存储文件的打开模式
*/
public class LABEL_MODE {
	public static final int MODE_RD = 0x00; /* 只读 */
	public static final int MODE_WR = 0x01; /* 只写 */
	public static final int MODE_RW = 0x02; /* 读写 */

}
