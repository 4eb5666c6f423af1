/*
 * Turns the system connectivity broadcast into the app's own broadcasts. For the
 * CONNECTIVITY_CHANGE action it checks Wi-Fi first and then mobile data. If either is available it
 * sends CONNECTIVITY_CHANGE, and otherwise it sends CONNECTIVITY_LOST. Each broadcast carries the
 * NetworkUtil status under connectivity_status, and other actions are ignored.
 */
package com.jalretor.de.honduras.gratis.en.vivo.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import utils.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // The status is computed for every incoming broadcast, including ones whose action is then
        // ignored.
        int status = NetworkUtil.getConnectivityStatus(context);
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Wi-Fi is checked first, and the return means only one broadcast goes out per event
            // even when both networks are available.
            if (wifiNetwork != null && wifiNetwork.isAvailable()) {
                Intent i = new Intent();
                i.putExtra("connectivity_status", status);
                i.setAction("CONNECTIVITY_CHANGE");
                context.sendBroadcast(i);
                return;
            }

            NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (mobileNetwork != null && mobileNetwork.isAvailable()) {
                Intent i = new Intent();
                i.putExtra("connectivity_status", status);
                i.setAction("CONNECTIVITY_CHANGE");
                context.sendBroadcast(i);
                return;
            }

            // neither wifi nor mobile data is available
            Intent i = new Intent();
            i.putExtra("connectivity_status", status);
            i.setAction("CONNECTIVITY_LOST");
            context.sendBroadcast(i);
        }
    }
}
