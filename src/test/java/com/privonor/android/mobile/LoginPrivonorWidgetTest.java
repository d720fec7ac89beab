/*
 * Drives the sign-in widget end to end under Robolectric: start() leads to a proxy activity, the
 * proxy starts the widget for result, and the test plays the system by feeding that result back.
 * Results arrive through a callback and are awaited by spinning the main looper. The helpers here
 * are shared with other tests, and the last test checks that at most four proxies may be pending
 * at once.
 */
package com.privonor.android.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.privonor.android.login.XLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class LoginPrivonorWidgetTest {
    /**
     * Default arguments shared with other tests; without showIfTokenNotExpired a stored unexpired
     * token is returned without opening the widget.
     */
    static final LoginPrivonorWidget.Args ARGS = new LoginPrivonorWidget.Args(
            LoginUuid.parse("0b5f1a5e-3c1d-4f7e-9a51-3e0f6a2b7c10").getRight(), new OAuth2ClientId(12));

    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /** Starts the widget and opens the proxy that start() asked for; gives the proxy's controller. */
    static ActivityController<ProxyActivity> startAndOpenProxy(final Activity host, final LoginPrivonorWidget.Args args,
                                                               final AtomicReference<Either<Error, LoginPrivonorWidget.Result>> result) {
        LoginPrivonorWidget.start(host, args, result::set);
        // Idling the main looper lets start() finish its work, so the proxy intent has been
        // started before it is read.
        MainLooper.idle();
        // setup() takes the proxy through create, start and resume, where it starts the widget for
        // result.
        return Robolectric.buildActivity(ProxyActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    /** Signs in through the widget, which answers with the given result code and data. */
    static Either<Error, LoginPrivonorWidget.Result> signIn(final Activity host, final LoginPrivonorWidget.Args args,
                                                            final int code, final Intent data) throws Exception {
        final AtomicReference<Either<Error, LoginPrivonorWidget.Result>> result = new AtomicReference<>();
        final ProxyActivity proxy = startAndOpenProxy(host, args, result).get();
        final ShadowActivity.IntentForResult widget = shadowOf(proxy).getNextStartedActivityForResult();
        assertEquals(XLogin.ACTION_WIDGET, widget.intent.getAction());
        // Hands the widget's result back to the proxy, which turns code and data into the
        // callback's Either.
        shadowOf(proxy).receiveResult(widget.intent, code, data);
        return MainLooper.await(result);
    }

    static Intent token(final String token) {
        return new Intent().putExtra(XLogin.EXTRA_TOKEN, token);
    }

    @Test
    public void signsInThroughTheWidget() throws Exception {
        final Intent data = token("jwt-1").putExtra(XLogin.EXTRA_REFRESH_TOKEN, "refresh-1").putExtra(XLogin.EXTRA_EXPIRE_TIME, 60L);

        final LoginPrivonorWidget.Result result = signIn(host, ARGS, Activity.RESULT_OK, data).getRight();

        assertEquals("jwt-1", result.getToken().getToken());
        assertEquals("refresh-1", result.getRefreshToken().get());
        // The expiry extra counts seconds: 60 becomes Date(60_000) in milliseconds.
        assertEquals(new Date(60_000L), result.getTokenExpiryTime().get());
    }

    @Test
    public void aStoredTokenIsReturnedWithoutTheWidgetUnlessAskedToShowIt() throws Exception {
        signIn(host, ARGS, Activity.RESULT_OK, token("jwt-2"));
        // Drains every activity start recorded so far, so the assertNull below sees only what the
        // second start did.
        while (shadowOf(host).getNextStartedActivity() != null) {
            // The widget's intent is still on record.
        }
        final AtomicReference<Either<Error, LoginPrivonorWidget.Result>> result = new AtomicReference<>();
        LoginPrivonorWidget.start(host, ARGS, result::set);
        // The second start reuses the token stored by the first sign-in; refresh token and expiry
        // come back absent.
        final LoginPrivonorWidget.Result stored = MainLooper.await(result).getRight();
        assertEquals("jwt-2", stored.getToken().getToken());
        assertFalse(stored.getRefreshToken().isPresent());
        assertFalse(stored.getTokenExpiryTime().isPresent());
        assertNull(shadowOf(host).getNextStartedActivity());

        // Asking to show the widget even for an unexpired token opens it again and returns the new
        // token.
        assertEquals("jwt-3", signIn(host, ARGS.withShowIfTokenNotExpired(true), Activity.RESULT_OK, token("jwt-3"))
                .getRight().getToken().getToken());
    }

    @Test
    public void aCancelledWidgetOrAClosedProxyGivesAnError() throws Exception {
        assertEquals("Authentication using the widget has been canceled.",
                signIn(host, ARGS, Activity.RESULT_CANCELED, null).getLeft().message);
        // RESULT_FIRST_USER is reported as a failure, not a cancellation.
        assertTrue(signIn(host, ARGS, Activity.RESULT_FIRST_USER, null).getLeft().message
                .startsWith("Authentication using the widget has failed"));

        final AtomicReference<Either<Error, LoginPrivonorWidget.Result>> result = new AtomicReference<>();
        // Pausing and resuming the proxy before any result arrives ends the sign-in with the
        // closed-unexpectedly error.
        startAndOpenProxy(host, ARGS, result).pause().resume();
        assertEquals("Privonor Login activity closed unexpectedly.", MainLooper.await(result).getLeft().message);
    }

    @Test
    public void aContextThatIsNotAnActivityOpensNothing() throws Exception {
        final AtomicReference<Either<Error, LoginPrivonorWidget.Result>> result = new AtomicReference<>();
        // The application context is not an Activity, so nothing is started and the callback gets
        // an error.
        LoginPrivonorWidget.start(RuntimeEnvironment.getApplication(), ARGS, result::set);

        assertEquals("Failed to open an authentication widget.", MainLooper.await(result).getLeft().message);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aFifthPendingProxyIsRefusedUntilOneCloses() throws Exception {
        final List<Intent> pending = new ArrayList<>();
        for (int i = 0; i < 4; ++i) {
            ProxyActivity.open(host, null);
            pending.add(shadowOf(host).getNextStartedActivity());
        }
        // Four proxies may be pending at once; a fifth open throws.
        assertThrows(Exception.class, () -> ProxyActivity.open(host, null));

        final AtomicReference<Either<Error, LoginPrivonorWidget.Result>> refused = new AtomicReference<>();
        LoginPrivonorWidget.start(host, ARGS.withShowIfTokenNotExpired(true), refused::set);
        // start() turns the refused open into the same failure as a non-Activity context.
        assertEquals("Failed to open an authentication widget.", MainLooper.await(refused).getLeft().message);

        // Closing each pending proxy frees its slot, after which one more open succeeds; that
        // proxy is closed too, leaving none pending.
        for (final Intent intent : pending) {
            Robolectric.buildActivity(ProxyActivity.class, intent).setup().pause().resume();
        }
        ProxyActivity.open(host, null);
        Robolectric.buildActivity(ProxyActivity.class, shadowOf(host).getNextStartedActivity()).setup().pause().resume();
    }
}
