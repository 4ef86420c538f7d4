/*
 * Static drawing helpers for a report laid out on an Android Canvas: cards, table headers, text
 * split at digit-colon separators, ellipsized and two-line wrapped text, ruble amounts, and images
 * fitted into a rectangle. wrapLines packs words into lines, and drawEllipsizedText cuts text to a
 * measured width; the card, header and wrapped-text helpers all end in drawEllipsizedText. Images
 * are opened through openStream and decoded twice, first for their bounds and then downsampled.
 * The helpers overwrite the color, size and bold flag of the Paint objects passed in, so callers
 * must reset them before other use.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CanvasRenderer {
    public final BrandingPort brandingRepository;
    public final SubscriptionManager subscriptionManager;

    public CanvasRenderer(SubscriptionManager subscriptionManager, BrandingPort brandingRepository) {
        this.subscriptionManager = subscriptionManager;
        this.brandingRepository = brandingRepository;
    }

    /**
     * Draws a 252.5 by 38 rounded card with its top-left at (x, y). Lines go at y+11 for the
     * title, y+23 for the bold value, and y+33 for the subtext, which is drawn only when it is
     * non-blank. Each line is clipped to 236.5, which is the card width minus 8 on each side.
     */
    public static void drawCard(Canvas canvas, float x, float y, String title, String value, Paint bg, Paint text, String subtext) {
        RectF rect = new RectF(x, y, 252.5f + x, 38.0f + y);
        bg.setColor(Color.rgb(242, 240, 248));
        canvas.drawRoundRect(rect, 6.0f, 6.0f, bg);
        text.setColor(Color.rgb(121, 116, 126));
        text.setTextSize(7.5f);
        text.setFakeBoldText(false);
        drawEllipsizedText(canvas, title, x + 8.0f, y + 11.0f, 236.5f, text);
        text.setColor(Color.rgb(103, 80, 164));
        text.setTextSize(10.0f);
        text.setFakeBoldText(true);
        drawEllipsizedText(canvas, value, x + 8.0f, y + 23.0f, 236.5f, text);
        if (subtext != null && !StringsKt.isBlank(subtext)) {
            text.setColor(Color.rgb(108, 103, 115));
            text.setTextSize(6.8f);
            text.setFakeBoldText(false);
            drawEllipsizedText(canvas, subtext, x + 8.0f, y + 33.0f, 236.5f, text);
        }
    }

    /**
     * Fills an 18-high band starting at x 40, as wide as all column widths added together, then
     * writes each text 6 into its column, clipped to the column width minus 8. texts indexes
     * widths, so widths needs at least as many entries as texts. For example, widths {100, 60}
     * give a band from 40 to 200 with texts at x 46 and 146.
     */
    public static void drawTableHeader(Canvas canvas, float startY, float[] widths, String[] texts, Paint bg, Paint textPaint) {
        float totalW = 0.0f;
        for (float f : widths) {
            totalW += f;
        }
        RectF headerRect = new RectF(40.0f, startY, 40.0f + totalW, 18.0f + startY);
        bg.setColor(Color.rgb(238, 235, 245));
        canvas.drawRect(headerRect, bg);
        textPaint.setColor(Color.rgb(103, 80, 164));
        textPaint.setTextSize(8.5f);
        textPaint.setFakeBoldText(true);
        float currentX = 40.0f;
        int i = 0;
        for (String text : texts) {
            drawEllipsizedText(canvas, text, 6.0f + currentX, 13.0f + startY, widths[i] - 8.0f, textPaint);
            currentX += widths[i];
            i++;
        }
    }

    /**
     * Draws text left to right, splitting it at every colon that sits between two digits and
     * drawing that colon on its own; each piece is placed after the measured width of the pieces
     * before it. For example, "at 12:30" is drawn as "at 12", ":" and "30".
     */
    public static void drawHighlightedText(Canvas canvas, String text, float startX, float startY, Paint textPaint) {
        float currentX = startX;
        int start = 0;
        int i = 1;
        int lastIndex = text.length() - 1;
        // Scanning stops one short of the last character so that i+1 stays in range, which means
        // the first and last characters are never split points. Strings shorter than 3 characters
        // skip the loop and are drawn whole.
        while (i < lastIndex) {
            if (text.charAt(i) == ':' && Character.isDigit(text.charAt(i - 1)) && Character.isDigit(text.charAt(i + 1))) {
                String part1 = text.substring(start, i);
                if (part1.length() > 0) {
                    canvas.drawText(part1, currentX, startY, textPaint);
                    currentX += textPaint.measureText(part1);
                }
                canvas.drawText(":", currentX, startY, textPaint);
                currentX += textPaint.measureText(":");
                start = i + 1;
            }
            i++;
        }
        String part2 = text.substring(start);
        if (part2.length() > 0) {
            canvas.drawText(part2, currentX, startY, textPaint);
        }
    }

    /**
     * Paint.breakText counts how many leading characters fit in availableWidth. If not all of them
     * fit and more than 3 do, the last 3 of those are replaced with "..."; otherwise the fitting
     * prefix is cut with no dots. For example, if 10 of 20 characters fit, the first 7 are drawn
     * followed by "...".
     */
    public static void drawEllipsizedText(Canvas canvas, String str, float x, float baseline, float availableWidth, Paint textPaint) {
        // Nothing is drawn for a zero or negative width, which is what drawTableHeader passes for
        // a column 8 or narrower.
        if (availableWidth <= 0.0f) {
            return;
        }
        int count = textPaint.breakText(str, true, availableWidth, (float[]) null);
        if (count < str.length()) {
            if (count > 3) {
                String substring = str.substring(0, count - 3);
                str = substring.concat("...");
            } else {
                str = str.substring(0, count);
            }
        }
        canvas.drawText(str, x, baseline, textPaint);
    }

    /**
     * Draws text as at most two rows at x 46. A single line goes at startY+12; with more lines,
     * the first goes at startY+10.5 and the second row at startY+20.5.
     */
    public static void drawWrappedText(Canvas canvas, String text, float startY, float maxWidth, Paint textPaint) {
        List<String> wrappedLines = wrapLines(text, maxWidth, textPaint);
        if (wrappedLines.size() <= 1) {
            String firstLine = (String) CollectionsKt.firstOrNull(wrappedLines);
            drawEllipsizedText(canvas, firstLine == null ? "" : firstLine, 46.0f, startY + 12.0f, maxWidth, textPaint);
            return;
        }
        drawEllipsizedText(canvas, wrappedLines.get(0), 46.0f, startY + 10.5f, maxWidth, textPaint);
        // The joinToString limit of -1 means no limit, so every line after the first is joined
        // with spaces, and drawEllipsizedText then cuts that row to maxWidth.
        drawEllipsizedText(canvas, wrappedLines.size() > 2 ? CollectionsKt.joinToString(CollectionsKt.drop(wrappedLines, 1), " ", "", "", -1, "...", null) : wrappedLines.get(1), 46.0f, startY + 20.5f, maxWidth, textPaint);
    }

    /**
     * Rounds to the nearest whole ruble, groups thousands with a plain space and appends a space
     * and the ruble sign. For example, 1234567.6 becomes "1 234 568 ₽".
     */
    public static String formatRubles(double value) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.forLanguageTag("ru-RU"));
        symbols.setGroupingSeparator(' ');
        return new DecimalFormat("#,##0", symbols).format(Math.round(value)).concat(" \u20bd");
    }

    /**
     * Scales the image so that all of it fits inside targetRect with its aspect ratio kept, and
     * centers it there. A null or empty uri draws nothing, and any Exception is printed and the
     * image skipped. The decoded bitmap is recycled on success, after a caught Exception and
     * before any other Throwable is rethrown.
     */
    public static void drawFittedImage(Context context, String uri, Canvas canvas, RectF targetRect, Paint paint) {
        if (uri != null && uri.length() != 0) {
            Bitmap scaledBitmap = null;
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                // This first pass reads only the image dimensions, without allocating pixel
                // memory.
                bounds.inJustDecodeBounds = true;
                InputStream is = openStream(context, uri);
                if (is != null) {
                    try {
                        BitmapFactory.decodeStream(is, (Rect) null, bounds);
                    } catch (Throwable decodeError) {
                        // Closes the stream while keeping the decode error as the one rethrown.
                        CloseableKt.closeFinally(is, decodeError);
                        throw decodeError;
                    }
                    CloseableKt.closeFinally(is, null);
                }
                int width = bounds.outWidth;
                int height = bounds.outHeight;
                // A null stream leaves both sizes at 0 and a failed decode sets them to -1, so in
                // either case nothing is drawn.
                if (!(width <= 0 || height <= 0)) {
                    // Decoding aims at twice the rect size in pixels, with each side clamped to at
                    // least 1.
                    int targetW = (int) (targetRect.width() * 2.0f);
                    if (targetW < 1) {
                        targetW = 1;
                    }
                    int targetH = (int) (targetRect.height() * 2.0f);
                    if (targetH < 1) {
                        targetH = 1;
                    }
                    int sampleSize = 1;
                    // Doubles the sample size while one more halving would still cover both target
                    // sides. For example, a 4000x3000 image with a 200x150 target stops at 16,
                    // which decodes to about 250x187.
                    while (width / (sampleSize * 2) >= targetW && height / (sampleSize * 2) >= targetH) {
                        sampleSize *= 2;
                    }
                    BitmapFactory.Options bounds2 = new BitmapFactory.Options();
                    bounds2.inSampleSize = sampleSize;
                    // The stream is reopened because the bounds pass consumed the first one.
                    InputStream is2 = openStream(context, uri);
                    if (is2 != null) {
                        Bitmap decoded;
                        try {
                            decoded = BitmapFactory.decodeStream(is2, (Rect) null, bounds2);
                        } catch (Throwable decodeError) {
                            CloseableKt.closeFinally(is2, decodeError);
                            throw decodeError;
                        }
                        CloseableKt.closeFinally(is2, null);
                        scaledBitmap = decoded;
                    }
                    if (scaledBitmap != null) {
                        float imageAspectRatio = ((float) scaledBitmap.getWidth()) / ((float) scaledBitmap.getHeight());
                        float availWidth = targetRect.width();
                        float availHeight = targetRect.height();
                        float fittedWidth = availWidth;
                        float fittedHeight = availHeight;
                        // If the rect is proportionally wider than the image, height limits the
                        // fit and width shrinks; otherwise width limits it. For example, a 2:1
                        // image in a 100x100 rect is drawn 100x50, starting 25 below the top.
                        if (availWidth / availHeight > imageAspectRatio) {
                            fittedWidth = imageAspectRatio * availHeight;
                        } else {
                            fittedHeight = availWidth / imageAspectRatio;
                        }
                        float drawLeft = ((availWidth - fittedWidth) / 2.0f) + targetRect.left;
                        float drawTop = ((availHeight - fittedHeight) / 2.0f) + targetRect.top;
                        // The source rect covers the whole sampled bitmap, so the canvas scales it
                        // down or up to the fitted size.
                        canvas.drawBitmap(scaledBitmap, new Rect(0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight()), new RectF(drawLeft, drawTop, fittedWidth + drawLeft, fittedHeight + drawTop), paint);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable fatal) {
                if (scaledBitmap != null) {
                    scaledBitmap.recycle();
                }
                throw fatal;
            }
            if (scaledBitmap != null) {
                scaledBitmap.recycle();
            }
        }
    }

    /**
     * content URIs go through the ContentResolver. file URIs use their path, or else the raw
     * string as a file path, or else the resolver. Anything else is tried as a plain path and then
     * through the resolver. Any exception falls back to opening uriStr as a file, and null is
     * returned if that fails too. The caller owns the returned stream and must close it.
     */
    public static InputStream openStream(Context context, String uriStr) {
        try {
            Uri uri = Uri.parse(uriStr);
            if (Intrinsics.areEqual(uri.getScheme(), "content")) {
                return context.getContentResolver().openInputStream(uri);
            }
            if (Intrinsics.areEqual(uri.getScheme(), "file")) {
                String path = uri.getPath();
                if (path == null || !new File(path).exists()) {
                    File f = new File(uriStr);
                    return f.exists() ? new FileInputStream(f) : context.getContentResolver().openInputStream(uri);
                }
                return new FileInputStream(new File(path));
            }
            File f2 = new File(uriStr);
            return f2.exists() ? new FileInputStream(f2) : context.getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            try {
                File f3 = new File(uriStr);
                if (f3.exists()) {
                    return new FileInputStream(f3);
                }
            } catch (Exception ignored) {
            }
            return null;
        }
    }

    /**
     * Greedy word wrap: the text is trimmed and split on whitespace runs, and each word joins the
     * current line while the joined line measures within maxWidth. For example, if maxWidth fits
     * 10 characters, "aa bb cc dddd" becomes "aa bb cc" and "dddd".
     */
    public static List<String> wrapLines(String text, float maxWidth, Paint textPaint) {
        // For a non-positive width or blank text, the text is returned untrimmed as a single line.
        if (maxWidth <= 0.0f || StringsKt.isBlank(text)) {
            return CollectionsKt.listOf(text);
        }
        String trimmed = StringsKt.trim((CharSequence) text).toString();
        Pattern whitespace = Pattern.compile("\\s+");
        // A split limit of 0 means no limit, so every whitespace run splits.
        StringsKt.requireNonNegativeLimit(0);
        Matcher matcher = whitespace.matcher(trimmed);
        List<String> tokens;
        // With no whitespace, the whole trimmed text becomes a single token.
        if (!matcher.find()) {
            tokens = CollectionsKt.listOf(trimmed.toString());
        } else {
            List<String> parts = new ArrayList<>(10);
            int start = 0;
            do {
                parts.add(trimmed.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            parts.add(trimmed.subSequence(start, trimmed.length()).toString());
            tokens = parts;
        }
        List<String> lines = new ArrayList<>();
        StringBuilder currentLine = new StringBuilder();
        for (String token : tokens) {
            String next = currentLine.length() == 0 ? token : currentLine.toString() + ' ' + token;
            if (textPaint.measureText(next) <= maxWidth) {
                currentLine.setLength(0);
                currentLine.append(next);
            } else if (currentLine.length() > 0) {
                String line = currentLine.toString();
                lines.add(line);
                // The overflowing word starts the next line even if it is wider than maxWidth on
                // its own; it is emitted unbroken when the next word fails to fit or at the end.
                currentLine = new StringBuilder(token);
            } else {
                // Reached only while currentLine is empty, which is at the first word, when that
                // word alone is too wide.
                lines.add(token);
            }
        }
        if (currentLine.length() > 0) {
            String line2 = currentLine.toString();
            lines.add(line2);
        }
        return lines;
    }
}
