/*
 * Declares an empty annotation with the Java default class-file retention.
 */
package app.core;

public @interface ReportMarker {
}
