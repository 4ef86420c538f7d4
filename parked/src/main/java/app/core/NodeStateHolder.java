/*
 * Bundles the state of a single node. Most fields are observable states made by
 * StateFactory.mutableState, and all of them use Mapper.defaultPolicy. Plain mutable fields
 * (modifierState, dirty, measurePolicy, parentState, lastTime, density, alignmentLines) sit beside
 * them. The constructor seeds every state with a default value. The getters read a state and cast
 * its value. The two setters wrap a packed long in a new TextSelectionRange before storing it.
 */
package app.core;

public final class NodeStateHolder {
    public TextLayoutDelegate modifierState;
    public final DerivedStateTracker layoutDirectionState;
    public final CallbackHolder owner;
    public final StateHolder2 isAttachedState;
    public boolean dirty;
    public PrefetchState measurePolicy;
    public ActionFunction parentState;
    public final ActionRunner layoutState;
    public final StateHolder2 sizeState;
    public final MotionInput snapshotHolder;
    public final StateHolder2 ownerState;
    public final StateHolder2 positionState;
    public final StateHolder2 offsetState;
    public final StateHolder2 sizeOffsetState;
    public final ValueChangeCallback lookaheadGate;
    public final StateHolder2 visibleState;
    public long lastTime;
    public InputSession density;
    public final StateHolder2 hoverState;
    public final StateHolder2 focusState;
    public final StateHolder2 pressedState;
    public final StateHolder2 enabledState;
    public final PaintHandle cache;
    public final ValueChangeCallback measureGate;
    public AnnotatedText alignmentLines;

    public NodeStateHolder(TextLayoutDelegate modifier, DerivedStateTracker layoutDirectionState, CallbackHolder owner) {
        this.modifierState = modifier;
        this.layoutDirectionState = layoutDirectionState;
        this.owner = owner;
        // The holder starts with an EditValue of empty text, the ZERO range and null. Its
        // editBuffer is built from the same text and that value's selection, so the buffer and the
        // current value begin in step.
        MotionInput holder = new MotionInput(10, false);
        AnnotatedText initialBiasAlignment = AnnotatedTexts.EMPTY;
        long initialSize = TextSelectionRange.ZERO;
        EditValue emptyLayoutState = new EditValue(initialBiasAlignment, initialSize, null);
        holder.currentValue = emptyLayoutState;
        holder.editBuffer = new EditBuffer(initialBiasAlignment, emptyLayoutState.selection);
        this.snapshotHolder = holder;
        Boolean falseVal = Boolean.FALSE;
        Mapper referentialEqualityPolicy = Mapper.defaultPolicy;
        // All states below share the one policy object read here.
        this.isAttachedState = StateFactory.mutableState(falseVal, referentialEqualityPolicy);
        Dimension colorState = new Dimension(0);
        this.sizeState = StateFactory.mutableState(colorState, referentialEqualityPolicy);
        this.ownerState = StateFactory.mutableState(null, referentialEqualityPolicy);
        HandleState noneEnum = HandleState.None;
        this.offsetState = StateFactory.mutableState(noneEnum, referentialEqualityPolicy);
        this.visibleState = StateFactory.mutableState(falseVal, referentialEqualityPolicy);
        this.hoverState = StateFactory.mutableState(falseVal, referentialEqualityPolicy);
        this.focusState = StateFactory.mutableState(falseVal, referentialEqualityPolicy);
        this.pressedState = StateFactory.mutableState(falseVal, referentialEqualityPolicy);
        // dirty starts true. enabledState starts TRUE, while every other boolean state (attached,
        // visible, hover, focus, pressed) starts FALSE.
        this.dirty = true;
        Boolean initialBool = Boolean.TRUE;
        this.enabledState = StateFactory.mutableState(initialBool, referentialEqualityPolicy);
        // The action runner gets the same owner passed to this constructor.
        ActionRunner actionRunner = new ActionRunner(owner);
        this.layoutState = actionRunner;
        this.parentState = Lambdas.emptyAction;
        // Both callbacks hold a reference back to this holder and differ only by the codes 5 and
        // 4.
        this.lookaheadGate = new ValueChangeCallback(this, 5);
        this.measureGate = new ValueChangeCallback(this, 4);
        this.cache = Paints.create();
        this.lastTime = Color2.UNSPECIFIED;
        // positionState and sizeOffsetState each get their own TextSelectionRange wrapping ZERO,
        // not a shared instance.
        this.positionState = StateFactory.mutableState(new TextSelectionRange(initialSize), referentialEqualityPolicy);
        this.sizeOffsetState = StateFactory.mutableState(new TextSelectionRange(initialSize), referentialEqualityPolicy);
    }

    /**
     * Returns offsetState's value, not sizeState's, as a HandleState. It is HandleState.None until
     * offsetState is set.
     */
    public final HandleState getSizeState() {
        return (HandleState) this.offsetState.getValue();
    }

    public final boolean isAttached() {
        // Unboxes the stored Boolean, which starts false.
        return (Boolean) this.isAttachedState.getValue();
    }

    /**
     * Returns measurePolicy only when it is set and reports itself attached; otherwise it returns
     * null.
     */
    public final PrefetchState getAttachedParent() {
        PrefetchState p = this.measurePolicy;
        if (p != null && p.isAttached()) {
            return p;
        }
        return null;
    }

    /**
     * ownerState starts null, so this returns null until something stores an owner.
     */
    public final LayoutResultProxy getOwnerState() {
        return (LayoutResultProxy) this.ownerState.getValue();
    }

    public final void setSizeOffset(long sizeOffset) {
        // Each call stores a fresh wrapper around the packed long.
        this.sizeOffsetState.setValue(new TextSelectionRange(sizeOffset));
    }

    public final void setPosition(long position) {
        this.positionState.setValue(new TextSelectionRange(position));
    }
}
