/*
 * Computes optional hash codes and gives Optional.empty for null input instead of throwing. The
 * list variant drops null elements and elements whose extractor yields empty. It gathers the
 * remaining hashes into a list and returns that list's hashCode, or empty when no hash remains.
 */
package com.privonor.android.mobile;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

final class HashUtils {
    
    public static <T> Optional<Integer> computeHashIfNotNull(@Nullable T object) {
        return computeHashIfNotNull(object, o -> Optional.of(o.hashCode()));
    }
    
    /**
     * Example: elements hashing to 3 and 7 plus a null build [3, 7], whose List.hashCode is 31 *
     * (31 * 1 + 3) + 7 = 1061. An empty list, or one whose elements are all dropped, keeps the
     * reduce identity and gives Optional.empty.
     */
    public static <T> Optional<Integer> computeHashIfNotNullList(
        @Nullable final List<T> list,
        @NonNull final Function<T, Optional<Integer>> elementHashExtractor
    ) {
        // When partial results are merged, the combiner replaces two present partial lists with a
        // singleton holding their Pair's hash. If one side is empty it keeps the other side.
        return computeHashIfNotNull(
            list,
            l -> l
                .stream()
                .filter(Objects::nonNull)
                .map(elementHashExtractor)
                .map(HashUtils::unwrapOrNull)
                .filter(Objects::nonNull)
                .reduce(Optional.<List<Integer>>empty(), (listOptional, item) -> OptionalUtils
                    .fold(
                        listOptional,
                        hashes -> {
                            // Each step copies the accumulated list before appending, so no list
                            // that an earlier step returned is mutated.
                            final ArrayList<Integer> copy = new ArrayList<Integer>(hashes.size() + 1);
                            copy.addAll(hashes);
                            return Optional.of(copy);
                        },
                        () -> Optional.of(new ArrayList<Integer>(1))
                    )
                    .map(hashes -> {
                        hashes.add(item);
                        return hashes;
                    }),
                (listOptional, optional) -> OptionalUtils.fold(
                    listOptional,
                    hashes -> OptionalUtils.fold(
                        optional,
                        other -> Optional.of(Collections.singletonList(Pair.create(hashes, other).hashCode())),
                        () -> listOptional
                    ),
                    () -> optional
                ))
                .map(List::hashCode)
        );
    }
    
    /**
     * Returns null for an empty Optional so the following filter(Objects::nonNull) can drop that
     * element.
     */
    @Nullable
    public static Integer unwrapOrNull(@NonNull Optional<Integer> optional) {
        return optional.orElse(null);
    }
    
    public static <T> Optional<Integer> computeHashIfNotNull(
        @Nullable final T object,
        @NonNull final Function<T, Optional<Integer>> hashExtractor
    ) {
        return Optional.ofNullable(object).flatMap(hashExtractor);
    }
    
    public HashUtils() {}
}
