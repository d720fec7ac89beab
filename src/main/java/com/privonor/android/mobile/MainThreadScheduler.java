/*
 * Posts runnables to the main looper through one async Handler, created in a holder class the
 * first time schedule is called, so code on any thread can hand work to the main thread.
 */
package com.privonor.android.mobile;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.core.os.HandlerCompat;

final class MainThreadScheduler {
    public static final class InstanceHolder {
        @NonNull
        public static final MainThreadScheduler instance = new MainThreadScheduler();
    }

    @NonNull
    private final Handler handler = HandlerCompat.createAsync(Looper.getMainLooper());

    @AnyThread
    public static void schedule(@NonNull final Runnable runnable) {
        InstanceHolder.instance.handler.post(runnable);
    }

    private MainThreadScheduler() {
        super();
    }
}
