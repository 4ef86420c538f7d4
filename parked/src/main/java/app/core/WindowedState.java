/*
 * Publishes a window of item positions as Compose state. The center is rounded down to a multiple
 * of 30, and the window runs from 100 below to 130 above that multiple, clamped at 0. setCenter
 * writes a new range only when the center value actually differs.
 */
package app.core;

// Holds a range around the 30-aligned bucket of the current center value
public final class WindowedState implements SlideData {
    public final StateHolder2 state;
    public int centerValue;

    public WindowedState(int center) {
        // Center 75 gives bucket 2, start 60 and range 0 to 190. Center 250 gives 240 and range
        // 140 to 370. A negative center truncates toward bucket 0.
        int bucket = center / 30;
        int windowStart = (bucket * 30) - 100;
        this.state = StateFactory.mutableStateOf(ComposableLambdas.range(Math.max(windowStart, 0), (bucket * 30) + 130), Mapper.STRUCTURAL);
        this.centerValue = center;
    }

    public final void setCenter(int center) {
        if (center == this.centerValue) return;
        this.centerValue = center;
        int bucketStart = (center / 30) * 30;
        ItemRange range = ComposableLambdas.range(Math.max(bucketStart - 100, 0), bucketStart + 130);
        this.state.setValue(range);
    }

    @Override
    public final Object getValue() {
        return (ItemRange) this.state.getValue();
    }
}
