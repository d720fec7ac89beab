package com.privonor.android.mobile;

import androidx.annotation.NonNull;

/**
 * The token that a refresh is asked for.
 */
final class AuthRefreshToken {
    @NonNull
    private final AuthToken authToken;

    public AuthRefreshToken(@NonNull final AuthToken authToken) {
        this.authToken = authToken;
    }
}
