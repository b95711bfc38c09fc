/*
 * Handles Firebase Cloud Messaging events with five empty overrides, so incoming messages,
 * deletions, send results and new tokens are received and discarded.
 */
package com.calratec.sdk.base;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MtFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageSent(String s) {
    }

    @Override
    public void onSendError(String s, Exception e) {
    }

    @Override
    public void onDeletedMessages() {
    }

    @Override
    public void onNewToken(String s) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

}
