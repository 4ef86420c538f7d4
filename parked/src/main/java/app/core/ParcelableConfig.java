/*
 * Writes a configuration object, two flags, a count and two optional int arrays into a Parcel as
 * numbered fields. CREATOR is the Parcelable creator paired with this class.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableConfig extends SafeParcelableBase {
    public static final Parcelable.Creator<ParcelableConfig> CREATOR = new ConfigCreator(21);
    public final int[] primaryIds;
    public final int[] secondaryIds;
    public final boolean enabled;
    public final boolean visible;
    public final ConfigValue config;
    public final int count;

    public ParcelableConfig(ConfigValue config, boolean enabled, boolean visible, int[] primaryIds, int count, int[] secondaryIds) {
        this.config = config;
        this.enabled = enabled;
        this.visible = visible;
        this.primaryIds = primaryIds;
        this.count = count;
        this.secondaryIds = secondaryIds;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header opened here is closed by the last statement, so everything written in between
        // belongs to this object.
        int position = CoreUtils.beginObjectHeader(parcel, 20293);

        CoreUtils.writeParcelable(parcel, 1, this.config, flags);
        CoreUtils.writeHeader(parcel, 2, 4);
        // Booleans go out as the ints 1 or 0, each after a header carrying its field id.
        parcel.writeInt(this.enabled ? 1 : 0);
        CoreUtils.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.visible ? 1 : 0);

        // A null array writes nothing at all, so field 4 is simply absent from the parcel rather
        // than marked null.
        if (this.primaryIds != null) {
            // The position returned here must be passed to finishObjectHeader once the array data
            // is written.
            int arrayPosition = CoreUtils.beginObjectHeader(parcel, 4);
            parcel.writeIntArray(this.primaryIds);
            CoreUtils.finishObjectHeader(parcel, arrayPosition);
        }

        CoreUtils.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.count);

        // Same rule as field 4: a null secondaryIds leaves field 6 out entirely.
        if (this.secondaryIds != null) {
            int arrayPosition = CoreUtils.beginObjectHeader(parcel, 6);
            parcel.writeIntArray(this.secondaryIds);
            CoreUtils.finishObjectHeader(parcel, arrayPosition);
        }

        CoreUtils.finishObjectHeader(parcel, position);
    }
}
