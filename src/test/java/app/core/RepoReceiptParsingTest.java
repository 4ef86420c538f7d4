/*
 * Feeds ReceiptImporter hand-built CSV text and an in-memory XLSX, then compares the ReceiptItem
 * values it yields. The CSV cases cover semicolon, comma and tab delimiters, and a header in
 * Russian or English or none at all with fixed columns. The XLSX case covers shared-string,
 * inline-string and number cells.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

/** Parsing rules of ReceiptImporter: delimiter, BOM, quotes, header columns, amounts, XLSX. */
public class RepoReceiptParsingTest {

    @Test
    public void semicolonFileWithBomQuotesAndRussianHeader() {
        // The leading BOM must be dropped for «Чек_Номер» to match. The quoted name turns its
        // doubled quotes into one quote and keeps its semicolon as text, «2,5» reads as 2.5, «1
        // 200,50» reads as 1200.5, and the blank line yields no item.
        String csv = "\ufeffЧек_Номер;Дата;Клиент_ID;Наименование;Количество;Цена\n"
                + "1;01.03.2024;777;\"Сыр \"\"Российский\"\"; 45%\";2,5;1 200,50\n"
                + "\n"
                + "2;02.03.2024;;Хлеб;1;45\n";
        List<ReceiptItem> items = ReceiptImporter.parseCsv(csv);
        assertEquals(2, items.size());
        assertEquals(new ReceiptItem("1", "01.03.2024", "777", "Сыр \"Российский\"; 45%", 2.5, 1200.5), items.get(0));
        // an empty customer cell groups the line under the shared placeholder
        assertEquals("cust_unknown", items.get(1).getCustomerCode());
    }

    @Test
    public void commaFileWithEnglishHeaderTakesUnitPriceFromLineTotal() {
        // Columns come in another order with the receipt last, so the header, not the position,
        // decides which field is which.
        String csv = "Date,Customer,Product,Qty,Price,Discount,Total,Receipt\n"
                + "2024-03-01,C1,Milk,2,100,20,180,R1\n"
                + "2024-03-01,C1,Bread,2,100,0,400,R1\n";
        List<ReceiptItem> items = ReceiptImporter.parseCsv(csv);
        // For milk, the line total 180 over quantity 2 gives 90, which is not above 2 × 100, so it
        // replaces the listed price.
        assertEquals(new ReceiptItem("R1", "2024-03-01", "C1", "Milk", 2.0, 90.0), items.get(0));
        // a total far above quantity x price is not plausible and the price stays
        assertEquals(100.0, items.get(1).getPrice(), 0.0);
    }

    @Test
    public void tabFileWithoutHeaderUsesFixedColumns() {
        // Tab-delimited with no header, so columns are read in the order receipt, date, customer,
        // item, quantity, price.
        String csv = "5\t03.03.2024\t42\tКефир\t1\t75\n6\t03.03.2024\t42\n";
        List<ReceiptItem> items = ReceiptImporter.parseCsv(csv);
        // the second row lacks the item column and is skipped
        assertEquals(1, items.size());
        assertEquals(new ReceiptItem("5", "03.03.2024", "42", "Кефир", 1.0, 75.0), items.get(0));
    }

    @Test
    public void xlsxRowsComeFromSharedStringsInlineAndNumberCells() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // Header cells A1, B1 and D1 point at shared strings 0 to 2. Row 2 has no C2 cell, and
            // D2 points at string 3, whose two rich-text runs join into «Молоко 3,2%».
            put(zip, "xl/worksheets/sheet1.xml", "<worksheet><sheetData>"
                    + "<row r=\"1\"><c r=\"A1\" t=\"s\"><v>0</v></c><c r=\"B1\" t=\"s\"><v>1</v></c><c r=\"C1\" t=\"inlineStr\"><is><t>Клиент</t></is></c>"
                    + "<c r=\"D1\" t=\"s\"><v>2</v></c><c r=\"E1\" t=\"inlineStr\"><is><t>Кол-во</t></is></c><c r=\"F1\" t=\"inlineStr\"><is><t>Цена</t></is></c></row>"
                    + "<row r=\"2\"><c r=\"A2\"><v>10</v></c><c r=\"B2\"><v>45352</v></c><c r=\"D2\" t=\"s\"><v>3</v></c><c r=\"E2\"><v>3</v></c><c r=\"F2\"><v>12.5</v></c></row>"
                    + "</sheetData></worksheet>");
            put(zip, "xl/sharedStrings.xml", "<sst><si><t>Чек</t></si><si><t>Дата</t></si><si><t>Товар</t></si>"
                    + "<si><r><t>Молоко </t></r><r><t>3,2%</t></r></si></sst>");
        }
        // readXlsx is called on an instance while parseCsv is static; the number cell 45352 comes
        // back unchanged as the date text.
        List<ReceiptItem> items = new ReceiptImporter().readXlsx(new ByteArrayInputStream(bytes.toByteArray()));
        // the missing customer cell C2 is padded empty and read as the shared placeholder
        assertEquals(List.of(new ReceiptItem("10", "45352", "cust_unknown", "Молоко 3,2%", 3.0, 12.5)), items);
    }

    private static void put(ZipOutputStream zip, String name, String xml) throws Exception {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(xml.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }
}
