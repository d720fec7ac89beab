package com.privonor.android.mobile;

import androidx.annotation.NonNull;

/**
 * The image of a Trusted Web Activity's splash screen. The empty reference shows none.
 */
final class CustomTrustedWebActivityImageRef {
    @NonNull
    private static final CustomTrustedWebActivityImageRef EMPTY = new CustomTrustedWebActivityImageRef();

    @NonNull
    public static CustomTrustedWebActivityImageRef getEmpty() {
        return EMPTY;
    }

    private CustomTrustedWebActivityImageRef() {
        super();
    }
}
