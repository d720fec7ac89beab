/*
 * Immutable pair of a required product ID and an optional original order ID, built only through
 * forPrivonor. deflate is its one transformation and never throws: any exception raised while
 * building the text is returned as an Error on the Left instead.
 */
package com.privonor.android.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.DeflaterOutputStream;

/**
 * The fields that a purchase token carries, before they are deflated into its text.
 */
final class DecodedPurchaseToken {
    @NonNull
    private final NonEmptyString productId;

    @Nullable
    private final String originalOrderId;

    private DecodedPurchaseToken(@NonNull final NonEmptyString productId, @Nullable final String originalOrderId) {
        this.productId = productId;
        this.originalOrderId = originalOrderId;
    }

    @NonNull
    public static DecodedPurchaseToken forPrivonor(@NonNull final NonEmptyString productId, @Nullable final String originalOrderId) {
        return new DecodedPurchaseToken(productId, originalOrderId);
    }

    /**
     * The fields as JSON (a null original order ID is left out), deflated, in URL-safe Base64.
     */
    @NonNull
    public Either<Error, String> deflate() {
        try {
            final JSONObject json = new JSONObject()
                    .put("productId", productId.getString())
                    .putOpt("originalOrderId", originalOrderId);

            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The stream must close before the buffer is read: closing finishes the deflater and
            // writes the remaining compressed bytes, so the try-with-resources block has to end
            // first.
            try (DeflaterOutputStream out = new DeflaterOutputStream(bytes)) {
                // UTF-8 is fixed so the bytes do not depend on the platform's default charset.
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }

            // Padding is dropped, so the length need not be a multiple of four; for example 20
            // compressed bytes encode to 27 characters instead of 28.
            return Either.right(Base64.getUrlEncoder().withoutPadding().encodeToString(bytes.toByteArray()));
        } catch (Exception ex) {
            return Either.left(Error.forThrowable("Failed to deflate a purchase token", ex));
        }
    }
}
