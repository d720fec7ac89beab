/*
 * Bundles the four values passed to a billing client implementation into one immutable holder: a
 * config of caller-chosen type, an Android context, a thread pool and a purchases-updated
 * listener. All four are final and set once in the constructor, and each getter hands back the
 * same reference it was given, with no copying or checks.
 */
package com.privonor.android.mobile;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * C lets each caller supply its own config type while the other three fields keep fixed types.
 */
final class BillingClientImplArgsBase<C> {
    @NonNull
    private final C config;

    @NonNull
    private final Context context;

    @NonNull
    private final ThreadPool threadPool;

    @NonNull
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    public BillingClientImplArgsBase(@NonNull final C config,
                                     @NonNull final Context context,
                                     @NonNull final ThreadPool threadPool,
                                     @NonNull final PurchasesUpdatedListener purchasesUpdatedListener) {
        this.config = config;
        this.context = context;
        this.threadPool = threadPool;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    @NonNull
    public C getConfig() {
        return config;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public ThreadPool getThreadPool() {
        return threadPool;
    }

    @NonNull
    public PurchasesUpdatedListener getPurchasesUpdatedListener() {
        return purchasesUpdatedListener;
    }
}
