/*
 * Mutable static integer identifiers under fixed names; the private constructor blocks
 * instantiation.
 */
package undefined;

public final class R$id {
  public static int unitySurfaceView = 2131363122;
  private R$id() {}
}
