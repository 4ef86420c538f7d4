/*
 * Integer id, held by IntIdBase, paired with a double weight.
 */
package app.core;

public final class ScoredId extends IntIdBase {
    public final double weight;

    public ScoredId(double weight, Integer id) {
        super(id);
        this.weight = weight;
    }
}
