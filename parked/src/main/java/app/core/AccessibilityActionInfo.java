/*
 * Holds a label and an action callback as a value. Equality, hash and text all use both fields,
 * and either field may be null.
 */
package app.core;

public final class AccessibilityActionInfo {
    public final String label;
    public final ActionCallback action;

    public AccessibilityActionInfo(String str, ActionCallback actionCallback) {
        this.label = str;
        this.action = actionCallback;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessibilityActionInfo)) {
            return false;
        }
        AccessibilityActionInfo accessibilityActionInfo = (AccessibilityActionInfo) obj;
        return RuntimeChecks.areEqual(this.label, accessibilityActionInfo.label) && RuntimeChecks.areEqual(this.action, accessibilityActionInfo.action);
    }

    @Override
    public int hashCode() {
        String str = this.label;
        int i = 0;
        // The hash is 31 * hash(label) + hash(action), with 0 standing for a null field. Equal
        // pairs therefore hash equally, and two null fields give 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        ActionCallback actionCallback = this.action;
        if (actionCallback != null) {
            i = actionCallback.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // The printed name is AccessibilityAction rather than the class name.
        return "AccessibilityAction(label=" + this.label + ", action=" + this.action + ")";
    }
}
