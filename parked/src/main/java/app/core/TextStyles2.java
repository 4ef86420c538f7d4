/*
 * Builds three shared ComposableContent constants once, when the class is loaded, each from a
 * ComposeNodeInit key, false and a fixed integer key; callers read them as primary, secondary and
 * tertiary styles.
 */
package app.core;

public abstract class TextStyles2 {
    public static final ComposableContent primaryStyle;
    public static final ComposableContent secondaryStyle;
    public static final ComposableContent tertiaryStyle;

    static {
        primaryStyle = new ComposableContent(ComposeNodeInit.PRIMARY, false, 1519764251);
        secondaryStyle = new ComposableContent(ComposeNodeInit.SECONDARY, false, 836907051);
        new ComposableContent(ComposeNodeInit.SECONDARY_ALT, false, -297736342);
        tertiaryStyle = new ComposableContent(ComposeNodeInit.TERTIARY, false, 1545895435);
    }
}
