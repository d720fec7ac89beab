/*
 * Base authenticator that takes token expiry and refresh from XLogin and reports outcomes as an
 * Either of BillingResult (failure) or AuthToken. refreshAuthToken starts XLogin.refreshToken and
 * returns a pending future. The callback later completes that future: on success by reading the
 * current token through AuthUtilsPrivonor, on error with an ERROR-code BillingResult.
 */
package com.privonor.android.mobile;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.privonor.android.login.XLogin;
import com.privonor.android.login.callback.RefreshTokenCallback;

import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unused")
abstract class IAuthenticatorPrivonorWithOAuth2 extends IAuthenticator {
    
    public IAuthenticatorPrivonorWithOAuth2() {}
    
    public static void completeFutureForCurrentAuthToken(
        @NonNull
            CompletableFuture<Either<BillingResult, AuthToken>> future
    ) {
        // A failed lookup keeps its message and throwable but gets the ERROR response code, so
        // callers see one Either type whichever step failed.
        final Either<BillingResult, AuthToken> result =
            AuthUtilsPrivonor.getCurrentAuthToken()
                .mapLeft(error -> BillingResult.create(
                    BillingResponseCode.ERROR, error.message, error.throwable
                ));
        result.ifRight(authToken -> Logger.debug("AuthToken received"));
        future.complete(result);
    }
    
    public static void completeFutureForError(
        @NonNull
            CompletableFuture<Either<BillingResult, AuthToken>> future,
        @NonNull
            String message,
        @Nullable
            Throwable throwable
    ) {
        future.complete(
            Either.left(BillingResult.create(BillingResponseCode.ERROR, message, throwable))
        );
    }
    
    @Override
    @NonNull
    public Optional<AuthRefreshToken> allowsAuthTokenRefresh(@NonNull AuthToken authToken) {
        return OptionalUtils.of(
            XLogin.canRefreshToken(), () -> new AuthRefreshToken(authToken)
        );
    }
    
    /**
     * The authToken argument is not consulted; expiry comes from XLogin's own state.
     */
    @Override
    public boolean hasAuthTokenExpired(@NonNull AuthToken authToken) {
        return XLogin.isTokenExpired();
    }
    
    @Override
    @NonNull
    public CompletableFuture<Either<BillingResult, AuthToken>> refreshAuthToken(
        @SuppressWarnings("unused")
            @NonNull
            AuthRefreshToken authRefreshToken,
        @SuppressWarnings("unused")
            @NonNull
            Context context,
        @SuppressWarnings("unused")
            @NonNull
            ThreadPool threadPool
    ) {
        // None of the three parameters is read, and the future stays pending until XLogin calls
        // onSuccess or onError.
        final CompletableFuture<Either<BillingResult, AuthToken>> future = new CompletableFuture<>();
        XLogin.refreshToken(
            new RefreshTokenCallback() {
                @Override
                public void onSuccess() {
                    Logger.verbose("Privonor authenticator successfully refreshed the token.");
                    completeFutureForCurrentAuthToken(future);
                }
                @Override
                public void onError(@Nullable final Throwable throwable, @Nullable final String errorMessage) {
                    // errorMessage may be null, which String.format renders as null inside the
                    // quotes. For example, "timeout" produces "...has failed ('timeout')".
                    completeFutureForError(
                        future,
                        String.format(
                            "Privonor authentication token refreshing has failed ('%s')",
                            errorMessage
                        ),
                        throwable
                    );
                }
        });
        return future;
    }
    
    /**
     * Same as the three-argument form but with no cause attached.
     */
    public static void completeFutureForError(
        @NonNull
            CompletableFuture<Either<BillingResult, AuthToken>> future,
        @NonNull
            String message
    ) {
        future.complete(Either.left(BillingResult.create(BillingResponseCode.ERROR, message)));
    }
}
