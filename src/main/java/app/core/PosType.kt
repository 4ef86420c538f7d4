package app.core

/** The cash registers and services the integrations wizard sets up, in IntegrationSetupContent's order. */
enum class PosType {
    EVOTOR,
    AQSI,
    KONTUR,
    OFD,
    MOYSKLAD,
    ONE_C,
}
