/*
 * Function reference to the ViewHolder constructor taking a View. Invoking the shared INSTANCE
 * with a View returns a new ViewHolder around it, and any other argument type throws
 * ClassCastException.
 */
package app.core;

import android.view.View;

public final class ViewHolderFactory extends FunctionReference implements Function1 {
    public static final ViewHolderFactory INSTANCE = new ViewHolderFactory(1, ViewHolder.class, "<init>", "<init>(Landroid/view/View;)V", 0);

    public ViewHolderFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object view) {
        return new ViewHolder((View) view);
    }
}
