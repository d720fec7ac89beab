/*
 * Checks the numbered dispatch functions and runnables: kind 0, 1 and 2 functions convert order
 * status, transaction ids and server results, kind 0 runnables pass purchase results to a
 * listener, and kind 1 runnables start the proxy activity for sign-in. The listener fields record
 * the last delivery so each test can read what arrived.
 */
package com.privonor.android.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DispatchTest {
    private final AtomicReference<BillingResult> delivered = new AtomicReference<>();
    private final AtomicReference<List<Purchase>> purchases = new AtomicReference<>();
    /**
     * Stores both callback arguments; each delivery overwrites the previous one, so assertions
     * read only the latest.
     */
    private final PurchasesResponseListener listener = (billingResult, list) -> {
        delivered.set(billingResult);
        purchases.set(list);
    };

    @Test
    @SuppressWarnings("unchecked")
    public void functionsMapOrderStatusTransactionIdsAndServerResults() {
        final NonEmptyString sku = NonEmptyString.of("gold").get();
        final Either<BillingResult, Purchase> purchase = (Either<BillingResult, Purchase>)
                new DispatchFunction(0).apply(new Server.OrderStatusInfo(sku, "sig", null, "inv-2"));
        // Kind 0 builds a purchase whose order id is the fourth argument of the order status.
        assertEquals("inv-2", purchase.getRight().getOrderId());

        assertEquals("tx-1", new DispatchFunction(1).apply("tx-1").toString());

        // Kind 2 maps a failed result to code 6, with the cause's message appended in parentheses:
        // "Failed" with cause "timeout" gives "Failed (timeout)"; a success passes through
        // unchanged.
        final BillingResult failed = ((Either<BillingResult, String>) new DispatchFunction(2)
                .apply(Either.left(Error.forThrowable("Failed", new Exception("timeout"))))).getLeft();
        assertEquals(6, failed.getResponseCode());
        assertEquals("Failed (timeout)", failed.getDebugMessage());
        assertEquals("ok", ((Either<BillingResult, String>) new DispatchFunction(2).apply(Either.right("ok"))).getRight());
    }

    @Test
    public void purchasesResultsReachTheListener() throws Exception {
        final BillingResult failure = BillingResult.create(6, "down");
        new DispatchRunnable(0, null, Either.left(failure), listener).run();
        assertSame(failure, delivered.get());
        // A failure reaches the listener as the same object, paired with an empty purchase list
        // rather than null.
        assertTrue(purchases.get().isEmpty());

        final List<Purchase> list = Collections.singletonList(new Purchase("{}", "sig"));
        new DispatchRunnable(0, null, Either.right(list), listener).run();
        assertEquals(0, delivered.get().getResponseCode());
        assertSame(list, purchases.get());
    }

    @Test
    public void otherKindsStartTheLoginWidget() {
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        new DispatchRunnable(1, host, LoginPrivonorWidgetTest.ARGS.withShowIfTokenNotExpired(true), new CompletableFuture<>()).run();

        final Intent proxy = shadowOf(host).getNextStartedActivity();
        assertEquals(ProxyActivity.class.getName(), proxy.getComponent().getClassName());
        // Pausing and resuming the opened proxy with no result closes it, so it does not stay
        // pending.
        Robolectric.buildActivity(ProxyActivity.class, proxy).setup().pause().resume();
    }
}
