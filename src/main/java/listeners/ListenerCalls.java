/*
 * Static hooks for the start, end and cancel transition events; each one does nothing.
 */
package listeners;

public abstract class ListenerCalls {
  public static void notifyStart(TransitionCallback cb) { }
  public static void notifyEnd(TransitionCallback cb) { }
  public static void notifyCancel(TransitionCallback cb) { }
}
