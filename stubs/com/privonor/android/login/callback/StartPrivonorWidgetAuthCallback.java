// Stand-in for the sign-in service's SDK (not its code): told whether the widget could be opened.
package com.privonor.android.login.callback;

import androidx.annotation.Nullable;

public interface StartPrivonorWidgetAuthCallback {
    void onAuthStarted();

    void onError(@Nullable Throwable error, @Nullable String title);
}
