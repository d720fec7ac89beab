/*
 * Exercises the default methods of the OAuth2 authenticator interface, through an empty anonymous
 * implementation, on tokens obtained by signing in with the widget test's helper.
 */
package com.privonor.android.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.privonor.android.login.XLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IAuthenticatorPrivonorWithOAuth2Test {
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final IAuthenticatorPrivonorWithOAuth2 authenticator = new IAuthenticatorPrivonorWithOAuth2() {
    };

    private AuthToken signIn(final android.content.Intent data) throws Exception {
        // Asks to show the widget even for an unexpired token, so every call signs in afresh from
        // the given result data instead of reusing a stored token.
        return LoginPrivonorWidgetTest.signIn(host, LoginPrivonorWidgetTest.ARGS.withShowIfTokenNotExpired(true), Activity.RESULT_OK, data).getRight().getToken();
    }

    @Test
    public void refreshesTheToken() throws Exception {
        final AuthToken token = signIn(LoginPrivonorWidgetTest.token("jwt-r").putExtra(XLogin.EXTRA_REFRESH_TOKEN, "refresh"));

        // A refresh token is offered only when the sign-in result carried one.
        final AuthRefreshToken refreshToken = authenticator.allowsAuthTokenRefresh(token).get();
        final Either<BillingResult, AuthToken> refreshed = authenticator.refreshAuthToken(refreshToken, host, new ThreadPool()).get();

        assertEquals("jwt-r", refreshed.getRight().getToken());
    }

    @Test
    public void aFailedRefreshGivesCodeSixWithTheMessage() throws Exception {
        final AuthToken token = signIn(LoginPrivonorWidgetTest.token("jwt-n"));
        assertFalse(authenticator.allowsAuthTokenRefresh(token).isPresent());

        // Forcing a refresh without a refresh token yields code 6 and a message quoting the cause.
        final BillingResult failed = authenticator.refreshAuthToken(new AuthRefreshToken(token), host, new ThreadPool()).get().getLeft();

        assertEquals(6, failed.getResponseCode());
        assertEquals("Privonor authentication token refreshing has failed ('No refresh token')", failed.getDebugMessage());
    }

    @Test
    public void expiryFollowsXLogin() throws Exception {
        // The expiry extra is in seconds since the epoch: 60 is long past, while now plus 3600
        // lies an hour ahead.
        assertTrue(authenticator.hasAuthTokenExpired(signIn(LoginPrivonorWidgetTest.token("old").putExtra(XLogin.EXTRA_EXPIRE_TIME, 60L))));
        final long inAnHour = System.currentTimeMillis() / 1000L + 3600L;
        assertFalse(authenticator.hasAuthTokenExpired(signIn(LoginPrivonorWidgetTest.token("new").putExtra(XLogin.EXTRA_EXPIRE_TIME, inAnHour))));
    }
}
