package app.core;

/**
 * One RFM segment row of the dashboard: segment name, "N клиентов" caption, formatted revenue and
 * the segment colour.
 */
public final class CategoryRow {
    public final String title;
    public final String caption;
    public final String detail;
    public final long color;

    public CategoryRow(String title, String caption, String detail, long color) {
        this.title = title;
        this.caption = caption;
        this.detail = detail;
        this.color = color;
    }
}
