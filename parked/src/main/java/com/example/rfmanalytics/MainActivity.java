/*
 * Hosts the app's Compose content and keeps the URI that opened the activity in the observable
 * launchUri state, which is the state shared with that content. onCreate first runs
 * injectSavedStateHandle to get a SavedStateHandleHolder from the lazily built activity component
 * manager. It then fills launchUri on a fresh start, asks the window for the highest refresh-rate
 * display mode, enables edge-to-edge bars and installs a ComposeView. onNewIntent later overwrites
 * launchUri when a new intent carries data. onDestroy clears the holder obtained at creation.
 */
package com.example.rfmanalytics;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.core.ColorSchemeHelper;
import app.core.ComponentActivity;
import app.core.ComposableContent;
import app.core.ComposeView;
import app.core.ContentLambda;
import app.core.ContextAwareHelper;
import app.core.DarkModeDetector;
import app.core.EdgeToEdgeHelper;
import app.core.LayoutDefaults;
import app.core.MutableState;
import app.core.OnContextAvailableListener;
import app.core.StatePolicies;
import app.core.SystemBarStyle;
import app.core.ViewTreeLifecycles;
import app.core.ViewTreeViewModels;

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
    public final MutableState launchUri;

    static {
        NONE = 0;
    }

    /**
     * The listener is added to the helper's list so it runs once a context becomes available; if
     * the helper already holds a context, it is also invoked immediately.
     */
    public MainActivity() {
        // Register the injection listener; run it at once if a context is already available
        OnContextAvailableListener listener = new OnContextAvailableListener(this);
        ContextAwareHelper helper = this.contextAwareHelper;
        ComponentActivity context = helper.context;
        if (context != null) {
            listener.onContextAvailable(context);
        }
        helper.listeners.add(listener);
        this.launchUri = ColorSchemeHelper.mutableStateOf(null, StatePolicies.STRUCTURAL);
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
        // A non-null bundle means the activity is being recreated; in that case launchUri keeps
        // the null it got in the constructor instead of being read again from the intent.
        if (bundle == null) {
            Uri data = null;
            Intent intent = getIntent();
            if (intent != null) {
                data = intent.getData();
            }
            // An intent without a data URI writes null here, so launchUri is always assigned on a
            // fresh start.
            this.launchUri.setValue(data);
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

        int lightScrim = EdgeToEdgeHelper.DEFAULT_LIGHT_SCRIM;
        DarkModeDetector detector = DarkModeDetector.INSTANCE;
        // The first style passes 0 for both scrim colors and the second passes the default light
        // and dark scrims; both use the same DarkModeDetector to choose between them.
        EdgeToEdgeHelper.enableEdgeToEdge(this, new SystemBarStyle(0, 0, detector),
                new SystemBarStyle(EdgeToEdgeHelper.DEFAULT_LIGHT_SCRIM, EdgeToEdgeHelper.DEFAULT_DARK_SCRIM, detector));

        ContentLambda content = new ContentLambda(2, this);
        ComposableContent composable = new ComposableContent(content, true, 844799332);
        ViewGroup.LayoutParams layoutParams = LayoutDefaults.DEFAULT_LAYOUT_PARAMS;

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
            if (ViewTreeLifecycles.findLifecycleOwner(decorView) == null) {
                ViewTreeLifecycles.setLifecycleOwner(decorView, this);
            }
            if (ViewTreeViewModels.findViewModelStoreOwner(decorView) == null) {
                decorView.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            if (ColorSchemeHelper.findViewTreeSavedStateRegistryOwner(decorView) == null) {
                decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }
            setContentView(composeView, LayoutDefaults.DEFAULT_LAYOUT_PARAMS);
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
        // setIntent makes later getIntent calls return this intent. launchUri changes only for
        // non-null data, so an intent without a URI leaves the previous value in place.
        setIntent(intent);
        Uri data = intent.getData();
        if (data != null) {
            this.launchUri.setValue(data);
        }
    }
}
