/*
 * Hosts the app's Compose content and keeps the URI that opened the activity in the observable
 * pendingUri state, which is the state shared with that content. onCreate first runs
 * injectSavedStateHandle to get a SavedStateHandleHolder from the lazily built activity component
 * manager. It then fills pendingUri on a fresh start, asks the window for the highest refresh-rate
 * display mode, enables edge-to-edge bars and installs a ComposeView. onNewIntent later overwrites
 * pendingUri when a new intent carries data. onDestroy clears the holder obtained at creation.
 */
package com.example.rfmanalytics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.core.ComposableContent;

import kotlin.jvm.functions.Function2;

import ru.rfmanalytics.app.R;

@AndroidEntryPoint
public final class MainActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
    public static final int NONE;
    /**
     * Set only in injectSavedStateHandle, and only when the application is a
     * GeneratedComponentManager; otherwise it stays null, which is why onDestroy checks it before
     * clearing.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * volatile so that the unlocked first read in componentManager sees a fully built manager
     * published by another thread.
     */
    public volatile ActivityComponentManager componentManagerCache;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Starts as null; onCreate writes it on a fresh start, and onNewIntent writes it only when the
     * new intent has data.
     */
    public final MutableState pendingUri;

    static {
        NONE = 0;
    }

    /**
     * The listener is added to the helper's list so it runs once a context becomes available; if
     * the helper already holds a context, it is also invoked immediately.
     */
    public MainActivity() {
        // Register the injection listener; run it at once if a context is already available
        OnContextAvailableListener listener = new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // Hilt member injection; MainActivity has no injected fields, so this builds the
                // activity component once
                if (!injected) {
                    injected = true;
                    generatedComponent();
                }
            }
        };
        addOnContextAvailableListener(listener);
        this.pendingUri = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the outer null check skips the lock after the first call, and the
     * inner check stops two threads that both saw null from creating two managers.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManagerCache;
    }

    /**
     * viewModel() in the composables asks the activity for its default factory; Hilt's factory
     * creates the view models the app's component names and hands any other class to the default.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Must run before anything else in onCreate because it calls super.onCreate itself. If the
     * holder reports invalid, it is given the default view-model creation extras, so saved-state
     * handles can still be built for this activity.
     */
    public final void injectSavedStateHandle(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder it = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = it;
            if (it.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        injectSavedStateHandle(bundle);
        // A non-null bundle means the activity is being recreated; in that case pendingUri keeps
        // the null it got in the constructor instead of being read again from the intent.
        if (bundle == null) {
            Uri data = null;
            Intent intent = getIntent();
            if (intent != null) {
                data = intent.getData();
            }
            // An intent without a data URI writes null here, so pendingUri is always assigned on a
            // fresh start.
            this.pendingUri.setValue(data);
        }

        // Prefer the display mode with the highest refresh rate
        try {
            // On API 30 and above the activity's own display is queried, and it may be null; older
            // levels use the window manager's default display.
            if (Build.VERSION.SDK_INT >= 30) {
                Display display = getDisplay();
                Display.Mode bestMode = null;

                if (display != null) {
                    Display.Mode[] modes = display.getSupportedModes();
                    if (modes != null && modes.length > 0) {
                        bestMode = modes[0];
                        // Linear scan that replaces the best mode only when a later mode's refresh
                        // rate is strictly higher, so ties keep the earlier mode. For example,
                        // rates 60, 120 and 120 select the first 120 Hz mode.
                        for (int i = 1; i < modes.length; i++) {
                            if (Float.compare(bestMode.getRefreshRate(), modes[i].getRefreshRate()) < 0) {
                                bestMode = modes[i];
                            }
                        }
                    }
                }

                // With no display or an empty mode list, bestMode stays null and the window
                // attributes are left untouched.
                if (bestMode != null) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.preferredDisplayModeId = bestMode.getModeId();
                    getWindow().setAttributes(params);
                }
            } else {
                WindowManager wm = (WindowManager) getWindowManager();
                Display.Mode[] modes = wm.getDefaultDisplay().getSupportedModes();
                Display.Mode bestMode = null;

                if (modes != null && modes.length > 0) {
                    bestMode = modes[0];
                    for (int i = 1; i < modes.length; i++) {
                        if (Float.compare(bestMode.getRefreshRate(), modes[i].getRefreshRate()) < 0) {
                            bestMode = modes[i];
                        }
                    }
                }

                if (bestMode != null) {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.preferredDisplayModeId = bestMode.getModeId();
                    getWindow().setAttributes(params);
                }
            }
        } catch (Exception e) {
            // Graceful fallback
        }

        int lightScrim = EdgeToEdge.getDefaultLightScrim();
        // The first style passes 0 for both scrim colors and the second passes the default light
        // and dark scrims; both use the same DarkModeDetector to choose between them.
        EdgeToEdge.enable(this, SystemBarStyle.Companion.auto(0, 0),
                SystemBarStyle.Companion.auto(EdgeToEdge.getDefaultLightScrim(), EdgeToEdge.getDefaultDarkScrim()));

        ComposableContent content = new ComposableContent(2, this);
        Function2 composable = ComposableLambdaKt.composableLambdaInstance(844799332, true, content);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Reuse an existing compose view as content, otherwise attach a new one
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existingView;
        if (childAt instanceof ComposeView) {
            existingView = (ComposeView) childAt;
        } else {
            existingView = null;
        }
        // When a ComposeView is already the first child of the content frame, only its content is
        // replaced; the owner tags below are set only on the path that creates a new view.
        if (existingView != null) {
            existingView.setParentCompositionContext(null);
            existingView.setContent(composable);
        } else {
            ComposeView composeView = new ComposeView(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(composable);
            View decorView = getWindow().getDecorView();
            // Each view-tree owner (lifecycle, ViewModel store, saved-state registry) is set on
            // the decor view only when none is found, so an owner already installed is never
            // overwritten. All three are set before setContentView attaches the view.
            if (ViewTreeLifecycleOwner.get(decorView) == null) {
                ViewTreeLifecycleOwner.set(decorView, this);
            }
            if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
                decorView.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
                decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }
            setContentView(composeView, layoutParams);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Null when injectSavedStateHandle found no GeneratedComponentManager application, so
        // there is then nothing to clear.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent. pendingUri changes only for
        // non-null data, so an intent without a URI leaves the previous value in place.
        setIntent(intent);
        Uri data = intent.getData();
        if (data != null) {
            this.pendingUri.setValue(data);
        }
    }
}
