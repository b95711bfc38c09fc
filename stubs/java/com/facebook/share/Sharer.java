package com.facebook.share;

/** Stand-in for the Facebook SDK's Sharer (Result: a share's outcome). */
public interface Sharer {
  class Result {
  }
}
