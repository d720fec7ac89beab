/*
 * Runs the billing client wrapper under Robolectric, where no store app is present, and checks the
 * trigger that fires its disconnect action.
 */
package com.privonor.android.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayBillingClientTest {
    @Test
    public void connectingWithoutAPlayStoreAnswersBillingUnavailable() throws Exception {
        final GooglePlayBillingClient client = new GooglePlayBillingClient(BillingClient.newBuilder(RuntimeEnvironment.getApplication())
                .setListener(IntegrationUtils.GooglePlayBillingDetails.PurchasesUpdatedListener.getInstance())
                .enablePendingPurchases()
                .build());
        final AtomicInteger disconnections = new AtomicInteger();

        // The trigger counts disconnections; the answer arrives through a callback, so the test
        // spins the main looper until it is set.
        final CompletableFuture<GooglePlayBillingResult> connected = client.connect(new CachedTrigger(disconnections::incrementAndGet));
        final AtomicReference<GooglePlayBillingResult> result = new AtomicReference<>();
        connected.thenAccept(result::set);
        final GooglePlayBillingResult answer = MainLooper.await(result);

        // Without a store the connection fails with BILLING_UNAVAILABLE, which counts as neither
        // successful nor recoverable.
        assertEquals(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, answer.getBillingResult().getResponseCode());
        assertFalse(answer.isSuccessful());
        assertFalse(answer.isRecoverable());
        client.shutdown();
        // Shutting down after the failed connection must not fire the disconnect trigger.
        assertEquals(0, disconnections.get());
    }

    @Test
    public void aCachedTriggerRunsItsActionOnce() {
        final AtomicInteger runs = new AtomicInteger();
        final CachedTrigger trigger = new CachedTrigger(runs::incrementAndGet);

        // The second call finds the trigger already fired and does nothing, so the count stays at
        // 1.
        trigger.trigger();
        trigger.trigger();

        assertEquals(1, runs.get());
    }
}
