package com.example.rfmanalytics.data.entities

/**
 * A batch (receipt, cheque or file) already imported from a source, keyed by batchHash so that a
 * later sync skips it.
 */
data class SyncedBatchEntity(
    val batchHash: String,
    val source: String,
    val rowCount: Int = 0,
    val syncedAtEpochMs: Long = System.currentTimeMillis()
)
