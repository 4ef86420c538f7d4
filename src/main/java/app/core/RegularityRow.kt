package app.core

import com.example.rfmanalytics.domain.analytics.RegularityClass

/** One line of the PDF report's regular-cycles table (R1/R2): name, class, interval, CV, next date. */
data class RegularityRow(
    val name: String,
    val regularityClass: RegularityClass,
    val meanIntervalDays: Double,
    val variationCoefficientCv: Double,
    val epoch: Long
)
