/*
 * Turns any broadcast it receives into an explicit start request for SystemAlarmService with the
 * action ACTION_CONSTRAINTS_CHANGED.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

import java.util.Objects;

public abstract class ConstraintsChangedReceiver extends BroadcastReceiver {
    public static final int REQUEST_CODE;

    static {
        REQUEST_CODE = 0;
        EmptyMarker.tag("ConstraintProxy");
    }

    @Override
    public final void onReceive(Context context, Intent intent1) {
        EmptyMarker logger = EmptyMarker.get();
        Objects.toString(intent1);
        int conditionMask = AlarmCommandHandler.commandFlags;
        // A new intent is built, so the action and extras of the incoming intent are not forwarded
        // to the service.
        Intent intent = new Intent(context, SystemAlarmService.class);
        intent.setAction("ACTION_CONSTRAINTS_CHANGED");
        context.startService(intent);
    }
}
