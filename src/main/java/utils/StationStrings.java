/*
 * Holds a shared station state string and a check for whether a given service class is currently
 * running.
 */
package utils;

import android.app.ActivityManager;
import android.content.Context;

public class StationStrings {

    /**
     * Set to "0" by the search screen when it configures a station.
     */
    public static String state;

    /**
     * Compares the fully qualified class name with each running service that ActivityManager
     * reports; Integer.MAX_VALUE asks for the list without a size limit.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
