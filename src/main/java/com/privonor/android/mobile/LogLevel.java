/*
 * Log thresholds in increasing order of severity, mapped to android.util.Log priorities and parsed
 * from text.
 */
package com.privonor.android.mobile;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;

public enum LogLevel {
	VERBOSE,
	DEBUG,
	INFO,
	WARN,
	ERROR;

	public int toLevel() {
		switch (this) {
			case VERBOSE: {
				return Log.VERBOSE;
			}
			case DEBUG: {
				return Log.DEBUG;
			}
			case INFO: {
				return Log.INFO;
			}
			case WARN: {
				return Log.WARN;
			}
			// Only ERROR reaches the default branch.
			default: {
				return Log.ERROR;
			}
		}
	}

	@NonNull
	static public Either<Error, LogLevel> parse(@NonNull String level) {
		level = level.trim();

		if (level.isEmpty()) {
			return Either.left(Error.forMessage("Failed to parse LogLevel due to the string being empty."));
		}

		final String lowerLevel = level.toLowerCase(Locale.ROOT);

		// Matching ignores case after trimming, so " Warn " gives WARN, and Locale.ROOT keeps the
		// lower-casing independent of the device language. An unknown word gives a Left quoting
		// the trimmed text.
		final LogLevel logLevel = switch (lowerLevel) {
			case "verbose" -> LogLevel.VERBOSE;
			case "debug" -> LogLevel.DEBUG;
			case "info" -> LogLevel.INFO;
			case "warn" -> LogLevel.WARN;
			case "error" -> LogLevel.ERROR;
			default -> null;
		};

		return logLevel != null
			? Either.right(logLevel)
			: Either.left(Error.forMessage(String.format("Wrong LogLevel '%s'", level)));
	}
}
