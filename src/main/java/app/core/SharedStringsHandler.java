/*
 * SAX handler of an XLSX sharedStrings.xml: collects the text of every <si> entry in order, plain
 * <t> text and the <t> text of rich-text runs <r> alike.
 */
package app.core;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Apart from runDepth, all state comes from the constructor: the flags and buffers are the
 * caller's, and each finished entry is appended to the caller's result list.
 */
public final class SharedStringsHandler extends DefaultHandler {
    public final Ref.BooleanRef inT;
    public final StringBuilder buf;
    public final Ref.BooleanRef inSi;
    public final Ref.BooleanRef rawInT;
    public final StringBuilder rawBuf;
    public final ArrayList result;
    /**
     * Counts the <r> runs open inside the current entry; while it is above zero, <t> text goes to
     * rawBuf rather than buf.
     */
    private int runDepth;

    public SharedStringsHandler(Ref.BooleanRef inT, StringBuilder buf, Ref.BooleanRef inSi, Ref.BooleanRef rawInT, StringBuilder rawBuf, ArrayList result) {
        this.inT = inT;
        this.buf = buf;
        this.inSi = inSi;
        this.rawInT = rawInT;
        this.rawBuf = rawBuf;
        this.result = result;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String name = localName(qName);
        if (name.equals("si")) {
            inSi.element = true;
            // Both buffers clear on each new <si>, so no text from the previous entry carries
            // over.
            buf.setLength(0);
            rawBuf.setLength(0);
        } else if (name.equals("r") && inSi.element) {
            runDepth++;
        } else if (name.equals("t") && inSi.element) {
            if (runDepth > 0) rawInT.element = true;
            else inT.element = true;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (rawInT.element) rawBuf.append(ch, start, length);
        else if (inT.element) buf.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String name = localName(qName);
        if (name.equals("t")) {
            // Closing any <t> drops both flags, so text between <t> elements, such as whitespace,
            // is not collected.
            inT.element = false;
            rawInT.element = false;
        } else if (name.equals("r") && runDepth > 0) {
            runDepth--;
        } else if (name.equals("si")) {
            inSi.element = false;
            // Plain text comes first and run text after, whatever their order in the XML:
            // <si><r><t>a</t></r><t>b</t></si> adds "ba".
            result.add(buf.toString() + rawBuf.toString());
        }
    }

    /**
     * Drops a namespace prefix, so "x:si" gives "si" and both handlers match element names with or
     * without a prefix.
     */
    static String localName(String qName) {
        int colon = qName.indexOf(':');
        return colon >= 0 ? qName.substring(colon + 1) : qName;
    }
}
