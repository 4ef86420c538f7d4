/*
 * Holds a WorkDatabase; when i is 1 the value is stored without the xw.v call, otherwise it goes
 * through xw.v first.
 */
package app.core;

import androidx.work.impl.WorkDatabase;

import app.core.xw;

public final class WorkDatabaseHolder {
    public final WorkDatabase workDatabase;

    public WorkDatabaseHolder(WorkDatabase workDatabase, int i) {
        if (i != 1) {
            xw.v(workDatabase, "workDatabase");
            this.workDatabase = workDatabase;
            return;
        }
        this.workDatabase = workDatabase;
    }
}
