/*
 * Receives the outcome of a purchases query as a result plus a non-null list.
 */
package com.privonor.android.mobile;

import androidx.annotation.NonNull;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> purchases);
}
