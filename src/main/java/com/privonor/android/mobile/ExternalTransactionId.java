/*
 * Wraps a non-empty string as an external transaction ID. create returns an Error on the left for
 * null or empty input, and toString gives the raw string back.
 */
package com.privonor.android.mobile;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Optional;

final class ExternalTransactionId {
    @NonNull
    private final String value;
    private ExternalTransactionId(@NonNull final String value) {
        this.value = value;
    }
    /**
     * This factory is package-private and does no check, so unlike create it accepts null or empty
     * strings.
     */
    static ExternalTransactionId fromString(String s) {
        return new ExternalTransactionId(s);
    }
    @NonNull
    public static Either<Error, ExternalTransactionId> create(@Nullable final String value) {
        return Either.ofOptional(
                Optional.ofNullable(value)
                        .filter(it -> !TextUtils.isEmpty(it))
                        .map(ExternalTransactionId::fromString),
                () -> Error.forMessage("Invalid external transaction ID string")
        );
    }
    @NonNull
    @Override
    public String toString() {
        return value;
    }
}
