package app.core;

import com.example.rfmanalytics.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Merged no-argument lambdas, chosen by kind. Kind 1: the root content's "uri handled" action,
 * which clears the Uri that opened MainActivity so the file is imported once.
 */
public final class ListProvider implements Function0 {
    public final int kind;
    public final Object owner;

    public ListProvider(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default:
                ((MainActivity) this.owner).pendingUri.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
