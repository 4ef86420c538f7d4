/*
 * Holds one android ViewStructure reference, fixed at construction, so it can be passed around as
 * a single value.
 */
package app.core;

import android.view.ViewStructure;

public final class ViewStructureHolder {
    public final ViewStructure viewStructure;

    public ViewStructureHolder(ViewStructure viewStructure) {
        this.viewStructure = viewStructure;
    }
}
