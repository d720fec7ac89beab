/*
 * Runs one of two deferred actions, chosen by `kind`, with up to three untyped arguments that are
 * cast when the action runs. Kind 0 delivers a purchases result to a listener through the billing
 * client. Any other kind starts the login widget with a context, arguments and a future.
 */
package com.privonor.android.mobile;

import android.content.Context;

import java.util.concurrent.CompletableFuture;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BillingClientImplPrivonor.deliverPurchasesResult((BillingClientImplPrivonor) this.first, (Either) this.second, (PurchasesResponseListener) this.third);
                return;
            // The meaning of `first`, `second` and `third` depends on `kind`, so the caller must
            // pass them in the order this cast expects.
            default:
                LoginPrivonorWidget.runStartInternal((Context) this.first, (LoginPrivonorWidget.Args) this.second, (CompletableFuture) this.third);
                return;
        }
    }
}
