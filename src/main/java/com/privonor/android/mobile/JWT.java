/*
 * Wraps a non-empty token string. parse is the only way to build one, and toAuthToken hands the
 * same wrapped value on as an AuthToken.
 */
package com.privonor.android.mobile;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
public final class JWT {

	@NonNull
	private final NonEmptyString tokenNE;

	private JWT(@NonNull NonEmptyString tokenNE) {
		this.tokenNE = tokenNE;
	}

	// region Public API
	@NonNull
	public String getToken() {
		return tokenNE.getString();
	}

	@NonNull
	public AuthToken toAuthToken() {
		return AuthToken.of(tokenNE);
	}
	// endregion

	// region Static API
	@AnyThread
	@NonNull
	public static Either<Error, JWT> parse(@Nullable String token) {
		// No token structure is checked here: any string NonEmptyString.of accepts becomes a
		// Right. A rejected one, such as "", gives a Left quoting the input.
		return NonEmptyString.of(token)
			.<Either<Error, JWT>>map(it -> Either.right(new JWT(it)))
			.orElseGet(() -> Either.left(Error.forMessage(String.format("Failed to parse JWT token: '%s'", token))));
	}
	// endregion
}
