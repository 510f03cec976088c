/*
 * Declares native int-returning methods on PKI_DATA arguments, backed by a library loaded once
 * during class initialization.
 */
package psic.Tsp;

public class TSPClientJNI {
  public native int TSPGetStamp(PKI_DATA in_params, PKI_DATA out_params);
  public native int TSPVerifyStamp(PKI_DATA in_params, PKI_DATA out_params_1,
                                   PKI_DATA out_params_2);

  static {
    System.loadLibrary("TSPClientJNI");
  }
}
