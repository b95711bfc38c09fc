/*
 * A callback for the start, end and cancellation of a transition.
 */
package listeners;

public interface TransitionCallback {
  void onStart();
  void onEnd();
  void onCancel();
}
