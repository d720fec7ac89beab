/*
 * Holds two optional identifiers fixed at construction; each getter returns exactly what the
 * constructor received, so a null passed in comes straight back out to callers, and neither value
 * can change afterwards.
 */
package com.privonor.android.mobile;

import androidx.annotation.Nullable;

/**
 * The obfuscated account and profile IDs of a purchase; either may be unset.
 */
public final class AccountIdentifiers {
    @Nullable
    private final String obfuscatedAccountId;

    @Nullable
    private final String obfuscatedProfileId;

    public AccountIdentifiers(@Nullable final String obfuscatedAccountId, @Nullable final String obfuscatedProfileId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
        this.obfuscatedProfileId = obfuscatedProfileId;
    }

    @Nullable
    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    @Nullable
    public String getObfuscatedProfileId() {
        return obfuscatedProfileId;
    }
}
