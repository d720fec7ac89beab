/*
 * Classifies a Play Billing BillingResult by its response code. OK counts as successful,
 * SERVICE_DISCONNECTED and NETWORK_ERROR count as recoverable, and any other code is neither.
 */
package com.privonor.android.mobile;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class GooglePlayBillingResult {
    
    /**
     * These lists are unmodifiable and never change after class initialisation, so concurrent
     * isAnyOf calls only read them.
     */
    @SuppressWarnings("ConstantConditions")
    @NonNull
    private static final List<Integer> RECOVERABLE_RESPONSE_CODES =
        Collections.unmodifiableList(new ArrayList<>(Arrays.asList(
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            BillingClient.BillingResponseCode.NETWORK_ERROR
        )));
    @SuppressWarnings("ConstantConditions")
    @NonNull
    private static final List<Integer> SUCCESSFUL_RESPONSE_CODES =
        Collections.unmodifiableList(new ArrayList<>(Arrays.asList(
            BillingClient.BillingResponseCode.OK
        )));
    
    @NonNull
    private final BillingResult billingResult;
    
    public GooglePlayBillingResult(@NonNull BillingResult billingResult) {
        this.billingResult = billingResult;
    }
    
    @AnyThread
    private boolean isAnyOf(@NonNull List<Integer> responseCodes) {
        return responseCodes
            .stream()
            .anyMatch(responseCode -> responseCode == billingResult.getResponseCode());
    }
    
    @AnyThread
    @NonNull
    public static GooglePlayBillingResult of(@NonNull BillingResult billingResult) {
        return new GooglePlayBillingResult(billingResult);
    }
    
    @NonNull
    public BillingResult getBillingResult() { return billingResult; }
    
    @AnyThread
    public boolean isRecoverable() { return isAnyOf(RECOVERABLE_RESPONSE_CODES); }
    
    @AnyThread
    public boolean isSuccessful() { return isAnyOf(SUCCESSFUL_RESPONSE_CODES); }
}
