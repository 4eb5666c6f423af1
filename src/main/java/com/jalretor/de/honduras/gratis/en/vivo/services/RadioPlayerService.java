/*
 * Streams the selected radio station through one static ExoPlayer inside an Android service that
 * is both bound and started, and keeps a foreground notification with play, pause and stop
 * buttons. It also reacts to phone calls, headphones being unplugged, connectivity broadcasts and
 * a local play/pause toggle. configure must run before startPlayback or any notification update,
 * because both read activityContext and currentRadio. startPlayback cancels any earlier
 * StreamPrepareTask, builds an HLS or progressive source off the main thread, and prepares the
 * player in onPostExecute. play, pause and the per-start listener pass a state name to
 * updateNotification, which redraws both notification layouts and broadcasts PLAYING_RADIO,
 * PAUSED_RADIO or STOPPED_RADIO through the configured activity. State lives in static fields
 * (instance, player, currentRadio, activityContext, sourceType), so the notification receiver and
 * other classes reach the running service without binding to it.
 */
package com.jalretor.de.honduras.gratis.en.vivo.services;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.jalretor.de.honduras.gratis.en.vivo.R;
import com.jalretor.de.honduras.gratis.en.vivo.activities.ActivitySearch;
import com.jalretor.de.honduras.gratis.en.vivo.activities.MainActivity;
import com.jalretor.de.honduras.gratis.en.vivo.activities.RadioListActivity;
import com.jalretor.de.honduras.gratis.en.vivo.models.Radio;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import config.ApiConfig;
import helpers.PlaybackState;

/**
 * The service registers itself as a player listener in onCreate and again after each reset in
 * stopPlayback, but its own listener methods do nothing. Player states and errors are handled by
 * streamListener, which startPlayback adds.
 */
public class RadioPlayerService extends Service implements Player.EventListener {

    //region Variables
    @SuppressLint("StaticFieldLeak")
    public static RadioPlayerService instance;
    /**
     * Holds the most recent preparation task so startPlayback can cancel it before starting
     * another. A task cancelled before it finishes never reaches onPostExecute, so its source is
     * never prepared.
     */
    public static StreamPrepareTask streamTask;
    //Source Type (2=Category Activity, 3=Search Activity, otherwise Main Activity)
    public static int sourceType;
    /**
     * This is the activity that last called configure. Error handling, stop callbacks and the
     * progress dialog cast or use it directly, so it must match sourceType. Type 2 must be a
     * RadioListActivity, type 3 an ActivitySearch, and anything else a MainActivity.
     */
    public static Context activityContext;
    /**
     * configure replaces this. The notification text, the image URL and the stream URL are all
     * read from it.
     */
    public static Radio currentRadio = new Radio();
    /**
     * Static, so it survives separate service instances. onCreate replaces it, and stopPlayback
     * releases it and puts a fresh one in its place.
     */
    public static SimpleExoPlayer player;
    /**
     * A new dialog is built by each StreamPrepareTask constructor on activityContext, and it is
     * dismissed when that task finishes.
     */
    public static ProgressDialog progressDialog;

