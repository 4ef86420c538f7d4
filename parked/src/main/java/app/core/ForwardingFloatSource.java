/*
 * Presents a FloatSource as a Density, passing getHeight and getWidth straight through to the
 * wrapped delegate unchanged.
 */
package app.core;

public final class ForwardingFloatSource implements Density {
    public final FloatSource delegate;

    public ForwardingFloatSource(FloatSource floatSource) {
        this.delegate = floatSource;
    }

    @Override
    public final float getHeight() {
        return this.delegate.getHeight();
    }

    @Override
    public final float getWidth() {
        return this.delegate.getWidth();
    }
}
