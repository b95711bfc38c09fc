/*
 * Combines several listener contracts into one interface and offers a shared default instance
 * through NoOpHolder. That instance forwards each callback to a static helper, passing itself as
 * the argument. The only exceptions are onDetach2 and onRecycle2, whose bodies are empty.
 */
package listeners;

import com.yandex.div.core.view2.animations.b_2;
import com.yandex.div.core.view2.animations.c_2;
import com.yandex.div.core.view2.reuse.RebindTask;
import com.yandex.div.core.view2.reuse.a_2;

import rebind.RebindListenerDefaults;

public interface ViewLifecycleListener extends c_2,
    a_2,
    PausableCallback,
    TransitionCallback
{
  /**
   * HOLDER exposes the single NoOpHolder. Calling getNoOp on it returns the same anonymous
   * listener every time, so all callers share one object.
   */
  NoOpHolder HOLDER = NoOpHolder.INSTANCE;

  void onDetach2();

  void onRecycle2();

  final class NoOpHolder {
    static final NoOpHolder INSTANCE = new NoOpHolder();

    private static final ViewLifecycleListener NO_OP = new ViewLifecycleListener() {
      @Override
      public void onStart() {
        // ListenerCalls.notifyStart has an empty body, so this method, like onEnd and onCancel,
        // has no effect.
        ListenerCalls.notifyStart(this);
      }

      @Override
      public void onEnd() {
        ListenerCalls.notifyEnd(this);
      }

      @Override
      public void onCancel() {
        ListenerCalls.notifyCancel(this);
      }

      @Override
      public void onPause() {
        StoragePathHelper.notifyPause(this);
      }

      @Override
      public void onResume() {
        StoragePathHelper.notifyResume(this);
      }

      @Override public void onError(Exception e) { StoragePathHelper.notifyError(this, e); }
      @Override public void onFinish() { StoragePathHelper.notifyFinish(this); }

      // Each rebind callback delegates to RebindListenerDefaults, passing this listener as the
      // argument.
      @Override public void u() { RebindListenerDefaults.onAttach(this); }
      @Override public void a() { RebindListenerDefaults.onReset(this); }
      @Override public void l() { RebindListenerDefaults.onUnbind(this); }
      @Override public void q() { RebindListenerDefaults.onRecycle(this); }
      @Override public void w() { RebindListenerDefaults.onDetach(this); }
      @Override public void onDetach2() { }
      @Override public void onRecycle2() { }
      @Override public void r(RebindTask.UnsupportedElementException e) { RebindListenerDefaults.onUnsupportedElement(this, e); }

      // Each of the remaining callbacks hands this listener to a static method of b_2.
      @Override public void c() { b_2.i(this); }
      @Override public void e() { b_2.d(this); }
      @Override public void f() { b_2.b(this); }
      @Override public void i() { b_2.g(this); }
      @Override public void k() { b_2.h(this); }
      @Override public void p() { b_2.f(this); }
      @Override public void s() { b_2.e(this); }
      @Override public void t() { b_2.a(this); }
      @Override public void v() { b_2.c(this); }
    };

    /**
     * The private constructor keeps INSTANCE as the only NoOpHolder.
     */
    private NoOpHolder() {}

    public final ViewLifecycleListener getNoOp() {
      return NO_OP;
    }
  }
}
