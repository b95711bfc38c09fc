package com.google.android.gms.common;

/** Stand-in for Play services' ConnectionResult: only the status code the code compares with. */
public class ConnectionResult {
  public static final int SUCCESS = 0;
}
