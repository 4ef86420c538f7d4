/*
 * Renders a one-page purchase-analytics report into a PDF file in the app cache and returns that
 * file. The builder reads a prepared CyclesUiState and asks the renderer whether the user is
 * subscribed. For subscribers it loads a branding profile, which chooses between a company header
 * with logo, stamp and custom footer and a plain header. Drawing then runs top to bottom on one
 * canvas with a running y coordinate: separator, four metric cards, an overdue-risk table, a
 * regularity table, up to three category associations, an optional signature, and a footer
 * anchored to the page bottom. Three Paint objects are reused and restyled for each block, so each
 * block sets its own colour, size and weight before drawing.
 */
package app.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import com.example.rfmanalytics.data.subscription.SubscriptionManagerImpl
import com.example.rfmanalytics.domain.analytics.PurchaseRiskStatus
import com.example.rfmanalytics.domain.analytics.RegularityClass
import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * Holds the renderer, an Android context used for the cache directory and image loading, and the
 * data snapshot to print; build is its only operation.
 */
class PurchaseReportPdfBuilder(
    private val renderer: ReportRenderer,
    private val context: Context,
    private val data: CyclesUiState
) {

    /**
     * Suspends only for the subscription and profile lookups; the rest is synchronous drawing. The
     * file name carries the current millisecond time, so repeated calls create separate files
     * instead of overwriting one.
     */
    suspend fun build(): File {
        val isSubscribed = (renderer.subscriptionManager as SubscriptionManagerImpl).isSubscribed()
        // Non-subscribers never load a profile, so profile stays null and the plain header and
        // default footer are used.
        val profile = if (isSubscribed) Dialog.loadProfile((renderer.profileHolder as CompanyBrandingRepositoryImpl).repository) else null

        val document = PdfDocument()
        // The page is 595 by 842 PDF points, the A4 size. All coordinates below assume it, with a
        // left margin at 40 and a right edge at 555, giving 515 points of usable width.
        val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create()
        val page = document.startPage(pageInfo)
        val canvas = page.canvas

        // paint draws all text, drawPaint fills backgrounds, badges and images, and linePaint
        // draws separators.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = Typeface.SANS_SERIF
        }
        val drawPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

        // Branding is used only when the subscriber filled in at least one profile field
        val hasBranding = isSubscribed && profile != null && (
            !StringFormatter.isNullOrEmpty(profile.companyName) ||
            !profile.logoUri.isNullOrEmpty() ||
            !profile.stampUri.isNullOrEmpty() ||
            !StringFormatter.isNullOrEmpty(profile.inn) ||
            !StringFormatter.isNullOrEmpty(profile.addressOrPhone) ||
            !StringFormatter.isNullOrEmpty(profile.footerNote)
        )

        // The timestamp uses the device locale and the default time zone.
        val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
        val generatedOn = dateFormat.format(Date())

        // currentY marks where the next block starts and only grows until the fixed footer; each
        // section adds its own spacing.
        var currentY: Float

        if (hasBranding && profile != null) {
            // Text starts at the margin unless a logo fills the 60 by 60 square at x 40..100, in
            // which case it moves to 108, leaving an 8-point gap.
            var textStartX = 40f
            if (!profile.logoUri.isNullOrEmpty()) {
                val logoRect = RectF(40f, 30f, 100f, 90f)
                ReportRenderer.drawLogo(context, profile.logoUri, canvas, logoRect, drawPaint)
                textStartX = 108f
            }

            paint.color = Color.rgb(28, 27, 31)
            paint.textSize = 14f
            paint.isFakeBoldText = true
            // This fallback title is used when the company name is blank but other branding fields
            // are filled.
            val cName = if (StringFormatter.isNullOrEmpty(profile.companyName)) "АНАЛИТИЧЕСКИЙ ОТЧЕТ" else profile.companyName
            canvas.drawText(cName, textStartX, 44f, paint)

            paint.color = Color.rgb(121, 116, 126)
            paint.textSize = 8.5f
            paint.isFakeBoldText = false
            // Each optional line (tax id, address) pushes the meta line down 11 points; with both
            // present it lands at 78.
            var instRoleY = 56f
            if (!StringFormatter.isNullOrEmpty(profile.inn)) {
                canvas.drawText(StringFormatter.labelValue("ИНН/ОГРН: ", profile.inn), textStartX, instRoleY, paint)
                instRoleY += 11f
            }
            if (!StringFormatter.isNullOrEmpty(profile.addressOrPhone)) {
                canvas.drawText(profile.addressOrPhone, textStartX, instRoleY, paint)
                instRoleY += 11f
            }
            ReportRenderer.drawMeta(canvas, "Сформировано: $generatedOn | Период: ${data.period}", textStartX, instRoleY, paint)
            // Keep the separator below the logo area
            currentY = kotlin.math.max(instRoleY + 14f, 100f)
        } else {
            paint.color = Color.rgb(103, 80, 164)
            paint.textSize = 16f
            paint.isFakeBoldText = true
            canvas.drawText("АНАЛИТИЧЕСКИЙ ОТЧЕТ ПО РЕГУЛЯРНОМУ СПРОСУ", 40f, 55f, paint)

            paint.color = Color.rgb(121, 116, 126)
            paint.textSize = 9.5f
            paint.isFakeBoldText = false
            ReportRenderer.drawMeta(canvas, "RFM Analytics | Сформировано: $generatedOn | Период: ${data.period}", 40f, 72f, paint)
            // In the plain header the separator sits at 82, ten points under the meta baseline at
            // 72.
            currentY = 82f
        }

        linePaint.color = Color.rgb(224, 224, 224)
        linePaint.strokeWidth = 0.8f
        canvas.drawLine(40f, currentY, 555f, currentY, linePaint)
        currentY += 10f

        // Cards sit in two columns starting at x 40 and 302.5; each card row advances by the card
        // height of 44 plus a 10-point gap.
        val leftX = 40f
        val rightX = 302.5f
        val cardH = 44f

        // The subtitle is shown only when at least one payment-type count is non-zero; with both
        // counts at zero the card has none.
        val summaryCardSub = if (data.cardCount > 0 || data.noCardCount > 0) StringFormatter.cardSummary(data.cardCount, data.noCardCount, "Карты: ", " • Без карт: ") else null
        ReportRenderer.drawMetricCard(canvas, leftX, currentY, "Всего чеков", "${data.checkCount} шт.", drawPaint, paint, summaryCardSub)

        val totalSumNumeric: Double = data.totalSum
        val revenueSub = if (totalSumNumeric > 0) "Карты: ${ReportRenderer.formatMoney(data.cardSum)} • Без карт: ${ReportRenderer.formatMoney(data.noCardSum)}" else null
        // A positive total is reformatted with a space as thousands separator and a comma as
        // decimal mark, so 1234567.5 becomes "1 234 567,50 ₽". A zero or negative total falls back
        // to the precomputed revenueText.
        val revenueValueStr = if (totalSumNumeric > 0) {
            val symbols = DecimalFormatSymbols(Locale.forLanguageTag("ru-RU"))
            symbols.groupingSeparator = ' '
            symbols.decimalSeparator = ','
            val fmt = DecimalFormat("#,##0.00", symbols)
            fmt.format(totalSumNumeric) + " ₽"
        } else {
            data.revenueText
        }
        ReportRenderer.drawMetricCard(canvas, rightX, currentY, "Суммарная выручка", revenueValueStr, drawPaint, paint, revenueSub)

        currentY += cardH + 10f
        // Shares are printed as stored, with one decimal and a percent sign, so 12.34 gives 12.3%;
        // the decimal mark follows the device locale.
        ReportRenderer.drawMetricCard(canvas, leftX, currentY, "Доля регулярных (R1/R2)", "${String.format(Locale.getDefault(), "%.1f%%", data.regularShare)}", drawPaint, paint, null)
        ReportRenderer.drawMetricCard(canvas, rightX, currentY, "Доля размеченных позиций", "${String.format(Locale.getDefault(), "%.1f%%", data.markedShare)}", drawPaint, paint, null)

        currentY += cardH + 10f
        paint.color = Color.rgb(28, 27, 31)
        paint.textSize = 11f
        paint.isFakeBoldText = true
        canvas.drawText("1. Внимание: Риск срыва цикла покупок", 40f, currentY, paint)
        currentY += 8f

        // Section 1 lists customer-level patterns that are flagged as overdue.
        val riskTable = data.patterns.filter { it.riskStatus == PurchaseRiskStatus.OVERDUE_RISK }
        // Store-wide overdue goods are shown only when no customer-level risks exist
        val storeRiskTable = if (riskTable.isEmpty()) data.regularPatterns.filter { it.riskStatus == PurchaseRiskStatus.OVERDUE_RISK } else emptyList()
        // hasLegacyGoods is true only when no customer risks exist but store-wide overdue products
        // do. It switches the first column header, the row label (product name only) and the badge
        // text.
        val hasLegacyGoods = riskTable.isEmpty() && storeRiskTable.isNotEmpty()
        val activeRiskTable = if (!hasLegacyGoods) riskTable else storeRiskTable

        // The column widths 280, 65, 75 and 95 add up to 515, the full usable width.
        val riskCols = floatArrayOf(280f, 65f, 75f, 95f)
        ReportRenderer.drawTableHeader(canvas, currentY, riskCols, arrayOf(
            if (hasLegacyGoods) "Товар (весь магазин)" else "Клиент и Товар",
            "Цикл", "Просрочка", "Статус"
        ), drawPaint, paint)
        currentY += 20f

        if (activeRiskTable.isEmpty()) {
            paint.color = Color.rgb(121, 116, 126)
            paint.textSize = 9f
            paint.isFakeBoldText = false
            canvas.drawText("Рисков срыва цикла покупок не зафиксировано.", leftX + 6f, currentY + 13f, paint)
            currentY += 20f
        } else {
            // Delays are measured against referenceEpochDay when it is positive, so a report on
            // historical data is not aged by the real date. Otherwise today's local date is used.
            val todayDay = if (data.referenceEpochDay > 0) data.referenceEpochDay else LocalDate.now().toEpochDay()
            // At most five risk rows are drawn.
            val rows = CollectionUtils.takeFirst(activeRiskTable, 5)
            for (i in rows.indices) {
                val p = rows[i]
                // A positive delay counts overdue days: an expected day of 19000 with a reference
                // of 19004 prints "+4 дн.". Zero or negative delays print the "сегодня" label.
                val delay = todayDay - p.nextExpectedEpochDay
                val delayStr = if (delay > 0) "+$delay дн." else "сегодня"
                val displayName = if (hasLegacyGoods) p.rawFiscalName else {
                    "#${CustomerNames.nameOf(p.customerName, p.customerId)} — ${p.rawFiscalName}"
                }

                paint.textSize = 8.5f
                paint.isFakeBoldText = false
                // Wrapping here only chooses the row height: one line gives 18 points and two or
                // more give 25. drawClippedText draws the actual text.
                val catLines = ReportRenderer.wrapText(displayName, riskCols[0] - 10f, paint)
                val rowH = if (catLines.size > 1) 25f else 18f

                // Odd rows get a light tinted background to stripe the table.
                if (i % 2 == 1) {
                    drawPaint.color = Color.rgb(248, 247, 252)
                    canvas.drawRect(leftX, currentY, 555f, currentY + rowH, drawPaint)
                }

                paint.color = Color.rgb(28, 27, 31)
                paint.textSize = 8.5f
                paint.isFakeBoldText = false
                ReportRenderer.drawClippedText(canvas, displayName, currentY, riskCols[0] - 10f, paint)

                val intervalStr = "${String.format(Locale.getDefault(), "%.1f", p.meanIntervalDays)} дн."
                // Cells are vertically centred, with the baseline at the row top plus half the
                // height plus 3, which is 12 points down in an 18-point row.
                ReportRenderer.drawCell(canvas, intervalStr, leftX + riskCols[0] + 6f, currentY + rowH / 2f + 3f, riskCols[1] - 8f, paint)
                ReportRenderer.drawCell(canvas, delayStr, leftX + riskCols[0] + riskCols[1] + 6f, currentY + rowH / 2f + 3f, riskCols[2] - 8f, paint)

                // The badge starts 4 points into the status column (x 464) and spans 88 by 14. It
                // is centred in the row, 2 points down in an 18-point row.
                val badgeX = leftX + riskCols[0] + riskCols[1] + riskCols[2] + 4f
                val badgeY = currentY + (rowH - 14f) / 2f
                val badgeRect = RectF(badgeX, badgeY, badgeX + 88f, badgeY + 14f)
                drawPaint.color = Color.rgb(255, 235, 238)
                canvas.drawRoundRect(badgeRect, 4f, 4f, drawPaint)

                paint.color = Color.rgb(198, 40, 40)
                paint.isFakeBoldText = true
                paint.textSize = 8f
                val badgeText = if (hasLegacyGoods) "Задержка" else "Риск оттока"
                canvas.drawText(badgeText, badgeX + 6f, badgeY + 10f, paint)

                currentY += rowH
            }
        }
        currentY += 12f

        // Section 2 uses the store-level regular patterns when any exist. Otherwise it rebuilds
        // rows from the customer-level patterns.
        val fallbackSection2 = data.regularPatterns.isEmpty()

        paint.color = Color.rgb(28, 27, 31)
        paint.textSize = 11f
        paint.isFakeBoldText = true
        val section2Title = if (!fallbackSection2) "2. Регулярные циклы товаров по магазину (R1 и R2)" else "2. Регулярная матрица спроса (R1 и R2)"
        canvas.drawText(section2Title, 40f, currentY, paint)
        currentY += 8f

        // The column widths 230, 75, 65, 55 and 90 also add up to the 515-point width.
        val reCols = floatArrayOf(230f, 75f, 65f, 55f, 90f)
        ReportRenderer.drawTableHeader(canvas, currentY, reCols, arrayOf("Наименование", "Класс", "Интервал (дн)", "CV (%)", "Ожидаемая дата"), drawPaint, paint)
        currentY += 20f

        val displayRows: ArrayList<RegularityRow>
        if (!fallbackSection2) {
            val filtered = data.regularPatterns.filter { it.regularityClass == RegularityClass.R1_STRICT || it.regularityClass == RegularityClass.R2_PERIODIC }
            displayRows = ArrayList(filtered.map { p ->
                RegularityRow(p.rawFiscalName, p.regularityClass, p.meanIntervalDays, p.variationCoefficientCv, p.nextExpectedEpochDay)
            })
        } else {
            // Aggregate customer-level patterns per product name
            val filtered = data.patterns.filter { it.regularityClass == RegularityClass.R1_STRICT || it.regularityClass == RegularityClass.R2_PERIODIC }
            // Customer patterns are grouped by fiscal name, and groupBy keeps the order in which
            // each name first appears. Each group becomes one row with the first pattern's class,
            // the mean interval, the mean CV and the earliest next-expected day. For example, two
            // customers buying an item every 7 and 9 days give an interval of 8.
            val grouped = filtered.groupBy { it.rawFiscalName }
            val projected = ArrayList<RegularityRow>(grouped.size)
            for (entry in grouped) {
                val fName = entry.key
                val patternsList = entry.value
                val cls = patternsList[0].regularityClass
                val meanIntervals = CollectionUtils.average(patternsList.map { it.meanIntervalDays })
                val meanCv = CollectionUtils.average(patternsList.map { it.variationCoefficientCv })
                val earliestDate = patternsList.minOf { it.nextExpectedEpochDay }
                projected.add(RegularityRow(fName, cls, meanIntervals, meanCv, earliestDate))
            }
            displayRows = projected
        }

        if (displayRows.isNotEmpty()) {
            // Up to ten rows are drawn. The loop stops early once currentY passes 685, which keeps
            // the lower page for section 3, the signature and the footer.
            val rowsToDraw = CollectionUtils.takeFirst(displayRows, 10)
            for (j in rowsToDraw.indices) {
                if (currentY > 685f) break
                val row = rowsToDraw[j]

                paint.textSize = 8.5f
                paint.isFakeBoldText = false
                val nameLines = ReportRenderer.wrapText(row.name, reCols[0] - 10f, paint)
                val curH1 = if (nameLines.size > 1) 25f else 18f

                if (j % 2 == 1) {
                    drawPaint.color = Color.rgb(248, 247, 252)
                    canvas.drawRect(leftX, currentY, 555f, currentY + curH1, drawPaint)
                }

                val clsStr = when (row.cls) {
                    RegularityClass.R1_STRICT -> "R1 (По графику)"
                    RegularityClass.R2_PERIODIC -> "R2 (Периодично)"
                    RegularityClass.R3_SPONTANEOUS -> "R3 (Спонтанно)"
                }

                // Formatting the epoch day can throw for values outside LocalDate's range; in that
                // case the raw number is printed instead.
                val nextDateStr = try {
                    LocalDate.ofEpochDay(row.nextDay).format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
                } catch (e: Exception) { row.nextDay.toString() }

                paint.color = Color.rgb(28, 27, 31)
                paint.textSize = 8.5f
                paint.isFakeBoldText = false
                ReportRenderer.drawClippedText(canvas, row.name, currentY, reCols[0] - 10f, paint)

                ReportRenderer.drawCell(canvas, clsStr, leftX + reCols[0] + 6f, currentY + curH1 / 2f + 3f, reCols[1] - 8f, paint)
                ReportRenderer.drawCell(canvas, String.format(Locale.getDefault(), "%.1f", row.interval), leftX + reCols[0] + reCols[1] + 6f, currentY + curH1 / 2f + 3f, reCols[2] - 8f, paint)
                // CV is printed as stored, with one decimal and a percent sign.
                ReportRenderer.drawCell(canvas, String.format(Locale.getDefault(), "%.1f%%", row.cv), leftX + reCols[0] + reCols[1] + reCols[2] + 6f, currentY + curH1 / 2f + 3f, reCols[3] - 8f, paint)
                ReportRenderer.drawCell(canvas, nextDateStr, leftX + reCols[0] + reCols[1] + reCols[2] + reCols[3] + 6f, currentY + curH1 / 2f + 3f, reCols[4] - 8f, paint)

                currentY += curH1
            }
        } else {
            paint.color = Color.rgb(121, 116, 126)
            paint.textSize = 9f
            paint.isFakeBoldText = false
            canvas.drawText("Регулярных паттернов R1/R2 не сформировано.", leftX + 6f, currentY + 13f, paint)
            currentY += 20f
        }
        currentY += 10f

        paint.color = Color.rgb(28, 27, 31)
        paint.textSize = 11f
        paint.isFakeBoldText = true
        canvas.drawText("3. Совместные покупки и рекомендации по выкладке", 40f, currentY, paint)
        currentY += 15f

        val topAssoc = data.associations
        if (topAssoc.isEmpty()) {
            paint.color = Color.rgb(121, 116, 126)
            paint.textSize = 9f
            paint.isFakeBoldText = false
            canvas.drawText("Устойчивые совместные покупки разных категорий не выявлены.", leftX + 6f, currentY, paint)
            currentY += 15f
        } else {
            // Associations are printed in their given order, and only the first three are shown.
            val assocToDraw = CollectionUtils.takeFirst(topAssoc, 3)
            for (k in assocToDraw.indices) {
                val assoc = assocToDraw[k]
                paint.color = Color.rgb(28, 27, 31)
                paint.textSize = 8.5f
                paint.isFakeBoldText = false
                // supportAB is multiplied by 100, so it is held as a fraction: 0.035 prints as
                // 3.5%. Lift is shown with two decimals.
                val recMsg = "• ${assoc.categoryAName} + ${assoc.categoryBName} — Lift: ${String.format(Locale.getDefault(), "%.2f", assoc.lift)} (Поддержка: ${String.format(Locale.getDefault(), "%.1f%%", assoc.supportAB * 100)})"
                ReportRenderer.drawCell(canvas, recMsg, leftX + 6f, currentY, 503f, paint)
                currentY += 15f
            }
        }
        // The signature line sits no higher than y = 735
        currentY = kotlin.math.max(currentY + 25f, 735f)

        // The signature line and stamp appear only on branded reports. The stamp is a 90 by 60 box
        // at x 385..475, vertically centred on the signature baseline, so it overlaps the line.
        if (hasBranding && profile != null) {
            paint.color = Color.rgb(28, 27, 31)
            paint.textSize = 9.5f
            paint.isFakeBoldText = false
            canvas.drawText("Руководитель / Ответственное лицо: ____________________ / ____________________", leftX, currentY, paint)

            if (!profile.stampUri.isNullOrEmpty()) {
                val stampRect = RectF(385f, currentY - 30f, 475f, currentY + 30f)
                ReportRenderer.drawLogo(context, profile.stampUri, canvas, stampRect, drawPaint)
            }
        }

        // The custom footer note is used only for branded reports with a non-empty note; every
        // other report gets the default line.
        val footerNoteStr = if (hasBranding && profile != null && !StringFormatter.isNullOrEmpty(profile.footerNote)) {
            profile.footerNote
        } else {
            "Сформировано в RFM Analytics"
        }

        // The footer is wrapped at 440 points and capped at three lines, each 10.5 points high.
        val footLinesList = CollectionUtils.takeFirst(ReportRenderer.wrapText(footerNoteStr, 440f, paint), 3)
        val footLinesHeight = footLinesList.size * 10.5f
        // The footer block grows upward from y 824: one line puts footY at 813.5 and three lines
        // put it at 792.5. The separator sits 10 points above the first line.
        val footY = 824f - footLinesHeight

        linePaint.color = Color.rgb(224, 224, 224)
        linePaint.strokeWidth = 0.6f
        canvas.drawLine(leftX, footY - 10f, 555f, footY - 10f, linePaint)

        paint.color = Color.rgb(121, 116, 126)
        paint.textSize = 8f
        paint.isFakeBoldText = false
        for (i in footLinesList.indices) {
            canvas.drawText(footLinesList[i], leftX, footY + i * 10.5f, paint)
        }
        val pageIdxStr = "Стр. 1 из 1"
        val pageWidth = paint.measureText(pageIdxStr)
        // The page label is right-aligned to x 555 by measuring its width, and it shares a
        // baseline with the first footer line.
        canvas.drawText(pageIdxStr, 555f - pageWidth, footY, paint)

        // The page has to be finished before writeTo. Closing the document afterwards releases its
        // resources.
        document.finishPage(page)

        val outFile = File(context.cacheDir, "RFM_Analytics_Report_${System.currentTimeMillis()}.pdf")
        val parentFile = outFile.parentFile
        if (parentFile != null) {
            parentFile.mkdirs()
        }
        // use closes the stream after writing, and also when writeTo throws.
        FileOutputStream(outFile).use { outputStream ->
            document.writeTo(outputStream)
        }
        document.close()

        return outFile
    }
}
