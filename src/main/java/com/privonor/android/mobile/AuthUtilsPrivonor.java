/*
 * Static helpers between the login library and this package: one reads the login library's current
 * token and parses it into an AuthToken, the other builds a login configuration from two typed
 * IDs.
 */
package com.privonor.android.mobile;

import androidx.annotation.NonNull;

import com.privonor.android.login.LoginConfig;
import com.privonor.android.login.XLogin;

final class AuthUtilsPrivonor {
    /**
     * The token that XLogin holds now; none gives Left.
     */
    @NonNull
    public static Either<Error, AuthToken> getCurrentAuthToken() {
        return JWT.parse(XLogin.getToken()).mapRight(JWT::toAuthToken);
    }

    @NonNull
    public static LoginConfig makeLoginConfig(@NonNull final LoginUuid loginUuid, @NonNull final OAuth2ClientId oauth2ClientId) {
        return new LoginConfig(loginUuid.toString(), oauth2ClientId.toInteger());
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private AuthUtilsPrivonor() {
        super();
    }
}
