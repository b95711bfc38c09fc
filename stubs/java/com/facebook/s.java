package com.facebook;

/** Stand-in for the Facebook SDK's HttpMethod under its short name. */
public enum s {
  GET
}
