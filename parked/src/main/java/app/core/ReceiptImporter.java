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

public final class ReceiptImporter {

    /**
     * Writes one semicolon-separated line: index, time, category, label, quantity, price, amount.
     * The time is j days before date at hour 10 to 18 and minute i * 7 mod 60. For i = 10 that is
     * 11:10.
     */
    public static final void appendCsvRow(LocalDate date, DateTimeFormatter fmt, StringBuilder sb, int i, long j, String category, CategoryEntry entry) {
        int hour = 10 + (i % 9);
        int minute = (i * 7) % 60;
        String tMin = date.minusDays(j).atTime(hour, minute).format(fmt);
        Object[] objArr2 = new Object[1];
        double d1 = ((Number) entry.quantity).doubleValue();
        double d2 = ((Number) entry.price).doubleValue();
        Locale locale = Locale.US;
        objArr2[0] = Double.valueOf(d1);
        // One decimal with a comma separator: 2.5 becomes "2,5". The parser turns the comma back
        // into a dot.
        String quantityFormatted = TextEdits.replaceChar(String.format(locale, "%.1f", Arrays.copyOf(objArr2, 1)), '.', ',');
        Object[] objArr3 = new Object[1];
        objArr3[0] = Double.valueOf(d2);
        String priceFormatted = TextEdits.replaceChar(String.format(locale, "%.1f", Arrays.copyOf(objArr3, 1)), '.', ',');
        Object[] objArr4 = new Object[1];
        objArr4[0] = Double.valueOf(d1 * d2);
        // The amount is quantity times price before rounding, so it may differ from the product of
        // the two rounded strings.
        String amountFormatted = TextEdits.replaceChar(String.format(locale, "%.1f", Arrays.copyOf(objArr4, 1)), '.', ',');
        sb.append(i + ";" + tMin + ";" + category + ";" + entry.label + ";" + quantityFormatted + ";" + priceFormatted + ";" + amountFormatted + "\n");
    }

    public static List parseCsv(String csvContent) {
        LineIterator it = new LineIterator(csvContent);
        List list;
        if (!it.hasNext()) {
            list = EmptyListImpl.INSTANCE;
        } else {
            Object nextEl = it.next();
            if (!it.hasNext()) {
                list = SingleLists.of(nextEl);
            } else {
                ArrayList rawLines = new ArrayList();
                rawLines.add(nextEl);
                while (it.hasNext()) rawLines.add(it.next());
                list = rawLines;
            }
        }
        // Lines are trimmed and blank ones dropped first, so the header is the first non-blank
        // line. Blank or empty input returns an empty list.
        ArrayList trimmedLines = new ArrayList(Sizes.collectionSizeOrDefault(list));
        for (String str : (List<String>) list) {
            trimmedLines.add(Charts.trim(str).toString());
        }

        ArrayList nonEmpty = new ArrayList();
        for (Object line : trimmedLines) {
            if (((String) line).length() > 0) {
                nonEmpty.add(line);
            }
        }
        if (nonEmpty.isEmpty()) {
            return EmptyListImpl.INSTANCE;
        }
        String headerLine = (String) ListOps.first(nonEmpty);
        // The byte order mark is removed before counting so it cannot end up in the first header
        // cell.
        String cleanedHeader = Charts.trim(Charts.removePrefix(headerLine, "\ufeff")).toString();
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
        // Semicolon wins ties, then tab, then comma. "a;b,c" has one of each, so ";" is chosen. A
        // header with none of them is split on ";", which leaves every line as a single cell.
        if (semis >= tabs && semis >= commas && semis > 0) {
            delimiter = ";";
        } else if (tabs >= semis && tabs >= commas && tabs > 0) {
            delimiter = "\t";
        } else if (commas > 0) {
            delimiter = ",";
        } else {
            delimiter = ";";
        }

        ArrayList allRows = new ArrayList(Sizes.collectionSizeOrDefault(nonEmpty));
        for (Object line : nonEmpty) {
            String cleanedLine = Charts.trim(Charts.removePrefix(line.toString(), "\ufeff")).toString();
            allRows.add(parseCsvRawLine(cleanedLine, delimiter.charAt(0)));
        }
        return buildItems(allRows);
    }