    /**
     * resumeAfterCall is set only when a call interrupts active playback, so an idle call state
     * never starts audio the user had paused. resumeAfterConnectivity likewise records, when
     * connectivity is reported lost, whether audio was playing.
     */
    public boolean resumeAfterCall = false, resumeAfterConnectivity;
    /**
     * Acquired in onPostExecute after a successful prepare, and released there before it is
     * replaced and in stopPlayback.
     */
    public WifiManager.WifiLock wifiLock;
    /**
     * Set only by createNotification. updateNotification and the image callback rebuild the
     * notification from it, so it must exist before either of them runs.
     */
    public NotificationCompat.Builder notificationBuilder;
    public BroadcastReceiver becomingNoisyReceiver;
    public Target stationImageTarget;
    /**
     * The listener added by the latest startPlayback. It is kept so the next call can remove it
     * before adding its replacement.
     */
    public Player.EventListener streamListener;
    /**
     * Doubles as the "notification created" flag: it stays null until createNotification runs, and
     * updateNotification and startPlayback test it to build the notification lazily.
     */
    public NotificationManager notificationManager;
    /**
     * Rebuilt by every createNotification call. updateNotification changes their texts, icons and
     * click targets in place before notifying again.
     */
    public RemoteViews bigNotificationViews, smallNotificationViews;
    public TelephonyManager telephonyManager;
    /**
     * All three target NotificationRadioReceiver with request code 12345. Only their actions
     * differ ("Playing", "Pause", "Stop"), and that difference is enough for each to be a separate
     * PendingIntent.
     */
    public PendingIntent playIntent, pauseIntent, stopIntent;
    /**
     * Returned from onBind. Clients in the same process get the service object through
     * LocalBinder.getService.
     */
    public final IBinder binder = new LocalBinder();
    public MediaSessionCompat mediaSession;
    /**
     * Read from resources in onCreate and used only for the media session metadata.
     */
    public String appName, mediaTitle;
    /**
     * When playPending is set before the service is created, onCreate clears it and starts the new
     * player with play-when-ready on.
     */
    public static boolean isActive, playPending;
    /**
     * Shared with the data sources of every stream.
     */
    public final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    //endregion

