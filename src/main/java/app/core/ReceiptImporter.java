/*
 * Turns receipt exports, either delimited text or .xlsx workbooks, into lists of ReceiptItem, and
 * appendCsvRow writes rows in a semicolon layout. parseCsv picks a delimiter from the first
 * non-blank line, splits every line with parseCsvRawLine and hands the cell lists to buildItems.
 * readXlsx unpacks the workbook's shared-strings and worksheet entries to temporary files, reads
 * them through readSharedStrings and readSheetRows, and passes the joined rows to the same
 * buildItems. buildItems decides whether the first row is a header, finds the receipt, date,
 * customer, item, quantity, price and amount columns by keyword or by fixed position, and turns
 * each remaining row into an item. Nothing is kept between calls, and readXlsx reads all shared
 * strings before it parses any sheet.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import kotlin.collections.CollectionsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * Has no fields, so every call works only on its arguments; readSheetRows and readXlsx are
 * instance methods because readSheetRows passes the instance to its sheet handler.
 */
public final class ReceiptImporter {

    /**
     * Appends one line of seven semicolon-separated cells: i, a timestamp, category, entry.label,
     * quantity, unit price and quantity times price. Cells 0 to 5 follow the same order that
     * buildItems assumes when it finds no header.
     */
    public static final void appendCsvRow(LocalDate date, DateTimeFormatter fmt, StringBuilder sb, int i, long j, String category, CategoryEntry entry) {
        // i % 9 is 0..8 for non-negative i, so the hour runs from 10 to 18.
        int hour = 10 + (i % 9);
        // For example, i = 12 gives hour 10 + 3 = 13 and minute 84 % 60 = 24.
        int minute = (i * 7) % 60;
        // The time falls on the day j days before date.
        String tMin = date.minusDays(j).atTime(hour, minute).format(fmt);
        Object[] objArr2 = new Object[1];
        // entry.quantity and entry.price must be Number instances, or these casts throw
        // ClassCastException.
        double d1 = ((Number) entry.quantity).doubleValue();
        double d2 = ((Number) entry.price).doubleValue();
        Locale locale = Locale.US;
        objArr2[0] = Double.valueOf(d1);
        // Each number is formatted with one decimal in the US locale, which gives a dot, and the
        // dot is then replaced by a comma. For example, 2.5 becomes "2,5". The comma cannot clash
        // with the semicolon separator.
        String quantityFormatted = StringsKt.replace(String.format(locale, "%.1f", Arrays.copyOf(objArr2, 1)), '.', ',', false);
        Object[] objArr3 = new Object[1];
        objArr3[0] = Double.valueOf(d2);
        String priceFormatted = StringsKt.replace(String.format(locale, "%.1f", Arrays.copyOf(objArr3, 1)), '.', ',', false);
        Object[] objArr4 = new Object[1];
        objArr4[0] = Double.valueOf(d1 * d2);
        // The amount is computed from the unrounded values, so 1.25 times 3.0 gives "3,8", not the
        // product of the printed cells.
        String amountFormatted = StringsKt.replace(String.format(locale, "%.1f", Arrays.copyOf(objArr4, 1)), '.', ',', false);
        sb.append(i + ";" + tMin + ";" + category + ";" + entry.label + ";" + quantityFormatted + ";" + priceFormatted + ";" + amountFormatted + "\n");
    }

