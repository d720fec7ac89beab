// Stand-in for the sign-in service's SDK (not its code): told how a token refresh ended.
package com.privonor.android.login.callback;

import androidx.annotation.Nullable;

public interface RefreshTokenCallback {
    void onSuccess();

    void onError(@Nullable Throwable throwable, @Nullable String errorMessage);
}
