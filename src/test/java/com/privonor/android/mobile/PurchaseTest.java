/*
 * Checks how Purchase reads a store purchase JSON and how it builds a Privonor purchase from a
 * payment status, using one shared SKU. The Google cases pin which key wins when two keys carry
 * the same data, and what each getter gives when keys are absent. The Privonor cases open the
 * purchase token by hand to check what it holds, and check that a missing invoice ID is refused.
 */
package com.privonor.android.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.zip.Inflater;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * get() cannot fail here because "gold" is non-empty. The same SKU feeds both the created
     * purchase and the token it is compared against.
     */
    private static final NonEmptyString SKU = NonEmptyString.of("gold").get();

    @Test
    public void readsAGooglePurchase() throws Exception {
        // Both productIds and productId are present, and so are both token and purchaseToken, so
        // the asserts show that the array and token win. Quantity is absent and must default to 1,
        // and a purchaseState of 4 must read as PENDING.
        final Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"productIds\":[\"a\",\"b\"],\"productId\":\"c\","
                + "\"purchaseState\":4,\"token\":\"t\",\"purchaseToken\":\"pt\",\"obfuscatedProfileId\":\"p\"}", "sig");

        assertEquals("GPA.1", purchase.getOrderId());
        assertEquals(Arrays.asList("a", "b"), purchase.getProducts());
        assertEquals(Purchase.PurchaseState.PENDING, purchase.getPurchaseState());
        assertEquals("t", purchase.getPurchaseToken());
        assertEquals(1, purchase.getQuantity());
        // Only the profile ID is in the JSON, so the identifiers holder exists but its account ID
        // is null.
        assertNull(purchase.getAccountIdentifiers().getObfuscatedAccountId());
        assertEquals("p", purchase.getAccountIdentifiers().getObfuscatedProfileId());
    }

    @Test
    public void gettersFallBackWhenKeysAreMissingOrOther() throws Exception {
        // Covers the fallbacks. With no productIds, products become a one-item list from
        // productId, and with no token, purchaseToken is read. With no account IDs,
        // getAccountIdentifiers is null rather than an empty holder, and a missing orderId gives
        // null.
        final Purchase purchase = new Purchase("{\"productId\":\"c\",\"purchaseState\":0,\"purchaseToken\":\"pt\",\"quantity\":3}", "sig");

        assertEquals(Collections.singletonList("c"), purchase.getProducts());
        assertEquals(Purchase.PurchaseState.PURCHASED, purchase.getPurchaseState());
        assertEquals("pt", purchase.getPurchaseToken());
        assertEquals(3, purchase.getQuantity());
        assertNull(purchase.getAccountIdentifiers());
        assertNull(purchase.getOrderId());
    }

    @Test
    public void createsAPrivonorPurchaseFromAPaymentStatus() throws Exception {
        // The arguments are SKU, signature, original order ID and invoice ID, and the invoice ID
        // becomes the order ID.
        final Purchase purchase = Purchase.createFromPrivonorPaymentStatus(SKU, "sig", "orig-1", "inv-1").getRight();

        assertEquals("inv-1", purchase.getOrderId());
        assertEquals("orig-1", purchase.getOriginalOrderId());
        assertEquals(Collections.singletonList("gold"), purchase.getProducts());
        assertFalse(purchase.isAcknowledged());
        // The token must equal a fresh deflate of the same SKU and original order ID, so it comes
        // out the same for the same inputs.
        assertEquals(DecodedPurchaseToken.forPrivonor(SKU, "orig-1").deflate().getRight(), purchase.getPurchaseToken());

        // Opens the token by hand: it is URL-safe Base64 around zlib data, since the Inflater is
        // built without nowrap. It is inflated 256 bytes at a time until the stream ends, then
        // read as UTF-8 JSON.
        final Inflater inflater = new Inflater();
        inflater.setInput(Base64.getUrlDecoder().decode(purchase.getPurchaseToken()));
        final ByteArrayOutputStream fields = new ByteArrayOutputStream();
        final byte[] buffer = new byte[256];
        while (!inflater.finished()) {
            fields.write(buffer, 0, inflater.inflate(buffer));
        }
        final JSONObject token = new JSONObject(new String(fields.toByteArray(), StandardCharsets.UTF_8));
        assertEquals("gold", token.getString("productId"));
        assertEquals("orig-1", token.getString("originalOrderId"));
    }

    @Test
    public void leavesOutMissingIdsAndRefusesAMissingInvoice() throws Exception {
        // With the two null arguments, neither orderId nor originalOrderId appears in the JSON,
        // rather than being written as null.
        final JSONObject json = new JSONObject(Purchase.createForPrivonor(SKU, null, null, "sig").getRight().getOriginalJson());
        assertFalse(json.has("orderId"));
        assertFalse(json.has("originalOrderId"));

        // A null invoice ID gives a Left BillingResult with response code 6 instead of a purchase.
        final BillingResult refused = Purchase.createFromPrivonorPaymentStatus(SKU, "sig", "orig-1", null).getLeft();
        assertEquals(6, refused.getResponseCode());
        assertEquals("Wrong payment invoice ID", refused.getDebugMessage());
    }
}
