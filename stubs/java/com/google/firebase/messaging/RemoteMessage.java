package com.google.firebase.messaging;

/** Stand-in for Firebase Cloud Messaging's RemoteMessage. */
public class RemoteMessage {
}
