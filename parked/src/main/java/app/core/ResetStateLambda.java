/*
 * No-argument callback that runs one edit action on the owner chosen by kind (0 cut, 1
 * copy(false), 2 paste, any other selectAll), then sets state.status to ResetValue and returns
 * Unit.
 */
package app.core;

public final class ResetStateLambda extends LambdaBase implements Callback {
    public final StateHolder state;
    public final StateOwner owner;
    public final int kind;

    public ResetStateLambda(StateHolder state, StateOwner owner, int kind) {
        super(0);
        this.kind = kind;
        this.state = state;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The status reset comes after the action, so if the action throws, the status
                // keeps its old value.
                this.owner.cut();
                ResetValue resetValue = ResetValue.INSTANCE;
                this.state.status.setValue(resetValue);
                return Unit.INSTANCE;
            case 1:
                this.owner.copy(false);
                ResetValue resetValue2 = ResetValue.INSTANCE;
                this.state.status.setValue(resetValue2);
                return Unit.INSTANCE;
            case 2:
                this.owner.paste();
                ResetValue resetValue3 = ResetValue.INSTANCE;
                this.state.status.setValue(resetValue3);
                return Unit.INSTANCE;
            default:
                this.owner.selectAll();
                ResetValue resetValue4 = ResetValue.INSTANCE;
                this.state.status.setValue(resetValue4);
                return Unit.INSTANCE;
        }
    }
}
