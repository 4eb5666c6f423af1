/*
 * Keeps a static reference to the running Application, set in onCreate. It also holds one Volley
 * RequestQueue, created on the first addToRequestQueue call, so every caller shares the same
 * queue.
 */
package com.jalretor.de.honduras.gratis.en.vivo.activities;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's Application: holds the one Volley queue of the app.
 */
public class MyApplication extends Application {

    public static MyApplication instance;
    public RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Returns null until the app's onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }
}
