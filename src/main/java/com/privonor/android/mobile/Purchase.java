package com.privonor.android.mobile;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app billing purchase.
 */
public final class Purchase {

    /**
     * Raw JSON is kept alongside the parsed object so getOriginalJson, equals and hashCode work on
     * the exact input text rather than on a re-serialization.
     */
    private final String jsonPurchaseInfo;
    private final String signature;
    private final JSONObject json;

    /**
     * Creates a purchase from its raw JSON representation and signature.
     *
     * @param jsonPurchaseInfo The order info in JSON format.
     * @param signature        The signature of the purchase data.
     * @throws JSONException if parsing of `jsonPurchaseInfo` failed.
     */
    public Purchase(@NonNull String jsonPurchaseInfo,
                    @NonNull String signature)
            throws JSONException {
        this.jsonPurchaseInfo = jsonPurchaseInfo;
        this.signature = signature;
        // Parsing happens here, so malformed JSON fails at construction and every getter can read
        // from json without handling parse errors.
        this.json = new JSONObject(this.jsonPurchaseInfo);
    }

    /**
     * A "productIds" key wins over "productId" even when it is not an array, in which case the
     * list is empty. With neither key the list is also empty, never null.
     */
    @NonNull
    private ArrayList<String> asProductIds() {
        ArrayList<String> productIds = new ArrayList<>();

        if (json.has("productIds")) {
            JSONArray array = json.optJSONArray("productIds");
            if (array != null) {
                for (int i = 0, e = array.length(); i < e; i++) {
                    productIds.add(array.optString(i));
                }
            }
        } else if (json.has("productId")) {
            productIds.add(json.optString("productId"));
        }

        return productIds;
    }

    /**
     * Builds a purchase that is not yet acknowledged, whose token comes from deflating a decoded
     * token for the product and original order. Any failure, including a JSONException from the
     * Purchase constructor, becomes a BillingResult with code 6 that names the product.
     */
    public static Either<BillingResult, Purchase> createForPrivonor(@NonNull NonEmptyString productId,
                                                                  @Nullable String orderId,
                                                                  @Nullable String originalOrderId,
                                                                  @NonNull String signature) {
        return DecodedPurchaseToken
                .forPrivonor(productId, originalOrderId)
                .deflate()
                .flatMapRight(token -> {
                    try {
                        final JSONObject json = new JSONObject()
                                .put("acknowledged", false)
                                .put("productId", productId)
                                .put("purchaseToken", token);

                        // Null IDs are left out rather than stored, so the matching getters return
                        // null.
                        if (orderId != null) {
                            json.put("orderId", orderId);
                        }

                        if (originalOrderId != null) {
                            json.put("originalOrderId", originalOrderId);
                        }

                        return Either.right(new Purchase(json.toString(), signature));
                    } catch (Exception x) {
                        return Either.left(Error.forThrowable("Failed to encode a purchase token", x));
                    }
                })
                .mapLeft(e -> BillingResult.create(BillingResponseCode.ERROR,
                        String.format(Locale.getDefault(), "Failed to create a 'Purchase' (sku=%s): %s",
                                productId, e.toString())));
    }

    /**
     * The invoice ID becomes the purchase's orderId. Without one the result is a code 6
     * BillingResult and no token is built.
     */
    public static Either<BillingResult, Purchase> createFromPrivonorPaymentStatus(@NonNull NonEmptyString productId,
                                                                                @NonNull String signature,
                                                                                @Nullable String originalOrderId,
                                                                                @Nullable String paymentsInvoiceId) {
        return OptionalUtils.fold(
                Optional.ofNullable(paymentsInvoiceId),
                id -> createForPrivonor(productId, id, originalOrderId, signature),
                () -> Either.left(BillingResult.create(BillingResponseCode.ERROR, "Wrong payment invoice ID")));
    }

