/*
 * Checks the store checks and the async support query against Robolectric's package manager, which
 * starts with no store installed and no installer recorded.
 */
package com.privonor.android.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IntegrationUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Registers a package under the store's package name, with its application marked enabled or
     * disabled as given.
     */
    private void installStore(final boolean enabled) {
        final PackageInfo store = new PackageInfo();
        store.packageName = IntegrationUtils.GooglePlayBillingDetails.STORE_PACKAGE_NAME;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        store.applicationInfo.enabled = enabled;
        shadowOf(context.getPackageManager()).installPackage(store);
    }

    @Test
    public void theStoreCountsOnlyWhenInstalledAndEnabled() {
        assertFalse(IntegrationUtils.isGooglePlayStoreInstalled(context));
        installStore(false);
        // Being present is not enough: a disabled store still counts as not installed.
        assertFalse(IntegrationUtils.isGooglePlayStoreInstalled(context));
        installStore(true);
        assertTrue(IntegrationUtils.isGooglePlayStoreInstalled(context));
    }

    @Test
    public void theInstallerIsTheStoreOnlyWhenItInstalledTheApp() {
        assertFalse(IntegrationUtils.isInstalledFromGooglePlayStore(context));
        // Only the store's own package name as installer counts; any other installer name gives
        // false.
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.other.store");
        assertFalse(IntegrationUtils.isInstalledFromGooglePlayStore(context));
        context.getPackageManager().setInstallerPackageName(context.getPackageName(),
                IntegrationUtils.GooglePlayBillingDetails.STORE_PACKAGE_NAME);
        assertTrue(IntegrationUtils.isInstalledFromGooglePlayStore(context));
    }

    @Test
    public void onlyIntegrationTypeZeroIsSupportedAndTheAnswerComesOffTheCallersThread() throws Exception {
        // Each type gets fresh futures, so one answer cannot satisfy the next type's wait.
        for (final int type : new int[]{0, 1, 2}) {
            final CompletableFuture<Thread> thread = new CompletableFuture<>();
            final CompletableFuture<Boolean> supported = new CompletableFuture<>();
            // The callback echoes the queried type and records its thread; if an assertion inside
            // it throws before the futures complete, the test fails by the five-second timeout
            // instead.
            IntegrationUtils.isSupportedAsync(context, type, (answeredType, isSupported) -> {
                assertEquals(type, answeredType);
                thread.complete(Thread.currentThread());
                supported.complete(isSupported);
            });
            // Only type 0 is supported, and the answer must come on a thread other than the
            // test's.
            assertEquals(type == 0, supported.get(5, TimeUnit.SECONDS));
            assertNotSame(Thread.currentThread(), thread.get());
        }
    }
}
