/*
 * Adapts a PagerModel to SyncProgressListener by reporting positions around the pager's current
 * window, widened on each side by prefetchCount.
 */
package app.core;

import java.util.Collection;
import java.util.List;

public final class PageWindow implements SyncProgressListener {
    public final PagerModel pager;
    public final int prefetchCount;

    public PageWindow(PagerModel pagerModel, int i) {
        this.pager = pagerModel;
        this.prefetchCount = i;
    }

    @Override // app.core.SyncProgressListener
    public final int getCount() {
        return this.pager.pageCount();
    }

    @Override // app.core.SyncProgressListener
    public final int getIndex() {
        int pageCount = this.pager.pageCount() - 1;
        PagerModel pagerModel = this.pager;
        // The index is the last visible page's lastIndex plus prefetchCount, capped at the last page.
        // With lastIndex 4, prefetch 3 and 6 pages, the result is min(5, 7) = 5. The current
        // window must hold a page for the last one to be read.
        List pages = (List) pagerModel.currentWindow().pages;
        return Math.min(pageCount, ((PageRef) pages.get(pages.size() - 1)).lastIndex + this.prefetchCount);
    }

    @Override // app.core.SyncProgressListener
    public final int getLimit() {
        // The lower bound sits prefetchCount pages before pager.index and never goes below 0. With
        // index 2 and prefetch 3, the result is 0.
        return Math.max(0, this.pager.index - this.prefetchCount);
    }

    @Override // app.core.SyncProgressListener
    public final boolean isDone() {
        // Done means the current window holds at least one page.
        return !((Collection) this.pager.currentWindow().pages).isEmpty();
    }

    @Override // app.core.SyncProgressListener
    public final void reset() {
        Store store = (Store) this.pager.stateFlow.getValue();
        // The store is cleared only when stateFlow holds one. A null store makes reset do nothing.
        if (store != null) {
            store.clear();
        }
    }
}
