/*
 * Action whose run writes a fixed value into a MutableState, chosen by kind, and always returns
 * Unit.INSTANCE. Depending on the case it stores Boolean true or false, null, or one of four
 * NumberFormatMode constants, or it hands the state to FlagHelper.setFlag or
 * FlagHelper.toggleFlag. Any kind outside 0 to 22 takes the default branch and stores true. The
 * state therefore has to accept whatever type its kind writes.
 */
package app.core;

public final class StateSetter implements Action {
    /**
     * Selects the case in run: 0 to 22 are listed explicitly, and any other value falls through to
     * default, which writes true.
     */
    public final int kind;
    /**
     * Target of the write; whether it holds a Boolean, a NumberFormatMode or null depends on kind.
     */
    public final MutableState state;

    public StateSetter(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object run() {
        switch (kind) {
            // Kinds 0, 2, 3 and default write Boolean true straight into the state.
            case 0:
                Boolean b0 = true;
                state.setValue(b0);
                return Unit.INSTANCE;
            case 1:
                // Kind 1 goes through FlagHelper.setFlag with true instead of a direct write;
                // kinds 11 and 12 do the same with false.
                FlagHelper.setFlag(state, true);
                return Unit.INSTANCE;
            case 2:
                Boolean b2 = true;
                state.setValue(b2);
                return Unit.INSTANCE;
            case 3:
                Boolean b3 = true;
                state.setValue(b3);
                return Unit.INSTANCE;
            case 4:
                // Kinds 4, 6, 9, 13 and 16 all call FlagHelper.toggleFlag with true, so they share
                // identical behaviour.
                FlagHelper.toggleFlag(state, true);
                return Unit.INSTANCE;
            case 5:
                // Kinds 5, 7, 8, 10, 14, 15 and 18 write Boolean false directly.
                Boolean b5 = false;
                state.setValue(b5);
                return Unit.INSTANCE;
            case 6:
                FlagHelper.toggleFlag(state, true);
                return Unit.INSTANCE;
            case 7:
                Boolean b7 = false;
                state.setValue(b7);
                return Unit.INSTANCE;
            case 8:
                Boolean b8 = false;
                state.setValue(b8);
                return Unit.INSTANCE;
            case 9:
                FlagHelper.toggleFlag(state, true);
                return Unit.INSTANCE;
            case 10:
                Boolean b10 = false;
                state.setValue(b10);
                return Unit.INSTANCE;
            case 11:
                FlagHelper.setFlag(state, false);
                return Unit.INSTANCE;
            case 12:
                FlagHelper.setFlag(state, false);
                return Unit.INSTANCE;
            case 13:
                FlagHelper.toggleFlag(state, true);
                return Unit.INSTANCE;
            case 14:
                Boolean b14 = false;
                state.setValue(b14);
                return Unit.INSTANCE;
            case 15:
                Boolean b15 = false;
                state.setValue(b15);
                return Unit.INSTANCE;
            case 16:
                FlagHelper.toggleFlag(state, true);
                return Unit.INSTANCE;
            case 17:
                // Kind 17 is the only case that clears the state to null.
                state.setValue(null);
                return Unit.INSTANCE;
            case 18:
                Boolean b18 = false;
                state.setValue(b18);
                return Unit.INSTANCE;
            case 19:
                // Kinds 19 to 22 each store one NumberFormatMode constant: 19 AUTO, 20
                // FORCE_PURCHASE_PLAN, 21 FORCE_DEAD_STOCK, 22 OUT_OF_STOCK_IGNORED.
                NumberFormatMode mode19 = NumberFormatMode.AUTO;
                state.setValue(mode19);
                return Unit.INSTANCE;
            case 20:
                NumberFormatMode mode20 = NumberFormatMode.FORCE_PURCHASE_PLAN;
                state.setValue(mode20);
                return Unit.INSTANCE;
            case 21:
                NumberFormatMode mode21 = NumberFormatMode.FORCE_DEAD_STOCK;
                state.setValue(mode21);
                return Unit.INSTANCE;
            case 22:
                NumberFormatMode mode22 = NumberFormatMode.OUT_OF_STOCK_IGNORED;
                state.setValue(mode22);
                return Unit.INSTANCE;
            // Any unlisted kind, including negatives and values above 22, lands here and writes
            // true.
            default:
                Boolean b23 = true;
                state.setValue(b23);
                return Unit.INSTANCE;
        }
    }
}
