/*
 * A two-argument function object that captures every argument of ContentLayouts.ConstraintUtils.
 * When invoked with a composer, it calls ConstraintUtils again with the same values and returns
 * Unit.
 */
package app.core;

public final class ContentRenderer extends LambdaBase implements Function2 {

    public final int changed;

    public final int defaults;

    public final Shape4 shape;

    public final ScrollBehavior behavior;

    public final boolean enabled;

    public final ContentAlignment alignment;

    public final boolean reverse;

    public final Callback2 content;
    public final ViewStateHolder state;
    public final Modifier2 host;
    public final Arrangement text;

    /**
     * Constructor parameters are stored in fields under other names: application goes to host,
     * player to state, and subtitles to text.
     */
    public ContentRenderer(Modifier2 application, ViewStateHolder player, Shape4 shape, boolean enabled, Arrangement subtitles, ContentAlignment alignment, ScrollBehavior behavior, boolean reverse, Callback2 content, int changed, int defaults) {
        super(2);
        this.host = application;
        this.state = player;
        this.shape = shape;
        this.enabled = enabled;
        this.text = subtitles;
        this.alignment = alignment;
        this.behavior = behavior;
        this.reverse = reverse;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // app.core.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The flags passed on come from the stored changed value with bit 0 set, run through
        // updateChangedFlags, not from the second argument; defaults is passed unchanged.
        ContentLayouts.ConstraintUtils(this.host, this.state, this.shape, this.enabled, this.text, this.alignment, this.behavior, this.reverse, this.content, composer, ComposableLambdaFactory.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
