/*
 * Pairs a text string with an Integer id that is passed to IntIdBase.
 */
package app.core;

public final class TextValue extends IntIdBase {

    public final String text;

    public TextValue(String text, Integer id) {
        super(id);
        this.text = text;
    }
}
