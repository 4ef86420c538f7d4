/*
 * Renders a one-page A4 PDF report from a MainUiState snapshot, writes it to the app cache
 * directory and returns the file. generate() checks the license first and loads the branding
 * profile only when licensed. It then draws from top to bottom: header, divider, four metric
 * cards, an overdue-cycle table, a regular-cycle table, up to three category associations, an
 * optional signature and stamp block, and a footer. A single vertical cursor, currentY, carries
 * the layout from one section to the next. Two shared Paint objects are reconfigured before each
 * drawing step, so every block sets its own color, size and weight first.
 */
package app.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import com.example.rfmanalytics.domain.analytics.RegularityClass
import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import com.example.rfmanalytics.domain.analytics.CategoryLiftAssociation
import com.example.rfmanalytics.domain.analytics.PurchasePattern
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Holds the collaborators needed for one report; each generate() call draws from reportData and
 * writes a new file.
 */
class RfmReportPdfGenerator(
    private val dependencies: CanvasRenderer,
    private val context: Context,
    private val reportData: MainUiState,
) {
    /**
     * Runs on the Default dispatcher so canvas drawing and the file write happen off the caller's
     * thread; the returned File has already been written and its stream closed.
     */
    suspend fun generate(): File = withContext(kotlinx.coroutines.Dispatchers.Default) {
        val subscriptionManager = dependencies.subscriptionManager as com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl
        // The result gates branding: when false, brandingProfile stays null and the unbranded
        // header and default footer are used.
        val isLicensed = subscriptionManager.validateLicense()

        // first() suspends until the branding flow emits, and only that single snapshot is used
        // for the whole page.
        val brandingProfile = if (isLicensed) {
            (dependencies.brandingRepository as BrandingManager).brandingSource.first()
        } else {
            null
        }

        // Create PdfDocument for A4 size (595x842 pt)
        val document = PdfDocument()
        // Everything from here to the returned file is inside try, so the finally block closes the
        // document whether drawing and writing succeed or throw.
        try {

        // Page 1: A4
        val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create()
        // 595 by 842 points is A4; the layout below uses the 40 to 555 horizontal band, a 515
        // point content width that both table column arrays sum to exactly.
        val page = document.startPage(pageInfo)
        val canvas: Canvas = page.canvas

        // Paint objects for text, fills and lines
        val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { typeface = Typeface.SANS_SERIF }
        // titlePaint draws all text, bitmapPaint fills and images, and linesPaint dividers;
        // settings carry over between sections, so each block must reset the ones it relies on.
        val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        val linesPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        // Both header branches assign this before first use; after that, each section adds its own
        // height.
        var currentY: Float

        // 1. Draw Header (Logo & Company Info)
        val showBranding = isLicensed && brandingProfile != null && !(brandingProfile.companyName.isBlank() && brandingProfile.logoUri.isNullOrEmpty() && brandingProfile.stampUri.isNullOrEmpty() && brandingProfile.inn.isBlank() && brandingProfile.addressOrPhone.isBlank() && brandingProfile.footerNote.isBlank())

        // Uses the device default locale and the moment of generation.
        val dateformatter = java.text.SimpleDateFormat("dd.MM.yyyy HH:mm", java.util.Locale.getDefault())
        val formattedDate = dateformatter.format(java.util.Date())

        // showBranding is true only when the license is valid, a profile exists and at least one
        // of its six fields is filled; a profile with every field blank or empty falls back to the
        // default header.
        if (showBranding && brandingProfile != null) {
            val hasLogo = !brandingProfile.logoUri.isNullOrEmpty()
            var textStartX = 40f
            // With a logo, the text column shifts from x 40 to 108, clearing the 60 by 60 logo box
            // plus an 8 point gap.
            if (hasLogo) {
                val logoRect = android.graphics.RectF(40f, 30f, 100f, 90f)
                CanvasRenderer.drawFittedImage(context, brandingProfile.logoUri, canvas, logoRect, bitmapPaint)
                textStartX = 108f
            }

            titlePaint.color = Color.rgb(28, 27, 31)
            titlePaint.textSize = 14f
            titlePaint.isFakeBoldText = true
            // A blank company name is replaced by the generic report title.
            canvas.drawText(if (brandingProfile.companyName.isBlank()) "АНАЛИТИЧЕСКИЙ ОТЧЕТ" else brandingProfile.companyName, textStartX, 44f, titlePaint)

            titlePaint.color = Color.rgb(121, 116, 126)
            titlePaint.textSize = 8.5f
            titlePaint.isFakeBoldText = false
            // Each optional detail line advances the baseline by 11 points; with both INN and
            // address present it goes 56, 67, 78, and the period line is drawn at 78.
            var detailsY = 56f
            if (!brandingProfile.inn.isBlank()) {
                canvas.drawText("ИНН/ОГРН: " + brandingProfile.inn, textStartX, detailsY, titlePaint)
                detailsY += 11f
            }
            if (!brandingProfile.addressOrPhone.isBlank()) {
                canvas.drawText(brandingProfile.addressOrPhone, textStartX, detailsY, titlePaint)
                detailsY += 11f
            }
            // The period line sits wherever detailsY ended up; the cursor then becomes detailsY
            // plus 14 but at least 100, so with both details it is max(92, 100) = 100, below the
            // logo bottom at 90.
            CanvasRenderer.drawHighlightedText(canvas, "Сформировано: $formattedDate | Период: ${reportData.analysisPeriodText}", textStartX, detailsY, titlePaint)
            // Keep the divider below the logo area
            currentY = (detailsY + 14f).coerceAtLeast(100f)
        } else {
            // Default standard header
            titlePaint.color = Color.rgb(103, 80, 164)
            titlePaint.textSize = 16f
            titlePaint.isFakeBoldText = true
            canvas.drawText("АНАЛИТИЧЕСКИЙ ОТЧЕТ ПО РЕГУЛЯРНОМУ СПРОСУ", 40f, 55f, titlePaint)

            titlePaint.color = Color.rgb(121, 116, 126)
            titlePaint.textSize = 9.5f
            titlePaint.isFakeBoldText = false
            CanvasRenderer.drawHighlightedText(canvas, "RFM Analytics | Сформировано: $formattedDate | Период: ${reportData.analysisPeriodText}", 40f, 72f, titlePaint)
            // The unbranded header uses fixed positions, so the divider always lands at 82.
            currentY = 82f
        }

        linesPaint.color = Color.rgb(224, 224, 224)
        linesPaint.strokeWidth = 0.8f
        // The divider spans the content band; the 10 point step after it is the gap before the
        // cards.
        canvas.drawLine(40f, currentY, 555f, currentY, linesPaint)
        currentY += 10f

        // 2. Draw Key Metrics Cards
        val cardH = 44f

        // The subtitle appears only when at least one receipt count is positive; with both at zero
        // the card has no subtitle.
        val cardsSubtitlePdf = if (reportData.cardReceiptsCount > 0 || reportData.anonymousReceiptsCount > 0) {
            "Карты: " + 
                reportData.cardReceiptsCount +
                " • Без карт: " +
                reportData.anonymousReceiptsCount
        } else {
            null
        }

        // Если сумма выручки известна — форматируем её, иначе берём готовый текст.
        val legacyTotal = reportData.totalRevenueAmount
        // Fixed ru-RU symbols with space grouping and comma decimals give the same output on any
        // device locale, e.g. 12345.6 becomes "12 345,60 ₽"; a zero or negative total falls back
        // to the precomputed text.
        val totalRevText = if (legacyTotal > 0.0) {
            val symbols = DecimalFormatSymbols(java.util.Locale.forLanguageTag("ru-RU"))
            symbols.groupingSeparator = ' '
            symbols.decimalSeparator = ','
            val df = DecimalFormat("#,##0.00", symbols)
            df.format(legacyTotal) + " ₽"
        } else {
            reportData.totalRevenueText
        }

        // The card and no-card revenue split is shown only under the same positive-total
        // condition.
        val revenueSubtitlePdf = if (legacyTotal > 0.0) {
            "Карты: ${CanvasRenderer.formatRubles(reportData.cardRevenueAmount)} • Без карт: ${CanvasRenderer.formatRubles(reportData.anonymousRevenueAmount)}"
        } else null

        // Card 1: Total Checks
        CanvasRenderer.drawCard(canvas, 40f, currentY, "Всего чеков", StringBuilder().append(reportData.totalReceiptsCount).append(" шт.").toString(), bitmapPaint, titlePaint, cardsSubtitlePdf)
        // Card 2: Total Revenue
        CanvasRenderer.drawCard(canvas, 302.5f, currentY, "Суммарная выручка", totalRevText, bitmapPaint, titlePaint, revenueSubtitlePdf)

        // The cards form a 2 by 2 grid with columns at x 40 and 302.5; each grid row advances by
        // cardH, and the second row adds a further 10 point gap.
        currentY += cardH
        // Card 3: Regularity Share
        CanvasRenderer.drawCard(canvas, 40f, currentY, "Доля регулярных (R1/R2)", String.format(java.util.Locale.getDefault(), "%.1f%%", reportData.regularRevenueSharePercent), bitmapPaint, titlePaint, null)
        // Card 4: Categorization Accuracy
        CanvasRenderer.drawCard(canvas, 302.5f, currentY, "Доля размеченных позиций", String.format(java.util.Locale.getDefault(), "%.1f%%", reportData.avgCategorizationAccuracyPercent), bitmapPaint, titlePaint, null)
        currentY += cardH + 10f

        // 3. Overdue regular purchases table
        titlePaint.color = Color.rgb(28, 27, 31)
        titlePaint.textSize = 11f
        titlePaint.isFakeBoldText = true
        // Section titles use currentY as their baseline, and the next 8 points leave room before
        // the table header.
        canvas.drawText("1. Внимание: Риск срыва цикла покупок", 40f, currentY, titlePaint)
        currentY += 8f

        // Ищем просроченные паттерны как в клиентских, так и в магазинных циклах
        val overdueReceiptPatterns = (reportData.purchasePatterns as List<PurchasePattern>).filter { it.riskStatus == com.example.rfmanalytics.domain.analytics.PurchaseRiskStatus.OVERDUE_RISK }
        // Each list is filtered to OVERDUE_RISK on its own. Receipt patterns are used whenever any
        // of them is overdue. Store patterns are used only when no receipt pattern is overdue and
        // at least one store pattern is. If both are empty, the empty receipt list is kept.
        val overdueStorePatterns = (reportData.storeProductPatterns as List<PurchasePattern>).filter { it.riskStatus == com.example.rfmanalytics.domain.analytics.PurchaseRiskStatus.OVERDUE_RISK }

        // Объединяем: сначала из обычных чеков, если их нет -- из магазинного цикла
        val overdue = if (overdueReceiptPatterns.isEmpty() && overdueStorePatterns.isNotEmpty()) {
            overdueStorePatterns
        } else {
            overdueReceiptPatterns
        }
        // Same condition as the selection above; it switches the first column header, the row
        // label and the status tag text to the store variant.
        val isOverdueStrictlyStore = overdueReceiptPatterns.isEmpty() && overdueStorePatterns.isNotEmpty()

        // Column widths 280+65+75+95 = 515 points, the full content width.
        val cols1 = floatArrayOf(280f, 65f, 75f, 95f)

        // Таблица просроченных циклов
        CanvasRenderer.drawTableHeader(canvas, currentY, cols1, arrayOf(
            if (isOverdueStrictlyStore) "Товар (весь магазин)" else "Клиент и Товар",
            "Цикл",
            "Просрочка",
            "Статус"
        ), bitmapPaint, titlePaint)
        // Accounts for the header row height; body rows start here.
        currentY += 20f

        if (overdue.isEmpty()) {
            titlePaint.color = Color.rgb(121, 116, 126)
            titlePaint.textSize = 9f
            titlePaint.isFakeBoldText = false
            canvas.drawText("Рисков срыва цикла покупок не зафиксировано.", 46f, currentY + 13f, titlePaint)
            currentY += 20f
        } else {
            // A zero or negative reference day is treated as unset and replaced by today's epoch
            // day.
            val refEpochDay = if (reportData.referenceEpochDay <= 0L) {
                java.time.LocalDate.now().toEpochDay()
            } else {
                reportData.referenceEpochDay
            }
            // At most five overdue rows are printed, in list order.
            overdue.take(5).forEachIndexed { index, p ->
                val delayDays = refEpochDay - p.nextExpectedEpochDay
                // A positive difference prints as a day count, e.g. reference 19010 and expected
                // 19005 give "+5 дн."; zero or negative prints the same-day label.
                val delayStr = if (delayDays > 0) "+$delayDays дн." else "сегодня"
                val displayCustomer = if (isOverdueStrictlyStore) {
                    p.rawFiscalName
                } else {
                    "#${CustomerNames.displayLabel(p.customerName, p.customerId)} — ${p.rawFiscalName}"
                }

                // Предварительно считаем высоту строки под перенос
                val clientLines = CanvasRenderer.wrapLines(displayCustomer, cols1[0] - 10f, titlePaint.apply { textSize = 8.5f; isFakeBoldText = false })
                // The apply above sets the 8.5 point regular style before measuring, so the wrap
                // uses the same metrics as the drawing below; more than one wrapped line gives a
                // 25 point row, otherwise the row is 18.
                val rowH = if (clientLines.size > 1) 25f else 18f

                // Odd-indexed rows get a light band so that neighbouring rows can be told apart.
                if (index % 2 == 1) {
                    bitmapPaint.color = Color.rgb(248, 247, 252)
                    canvas.drawRect(40f, currentY, 555f, currentY + rowH, bitmapPaint)
                }
                titlePaint.color = Color.rgb(28, 27, 31)
                titlePaint.textSize = 8.5f
                titlePaint.isFakeBoldText = false

                // Отрисовываем текст построчно, если он переполнил
                CanvasRenderer.drawWrappedText(canvas, displayCustomer, currentY, cols1[0] - 10f, titlePaint)

                val cycleText = "${String.format(java.util.Locale.getDefault(), "%.1f", p.meanIntervalDays)} дн."
                // Values are vertically centred, with the baseline at half the row height plus 3;
                // each x is the sum of the earlier column widths plus 6 padding.
                CanvasRenderer.drawEllipsizedText(canvas, cycleText, 40f + cols1[0] + 6f, currentY + rowH / 2f + 3f, cols1[1] - 8f, titlePaint)
                CanvasRenderer.drawEllipsizedText(canvas, delayStr, 40f + cols1[0] + cols1[1] + 6f, currentY + rowH / 2f + 3f, cols1[2] - 8f, titlePaint)

                val statusText = if (isOverdueStrictlyStore) "Задержка" else "Риск оттока"
                val tagX = 40f + cols1[0] + cols1[1] + cols1[2] + 4f
                // The 14 point tag is centred in the row: its top is offset 2 for an 18 point row
                // and 5.5 for a 25 point row, and its 88 width fits inside the 95 point status
                // column from a 4 point inset.
                val tagCenterY = currentY + (rowH - 14f) / 2f
                val tagRect = android.graphics.RectF(tagX, tagCenterY, tagX + 88f, tagCenterY + 14f)
                bitmapPaint.color = Color.rgb(255, 235, 238)
                canvas.drawRoundRect(tagRect, 4f, 4f, bitmapPaint)
                titlePaint.color = Color.rgb(198, 40, 40)
                titlePaint.isFakeBoldText = true
                titlePaint.textSize = 8f
                canvas.drawText(statusText, tagX + 6f, tagCenterY + 10f, titlePaint)

                // The cursor advances by the row's computed height, so wrapped rows push later
                // rows down.
                currentY += rowH
            }
        }
        currentY += 12f

        // Если есть магазинные циклы — выводим их, иначе сводим клиентские паттерны
        val isStorePrimary = reportData.storeProductPatterns.isNotEmpty()
        // isStorePrimary is true for any store pattern at all, even if none is R1 or R2; in that
        // case the table below shows the empty message.
        titlePaint.color = Color.rgb(28, 27, 31)
        titlePaint.textSize = 11f
        titlePaint.isFakeBoldText = true
        val header2Title = if (isStorePrimary) "2. Регулярные циклы товаров по магазину (R1 и R2)" else "2. Регулярная матрица спроса (R1 и R2)"
        canvas.drawText(header2Title, 40f, currentY, titlePaint)
        currentY += 8f

        // These widths also total 515 points.
        val cols2 = floatArrayOf(230f, 75f, 65f, 55f, 90f)
        CanvasRenderer.drawTableHeader(canvas, currentY, cols2, arrayOf("Наименование", "Класс", "Интервал (дн)", "CV (%)", "Ожидаемая дата"), bitmapPaint, titlePaint)
        currentY += 20f

        // Сначала пробуем взять авто-цикл по магазину
        val regularCycles = mutableListOf<RegularityRow>()
        if (isStorePrimary) {
            (reportData.storeProductPatterns as List<PurchasePattern>).filter { it.regularityClass == RegularityClass.R1_STRICT || it.regularityClass == RegularityClass.R2_PERIODIC }.forEach {
                regularCycles.add(RegularityRow(it.rawFiscalName, it.regularityClass, it.meanIntervalDays, it.variationCoefficientCv, it.nextExpectedEpochDay))
            }
        } else {
            // Если нет — берем клиентские паттерны
            val realR1R2 = (reportData.purchasePatterns as List<PurchasePattern>).filter {
                it.regularityClass == RegularityClass.R1_STRICT || it.regularityClass == RegularityClass.R2_PERIODIC
            }
            // Объединяем по названию, чтобы убрать дубли
            val grouped = realR1R2.groupBy { it.rawFiscalName }
            // Client patterns with the same fiscal name become one row. The class comes from the
            // first pattern in the group, interval and CV are averaged, and the earliest next date
            // is kept; e.g. intervals 7 and 9 give 8.0.
            grouped.forEach { (name, items) ->
                val classForName = items.first().regularityClass
                val avgInterval = items.map { it.meanIntervalDays }.average()
                val avgCv = items.map { it.variationCoefficientCv }.average()
                val minNextEpochDay = items.minOf { it.nextExpectedEpochDay } // ближайшая дата
                regularCycles.add(RegularityRow(name, classForName, avgInterval, avgCv, minNextEpochDay))
            }
        }

        if (regularCycles.isNotEmpty()) {
            // Up to ten rows are drawn; once the cursor is past 685 the remaining rows are skipped
            // rather than moved to another page, which leaves room for the sections below.
            regularCycles.take(10).forEachIndexed { index, row ->
                if (currentY > 685f) return@forEachIndexed

                val nameLines = CanvasRenderer.wrapLines(row.name, cols2[0] - 10f, titlePaint.apply { textSize = 8.5f; isFakeBoldText = false })
                val rowH = if (nameLines.size > 1) 25f else 18f

                if (index % 2 == 1) {
                    bitmapPaint.color = Color.rgb(248, 247, 252)
                    canvas.drawRect(40f, currentY, 555f, currentY + rowH, bitmapPaint)
                }
                // The when covers all three classes, although the filters above let only R1 and R2
                // reach this table.
                val classText = when (row.regularityClass) {
                    RegularityClass.R1_STRICT -> "R1 (По графику)"
                    RegularityClass.R2_PERIODIC -> "R2 (Периодично)"
                    RegularityClass.R3_SPONTANEOUS -> "R3 (Спонтанно)"
                }
                // ofEpochDay throws for days outside the LocalDate range; the raw number is
                // printed instead.
                val dateStr = try {
                    java.time.LocalDate.ofEpochDay(row.epoch)
                        .format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy"))
                } catch (e: Exception) {
                    row.epoch.toString()
                }

                titlePaint.color = Color.rgb(28, 27, 31)
                titlePaint.textSize = 8.5f
                titlePaint.isFakeBoldText = false
                CanvasRenderer.drawWrappedText(canvas, row.name, currentY, cols2[0] - 10f, titlePaint)

                val midY = currentY + rowH / 2f + 3f
                CanvasRenderer.drawEllipsizedText(canvas, classText, 40f + cols2[0] + 6f, midY, cols2[1] - 8f, titlePaint)
                CanvasRenderer.drawEllipsizedText(canvas, String.format(java.util.Locale.getDefault(), "%.1f", row.meanIntervalDays), 40f + cols2[0] + cols2[1] + 6f, midY, cols2[2] - 8f, titlePaint)
                // CV is printed with a percent sign as stored, with no scaling, whereas support in
                // the associations section is multiplied by 100.
                CanvasRenderer.drawEllipsizedText(canvas, String.format(java.util.Locale.getDefault(), "%.1f%%", row.variationCoefficientCv), 40f + cols2[0] + cols2[1] + cols2[2] + 6f, midY, cols2[3] - 8f, titlePaint)
                CanvasRenderer.drawEllipsizedText(canvas, dateStr, 40f + cols2[0] + cols2[1] + cols2[2] + cols2[3] + 6f, midY, cols2[4] - 8f, titlePaint)
                currentY += rowH
            }
        } else {
            titlePaint.color = Color.rgb(121, 116, 126)
            titlePaint.textSize = 9f
            titlePaint.isFakeBoldText = false
            canvas.drawText("Регулярных паттернов R1/R2 не сформировано.", 46f, currentY + 13f, titlePaint)
            currentY += 20f
        }

        currentY += 10f

        // 4. Category co-purchases
        titlePaint.color = Color.rgb(28, 27, 31)
        titlePaint.textSize = 11f
        titlePaint.isFakeBoldText = true
        canvas.drawText("3. Совместные покупки и рекомендации по выкладке", 40f, currentY, titlePaint)
        currentY += 15f

        val associations = reportData.categoryLiftAssociations as List<CategoryLiftAssociation>
        if (associations.isEmpty()) {
            titlePaint.color = Color.rgb(121, 116, 126)
            titlePaint.textSize = 9f
            titlePaint.isFakeBoldText = false
            canvas.drawText("Устойчивые совместные покупки разных категорий не выявлены.", 46f, currentY, titlePaint)
            currentY += 15f
        } else {
            // Only the first three associations are listed; each is a single line starting at x
            // 46, cut with an ellipsis to 503 points.
            associations.take(3).forEach { assoc ->
                titlePaint.color = Color.rgb(28, 27, 31)
                titlePaint.textSize = 8.5f
                titlePaint.isFakeBoldText = false
                val a = assoc.categoryAName
                val b = assoc.categoryBName
                val lift = String.format(java.util.Locale.getDefault(), "%.2f", assoc.lift)
                // supportAB is a fraction scaled to percent, so 0.125 prints as 12.5%; the decimal
                // separator follows the device locale.
                val supp = String.format(java.util.Locale.getDefault(), "%.1f%%", assoc.supportAB * 100)
                val assocWrap = "• $a + $b — Lift: $lift (Поддержка: $supp)"
                CanvasRenderer.drawEllipsizedText(canvas, assocWrap, 46f, currentY, 503f, titlePaint)
                currentY += 15f
            }
        }

        // 5. Footer Signature & Stamp (Only for licensed)
        var finalY = currentY + 25f
        // Content ending at 600 still puts the block at 735; only content ending below 710 pushes
        // it lower.
        if (finalY < 735f) finalY = 735f // Keep the signature block near the bottom of the page

        // The signature line and stamp are drawn only for the branded layout.
        if (showBranding && brandingProfile != null) {
            titlePaint.color = Color.rgb(28, 27, 31)
            titlePaint.textSize = 9.5f
            titlePaint.isFakeBoldText = false
            canvas.drawText("Руководитель / Ответственное лицо: ____________________ / ____________________", 40f, finalY, titlePaint)

            // Draw Stamp if URI is set
            if (!brandingProfile.stampUri.isNullOrEmpty()) {
                // The 90 by 60 stamp box is centred vertically on the signature baseline and spans
                // x 385 to 475.
                val stampRect = android.graphics.RectF(385f, finalY - 30f, 475f, finalY + 30f)
                CanvasRenderer.drawFittedImage(context, brandingProfile.stampUri, canvas, stampRect, bitmapPaint)
            }
        }

        // Draw Branded Footer at bottom of page
        val footerRaw = if (showBranding && brandingProfile != null && !brandingProfile.footerNote.isBlank()) brandingProfile.footerNote else "Сформировано в RFM Analytics"
        // The custom note is used only when branding is shown and the note is not blank. The text
        // is wrapped to 440 points at the paint's current size, and only the first three lines are
        // kept.
        val footerLines = CanvasRenderer.wrapLines(footerRaw, 440f, titlePaint).take(3)
        // Footer lines stack upward from 824 so the block ends near the page bottom: three lines
        // start at 792.5 and one line at 813.5, with the divider 10 points above.
        val pageFooterY = 824f - (footerLines.size * 10.5f)
        linesPaint.color = Color.rgb(224, 224, 224)
        linesPaint.strokeWidth = 0.6f
        canvas.drawLine(40f, pageFooterY - 10f, 555f, pageFooterY - 10f, linesPaint)

        titlePaint.color = Color.rgb(121, 116, 126)
        titlePaint.textSize = 8f
        titlePaint.isFakeBoldText = false
        footerLines.forEachIndexed { index, line ->
            canvas.drawText(line, 40f, pageFooterY + (index * 10.5f), titlePaint)
        }
        // The page label is right-aligned to 555 by subtracting its measured width, and shares the
        // first footer line's baseline.
        canvas.drawText("Стр. 1 из 1", 555f - titlePaint.measureText("Стр. 1 из 1"), pageFooterY, titlePaint)

        // Finish page
        document.finishPage(page)

        // Save file
        val fileName = "RFM_Analytics_Report_${System.currentTimeMillis()}.pdf"
        // The millisecond timestamp gives each report its own name, so a later call does not reuse
        // an earlier file name in the cache directory.
        val outputFile = File(context.cacheDir, fileName)
        outputFile.parentFile?.mkdirs()

        // use closes the stream once writeTo returns, and the file is returned after that.
        FileOutputStream(outputFile).use { outputStream ->
            document.writeTo(outputStream)
        }

        // The document is closed after writeTo has finished or anything before it has failed.
        outputFile
        } finally {
            // Releases the PdfDocument's resources; the try placement means this happens after
            // writeTo has finished or after whatever step failed.
            document.close()
        }
    }

}
