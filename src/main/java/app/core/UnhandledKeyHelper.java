package app.core;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

import ru.rfmanalytics.app.R;

public final class UnhandledKeyHelper {
    public static final ArrayList<Object> listeners = new ArrayList<>();
    public WeakReference cachedRoot;
    public WeakHashMap listenerMap;
    public SparseArray tagStore;

    /**
     * Depth-first search that returns null for any view missing from listenerMap, so only
     * registered subtrees are searched
     */
    public final View dispatchUnhandledKey(View view) {
        WeakHashMap listenerMap = this.listenerMap;
        if (listenerMap == null || !listenerMap.containsKey(view)) {
            return null;
        }

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // Children are visited from last to first, so later-added children are asked first
            for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                View handledView = dispatchUnhandledKey(viewGroup.getChildAt(i));
                if (handledView != null) {
                    return handledView;
                }
            }
        }

        ArrayList keyListeners = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
        if (keyListeners != null) {
            int last = keyListeners.size() - 1;
            if (last >= 0) {
                keyListeners.get(last).getClass();
                throw new ClassCastException();
            }
        }
        return null;
    }
}
