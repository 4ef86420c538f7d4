/*
 * Immutable holder pairing a `UiState` with two boolean flags, all fixed in the constructor.
 */
package app.core;

public final class UiStateHolder {

    public final UiState state;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public UiStateHolder(UiState state, boolean firstFlag, boolean secondFlag) {
        this.state = state;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }
}
