package com.facebook;

/** Stand-in for the Facebook SDK's FacebookCallback under its short name (a = onError). */
public interface g_2 {
  void a(i_2 error);

  void onCancel();

  void onSuccess(Object result);
}
