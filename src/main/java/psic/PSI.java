/*
 * Declares the CORBA object interface that joins PSIOperations with org.omg.CORBA.Object, and
 * shares size limits such as 128-byte text and three common names.
 */
package psic;

import org.omg.CORBA.portable.IDLEntity;

public
interface 
PSI 
extends 
PSIOperations,
	org.omg.CORBA.Object,
	IDLEntity
{
	public static final int MAX_TEXT_SIZE=128;
	public static final int MAX_DN_C_SIZE=20;
	public static final int MAX_TIME_SIZE=20;
	public static final int MAX_ALGO_SIZE=30;
	public static final int MAX_SN_SIZE=30;
	public static final int MAX_KEY_SIZE=300;
	public static final int CN_CNT=3;
	
}
