/*
 * Immutable value pairing a response code and debug message with an optional cause. The private
 * constructor routes all creation through the two create factories, the shorter of which passes a
 * null cause.
 */
package com.privonor.android.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A response code, as the billing library's codes (0 OK, 6 error), with its debug message.
 */
public final class BillingResult {
    private final int responseCode;

    @NonNull
    private final String debugMessage;

    /**
     * No getter exposes the cause; it appears only in toString.
     */
    @Nullable
    private final Throwable throwable;

    private BillingResult(final int responseCode, @NonNull final String debugMessage, @Nullable final Throwable throwable) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
        this.throwable = throwable;
    }

    @NonNull
    public static BillingResult create(final int responseCode, @NonNull final String debugMessage) {
        return create(responseCode, debugMessage, null);
    }

    @NonNull
    public static BillingResult create(final int responseCode, @NonNull final String debugMessage, @Nullable final Throwable throwable) {
        return new BillingResult(responseCode, debugMessage, throwable);
    }

    public int getResponseCode() {
        return responseCode;
    }

    @NonNull
    public String getDebugMessage() {
        return debugMessage;
    }

    @NonNull
    @Override
    public String toString() {
        // The cause part is added only when a throwable is present; for example code 6 with
        // message "x" and no cause gives BillingResult(code=6, message='x').
        return String.format("BillingResult(code=%d, message='%s'%s)", responseCode, debugMessage,
                throwable != null ? ", cause='" + throwable + "'" : "");
    }
}
