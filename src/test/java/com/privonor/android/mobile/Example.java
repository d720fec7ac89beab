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
import java.util.concurrent.atomic.AtomicBoolean;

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
        final AtomicBoolean done = new AtomicBoolean();

        LoginPrivonorWidget.start(host, new LoginPrivonorWidget.Args(
                        LoginUuid.parse("0b5f1a5e-3c1d-4f7e-9a51-3e0f6a2b7c10").getRight(), new OAuth2ClientId(12)),
                result -> {
                    result.voidFold(
                            error -> System.out.println("sign-in failed: " + error),
                            signedIn -> System.out.println("token: " + signedIn.getToken().getToken()));
                    done.set(true);
                });
        answer(host, Activity.RESULT_OK, new Intent().putExtra(XLogin.EXTRA_TOKEN, "example.jwt.token"), done);

        done.set(false);
        WebUtils.openUrl(host, "https://pay.example/checkout",
                Collections.singletonList(WebUtils.QueryParam.create("order", "42").getRight()),
                queryResult -> {
                    System.out.println("URL result code: " + (queryResult == null ? "none" : queryResult.getCode()));
                    done.set(true);
                },
                error -> {
                    System.out.println("URL failed: " + error);
                    done.set(true);
                });
        answer(host, Activity.RESULT_OK, new Intent(), done);
    }

    /** The system's part: opens the started proxy, answers what it started, waits for the app's callback. */
    private static void answer(final Activity host, final int code, final Intent data, final AtomicBoolean done) throws Exception {
        MainLooper.idle();
        final ProxyActivity proxy = Robolectric.buildActivity(ProxyActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        final ShadowActivity.IntentForResult started = shadowOf(proxy).getNextStartedActivityForResult();
        System.out.println("opened: " + started.intent);
        shadowOf(proxy).receiveResult(started.intent, code, data);
        for (int i = 0; i < 500 && !done.get(); ++i) {
            MainLooper.idle();
            Thread.sleep(10);
        }
    }
}
