/*
 * CORBA struct of name components held as raw byte arrays; dn_cn alone holds several values, one
 * array each.
 */
package psic.PSIPackage;

final public class PSI_NAME_INFO
        implements org.omg.CORBA.portable.IDLEntity
{
  public byte[] dn_c = null;
  public byte[] dn_s = null;
  public byte[] dn_l = null;
  public byte[] dn_o = null;
  public byte[] dn_ou = null;
  public byte[][] dn_cn = null;
  public byte[] dn_e = null;

  public PSI_NAME_INFO ()
  {
  } // ctor

  public PSI_NAME_INFO (byte[] _dn_c, byte[] _dn_s, byte[] _dn_l, byte[] _dn_o, byte[] _dn_ou, byte[][] _dn_cn, byte[] _dn_e)
  {
    // The arrays are stored by reference, so later changes made by the caller show through.
    dn_c = _dn_c;
    dn_s = _dn_s;
    dn_l = _dn_l;
    dn_o = _dn_o;
    dn_ou = _dn_ou;
    dn_cn = _dn_cn;
    dn_e = _dn_e;
  } // ctor

} // class PSI_NAME_INFO
