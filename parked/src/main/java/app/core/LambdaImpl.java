package app.core;

/**
 * Base for suspend lambdas whose arity is always 2. toString renders the lambda through
 * LambdaRenderer while no completion is attached; once a completion exists, it uses the
 * continuation's own text.
 */
public abstract class LambdaImpl extends ContinuationBase implements ArityProvider {
    public final int arity;

    public LambdaImpl(Continuation3 continuation3) {
        super(continuation3);
        this.arity = 2;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    public final String toString() {
        String str;
        if (this.completion == null) {
            Reflection.factory.getClass();
            str = LambdaRenderer.render(this);
            Intrinsics.checkNotNullExpressionValue(str, "renderLambdaToString(...)");
        } else {
            str = super.toString();
        }
        return str;
    }
}
