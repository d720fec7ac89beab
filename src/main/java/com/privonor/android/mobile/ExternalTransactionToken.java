/*
 * Wraps a non-empty string as an external transaction token, with create returning the left error
 * for null or empty input. The constructor is private and only create calls it, so every instance
 * has passed that check.
 */
package com.privonor.android.mobile;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Optional;

final class ExternalTransactionToken {
    @NonNull
    private final String value;
    private ExternalTransactionToken(@NonNull final String value) {
        this.value = value;
    }
    @NonNull
    private static Error invalidTokenError() {
        // Builds a new Error on each call rather than sharing one instance.
        return Error.forMessage("Invalid external transaction token string");
    }
    @NonNull
    public static Either<Error, ExternalTransactionToken> create(@Nullable final String value) {
        return Either.ofOptional(
                Optional.ofNullable(value)
                        .filter(it -> !TextUtils.isEmpty(it))
                        .map(ExternalTransactionToken::new),

                ExternalTransactionToken::invalidTokenError
        );
    }
    @NonNull
    @Override
    public String toString() {
        return value;
    }
}
