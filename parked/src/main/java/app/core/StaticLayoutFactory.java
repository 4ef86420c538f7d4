/*
 * Builds an Android StaticLayout from a given set of text layout parameters.
 */
package app.core;

import android.text.StaticLayout;

public interface StaticLayoutFactory {
    StaticLayout create(TextLayoutParams textLayoutParams);
}
