/*
 * Static logging front end that writes under one tag to android.util.Log and gates each call
 * through isAllowed against a volatile threshold set by init. Compile-time switches shape the
 * gating: debug output also needs ALLOW_DEBUG_LEVEL, and while FORCE_VERBOSE is set every level
 * passes regardless of the threshold.
 */
package com.privonor.android.mobile;

import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@AnyThread
final class Logger {

	static final String TAG = "PrivonorMobileSDK";
	static final boolean ALLOW_DEBUG_LEVEL = true;
	static final boolean FORCE_VERBOSE = true;

	private static volatile LogLevel logLevel = LogLevel.ERROR;

	/**
	 * With FORCE_VERBOSE set, isAllowed short-circuits before reading this value, so the stored
	 * level, even null, has no effect.
	 */
	public static void init(@Nullable LogLevel level) {
		logLevel = level;
	}

	public static void debug(@NonNull Error error) {
		debug(error.message, error.throwable);
	}

	public static void debug(@NonNull String private_message) {
		debug(private_message, null);
	}

	public static void debug(@NonNull String private_message, @Nullable Throwable error) {
		if (ALLOW_DEBUG_LEVEL && isAllowed(LogLevel.DEBUG)) {
			if (error != null) {
				Log.d(TAG, private_message, error);
			} else {
				Log.d(TAG, private_message);
			}
		}
	}

	public static void error(@NonNull Error error) {
		error(error.message, error.throwable);
	}

	public static void error(@NonNull String private_message) {
		error(private_message, null);
	}

	public static void error(@NonNull String private_message, @Nullable Throwable error) {
		if (isAllowed(LogLevel.ERROR)) {
			if (error != null) {
				Log.e(TAG, private_message, error);
			} else {
				Log.e(TAG, private_message);
			}
		}
	}

	public static void errorD(@NonNull String private_message) {
		errorD(private_message, null);
	}

	/**
	 * Checks the DEBUG threshold, then logs at error priority through error(), which applies its
	 * own ERROR check.
	 */
	public static void errorD(@NonNull String private_message, @Nullable Throwable error) {
		if (isAllowed(LogLevel.DEBUG)) {
			error(private_message, error);
		}
	}

	public static void info(@NonNull String public_message) {
		if (isAllowed(LogLevel.INFO)) {
			Log.i(TAG, public_message);
		}
	}

	public static void verbose(@NonNull String private_message) {
		if (isAllowed(LogLevel.VERBOSE)) {
			Log.v(TAG, private_message);
		}
	}

	public static void warn(@NonNull String public_message) {
		if (isAllowed(LogLevel.WARN)) {
			Log.w(TAG, public_message);
		}
	}

	// FORCE_VERBOSE lets every level through
	private static boolean isAllowed(@NonNull LogLevel level) {
		// Enum order is severity order, so with a WARN threshold only WARN and ERROR pass.
		return FORCE_VERBOSE || (level.compareTo(logLevel) >= 0);
	}
}
