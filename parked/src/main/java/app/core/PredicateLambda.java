/*
 * Row filter callback: evaluates the filter's predicate against the given row, and a null result
 * counts as true. Both kinds take the same path.
 */
package app.core;

public final class PredicateLambda extends LambdaBase implements Callback2 {
    public final int kind;
    public final FilterSpec filter;

    public PredicateLambda(FilterSpec expr, int kind) {
        super(1);
        this.kind = kind;
        this.filter = expr;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Boolean matches = Surface.evaluate((Row) obj, this.filter.predicate);
                return matches != null ? matches.booleanValue() : true;
            }
            default: {
                Boolean matches = Surface.evaluate((Row) obj, this.filter.predicate);
                return matches != null ? matches.booleanValue() : true;
            }
        }
    }
}
