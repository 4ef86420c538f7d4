/*
 * Wraps a non-null JVM class so it can be handed around as a class container. Equality and hash
 * code follow the wrapped class, and the text form says that Kotlin reflection is not available.
 */
package app.core;

public final class ClassReference implements JvmClassContainer {

  public final Class jvmClass;

  public ClassReference(Class jClass) {
        Checks.checkParameterNotNull(jClass, "jClass");
        this.jvmClass = jClass;
    }

  @Override
    public final Class getJvmClass() {
        return this.jvmClass;
    }

  @Override
    public final boolean equals(Object other) {
        // Two references are equal only when both wrap equal classes; any other type, including
        // null, gives false.
        if (other instanceof ClassReference) {
            Class otherClass = ((ClassReference) other).jvmClass;
            if (Checks.areEqual(this.jvmClass, otherClass)) {
                return true;
            }
        }
        return false;
    }

  @Override
    public final int hashCode() {
        return this.jvmClass.hashCode();
    }

  @Override
    public final String toString() {
        return String.valueOf(this.jvmClass) + " (Kotlin reflection is not available)";
    }
}
