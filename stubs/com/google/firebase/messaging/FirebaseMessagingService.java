/*
 * Stand-in for Firebase Messaging's FirebaseMessagingService (the push host, not rebuilt here): a
 * plain Service whose two callbacks the app overrides. A run delivers a message by calling
 * onMessageReceived on the app's own service.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The SDK returns a binder.
        return null;
    }
}
