/*
 * Wraps a non-empty string as an immutable token; the private constructor makes the static factory
 * the only way to build one, and getToken unwraps the stored string on each call.
 */
package com.privonor.android.mobile;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

@AnyThread
public final class AuthToken {
    @NonNull
    private final NonEmptyString tokenNE;

    private AuthToken(@NonNull final NonEmptyString tokenNE) {
        this.tokenNE = tokenNE;
    }

    @NonNull
    public static AuthToken of(@NonNull final NonEmptyString tokenNE) {
        return new AuthToken(tokenNE);
    }

    @NonNull
    public String getToken() {
        return tokenNE.getString();
    }
}
