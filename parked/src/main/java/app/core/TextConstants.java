/*
 * Loads a sample text once and keeps a newline-joined doubled copy.
 */
package app.core;

public abstract class TextConstants {
    public static final String sampleText = TextSource.text();
    public static final String doubledText = sampleText + "\n" + sampleText;
}
