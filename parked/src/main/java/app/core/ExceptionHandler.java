/*
 * Keyed element that handles a throwable together with its ExceptionInfo and may throw reflection
 * exceptions.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;

public interface ExceptionHandler extends KeyedElement {
    void handle(Throwable throwable, ExceptionInfo exceptionInfo) throws IllegalAccessException, InvocationTargetException;
}
