package com.google.android.gms.tasks;

/** Stand-in for play-services Tasks' OnCanceledListener. */
public interface OnCanceledListener {
  void onCanceled();
}
