/*
 * Parcelable creator whose kind field decides which of three saved-state types it rebuilds from a
 * parcel and which array type newArray returns. Kind 0 restores a RestorableMutableState, kind 1
 * returns the shared ViewSavedState.EMPTY_STATE, and any other kind builds a LoaderParcelState.
 * Both createFromParcel overloads dispatch the same way; the one without a class loader passes
 * null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class MutableStateCreator implements Parcelable.ClassLoaderCreator {
    /**
     * Set once in the constructor; every value other than 0 and 1 falls into the LoaderParcelState
     * branch of all three switches.
     */
    public final int kind;

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (kind) {
            case 0:
                return readMutableState(parcel, classLoader);
            case 1:
                // Kind 1 accepts only a null superState and throws otherwise, because the shared
                // empty state it returns has nowhere to keep one; reading it also moves the parcel
                // past that entry.
                if (parcel.readParcelable(classLoader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return ViewSavedState.EMPTY_STATE;
            default:
                return new LoaderParcelState(parcel, classLoader);
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0:
                return readMutableState(parcel, null);
            case 1:
                if (parcel.readParcelable(null) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return ViewSavedState.EMPTY_STATE;
            default:
                return new LoaderParcelState(parcel, null);
        }
    }

    public MutableStateCreator(int i) {
        this.kind = i;
    }

    /**
     * Reads the stored value first, then an int policy code: 0 gives KIND_19, 1 gives
     * StatePolicyHolder.policy, 2 gives KIND_28, and any other code throws. These reads must come
     * in the same order the state was written.
     */
    public static RestorableMutableState readMutableState(Parcel parcel, ClassLoader classLoader) {
        StatePolicy policy;
        // A null loader falls back to this class's own loader, so readValue still has a loader to
        // resolve classes with.
        Object anEnum = parcel.readValue(classLoader == null ? MutableStateCreator.class.getClassLoader() : classLoader);
        int i = parcel.readInt();
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw new IllegalStateException(ExceptionMessages.describe(i, "Unsupported MutableState policy ", " was restored"));
                }
                policy = WorkerFactoryPolicy.KIND_28;
            } else {
                policy = StatePolicyHolder.policy;
            }
        } else {
            policy = WorkerFactoryPolicy.KIND_19;
        }
        return new RestorableMutableState(anEnum, policy);
    }

    @Override
    public final Object[] newArray(int i) {
        switch (kind) {
            case 0:
                return new RestorableMutableState[i];
            case 1:
                return new ViewSavedState[i];
            default:
                return new LoaderParcelState[i];
        }
    }
}
