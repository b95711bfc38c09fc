/*
 * Mutable static integer identifiers under fixed names; the private constructor blocks
 * instantiation.
 */
package undefined;

public final class R$mipmap {
  public static int app_icon = 2131689472;
  public static int ic_launcher_round = 2131689474;
  public static int smallicon = 2131689478;
  private R$mipmap() {}
}
