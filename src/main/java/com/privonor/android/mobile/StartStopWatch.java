/*
 * Measures wall-clock time in milliseconds, taken from System.currentTimeMillis, since the last
 * reset. The constructor resets it, so timing starts at creation.
 */
package com.privonor.android.mobile;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.function.Consumer;

final class StartStopWatch {

    public long startTime;

    public StartStopWatch() {
        // Sets `startTime` to now. The elapsed value returned here is discarded.
        stop();
    }

    public long stop(boolean reset) {
        long current = System.currentTimeMillis();
        // For example, with startTime 1000 and now 1250, this returns 250. Passing reset=false
        // keeps startTime, so later calls report the total time since the last reset.
        long result = current - startTime;

        if (reset) {
            startTime = current;
        }

        return result;
    }

    public long stop() {
        return stop(true);
    }

    @SuppressLint("DefaultLocale")
    public void stop(boolean reset, @NonNull String message, @NonNull Consumer<String> output) {
        // Formats as "message: 250ms" and passes the line to `output`, for example a logger.
        output.accept(String.format("%s: %dms", message, stop(reset)));
    }

    public void stop(@NonNull String message, @NonNull Consumer<String> output) {
        stop(true, message, output);
    }
}
