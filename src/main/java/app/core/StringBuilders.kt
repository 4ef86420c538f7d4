/*
 * Helpers that append a number or string and fixed text to a StringBuilder, then either return the
 * built string or leave the builder as it is for further appends.
 */
package app.core

/* String-building tails that the compiled code outlined into shared helpers. */
object StringBuilders {
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Int, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /**
     * A null value appends the text "null", as StringBuilder.append does.
     */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: String?, suffix: String): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun format(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    @JvmStatic
    fun appendParts(builder: StringBuilder, value: Int, first: String, second: String, third: String) {
        builder.append(value).append(first).append(second).append(third)
    }
}
