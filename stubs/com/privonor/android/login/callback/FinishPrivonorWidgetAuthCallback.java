// Stand-in for the sign-in service's SDK (not its code): told how the widget's sign-in ended.
package com.privonor.android.login.callback;

import androidx.annotation.Nullable;

public interface FinishPrivonorWidgetAuthCallback {
    void onAuthCancelled();

    void onAuthError(@Nullable Throwable error, @Nullable String details);

    void onAuthSuccess();
}
