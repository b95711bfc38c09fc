package com.google.firebase.firestore;

/** Stand-in for Cloud Firestore's Source. */
public enum Source {
  DEFAULT,
  SERVER,
  CACHE
}
