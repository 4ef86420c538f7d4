/*
 * Runs one of two list actions, chosen by kind, against a ListSemanticsNode. Kind 0 maps a key to
 * its item position, and any other kind checks an index and then starts a scroll to it.
 */
package app.core;

public final class ListIndexLambda extends LambdaBase implements Callback1 {
    public final int kind;
    public final ListSemanticsNode listState;

    public ListIndexLambda(ListSemanticsNode state, int kind2) {
        super(1);
        this.kind = kind2;
        this.listState = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Position of the item whose key equals the argument, or -1 if none does
                ItemProvider items = (ItemProvider) this.listState.itemProvider.getValue();
                int itemCount = items.getItemCount();
                for (int i = 0; i < itemCount; i++) {
                    if (items.getKey(i).equals(obj)) {
                        return Integer.valueOf(i);
                    }
                }
                return -1;
            default:
                int intValue = ((Number) obj).intValue();
                ListSemanticsNode state = this.listState;
                ItemProvider items2 = (ItemProvider) state.itemProvider.getValue();
                // Valid indices run from 0 to count-1. With 3 items, index 3 or -1 throws and no
                // scroll is started.
                if (intValue < 0 || intValue >= items2.getItemCount()) {
                    throw new IllegalArgumentException(StringBuilders.buildPrefix(intValue, "Can't scroll to index ", ", it is out of bounds [0, ").append(items2.getItemCount()).append(')').toString());
                }
                // The scroll job gets the already validated index.
                CoroutineBuilders.launch(state.coroutineScope(), null, null, new ScrollToIndexLambda(state, intValue, null), 3);
                return Boolean.TRUE;
        }
    }
}
