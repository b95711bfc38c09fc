/*
 * A transition callback extended with pause, resume, error and finish events.
 */
package listeners;

public interface PausableCallback extends TransitionCallback {
  void onPause();
  void onResume();
  void onError(Exception e);
  void onFinish();
}
