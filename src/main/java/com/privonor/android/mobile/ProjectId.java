/*
 * Holds an integer project ID; parse gives a Left error for a negative value and a Right ProjectId
 * for 0 or above.
 */
package com.privonor.android.mobile;

public final class ProjectId {
    public final int value;

    public static Either<Error, ProjectId> parse(final int value) {
        if (value < 0) {
            return Either.left(Error.forMessage("Failed to parse project ID."));
        }

        return Either.right(new ProjectId(value));
    }

    public ProjectId(final int value) {
        super();
        this.value = value;
    }
}