    //region Intent Receivers
    public PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Only an active stream is paused and remembered, so a paused stream stays paused
            // after the call ends.
            if (state == TelephonyManager.CALL_STATE_OFFHOOK || state == TelephonyManager.CALL_STATE_RINGING) {
                if (!isPlaying()) return;
                resumeAfterCall = true;
                pause();
            } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                // The flag is cleared before play, so a second idle report does not restart audio
                // the user paused in the meantime.
                if (!resumeAfterCall) return;
                resumeAfterCall = false;
                play();
            }
        }
    };
    //endregion

    public RadioPlayerService() {
        // Built here but registered in onCreate for ACTION_AUDIO_BECOMING_NOISY, which the system
        // sends when audio is about to move from headphones to the speaker. It pauses only when
        // playing, so an already paused stream does not redraw the notification.
        becomingNoisyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (isPlaying()) {
                    RadioPlayerService.this.pause();
                }
            }
        };
    }

    //region MediaSession.Callback
    public MediaSessionCompat.Callback mediaCallback = new MediaSessionCompat.Callback() {
        // The three callbacks only delegate to the base class. Play, pause and stop requests from
        // the media session therefore do not reach the player here; playback is driven by the
        // broadcasts and the notification buttons.
        @Override
        public void onPlay() {
            super.onPlay();
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onStop() {
            super.onStop();
        }
    };
    //endregion

    @Override
    public IBinder onBind(Intent intent) {
        // Returns the same LocalBinder on every bind, so any number of in-process clients share
        // this one instance.
        return binder;
    }

    public class LocalBinder extends Binder {
        public RadioPlayerService getService() {
            // Return this instance so clients can call public methods
            return RadioPlayerService.this;
        }
    }

    /**
     * Builds the media session, a fresh player, the local PlayPauseState receiver and the
     * headphones-unplugged receiver, once per service. The other receivers and the phone listener
     * are registered later, in onStartCommand.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        appName = getResources().getString(R.string.app_name);
        mediaTitle = getResources().getString(R.string.brodcast_new);
        mediaSession = new MediaSessionCompat(this, RadioPlayerService.class.getSimpleName());
        // Both flags are set so the session receives media button and transport control events,
        // which then go to mediaCallback.
        mediaSession.getController().getTransportControls();
        mediaSession.setActive(true);
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        MediaMetadataCompat.Builder metaBuilder = new MediaMetadataCompat.Builder();
        // The artist is a fixed placeholder. Album and title come from the two resource strings
        // read above, and the metadata is not updated when the station changes.
        metaBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "...");
        metaBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, appName);
        metaBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, mediaTitle);
        mediaSession.setMetadata(metaBuilder.build());
        mediaSession.setCallback(mediaCallback);

        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // Replaces the static player, with adaptive track selection. Every later call on player
        // uses this object until stopPlayback swaps it for a new one.
        player = new SimpleExoPlayer.Builder(getApplicationContext()).setTrackSelector(trackSelector).build();
        player.addListener(this);

        if (playPending) {
            playPending = false;
            player.setPlayWhenReady(true);
        }
        // Registered through LocalBroadcastManager, so only senders in this process can toggle
        // playback. onDestroy removes it the same way.
        LocalBroadcastManager.getInstance(this).registerReceiver(playPauseReceiver, new IntentFilter("PlayPauseState"));
        registerReceiver(becomingNoisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
    }

    /**
     * Only stores the three values. A new radio takes effect on the next startPlayback, and a new
     * context on the next notification update, error or stop.
     */
    public static void configure(Context context, Radio radio, int source_type) {
        activityContext = context;
        currentRadio = radio;
        sourceType = source_type;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // instance is set each time the service is started, so NotificationRadioReceiver fails
        // until onStartCommand has run at least once.
        instance = this;
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
        // These four receivers and the call listener are registered here, not in onCreate. A
        // service that is only bound therefore does not get them.
        registerPlayReceiver();
        registerStopReceiver();
        registerCancelReceiver();
        registerConnectivityReceiver();
        // START_NOT_STICKY means the system does not recreate the service after killing it; it
        // runs again only when something starts it.
        return Service.START_NOT_STICKY;
    }

    public static RadioPlayerService getInstance() {
        return instance;
    }

    public static Radio getSelectedRadio() {
        return currentRadio;
    }

    //region Intent Listeners
    public final void registerCancelReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.jalretor.de.honduras.gratis.en.vivo.notification.cancel");
        registerReceiver(cancelReceiver, intentFilter);
    }

    public BroadcastReceiver cancelReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            cancelNotification();
        }
    };

    public final void registerConnectivityReceiver() {
        // The filter is a plain string, not the system connectivity action. The broadcasts it
        // matches must carry an int extra named connectivity_status.
        IntentFilter intentFilter = new IntentFilter("CONNECTIVITY_CHANGE");
        registerReceiver(connectivityReceiver, intentFilter);
    }

    public final void registerPlayReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.jalretor.de.honduras.gratis.en.vivo.audioplayer.PlayRadio");
        registerReceiver(playReceiver, intentFilter);
    }

    /**
     * Only sets play-when-ready; no source is prepared here. It resumes the stream that
     * startPlayback last prepared.
     */
    public BroadcastReceiver playReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            play();
        }
    };

    public final void registerStopReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.jalretor.de.honduras.gratis.en.vivo.audioplayer.StopRadio");
        registerReceiver(stopReceiver, intentFilter);
    }

    public BroadcastReceiver stopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopPlayback();
        }
    };

    // The sleep timer's local PlayPauseState broadcast toggles playback
    public BroadcastReceiver playPauseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the same play-when-ready test as isPlaying, so a stream that is still buffering
            // counts as playing and is paused.
            if (isPlaying()) {
                pause();
            } else {
                play();
            }
        }
    };

    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            if (action.equals("CONNECTIVITY_CHANGE")) {
                // A missing extra also reads as 0, which means lost. For example, status 0 while
                // playing forwards CONNECTIVITY_LOST and stores true; a later status of 1 forwards
                // CONNECTIVITY_DISPO and calls startPlayback, which rebuilds the source instead of
                // resuming the old one.
                int status = intent.getIntExtra("connectivity_status", 0);
                if (status == 0) {
                    Intent connectivityLostIntent = new Intent();
                    connectivityLostIntent.setAction("CONNECTIVITY_LOST");
                    sendBroadcast(connectivityLostIntent);
                    // Each lost report overwrites the flag. A second status-0 broadcast arriving
                    // while paused sets it back to false and cancels the pending restart.
                    resumeAfterConnectivity = isPlaying();

                } else {
                    Intent connectivityDispoIntent = new Intent();
                    connectivityDispoIntent.setAction("CONNECTIVITY_DISPO");
                    sendBroadcast(connectivityDispoIntent);

                    if (resumeAfterConnectivity) {
                        resumeAfterConnectivity = false;
                        // Rebuilds the source, so the stream comes back at the live position
                        // instead of resuming the broken connection.
                        startPlayback();
                    }
                }
            }
        }
    };
    //endregion

    //region ExoPlayer EventListener methods
    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    /**
     * These service-level overrides have empty bodies. State and error handling happen only in
     * streamListener.
     */
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }
    //endregion

    @Override
    public void onDestroy() {
        // Each step runs only inside the one try. The first exception skips every later step, and
        // unregisterReceiver throws for a receiver that was never registered, as happens when the
        // service was bound but never started.
        try {
            if (this.telephonyManager != null) {
                this.telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            if (notificationManager != null) {
                // Uses id 1, the same id startForeground and updateNotification use.
                notificationManager.cancel(1);
            }
            if (playReceiver != null) {
                unregisterReceiver(playReceiver);
            }
            if (stopReceiver != null) {
                unregisterReceiver(stopReceiver);
            }
            if (cancelReceiver != null) {
                unregisterReceiver(cancelReceiver);
            }
            if (connectivityReceiver != null) {
                unregisterReceiver(connectivityReceiver);
            }
            // These two were registered in onCreate, so they are registered whether or not
            // onStartCommand ran.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(playPauseReceiver);
            unregisterReceiver(becomingNoisyReceiver);
            mediaSession.release();
            PlaybackState.serviceActive = false;

            if (player != null) {
                player.release();
                player.removeListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call builds the notification. For "Playing", "Pause" and "Stop" it sets the status
     * text, the play/pause icon and the PendingIntent that button fires, then notifies under id 1.
     * Any other state returns before notify. activityContext must be non-null, since it sends the
     * broadcast and supplies the strings.
     */
    public final void updateNotification(String state) {
        if (notificationManager == null) {
            createNotification();
        }
        // Both layouts show the name in lower case with HTML-escaped ampersands restored. For
        // example "Radio &amp; Music" becomes "radio & music".
        bigNotificationViews.setTextViewText(R.id.tv_station_name, currentRadio.getRadio_name().toLowerCase().replace("&amp;", "&"));
        smallNotificationViews.setTextViewText(R.id.tv_small_notification_station_name, currentRadio.getRadio_name().toLowerCase().replace("&amp;", "&"));

        Intent intent;
        // state must not be null, because a switch on a null String throws NullPointerException.
        switch (state) {
            // While playing, the button shows the pause icon and fires pauseIntent. The
            // notification is ongoing, so the user cannot swipe it away.
            case "Playing":
                intent = new Intent();
                intent.setAction("PLAYING_RADIO");
                RadioPlayerService.activityContext.sendBroadcast(intent);
                notificationBuilder.setContentText(RadioPlayerService.activityContext.getString(R.string.message_playing));
                this.notificationBuilder.setAutoCancel(false);
                this.notificationBuilder.setOngoing(true);
                this.bigNotificationViews.setTextViewText(R.id.tv_station_category, RadioPlayerService.activityContext.getString(R.string.message_playing));
                this.bigNotificationViews.setImageViewResource(R.id.iv_player_station_play_pause, R.drawable.ic_pause);
                this.bigNotificationViews.setOnClickPendingIntent(R.id.iv_player_station_play_pause, this.pauseIntent);
                this.bigNotificationViews.setImageViewResource(R.id.iv_player_station_stop, R.drawable.ic_stop);
                this.bigNotificationViews.setOnClickPendingIntent(R.id.iv_player_station_stop, this.stopIntent);
                this.smallNotificationViews.setTextViewText(R.id.tv_small_notification_station_category, RadioPlayerService.activityContext.getString(R.string.message_playing));
                this.smallNotificationViews.setImageViewResource(R.id.iv_small_notification_player_station_play_pause, R.drawable.ic_pause);
                this.smallNotificationViews.setOnClickPendingIntent(R.id.iv_small_notification_player_station_play_pause, this.pauseIntent);
                this.smallNotificationViews.setImageViewResource(R.id.iv_small_notification_player_station_stop, R.drawable.ic_stop);
                this.smallNotificationViews.setOnClickPendingIntent(R.id.iv_small_notification_player_station_stop, this.stopIntent);
                // Picasso keeps only a weak reference to the Target, so the field holds it until the
                // image arrives; the launcher icon is the fallback only on failure. The bitmap lands
                // in the RemoteViews after notify has already run, so it is notified again.
                stationImageTarget = new Target() {
                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        RadioPlayerService.this.bigNotificationViews.setImageViewResource(R.id.iv_notification_station_image, R.mipmap.ic_launcher);
                        RadioPlayerService.this.smallNotificationViews.setImageViewResource(R.id.iv_small_notification_station_image, R.mipmap.ic_launcher);
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        RadioPlayerService.this.bigNotificationViews.setImageViewBitmap(R.id.iv_notification_station_image, bitmap);
                        RadioPlayerService.this.smallNotificationViews.setImageViewBitmap(R.id.iv_small_notification_station_image, bitmap);
                        notificationManager.notify(1, notificationBuilder.build());
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }
                };
                // The image URL is the base URL, then "/upload/", then the radio's image name; an
                // image named logo.png gives baseUrl + "/upload/logo.png". The image is loaded
                // again on every "Playing" update, which both play() and the ready state trigger.
                Picasso.get().load(ApiConfig.baseUrl + "/upload/" + currentRadio.getRadio_image()).into(stationImageTarget);
                break;
            // While paused, the button shows the start icon and fires playIntent. The notification
            // stays ongoing.
            case "Pause":
                intent = new Intent();
                intent.setAction("PAUSED_RADIO");
                RadioPlayerService.activityContext.sendBroadcast(intent);
                notificationBuilder.setContentText(RadioPlayerService.activityContext.getString(R.string.message_paused));
                this.notificationBuilder.setAutoCancel(false);
                this.notificationBuilder.setOngoing(true);
                this.bigNotificationViews.setTextViewText(R.id.tv_station_category, RadioPlayerService.activityContext.getString(R.string.message_paused));
                this.bigNotificationViews.setImageViewResource(R.id.iv_player_station_play_pause, R.drawable.ic_start);
                this.bigNotificationViews.setOnClickPendingIntent(R.id.iv_player_station_play_pause, this.playIntent);
                this.smallNotificationViews.setTextViewText(R.id.tv_small_notification_station_category, RadioPlayerService.activityContext.getString(R.string.message_paused));
                this.smallNotificationViews.setImageViewResource(R.id.iv_small_notification_player_station_play_pause, R.drawable.ic_start);
                this.smallNotificationViews.setOnClickPendingIntent(R.id.iv_small_notification_player_station_play_pause, this.playIntent);
                this.bigNotificationViews.setImageViewResource(R.id.iv_player_station_stop, R.drawable.ic_stop);
                this.bigNotificationViews.setOnClickPendingIntent(R.id.iv_player_station_stop, this.stopIntent);
                this.smallNotificationViews.setImageViewResource(R.id.iv_small_notification_player_station_stop, R.drawable.ic_stop);
                this.smallNotificationViews.setOnClickPendingIntent(R.id.iv_small_notification_player_station_stop, this.stopIntent);
                break;
            // Only the stopped state turns on auto-cancel and turns off ongoing, so this is the
            // only state the user can dismiss.
            case "Stop":
                intent = new Intent();
                intent.setAction("STOPPED_RADIO");
                RadioPlayerService.activityContext.sendBroadcast(intent);
                notificationBuilder.setContentText(RadioPlayerService.activityContext.getString(R.string.message_stopped));
                this.notificationBuilder.setAutoCancel(true);
                this.notificationBuilder.setOngoing(false);
                this.bigNotificationViews.setTextViewText(R.id.tv_station_category, RadioPlayerService.activityContext.getString(R.string.message_stopped));
                this.bigNotificationViews.setImageViewResource(R.id.iv_player_station_play_pause, R.drawable.ic_start);
                this.bigNotificationViews.setOnClickPendingIntent(R.id.iv_player_station_play_pause, this.playIntent);
                this.bigNotificationViews.setImageViewResource(R.id.iv_player_station_stop, R.drawable.ic_stop);
                this.bigNotificationViews.setOnClickPendingIntent(R.id.iv_player_station_stop, this.stopIntent);
                this.smallNotificationViews.setTextViewText(R.id.tv_small_notification_station_category, RadioPlayerService.activityContext.getString(R.string.message_stopped));
                this.smallNotificationViews.setImageViewResource(R.id.iv_small_notification_player_station_play_pause, R.drawable.ic_start);
                this.smallNotificationViews.setOnClickPendingIntent(R.id.iv_small_notification_player_station_play_pause, this.playIntent);
                this.smallNotificationViews.setImageViewResource(R.id.iv_small_notification_player_station_stop, R.drawable.ic_stop);
                this.smallNotificationViews.setOnClickPendingIntent(R.id.iv_small_notification_player_station_stop, this.stopIntent);
                break;
            default:
                // Other states (e.g. "Buffering") leave the notification as it is
                return;
        }
        // Id 1 is the id given to startForeground, so this updates the foreground notification
        // instead of adding a second one.
        this.notificationManager.notify(1, this.notificationBuilder.build());
    }

    //region Notification

    public final void cancelNotification() {
        // Does nothing before createNotification has run.
        if (notificationManager != null) {
            notificationManager.cancel(1);
        }
    }

    /**
     * Builds both layouts, the three button PendingIntents, the channel on Android O and newer,
     * and the builder, then makes the service foreground with id 1. Any exception is only printed.
     * notificationManager is assigned partway through, so a failure after that point leaves it
     * non-null while notificationBuilder is still unset.
     */
    public final void createNotification() {
        try {
            Intent intent = new Intent(this, MainActivity.class);
            // Tapping the notification body opens MainActivity, whichever screen configured the
            // service.
            PendingIntent pendingNotificationIntent = PendingIntent.getActivity(this,
                    0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            bigNotificationViews = new RemoteViews(getPackageName(), R.layout.layout_custom_big_notification);
            smallNotificationViews = new RemoteViews(getPackageName(), R.layout.layout_custom_notification);

            Intent playIntent = new Intent(this, NotificationRadioReceiver.class);
            playIntent.setAction("Playing");
            this.playIntent = PendingIntent.getBroadcast(this, 12345, playIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            // The same Intent object is reused with a new action for each PendingIntent.
            playIntent.setAction("Pause");
            pauseIntent = PendingIntent.getBroadcast(this, 12345, playIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            playIntent.setAction("Stop");
            stopIntent = PendingIntent.getBroadcast(this, 12345, playIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // From Android O a notification must name an existing channel. This creates
            // "radio_channel" at low importance with vibration off, and the builder below names
            // the same id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = "radio_channel";
                String channelDescription = getString(R.string.app_name);
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelDescription, importance);
                notificationChannel.enableVibration(false);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "radio_channel");
            // Reads the radio_name field directly and only restores "&amp;", without the
            // lower-casing updateNotification applies to the layout text.
            builder.setContentTitle(currentRadio.radio_name.replace("&amp;", "&"));
            builder.setSmallIcon(R.mipmap.ic_launcher);
            builder.setContent(smallNotificationViews);
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            builder.setCustomBigContentView(bigNotificationViews);
            builder.setContentIntent(pendingNotificationIntent);
            notificationBuilder = builder;
            startForeground(1, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the notification button PendingIntents and dispatches on their action through the
     * static instance. Unknown actions are ignored. A null instance throws inside the try and is
     * only printed.
     */
    public static class NotificationRadioReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                try {
                    switch (action) {
                        case "Playing":
                            instance.play();
                            break;
                        case "Stop":
                            instance.stopPlayback();
                            break;
                        case "Pause":
                            instance.pause();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    //endregion

    //region Playback Methods
    public boolean isPlaying() {
        // Reports play-when-ready, not audible output. It is true while buffering, and also after
        // play() when no source has been prepared.
        return player != null && player.getPlayWhenReady();
    }

    public static int getSourceType() {
        return sourceType;
    }

    public static Context getActivityContext() {
        return activityContext;
    }

    public static Radio getCurrentRadio() {
        return currentRadio;
    }

    /**
     * player must be non-null, which onCreate guarantees. No source is prepared here, so before
     * startPlayback succeeds this only sets the flag and draws the "Playing" notification.
     */
    public void play() {
        player.setPlayWhenReady(true);
        updateNotification("Playing");
    }

    /**
     * The stream stays prepared, so play resumes it without rebuilding the source.
     */
    public void pause() {
        player.setPlayWhenReady(false);
        updateNotification("Pause");
    }

    /**
     * Builds the current radio's stream source on a background task, then prepares it and starts
     * playback when that succeeds. It makes sure the notification exists first, because the state
     * listener updates it.
     */
    public void startPlayback() {
        if (notificationManager == null) {
            createNotification();
        }
        if (streamTask != null) {// Task is already created
            // cancel the old task
            streamTask.cancel(true);
        }
        // The listener of the previous call is removed, so each player event is handled once.
        player.removeListener(streamListener);
        streamListener = new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            // The mapping is BUFFERING to "Buffering" (ignored by updateNotification), READY to
            // "Playing", ENDED to "Pause", and IDLE to no update. For example, a start passes
            // through buffering and then ready: the first event changes nothing visible, and the
            // second shows "Playing" and loads the station image.
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                String stateName;
                switch (playbackState) {

                    case Player.STATE_BUFFERING:
                        stateName = "Buffering";
                        break;

                    case Player.STATE_READY:
                        stateName = "Playing";
                        break;

                    case Player.STATE_ENDED:
                        stateName = "Pause";
                        break;

                    default:
                        return;
                }
                updateNotification(stateName);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            // Every branch pauses first, so the notification shows paused, then lets the
            // configured screen react. The cast is chosen by sourceType, while stopPlayback
            // chooses by the context's runtime type.
            @Override
            public void onPlayerError(ExoPlaybackException error) {

                if (getSourceType() == 2) {
                    if (isPlaying()) {
                        pause();
                    }
                    RadioListActivity radioListActivity = (RadioListActivity) getActivityContext();
                    radioListActivity.showPlayerError();
                } else if (getSourceType() == 3) {
                    if (isPlaying()) {
                        pause();
                    }
                    ActivitySearch activitySearch = (ActivitySearch) getActivityContext();
                    activitySearch.onPlayerError();

                } else {
                    if (isPlaying()) {
                        pause();
                    }
                    MainActivity mainActivity = (MainActivity) getActivityContext();
                    mainActivity.updatePlayerBar();

                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        };
        player.addListener(streamListener);
        // A task must be created and executed on the main thread. Its constructor builds the
        // progress dialog there as well.
        streamTask = new StreamPrepareTask();
        streamTask.execute();
    }

    /**
     * An inner class, so it reads the service's current radio, activity context and bandwidth
     * meter at the time it runs. Its String parameters are not used.
     */
    public class StreamPrepareTask extends AsyncTask<String, Void, Boolean> {
        // Built in the background; the player is prepared with it on its own thread, in onPostExecute.
        public MediaSource mediaSource;

        public StreamPrepareTask() {
            progressDialog = new ProgressDialog(getActivityContext());
        }

        @Override
        public Boolean doInBackground(String... params) {
            boolean success = false;
            try {
                // Read in the background, so a configure call made after startPlayback but before
                // this line already changes the URL.
                String streamUrl = getCurrentRadio().radio_url;
                // All data sources share one bandwidth meter and send the user agent from
                // buildUserAgent.
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getActivityContext(), buildUserAgent(), bandwidthMeter);
                ProgressiveMediaSource progressiveMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(streamUrl));
                HlsMediaSource hlsMediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(streamUrl));
                // Both sources are built, and a URL with ".m3u8" anywhere selects HLS. A path such
                // as live/index.m3u8?x=1 is streamed as HLS; one ending in stream.mp3 is streamed
                // progressively.
                final boolean isHLS = streamUrl.contains(".m3u8");
                if (isHLS) {
                    mediaSource = hlsMediaSource;
                } else {
                    mediaSource = progressiveMediaSource;
                }
                // Set only when the source is built without an exception, so onPostExecute can show
                // the internet-disabled toast otherwise.
                success = true;
            } catch (IllegalArgumentException | SecurityException | IllegalStateException ignored) {

            } catch (Exception e) {
                e.printStackTrace();
            }
            return success;
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Dismissed before the result is checked, so both outcomes close the dialog.
            progressDialog.dismiss();
            if (result) {
                // Prepare the player with the source.
                player.prepare(mediaSource);
                // The Wi-Fi lock keeps the radio awake during streaming. It is replaced on every
                // successful start, the previous one released first, and stopPlayback releases it.
                if (wifiLock != null && wifiLock.isHeld()) {
                    wifiLock.release();
                }
                // Each successful start acquires a new full-mode lock, taking WifiManager from the
                // activity's application context.
                wifiLock = ((WifiManager) getActivityContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, "RadiophonyLock");
                wifiLock.acquire();

                // Playback begins once the player reaches the ready state, which streamListener
                // reports as "Playing".
                player.setPlayWhenReady(true);
            } else {
                // Any failure shows the internet-disabled message, even when the cause was not the
                // network.
                Toast.makeText(getActivityContext().getApplicationContext(), getActivityContext().getString(R.string.internet_disabled), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The class's simple name is passed as the application name; ExoPlayer's helper combines it
     * with the app version and device details into the header string.
     */
    public final String buildUserAgent() {
        return Util.getUserAgent(this, RadioPlayerService.class.getSimpleName());
    }

    /**
     * Tells the configured screen first, chosen by its runtime type, with MainActivity as the
     * fallback. If activityContext is null or of another type, that last call throws, the catch
     * prints it, and the player, Wi-Fi lock and foreground state are left as they are.
     */
    public void stopPlayback() {
        try {
            if (getActivityContext() instanceof RadioListActivity) {
                ((RadioListActivity) getActivityContext()).onRadioStopped();
            } else if (getActivityContext() instanceof ActivitySearch) {
                ((ActivitySearch) getActivityContext()).stopPlayer();
            } else {
                ((MainActivity) getActivityContext()).onRadioStopped();
            }
            // Teardown runs while playing and while paused. A released player plays nothing
            // again, so a fresh one, built as in onCreate, takes its place for the next start.
            if (player != null) {
                player.stop();
                player.release();
                player = new SimpleExoPlayer.Builder(getApplicationContext()).setTrackSelector(new DefaultTrackSelector(new AdaptiveTrackSelection.Factory())).build();
                player.addListener(this);
                if (wifiLock != null) {
                    wifiLock.release();
                }
                // Passing true also removes the notification. All of this is skipped when player
                // is null.
                stopForeground(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion
}
