/*
 * Opens the Privonor login widget over a caller's activity and yields either an Error or a Result
 * holding the token. startInternal posts runStartInternal to the main thread and returns a
 * CompletableFuture. runStartInternal requires an Activity, initializes XLogin from Args, and
 * completes at once with the current token unless showIfTokenNotExpired is set or no token can be
 * read. Otherwise it opens a ProxyActivity, starts the widget from it, and on close hands the
 * proxy's activity result to XLogin to finish. start relays the outcome to a consumer on the main
 * thread.
 */
package com.privonor.android.mobile;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privonor.android.login.LoginConfig;
import com.privonor.android.login.XLogin;
import com.privonor.android.login.callback.FinishPrivonorWidgetAuthCallback;
import com.privonor.android.login.callback.StartPrivonorWidgetAuthCallback;

import java.util.Date;
import java.util.Locale;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public final class LoginPrivonorWidget {
    /**
     * Arguments of the {@link #start} method.
     */
    public static final class Args {
        @NonNull
        private final LoginUuid loginUuid;

        @NonNull
        private final OAuth2ClientId oauth2ClientId;

        @Nullable
        private final LocaleInfo locale;

        /**
         * When false and a current token can be read, start completes with that token and shows no
         * widget; true always opens the widget.
         */
        private final boolean showIfTokenNotExpired;

        public Args(
            @NonNull final LoginUuid loginUuid,
            @NonNull final OAuth2ClientId oauth2ClientId,
            @Nullable final LocaleInfo locale,
            final boolean showIfTokenNotExpired
        ) {
            this.loginUuid = loginUuid;
            this.oauth2ClientId = oauth2ClientId;
            this.locale = locale;
            this.showIfTokenNotExpired = showIfTokenNotExpired;
        }

        /**
         * Shorthand with no locale and showIfTokenNotExpired false, so an existing token is
         * returned without any UI.
         */
        public Args(@NonNull final LoginUuid loginUuid, @NonNull final OAuth2ClientId oauth2ClientId) {
            this(loginUuid, oauth2ClientId, null, false);
        }

        @Nullable
        public LocaleInfo getLocale() {
            return this.locale;
        }

        @NonNull
        public LoginUuid getLoginUuid() {
            return this.loginUuid;
        }

        @NonNull
        public OAuth2ClientId getOAuth2ClientId() {
            return this.oauth2ClientId;
        }

        public boolean isShowIfTokenNotExpired() {
            return this.showIfTokenNotExpired;
        }

        /**
         * Builds the LoginConfig that runStartInternal passes to XLogin.init; the locale and the
         * flag are not part of it.
         */
        @NonNull
        public LoginConfig toLoginConfig() {
            return AuthUtilsPrivonor.makeLoginConfig(this.loginUuid, this.oauth2ClientId);
        }

        /**
         * Args is immutable; each with-method copies the other three fields into a new instance.
         */
        @NonNull
        public Args withLocale(@Nullable final LocaleInfo locale) {
            return new Args(this.getLoginUuid(), this.getOAuth2ClientId(), locale, this.isShowIfTokenNotExpired());
        }

        @NonNull
        public Args withLoginUuid(@NonNull final LoginUuid loginUuid) {
            return new Args(loginUuid, this.getOAuth2ClientId(), this.getLocale(), this.isShowIfTokenNotExpired());
        }

        @NonNull
        public Args withOAuth2ClientId(@NonNull final OAuth2ClientId oauth2ClientId) {
            return new Args(this.getLoginUuid(), oauth2ClientId, this.getLocale(), this.isShowIfTokenNotExpired());
        }

        @NonNull
        public Args withShowIfTokenNotExpired(final boolean showIfTokenNotExpired) {
            return new Args(this.getLoginUuid(), this.getOAuth2ClientId(), this.getLocale(), showIfTokenNotExpired);
        }
    }

    /**
     * Outcome of a successful login, built by makeResultForCurrentToken from XLogin's state right
     * after init or after the widget succeeds.
     */
    public static final class Result {
        @NonNull
        private final AuthToken token;

        /**
         * Null when XLogin.canRefreshToken() returned false.
         */
        @Nullable
        private final String refreshToken;

        /**
         * Null when XLogin reported no expiry time; otherwise converted from seconds in
         * makeResultForCurrentToken.
         */
        @Nullable
        private final Date tokenExpiryTime;

        public Result(
            @NonNull final AuthToken token,
            @Nullable final String refreshToken,
            @Nullable final Date tokenExpiryTime
        ) {
            this.token = token;
            this.refreshToken = refreshToken;
            this.tokenExpiryTime = tokenExpiryTime;
        }

        @NonNull
        public Optional<String> getRefreshToken() {
            return Optional.ofNullable(this.refreshToken);
        }

        @NonNull
        public AuthToken getToken() {
            return this.token;
        }

        @NonNull
        public Optional<Date> getTokenExpiryTime() {
            return Optional.ofNullable(this.tokenExpiryTime);
        }
    }

    static void runStartInternal(@NonNull Context context, @NonNull Args args, @NonNull CompletableFuture<Either<Error, Result>> callback) {
        // Times each stage; each stop call logs the step just reached.
        final StartStopWatch watch = new StartStopWatch();
        // An Activity is required because ProxyActivity.open launches from it and
        // finishAuthWithPrivonorWidget later receives it.
        if (!(context instanceof Activity)) {
            Logger.errorD("Failed to start a proxy activity for authentication" +
                          "widget due to context not being an activity.");

            FutureUtils.completeAsError(callback, "Failed to open an authentication widget.");
            return;
        }

        try {
            final Activity hostActivity = (Activity)context;
            // XLogin must be initialized before the token is read on the next step.
            XLogin.init(context, args.toLoginConfig());
            watch.stop(false, "Initialized XLogin", Logger::debug);

            // asRight is empty when no current token could be read, and the filter empties it when
            // showIfTokenNotExpired is true; e.g. with the flag false and a token present, the
            // future completes here with no UI.
            final Optional<Result> result = makeResultForCurrentToken().asRight().filter(ignored -> !args.isShowIfTokenNotExpired());
            if (result.isPresent()) {
                FutureUtils.completeAsRight(callback, result.get());
                return;
            }

            // Runs on the main thread, as posted by startInternal, which ProxyActivity.open and
            // its RequestManager require.
            ProxyActivity.open(hostActivity, new ProxyActivity.IListener() {
                @Override
                public void onProxyActivityOpened(@NonNull final Activity activity) {
                    watch.stop(false, "Opened a proxy activity for authentication widget", Logger::debug);

                    // A missing locale is passed on as null.
                    final String locale = Optional.ofNullable(args.getLocale()).map(LocaleInfo::toString).orElse(null);
                    // The widget is started from the proxy activity handed to this callback, not
                    // from the host activity.
                    XLogin.startAuthWithPrivonorWidget(activity, new StartPrivonorWidgetAuthCallback() {
                        @Override
                        public void onAuthStarted() {
                            Logger.verbose("Authentication widget has been successfully opened.");
                            watch.stop(false, "Opened an authentication widget", Logger::debug);
                        }

                        @Override
                        public void onError(@Nullable final Throwable error, @Nullable final String title) {
                            // A null title is formatted as the text null.
                            FutureUtils.completeAsError(callback, String.format(Locale.getDefault(), "Failed to open authentication widget (%s)", title), error);
                        }
                    }, locale);
                }

                @Override
                public void onProxyActivityClosed(@Nullable final ProxyActivity.Result result) {
                    watch.stop(false, "Closed the authentication widget's proxy activity", Logger::debug);

                    // result is null when the proxy was resumed after a pause without receiving an
                    // activity result.
                    if (result != null) {
                        // The proxy's request code, result code and data go to XLogin with the
                        // host activity, since handleFinish finishes the proxy right after this
                        // callback returns.
                        XLogin.finishAuthWithPrivonorWidget(
                            hostActivity, result.getRequestCode(), result.getCode(), result.getData(), new FinishPrivonorWidgetAuthCallback() {
                                @Override
                                public void onAuthCancelled() {
                                    Logger.verbose("Authentication via the widget has been canceled.");
                                    watch.stop(false, "Authentication widget cancelled", Logger::verbose);
                                    FutureUtils.completeAsError(callback, "Authentication using the widget has been canceled.");
                                }

                                @Override
                                public void onAuthError(@Nullable final Throwable error, @Nullable final String details) {
                                    watch.stop(false, "Authentication widget failed", Logger::debug);
                                    FutureUtils.completeAsError(callback, String.format(Locale.getDefault(), "Authentication using the widget has failed (%s).", details), error);
                                }

                                @Override
                                public void onAuthSuccess() {
                                    Logger.verbose("Authentication using the widget has been successful.");
                                    watch.stop(false, "Authentication widget succeeded", Logger::debug);
                                    // Reads XLogin's token again after the widget's success; this
                                    // can still give an Error if no token can be read.
                                    callback.complete(makeResultForCurrentToken());
                                }
                            });
                    } else {
                        FutureUtils.completeAsError(callback, "Privonor Login activity closed unexpectedly.");
                    }
                }
            });
        } catch (final Exception ex) {
            // Catches failures from XLogin.init or ProxyActivity.open, such as no free proxy ID,
            // so the future is still completed.
            Logger.errorD("Failed to start a proxy activity for an authentication widget.", ex);
            FutureUtils.completeAsError(callback, "Failed to open an authentication widget.", ex);
        }
    }

    @NonNull
    private static Either<Error, Result> makeResultForCurrentToken() {
        // Builds the Result from XLogin's state or passes on the Error from getCurrentAuthToken.
        // The expiry comes in seconds and is scaled to milliseconds, e.g. 90 becomes new
        // Date(90000), 90 s after the epoch.
        return AuthUtilsPrivonor.getCurrentAuthToken().mapRight(token -> new Result(
            token,
            XLogin.canRefreshToken() ? XLogin.getRefreshToken() : null,
            Optional.ofNullable(XLogin.getTokenExpireTime()).map(tokenExpireTime -> new Date(1000L * tokenExpireTime)).orElse(null)
        ));
    }

    /**
     * Shows a login widget to a user to authenticate.
     * @param context: An context instance of {@link Activity} for which the widget will be shown for.
     * @param args: Argument structure object containing configuration data.
     * @param callback: A block to receive the result on the main thread.
     */
    @AnyThread
    public static void start(
        @NonNull final Context context,
        @NonNull final Args args,
        @NonNull final Consumer<Either<Error, Result>> callback
    ) {
        // The Either from the future is posted through MainThreadScheduler, so the consumer runs
        // on the main thread whichever thread completed it.
        FutureUtils.ifCompleted(startInternal(context, args), result -> {
            MainThreadScheduler.schedule(() -> callback.accept(result));
        });
    }

    /**
     * Shows a login widget to a user to authenticate.
     * @param context: An context instance of {@link Activity} for which the widget will be shown for.
     * @param args: Argument structure object containing configuration data.
     * @return Future that holds the result of this operation.
     */
    @AnyThread
    @NonNull
    public static CompletableFuture<Either<Error, Result>> startInternal(
        @NonNull final Context context,
        @NonNull final Args args
    ) {
        final CompletableFuture<Either<Error, Result>> resultFuture = new CompletableFuture<>();
        // Posting instead of running here lets callers on any thread use this; the future is
        // returned before any of the work has run.
        MainThreadScheduler.schedule(() -> runStartInternal(context, args, resultFuture));
        return resultFuture;
    }

    private LoginPrivonorWidget() {
        super();
    }
}
