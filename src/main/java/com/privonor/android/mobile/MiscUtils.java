package com.privonor.android.mobile;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import java.util.Optional;

final class MiscUtils {
    public MiscUtils() {
        super();
    }

    /**
     * Determines if the string, with trailing whitespace removed, is empty or ends with either a letter or a digit.
     * @param s: The string to check.
     * @return empty after trimming, or ends with either a letter or a digit.
     */
    public static Boolean endsWithLetterOrDigit(final String s) {
        // A null s throws NullPointerException here.
        if (s.isEmpty()) {
            return true;
        }

        // Trailing whitespace is stripped by whole code points from the end. For example "ab \t"
        // becomes "ab", and "  " becomes empty, which returns true.
        int rightTrimEndIndex = s.length();
        while (rightTrimEndIndex > 0) {
            final int codePoint = Character.codePointBefore(s, rightTrimEndIndex);
            if (!Character.isWhitespace(codePoint)) {
                break;
            }

            rightTrimEndIndex -= Character.charCount(codePoint);
        }

        final String trimmed = s.substring(0, rightTrimEndIndex);
        if (trimmed.isEmpty()) {
            return true;
        }

        final char last = trimmed.charAt(trimmed.length() - 1);
        return Character.isAlphabetic(last) || Character.isDigit(last);
    }

    /**
     * Builds an error message stating that the current connection state is not the expected one.
     * @param prefix: Prefix to prepend to the generated error message. Must not be {@code null}.
     * @param action: Description of the expected connection state. Must not be {@code null}.
     * @param currentState: Current connection state. Must not be {@code null}.
     * @return error message with specified prefix, the expected and the current state.
     */
    @AnyThread
    @NonNull
    public static String buildWrongConnectionStateErrorMessage(
        @NonNull final String prefix,
        @NonNull final String action,
        @NonNull final IBillingConnectionState currentState
    ) {
        // Examples: an empty prefix gives "Wrong connection state (expected=… current=…)", while
        // "Failed." gives "Failed. wrong connection state (…)".
        return String.format("%s%song connection state (expected=%s current=%s)",
                             prefix,
                             endsWithLetterOrDigit(prefix) ? "W" : " w",
                             action,
                             currentState);
    }
    
    @AnyThread
    @NonNull
    public static Optional<String> convPrivonorItemTypeToProductType(String privonorItemType) {
        // Matching ignores case. Any other type gives empty, and a null type throws
        // NullPointerException.
        if (privonorItemType.equalsIgnoreCase("virtual_good") || privonorItemType.equalsIgnoreCase("virtual_currency")) {
            return Optional.of("inapp");
        }
        
        return Optional.empty();
    }
}
