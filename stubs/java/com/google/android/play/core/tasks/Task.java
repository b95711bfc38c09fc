package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core's Task, already complete (addOnCompleteListener, isSuccessful,
 * getResult). The listener runs at once.
 */
public class Task<T> {
  private final T result;

  public Task(T result) {
    this.result = result;
  }

  public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
    listener.onComplete(this);
    return this;
  }

  public boolean isSuccessful() {
    return true;
  }

  public T getResult() {
    return result;
  }
}
