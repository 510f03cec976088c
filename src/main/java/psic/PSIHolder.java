/*
 * Wraps a PSI reference in a CORBA Streamable so it can travel as an out or inout argument;
 * reading, writing and the type code all delegate to PSIHelper.
 */
package psic;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public
final class PSIHolder
	implements Streamable
{
	public psic.PSI value = null;

	public PSIHolder ()
	{
	}
	public PSIHolder (psic.PSI initialValue)
	{
		value = initialValue;
	}
	public void _read (InputStream i)
	{
		value = psic.PSIHelper.read (i);
	}
	public void _write (OutputStream o)
	{
		psic.PSIHelper.write (o, value);
	}
	public TypeCode _type ()
	{
		return psic.PSIHelper.type ();
	}
}
