/*
 * Holds a component's name, interface keys, dependencies, two int settings, factory and exports.
 * The constructor wraps each set in an unmodifiable view. The static helpers either start an Rh
 * with no extra entries or build a component whose factory is a d1 over a given instance.
 */
package o;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Sh {
    public final String a;
    public final Set b;
    public final Set c;
    public final int d;
    public final int e;
    public final ii f;
    public final Set g;

    public Sh(String name, Set interfaces, Set dependencies, int scope, int type, ii factory, Set exports) {
        this.a = name;
        // These views reject changes made through the fields, but they still reflect later changes
        // to the sets that were passed in.
        b = Collections.unmodifiableSet(interfaces);
        c = Collections.unmodifiableSet(dependencies);
        this.d = scope;
        this.e = type;
        this.f = factory;
        g = Collections.unmodifiableSet(exports);
    }

    public static Rh a(Class type) {
        return new Rh(type, new Class[0]);
    }

    public static Rh b(vY key) {
        return new Rh(key, new vY[0]);
    }

    public static Sh c(Object instance, Class type, Class... others) {
        HashSet interfaces = new HashSet<>();
        HashSet dependencies = new HashSet<>();
        HashSet exports = new HashSet<>();
        // type and each extra class become keys in one HashSet, so a repeated class is stored
        // once. Components from c always get no name, no dependencies, no exports, and 0 for both
        // ints.
        interfaces.add(vY.a(type));
        for (Class other : others) {
            em0.l(other, "Null interface");
            interfaces.add(vY.a(other));
        }
        d1 factory = new d1(2, instance);
        return new Sh(null, new HashSet<>(interfaces), new HashSet<>(dependencies), 0, 0, factory, exports);
    }

    @Override
    public final String toString() {
        // A component from c with no dependencies prints as Component<[keys]>{0, type=0, deps=[]},
        // with the interface keys inside the first brackets.
        return "Component<" + Arrays.toString(b.toArray()) + ">{" + d + ", type=" + e + ", deps="
                + Arrays.toString(c.toArray()) + "}";
    }
}
