/*
 * Work-constraint controller for jobs that need a metered network. `a` picks out the work specs
 * whose required network type is METERED. `e` maps a tracked network status to a boolean: false
 * only when the network is connected and metered. `d` reports the fixed value 7 stored at
 * construction.
 */
package app.core;

public final class NetworkMeteredController extends ConstraintController {
    public final int b;

    static {
        // Builds the prefixed log tag at class load and checks it is non-null. The tag itself is
        // not kept.
        Intrinsics.checkNotNullExpressionValue(LogTags.tagWithPrefix("NetworkMeteredCtrlr"), "tagWithPrefix(\"NetworkMeteredCtrlr\")");
    }

    public NetworkMeteredController(StateTracker tracker) {
        super(tracker);
        Intrinsics.checkNotNullParameter(tracker, "tracker");
        this.b = 7;
    }

    @Override
    public final boolean a(WorkSpec workSpec) {
        Intrinsics.checkNotNullParameter(workSpec, "workSpec");
        // Only METERED matches. Other required network types, including ones that a metered link
        // could also meet, are not handled here.
        return workSpec.constraints.getRequiredNetworkType() == NetworkType.METERED;
    }

    @Override
    public final int d() {
        return this.b;
    }

    @Override
    public final boolean e(Object value) {
        NetworkStatus state = (NetworkStatus) value;
        Intrinsics.checkNotNullParameter(state, "value");
        // For example, connected and metered gives false, connected and unmetered gives true, and
        // disconnected gives true.
        return !state.connected || !state.metered;
    }
}
