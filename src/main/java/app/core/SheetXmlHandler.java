/*
 * SAX handler of an XLSX worksheet: turns every <row> into a list of cell texts, placing each cell
 * at the column of its reference (A1 -> 0, C1 -> 2) and reading shared-string cells (t="s") from
 * the shared-string table. Rows without any text are left out.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class SheetXmlHandler extends DefaultHandler {
    public final Ref.ObjectRef currentRow;
    public final Ref.ObjectRef cellType;
    public final Ref.IntRef cellRefCol;
    public final ReceiptImporter importer;
    public final StringBuilder buf;
    public final Ref.BooleanRef inV;
    /**
     * Shared strings in table order, indexed from 0, because t="s" cells name them by position.
     */
    public final List sharedStrings;
    public final ArrayList result;

    public SheetXmlHandler(Ref.ObjectRef currentRow, Ref.ObjectRef cellType, Ref.IntRef cellRefCol, ReceiptImporter importer, StringBuilder buf, Ref.BooleanRef inV, List sharedStrings, ArrayList result) {
        this.currentRow = currentRow;
        this.cellType = cellType;
        this.cellRefCol = cellRefCol;
        this.importer = importer;
        this.buf = buf;
        this.inV = inV;
        this.sharedStrings = sharedStrings;
        this.result = result;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        String name = SharedStringsHandler.localName(qName);
        if (name.equals("row")) {
            // A fresh list is made for each row, since result holds the kept rows by reference.
            currentRow.element = new ArrayList();
        } else if (name.equals("c")) {
            String type = attributes.getValue("t");
            // A missing t attribute becomes "", so only cells typed "s" go through the table;
            // every other cell keeps the raw text of its <v> or <t>.
            cellType.element = type != null ? type : "";
            cellRefCol.element = columnOf(attributes.getValue("r"));
            // Cleared for each cell, so a cell with no <v> or <t> stores "".
            buf.setLength(0);
        } else if (name.equals("v") || name.equals("t")) {
            // <t> is read as well, so inline-string cells fill buf the same way <v> values do.
            inV.element = true;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (inV.element) buf.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String name = SharedStringsHandler.localName(qName);
        if (name.equals("v") || name.equals("t")) {
            inV.element = false;
        } else if (name.equals("c")) {
            String value = buf.toString();
            if ("s".equals(cellType.element)) {
                int index = -1;
                try {
                    index = Integer.parseInt(value.trim());
                } catch (NumberFormatException ignored) {
                }
                // A non-numeric or out-of-range index gives "" instead of failing: "7" with five
                // shared strings yields "".
                value = index >= 0 && index < sharedStrings.size() ? String.valueOf(sharedStrings.get(index)) : "";
            }
            ArrayList row = (ArrayList) currentRow.element;
            // A cell without a reference goes after the last one; otherwise gaps are padded with
            // "": a row whose first cell is C1 becomes ["", "", value].
            int column = cellRefCol.element >= 0 ? cellRefCol.element : row.size();
            while (row.size() < column) row.add("");
            // A column that is already filled is overwritten, so a repeated reference keeps the
            // later value.
            if (column < row.size()) row.set(column, value);
            else row.add(value);
        } else if (name.equals("row")) {
            ArrayList row = (ArrayList) currentRow.element;
            // A row is kept only if one of its cells holds non-blank text, so ["", " "] is
            // dropped; kept rows carry no sheet row number.
            for (Object cell : row) {
                if (!cell.toString().trim().isEmpty()) {
                    result.add(row);
                    break;
                }
            }
        }
    }

    /** Column index of a cell reference such as "C12" (2), or -1 without one. */
    static int columnOf(String ref) {
        // Leading letters are read in base 26 with A=1, case ignored, stopping at the first
        // non-letter: "AB7" gives 1*26+2 = 28, returned as 27, and "7" gives -1.
        if (ref == null) return -1;
        int column = 0;
        int letters = 0;
        for (int i = 0; i < ref.length(); i++) {
            char c = Character.toUpperCase(ref.charAt(i));
            if (c < 'A' || c > 'Z') break;
            column = column * 26 + (c - 'A' + 1);
            letters++;
        }
        return letters == 0 ? -1 : column - 1;
    }
}
