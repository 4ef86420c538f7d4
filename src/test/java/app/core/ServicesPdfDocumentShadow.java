package app.core;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Test shadow: Robolectric has no PDF backend, so PdfDocument's natives get a no-op document whose
 * pages draw on the recording legacy canvas; finished pages are kept for the test to read, and
 * writeTo writes only a PDF header line.
 */
@Implements(PdfDocument.class)
public class ServicesPdfDocumentShadow {
    public static final List<Canvas> finishedPages = new ArrayList<>();

    @RealObject private PdfDocument real;

    @Implementation
    protected long nativeCreateDocument() {
        return 1L;
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
        // The page canvas takes over the native canvas of a fresh one, as the platform hands it a
        // native PDF canvas.
        return (Long) ReflectionHelpers.callInstanceMethod(new Canvas(), "getNativeCanvasWrapper");
    }

    @Implementation
    protected void nativeFinishPage(long document) {
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        out.write("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
    }

    @Implementation
    protected void nativeClose(long document) {
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        finishedPages.add(page.getCanvas());
        reflector(PdfDocumentReflector.class, real).finishPage(page);
    }

    @ForType(PdfDocument.class)
    interface PdfDocumentReflector {
        @Direct
        void finishPage(PdfDocument.Page page);
    }
}
