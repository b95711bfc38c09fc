package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

/** Stand-in for Firebase Storage's StorageTask; cancel() is false once the transfer has finished. */
public class StorageTask<TResult> extends Task<TResult> {
  @Override
  protected boolean complete(TResult result, Exception exception, boolean canceled) {
    return super.complete(result, exception, canceled);
  }

  public boolean cancel() {
    return complete(null, new StorageException(StorageException.ERROR_CANCELED, "The operation was cancelled."), true);
  }
}
