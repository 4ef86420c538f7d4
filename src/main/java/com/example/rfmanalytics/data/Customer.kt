/*
 * Holds one customer's recency in days, purchase count, revenue and segment label.
 */
package com.example.rfmanalytics.data

data class Customer(val id: Long, val name: String, val lastPurchaseDays: Int, val purchases: Int, val revenue: Double, val segment: String)
