/*
 * Holds a slot policy, an optionally attached layout and three slot helpers, each built with this
 * state and a distinct int argument. requireAttached returns the attached layout, or throws
 * IllegalArgumentException while none is set.
 */
package app.core;

public final class SubcomposeState {
  public final SlotPolicy policy;
  public SubcomposeLayoutImpl attached;

  public SubcomposeState(SlotPolicy policy) {
    this.policy = policy;
    this.measureHelper = new SlotHelper(this, 2);
    this.intrinsicHelper = new SlotHelper(this, 0);
    this.reuseHelper = new SlotHelper(this, 1);
  }

  public final SubcomposeLayoutImpl requireAttached() {
    SubcomposeLayoutImpl layout = attached;
    if (layout != null) return layout;
    throw new IllegalArgumentException(
        "SubcomposeLayoutState is not attached to SubcomposeLayout");
  }

public final SlotHelper measureHelper;
public final SlotHelper intrinsicHelper;
public final SlotHelper reuseHelper;
}
