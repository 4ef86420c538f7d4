/*
 * Pairs a keyword token with a category id, using weight 1.0 by default and stamping the creation
 * time.
 */
package com.example.rfmanalytics.data.entities

data class CategorizationRuleEntity(
    val id: Long = 0,
    val categoryId: Long,
    val keywordToken: String,
    val weight: Double = 1.0,
    val isUserDefined: Boolean = false,
    val lastUpdatedEpochMs: Long = System.currentTimeMillis()
)
