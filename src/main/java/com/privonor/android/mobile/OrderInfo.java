/*
 * Immutable holder of an order ID, a payments AccessToken and a non-empty SKU, set once in the
 * constructor and read through public final fields.
 */
package com.privonor.android.mobile;

import androidx.annotation.NonNull;

import com.privonor.android.payments.data.AccessToken;

final class OrderInfo {
    public final int orderId;

    @NonNull
    public final AccessToken accessToken;

    @NonNull
    public final NonEmptyString sku;

    public OrderInfo(final int orderId, @NonNull final AccessToken accessToken, @NonNull final NonEmptyString sku) {
        this.orderId = orderId;
        this.accessToken = accessToken;
        this.sku = sku;
    }
}
