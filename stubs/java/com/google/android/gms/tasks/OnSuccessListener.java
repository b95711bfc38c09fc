package com.google.android.gms.tasks;

/** Stand-in for play-services Tasks' OnSuccessListener. */
public interface OnSuccessListener<TResult> {
  void onSuccess(TResult result);
}
