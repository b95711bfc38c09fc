/*
 * Holds one ConcurrentHashMap per instance; the static accessor a(m0) returns that holder's map
 * itself.
 */
package kotlinx.serialization.internal;

import java.util.concurrent.ConcurrentHashMap;

final class m0 {

  private final ConcurrentHashMap a = new ConcurrentHashMap<>();

  public m0() {}

  public static final ConcurrentHashMap a(m0 holder) {
    return holder.a;
  }
}
