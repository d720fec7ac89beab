/*
 * Package-private list helpers of two kinds: joining elements into a delimited string by stream
 * reduction, and appending optional values or hashes to a list only when there is something to
 * add. ejectFirst splits a list into its head and an unmodifiable copy of the rest.
 */
package com.privonor.android.mobile;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

final class ListUtils {

	@NonNull
	public static String reduceToString(@NonNull List<String> list) {
		return reduceToString(list, ",");
	}

	@NonNull
	public static String reduceToString(@NonNull List<String> list, @NonNull String delimiter) {
		// An empty partial means nothing has been written yet, so the item replaces it; otherwise
		// TextUtils joins the two. Empty strings therefore vanish until something is written: ["",
		// "b"] gives "b", but ["a", "", "c"] gives "a,,c".
		return list.stream().reduce("", (partial, item) ->
			partial.isEmpty() ? item : TextUtils.join(delimiter, new Object[]{partial, item})
		);
	}

	@NonNull
	public static <T> String reduceToString(
		@NonNull List<? extends T> list,
		@NonNull Function<T, String> toString
	) {
		return reduceToString(list, toString, ",");
	}

	@NonNull
	public static <T> String reduceToString(
		@NonNull List<? extends T> list,
		@NonNull Function<T, String> toString,
	    @NonNull String delimiter
	) {
		// Null items are skipped and toString is applied only to non-null ones, so [a, null, b]
		// gives the same string as [a, b].
		return list.stream().reduce("", (partial, item) ->
			item == null ? partial :
				(
					partial.isEmpty() ? toString.apply(item) : new StringBuilder(partial)
						.append(delimiter)
						.append(toString.apply(item))
						.toString()
				),
			(partial, item) -> {
				// The combiner runs only when the stream is split, as in a parallel stream. It
				// joins two partial strings, or keeps the right one alone when the left is empty.
				if (!partial.isEmpty()) {
					item = TextUtils.join(delimiter, new Object[]{ partial, item });
				}

				return item;
			}
		);
	}

	public static <T> void appendIfNotNull(@NonNull List<T> list, @Nullable T item) {
		if (item != null) {
			list.add(item);
		}
	}

	public static <T, U> void appendIfNotNull(
		@NonNull List<T> list,
		@Nullable U item,
		@NonNull Function<U, ? extends T> mapper
	) {
		if (item != null) {
			list.add(mapper.apply(item));
		}
	}

	public static <T> void appendHashIfNotNull(
		@NonNull List<Integer> list,
		@Nullable T item
	) {
		appendIfNotNull(list, item, Object::hashCode);
	}

	public static <T> void appendHashIfNotNull(
		@NonNull List<Integer> list,
		@Nullable T item,
		@NonNull Function<T, Optional<Integer>> fHash
	) {
		Optional.ofNullable(item).flatMap(fHash).ifPresent(list::add);
	}

	public static <T> void appendHashIfNotNullAsList(
		@NonNull List<Integer> list,
		@Nullable T item,
		@NonNull Function<T, List<Integer>> fHashList
	) {
		// A null item adds nothing, and neither does an empty hash list. A non-empty list adds its
		// combined hashCode as a single entry.
		ListUtils.appendHashIfNotNull(list, item, fHashList.andThen(subList -> subList.isEmpty()
				? Optional.empty()
				: Optional.of(subList.hashCode())
		));
	}

	public static <T> void appendHashIfNotNullList(
		@NonNull List<Integer> list,
		@Nullable List<T> item,
		@NonNull Function<T, Optional<Integer>> fHash
	) {
		HashUtils
			.computeHashIfNotNullList(item, fHash)
			.ifPresent(list::add);
	}

	/**
	 * Returns empty for an empty list. Otherwise [a, b, c] gives (a, [b, c]) and [a] gives (a,
	 * []); the tail is a fresh unmodifiable copy, so later changes to the input do not reach it.
	 */
	@NonNull
	public static <T> Optional<Pair<T, List<T>>> ejectFirst(@NonNull List<T> list) {
		return OptionalUtils
			.of(!list.isEmpty(), () -> list)
			.map(unmodifiableList -> {
				final int lastIndex = unmodifiableList.size() - 1;
				final T first = unmodifiableList.get(0);
				final List<T> next;
				if (lastIndex > 0) {
					// Null-rejecting copy of everything after the first element
					final List<T> rest = unmodifiableList.subList(1, lastIndex + 1);
					final List<T> copy = new ArrayList<>(rest.size());
					for (T element : rest) {
						// A null element after the first makes requireNonNull throw
						// NullPointerException; the first element is not checked.
						copy.add(Objects.requireNonNull(element));
					}
					next = Collections.unmodifiableList(copy);
				} else {
					next = Collections.emptyList();
				}
				return Pair.create(first, next);
			});
	}
}
