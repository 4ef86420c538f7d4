/*
 * A composable function whose behaviour is chosen by kind. Every kind skips to the group end when
 * the composer allows skipping and the flags say so, and otherwise invokes block through
 * ComposeBlocks. Kind 0 and the default are identical, passing null content with 6 and 6. Kind 1
 * passes the shared ComposableSingletons.lambda with 390 and 2.
 */
package app.core;

public final class ComposeLambda implements Function2 {
    public final ComposeBlock block;
    public final int kind;

    public ComposeLambda(ComposeBlock composeBlock, int i) {
        this.kind = i;
        this.block = composeBlock;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // The body runs unless the low two bits of the int argument equal 2 and the
                // composer allows skipping. For example, 6 & 3 = 2 can skip, while 7 & 3 = 3
                // always runs the block.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ComposeBlocks.invokeBlock(this.block, null, null, composer, 6, 6);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                // Same skip test as kind 0, but kind 1 differs only in the content and the two int
                // arguments it passes.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    ComposableContent composableContent = ComposableSingletons.lambda;
                    ComposeBlocks.invokeBlock(this.block, null, composableContent, composer2, 390, 2);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    ComposeBlocks.invokeBlock(this.block, null, null, composer3, 6, 6);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
