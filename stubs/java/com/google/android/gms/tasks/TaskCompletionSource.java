package com.google.android.gms.tasks;

/** Stand-in for play-services Tasks' TaskCompletionSource: completes the Task it hands out. */
public class TaskCompletionSource<TResult> {
  private final Task<TResult> task = new Task<>();

  public Task<TResult> getTask() {
    return task;
  }

  public void setResult(TResult result) {
    task.complete(result, null, false);
  }

  public void setException(Exception e) {
    task.complete(null, e, false);
  }
}
