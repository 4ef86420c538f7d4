package com.example.rfmanalytics.domain.model

/**
 * Data model holding the company's branding details.
 */
data class CompanyBrandingProfile(
    val companyName: String = "",
    val inn: String = "", // Tax Identification Number
    val addressOrPhone: String = "",
    val logoUri: String? = null, // Optional logo image URI
    val stampUri: String? = null, // Optional stamp image URI
    val footerNote: String = ""
)
