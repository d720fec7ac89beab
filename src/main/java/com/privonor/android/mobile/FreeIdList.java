package com.privonor.android.mobile;

/**
 * IDs 1..capacity; alloc gives the smallest free one, or 0 when all of them are taken.
 */
final class FreeIdList {
    private final boolean[] taken;

    public FreeIdList(final int capacity) {
        this.taken = new boolean[capacity];
    }

    public int alloc() {
        for (int i = 0; i < taken.length; ++i) {
            if (!taken[i]) {
                taken[i] = true;
                return i + 1;
            }
        }

        return 0;
    }

    public void free(final int id) {
        taken[id - 1] = false;
    }
}
