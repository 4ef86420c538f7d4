/*
 * A single-method interface mapping one Object to another through apply.
 */
package app.core;

public interface Transformer {
    Object apply(Object input);
}
