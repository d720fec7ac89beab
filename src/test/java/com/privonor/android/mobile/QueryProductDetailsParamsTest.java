/*
 * Checks QueryProductDetailsParams with its Product builder, and the reference counting of
 * QueryProductsDetailsRequest. The two helpers build products and params so each test only states
 * IDs and types. The tests pin how the query signature is formed, the builders' validation
 * messages, and that a request is released only when its last reference is dropped.
 */
package com.privonor.android.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;

@RunWith(RobolectricTestRunner.class)
public class QueryProductDetailsParamsTest {
    /**
     * Validation happens inside build(), so tests that expect a refusal wrap calls to this helper
     * in assertThrows.
     */
    private static QueryProductDetailsParams.Product product(final String id, final String type) {
        return QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(type).build();
    }

    private static QueryProductDetailsParams params(final QueryProductDetailsParams.Product... products) {
        return QueryProductDetailsParams.newBuilder().setProductList(Arrays.asList(products)).build();
    }

    @Test
    public void describesAQueryKeyedOnTheFirstProductsType() {
        // inapp comes first and play_pass_subs second, which the builder accepts; the query's type
        // comes from the first product only.
        final QueryProductDetailsParams params = params(product("a", "inapp"), product("b", "play_pass_subs"));

        assertEquals("inapp", params.getProductType());
        // signatureFor joins the type and the IDs in list order, so inapp with a and b gives
        // "inapp;a,b".
        assertEquals("inapp;a,b", QueryProductDetailsParams.signatureFor(params, params.getProductList().get(0)));
        // The signature is that string's String.hashCode. Queries with the same first type and IDs
        // therefore share a signature whatever the later products' types, while a different first
        // type gives another value.
        assertEquals("inapp;a,b".hashCode(), params.getSignature().signature);
        assertEquals(params.getSignature().signature, params(product("a", "inapp"), product("b", "inapp")).getSignature().signature);
        assertNotEquals(params.getSignature().signature, params(product("a", "subs"), product("b", "subs")).getSignature().signature);
    }

    @Test
    public void buildersRefuseIncompleteProductsAndMixedTypes() {
        final QueryProductDetailsParams.Product.Builder noType = QueryProductDetailsParams.Product.newBuilder().setProductId("a");
        assertEquals("Product type must be provided.", assertThrows(IllegalArgumentException.class, noType::build).getMessage());
        final QueryProductDetailsParams.Product.Builder noId = QueryProductDetailsParams.Product.newBuilder().setProductType("inapp");
        assertEquals("Product id must be provided.", assertThrows(IllegalArgumentException.class, noId::build).getMessage());
        // first_party is refused as a product type when the Product is built.
        assertThrows(IllegalArgumentException.class, () -> product("a", "first_party"));

        // A missing product list and an empty one are both refused.
        assertThrows(IllegalArgumentException.class, () -> QueryProductDetailsParams.newBuilder().build());
        assertThrows(IllegalArgumentException.class,
                () -> QueryProductDetailsParams.newBuilder().setProductList(Collections.emptyList()).build());
        assertEquals("All products should be of the same product type.",
                assertThrows(IllegalArgumentException.class, () -> params(product("a", "inapp"), product("b", "subs"))).getMessage());
        // play_pass_subs first and inapp second fails, though the reverse order passed above, so
        // the type check depends on which product comes first.
        assertThrows(IllegalArgumentException.class, () -> params(product("a", "play_pass_subs"), product("b", "inapp")));
    }

    @Test
    public void aRequestIsReleasedWithItsLastReference() {
        // A new request starts with a count of 1.
        final QueryProductsDetailsRequest request = new QueryProductsDetailsRequest(new CompletableFuture<>());
        // withIncRefCount returns a new request with the count raised and the same future. The
        // receiver stays at 1, which the last assert relies on.
        final QueryProductsDetailsRequest shared = request.withIncRefCount();

        assertEquals(2, shared.refCount);
        assertSame(request.future, shared.future);
        assertEquals(1, shared.withDecRefCount().get().refCount);
        // Dropping from 1 gives empty, which means the request is released; dropping from 2 gives
        // a request at 1.
        assertFalse(request.withDecRefCount().isPresent());
    }
}
