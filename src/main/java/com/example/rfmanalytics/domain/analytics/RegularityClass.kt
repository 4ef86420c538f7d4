package com.example.rfmanalytics.domain.analytics

/**
 * Purchase-cycle class by the coefficient of variation of the intervals: R1 strict, R2 periodic,
 * R3 spontaneous (or too few purchase days).
 */
enum class RegularityClass {
    R1_STRICT,
    R2_PERIODIC,
    R3_SPONTANEOUS
}
