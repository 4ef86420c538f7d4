/*
 * Work spec subtype that passes its id, worker data and set straight to the base class.
 */
package app.core;

import java.util.Set;
import java.util.UUID;

public final class UuidRequest extends WorkSpecBase {
    public UuidRequest(UUID uuid, WorkerData workerData, Set set) {
        super(uuid, workerData, set);
    }
}