    private static List parseCsvRawLine(String line, char delim) {
        // Without any quote character a plain split is enough. Each cell is still trimmed and
        // stripped of surrounding quotes.
        if (!Charts.containsChar(line, '\"')) {
            List splitResult = Charts.split(0, line, String.valueOf((new char[]{delim})[0]), false);
            ArrayList mutResult = new ArrayList(Sizes.collectionSizeOrDefault(splitResult));
            for (Object p : splitResult) {
                mutResult.add(Charts.trim(Charts.unquote(Charts.trim(p.toString()).toString())).toString());
            }
            return mutResult;
        }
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
                    i++;
                }
            } else if (c == delim && !inQuotes) {
                String cell = cur.toString();
                cells.add(cell);
                cur.setLength(0);
            } else {
                cur.append(c);
            }
            i++;
        }
        // The final cell is added after the loop, so "a;b;" yields three cells, the last one
        // empty.
        String cell = cur.toString();
        cells.add(cell);
        ArrayList cleanedCells = new ArrayList(Sizes.collectionSizeOrDefault(cells));
        for (Object p : cells) {
            cleanedCells.add(Charts.trim(Charts.unquote(Charts.trim(p.toString()).toString())).toString());
        }
        return cleanedCells;
    }

    public static List buildItems(ArrayList allRows) {
        if (allRows.isEmpty()) return EmptyListImpl.INSTANCE;
        List headerList = (List) ListOps.first(allRows);
        ArrayList lowerHeader = new ArrayList(Sizes.collectionSizeOrDefault(headerList));
        for (String value : (List<String>) headerList) {
            String cleanedValue = Charts.trim(Charts.unquote(Charts.trim(value.toString()).toString())).toString();
            Locale localeArg = Locale.ROOT;
            String lc = cleanedValue.toLowerCase(localeArg);
            lowerHeader.add(lc);
        }
        boolean hasHeader = false;
        if (!lowerHeader.isEmpty()) {
            for (String h : (List<String>) lowerHeader) {
                // The first row counts as a header if any cell contains one of these words.
                // Otherwise it is kept as data and fixed positions apply.
                if (Charts.contains(h, "чек", false) || Charts.contains(h, "check", false) || Charts.contains(h, "receipt", false) || Charts.contains(h, "invoice", false) || Charts.contains(h, "документ", false) || Charts.contains(h, "наименование", false) || Charts.contains(h, "товар", false) || Charts.contains(h, "номенклатур", false) || Charts.contains(h, "name", false) || Charts.contains(h, "item", false) || Charts.contains(h, "product", false) || Charts.contains(h, "desc", false) || Charts.contains(h, "клиент", false) || Charts.contains(h, "контрагент", false) || Charts.contains(h, "карта", false) || Charts.contains(h, "телефон", false) || Charts.contains(h, "client", false) || Charts.contains(h, "customer", false)) {
                    hasHeader = true;
                    break;
                }
            }
        }
        List dataRows = hasHeader ? ListOps.dropFirst(allRows) : allRows;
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
            // Each column search takes the first header cell, left to right, that matches. -1
            // means no cell matched.
            while (true) {
                if (iterator.hasNext()) {
                    Object item = iterator.next();
                    String s = (String) item;
                    if (Charts.contains(s, "чек", false) || Charts.contains(s, "документ", false) || Charts.contains(s, "check", false) || Charts.contains(s, "receipt", false) || Charts.contains(s, "invoice", false) || Charts.contains(s, "order", false) || Charts.contains(s, "inv", false) || Charts.contains(s, "doc", false)) {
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
                    if (Charts.contains(s2, "дата", false) || Charts.contains(s2, "время", false) || Charts.contains(s2, "date", false) || Charts.contains(s2, "time", false) || Charts.contains(s2, "timestamp", false) || Charts.contains(s2, "created", false)) {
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
                    if (Charts.contains(s3, "клиент", false) || Charts.contains(s3, "покупатель", false) || Charts.contains(s3, "контрагент", false) || Charts.contains(s3, "карта", false) || Charts.contains(s3, "телефон", false) || Charts.contains(s3, "client", false) || Charts.contains(s3, "customer", false) || Charts.contains(s3, "user", false) || Charts.contains(s3, "member", false)) {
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
                    if (Charts.contains(s4, "наименование", false) || Charts.contains(s4, "товар", false) || Charts.contains(s4, "номенклатур", false) || Charts.contains(s4, "позиция", false) || Charts.contains(s4, "название", false) || Charts.contains(s4, "name", false) || Charts.contains(s4, "title", false) || Charts.contains(s4, "product", false) || Charts.contains(s4, "item", false) || Charts.contains(s4, "desc", false)) {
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
                // A header that matches a quantity word but also contains "amount", "price",
                // "cost" or "total" is passed over, so a total column is not taken as quantity.
                if (!Charts.contains(s5, "колич", false) && !Charts.contains(s5, "кол-во", false) && !Charts.contains(s5, "кол", false) && !Charts.contains(s5, "qty", false) && !Charts.contains(s5, "quantity", false) && !Charts.contains(s5, "count", false)) {
                    idx++;
                } else if (!Charts.contains(s5, "amount", false) && !Charts.contains(s5, "price", false) && !Charts.contains(s5, "cost", false) && !Charts.contains(s5, "total", false)) {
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
                // Headers with "скид" or "disc" are skipped unless they also contain "со скид" or
                // "discounted". Headers with "бонус", "себест", "закуп", "ндс", "vat" or "tax"
                // never qualify.
                if ((!Charts.contains(e, "скид", false) || Charts.contains(e, "со скид", false)) && ((!Charts.contains(e, "disc", false) || Charts.contains(e, "discounted", false)) && !Charts.contains(e, "бонус", false) && !Charts.contains(e, "себест", false) && !Charts.contains(e, "закуп", false) && !Charts.contains(e, "ндс", false) && !Charts.contains(e, "vat", false) && !Charts.contains(e, "tax", false) && (Charts.contains(e, "цена", false) || Charts.contains(e, "price", false) || Charts.contains(e, "rate", false)))) {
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
                // Same exclusions as for price, plus "без скид" and the receipt words "чек",
                // "check" and "receipt". This keeps a receipt-number column from being picked as
                // the amount.
                if ((!Charts.contains(e2, "скид", false) || Charts.contains(e2, "со скид", false)) && !Charts.contains(e2, "без скид", false) && ((!Charts.contains(e2, "disc", false) || Charts.contains(e2, "discounted", false) || Charts.contains(e2, "after disc", false)) && !Charts.contains(e2, "бонус", false) && !Charts.contains(e2, "себест", false) && !Charts.contains(e2, "закуп", false) && !Charts.contains(e2, "ндс", false) && !Charts.contains(e2, "vat", false) && !Charts.contains(e2, "tax", false) && !Charts.contains(e2, "чек", false) && !Charts.contains(e2, "check", false) && !Charts.contains(e2, "receipt", false) && (Charts.contains(e2, "сумма", false) || Charts.contains(e2, "стоим", false) || Charts.contains(e2, "итого", false) || Charts.contains(e2, "total", false) || Charts.contains(e2, "amount", false) || Charts.contains(e2, "cost", false) || Charts.contains(e2, "всего", false) || Charts.contains(e2, "оплат", false) || Charts.contains(e2, "выручк", false)))) {
                    break;
                } else {
                    idx++;
                }
            }
            int colAmtIdx = idx;
            // Each column found in the header overrides its default on its own. Columns not found
            // keep the fixed positions 0 to 5.
            if (colReceiptIdx != -1) colReceipt = colReceiptIdx;
            if (colDateIdx != -1) colDate = colDateIdx;
            if (colCustomerIdx != -1) colCustomer = colCustomerIdx;
            if (colItemIdx != -1) colItem = colItemIdx;
            if (colQuantityIdx != -1) colQuantity = colQuantityIdx;
            colAmount = colAmtIdx;
            // If no price header matched, the amount column doubles as the price column and
            // colAmount equals colPrice, so no price is derived from the total. If neither
            // matched, colPrice keeps its default 5 and no amount column is used.
            if (colPriceIdx != -1) {
                colPrice = colPriceIdx;
            } else if (colAmtIdx != -1) {
                colPrice = colAmtIdx;
            } else {
                colAmount = -1;
            }
        } else {
            colReceipt = 0;
            colDate = 1;
            colCustomer = 2;
            colItem = 3;
            colQuantity = 4;
            colPrice = 5;
            colAmount = -1;
        }
        // Only the receipt and item columns must exist. Other missing cells read as null and fall
        // back to defaults: quantity 1.0, price 0.0, empty date.
        int minCols = Math.max(colReceipt, colItem);
        List items = new ArrayList();

        Iterator rowIt = dataRows.iterator();
        while (rowIt.hasNext()) {
            Object rowObj = rowIt.next();
            List row = (List) rowObj;
            Iterable rowCells = row;
            ArrayList cleanedRow = new ArrayList(Sizes.collectionSizeOrDefault(rowCells));
            Iterator iterator10 = rowCells.iterator();
            while (iterator10.hasNext()) {
                cleanedRow.add(Charts.trim(Charts.unquote(Charts.trim(iterator10.next().toString()).toString())).toString());
            }
            ArrayList rowValues = cleanedRow;
            // Example: with default positions, a row needs at least 4 cells or it is skipped.
            if (rowValues.size() <= minCols) continue;
            String receipt = (String) ListOps.getOrNull(colReceipt, rowValues);
            if (receipt == null) {
                receipt = "";
            }
            String dateStr = (String) ListOps.getOrNull(colDate, rowValues);
            if (dateStr == null) {
                dateStr = "";
            }
            String customerId = (String) ListOps.getOrNull(colCustomer, rowValues);
            if (customerId == null) {
                customerId = "";
            }
            // Rows with no customer are grouped under one shared placeholder id.
            if (customerId.length() == 0) customerId = "cust_unknown";
            String itemName = (String) ListOps.getOrNull(colItem, rowValues);
            if (itemName == null) {
                itemName = "";
            }
            String quantityStr = (String) ListOps.getOrNull(colQuantity, rowValues);
            // Comma decimals and space or non-breaking-space grouping are accepted: "1 234,5"
            // becomes "1234.5". Text that still fails to parse falls back to 1.0.
            String quantityNormalized = quantityStr != null
                    ? TextEdits.replace(TextEdits.replace(TextEdits.replaceChar(quantityStr, ',', '.'), " ", ""), "\u00a0", "")
                    : "1.0";
            Double quantityValue = NumberParser.toDoubleOrNull(quantityNormalized);
            double quantity = quantityValue != null ? quantityValue.doubleValue() : 1.0;
            String priceStr = (String) ListOps.getOrNull(colPrice, rowValues);
            String priceNormalized = priceStr != null
                    ? TextEdits.replace(TextEdits.replace(TextEdits.replaceChar(priceStr, ',', '.'), " ", ""), "\u00a0", "")
                    : "0.0";
            Double priceValue = NumberParser.toDoubleOrNull(priceNormalized);
            double price = priceValue != null ? priceValue.doubleValue() : 0.0;
            String amountStr = colAmount != -1
                    ? (String) ListOps.getOrNull(colAmount, rowValues)
                    : null;
            String amountNormalized = amountStr != null
                    ? TextEdits.replace(TextEdits.replace(TextEdits.replaceChar(amountStr, ',', '.'), " ", ""), "\u00a0", "")
                    : null;
            Double amountValue = amountNormalized != null ? NumberParser.toDoubleOrNull(amountNormalized) : null;
            double effectivePrice = price;
            // take the unit price from the line total when its sign and size are plausible
            if (colAmount != -1 && colAmount != colPrice) {
                // Example: quantity 2, price 100 gives expected 200 and a limit of 200 * 1.5 + 2 =
                // 302. An amount of 180 yields a unit price of 90, while 400 is rejected and 100
                // stays. With price 0 or less, the size limit is not applied.
                double expectedAmount = quantity * price;
                if (amountValue != null
                        && ((quantity > 0.0 && amountValue >= 0.0) || (quantity < 0.0 && amountValue <= 0.0))
                        && (price <= 0.0 || Math.abs(amountValue) <= (Math.abs(expectedAmount) * 1.5) + 2.0)) {
                    effectivePrice = amountValue / quantity;
                }
            }
            // Rows with an empty item name are dropped, as are rows whose name starts with
            // "cust_".
            if (itemName.length() <= 0 || TextEdits.startsWith(itemName, "cust_")) continue;
            items.add(new ReceiptItem(receipt, dateStr, customerId, itemName, quantity, effectivePrice));
        }
        return items;

    }

    /**
     * External entities are turned off where the parser allows it. Any failure ends parsing
     * silently and the list is returned as it stands.
     */
    public static ArrayList readSharedStrings(FileInputStream fileInputStream) {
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
            ValueHolder InT = new ValueHolder();
            StringBuilder Buf = new StringBuilder();
            ValueHolder InSi = new ValueHolder();
            ValueHolder RawInT = new ValueHolder();
            StringBuilder RawBuf = new StringBuilder();

            SharedStringsHandler handler = new SharedStringsHandler(InT, Buf, InSi, RawInT, RawBuf, result);
            parser.parse(fileInputStream, handler);
        } catch (Exception e) {
            // parse failures are ignored
        }
        return result;

    }

    /**
     * arrayList is the merged shared-string table from readXlsx. Failures are swallowed just as in
     * readSharedStrings.
     */
    public final ArrayList readSheetRows(FileInputStream fileInputStream, ArrayList arrayList) {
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
            ObjectHolder CurrentRow = new ObjectHolder();
            CurrentRow.value = new ArrayList();
            ObjectHolder CellType = new ObjectHolder();
            CellType.value = "";
            IntHolder CellRefCol = new IntHolder();
            CellRefCol.value = -1;
            ValueHolder InV = new ValueHolder();
            StringBuilder Buf = new StringBuilder();

            SheetXmlHandler handler = new SheetXmlHandler(CurrentRow, CellType, CellRefCol, this, Buf, InV, arrayList, result);
            parser.parse(fileInputStream, handler);
        } catch (Exception e) {
            // parse failures are ignored
        }
        return result;

    }

    /**
     * Zip entries can only be read in order, and shared strings may come after the sheets. Both
     * kinds are therefore copied to temp files, and every sheet is parsed only after all shared
     * strings are loaded.
     */
    public final List readXlsx(InputStream inputStream) throws IOException {
        ArrayList ssTempFiles = new ArrayList(); // extracted sharedStrings.xml entries
        ArrayList shTempFiles = new ArrayList(); // extracted worksheets/sheet*.xml entries
        try {
            ZipInputStream zipIn = new ZipInputStream(inputStream);
            ZipEntry entry = zipIn.getNextEntry();
            while (entry != null) {
                // Matching is case-insensitive. Entries that match neither pattern are skipped.
                String name = entry.getName().toLowerCase(Locale.ROOT);
                if (TextEdits.endsWith(name, "sharedstrings.xml", false)) {
                    String prefix = "rfm_ss_";
                    File tmpFile = File.createTempFile(prefix, ".xml");
                    FileOutputStream out = new FileOutputStream(tmpFile);
                    try {
                        Streams.copyTo(zipIn, out);
                    } catch (Throwable t) {
                        Closeables.closeFinally(out, t);
                        throw t;
                    }
                    Closeables.closeFinally(out, null);
                    ssTempFiles.add(tmpFile);
                } else if (Charts.contains(name, "worksheets/sheet", false)) {
                    String prefix = "rfm_sh_";
                    File tmpFile = File.createTempFile(prefix, ".xml");
                    FileOutputStream out = new FileOutputStream(tmpFile);
                    try {
                        Streams.copyTo(zipIn, out);
                    } catch (Throwable t) {
                        Closeables.closeFinally(out, t);
                        throw t;
                    }
                    Closeables.closeFinally(out, null);
                    shTempFiles.add(tmpFile);
                }
                zipIn.closeEntry();
                entry = zipIn.getNextEntry();
            }
            // A file without worksheet entries returns empty, and the shared strings are not even
            // parsed.
            if (shTempFiles.isEmpty()) {
                return EmptyListImpl.INSTANCE;
            }
            // Several shared-string entries are concatenated in zip entry order.
            ArrayList mergedSharedStrings = new ArrayList();
            Iterator ssIt = ssTempFiles.iterator();
            while (ssIt.hasNext()) {
                File file = (File) ssIt.next();
                FileInputStream fis = new FileInputStream(file);
                try {
                    mergedSharedStrings.addAll(readSharedStrings(fis));
                } catch (Throwable t) {
                    Closeables.closeFinally(fis, t);
                    throw t;
                }
                Closeables.closeFinally(fis, null);
            }
            ArrayList allRows = new ArrayList();
            // Sheets are processed in zip entry order.
            Iterator shIt = shTempFiles.iterator();
            while (shIt.hasNext()) {
                File sheetFile = (File) shIt.next();
                FileInputStream fis = new FileInputStream(sheetFile);
                try {
                    ArrayList parsedSheetRows = readSheetRows(fis, mergedSharedStrings);
                    // Empty sheets are skipped. The first non-empty sheet is kept whole, header
                    // included.
                    if (!parsedSheetRows.isEmpty()) {
                        if (allRows.isEmpty()) {
                            allRows.addAll(parsedSheetRows);
                        } else {
                            // later sheets repeat the header row
                            allRows.addAll((Collection) ListOps.dropFirst(parsedSheetRows));
                        }
                    }
                } catch (Throwable t) {
                    Closeables.closeFinally(fis, t);
                    throw t;
                }
                Closeables.closeFinally(fis, null);
            }
            return buildItems(allRows);
        } finally {
            // Temp files are deleted whether parsing succeeded or threw.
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
