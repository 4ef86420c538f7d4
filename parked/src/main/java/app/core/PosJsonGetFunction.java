/*
 * Two-argument function object that forwards a String and a Map to
 * AnalyticsScreens.executePosJsonGet and returns its Pair unchanged.
 */
package app.core;

import java.util.Map;

public final class PosJsonGetFunction extends SyncAction implements ns {
    public static final PosJsonGetFunction EXECUTE_POS_JSON_GET = new PosJsonGetFunction(2, AnalyticsScreens.class, "executePosJsonGet", "executePosJsonGet(Ljava/lang/String;Ljava/util/Map;)Lkotlin/Pair;", 1);

    @Override
    public final Object k(Object first, Object second) {
        // The casts throw ClassCastException if the arguments are not a String and a Map.
        String text = (String) first;
        Map map = (Map) second;
        xw.v(text, "p0");
        xw.v(map, "p1");
        return AnalyticsScreens.executePosJsonGet(text, map);
    }

    public PosJsonGetFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
