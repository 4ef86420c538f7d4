/*
 * Callback whose invoke wraps the stored int in a new ValueHolder on every call.
 */
package app.core;

public final class ValueSupplier extends LambdaBase implements Callback {
    public final int value;

    public ValueSupplier(int i) {
        super(0);
        this.value = i;
    }

    @Override
    public final Object invoke() {
        return new ValueHolder(this.value);
    }
}
