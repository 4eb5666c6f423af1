/*
 * Builds a default ads AdRequest, adding nothing to the builder.
 */
package helpers;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class AdHelper {

    public static AdRequest createAdRequest(Context context) {
        return new AdRequest.Builder().build();
    }
}
