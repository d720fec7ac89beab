/*
 * Static helpers and a data type for server replies: mapResult changes only the error side of a
 * result into a BillingResult, and OrderStatusInfo carries one payment's status fields as public
 * finals.
 */
package com.privonor.android.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final class Server {
    /**
     * A server result's error becomes a BillingResult, as Error.toBillingResult gives it.
     */
    @NonNull
    public static <T> Either<BillingResult, T> mapResult(@NonNull final Either<Error, T> result) {
        return result.mapLeft(Error::toBillingResult);
    }

    /**
     * A payment's status as the server reports it.
     */
    public static final class OrderStatusInfo {
        /**
         * BillingClientImplPrivonor.mapOrderStatusInfo passes this first to
         * Purchase.createFromPrivonorPaymentStatus.
         */
        @NonNull
        public final NonEmptyString sku;

        @NonNull
        public final String signature;

        /**
         * This field and invoiceId may be null and are passed on unchanged as null.
         */
        @Nullable
        public final String originalOrderId;

        @Nullable
        public final String invoiceId;

        public OrderStatusInfo(@NonNull final NonEmptyString sku,
                               @NonNull final String signature,
                               @Nullable final String originalOrderId,
                               @Nullable final String invoiceId) {
            this.sku = sku;
            this.signature = signature;
            this.originalOrderId = originalOrderId;
            this.invoiceId = invoiceId;
        }
    }

    /**
     * Private so the class is used only through its static members.
     */
    private Server() {
        super();
    }
}
