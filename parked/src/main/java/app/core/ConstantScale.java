/*
 * A Scale whose X and Y factors are 1.0 for every kind value, since both switch branches return
 * the same result.
 */
package app.core;

public final class ConstantScale implements Scale {
    public final int kind;

    public ConstantScale(int kind) {
        this.kind = kind;
    }

    @Override
    public final float getScaleX() {
        switch (kind) {
            case 0:
                return 1.0f;
            default:
                return 1.0f;
        }
    }

    @Override
    public final float getScaleY() {
        switch (kind) {
            case 0:
                return 1.0f;
            default:
                return 1.0f;
        }
    }
}
