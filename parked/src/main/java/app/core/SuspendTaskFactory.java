/*
 * One class serves three four-argument suspend lambdas, and kind selects which one. h casts its
 * arguments and copies them into a new instance of the same kind bound to the given continuation.
 * It then runs invokeSuspend on that instance at once. invokeSuspend builds its result from the
 * stored fields without suspending. Kinds 0 and 1 pack two strings and a flag into a BU, and any
 * other kind flattens a TransactionRecord, a flag and a Long into a TransactionSummary.
 */
package app.core;

public final class SuspendTaskFactory extends ya0 implements xy {
    /**
     * A String for kinds 0 and 1 and a Long otherwise. h sets it before invokeSuspend reads it.
     */
    public Object firstArg;
    /**
     * A String for kinds 0 and 1 and a TransactionRecord otherwise.
     */
    public Object secondArg;
    public boolean flag;
    /**
     * Fixed at construction. The copy h makes keeps the same kind, so invokeSuspend reads the
     * fields the way h stored them.
     */
    public final int kind;

    @Override
    public final Object h(Object obj, Object obj2, Object obj3, Object obj4) {
        // The last argument is always the continuation. A wrong argument type fails here with
        // ClassCastException.
        switch (this.kind) {
            case 0:
                String str = (String) obj;
                String str2 = (String) obj2;
                boolean booleanValue = ((Boolean) obj3).booleanValue();
                Sk continuation = (Sk) obj4;
                SuspendTaskFactory suspendTaskFactory = new SuspendTaskFactory(4, continuation, 0);
                suspendTaskFactory.firstArg = str;
                suspendTaskFactory.secondArg = str2;
                suspendTaskFactory.flag = booleanValue;
                return suspendTaskFactory.invokeSuspend(eg0.a);
            case 1:
                String str3 = (String) obj;
                String str4 = (String) obj2;
                boolean booleanValue2 = ((Boolean) obj3).booleanValue();
                Sk continuation2 = (Sk) obj4;
                SuspendTaskFactory suspendTaskFactory2 = new SuspendTaskFactory(4, continuation2, 1);
                suspendTaskFactory2.firstArg = str3;
                suspendTaskFactory2.secondArg = str4;
                suspendTaskFactory2.flag = booleanValue2;
                return suspendTaskFactory2.invokeSuspend(eg0.a);
            default:
                // In the default branch the argument order changes: flag first, then Long, then
                // record.
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                Long l = (Long) obj2;
                TransactionRecord transactionRecord = (TransactionRecord) obj3;
                Sk continuation3 = (Sk) obj4;
                SuspendTaskFactory suspendTaskFactory3 = new SuspendTaskFactory(4, continuation3, 2);
                suspendTaskFactory3.flag = booleanValue3;
                suspendTaskFactory3.firstArg = l;
                suspendTaskFactory3.secondArg = transactionRecord;
                return suspendTaskFactory3.invokeSuspend(eg0.a);
        }
    }

    public SuspendTaskFactory(int arity, Sk continuation, int kind) {
        super(arity, continuation);
        this.kind = kind;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // No branch suspends, so COROUTINE_SUSPENDED is never returned.
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                uq0.R(obj);
                String str = (String) this.firstArg;
                String str2 = (String) this.secondArg;
                boolean z = this.flag;
                return new BU(str, str2, Boolean.valueOf(z));
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                uq0.R(obj);
                String str3 = (String) this.firstArg;
                String str4 = (String) this.secondArg;
                boolean z2 = this.flag;
                return new BU(str3, str4, Boolean.valueOf(z2));
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                uq0.R(obj);
                boolean z3 = this.flag;
                Long l = (Long) this.firstArg;
                TransactionRecord transactionRecord = (TransactionRecord) this.secondArg;
                // The record's fields are read out here and passed to TransactionSummary in this
                // order: flag, name, the Long, code, enabled, color, note, active.
                String name = transactionRecord.name;
                String note = transactionRecord.note;
                boolean active = transactionRecord.active;
                String code = transactionRecord.code;
                boolean enabled = transactionRecord.enabled;
                String color = transactionRecord.color;
                return new TransactionSummary(z3, name, l, code, enabled, color, note, active);
        }
    }
}
