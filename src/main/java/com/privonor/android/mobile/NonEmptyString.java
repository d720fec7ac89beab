/*
 * Wraps a String that the factories keep non-empty: of(String) gives an empty Optional for null or
 * zero length and wraps anything else, and of(char, String) always starts with the char. concat
 * and join return new instances built from parts that are already non-empty.
 */
package com.privonor.android.mobile;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Optional;

public final class NonEmptyString {
    @NonNull
    private final String string;

    @NonNull
    public NonEmptyString concat(@NonNull final NonEmptyString suffix) {
        return new NonEmptyString(this.string + suffix.string);
    }

    @NonNull
    public String getString() {
        return this.string;
    }

    @NonNull
    public NonEmptyString join(@NonNull final NonEmptyString other, @NonNull final String separator) {
        return new NonEmptyString(this.string + separator + other.string);
    }

    @NonNull
    public static NonEmptyString of(final char first, @Nullable final String suffix) {
        return new NonEmptyString(first + suffix);
    }

    @NonNull
    public static Optional<NonEmptyString> of(@Nullable final String string) {
        // TextUtils.isEmpty treats null and zero length alike; a whitespace-only string is
        // accepted.
        return Optional.ofNullable(string).filter(s -> !TextUtils.isEmpty(s)).map(NonEmptyString::new);
    }

    @Override
    @NonNull
    public String toString() {
        return this.getString();
    }

    private NonEmptyString(@NonNull final String string) {
        this.string = string;
    }
}
