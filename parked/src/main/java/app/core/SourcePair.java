/*
 * Immutable pair holding an Item2 key and its Tag value.
 */
package app.core;

public final class SourcePair {
    public final Item2 key;
    public final Tag value;

    public SourcePair(Item2 item2, Tag tag) {
        this.key = item2;
        this.value = tag;
    }
}
