/*
 * Writes an edge value into the inherited delegate, converting both the index and the value to
 * their platform forms first.
 */
package app.core;

public final class IndexedValueSetter extends IndexedValueSetterBase {
    public IndexedValueSetter() {
    }

    public IndexedValueSetter(ValueSnapshot values) {
        super(values);
    }

    @Override
    public void setValue(int i, EdgeValues value) {
        PlatformCalls.setValue(this.delegate, IndexMapper.toPlatform(i), value.toPlatformValue());
    }
}
