package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core's Task, already complete (a = addOnCompleteListener, g = isSuccessful,
 * e = getResult). The listener runs at once.
 */
public class Task<T> {
  private final T result;

  public Task(T result) {
    this.result = result;
  }

  public Task<T> a(OnCompleteListener<T> listener) {
    listener.onComplete(this);
    return this;
  }

  public boolean g() {
    return true;
  }

  public T e() {
    return result;
  }
}
