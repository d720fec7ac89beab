/*
 * Drives WebUtils.openUrl and CustomTrustedWebActivity under Robolectric. openUrl starts a
 * ProxyActivity from the host, and the helper takes that intent and sets the proxy up. The proxy
 * in turn starts the browser for a result, so a test can play back either a result or a close. The
 * callbacks write into two AtomicReferences, and the tests read them through MainLooper.await.
 */
package com.privonor.android.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.browser.trusted.TrustedWebActivityIntentBuilder;
import androidx.browser.trusted.splashscreens.SplashScreenParamKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class WebUtilsTest {
    private static final String URL = "https://pay.example/checkout";

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The name holds a space and the value an ampersand, so the encoding of both shows in the
     * opened URL.
     */
    private final List<WebUtils.QueryParam> params =
            Collections.singletonList(WebUtils.QueryParam.create("order id", "a&b").getRight());
    /**
     * Results are wrapped in Optional, so a null result, which the close cases give, still stores
     * a non-null value here.
     */
    private final AtomicReference<Optional<WebUtils.QueryResult>> result = new AtomicReference<>();
    private final AtomicReference<Error> error = new AtomicReference<>();

    /**
     * Runs pending main-looper work, then builds the ProxyActivity from the intent the host
     * started and takes it through setup to the resumed state.
     */
    private ActivityController<ProxyActivity> openUrl() {
        WebUtils.openUrl(host, URL, params, r -> result.set(Optional.ofNullable(r)), error::set);
        MainLooper.idle();
        return Robolectric.buildActivity(ProxyActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    @Test
    public void opensTheUrlInACustomTabAndGivesItsResult() throws Exception {
        final ProxyActivity proxy = openUrl().get();
        final ShadowActivity.IntentForResult opened = shadowOf(proxy).getNextStartedActivityForResult();
        // The space is encoded as %20 rather than +, and the ampersand as %26, so the value cannot
        // split into a second parameter.
        assertEquals(URL + "?order%20id=a%26b", opened.intent.getDataString());
        // The proxy starts the browser with request code 7 and a Custom Tabs session extra.
        assertEquals(7, opened.requestCode);
        assertTrue(opened.intent.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        // Plays back the browser's result; the callback must receive the same result code and
        // data.
        shadowOf(proxy).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("status", "paid"));

        final WebUtils.QueryResult queryResult = MainLooper.await(result).get();
        assertEquals(Activity.RESULT_OK, queryResult.getCode());
        assertEquals("paid", queryResult.getData().getStringExtra("status"));
    }

    @Test
    public void aClosedProxyGivesNoResultAndANonActivityGivesAnError() throws Exception {
        // Pausing and resuming with no result in between counts as the tab being closed, so the
        // callback gets null, seen here as an empty Optional.
        openUrl().pause().resume();
        assertFalse(MainLooper.await(result).isPresent());

        // The application context is not an Activity, so openUrl reports an error, and the message
        // lists the parameters unencoded.
        WebUtils.openUrl(RuntimeEnvironment.getApplication(), URL, params, r -> result.set(Optional.ofNullable(r)), error::set);
        assertEquals("Failed to open an URL (url='" + URL + "', query_params=[order id=a&b])", MainLooper.await(error).message);

        assertEquals("Query parameter name is empty.", WebUtils.QueryParam.create("", "v").getLeft().message);
    }

    @Test
    public void aProxyRecreatedWhileCoveredStillReportsTheClose() throws Exception {
        // Even when the proxy is recreated while paused, resuming it still reports the close.
        openUrl().pause().recreate().resume();
        assertFalse(MainLooper.await(result).isPresent());
    }

    @Test
    public void withASessionItOpensATrustedWebActivityWithTheSplashScreen() {
        // The splash screen is given a color resource, but the intent must carry the resolved
        // color value read here.
        final int background = host.getColor(R.color.privonor_open_url_background);
        // A mock session from androidx.browser, passed to launch in place of a bound browser
        // session.
        final CustomTabsSession session = CustomTabsSession.createMockSessionForTesting(new ComponentName("com.browser", "Browser"));

        // The request holds the host, URL, request code 7 and a splash screen. The splash screen
        // has an empty image, CENTER scaling, the background color resource and a 100 ms fade-out.
        CustomTrustedWebActivity.getInstance().launch(new CustomTrustedWebActivity.Request(host, URL, 7,
                new CustomTrustedWebActivity.SplashScreen(CustomTrustedWebActivityImageRef.getEmpty(),
                        ImageView.ScaleType.CENTER, R.color.privonor_open_url_background, 100)), session);

        final ShadowActivity.IntentForResult opened = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7, opened.requestCode);
        final Bundle splash = opened.intent.getBundleExtra(TrustedWebActivityIntentBuilder.EXTRA_SPLASH_SCREEN_PARAMS);
        assertEquals(background, splash.getInt(SplashScreenParamKey.KEY_BACKGROUND_COLOR));
        // The scale type is carried as its enum ordinal.
        assertEquals(ImageView.ScaleType.CENTER.ordinal(), splash.getInt(SplashScreenParamKey.KEY_SCALE_TYPE));
        assertEquals(100, splash.getInt(SplashScreenParamKey.KEY_FADE_OUT_DURATION_MS));
    }
}
