/*
 * Owns the application-wide Hilt component manager and makes sure its component is obtained once
 * at startup, before the platform's own onCreate runs.
 */
package com.example.rfmanalytics;

import android.app.Application;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.core.AppComponent;
import app.core.TaggedHolder;

@HiltAndroidApp
public final class RfmApplication extends Application implements GeneratedComponentManagerHolder {
    public boolean injected = false;
    /**
     * Built during field initialization, so componentManager and generatedComponent work even
     * before onCreate is called.
     */
    public final ApplicationComponentManager applicationComponentManager = new ApplicationComponentManager(new TaggedHolder(27, this));

    @Override
    public final GeneratedComponentManager componentManager() {
        return this.applicationComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.applicationComponentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The injected flag limits this block to a single run per instance; generatedComponent
        // creates the application component on first use or returns the existing one.
        if (!this.injected) {
            this.injected = true;
            // Hilt member injection
            AppComponent component = (AppComponent) this.applicationComponentManager.generatedComponent();
            RfmApplication application = (RfmApplication) UnsafeCasts.unsafeCast(this);
            component.getClass();
        }
        super.onCreate();
    }
}
