/*
 * Static glue between server data and purchase listeners: one maps a server order status to a
 * purchase or a failure, the other reports a query outcome to a listener in a single call.
 */
package com.privonor.android.mobile;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

final class BillingClientImplPrivonor {
    @NonNull
    public static Either<BillingResult, Purchase> mapOrderStatusInfo(@NonNull final Server.OrderStatusInfo info) {
        return Purchase.createFromPrivonorPaymentStatus(info.sku, info.signature, info.originalOrderId, info.invoiceId);
    }

    /**
     * A failure is handed on with no purchases; a list is handed on with OK.
     */
    public static void deliverPurchasesResult(final BillingClientImplPrivonor client,
                                              @NonNull final Either<BillingResult, List<Purchase>> result,
                                              @NonNull final PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(
                result.getLeftOr(purchases -> BillingResultHelper.OK),
                result.getRightOr(Collections.emptyList()));
    }
}
