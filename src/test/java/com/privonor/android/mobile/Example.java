package com.privonor.android.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.privonor.android.login.XLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * What an app does: sign in, then open a URL. Run on demand: mvn -B -q test -Dtest=Example
 * The example plays the system's part: it opens the proxy activity that was started and answers
 * what the proxy started for result.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void signInAndOpenAUrl() throws Exception {
        final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<String> line = new AtomicReference<>();

        LoginPrivonorWidget.start(host, new LoginPrivonorWidget.Args(
                        LoginUuid.parse("0b5f1a5e-3c1d-4f7e-9a51-3e0f6a2b7c10").getRight(), new OAuth2ClientId(12)),
                result -> line.set(result.fold(
                        error -> "sign-in failed: " + error,
                        signedIn -> "token: " + signedIn.getToken().getToken())));
        answer(host, Activity.RESULT_OK, new Intent().putExtra(XLogin.EXTRA_TOKEN, "example.jwt.token"));
        System.out.println(MainLooper.await(line));

        line.set(null);
        WebUtils.openUrl(host, "https://pay.example/checkout",
                Collections.singletonList(WebUtils.QueryParam.create("order", "42").getRight()),
                queryResult -> line.set("URL result code: " + (queryResult == null ? "none" : queryResult.getCode())),
                error -> line.set("URL failed: " + error));
        answer(host, Activity.RESULT_OK, new Intent());
        System.out.println(MainLooper.await(line));
    }

    /** The system's part: opens the started proxy and answers what it started for result. */
    private static void answer(final Activity host, final int code, final Intent data) {
        MainLooper.idle();
        final ProxyActivity proxy = Robolectric.buildActivity(ProxyActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        final ShadowActivity.IntentForResult started = shadowOf(proxy).getNextStartedActivityForResult();
        System.out.println("opened: " + started.intent);
        shadowOf(proxy).receiveResult(started.intent, code, data);
    }
}
