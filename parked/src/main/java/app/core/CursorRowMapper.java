/*
 * One object implements five callback interfaces, and its kind field selects the behavior for
 * check and transform. apply reads a Cursor into a list of BackendRecord rows. check lets only
 * kind 0 pass. transform sends a Payload to one of three TransportRegistrar methods chosen by
 * kind. onFailure is empty, and identity returns its input.
 */
package app.core;

import android.database.Cursor;
import android.util.Base64;

import com.google.firebase.datatransport.TransportRegistrar;

import java.util.ArrayList;

public final class CursorRowMapper implements FailureHandler, RowFunction, DoubleOperator, Checker, Transformer {
    public final int kind;

    public CursorRowMapper(int kind) {
        this.kind = kind;
    }

    private void skipCheck(ResultHolder resultHolder) {
    }

    @Override
    public final void onFailure(Exception exc) {
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        Object creator = Backends.CREATOR;
        ArrayList arrayList = new ArrayList();
        // The loop reads from the cursor's current position to its end. Column 1 is required,
        // column 2 is an int mapped through PriorityMapper.fromCode, and column 3 is optional
        // Base64 text decoded with default flags.
        while (cursor.moveToNext()) {
            String string = cursor.getString(1);
            if (string != null) {
                NW fromCode = PriorityMapper.fromCode(cursor.getInt(2));
                String string2 = cursor.getString(3);
                arrayList.add(new BackendRecord(string, string2 == null ? null : Base64.decode(string2, 0), fromCode));
            } else {
                // A null in column 1 aborts the whole mapping, and rows already read are dropped
                // with the list.
                throw new NullPointerException("Null backendName");
            }
        }
        return arrayList;
    }

    @Override
    public final void check(ResultHolder resultHolder) {
        switch (this.kind) {
            case 0:
                return;
            default:
                // Other kinds never hold a value of the expected type.
                resultHolder.get();
                throw new ClassCastException();
        }
    }

    @Override
    public final double identity(double d) {
        return d;
    }

    @Override
    public final Object transform(Payload payload) {
        switch (this.kind) {
            case 11:
                return TransportRegistrar.c(payload);
            case 12:
                return TransportRegistrar.b(payload);
            // Kinds 11 and 12 each have their own method. Every other kind, including 0, goes to
            // a.
            default:
                return TransportRegistrar.a(payload);
        }
    }
}
