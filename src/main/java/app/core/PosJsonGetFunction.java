/*
 * Two-argument function object that forwards a String and a Map to
 * executePosJsonGet (JsonHttp.kt) and returns its Pair unchanged.
 */
package app.core;

import java.util.Map;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PosJsonGetFunction extends FunctionReferenceImpl implements Function2 {
    public static final PosJsonGetFunction EXECUTE_POS_JSON_GET = new PosJsonGetFunction(2, JsonHttpKt.class, "executePosJsonGet", "executePosJsonGet(Ljava/lang/String;Ljava/util/Map;)Lkotlin/Pair;", 1);

    @Override
    public final Object invoke(Object first, Object second) {
        // The casts throw ClassCastException if the arguments are not a String and a Map.
        String text = (String) first;
        Map map = (Map) second;
        Intrinsics.checkNotNullParameter(text, "p0");
        Intrinsics.checkNotNullParameter(map, "p1");
        return JsonHttpKt.executePosJsonGet(text, map);
    }

    public PosJsonGetFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
