package com.google.firebase.auth;

/** Stand-in for Firebase Auth's AuthCredential. */
public class AuthCredential {
}
