/*
 * Single-method predicate that tells whether a given Item matches.
 */
package app.core;

public interface ItemFilter {
    boolean matches(Item item);
}
