/*
 * Node marker whose text form is always the literal <Head>.
 */
package app.core;

public final class HeadNode extends ChangeNotifierBase {
    @Override
    public final String toString() {
        return "<Head>";
    }
}
