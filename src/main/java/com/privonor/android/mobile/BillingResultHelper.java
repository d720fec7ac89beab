package com.privonor.android.mobile;

import androidx.annotation.NonNull;

final class BillingResultHelper {
    @NonNull
    public static final BillingResult OK = BillingResult.create(0, "OK");

    @NonNull
    public static final BillingResult NOT_SUPPORTED = BillingResult.create(-2, "Not supported");

    private BillingResultHelper() {
        super();
    }
}
