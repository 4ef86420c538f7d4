/*
 * Links a raw fiscal name and its normalized form to an optional barcode and category.
 */
package com.example.rfmanalytics.data.entities

data class ProductEntity(
    val id: Long = 0,
    val barcode: String? = null,
    val rawFiscalName: String,
    val normalizedName: String,
    val categoryId: Long? = null
)
