/*
 * Opens a URL with optional query parameters in a custom trusted web activity, launched from a
 * proxy activity. The caller gets the proxy's result when it closes. `openUrlInternal` does the
 * work on the main thread and completes a future with an error or an optional result. `openUrl`
 * wraps it and sends either outcome to the caller's callbacks on the main thread.
 */
package com.privonor.android.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privonor.android.payments.caching.PayStationCache;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public final class WebUtils {
    /**
     * Query parameter for the URL.
     */
    public static final class QueryParam {
        @NonNull
        private final NonEmptyString nameNE;
        @NonNull
        private final String value;

        private QueryParam(@NonNull NonEmptyString nameNE, @NonNull String value) {
            this.nameNE = nameNE;
            this.value = value;
        }

        /**
         * Creates a query parameter.
         *
         * Failure in the result indicates parameter validation error.
         *
         * @param name  The name of the query parameter.
         * @param value The value of the parameter.
         */
        public static Either<Error, QueryParam> create(@NonNull String name, @NonNull String value) {
            // A name that `NonEmptyString.of` rejects gives an empty Optional, which becomes the
            // "name is empty" error. The value itself is never checked.
            return Either.ofOptional(NonEmptyString.of(name).map(nameNE -> create(nameNE, value)),
                    () -> Error.forMessage("Query parameter name is empty."));
        }

        /**
         * Returns the query parameter name.
         */
        @NonNull
        public NonEmptyString getName() {
            return nameNE;
        }

        /**
         * Returns the query parameter value.
         */
        @NonNull
        public String getValue() {
            return value;
        }

        @NonNull
        public static QueryParam create(@NonNull NonEmptyString nameNE, @NonNull String value) {
            return new QueryParam(nameNE, value);
        }
    }

    /**
     * Query result.
     */
    public static final class QueryResult {
        @NonNull
        private final ProxyActivity.Result result;

        public QueryResult(@NonNull ProxyActivity.Result result) {
            this.result = result;
        }

        /**
         * Returns the result code.
         */
        public int getCode() {
            return result.getCode();
        }

        /**
         * Returns the activity result data, if any.
         */
        @Nullable
        public Intent getData() {
            return result.getData();
        }
    }

    private static String joinQueryParams(List<QueryParam> params) {
        // Builds the "name=value" text used only in log and error messages. The URL that is
        // actually opened is built in `openUrlInternal`.
        return ListUtils.reduceToString(params, p -> String.format("%s=%s", p.getName(), p.getValue()));
    }

    @NonNull
    private static Optional<String> queryParamsToString(@Nullable List<QueryParam> queryParams) {
        return Optional.ofNullable(queryParams).map(WebUtils::joinQueryParams);
    }

    /**
     * Opens the given URL.
     *
     * @param activity    The context activity.
     * @param url         The URL.
     * @param queryParams The query parameters.
     * @param onResult    Called with the query result, or null if there is none.
     * @param onError     Called when the URL opening error occurs.
     */
    @AnyThread
    public static void openUrl(@NonNull Context activity,
                               @NonNull String url,
                               @Nullable List<QueryParam> queryParams,
                               @NonNull Consumer<QueryResult> onResult,
                               @Nullable Consumer<Error> onError) {
        // Returns at once. The callbacks run later, after the proxy activity closes or opening
        // fails.
        FutureUtils.ifCompleted(openUrlInternal(activity, url, queryParams),
                result -> dispatchResult(onResult, onError, result));
    }

    private static void dispatchResult(final Consumer<QueryResult> onResult,
                                       final Consumer<Error> onError,
                                       final Either<Error, Optional<QueryResult>> result) {
        result
                .voidFold(
                        err -> notifyError(onError, err),
                        queryResult -> dispatchOnResult(onResult, queryResult.orElse(null))
                );
    }

    private static void notifyError(final Consumer<Error> onError,
                                    final Error err) {
        // Without an `onError` callback, failures are dropped silently.
        if (null != onError) {
            MainThreadScheduler.schedule(() -> onError.accept(err));
        }
    }

    private static void dispatchOnResult(final Consumer<QueryResult> onResult,
                                         @Nullable final QueryResult result) {
        // Passes null when the proxy activity closed without a result, so `onResult` must accept
        // null.
        MainThreadScheduler.schedule(() -> onResult.accept(result));
    }

    @AnyThread
    @NonNull
    public static CompletableFuture<Either<Error, Optional<QueryResult>>> openUrlInternal(@NonNull Context context,
                                                                                          @NonNull String url,
                                                                                          @Nullable List<QueryParam> queryParams) {
        CompletableFuture<Either<Error, Optional<QueryResult>>> future = new CompletableFuture<>();

        // All of the work, including the Activity check, runs on the main thread. Failures reach
        // the caller only through the returned future, never as exceptions from this method.
        MainThreadScheduler.schedule(() -> {
            try {
                if (context instanceof Activity) {
                    ProxyActivity.open((Activity) context, new ProxyActivity.IListener() {
                        @Override
                        public void onProxyActivityOpened(@NonNull Activity activity) {
                            // Parameters are added in list order through `Uri.Builder`, which
                            // URL-encodes names and values and keeps any query already in `url`.
                            final Uri.Builder uriBuilder = Uri.parse(url).buildUpon();

                            if (null != queryParams) {
                                for (QueryParam param : queryParams) {
                                    uriBuilder.appendQueryParameter(param.getName().toString(), param.getValue());
                                }
                            }

                            final String urlWithParams = uriBuilder.build().toString();

                            Logger.debug(String.format("[WebUtils] Opening URL='%s' (query_params=[%s])", urlWithParams, queryParamsToString(queryParams).orElse("")));

                            // Launches from the proxy activity, not from the caller's activity,
                            // and passes along the session cached by `PayStationCache` for this
                            // context.
                            CustomTrustedWebActivity.getInstance()
                                    .launch(new CustomTrustedWebActivity.Request(
                                                    activity,
                                                    urlWithParams,
                                                    7,
                                                    new CustomTrustedWebActivity.SplashScreen(
                                                            CustomTrustedWebActivityImageRef.getEmpty(),
                                                            ImageView.ScaleType.CENTER,
                                                            R.color.privonor_open_url_background,
                                                            100)
                                            ),
                                            PayStationCache.Companion.getInstance(activity).getCachedSession()
                                    );
                        }

                        @Override
                        public void onProxyActivityClosed(@Nullable ProxyActivity.Result result) {
                            // The future completes only when the proxy closes, so it stays pending
                            // while the web activity is open. It always holds a success value
                            // here, even when there is no result.
                            future.complete(Either.right(Optional.ofNullable(result).map(QueryResult::new)));
                        }
                    });
                } else {
                    // Only an Activity can host the proxy, so any other Context ends in the catch
                    // below and completes the future as an error.
                    throw new IllegalArgumentException("Context is not an activity");
                }
            } catch (Exception e) {
                Logger.error("[WebUtils] Failed to open an URL", e);
                FutureUtils.completeAsError(future, String.format("Failed to open an URL (url='%s', query_params=[%s])", url, queryParamsToString(queryParams).orElse("")), e);
            }
        });

        return future;
    }
}
