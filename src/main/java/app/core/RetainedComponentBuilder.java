/*
 * The components below the application component, as Hilt's runtime asks for them: the retained
 * component (one per activity across configuration changes, built by ActivityRetainedComponentManager
 * with the activity's SavedStateHandleHolder), the activity component (built by
 * ActivityComponentManager, hands out the view-model factory) and the view-model component (built by
 * HiltViewModelFactory for each view model). The view models come from AppComponent's SwitchingProvider.
 */
package app.core;

import android.app.Activity;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hilt's runtime calls savedStateHandleHolder and then build once per retained component. build
 * fails with IllegalStateException when the holder was never set.
 */
public final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponent appComponent;
    public SavedStateHandleHolder savedStateHandleHolder;

    public RetainedComponentBuilder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        // A null holder throws NullPointerException here; returning this lets the calls chain.
        this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        Preconditions.checkBuilderRequirement(this.savedStateHandleHolder, SavedStateHandleHolder.class);
        // The holder is only required, not passed on, so every component below this one, through
        // the view-model component, is built from appComponent alone.
        return new RetainedComponent(this.appComponent);
    }

    /** View-model classes in SwitchingProvider's view-model ids 0-6, in id order. */
    static final Class<?>[] VIEW_MODELS = {BrandingViewModel.class, CategoriesViewModel.class, IntegrationsViewModel.class,
            LostRevenueViewModel.class, DashboardViewModel.class, LicenseViewModel.class, PaywallViewModel.class};

    public static final class RetainedComponent implements ActivityRetainedComponent, GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        public final AppComponent appComponent;
        /**
         * The lifecycle is created once, when the component is constructed, so every caller of
         * getActivityRetainedLifecycle on the same retained component gets the same instance.
         */
        public final ActivityRetainedLifecycle lifecycle =
                ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

        RetainedComponent(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Each call returns a fresh builder; activity components are not cached here.
            return new ActivityBuilder(this.appComponent);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return this.lifecycle;
        }
    }

    public static final class ActivityBuilder implements ActivityComponentBuilder {
        public final AppComponent appComponent;
        public Activity activity;

        ActivityBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public ActivityComponent build() {
            // As with the retained builder, an activity that was never set fails here, and the
            // activity itself is not kept by the component.
            Preconditions.checkBuilderRequirement(this.activity, Activity.class);
            return new ActivityComponentImpl(this.appComponent);
        }
    }

    public static final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint {
        public final AppComponent appComponent;

        ActivityComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // A new LinkedHashMap is built on each call, in VIEW_MODELS order. All seven listed
            // classes go in with TRUE, so the factory recognises each of them as a view model it
            // can build.
            Map<Class<?>, Boolean> keys = new LinkedHashMap<>();
            for (Class<?> viewModel : VIEW_MODELS) {
                keys.put(viewModel, Boolean.TRUE);
            }
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, new ViewModelBuilder(this.appComponent));
        }
    }

    /**
     * savedStateHandle and viewModelLifecycle only reject null with NullPointerException and store
     * nothing, so build checks no requirements and never fails for a missing value.
     */
    public static final class ViewModelBuilder implements ViewModelComponentBuilder {
        public final AppComponent appComponent;

        ViewModelBuilder(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            Preconditions.checkNotNull(viewModelLifecycle);
            return this;
        }

        @Override
        public ViewModelComponent build() {
            return new ViewModelComponentImpl(this.appComponent);
        }
    }

    public static final class ViewModelComponentImpl implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        public final AppComponent appComponent;

        ViewModelComponentImpl(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
            Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> map = new LinkedHashMap<>();
            // The array index is the id that SwitchingProvider switches on. For example, index 4
            // puts DashboardViewModel under SwitchingProvider(appComponent, 4, 1), so reordering
            // VIEW_MODELS changes which view model each class receives.
            for (int id = 0; id < VIEW_MODELS.length; id++) {
                map.put(VIEW_MODELS[id], new SwitchingProvider(this.appComponent, id, 1));
            }
            return map;
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // No view model here uses assisted injection, so the assisted map is empty and
            // immutable.
            return Collections.emptyMap();
        }
    }
}
