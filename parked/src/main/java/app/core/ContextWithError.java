/*
 * Wraps a di together with a Throwable. All four di operations forward unchanged to the wrapped
 * context, so the object acts as that context while also carrying error for any code that reads
 * the field.
 */
package app.core;

import app.core.bi;
import app.core.ci;
import app.core.di;
import app.core.ns;

public final class ContextWithError implements di {
    public final di context;
    public final Throwable error;

    public ContextWithError(Throwable th, di coroutineContext) {
        this.context = coroutineContext;
        this.error = th;
    }

    @Override
    public final di F(di context) {
        return this.context.F(context);
    }

    @Override
    public final Object J(Object obj, ns operation) {
        return this.context.J(obj, operation);
    }

    @Override
    public final di l(ci key) {
        return this.context.l(key);
    }

    @Override
    public final bi m(ci key) {
        return this.context.m(key);
    }
}
