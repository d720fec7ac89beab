/*
 * Holds an integer OAuth2 client ID; parse returns a Left error for a negative value such as -1
 * and a Right for 0 or above.
 */
package com.privonor.android.mobile;

public final class OAuth2ClientId {
    private final int value;

    public int toInteger() {
        return this.value;
    }

    public static Either<Error, OAuth2ClientId> parse(int value) {
        if (value < 0) {
            return Either.left(Error.forMessage("Failed to parse OAuth2 client ID."));
        }

        return Either.right(new OAuth2ClientId(value));
    }

    public OAuth2ClientId(int value) {
        super();
        this.value = value;
    }
}
