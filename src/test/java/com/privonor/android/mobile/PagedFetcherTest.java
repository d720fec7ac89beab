/*
 * Checks that the paged fetcher keeps asking for pages on an executor until a short page or a
 * finished page, and gathers the items in order.
 */
package com.privonor.android.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PagedFetcherTest {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<String> calls = new ArrayList<>();

    /** Serves items 0..total-1, page by page; a page at or past endAt has no item list. */
    private PagedFetcher.ICallback<Integer> pages(final int total, final int endAt) {
        // Logs each request as offset+limit; a request at or past endAt is answered as finished
        // with no list, others get the items from offset up to total, which may be fewer than
        // limit.
        return (offset, limit) -> {
            calls.add(offset + "+" + limit);
            if (offset >= endAt) {
                return CompletableFuture.completedFuture(PagedFetcher.FetchResult.forFinished());
            }
            final List<Integer> page = new ArrayList<>();
            for (int i = offset; i < Math.min(total, offset + limit); ++i) {
                page.add(i);
            }
            return CompletableFuture.completedFuture(PagedFetcher.FetchResult.forContinue(page));
        };
    }

    @Test
    public void fetchesFullPagesUntilAShortOne() throws Exception {
        // Though 120 is passed, requests use a limit of 50: pages of 50, 50 and 12 items, and the
        // short third page ends the fetch with 112 items.
        final Optional<List<Integer>> items = PagedFetcher.fetch(120, executor, pages(112, 1000)).get(5, TimeUnit.SECONDS);

        assertEquals(112, items.get().size());
        assertEquals(111, (int) items.get().get(111));
        assertEquals(Arrays.asList("0+50", "50+50", "100+50"), calls);
    }

    @Test
    public void aPageWithoutItemsEndsWithWhatWasGathered() throws Exception {
        // With endAt 20, two full pages of 10 are gathered and the third request finishes, giving
        // 20; with endAt 0 nothing was gathered, so the result is empty.
        assertEquals(20, PagedFetcher.fetch(10, executor, pages(100, 20)).get(5, TimeUnit.SECONDS).get().size());
        assertEquals(Arrays.asList("0+10", "10+10", "20+10"), calls);
        assertFalse(PagedFetcher.fetch(10, executor, pages(100, 0)).get(5, TimeUnit.SECONDS).isPresent());
    }
}
