/*
 * Wraps a platform View.AccessibilityDelegate, defaulting to one shared plain instance. It
 * forwards node-provider, event and node-info calls to that delegate, wrapping or unwrapping
 * compat types on the way. performClickableSpanAction first lets the original delegate handle an
 * action. Only when that delegate declines the clickable-span action does it click a ClickableSpan
 * found through the view's tags.
 */
package app.core;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import app.core.X;
import app.core.h1;
import app.core.j0;
import app.core.n0;

import ru.rfmanalytics.app.R;

public class AccessibilityDelegateWrapper {
    /**
     * One default delegate shared by every wrapper built with the no-argument constructor.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
    public final View.AccessibilityDelegate mOriginalDelegate;
    public final X bridge;

    public AccessibilityDelegateWrapper() {
        this(DEFAULT_DELEGATE);
    }

    public AccessibilityDelegateWrapper(View.AccessibilityDelegate accessibilityDelegate) {
        this.mOriginalDelegate = accessibilityDelegate;
        this.bridge = new X(this);
    }

    public h1 getAccessibilityNodeProvider(View view) {
        AccessibilityNodeProvider accessibilityNodeProvider = this.mOriginalDelegate.getAccessibilityNodeProvider(view);
        // A null provider from the original delegate stays null instead of being wrapped in h1.
        if (accessibilityNodeProvider != null) {
            return new h1(3, accessibilityNodeProvider);
        }
        return null;
    }

    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        this.mOriginalDelegate.onInitializeAccessibilityEvent(view, accessibilityEvent);
    }

    public void onInitializeAccessibilityNodeInfo(View view, n0 nodeInfoCompat) {
        // The compat node is unwrapped to its a field before the original delegate sees it.
        this.mOriginalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfoCompat.a);
    }

    public boolean performClickableSpanAction(View view, int i, Bundle bundle) {
        WeakReference weakReference;
        // A missing tag is treated as an empty action list.
        List<j0> list = (List) view.getTag(R.id.tag_accessibility_actions);
        if (list == null) {
            list = Collections.emptyList();
        }
        int i2 = 0;
        int i3 = 0;
        while (true) {
            if (i3 >= list.size()) {
                break;
            }
            if (((AccessibilityNodeInfo.AccessibilityAction) list.get(i3).a).getId() == i) {
                break;
            }
            i3++;
        }
        boolean performAccessibilityAction = this.mOriginalDelegate.performAccessibilityAction(view, i, bundle);
        // The fallback runs only when the original delegate did not handle the action, the id is
        // the clickable-span action and extras are present.
        if (!performAccessibilityAction && i == R.id.accessibility_action_clickable_span && bundle != null) {
            // The span id defaults to -1 when absent. The tag's SparseArray maps ids to
            // WeakReferences, so a span that has been collected is skipped and the result stays
            // false.
            int i4 = bundle.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
            SparseArray sparseArray = (SparseArray) view.getTag(R.id.tag_accessibility_clickable_spans);
            if (sparseArray != null && (weakReference = (WeakReference) sparseArray.get(i4)) != null) {
                ClickableSpan clickableSpan = (ClickableSpan) weakReference.get();
                ClickableSpan[] clickableSpanArr = null;
                if (clickableSpan != null) {
                    // Spans are reread from the view's current node text; if that text is not
                    // Spanned, the array stays null and nothing is clicked.
                    CharSequence text = view.createAccessibilityNodeInfo().getText();
                    if (text instanceof Spanned) {
                        clickableSpanArr = (ClickableSpan[]) ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class);
                    }
                    // only click the span if it is still part of the view's text
                    while (true) {
                        // Example: with spans [s1, s2] and the stored span equal to s2, the span
                        // is clicked and the method returns true; if no entry matches, the result
                        // is false.
                        if (clickableSpanArr != null) {
                            if (i2 < clickableSpanArr.length) {
                                if (clickableSpan.equals(clickableSpanArr[i2])) {
                                    clickableSpan.onClick(view);
                                    performAccessibilityAction = true;
                                    break;
                                }
                                i2++;
                            } else {
                                performAccessibilityAction = false;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
            }
        }
        return performAccessibilityAction;
    }
}
