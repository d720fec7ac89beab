/*
 * Immutable wrapper around a UUID that can only be created by parsing a string.
 */
package com.privonor.android.mobile;

import androidx.annotation.NonNull;

import java.util.UUID;

public final class LoginUuid {

	@NonNull
	private final UUID uuid;

	private LoginUuid(@NonNull UUID uuid) {
		this.uuid = uuid;
	}

	@NonNull
	public static Either<Error, LoginUuid> parse(@NonNull String identifier) {
		try {
			// Surrounding whitespace is trimmed first. A malformed string makes UUID.fromString
			// throw IllegalArgumentException, which is returned as a Left with the exception
			// attached.
			return Either.right(new LoginUuid(UUID.fromString(identifier.trim())));
		}
		catch (Exception ex) {
			return Either.left(Error.forThrowable("Failed to parse login UUID", ex));
		}
	}

	@NonNull
	public UUID toUuid() {
		return uuid;
	}

	@NonNull
	@Override
	public String toString() {
		return uuid.toString();
	}
}
