package rest;

import android.os.Handler;
import android.os.Looper;

import config.ApiConfig;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Built on the current ApiConfig.baseUrl. Callbacks run on the main thread, since they update
     * the screen.
     */
    public static ApiInterface getApiInterface() {
        // Retrofit is rebuilt on every call, so a new baseUrl applies to the next interface
        // obtained.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Retrofit rejects a base address that does not end with "/". The paths in ApiInterface
        // resolve below it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
        return retrofit.create(ApiInterface.class);
    }
}
