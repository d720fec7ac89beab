/*
 * Pairs a shared details-query future with a count of how many callers wait on it. The count
 * changes only by producing new instances that share the same future, so a holder must replace its
 * stored instance with the returned one.
 */
package com.privonor.android.mobile;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

final class QueryProductsDetailsRequest {
    public final CompletableFuture<Either<BillingResult, List<ProductDetails>>> future;
    public final int refCount;

    public QueryProductsDetailsRequest(@NonNull CompletableFuture<Either<BillingResult, List<ProductDetails>>> future) {
        this(future, 1);
    }

    @NonNull
    public Optional<QueryProductsDetailsRequest> withDecRefCount() {
        // With refCount 2 this returns an instance with count 1. With count 1 it returns empty,
        // which tells the caller that no waiters remain.
        if (refCount > 1) {
            return Optional.of(new QueryProductsDetailsRequest(future, refCount - 1));
        }

        return Optional.empty();
    }

    @NonNull
    public QueryProductsDetailsRequest withIncRefCount() {
        return new QueryProductsDetailsRequest(future, refCount + 1);
    }

    private QueryProductsDetailsRequest(@NonNull CompletableFuture<Either<BillingResult, List<ProductDetails>>> future,
                                        int refCount) {
        this.future = future;
        this.refCount = refCount;
    }
}
