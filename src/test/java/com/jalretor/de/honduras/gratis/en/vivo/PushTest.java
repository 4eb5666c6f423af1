/*
 * Feeds the app's messaging service hand-built RemoteMessage objects and checks each outcome. A
 * data-only message must start a MyWorker job that reaches SUCCEEDED without posting a
 * notification. A message with a notification body must post one that opens MainActivity when
 * tapped, and an empty body must post nothing.
 */
package com.jalretor.de.honduras.gratis.en.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.jalretor.de.honduras.gratis.en.vivo.activities.MainActivity;
import com.jalretor.de.honduras.gratis.en.vivo.fcm.MyWorker;
import com.jalretor.de.honduras.gratis.en.vivo.fcm.XRadioFBMessagingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** The push host delivers each message by calling onMessageReceived on the app's service. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    AppHost host;
    XRadioFBMessagingService service;
    NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Building through Robolectric runs the service's onCreate before any message arrives,
        // which a plain constructor would skip.
        service = Robolectric.buildService(XRadioFBMessagingService.class).create().get();
        notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void dataPayloadRunsTheWorker() throws Exception {
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("station", "9"), null));
        assertTrue(host.waitFor(() -> {
            try {
                // WorkManager tags each request with its worker's class name, so the job is found
                // without any tag set by the app.
                List<WorkInfo> work = WorkManager.getInstance().getWorkInfosByTag(MyWorker.class.getName()).get();
                // An enqueued or running job leaves the condition false, so the wait continues
                // until the job has succeeded.
                return !work.isEmpty() && work.get(0).getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        // This is checked after the worker has finished, so neither the service nor the worker may
        // post for a data message.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void notificationPayloadShowsANotificationThatOpensTheApp() {
        service.onMessageReceived(new RemoteMessage(Collections.emptyMap(), new RemoteMessage.Notification("New stations")));
        Notification notification = shadowOf(notifications).getNotification(0);
        assertEquals("New stations", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void emptyBodyShowsNoNotification() {
        service.onMessageReceived(new RemoteMessage(Collections.emptyMap(), new RemoteMessage.Notification("")));
        // getNotification(0) gives null when nothing was posted under id 0, the id the other test
        // reads.
        assertNull(shadowOf(notifications).getNotification(0));
    }
}
