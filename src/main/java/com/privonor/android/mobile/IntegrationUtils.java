/*
 * Static helpers that probe the Google Play environment and report whether an integration type is
 * supported. The install checks ask PackageManager about the store package and turn any exception
 * into false, while isSupportedAsync answers through a callback. The nested
 * GooglePlayBillingDetails holds the store package name and shared no-op listener singletons.
 */
package com.privonor.android.mobile;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;

@SuppressWarnings({"unused", "SameParameterValue", "WeakerAccess" })
public final class IntegrationUtils {

	// Returns a boxed FALSE so it can serve directly as the failure branch of a fold; the log line
	// carries both the item name and the result.
	private static Boolean logUnsupportedAsFalse(@NonNull BillingResult billingResult, @NonNull String msg) {
		Logger.debug(String.format(Locale.getDefault(), "Google Play with %s is unsupported: %s", msg, billingResult.toString()));
		return Boolean.FALSE;
	}

	@AnyThread
	@NonNull
	private static CompletableFuture<Boolean> convGooglePlayToBooleanFutureWithDisposing(
		@NonNull CompletableFuture<Either<BillingResult, GooglePlayBillingClient>> googlePlayBillingClientFuture,
		@NonNull String itemName
	) {
		// A Left (a BillingResult) is logged and mapped to false. A Right means a Play client was
		// built, so it is shut down at once and the probe yields true.
		return FutureUtils.map(googlePlayBillingClientFuture, it -> it.fold(
			billingResult -> logUnsupportedAsFalse(billingResult, itemName),
			gpbc -> {
				gpbc.shutdown();
				return true;
			}
		));
	}

	@AnyThread
	public static boolean isGooglePlayStoreInstalled(@NonNull Context context) {
		try {
			ApplicationInfo info = context
				.getPackageManager()
				.getApplicationInfo(GooglePlayBillingDetails.STORE_PACKAGE_NAME, PackageManager.GET_META_DATA);
			// A store package that is present but disabled counts as not installed; a missing
			// package throws and lands in the catch as false.
			return info.enabled;
		}
		catch (Exception ex) {
			return false;
		}
	}

	@AnyThread
	public static boolean isInstalledFromGooglePlayStore(@NonNull Context context) {
		try {
			String installer = context
				.getPackageManager()
				.getInstallerPackageName(context.getPackageName());
			// TextUtils.equals is null-safe, so an unknown (null) installer gives false.
			return TextUtils.equals(installer, GooglePlayBillingDetails.STORE_PACKAGE_NAME);
		}
		catch (Exception ex) {
			return false;
		}
	}

	@AnyThread
	public static void isSupportedAsync(
		@NonNull Context context,
		@IntegrationType int integrationType,
		@NonNull IIsSupportedCallback callback
	) {
		// Only integration type 0 is reported as supported; any other value completes as false
		// without probing anything.
		CompletableFuture<Boolean> result = integrationType != 0
			? FutureUtils.completedAsFalse()
			: FutureUtils.completedAsTrue();

		// thenAcceptAsync without an executor runs the callback on the default async pool, not on
		// the caller's thread or the main thread.
		result.thenAcceptAsync((it) -> callback.onResult(integrationType, it));
	}

	public interface IIsSupportedCallback {
		void onResult(@IntegrationType int type, boolean isSupported);
	}

	public final static class GooglePlayBillingDetails {

		@NonNull
		public static final String STORE_PACKAGE_NAME = "com.android.vending";

		private GooglePlayBillingDetails() {
		}

		public final static class PurchasesUpdatedListener {

			@NonNull
			private final static com.android.billingclient.api.PurchasesUpdatedListener INSTANCE =
				(billingResult, purchases) -> {};

			@AnyThread
			@NonNull
			public static com.android.billingclient.api.PurchasesUpdatedListener getInstance() {
				return INSTANCE;
			}
		}

		public final static class UserChoiceBillingListener {

			@NonNull
			private final static com.android.billingclient.api.UserChoiceBillingListener INSTANCE =
				details -> {};

			@AnyThread
			@NonNull
			public static com.android.billingclient.api.UserChoiceBillingListener getInstance() {
				return INSTANCE;
			}
		}
	}
}
