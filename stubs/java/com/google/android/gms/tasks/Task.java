package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for play-services Tasks' Task: a small working in-process task. Listeners run on the main looper once
 * the task is complete (at once posted when it already is).
 */
public class Task<TResult> {
  private final Object lock = new Object();
  private final List<Runnable> waiting = new ArrayList<>();
  private boolean complete;
  private boolean canceled;
  private TResult result;
  private Exception exception;

  /** Completes the task once; later calls are ignored. */
  protected boolean complete(TResult result, Exception exception, boolean canceled) {
    List<Runnable> run;
    synchronized (lock) {
      if (complete) {
        return false;
      }
      complete = true;
      this.result = result;
      this.exception = exception;
      this.canceled = canceled;
      run = new ArrayList<>(waiting);
      waiting.clear();
    }
    for (Runnable r : run) {
      post(r);
    }
    return true;
  }

  private static void post(Runnable r) {
    new Handler(Looper.getMainLooper()).post(r);
  }

  private Task<TResult> whenDone(Runnable r) {
    synchronized (lock) {
      if (!complete) {
        waiting.add(r);
        return this;
      }
    }
    post(r);
    return this;
  }

  public boolean isCanceled() {
    synchronized (lock) {
      return canceled;
    }
  }

  public boolean isSuccessful() {
    synchronized (lock) {
      return complete && !canceled && exception == null;
    }
  }

  public Exception getException() {
    synchronized (lock) {
      return exception;
    }
  }

  public TResult getResult() {
    synchronized (lock) {
      if (!complete) {
        throw new IllegalStateException("Task is not yet complete");
      }
      // The library throws CancellationException for a cancelled task and wraps failures in
      // RuntimeExecutionException, while this stub throws IllegalStateException and a plain
      // RuntimeException.
      if (canceled) {
        throw new IllegalStateException("Task is canceled");
      }
      if (exception != null) {
        throw new RuntimeException(exception);
      }
      return result;
    }
  }

  public <X extends Throwable> TResult getResult(Class<X> type) throws X {
    synchronized (lock) {
      if (type.isInstance(exception)) {
        throw type.cast(exception);
      }
    }
    return getResult();
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  public Task<TResult> addOnCompleteListener(OnCompleteListener<? super TResult> listener) {
    return whenDone(() -> ((OnCompleteListener) listener).onComplete(this));
  }

  /**
   * This overload and the other Activity ones ignore the activity, so the listener stays attached
   * after that activity stops, whereas the library removes it then.
   */
  public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<? super TResult> listener) {
    return addOnCompleteListener(listener);
  }

  public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
    return whenDone(() -> {
      if (isSuccessful()) {
        listener.onSuccess(result);
      }
    });
  }

  public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
    return addOnSuccessListener(listener);
  }

  public Task<TResult> addOnFailureListener(OnFailureListener listener) {
    return whenDone(() -> {
      if (!isCanceled() && exception != null) {
        listener.onFailure(exception);
      }
    });
  }

  public Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener) {
    return addOnFailureListener(listener);
  }

  public Task<TResult> addOnCanceledListener(OnCanceledListener listener) {
    return whenDone(() -> {
      if (isCanceled()) {
        listener.onCanceled();
      }
    });
  }

  public Task<TResult> addOnCanceledListener(Activity activity, OnCanceledListener listener) {
    return addOnCanceledListener(listener);
  }
}
