/*
 * Robolectric tests of playback from the search screen. Each test starts after a search for
 * "radio", taps result rows, and watches RadioPlayerService, the screen's bar, the notification
 * and the toasts through AppHost's polling. The tests cover the bar's buttons, switching stations,
 * the row whose stream fails, review prompt completion, notification buttons and broadcasts, phone
 * calls, headphone unplugging, network loss and the sleep timer. MainActivity.autoPlayAction is
 * static and outlives the activity, so it is reset after every test.
 */
package com.jalretor.de.honduras.gratis.en.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.Player;
import com.jalretor.de.honduras.gratis.en.vivo.activities.ActivitySearch;
import com.jalretor.de.honduras.gratis.en.vivo.activities.MainActivity;
import com.jalretor.de.honduras.gratis.en.vivo.services.RadioPlayerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import utils.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends OnSearchScreen {

    /**
     * Prefix of the broadcast actions the service listens for, equal to the app's package name.
     */
    static final String PACKAGE = "com.jalretor.de.honduras.gratis.en.vivo";

    @Before
    public void searchRadio() throws Exception {
        host.search(search, "radio"); // rows: stations 1, 6, 9 and 11, whose stream answers 404
    }

    @After
    public void resetAutoPlayAction() {
        // Static state lives for the whole JVM, so a value set by one test would otherwise leak
        // into the next.
        MainActivity.autoPlayAction = 0;
    }

    /**
     * Taps a row and waits until the bar shows the station and its stream has played; the stand-in
     * server's tone plays at once under Robolectric.
     */
    void tap(int position, String name) throws Exception {
        host.row(search, position).performClick();
        // STATE_ENDED shows the stream was fetched and played to its end, not just queued.
        // stationText is checked for null because the bar may not be set up yet.
        assertTrue(host.waitFor(() -> playing() && search.stationText != null
                && name.equals(search.stationText.getText().toString())
                && RadioPlayerService.player.getPlaybackState() == Player.STATE_ENDED));
    }

    void tap() throws Exception {
        tap(0, "Radio Catracha Noticias");
    }

    boolean playing() {
        return RadioPlayerService.getInstance().isPlaying();
    }

    String notification(String key) {
        // Id 1 is the notification the service posts. getNotification returns null once it has
        // been cancelled.
        Notification notification = shadowOf((NotificationManager) search.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        return notification.extras.getCharSequence(key).toString();
    }

    void error(int bindings) throws Exception {
        // Reset so the latest-toast and toast-count checks see only what this error produces.
        ShadowToast.reset();
        // Row 3, the fourth result, is the station whose stream fails.
        host.row(search, 3).performClick();
        assertTrue(host.waitFor(() -> "Error in Player url Make sure url is working properly...".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, ShadowToast.shownToastCount()); // once, however many stations were started before
        // bindings is the number of service connections expected after the error. It is 1 normally
        // and 2 when autoPlayAction 2 makes the screen bind again.
        assertEquals(bindings, shadowOf(host.app).getBoundServiceConnections().size());
        assertFalse(playing());
        // After the error the bar offers play again.
        assertEquals(View.VISIBLE, search.playButton.getVisibility());
    }

    @Test
    public void tappedStationPlaysAndTheBarDrivesIt() throws Exception {
        tap();
        assertEquals(View.VISIBLE, search.mainBar.getVisibility());
        assertEquals(View.VISIBLE, search.pauseButton.getVisibility());
        assertEquals(View.GONE, search.playButton.getVisibility());
        // getLocationInWindow fills [x, y]. The bar's bottom edge, y plus its height, must not go
        // past the window's height, so the whole bar is on screen.
        int[] barTop = new int[2];
        search.mainBar.getLocationInWindow(barTop);
        assertTrue(barTop[1] + search.mainBar.getHeight() <= search.getWindow().getDecorView().getHeight());
        assertEquals("Radio Catracha Noticias", notification(Notification.EXTRA_TITLE));

        // Pause and play must change both the player and the notification's text.
        search.pauseButton.performClick();
        assertFalse(playing());
        assertEquals("Paused", notification(Notification.EXTRA_TEXT));
        search.playButton.performClick();
        assertTrue(playing());
        assertEquals("Playing", notification(Notification.EXTRA_TEXT));

        tap(1, "Sabor Latino Radio");
        // Row 1 is station 6, so the tap must switch the service's selected station to that one.
        assertEquals("6", RadioPlayerService.getSelectedRadio().radio_id);
    }

    @Test
    public void playerErrorReachesTheSearchScreen() throws Exception {
        tap();
        error(1);
    }

    @Test
    public void aSecondSearchScreenSwitchesTheStationThatTheFirstStarted() throws Exception {
        tap();
        // A second search screen, opened through a fresh launch, must take over the station the
        // first screen started.
        ActivitySearch other = host.openSearch().get();
        host.search(other, "radio");
        host.row(other, 1).performClick();
        assertTrue(host.waitFor(() -> "6".equals(RadioPlayerService.getSelectedRadio().radio_id) && playing()
                && RadioPlayerService.player.getPlaybackState() == Player.STATE_ENDED));
    }

    @Test
    public void playerErrorWithAutoPlayAction2PausesThroughTheBar() throws Exception {
        MainActivity.autoPlayAction = 2;
        error(2); // the pause goes through controlPlayback, which binds the service again
    }

    @Test
    public void reviewPromptCompletionResumesPlaybackOnceAfterAPlayerError() throws Exception {
        error(1);
        // Pausing the screen closes the review dialog without an answer. pendingPlay must then be
        // set, so that answering later restarts playback.
        controller.pause();
        AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertFalse(dialog.isShowing());
        assertTrue(search.pendingPlay);

        controller.resume();
        dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Later answers the prompt, and that completion must start playback.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(host.waitFor(this::playing));
        // Pausing and then calling onComplete again checks that a second completion does not
        // restart playback.
        RadioPlayerService.getInstance().pause();
        search.reviewPrompt.callback.onComplete();
        assertFalse(playing());
    }

    /** A notification button: Android delivers its PendingIntent's broadcast to the receiver. */
    void press(String action) {
        // Calls onReceive directly with the action a notification button carries, instead of
        // firing a PendingIntent.
        new RadioPlayerService.NotificationRadioReceiver().onReceive(search,
                new Intent(search, RadioPlayerService.NotificationRadioReceiver.class).setAction(action));
    }

    @Test
    public void notificationButtonsDriveTheService() throws Exception {
        tap();
        press("Pause");
        // The screen's isPaused flag must follow the service's state, not only the player's.
        assertTrue(host.waitFor(() -> !playing() && search.isPaused));
        press("Playing");
        assertTrue(host.waitFor(() -> playing() && !search.isPaused));
        press("Stop");
        assertTrue(host.waitFor(() -> search.playButton.getVisibility() == View.VISIBLE));
        // Stop leaves the shared flag cleared once the service is torn down.
        assertFalse(helpers.PlaybackState.serviceActive);
    }

    @Test
    public void stopWhilePausedReleasesAllAndTheNextTapPlaysAgain() throws Exception {
        tap();
        tap(1, "Sabor Latino Radio");
        search.pauseButton.performClick();
        press("Stop");
        // Stop while paused must still leave the foreground state and release every Wi-Fi lock.
        // The tap that follows checks that playback can start again from scratch.
        assertTrue(shadowOf(host.player.get()).isForegroundStopped());
        assertEquals(0, shadowOf((WifiManager) search.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getActiveLockCount());
        tap();
    }

    @Test
    public void serviceBroadcastsPlayStopAndCancel() throws Exception {
        tap();
        // The cancel broadcast must remove notification 1.
        search.sendBroadcast(new Intent(PACKAGE + ".notification.cancel"));
        NotificationManager nm = (NotificationManager) search.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(host.waitFor(() -> shadowOf(nm).getNotification(1) == null));
        // The radio is paused first, so the effect of the PlayRadio broadcast can be observed.
        RadioPlayerService.getInstance().pause();
        search.sendBroadcast(new Intent(PACKAGE + ".audioplayer.PlayRadio"));
        assertTrue(host.waitFor(this::playing));
        search.sendBroadcast(new Intent(PACKAGE + ".audioplayer.StopRadio"));
        // StopRadio must end with PlaybackState.serviceActive cleared.
        assertTrue(host.waitFor(() -> !helpers.PlaybackState.serviceActive));
    }

    @Test
    public void callPausesAndIdleResumesOnlyAfterACall() throws Exception {
        tap();
        TelephonyManager telephony = (TelephonyManager) search.getSystemService(Context.TELEPHONY_SERVICE);
        // Ringing must pause playback, and the return to idle must resume it, because the pause
        // came from the call.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(host.waitFor(() -> !playing()));
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(host.waitFor(this::playing));

        search.pauseButton.performClick();
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        // waitFor with a false condition just runs the looper and threads for the full 15 s, which
        // gives any wrong resume time to happen.
        host.waitFor(() -> false);
        assertFalse(playing());
    }

    @Test
    public void unpluggedHeadphonesPauseTheRadio() throws Exception {
        tap();
        // This is the broadcast the platform sends when headphones are unplugged.
        search.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        assertTrue(host.waitFor(() -> !playing()));
    }

    /** Sets the active network (null: Wi-Fi available but not connected) and waits for the screen's toast. */
    void network(ConnectivityManager cm, NetworkInfo active, String toast) throws Exception {
        shadowOf(cm).setActiveNetworkInfo(active);
        if (active == null) { // the receiver passes the status on to the service
            // A disconnected Wi-Fi entry, available but not connected, stands in the platform's
            // network table while no network is active.
            shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, false));
        }
        search.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Waits for the toast the screen shows for this network state.
        assertTrue(host.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void connectivityLossIsToldAndPlaybackRestartsWhenItIsBack() throws Exception {
        tap();
        ConnectivityManager cm = (ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        network(cm, null, "Internet connection lost");
        // The current task is kept, so the test can tell that a new stream task started when the
        // network returned and then finished.
        RadioPlayerService.StreamPrepareTask before = RadioPlayerService.streamTask;
        network(cm, network, "Internet connection Available");
        assertTrue(host.waitFor(() -> RadioPlayerService.streamTask != before
                && RadioPlayerService.streamTask.getStatus() == AsyncTask.Status.FINISHED));

        // a paused radio stays paused when the connection comes back
        search.pauseButton.performClick();
        // Losing and regaining the network while paused must not start a new stream task.
        network(cm, null, "Internet connection lost");
        RadioPlayerService.StreamPrepareTask paused = RadioPlayerService.streamTask;
        network(cm, network, "Internet connection Available");
        host.waitFor(() -> false);
        // The same task object and a stopped player together show that nothing restarted during
        // the 15 s wait.
        assertTrue(RadioPlayerService.streamTask == paused && !playing());
    }

    @Test
    public void sleepTimerPausesAPlayingRadioOnly() throws Exception {
        // Registers the service as running with the shadow ActivityManager, so a running-services
        // check finds it.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(search, RadioPlayerService.class);
        shadowOf((ActivityManager) search.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        AppPreferences preferences = new AppPreferences(search);
        // The flag is set before the alarm, and the alarm must clear it.
        preferences.putBoolean("isSleepTimeIsSet", true);
        tap();

        search.sendBroadcast(new Intent("alarmForShutDown"));
        assertTrue(host.waitFor(() -> !playing()));
        assertFalse(preferences.getBoolean("isSleepTimeIsSet"));
        // A second alarm while the radio is already paused must not start it again.
        search.sendBroadcast(new Intent("alarmForShutDown"));
        host.waitFor(() -> false);
        assertFalse(playing());

        // Cancelling the timer is checked only through its toast.
        search.sendBroadcast(new Intent("alarmCancel"));
        assertTrue(host.waitFor(() -> "Sleep timer Cancel".equals(ShadowToast.getTextOfLatestToast())));
    }
}
