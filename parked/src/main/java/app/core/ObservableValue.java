/*
 * Holds a value and calls onChange with the new value only when setValue receives one unequal to
 * the current.
 */
package app.core;

public final class ObservableValue extends ChangeNotifierBase implements ValueListener {
    public Callback1 onChange;
    public ValueHolder2 value;

    @Override
    public final void setValue(ValueHolder2 value) {
        if (!CommonUtils.areEqual(this.value, value)) {
            this.value = value;
            onChange.invoke(value);
        }
    }
}
