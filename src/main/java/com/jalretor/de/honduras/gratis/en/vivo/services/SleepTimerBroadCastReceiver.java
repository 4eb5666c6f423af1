/*
 * Handles the sleep timer alarms. For alarmForShutDown, if RadioPlayerService is running and
 * playing, it sends a local PlayPauseState broadcast; alarmCancel only shows a toast. For any
 * non-null intent that gets through without an exception, it then clears the stored timer flag and
 * sets the wake-up time to 0, so the timer reads as unset.
 */
package com.jalretor.de.honduras.gratis.en.vivo.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import utils.AppPreferences;
import utils.StationStrings;

public class SleepTimerBroadCastReceiver extends BroadcastReceiver {

    public AppPreferences preferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            try {
                preferences = new AppPreferences(context);
                // A null action throws here and control jumps to the catch block, skipping the
                // preference reset below.
                if (intent.getAction().equals("alarmForShutDown")) {
                    if (StationStrings.isServiceRunning(context, RadioPlayerService.class)) {
                        Toast.makeText(context, "player service shutDown", Toast.LENGTH_SHORT).show();
                        // The local broadcast is sent only while isPlaying reports true.
                        if (RadioPlayerService.getInstance().isPlaying()) {
                            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("PlayPauseState"));
                        }
                    }
                } else if (intent.getAction().equals("alarmCancel")) {
                    Toast.makeText(context, "Sleep timer Cancel", Toast.LENGTH_SHORT).show();
                }

                // This runs for every action, including unknown ones, so any alarm delivered here
                // clears the timer state.
                preferences.putBoolean("isSleepTimeIsSet", false);
                preferences.putLong("timerWillWakeUpAfterThisTime", 0L);

            } catch (Exception ex) {
                // When anything above throws, the stored timer state is left unchanged, but a
                // playing stream still gets the PlayPauseState broadcast.
                if (RadioPlayerService.getInstance().isPlaying()) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("PlayPauseState"));
                }
                ex.printStackTrace();
            }

        }
    }
}
