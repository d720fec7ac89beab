/*
 * Wraps a Play Billing BillingClient so that starting a connection yields a CompletableFuture
 * holding the setup result, while disconnections are reported through a separate callback.
 * shutdown ends the connection and logs any failure instead of throwing it.
 */
package com.privonor.android.mobile;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import java.util.concurrent.CompletableFuture;

final class GooglePlayBillingClient {
    
    @NonNull
    private final BillingClient billingClient;
    
    public GooglePlayBillingClient(@NonNull BillingClient billingClient) {
        this.billingClient = billingClient;
    }
    
    /**
     * Adapts the trigger through a method reference, so each disconnect calls trigger.trigger().
     */
    public CompletableFuture<GooglePlayBillingResult> connect(@NonNull CachedTrigger trigger) {
        return connect(trigger::trigger);
    }
    
    @NonNull
    public BillingClient getBillingClient() { return billingClient; }
    
    public void shutdown() {
        try {
            billingClient.endConnection();
        } catch (Exception e) {
            Logger.errorD("Caught an exception while shutting down a Google Play billing client", e);
        }
    }
    
    /**
     * Each call creates a fresh future, which only onBillingSetupFinished completes. A disconnect
     * runs disconnectedAction but leaves the future untouched, and any later setup result for this
     * listener is ignored because complete() takes effect only once.
     */
    public CompletableFuture<GooglePlayBillingResult> connect(@NonNull Runnable disconnectedAction) {
        CompletableFuture<GooglePlayBillingResult> future = new CompletableFuture<>();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override public void onBillingServiceDisconnected() { disconnectedAction.run(); }
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                future.complete(GooglePlayBillingResult.of(billingResult));
            }
        });
        return future;
    }
}
