/*
 * Holds a numeric id, an insertion-ordered map of entries and a ChannelStore built from the
 * holder's channel with this object as its owner. getStore returns that same store on every call.
 */
package app.core;

import java.util.LinkedHashMap;

public final class EntryStore implements StoreOwner {
    public final long id;
    public final LinkedHashMap entries;
    public final ChannelStore store;

    public EntryStore(ScopeHolder holder, long id) {
        this.id = id;
        this.entries = new LinkedHashMap();
        EventChannel channel = holder.channel;
        this.store = new ChannelStore(channel, 6, this);
    }

    @Override
    public final Store getStore() {
        return this.store;
    }
}
