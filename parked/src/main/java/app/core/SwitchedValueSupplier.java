/*
 * Reads the source value and shapes it by kind.
 */
package app.core;

public final class SwitchedValueSupplier extends Base implements Action {
    public final int kind;
    public final ValueSource source;

    public SwitchedValueSupplier(int kind, ValueSource source) {
        super(0);
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Kind 0 casts to Boolean, kind 1 invokes the value as an Action, kind 2 wraps it in a
        // CallbackWrapper, and any other kind casts it to StoredValue; a mismatched value throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
        return (Boolean) this.source.getValue();
            case 1:
        return (ProvidedValue) ((Action) this.source.getValue()).invoke();
            case 2:
        return new CallbackWrapper((ValueCallback) this.source.getValue());
            default:
        return (StoredValue) this.source.getValue();
        }
    }
}
