/*
 * Receives Firebase Cloud Messaging messages and new registration tokens. A message with a
 * non-empty data map enqueues one MyWorker run through WorkManager. A message with a notification
 * payload becomes a local notification showing its body, and one message can trigger both.
 * showNotification posts on a channel named after the package, creates that channel on Android O
 * and later, and tapping the notification opens MainActivity. Exceptions in either path are
 * printed and swallowed, so the service keeps running.
 */
package com.jalretor.de.honduras.gratis.en.vivo.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.jalretor.de.honduras.gratis.en.vivo.R;
import com.jalretor.de.honduras.gratis.en.vivo.activities.MainActivity;

import androidx.core.app.NotificationCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class XRadioFBMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // Check if message contains a data payload.
            if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
                // data payloads are handed to a background worker
                scheduleWorker();
            }

            // Check if message contains a notification payload.
            if (remoteMessage.getNotification() != null) {

                // The body can be null; showNotification returns early for null or empty text.
                showNotification(remoteMessage.getNotification().getBody());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void scheduleWorker() {
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(MyWorker.class).build();
        // Every call enqueues a new, separate one-time request, so repeated data messages are not
        // merged into one run.
        WorkManager.getInstance().beginWith(work).enqueue();
    }

    /**
     * Called when a new FCM registration token is issued.
     */
    @Override
    public void onNewToken(String token) {
        sendRegistrationToServer(token);
    }

    /**
     * Hook for sending the token to a server; currently does nothing.
     *
     * @param token The new token.
     */
    public final void sendRegistrationToServer(String token) {
    }


    public final void showNotification(String message) {
        try {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // CLEAR_TOP brings an existing MainActivity forward by removing the activities above
            // it. FLAG_ONE_SHOT lets the pending intent be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

            // The channel id is the same on every call, and creating a channel whose id already
            // exists keeps the existing channel instead of adding a second one.
            String channelId = getPackageName();
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationBuilder.setContentTitle(getString(R.string.app_name));
            notificationBuilder.setContentText(message);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(defaultSoundUri);
            notificationBuilder.setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Since android Oreo notification channel is needed.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId,
                        getResources().getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_HIGH);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }
            Notification notification = notificationBuilder.build();

            if (notificationManager != null) {
                // Notification id 0 is fixed, so each new notification replaces the previous one
                // instead of stacking.
                notificationManager.notify(0, notification);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
