/*
 * Builds a Typeface from one font family object through Typeface.createFromFamiliesWithDefault,
 * found with getDeclaredMethod and made accessible.
 */
package app.core;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceFactory extends TypefaceCompatBase {
    @Override
    public final Method findCreateFromFamiliesMethod(Class cls) throws NoSuchMethodException {
        Method declaredMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", Array.newInstance((Class<?>) cls, 1).getClass(), String.class, Integer.TYPE, Integer.TYPE);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }

    @Override
    public final Typeface createTypeface(Object obj) {
        try {
            Object newInstance = Array.newInstance(this.fontFamilyClass, 1);
            Array.set(newInstance, 0, obj);
            // The family is wrapped in a one-element array of fontFamilyClass and passed with
            // sans-serif as the fallback name; reflective access or invocation failures are
            // rethrown as RuntimeException.
            return (Typeface) this.createFromFamiliesMethod.invoke(null, newInstance, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
