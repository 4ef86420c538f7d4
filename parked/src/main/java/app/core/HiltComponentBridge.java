/*
 * Serves Hilt's view-level lookups: the internal factory factory comes from the held
 * ComponentHolder, and a view-with-fragment builder is requested here.
 */
package app.core;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class HiltComponentBridge extends ViewComponentBase {
    public final ComponentHolder componentHolder;

    public HiltComponentBridge(AppComponent appComponent, ComponentBuilderFactory componentBuilderFactory, ComponentHolder hiltViewModelFactory) {
        this.componentHolder = hiltViewModelFactory;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.componentHolder.getHiltInternalFactoryFactory();
    }

    /**
     * Each call returns a new FragmentComponentBuilder, so no builder state carries over between
     * callers.
     */
    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new FragmentComponentBuilder();
    }
}
