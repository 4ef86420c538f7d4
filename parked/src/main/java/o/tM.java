/*
 * Holds twenty-four long constants, each computed once during class initialization by calling V0.c
 * with a fixed integer argument; the class adds no methods and is read only through its static
 * fields.
 */
package o;

/**
 * Declared abstract so it cannot be instantiated directly; every use goes through the static
 * fields.
 */
public abstract class tM {
    public static final long a = V0.c(29);
    public static final long b = V0.c(31);
    public static final long c = V0.c(36);
    public static final long d = V0.c(50);
    public static final long e = V0.c(53);
    public static final long f = V0.c(52);
    public static final long g = V0.c(54);
    public static final long h = V0.c(73);
    public static final long i = V0.c(21);
    public static final long j = V0.c(22);
    public static final long k = V0.c(19);
    public static final long l = V0.c(20);
    public static final long m = V0.c(92);
    public static final long n = V0.c(93);
    public static final long o = V0.c(122);
    public static final long p = V0.c(123);
    public static final long q = V0.c(124);
    public static final long r = V0.c(66);
    public static final long s = V0.c(67);
    public static final long t = V0.c(112);
    public static final long u = V0.c(279);
    public static final long v = V0.c(277);
    public static final long w = V0.c(278);
    public static final long x = V0.c(61);
}
