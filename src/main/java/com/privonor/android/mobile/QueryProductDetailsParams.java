/*
 * Describes which products a product details query asks for. Callers build each `Product` through
 * its builder, which rejects missing fields and the `first_party` type.
 * `QueryProductDetailsParams.Builder` then checks that the list is non-empty and that all products
 * share one type. `getSignature` lazily computes a compact hash from the product type and IDs,
 * once per instance and under a lock, so any thread can read it.
 */
package com.privonor.android.mobile;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Optional;

/**
 * Parameters of a product details query.
 */
public final class QueryProductDetailsParams {

    /**
     * `Product` to be used for creating a QueryProductDetailsParams.
     */
    public static final class Product {
        @NonNull
        private final String productId;
        @NonNull
        private final String productType;

        /**
         * Creates `Product`.
         *
         * @param productId   The product identifier.
         * @param productType The product type.
         */
        public Product(@NonNull String productId, @NonNull String productType) {
            this.productId = productId;
            this.productType = productType;
        }

        /**
         * Returns a builder to create `Product`.
         */
        @NonNull
        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Returns the product ID.
         */
        @NonNull
        public String getProductId() {
            return productId;
        }

        /**
         * Returns the product type.
         */
        @NonNull
        public String getProductType() {
            return productType;
        }

        @Override
        public int hashCode() {
            // Hashes the plain concatenation of ID and type, so ("a", "bc") and ("ab", "c") get
            // the same hash code.
            return (productId + productType).hashCode();
        }

        /**
         * Builder to create `Product`.
         */
        public static final class Builder {
            private String productId;
            private String productType;

            private Builder() {
            }

            /**
             * Creates `Product` instance.
             */
            @NonNull
            public Product build() {
                // Checks run in this order, so a builder with no ID and no type reports the
                // missing ID first.
                if (productId == null) {
                    throw new IllegalArgumentException("Product id must be provided.");
                }
                if (productType == null) {
                    throw new IllegalArgumentException("Product type must be provided.");
                }
                // The type `first_party` is always rejected here, even when an ID and type are
                // both set.
                if (productType.equals("first_party")) {
                    throw new IllegalArgumentException("Serialized doc id must be provided for first party products.");
                }
                return new Product(productId, productType);
            }

            /**
             * Sets the product ID.
             */
            @NonNull
            public Builder setProductId(@NonNull String productId) {
                this.productId = productId;
                return this;
            }

            /**
             * Sets the product type.
             */
            @NonNull
            public Builder setProductType(@NonNull String productType) {
                this.productType = productType;
                return this;
            }
        }
    }

    @NonNull
    public static QueryProductDetailsParams.Builder newBuilder() {
        return new QueryProductDetailsParams.Builder();
    }

    /**
     * Compacted signature of the object.
     */
    public final static class Signature {
        /**
         * Holds the `hashCode` of the string from `signatureFor`, or 0 when the product list is
         * empty.
         */
        public final int signature;

        public Signature(int signature) {
            this.signature = signature;
        }

        @Override
        public int hashCode() {
            return signature;
        }

        @Override
        @NonNull
        public String toString() {
            // Prints the hash as lowercase hex without padding, for example 255 becomes "ff" and
            // -1 becomes "ffffffff".
            return String.format("%x", signature);
        }
    }

    /**
     * It must not be accessed directly, use the {@link #getSignature()} method instead.
     * The object must be treated as immutable, it must not be changed.
     */
    @Nullable
    private volatile Signature signature;

    @NonNull
    private final Object signatureLock = new Object();

    /**
     * Combines the given product's type with the IDs of every product in `params`, joined by
     * `ListUtils.reduceToString`, so the result changes if any ID or the order of IDs changes.
     */
    public static String signatureFor(QueryProductDetailsParams params, Product product) {
        return product.getProductType() + ";" + ListUtils.reduceToString(params.productList, p -> p.getProductId());
    }

    @AnyThread
    @NonNull
    public Signature getSignature() {
        // Reads the volatile field once into a local, so the fast path costs a single volatile
        // read when the signature already exists.
        Signature res = signature;

        if (null == res) {
            synchronized (signatureLock) {
                // Checks again under the lock, because another thread may have set the signature
                // between the first check and taking the lock.
                if (null == signature) {
                    // Only the first product's type goes into the string. Products of type
                    // `play_pass_subs` that pass the builder beside other types therefore do not
                    // change the type part.
                    signature = productList.stream().findFirst()
                            .map(p -> signatureFor(this, p))
                            .map(s -> new Signature(s.hashCode()))
                            .orElse(new Signature(0));
                }

                res = signature;
            }
        }

        return res;
    }

    @NonNull
    private final List<Product> productList;

    private QueryProductDetailsParams(@NonNull List<Product> productList) {
        this.productList = productList;
    }

    /**
     * Returns a list of products to query.
     */
    @AnyThread
    @NonNull
    public List<Product> getProductList() {
        return productList;
    }

    /**
     * Returns the product type of the first product in the list.
     */
    @AnyThread
    @NonNull
    public String getProductType() {
        // Throws IndexOutOfBoundsException on an empty list. `build` rejects an empty list, so
        // instances made through the builder always have a first product.
        return productList.get(0).getProductType();
    }

    /**
     * Builder to create `QueryProductDetailsParams`.
     */
    public static final class Builder {
        private List<Product> productList;

        private Builder() {
        }

        /**
         * Creates `QueryProductDetailsParams` instance.
         */
        @NonNull
        public QueryProductDetailsParams build() {
            if (productList == null || productList.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            // The first product's type is the reference type for the whole list.
            String productType = productList.get(0).getProductType();
            // A product passes if its type is `play_pass_subs` or equals the first product's type.
            // For example, [subs, play_pass_subs] is accepted, [subs, inapp] is rejected, and
            // [play_pass_subs, subs] is rejected because "subs" differs from the first type.
            if (productList.stream()
                    .anyMatch(
                            product -> !product.getProductType().equals("play_pass_subs") &&
                                    !product.getProductType().equals(productType))) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            return new QueryProductDetailsParams(productList);
        }

        /**
         * Sets the {@link List} of {@link Product}.
         */
        @NonNull
        public Builder setProductList(@NonNull List<Product> productList) {
            // Keeps the list reference as given. All validation waits until `build`.
            this.productList = productList;
            return this;
        }
    }
}
