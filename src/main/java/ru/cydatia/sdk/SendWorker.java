/*
 * A deprecated WorkManager worker that does no work and reports success immediately, so any
 * scheduled run finishes at once.
 */
package ru.cydatia.sdk;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

@Deprecated
public class SendWorker extends Worker {
    public SendWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.success();
    }
}
