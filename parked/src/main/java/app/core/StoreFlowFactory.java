package app.core;

/**
 * Keeps a store and a flow source. Each createFlow call builds a new StoreFlow with false and
 * fresh default FlowOptions, and no instance is shared between calls.
 */
public final class StoreFlowFactory {
    public final FlowSource source;
    public final Store store;

    public StoreFlowFactory(Store store, FlowSource flowSource) {
        this.store = store;
        this.source = flowSource;
    }

    public final StoreFlow createFlow() {
        return new StoreFlow(this.source, false, this.store, new FlowOptions());
    }
}
