// Stand-in for the sign-in service's SDK (not its code): the login configuration that XLogin.init takes.
package com.privonor.android.login;

import androidx.annotation.NonNull;

public final class LoginConfig {
    @NonNull
    private final String loginId;

    private final int oauth2ClientId;

    public LoginConfig(@NonNull final String loginId, final int oauth2ClientId) {
        this.loginId = loginId;
        this.oauth2ClientId = oauth2ClientId;
    }

    @NonNull
    public String getLoginId() {
        return loginId;
    }

    public int getOAuth2ClientId() {
        return oauth2ClientId;
    }
}
