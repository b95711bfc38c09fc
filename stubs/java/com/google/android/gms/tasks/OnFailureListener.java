package com.google.android.gms.tasks;

/** Stand-in for play-services Tasks' OnFailureListener. */
public interface OnFailureListener {
  void onFailure(Exception e);
}
