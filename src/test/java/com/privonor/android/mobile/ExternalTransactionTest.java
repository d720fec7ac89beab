/*
 * Checks the validating factories for external transaction ids, tokens, prices and addresses, each
 * answering an Either whose left side carries the error message.
 */
package com.privonor.android.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExternalTransactionTest {
    @Test
    public void idsAndTokensMustNotBeEmpty() {
        // Only empty or null strings are refused; a single space is accepted as it stands.
        assertEquals(" ", ExternalTransactionId.create(" ").getRight().toString());
        assertEquals("Invalid external transaction ID string", ExternalTransactionId.create("").getLeft().message);
        assertTrue(ExternalTransactionId.create(null).isLeft());
        assertEquals("tok", ExternalTransactionToken.create("tok").getRight().toString());
        assertEquals("Invalid external transaction token string", ExternalTransactionToken.create(null).getLeft().message);
    }

    @Test
    public void pricesAreInMicrosOfAKnownCurrency() {
        final ExternalTransactionPrice price = ExternalTransactionPrice.create(2.5, "EUR").getRight();
        // The amount is stored in millionths: 2.5 becomes 2,500,000.
        assertEquals(2_500_000L, price.getAmountMicros());
        assertEquals("EUR", price.getCurrency().getCurrencyCode());
        // An unknown or empty currency code is refused, and the message names the rejected code.
        assertEquals("Invalid external transaction price currency code (code=ZZZ)", ExternalTransactionPrice.create(1, "ZZZ").getLeft().message);
        assertTrue(ExternalTransactionPrice.create(1, "").isLeft());
    }

    @Test
    public void addressesInIndiaNeedAnAdministrativeArea() {
        // For NO the administrative area is optional, so null leaves it absent; for IN an empty
        // area is refused, and a full country name in place of a code is refused.
        assertEquals("NO", ExternalTransactionAddress.create("NO", null).getRight().getCode());
        assertFalse(ExternalTransactionAddress.create("NO", null).getRight().getAdministrativeArea().isPresent());
        assertEquals("External transaction administrative area is required (country=IN)",
                ExternalTransactionAddress.create("IN", "").getLeft().message);
        assertEquals("Goa", ExternalTransactionAddress.create("IN", "Goa").getRight().getAdministrativeArea().get());
        assertEquals("Invalid external transaction address code (Norway)", ExternalTransactionAddress.create("Norway", "x").getLeft().message);
    }
}
