/*
 * Finds which view in a hierarchy consumes an unhandled key event, descending only into views
 * present in listenerMap. Children are tried before their parent, and later children before
 * earlier ones. Each view asks its own listeners, kept in a view tag, newest first. While
 * listenerMap is null, dispatch always returns null.
 */
package app.core;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

import androidx.core.view.ViewCompat;

import ru.rfmanalytics.app.R;

public final class UnhandledKeyHelper {
    public static final ArrayList<Object> listeners = new ArrayList<>();
    public WeakReference cachedRoot;
    public WeakHashMap listenerMap;
    public SparseArray tagStore;

    /**
     * Depth-first search that returns null for any view missing from listenerMap, so only
     * registered subtrees are searched. Returns the view whose listener consumed the event.
     */
    public final View dispatchUnhandledKey(View view, KeyEvent event) {
        WeakHashMap listenerMap = this.listenerMap;
        if (listenerMap == null || !listenerMap.containsKey(view)) {
            return null;
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // Walking from the last index down asks later-added children before their earlier
            // siblings.
            for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                View handledView = dispatchUnhandledKey(viewGroup.getChildAt(i), event);
                if (handledView != null) {
                    return handledView;
                }
            }
        }

        // A view without the listener tag returns null unless one of its children handled the
        // event.
        ArrayList keyListeners = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
        if (keyListeners != null) {
            // The listener added last is asked first.
            for (int last = keyListeners.size() - 1; last >= 0; last--) {
                if (((ViewCompat.OnUnhandledKeyEventListenerCompat) keyListeners.get(last)).onUnhandledKeyEvent(view, event)) {
                    return view;
                }
            }
        }
        return null;
    }
}
