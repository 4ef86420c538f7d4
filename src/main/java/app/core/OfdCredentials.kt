package app.core

/**
 * OFD.ru access of one cash register, parsed from "INN:KKT:token": the 10- or 12-digit INN, the
 * 16-digit register number and the API token.
 */
data class OfdCredentials(
    @JvmField val inn: String,
    @JvmField val kktNumber: String,
    @JvmField val authToken: String
)
