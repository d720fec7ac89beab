/*
 * Connection states as subclasses of IBillingConnectionState; the one state here, Disconnected, is
 * a singleton whose four predicates return true only for isDisconnected. The private constructor
 * and eager static instance make getInstance the single source of that state.
 */
package com.privonor.android.mobile;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
abstract class BillingConnectionStateGooglePlay extends IBillingConnectionState {
    public static final class Disconnected extends BillingConnectionStateGooglePlay {
        /**
         * Created once during class initialization, so every caller shares this instance and it
         * can be compared by reference.
         */
        @NonNull
        private static final Disconnected INSTANCE = new Disconnected();

        @NonNull
        public static Disconnected getInstance() {
            return INSTANCE;
        }

        @Override
        public boolean isClosed() {
            // Disconnected is kept apart from closed: this state still reports not closed.
            return false;
        }

        @Override
        public boolean isConnected() {
            return false;
        }

        @Override
        public boolean isConnecting() {
            return false;
        }

        @Override
        public boolean isDisconnected() {
            return true;
        }

        @NonNull
        @Override
        public String toString() {
            return "Disconnected";
        }

        private Disconnected() {
            super();
        }
    }
}
