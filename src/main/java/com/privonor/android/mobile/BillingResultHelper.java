/*
 * Shared constant results built from the Play Billing library's response codes, so callers reuse
 * one instance rather than creating equal ones.
 */
package com.privonor.android.mobile;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

final class BillingResultHelper {
    @NonNull
    public static final BillingResult OK = BillingResult.create(BillingResponseCode.OK, "OK");

    @NonNull
    public static final BillingResult NOT_SUPPORTED = BillingResult.create(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Not supported");

    private BillingResultHelper() {
        super();
    }
}
