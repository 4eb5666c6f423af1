package utils;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtil {

    /**
     * These three values are the only results getConnectivityStatus returns.
     */
    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    /**
     * TYPE_NOT_CONNECTED without a connected network, else TYPE_WIFI for Wi-Fi and TYPE_MOBILE for
     * any other network.
     */
    public static int getConnectivityStatus(Context context) {
        // This check comes first, so the type below is read only after an active, connected
        // network was found.
        if (!NetworkCheck.isConnected(context)) {
            return TYPE_NOT_CONNECTED;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI ? TYPE_WIFI : TYPE_MOBILE;
    }
}
