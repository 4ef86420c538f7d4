/*
 * Chainable modifier; then drops FillModifiers.instance and otherwise wraps both in a
 * CombinedModifier.
 */
package app.core;

public interface Modifier {

    boolean all(Function1 predicate);

    Object foldIn(Object initial, SuspendFunction2 operation);

    default Modifier then(Modifier other) {
        return other == FillModifiers.instance ? this : new CombinedModifier(this, other);
    }
}
