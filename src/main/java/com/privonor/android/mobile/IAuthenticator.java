/*
 * Abstract contract for token handling: test a token for expiry, ask whether it may be refreshed,
 * and refresh it asynchronously. A refresh completes with either a BillingResult failure or a new
 * AuthToken.
 */
package com.privonor.android.mobile;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

abstract class IAuthenticator {
    @NonNull
    public abstract Optional<AuthRefreshToken> allowsAuthTokenRefresh(@NonNull AuthToken authToken);

    public abstract boolean hasAuthTokenExpired(@NonNull AuthToken authToken);

    @NonNull
    public abstract CompletableFuture<Either<BillingResult, AuthToken>> refreshAuthToken(
        @NonNull AuthRefreshToken authRefreshToken,
        @NonNull Context context,
        @NonNull ThreadPool threadPool
    );
}
