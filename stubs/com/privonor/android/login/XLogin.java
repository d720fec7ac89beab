// Stand-in for the sign-in service's SDK (not its code, and no server): it starts the sign-in
// widget as an activity for result and keeps the token that the widget's result carries in the
// app's SharedPreferences. A refresh succeeds while a refresh token is kept, and changes nothing.
package com.privonor.android.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privonor.android.login.callback.FinishPrivonorWidgetAuthCallback;
import com.privonor.android.login.callback.RefreshTokenCallback;
import com.privonor.android.login.callback.StartPrivonorWidgetAuthCallback;

public final class XLogin {
    /** The action of the intent that opens the sign-in widget. */
    public static final String ACTION_WIDGET = "com.privonor.android.login.WIDGET";
    public static final String EXTRA_LOGIN_ID = "login_id";
    public static final String EXTRA_CLIENT_ID = "client_id";
    public static final String EXTRA_LOCALE = "locale";
    /** Extras of the widget's result. */
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_REFRESH_TOKEN = "refresh_token";
    /** Seconds since the epoch. */
    public static final String EXTRA_EXPIRE_TIME = "expire_time";
    public static final int REQUEST_CODE = 31001;

    private static final String KEY_TOKEN = "token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_EXPIRE_TIME = "expire_time";

    @Nullable
    private static SharedPreferences preferences;

    @Nullable
    private static LoginConfig config;

    public static void init(@NonNull final Context context, @NonNull final LoginConfig loginConfig) {
        config = loginConfig;
        preferences = context.getApplicationContext()
                .getSharedPreferences("xlogin_" + loginConfig.getLoginId(), Context.MODE_PRIVATE);
    }

    @Nullable
    public static String getToken() {
        return preferences == null ? null : preferences.getString(KEY_TOKEN, null);
    }

    @Nullable
    public static String getRefreshToken() {
        return preferences == null ? null : preferences.getString(KEY_REFRESH_TOKEN, null);
    }

    public static boolean canRefreshToken() {
        return getRefreshToken() != null;
    }

    @Nullable
    public static Long getTokenExpireTime() {
        return preferences == null || !preferences.contains(KEY_EXPIRE_TIME)
                ? null : preferences.getLong(KEY_EXPIRE_TIME, 0L);
    }

    /** A token without an expiry time does not expire. */
    public static boolean isTokenExpired() {
        final Long expireTime = getTokenExpireTime();
        return expireTime != null && expireTime * 1000L <= System.currentTimeMillis();
    }

    public static void refreshToken(@NonNull final RefreshTokenCallback callback) {
        if (canRefreshToken()) {
            callback.onSuccess();
        } else {
            callback.onError(null, "No refresh token");
        }
    }

    public static void startAuthWithPrivonorWidget(@NonNull final Activity activity,
                                                   @NonNull final StartPrivonorWidgetAuthCallback callback,
                                                   @Nullable final String locale) {
        if (config == null) {
            callback.onError(null, "XLogin is not initialized");
            return;
        }

        final Intent intent = new Intent(ACTION_WIDGET)
                .putExtra(EXTRA_LOGIN_ID, config.getLoginId())
                .putExtra(EXTRA_CLIENT_ID, config.getOAuth2ClientId())
                .putExtra(EXTRA_LOCALE, locale);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
            callback.onAuthStarted();
        } catch (RuntimeException ex) {
            callback.onError(ex, "Cannot open the sign-in widget");
        }
    }

    public static void finishAuthWithPrivonorWidget(@NonNull final Activity activity,
                                                    final int requestCode,
                                                    final int resultCode,
                                                    @Nullable final Intent data,
                                                    @NonNull final FinishPrivonorWidgetAuthCallback callback) {
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onAuthCancelled();
            return;
        }

        final String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
        if (resultCode != Activity.RESULT_OK || token == null || preferences == null) {
            callback.onAuthError(null, String.format("request %d, result %d", requestCode, resultCode));
            return;
        }

        final SharedPreferences.Editor editor = preferences.edit()
                .putString(KEY_TOKEN, token)
                .putString(KEY_REFRESH_TOKEN, data.getStringExtra(EXTRA_REFRESH_TOKEN))
                .remove(KEY_EXPIRE_TIME);
        if (data.hasExtra(EXTRA_EXPIRE_TIME)) {
            editor.putLong(KEY_EXPIRE_TIME, data.getLongExtra(EXTRA_EXPIRE_TIME, 0L));
        }
        editor.apply();
        callback.onAuthSuccess();
    }

    private XLogin() {
        super();
    }
}
