package com.privonor.android.mobile;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

/** Runs the main looper until a callback, which may come through another thread, has set the value. */
final class MainLooper {
    static <T> T await(final AtomicReference<T> value) throws InterruptedException {
        for (int i = 0; i < 500 && value.get() == null; ++i) {
            shadowOf(Looper.getMainLooper()).idle();
            if (value.get() == null) {
                Thread.sleep(10);
            }
        }
        assertNotNull("no callback", value.get());
        return value.get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainLooper() {
    }
}
