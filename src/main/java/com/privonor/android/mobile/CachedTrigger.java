package com.privonor.android.mobile;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs its action on the first trigger only; later triggers do nothing.
 */
@AnyThread
final class CachedTrigger {
    @NonNull
    private final Runnable action;

    @NonNull
    private final AtomicBoolean triggered = new AtomicBoolean(false);

    public CachedTrigger(@NonNull final Runnable action) {
        this.action = action;
    }

    public void trigger() {
        if (triggered.compareAndSet(false, true)) {
            action.run();
        }
    }
}
