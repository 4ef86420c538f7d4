/*
 * Holds up to three arguments, two functions and a flags word, and when k is called it re-runs one
 * of four composables chosen by variant, with the composer taken from the first parameter. The
 * general constructor takes the variant explicitly; the other two fix it to 2 and 3. Every branch
 * returns e70.a.
 */
package app.core;

import java.util.List;

import app.core.K3;
import app.core.Qf;
import app.core.e70;
import app.core.ns;
import app.core.os;
import app.core.sR;

public final class DispatchingFunction implements ns
{
    /**
     * Values 0 and 1 come only from the general constructor; 3 and any other value fall to the
     * default branch.
     */
    public final int variant;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final FunctionBase firstFunction;
    public final FunctionBase secondFunction;
    public final int flags;
    
    public DispatchingFunction(final Object firstArg, final Object secondArg, final Object thirdArg, final FunctionBase firstFunction, final FunctionBase secondFunction, final int flags, final int variant) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.firstFunction = firstFunction;
        this.secondFunction = secondFunction;
        this.flags = flags;
    }
    
    /**
     * Parameter order differs from field order: the fourth argument fills secondFunction and the
     * fifth fills firstFunction.
     */
    public DispatchingFunction(final List firstArg, final List secondArg, final ns thirdArg, final ns secondFunction, final Callback firstFunction, final int flags) {
        this.variant = 2;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.secondFunction = secondFunction;
        this.firstFunction = firstFunction;
        this.flags = flags;
    }
    
    /**
     * The two Callbacks are the third and fourth arguments; the Function4Callback, stored in
     * thirdArg, comes fifth.
     */
    public DispatchingFunction(final ScreenModel firstArg, final ScreenConfig secondArg, final Callback firstFunction, final Callback secondFunction, final Function4Callback thirdArg, final int flags) {
        this.variant = 3;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.firstFunction = firstFunction;
        this.secondFunction = secondFunction;
        this.thirdArg = thirdArg;
        this.flags = flags;
    }
    
    // Re-invokes the composable picked by variant with the stored arguments.
    @Override
    public final Object k(final Object o, final Object o2) {
        switch (this.variant) {
            case 0: {
                final Qf composer = (Qf)o;
                ((Integer)o2).intValue();
                // Every branch sets bit 0 of the stored flags before normalizeFlags. The fields
                // are cast back to the types the chosen composable takes, so they must match the
                // variant or a ClassCastException follows.
                final int updatedFlags = ComposableLambdaFactory.normalizeFlags(this.flags | 1);
                K3.a((String)this.firstArg, (String)this.secondArg, (String)this.thirdArg, (Callback)this.firstFunction, (Callback)this.secondFunction, composer, updatedFlags);
                return e70.a;
            }
            case 1: {
                final Qf composer = (Qf)o;
                ((Integer)o2).getClass();
                final int updatedFlags = ComposableLambdaFactory.normalizeFlags(this.flags | 1);
                final Callback2 first = (Callback2)this.firstFunction;
                final os second = (os)this.secondFunction;
                AnalyticsScreens.CyclesScreen((ReportData)this.firstArg, (Callback2)this.secondArg, (Callback2)this.thirdArg, first, second, composer, updatedFlags);
                return e70.a;
            }
            case 2: {
                final Qf composer = (Qf)o;
                ((Integer)o2).getClass();
                final int updatedFlags = ComposableLambdaFactory.normalizeFlags(this.flags | 1);
                final ns second = (ns)this.secondFunction;
                final Callback first = (Callback)this.firstFunction;
                AnalyticsScreens.OverrideDialog((List)this.firstArg, (List)this.secondArg, (ns)this.thirdArg, second, first, composer, updatedFlags);
                return e70.a;
            }
            default: {
                final Qf composer = (Qf)o;
                ((Integer)o2).intValue();
                final int updatedFlags = ComposableLambdaFactory.normalizeFlags(this.flags | 1);
                sR.f((ScreenModel)this.firstArg, (ScreenConfig)this.secondArg, (Callback)this.firstFunction, (Callback)this.secondFunction, (Function4Callback)this.thirdArg, composer, updatedFlags);
                return e70.a;
            }
        }
    }
}