    /**
     * Empty input, or input made only of blank lines, gives an empty list. Otherwise every
     * non-blank line, including the first, goes to buildItems, which decides whether the first
     * line is a header.
     */
    public static List<ReceiptItem> parseCsv(String csvContent) {
        // Copies the lazy line sequence into a list, using a single-element list when there is
        // only one line.
        Iterator it = StringsKt.lineSequence(csvContent).iterator();
        List list;
        if (!it.hasNext()) {
            list = CollectionsKt.emptyList();
        } else {
            Object nextEl = it.next();
            if (!it.hasNext()) {
                list = CollectionsKt.listOf(nextEl);
            } else {
                ArrayList rawLines = new ArrayList();
                rawLines.add(nextEl);
                while (it.hasNext()) rawLines.add(it.next());
                list = rawLines;
            }
        }
        // Each line is trimmed and lines left empty are dropped, so blank or whitespace-only lines
        // never become rows.
        ArrayList trimmedLines = new ArrayList(list.size());
        for (String str : (List<String>) list) {
            trimmedLines.add(StringsKt.trim((CharSequence) str).toString());
        }

        ArrayList nonEmpty = new ArrayList();
        for (Object line : trimmedLines) {
            if (((String) line).length() > 0) {
                nonEmpty.add(line);
            }
        }
        if (nonEmpty.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        String headerLine = (String) CollectionsKt.first(nonEmpty);
        // A leading byte-order mark is stripped so it is not counted as part of the first header
        // cell.
        String cleanedHeader = StringsKt.trim((CharSequence) StringsKt.removePrefix(headerLine, "\ufeff")).toString();
        String delimiter;
        int semis = 0;
        for (int k = 0; k < cleanedHeader.length(); k++) {
            if (cleanedHeader.charAt(k) == ';') {
                semis++;
            }
        }
        int tabs = 0;
        for (int k = 0; k < cleanedHeader.length(); k++) {
            if (cleanedHeader.charAt(k) == '\t') {
                tabs++;
            }
        }
        int commas = 0;
        for (int k = 0; k < cleanedHeader.length(); k++) {
            if (cleanedHeader.charAt(k) == ',') {
                commas++;
            }
        }
        // The character that appears most often in the header wins, and ties go to ';' before tab
        // before ','. For example, "a,b;c" has one semicolon and one comma, so ';' is chosen. A
        // header with none of the three also gets ';', which leaves each line as a single cell.
        if (semis >= tabs && semis >= commas && semis > 0) {
            delimiter = ";";
        } else if (tabs >= semis && tabs >= commas && tabs > 0) {
            delimiter = "\t";
        } else if (commas > 0) {
            delimiter = ",";
        } else {
            delimiter = ";";
        }

        ArrayList allRows = new ArrayList(nonEmpty.size());
        for (Object line : nonEmpty) {
            // Every line is stripped of a byte-order mark again, because the header line in
            // nonEmpty still carries it.
            String cleanedLine = StringsKt.trim((CharSequence) StringsKt.removePrefix(line.toString(), "\ufeff")).toString();
            allRows.add(parseCsvRawLine(cleanedLine, delimiter.charAt(0)));
        }
        return buildItems(allRows);
    }

    /**
     * Splits one line into trimmed cells. A trailing delimiter always yields a final empty cell,
     * so "a;" gives ["a", ""].
     */
    private static List parseCsvRawLine(String line, char delim) {
        // Lines without any quote character take a plain split, and removeSurrounding has nothing
        // to strip there.
        if (!StringsKt.contains(line, '\"', false)) {
            List splitResult = StringsKt.split(line, new char[]{delim}, false, 0);
            ArrayList mutResult = new ArrayList(splitResult.size());
            for (Object p : splitResult) {
                mutResult.add(StringsKt.trim((CharSequence) StringsKt.removeSurrounding(StringsKt.trim((CharSequence) p.toString()).toString(), "\"")).toString());
            }
            return mutResult;
        }
        // Quoted lines go through a character scanner. Delimiters inside quotes stay in the cell,
        // and quote characters are dropped except for doubled ones. For example, "a;b";"say
        // ""hi""" gives the cells a;b and say "hi".
        List cells = new ArrayList();
        StringBuilder cur = new StringBuilder();
        boolean inQuotes = false;
        int i = 0;
        int n = line.length();
        while (i < n) {
            char c = line.charAt(i);
            if (c == '\"') {
                // a doubled quote inside a quoted cell is a literal quote
                if (!inQuotes || i + 1 >= n || line.charAt(i + 1) != '\"') {
                    inQuotes = !inQuotes;
                } else {
                    cur.append('\"');
                    // Skips the second quote of the pair, since the increment below moves past
                    // only the first.
                    i++;
                }
            } else if (c == delim && !inQuotes) {
                String cell = cur.toString();
                cells.add(cell);
                cur.setLength(0);
            } else {
                // A quote that is never closed keeps inQuotes set, so the rest of the line goes
                // into one cell.
                cur.append(c);
            }
            i++;
        }
        // The text after the last delimiter is always added as a final cell, even when it is
        // empty.
        String cell = cur.toString();
        cells.add(cell);
        ArrayList cleanedCells = new ArrayList(cells.size());
        for (Object p : cells) {
            cleanedCells.add(StringsKt.trim((CharSequence) StringsKt.removeSurrounding(StringsKt.trim((CharSequence) p.toString()).toString(), "\"")).toString());
        }
        return cleanedCells;
    }

    /**
     * Each element of allRows must be a List of cell strings. If no header is recognised, every
     * row is data and the fixed layout 0..5 applies, with no amount column.
     */
    public static List<ReceiptItem> buildItems(ArrayList allRows) {
        if (allRows.isEmpty()) return CollectionsKt.emptyList();
        List headerList = (List) CollectionsKt.first(allRows);
        // Header cells are trimmed, unquoted and lower-cased with Locale.ROOT so that the keyword
        // checks below do not depend on the default locale.
        ArrayList lowerHeader = new ArrayList(headerList.size());
        for (String value : (List<String>) headerList) {
            String cleanedValue = StringsKt.trim((CharSequence) StringsKt.removeSurrounding(StringsKt.trim((CharSequence) value.toString()).toString(), "\"")).toString();
            Locale localeArg = Locale.ROOT;
            String lc = cleanedValue.toLowerCase(localeArg);
            lowerHeader.add(lc);
        }
        boolean hasHeader = false;
        if (!lowerHeader.isEmpty()) {
            for (String h : (List<String>) lowerHeader) {
                // A first row counts as a header if any cell contains one of these substrings.
                // Because "name", "item" and "desc" are among them, a data row whose cells contain
                // such text is also taken as a header and dropped.
                if (StringsKt.contains(h, "чек", false) || StringsKt.contains(h, "check", false) || StringsKt.contains(h, "receipt", false) || StringsKt.contains(h, "invoice", false) || StringsKt.contains(h, "документ", false) || StringsKt.contains(h, "наименование", false) || StringsKt.contains(h, "товар", false) || StringsKt.contains(h, "номенклатур", false) || StringsKt.contains(h, "name", false) || StringsKt.contains(h, "item", false) || StringsKt.contains(h, "product", false) || StringsKt.contains(h, "desc", false) || StringsKt.contains(h, "клиент", false) || StringsKt.contains(h, "контрагент", false) || StringsKt.contains(h, "карта", false) || StringsKt.contains(h, "телефон", false) || StringsKt.contains(h, "client", false) || StringsKt.contains(h, "customer", false)) {
                    hasHeader = true;
                    break;
                }
            }
        }
        List dataRows = hasHeader ? CollectionsKt.drop(allRows, 1) : allRows;
        // Positional defaults. Any role whose keyword search finds nothing keeps its value here.
        int colReceipt = 0;
        int colDate = 1;
        int colCustomer = 2;
        int colItem = 3;
        int colQuantity = 4;
        int colPrice = 5;
        int colAmount = -1;
        if (hasHeader) {
            int idx;
            List lowerHeader2 = lowerHeader;
            Iterator headerIterator = lowerHeader2.iterator();
            int index = 0;
            Iterator iterator = headerIterator;
            while (true) {
                if (iterator.hasNext()) {
                    Object item = iterator.next();
                    String s = (String) item;
                    // Each role takes the first header cell that contains any of its keywords. The
                    // roles are searched independently, so one cell can end up serving more than
                    // one role.
                    if (StringsKt.contains(s, "чек", false) || StringsKt.contains(s, "документ", false) || StringsKt.contains(s, "check", false) || StringsKt.contains(s, "receipt", false) || StringsKt.contains(s, "invoice", false) || StringsKt.contains(s, "order", false) || StringsKt.contains(s, "inv", false) || StringsKt.contains(s, "doc", false)) {
                        idx = index;
                        break;
                    }
                    index++;
                } else {
                    idx = -1;
                    break;
                }
            }
            int colReceiptIdx = idx;
            Iterable headerCells2 = lowerHeader2;
            Iterator iterator2 = headerCells2.iterator();
            idx = 0;
            Iterator iterator3 = iterator2;
            while (true) {
                if (iterator3.hasNext()) {
                    Object item2 = iterator3.next();
                    String s2 = (String) item2;
                    if (StringsKt.contains(s2, "дата", false) || StringsKt.contains(s2, "время", false) || StringsKt.contains(s2, "date", false) || StringsKt.contains(s2, "time", false) || StringsKt.contains(s2, "timestamp", false) || StringsKt.contains(s2, "created", false)) {
                        break;
                    } else {
                        idx++;
                    }
                } else {
                    idx = -1;
                    break;
                }
            }
            int colDateIdx = idx;
            Iterable headerCells3 = lowerHeader2;
            Iterator iterator4 = headerCells3.iterator();
            idx = 0;
            iterator3 = iterator4;
            while (true) {
                if (iterator3.hasNext()) {
                    Object item3 = iterator3.next();
                    String s3 = (String) item3;
                    if (StringsKt.contains(s3, "клиент", false) || StringsKt.contains(s3, "покупатель", false) || StringsKt.contains(s3, "контрагент", false) || StringsKt.contains(s3, "карта", false) || StringsKt.contains(s3, "телефон", false) || StringsKt.contains(s3, "client", false) || StringsKt.contains(s3, "customer", false) || StringsKt.contains(s3, "user", false) || StringsKt.contains(s3, "member", false)) {
                        break;
                    } else {
                        idx++;
                    }
                } else {
                    idx = -1;
                    break;
                }
            }
            int colCustomerIdx = idx;
            Iterable headerCells4 = lowerHeader2;
            Iterator iterator5 = headerCells4.iterator();
            idx = 0;
            iterator3 = iterator5;
            while (true) {
                if (iterator3.hasNext()) {
                    Object item4 = iterator3.next();
                    String s4 = (String) item4;
                    if (StringsKt.contains(s4, "наименование", false) || StringsKt.contains(s4, "товар", false) || StringsKt.contains(s4, "номенклатур", false) || StringsKt.contains(s4, "позиция", false) || StringsKt.contains(s4, "название", false) || StringsKt.contains(s4, "name", false) || StringsKt.contains(s4, "title", false) || StringsKt.contains(s4, "product", false) || StringsKt.contains(s4, "item", false) || StringsKt.contains(s4, "desc", false)) {
                        break;
                    } else {
                        idx++;
                    }
                } else {
                    idx = -1;
                    break;
                }
            }
            int colItemIdx = idx;
            Iterable headerCells5 = lowerHeader2;
            Iterator iterator6 = headerCells5.iterator();
            idx = 0;
            iterator3 = iterator6;
            while (true) {
                if (!iterator3.hasNext()) {
                    idx = -1;
                    break;
                }
                Object item5 = iterator3.next();
                String s5 = (String) item5;
                // A cell counts as quantity only if it has a quantity keyword and none of amount,
                // price, cost or total. A header like "qty total" is therefore passed over.
                if (!StringsKt.contains(s5, "колич", false) && !StringsKt.contains(s5, "кол-во", false) && !StringsKt.contains(s5, "кол", false) && !StringsKt.contains(s5, "qty", false) && !StringsKt.contains(s5, "quantity", false) && !StringsKt.contains(s5, "count", false)) {
                    idx++;
                } else if (!StringsKt.contains(s5, "amount", false) && !StringsKt.contains(s5, "price", false) && !StringsKt.contains(s5, "cost", false) && !StringsKt.contains(s5, "total", false)) {
                    break;
                } else {
                    idx++;
                }
            }
            int colQuantityIdx = idx;
            Iterable headerCells6 = lowerHeader2;
            Iterator iterator7 = headerCells6.iterator();
            idx = 0;
            iterator3 = iterator7;
            while (true) {
                if (!iterator3.hasNext()) {
                    idx = -1;
                    break;
                }
                Object p6 = iterator3.next();
                String e = (String) p6;
                // Price needs a price keyword such as "price" or "rate". Cells with a discount
                // keyword are rejected unless they contain the discounted forms, and so are cells
                // with any of the listed bonus, cost, VAT or tax keywords.
                if ((!StringsKt.contains(e, "скид", false) || StringsKt.contains(e, "со скид", false)) && ((!StringsKt.contains(e, "disc", false) || StringsKt.contains(e, "discounted", false)) && !StringsKt.contains(e, "бонус", false) && !StringsKt.contains(e, "себест", false) && !StringsKt.contains(e, "закуп", false) && !StringsKt.contains(e, "ндс", false) && !StringsKt.contains(e, "vat", false) && !StringsKt.contains(e, "tax", false) && (StringsKt.contains(e, "цена", false) || StringsKt.contains(e, "price", false) || StringsKt.contains(e, "rate", false)))) {
                    break;
                } else {
                    idx++;
                }
            }
            int colPriceIdx = idx;
            Iterable headerCells7 = lowerHeader2;
            Iterator iterator8 = headerCells7.iterator();
            idx = 0;
            iterator3 = iterator8;
            while (true) {
                if (!iterator3.hasNext()) {
                    idx = -1;
                    break;
                }
                Object p7 = iterator3.next();
                String e2 = (String) p7;
                // Amount needs a total-like keyword such as "total", "amount" or "cost". It uses
                // the price column's exclusions, also rejects the listed without-discount form,
                // and rejects cells that name the receipt itself, so a receipt-total column is not
                // taken as the line amount.
                if ((!StringsKt.contains(e2, "скид", false) || StringsKt.contains(e2, "со скид", false)) && !StringsKt.contains(e2, "без скид", false) && ((!StringsKt.contains(e2, "disc", false) || StringsKt.contains(e2, "discounted", false) || StringsKt.contains(e2, "after disc", false)) && !StringsKt.contains(e2, "бонус", false) && !StringsKt.contains(e2, "себест", false) && !StringsKt.contains(e2, "закуп", false) && !StringsKt.contains(e2, "ндс", false) && !StringsKt.contains(e2, "vat", false) && !StringsKt.contains(e2, "tax", false) && !StringsKt.contains(e2, "чек", false) && !StringsKt.contains(e2, "check", false) && !StringsKt.contains(e2, "receipt", false) && (StringsKt.contains(e2, "сумма", false) || StringsKt.contains(e2, "стоим", false) || StringsKt.contains(e2, "итого", false) || StringsKt.contains(e2, "total", false) || StringsKt.contains(e2, "amount", false) || StringsKt.contains(e2, "cost", false) || StringsKt.contains(e2, "всего", false) || StringsKt.contains(e2, "оплат", false) || StringsKt.contains(e2, "выручк", false)))) {
                    break;
                } else {
                    idx++;
                }
            }
            int colAmtIdx = idx;
            if (colReceiptIdx != -1) colReceipt = colReceiptIdx;
            if (colDateIdx != -1) colDate = colDateIdx;
            if (colCustomerIdx != -1) colCustomer = colCustomerIdx;
            if (colItemIdx != -1) colItem = colItemIdx;
            if (colQuantityIdx != -1) colQuantity = colQuantityIdx;
            // Without a price column, the amount column is used as the price column, and colAmount
            // equals colPrice. That disables the per-unit recalculation below, so the total is
            // stored as the unit price. For example, with header
            // receipt;date;client;name;qty;total, both colPrice and colAmount are 5.
            colAmount = colAmtIdx;
            if (colPriceIdx != -1) {
                colPrice = colPriceIdx;
            } else if (colAmtIdx != -1) {
                colPrice = colAmtIdx;
            } else {
                colAmount = -1;
            }
        } else {
            // Re-sets the same defaults as above, so the no-header path does not depend on them.
            colReceipt = 0;
            colDate = 1;
            colCustomer = 2;
            colItem = 3;
            colQuantity = 4;
            colPrice = 5;
            colAmount = -1;
        }
        // A row must reach the receipt and item columns, which means it needs at least
        // max(colReceipt, colItem) + 1 cells.
        int minCols = Math.max(colReceipt, colItem);
        List<ReceiptItem> items = new ArrayList<>();

        Iterator rowIt = dataRows.iterator();
        while (rowIt.hasNext()) {
            Object rowObj = rowIt.next();
            List row = (List) rowObj;
            Iterable rowCells = row;
            ArrayList cleanedRow = new ArrayList(row.size());
            Iterator iterator10 = rowCells.iterator();
            while (iterator10.hasNext()) {
                // Cells are cleaned once more because rows from readXlsx have not been trimmed or
                // unquoted before.
                cleanedRow.add(StringsKt.trim((CharSequence) StringsKt.removeSurrounding(StringsKt.trim((CharSequence) iterator10.next().toString()).toString(), "\"")).toString());
            }
            ArrayList rowValues = cleanedRow;
            // Shorter rows are skipped silently instead of producing items with empty names.
            if (rowValues.size() <= minCols) continue;
            String receipt = (String) CollectionsKt.getOrNull(rowValues, colReceipt);
            if (receipt == null) {
                receipt = "";
            }
            String dateStr = (String) CollectionsKt.getOrNull(rowValues, colDate);
            if (dateStr == null) {
                dateStr = "";
            }
            String customerId = (String) CollectionsKt.getOrNull(rowValues, colCustomer);
            if (customerId == null) {
                customerId = "";
            }
            // A missing or empty customer cell becomes "cust_unknown", so every item has a
            // non-empty customer id.
            if (customerId.length() == 0) customerId = "cust_unknown";
            String itemName = (String) CollectionsKt.getOrNull(rowValues, colItem);
            if (itemName == null) {
                itemName = "";
            }
            String quantityStr = (String) CollectionsKt.getOrNull(rowValues, colQuantity);
            // Commas become dots and ordinary and no-break spaces are removed, so "1 234,5" parses
            // as 1234.5. A missing or unparsable quantity counts as 1.0.
            String quantityNormalized = quantityStr != null
                    ? StringsKt.replace(StringsKt.replace(StringsKt.replace(quantityStr, ',', '.', false), " ", "", false), "\u00a0", "", false)
                    : "1.0";
            Double quantityValue = StringsKt.toDoubleOrNull(quantityNormalized);
            double quantity = quantityValue != null ? quantityValue.doubleValue() : 1.0;
            String priceStr = (String) CollectionsKt.getOrNull(rowValues, colPrice);
            String priceNormalized = priceStr != null
                    ? StringsKt.replace(StringsKt.replace(StringsKt.replace(priceStr, ',', '.', false), " ", "", false), "\u00a0", "", false)
                    : "0.0";
            Double priceValue = StringsKt.toDoubleOrNull(priceNormalized);
            // A missing or unparsable price counts as 0.0.
            double price = priceValue != null ? priceValue.doubleValue() : 0.0;
            String amountStr = colAmount != -1
                    ? (String) CollectionsKt.getOrNull(rowValues, colAmount)
                    : null;
            String amountNormalized = amountStr != null
                    ? StringsKt.replace(StringsKt.replace(StringsKt.replace(amountStr, ',', '.', false), " ", "", false), "\u00a0", "", false)
                    : null;
            // amountValue stays null when there is no amount column, the cell is missing or it is
            // not a number. In each of these cases effectivePrice stays equal to price.
            Double amountValue = amountNormalized != null ? StringsKt.toDoubleOrNull(amountNormalized) : null;
            double effectivePrice = price;
            // take the unit price from the line total when its sign and size are plausible
            if (colAmount != -1 && colAmount != colPrice) {
                // For example, qty 2, price 100 and amount 180 give expected 200; 180 is at most
                // 200 * 1.5 + 2 = 302, so the unit price becomes 90. An amount of 400 exceeds 302,
                // and the price stays 100. With a price of 0 or less, any amount whose sign
                // matches the quantity is used.
                double expectedAmount = quantity * price;
                if (amountValue != null
                        && ((quantity > 0.0 && amountValue >= 0.0) || (quantity < 0.0 && amountValue <= 0.0))
                        && (price <= 0.0 || Math.abs(amountValue) <= (Math.abs(expectedAmount) * 1.5) + 2.0)) {
                    // The sign check above requires a non-zero quantity, so this division never
                    // divides by zero.
                    effectivePrice = amountValue / quantity;
                }
            }
            // Rows without an item name, or whose item cell starts with "cust_", are dropped only
            // after all parsing. This includes a customer id that landed in the item column.
            if (itemName.length() <= 0 || StringsKt.startsWith(itemName, "cust_", false)) continue;
            items.add(new ReceiptItem(receipt, dateStr, customerId, itemName, quantity, effectivePrice));
        }
        return items;

    }

    /**
     * External entities are turned off where the parser allows it. A parse failure is thrown as
     * an IllegalStateException.
     */
    public static ArrayList readSharedStrings(FileInputStream fileInputStream) {
        // Each call builds its own parser, flags and buffers, so separate calls share no state.
        // The handler adds the strings it reads to result, and the list is returned in that order.
        ArrayList result = new ArrayList();
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(false);
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ignored) {
                // not every parser supports these features
            }
            SAXParser parser = factory.newSAXParser();
            // The Ref wrappers and builders are passed to the handler so it can change them
            // between SAX callbacks.
            Ref.BooleanRef InT = new Ref.BooleanRef();
            StringBuilder Buf = new StringBuilder();
            Ref.BooleanRef InSi = new Ref.BooleanRef();
            Ref.BooleanRef RawInT = new Ref.BooleanRef();
            StringBuilder RawBuf = new StringBuilder();

            SharedStringsHandler handler = new SharedStringsHandler(InT, Buf, InSi, RawInT, RawBuf, result);
            parser.parse(fileInputStream, handler);
        } catch (Exception e) {
            throw new IllegalStateException("Shared strings could not be read", e);
        }
        return result;

    }

    /**
     * arrayList is the merged shared-string table from readXlsx. Failures are swallowed and the
     * rows read so far are returned.
     */
    public final ArrayList readSheetRows(FileInputStream fileInputStream, ArrayList arrayList) {
        // The handler collects rows into result. The current row, cell type and cell column start
        // as an empty list, "" and -1 for every call.
        ArrayList result = new ArrayList();
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(false);
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ignored) {
                // not every parser supports these features
            }
            SAXParser parser = factory.newSAXParser();
            Ref.ObjectRef CurrentRow = new Ref.ObjectRef();
            CurrentRow.element = new ArrayList();
            Ref.ObjectRef CellType = new Ref.ObjectRef();
            CellType.element = "";
            Ref.IntRef CellRefCol = new Ref.IntRef();
            CellRefCol.element = -1;
            Ref.BooleanRef InV = new Ref.BooleanRef();
            StringBuilder Buf = new StringBuilder();

            // The shared-string list is passed through unchanged, so the caller has to read all
            // shared strings before parsing any sheet.
            SheetXmlHandler handler = new SheetXmlHandler(CurrentRow, CellType, CellRefCol, this, Buf, InV, arrayList, result);
            parser.parse(fileInputStream, handler);
        } catch (Exception e) {
            // parse failures are ignored
        }
        return result;

    }

    /**
     * The zip is read as a stream, so sheets can appear before the shared strings. Copying the
     * matching entries to temporary files lets every sheet be parsed only after all shared strings
     * are merged. Temp files are deleted in the finally block, even when reading fails.
     */
    public final List<ReceiptItem> readXlsx(InputStream inputStream) throws IOException {
        ArrayList ssTempFiles = new ArrayList(); // extracted sharedStrings.xml entries
        ArrayList shTempFiles = new ArrayList(); // extracted worksheets/sheet*.xml entries
        try {
            ZipInputStream zipIn = new ZipInputStream(inputStream);
            ZipEntry entry = zipIn.getNextEntry();
            while (entry != null) {
                // Entry names are matched after lower-casing, so the matches below ignore case. An
                // entry ending in "sharedstrings.xml" or containing "worksheets/sheet" anywhere in
                // its path is extracted.
                String name = entry.getName().toLowerCase(Locale.ROOT);
                if (StringsKt.endsWith(name, "sharedstrings.xml", false)) {
                    String prefix = "rfm_ss_";
                    File tmpFile = File.createTempFile(prefix, ".xml");
                    ssTempFiles.add(tmpFile);
                    FileOutputStream out = new FileOutputStream(tmpFile);
                    try {
                        // Copies only the current entry, because ZipInputStream reports end of
                        // stream at the entry's end.
                        ByteStreamsKt.copyTo(zipIn, out, 8192);
                    } catch (Throwable t) {
                        CloseableKt.closeFinally(out, t);
                        throw t;
                    }
                    // closeFinally works like try-with-resources: it closes the stream, and when a
                    // copy failure is already being thrown, a close failure is added to it as
                    // suppressed.
                    CloseableKt.closeFinally(out, null);
                } else if (StringsKt.contains(name, "worksheets/sheet", false)) {
                    String prefix = "rfm_sh_";
                    File tmpFile = File.createTempFile(prefix, ".xml");
                    shTempFiles.add(tmpFile);
                    FileOutputStream out = new FileOutputStream(tmpFile);
                    try {
                        ByteStreamsKt.copyTo(zipIn, out, 8192);
                    } catch (Throwable t) {
                        CloseableKt.closeFinally(out, t);
                        throw t;
                    }
                    CloseableKt.closeFinally(out, null);
                }
                zipIn.closeEntry();
                entry = zipIn.getNextEntry();
            }
            // A workbook with no worksheet entries gives an empty list; the finally block still
            // removes any extracted shared-strings file.
            if (shTempFiles.isEmpty()) {
                return CollectionsKt.emptyList();
            }
            // Shared-string tables are joined in zip entry order. If there are several, their
            // positions continue one after another in one list.
            ArrayList mergedSharedStrings = new ArrayList();
            Iterator ssIt = ssTempFiles.iterator();
            while (ssIt.hasNext()) {
                File file = (File) ssIt.next();
                FileInputStream fis = new FileInputStream(file);
                try {
                    mergedSharedStrings.addAll(readSharedStrings(fis));
                } catch (Throwable t) {
                    CloseableKt.closeFinally(fis, t);
                    throw t;
                }
                CloseableKt.closeFinally(fis, null);
            }
            ArrayList allRows = new ArrayList();
            Iterator shIt = shTempFiles.iterator();
            while (shIt.hasNext()) {
                File sheetFile = (File) shIt.next();
                FileInputStream fis = new FileInputStream(sheetFile);
                try {
                    ArrayList parsedSheetRows = readSheetRows(fis, mergedSharedStrings);
                    if (!parsedSheetRows.isEmpty()) {
                        // Sheets are handled in zip entry order, not by sheet number. The first
                        // sheet that yields rows supplies its header, and empty sheets are skipped
                        // without taking that place.
                        if (allRows.isEmpty()) {
                            allRows.addAll(parsedSheetRows);
                        } else {
                            // later sheets repeat the header row
                            allRows.addAll((Collection) CollectionsKt.drop(parsedSheetRows, 1));
                        }
                    }
                } catch (Throwable t) {
                    CloseableKt.closeFinally(fis, t);
                    throw t;
                }
                CloseableKt.closeFinally(fis, null);
            }
            // All sheets are combined into one list of rows before buildItems, so one header check
            // and one column mapping apply to every sheet.
            return buildItems(allRows);
        } finally {
            // File.delete results are ignored, so a file that cannot be deleted stays on disk and
            // raises no error.
            Iterator cleanupIt = ssTempFiles.iterator();
            while (cleanupIt.hasNext()) {
                ((File) cleanupIt.next()).delete();
            }
            Iterator cleanupIt2 = shTempFiles.iterator();
            while (cleanupIt2.hasNext()) {
                ((File) cleanupIt2.next()).delete();
            }
        }
    }
}
