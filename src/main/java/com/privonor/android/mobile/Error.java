/*
 * Error carries a message and an optional cause, and it is the left value of the Eithers built in
 * this package. toString joins both into one line, which toBillingResult passes to
 * BillingResult.create with the billing library's ERROR response code.
 */
package com.privonor.android.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

public final class Error {
    @NonNull
    public String message;
    @Nullable
    public Throwable throwable;
    public Error(@NonNull final String message, @Nullable final Throwable throwable) {
        this.message = message;
        this.throwable = throwable;
    }
    public static Error forMessage(@NonNull final String message) {
        return new Error(message, null);
    }
    @NonNull
    public static Error forNotImplemented() {
        // The holder class is initialised on first access, so one shared instance is created
        // lazily and returned on every call.
        return NotImplementedInstanceHolder.instance;
    }
    public static Error forThrowable(@NonNull final String message, @Nullable final Throwable throwable) {
        return new Error(message, throwable);
    }
    @NonNull
    public BillingResult toBillingResult() {
        return BillingResult.create(BillingResponseCode.ERROR, toString());
    }
    @NonNull
    @Override
    public String toString() {
        // A cause appends its message in parentheses: message "Bad" with cause message "io" gives
        // "Bad (io)".
        return String.format(
                "%s%s",
                message,
                (throwable != null ? " (" + throwable.getMessage() + ")" : "")
        );
    }
    @NonNull
    public Error withPrefix(@NonNull final String prefix) {
        // Returns a new Error with the prefix joined directly to the message, no separator added,
        // so "Billing: " and "failed" give "Billing: failed"; the cause is shared.
        return new Error(
                new StringBuilder().append(prefix).append(message).toString(),
                throwable
        );
    }
    public static final class NotImplementedInstanceHolder {
        @NonNull
        public static final Error instance = forMessage("Not implemented");

        private NotImplementedInstanceHolder() {}
    }
}
