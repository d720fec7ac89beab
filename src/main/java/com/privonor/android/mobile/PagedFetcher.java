/*
 * Collects items by calling an ICallback one page at a time, chained with FutureUtils.flatMap so
 * each page is requested only after the previous one completes. The public fetch starts at offset
 * 0 with a page size of min(maxCount, 50); the private fetch gathers every page into one list and
 * stops at a page with no items or fewer than the page size. E.g. 120 items and maxCount 100 give
 * pages of 50, 50 and 20, ending with all 120.
 */
package com.privonor.android.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;

final class PagedFetcher {
    public static final int MAX_ITEM_COUNT_PER_PAGE = 50;

    public static abstract class FetchResult<T> {
        @Nullable
        private final List<T> items;

        @NonNull
        public Optional<List<T>> getItems() {
            return Optional.ofNullable(this.items);
        }

        @NonNull
        public static <U> FetchResult<U> forFinished(@Nullable final List<U> items) {
            return new Finished<>(items);
        }

        @NonNull
        public static <U> FetchResult<U> forFinished() {
            return new Finished<>(null);
        }

        @NonNull
        public static <U> FetchResult<U> forContinue(@Nullable final List<U> items) {
            return new Continue<>(items);
        }

        public FetchResult(@Nullable final List<T> items) {
            this.items = items;
        }

        public static final class Finished<U> extends FetchResult<U> {
            public Finished(@Nullable final List<U> items) {
                super(items);
            }
        }

        public static final class Continue<U> extends FetchResult<U> {
            public Continue(@Nullable final List<U> items) {
                super(items);
            }
        }
    }

    public interface ICallback<U> {
        CompletableFuture<FetchResult<U>> onFetch(int offset, int limit);
    }

    @NonNull
    public static <T> CompletableFuture<Optional<List<T>>> fetch(
        final int maxCount,
        @NonNull final ExecutorService executor,
        @NonNull final ICallback<T> callback
    ) {
        // getItems turns the final list into an Optional, empty when the first page had no item
        // list.
        return FutureUtils.map(
                fetch(0, Math.min(maxCount, MAX_ITEM_COUNT_PER_PAGE), executor, callback, null), FetchResult::getItems, executor);
    }

    public PagedFetcher() {
        super();
    }

    private static <T> CompletableFuture<FetchResult<T>> fetch(
            final int offset,
            final int count,
            @NonNull final ExecutorService executor,
            @NonNull final ICallback<T> callback,
            @Nullable final List<T> accItems
    ) {
        final CompletableFuture<FetchResult<T>> fetchLastResult =
                callback.onFetch(offset, count);
        final Optional<List<T>> items = Optional.ofNullable(accItems);
        return FutureUtils.flatMap(fetchLastResult, result -> OptionalUtils.fold(result.getItems(),
                newItems -> {
                    // The first page's list becomes the accumulator and later pages are added to
                    // it, so the callback must return a mutable list for any page that is followed
                    // by another.
                    final Optional<List<T>> allItems = Optional.of(OptionalUtils.fold(items,
                            accItems_ -> {
                                accItems_.addAll(newItems);
                                return accItems_;
                            },
                            () -> newItems
                    ));

                    // A short page, an empty one included, is the last; a full page requests the
                    // next one at offset + count.
                    if (newItems.size() < count) {
                        return CompletableFuture.completedFuture(
                                FetchResult.forFinished(
                                        allItems.orElse(null)
                                )
                        );
                    }

                    return fetch(offset + count, count, executor, callback, allItems.orElse(null));
                },
                () -> CompletableFuture.completedFuture(FetchResult.forFinished(items.orElse(null)))
        ), executor);
    }
}
