/*
 * Static helpers over java.util.Optional: fold and voidFold choose between a present-value
 * callback and an empty-case fallback, of builds an Optional only when a flag is set, and or falls
 * back to a supplied Optional. Each supplier runs only on its own branch.
 */
package com.privonor.android.mobile;

import androidx.annotation.NonNull;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

final class OptionalUtils {
    public static <T, U> U fold(
        @NonNull final Optional<T> optional,
        @NonNull final Function<T, ? extends U> onPresent,
        @NonNull final Supplier<? extends U> onEmpty
    ) {
        if (optional.isPresent()) {
            return onPresent.apply(optional.get());
        } else {
            return onEmpty.get();
        }
    }

    public static <T> Optional<T> of(final boolean flag, @NonNull final Supplier<? extends T> supplier) {
        if (flag) {
            // A null from the supplier gives an empty Optional instead of throwing.
            return Optional.ofNullable(supplier.get());
        }

        return Optional.empty();
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> Optional<T> or(@NonNull final Optional<T> original, @NonNull final Supplier<? extends Optional<? extends T>> supplier) {
        if (original.isPresent()) {
            return original;
        }

        // The cast holds because Optional cannot be written to; a null returned by the supplier
        // throws NullPointerException.
        return (Optional<T>) Objects.requireNonNull(supplier.get());
    }

    public static <T> void voidFold(
        @NonNull final Optional<T> optional,
        @NonNull final Consumer<T> onPresent,
        @NonNull final Runnable onEmpty
    ) {
        if (optional.isPresent()) {
            onPresent.accept(optional.get());
        } else {
            onEmpty.run();
        }
    }

    public OptionalUtils() {
        super();
    }
}