    /**
     * Equality needs both the same JSON text and the same signature. hashCode uses only the JSON,
     * which stays consistent because equal objects share that text.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof Purchase)) return false;
        Purchase p = (Purchase) o;
        return TextUtils.equals(jsonPurchaseInfo, p.getOriginalJson())
                && TextUtils.equals(signature, p.getSignature());
    }

    /**
     * Returns the {@link AccountIdentifiers} containing the obfuscated account ID and/or profile
     * ID.
     * <p>
     * If neither an obfuscated account ID nor an obfuscated profile ID is set,
     * then the return value is null.
     */
    @Nullable
    public AccountIdentifiers getAccountIdentifiers() {
        // optString gives an empty string for a missing key, so an empty value is treated as not
        // set.
        String accountId = json.optString("obfuscatedAccountId");
        if (accountId.isEmpty()) accountId = null;

        String profileId = json.optString("obfuscatedProfileId");
        if (profileId.isEmpty()) profileId = null;

        return null == accountId && null == profileId ?
                null : new AccountIdentifiers(accountId, profileId);
    }

    /**
     * Returns an optional developer-specified string that contains
     * supplemental information about an order.
     */
    @NonNull
    public String getDeveloperPayload() {
        return json.optString("developerPayload");
    }

    /**
     * Returns a unique order identifier for the transaction.
     */
    @Nullable
    public String getOrderId() {
        final String s = json.optString("orderId");
        return TextUtils.isEmpty(s) ? null : s;
    }

    /**
     * Returns the original JSON string used to create this purchase.
     */
    @NonNull
    public String getOriginalJson() {
        return jsonPurchaseInfo;
    }

    /**
     * Returns the original order ID for the purchase.
     */
    @Nullable
    public String getOriginalOrderId() {
        final String s = json.optString("originalOrderId");
        return TextUtils.isEmpty(s) ? null : s;
    }

    /**
     * Returns the application package from which the purchase originated.
     */
    @NonNull
    public String getPackageName() {
        return json.optString("packageName");
    }

    /**
     * Returns a list of product IDs for the purchase.
     */
    @NonNull
    public List<String> getProducts() {
        return asProductIds();
    }

    /**
     * Returns the state of the purchase, as described in {@link Purchase.PurchaseState}.
     */
    public int getPurchaseState() {
        // Only a stored value of 4 maps to PENDING. Any other value, or a missing key, reads as
        // PURCHASED, so UNSPECIFIED_STATE is never returned.
        final int serialized = json.optInt("purchaseState", PurchaseState.PURCHASED);
        switch (serialized) {
            case 4:
                return PurchaseState.PENDING;
            default:
                return PurchaseState.PURCHASED;
        }
    }

    /**
     * Returns the time the product was purchased.
     */
    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }

    /**
     * Returns a token that uniquely identifies a purchase for a given product
     * and user pair.
     */
    @NonNull
    public String getPurchaseToken() {
        // A "token" key takes precedence; purchases built by createForPrivonor carry only
        // "purchaseToken". Returns an empty string when neither key is present.
        return json.optString("token", json.optString("purchaseToken"));
    }

    /**
     * Returns quantity associated with purchase
     */
    public int getQuantity() {
        // A missing quantity counts as one item.
        return json.optInt("quantity", 1);
    }

    /**
     * Returns the signature of the purchase data.
     */
    @NonNull
    public String getSignature() {
        return signature;
    }

    @Override
    public int hashCode() {
        return jsonPurchaseInfo.hashCode();
    }

    /**
     * Returns whether or not this purchase has been acknowledged.
     */
    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", false);
    }

    /**
     * Returns whether or not this purchase auto-renews.
     */
    public boolean isAutoRenewing() {
        return json.optBoolean("autoRenewing");
    }

    @Override
    @NonNull
    public String toString() {
        return "Purchase. Json: " + jsonPurchaseInfo;
    }

    /**
     * Types of the purchase states.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PurchaseState {
        /**
         * These are the values returned by getPurchaseState, not the serialized values read from
         * the JSON.
         */
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
