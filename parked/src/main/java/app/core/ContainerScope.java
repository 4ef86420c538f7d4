/*
 * Collects item intervals into one LazyIntervals, which getIntervals hands out. The block passed
 * to the constructor runs immediately against this scope, so its add calls fill the list before
 * construction returns.
 */
package app.core;

public final class ContainerScope extends AnalyticsScreens {
    public final LazyIntervals contentBuilder = new LazyIntervals();

    public ContainerScope(Callback2 block) {
        block.invoke(this);
    }

    /**
     * Bit 0 of i marks the key as omitted, which gives a null key factory. Every call appends
     * exactly one interval of count 1.
     */
    public static void addGroup$default(ContainerScope scrollScope, String key, ComposableContent content, int i) {
        if ((i & 1) != 0) {
            key = null;
        }
        SnapshotList keyFactory = key != null ? new SnapshotList(2, key) : null;
        SnapshotList typeFactory = new SnapshotList(3, null);
        ContentAdapter adapter = new ContentAdapter(2, content);
        ComposableContent itemContent = new ComposableContent(adapter, true, -1010194746);
        ItemInterval interval = new ItemInterval(keyFactory, typeFactory, itemContent);
        scrollScope.contentBuilder.add(1, interval);
    }

    @Override // app.core.AnalyticsScreens
    public final LazyIntervals getIntervals() {
        return this.contentBuilder;
    }

    public final void addItems(int count, Callback2 key, Callback2 contentType, ComposableContent itemContent) {
        ItemInterval interval = new ItemInterval(key, contentType, itemContent);
        this.contentBuilder.add(count, interval);
    }
}
