/*
 * Supplies a flag value chosen by kind. It also resolves two integers read from a ValueSource into
 * a comparison result.
 */
package app.core;

import android.content.Context;

public final class FlagSupplier implements ValueProvider, ValueResolver {
    public final int kind;

    public FlagSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Each branch first calls get on one holder instance, then returns the value of a
        // different holder's FLAG. Any kind outside 0 to 3 takes the last branch.
        switch (this.kind) {
            case 0:
                FlagHolderSource.INSTANCE.get();
                return FlagHolderA.FLAG.value();
            case 1:
                FlagHolderB.INSTANCE.get();
                return FlagHolderC.FLAG.value();
            case 2:
                StringHolder.INSTANCE.get();
                return StringHolderB.FLAG.value();
            case 3:
                FlagHolderD.INSTANCE.get();
                return FlagHolderE.FLAG.value();
            default:
                FlagHolderF.INSTANCE.get();
                return FlagHolderG.FLAG.value();
        }
    }

    @Override
    public final ResolvedValue resolve(Context context, String key, ValueSource valueSource) {
        ResolvedValue result = new ResolvedValue();
        result.first = valueSource.readFirst(context, key);
        result.second = valueSource.readSecond(context, key, true);
        int first = result.first;
        int comparison = 1;
        if (first != 0 || result.second != 0) {
            if (first >= result.second) {
                comparison = -1;
            }
            result.comparison = comparison;
        } else {
            result.comparison = 0;
        }

        return result;
    }
}
