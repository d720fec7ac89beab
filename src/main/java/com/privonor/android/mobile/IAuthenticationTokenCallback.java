/*
 * Callback receiving a billing result together with a token string that may be null.
 */
package com.privonor.android.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

interface IAuthenticationTokenCallback {
    void onAuthenticationTokenReceived(@NonNull BillingResult billingResult, @Nullable String token);
}
