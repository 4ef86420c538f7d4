/*
 * Names a category with an optional parent id and a target margin that defaults to 0.0.
 */
package com.example.rfmanalytics.data.entities

data class CategoryEntity(
    val id: Long = 0,
    val name: String,
    val parentId: Long? = null,
    val targetMargin: Double = 0.0
)
