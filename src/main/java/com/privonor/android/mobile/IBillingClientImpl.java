/*
 * Abstract base for billing client implementations: the constructor copies the config, context,
 * thread pool and purchase listener out of one argument bundle, and subclasses supply the billing
 * operations as abstract methods. Most operations may be called from any thread and report their
 * outcome asynchronously through the listener passed with each call. launchBillingFlow must run on
 * the UI thread and returns its BillingResult directly. scheduleOnMainThread gives subclasses one
 * route for delivering results back to the main thread.
 */
package com.privonor.android.mobile;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

abstract class IBillingClientImpl {

	@NonNull
	private final ConfigWithoutIntegration config;

	@NonNull
	private final Context context;

	@NonNull
	private final ThreadPool threadPool;

	@NonNull
	private final PurchasesUpdatedListener listener;

	/**
	 * All four fields are final and set only here, so an instance's collaborators are fixed for
	 * its whole life.
	 */
	public IBillingClientImpl(@NonNull BillingClientImplArgsBase<ConfigWithoutIntegration> args) {
		this.config = args.getConfig();
		this.context = args.getContext();
		this.threadPool = args.getThreadPool();
		this.listener = args.getPurchasesUpdatedListener();
	}

	@AnyThread
	@NonNull
	public ConfigWithoutIntegration getConfig() {
		return config;
	}

	@AnyThread
	@NonNull
	public Context getContext() {
		return context;
	}

	@AnyThread
	@NonNull
	public PurchasesUpdatedListener getListener() {
		return listener;
	}

	/**
	 * Hands the runnable to MainThreadScheduler; subclasses use it to run callbacks on the main
	 * thread whatever thread the request arrived on.
	 */
	@AnyThread
	public void scheduleOnMainThread(@NonNull Runnable runnable) {
		MainThreadScheduler.schedule(runnable);
	}

	// region BillingClient methods
	@AnyThread
	public abstract void endConnection();

	@AnyThread
	public abstract void acknowledgePurchase(
		@NonNull AcknowledgePurchaseParams params,
		@NonNull AcknowledgePurchaseResponseListener listener
	);

	@AnyThread
	public abstract void consumeAsync(
		@NonNull ConsumeParams consumeParams,
		@NonNull ConsumeResponseListener listener
	);

	@AnyThread
	public abstract void getBillingConfigAsync(
		@NonNull GetBillingConfigParams params,
		@NonNull BillingConfigResponseListener listener
	);

	@AnyThread
	@NonNull
	public abstract IBillingConnectionState getBillingConnectionState();

	@AnyThread
	@NonNull
	public abstract BillingResult isFeatureSupported(@BillingClient.FeatureType @NonNull String feature);

	@AnyThread
	public abstract void queryProductDetailsAsync(
		@NonNull QueryProductDetailsParams params,
		@NonNull ProductDetailsResponseListener listener
	);

	@AnyThread
	public abstract void queryPurchaseHistoryAsync(
		@NonNull QueryPurchaseHistoryParams params,
		@NonNull PurchaseHistoryResponseListener listener
	);

	@AnyThread
	public abstract void queryPurchasesAsync(
		@NonNull QueryPurchasesParams params,
		@NonNull PurchasesResponseListener listener
	);

	@AnyThread
	public abstract void startConnection(@NonNull BillingClientStateListener listener);

	@AnyThread
	public abstract void validateAsync(@NonNull ValidateParams params, @NonNull ValidateResponseListener listener);

	@UiThread
	@NonNull
	public abstract BillingResult launchBillingFlow(
		@NonNull Activity activity,
		@NonNull BillingFlowParams billingFlowParams
	);
	// endregion

	@AnyThread
	public abstract void getAuthenticationToken(@NonNull IAuthenticationTokenCallback callback);
}
