/*
 * Runs on the main looper and turns message code 3 into a coroutine, launched in the given scope,
 * that hands the bundled session extra to a SessionMarkerWriter. Any other code goes to the
 * default Handler.
 */
package app.core;

import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kotlin.jvm.internal.Intrinsics;

public final class SessionUpdateHandler extends Handler {
    public final UpdateScopeSource scope;

    public SessionUpdateHandler(UpdateScopeSource updateScopeSource) {
        super(Looper.getMainLooper());
        this.scope = updateScopeSource;
    }

    @Override
    public final void handleMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        // A message with any code other than 3 is passed to the base Handler unchanged.
        if (message.what != 3) {
            message.toString();
            super.handleMessage(message);
            return;
        }
        BaseBundle data = message.getData();
        String string;
        // A missing bundle or a missing key becomes an empty string, so the writer never receives
        // null.
        if (data == null || (string = data.getString("SessionUpdateExtra")) == null) {
            string = "";
        }
        CoroutineBuilders.launch(CoroutineRunner.scopeOf(this.scope), null, null, new SessionMarkerWriter(string, null), 3);
    }
}
