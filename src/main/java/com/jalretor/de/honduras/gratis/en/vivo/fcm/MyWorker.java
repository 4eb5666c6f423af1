/*
 * Background job that the messaging service enqueues for data payloads; doWork reports success at
 * once without reading its input data.
 */
package com.jalretor.de.honduras.gratis.en.vivo.fcm;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {

    /**
     * WorkManager creates workers through this (Context, WorkerParameters) constructor, so it must
     * stay public with this signature.
     */
    public MyWorker(
            Context context,
            WorkerParameters params) {
        super(context, params);
    }

    @Override
    public ListenableWorker.Result doWork() {
        // nothing is processed here; the work completes right away
        return ListenableWorker.Result.success();
    }
}
