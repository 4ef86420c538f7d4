/*
 * Declares a zero DEFAULT_FLAGS constant and builds its BaseHolder parent with null.
 */
package app.core;

public abstract class AbstractBaseHolder extends BaseHolder implements HolderContract {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected AbstractBaseHolder() {
        super(null);
    }

}
