// Stand-in for the payments SDK (not its code): its cache of a warmed-up browser session. Here no
// browser service is bound, so it holds no session and URLs open in a plain Custom Tab.
package com.privonor.android.payments.caching;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsSession;

public final class PayStationCache {
    @NonNull
    public static final Companion Companion = new Companion();

    @NonNull
    private static final PayStationCache INSTANCE = new PayStationCache();

    @Nullable
    public CustomTabsSession getCachedSession() {
        return null;
    }

    public static final class Companion {
        @NonNull
        public PayStationCache getInstance(@NonNull final Context context) {
            return INSTANCE;
        }

        private Companion() {
        }
    }

    private PayStationCache() {
    }
}
