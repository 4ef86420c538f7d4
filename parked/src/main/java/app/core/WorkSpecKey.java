/*
 * Pairs a required name with a work spec id. Only the name is null-checked, so the id may be null.
 */
package app.core;

public final class WorkSpecKey {
    private final String name;
    private final String workSpecId;

    public WorkSpecKey(String name, String workSpecId) {
        CoreUtils.checkNotNullParameter(name, "name");
        this.name = name;
        this.workSpecId = workSpecId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getWorkSpecId() {
        return this.workSpecId;
    }
}
