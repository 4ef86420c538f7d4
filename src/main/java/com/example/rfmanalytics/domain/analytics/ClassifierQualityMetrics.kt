/*
 * Groups precision, recall and F1 with tested and correct item counts as plain data.
 */
package com.example.rfmanalytics.domain.analytics

data class ClassifierQualityMetrics(
    val precision: Double,
    val recall: Double,
    val f1Score: Double,
    val totalTestedItems: Int,
    val correctClassificationsCount: Int
)
