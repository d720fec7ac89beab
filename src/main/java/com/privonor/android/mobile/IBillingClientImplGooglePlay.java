/*
 * Google Play variant of the billing client base: it keeps the Play client it was given and a
 * connection state that starts as Disconnected and is replaced wholesale through
 * setBillingConnectionState. Authentication tokens are not offered on this path.
 */
package com.privonor.android.mobile;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

abstract class IBillingClientImplGooglePlay extends IBillingClientImpl {

	@NonNull
	private final GooglePlayBillingClient googlePlayBillingClient;

	/**
	 * Volatile so that a state written on one thread is seen by readers on others; the setter only
	 * swaps the reference.
	 */
	@NonNull
	private volatile BillingConnectionStateGooglePlay connectionState;

	public IBillingClientImplGooglePlay(
		@NonNull GooglePlayBillingClient googlePlayBillingClient,
		@NonNull BillingClientImplArgsBase<ConfigWithoutIntegration> args
	) {
		super(args);
		this.connectionState = BillingConnectionStateGooglePlay.Disconnected.getInstance();
		this.googlePlayBillingClient = googlePlayBillingClient;
	}

	@AnyThread
	@Override
	public void getAuthenticationToken(@NonNull IAuthenticationTokenCallback callback) {
		// Always answers NOT_SUPPORTED with a null token, posted to the main thread rather than
		// invoked inline.
		scheduleOnMainThread(() -> callback.onAuthenticationTokenReceived(BillingResultHelper.NOT_SUPPORTED, null));
	}

	// region BillingClient methods
	@AnyThread
	@NonNull
	@Override
	public IBillingConnectionState getBillingConnectionState() {
		return getBillingConnectionStateInternal();
	}
	// endregion

	@AnyThread
	@NonNull
	public BillingConnectionStateGooglePlay getBillingConnectionStateInternal() {
		return connectionState;
	}

	@AnyThread
	@NonNull
	public GooglePlayBillingClient getGooglePlayBillingClient() {
		return googlePlayBillingClient;
	}

	@AnyThread
	public void setBillingConnectionState(@NonNull BillingConnectionStateGooglePlay state) {
		// Plain assignment with no check of the previous state, so callers are responsible for the
		// order of transitions.
		connectionState = state;
	}
}
