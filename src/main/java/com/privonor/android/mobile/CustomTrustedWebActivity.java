/*
 * A single instance is reached through getInstance and created on first access through the nested
 * holder class. Request groups what one launch needs, and SplashScreen holds the image reference,
 * scale type, colour resource and fade-out duration. launch runs on the UI thread only, builds one
 * intent and hands it to startActivityForResult, so the outcome returns to the requesting
 * activity's result callback under the request code.
 */
package com.privonor.android.mobile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.browser.trusted.TrustedWebActivityIntentBuilder;
import androidx.browser.trusted.splashscreens.SplashScreenParamKey;
import androidx.browser.trusted.splashscreens.SplashScreenVersion;
import androidx.core.content.ContextCompat;

/**
 * Opens a URL from the request's activity for a result: a Trusted Web Activity with the splash
 * screen when there is a session, else a Custom Tab.
 */
final class CustomTrustedWebActivity {
    /**
     * Holder idiom: the JVM initializes this class, and with it the instance, only when
     * getInstance first refers to it, and class initialization is thread-safe.
     */
    public static final class InstanceHolder {
        @NonNull
        public static final CustomTrustedWebActivity instance = new CustomTrustedWebActivity();

        private InstanceHolder() {
            super();
        }
    }

    public static final class SplashScreen {
        @NonNull
        public final CustomTrustedWebActivityImageRef image;

        @NonNull
        public final ImageView.ScaleType scaleType;

        /**
         * A colour resource ID, not a colour value; launch resolves it with ContextCompat.getColor
         * against the request's activity.
         */
        @ColorRes
        public final int background;

        /**
         * Milliseconds, passed unchanged as the splash screen's fade-out duration.
         */
        public final int fadeOutMs;

        public SplashScreen(@NonNull final CustomTrustedWebActivityImageRef image,
                            @NonNull final ImageView.ScaleType scaleType,
                            @ColorRes final int background,
                            final int fadeOutMs) {
            this.image = image;
            this.scaleType = scaleType;
            this.background = background;
            this.fadeOutMs = fadeOutMs;
        }
    }

    public static final class Request {
        @NonNull
        public final Activity activity;

        @NonNull
        public final String url;

        /**
         * Given to startActivityForResult, and returned with the result so the activity can match
         * it to this launch.
         */
        public final int requestCode;

        @NonNull
        public final SplashScreen splashScreen;

        public Request(@NonNull final Activity activity,
                       @NonNull final String url,
                       final int requestCode,
                       @NonNull final SplashScreen splashScreen) {
            this.activity = activity;
            this.url = url;
            this.requestCode = requestCode;
            this.splashScreen = splashScreen;
        }
    }

    @NonNull
    public static CustomTrustedWebActivity getInstance() {
        return InstanceHolder.instance;
    }

    @UiThread
    public void launch(@NonNull final Request request, @Nullable final CustomTabsSession session) {
        final Uri uri = Uri.parse(request.url);
        final Intent intent;
        // Building a Trusted Web Activity intent needs a session, so with no session the splash
        // parameters are never built.
        if (session != null) {
            final Bundle splashScreenParams = new Bundle();
            splashScreenParams.putString(SplashScreenParamKey.KEY_VERSION, SplashScreenVersion.V1);
            splashScreenParams.putInt(SplashScreenParamKey.KEY_BACKGROUND_COLOR,
                    ContextCompat.getColor(request.activity, request.splashScreen.background));
            // The scale type travels as its enum ordinal, so the value sent depends on
            // ImageView.ScaleType's declaration order.
            splashScreenParams.putInt(SplashScreenParamKey.KEY_SCALE_TYPE, request.splashScreen.scaleType.ordinal());
            splashScreenParams.putInt(SplashScreenParamKey.KEY_FADE_OUT_DURATION_MS, request.splashScreen.fadeOutMs);
            intent = new TrustedWebActivityIntentBuilder(uri)
                    .setSplashScreenParams(splashScreenParams)
                    .build(session)
                    .getIntent();
        } else {
            // A default Custom Tabs intent with the URL set as its data; no splash settings are
            // applied here.
            intent = new CustomTabsIntent.Builder().build().intent.setData(uri);
        }

        request.activity.startActivityForResult(intent, request.requestCode);
    }

    /**
     * Private so the holder's instance stays the only one.
     */
    private CustomTrustedWebActivity() {
        super();
    }
}
