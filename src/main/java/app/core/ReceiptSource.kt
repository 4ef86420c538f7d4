package app.core

/**
 * Where a synced batch came from; its name is stored with every SyncedBatchEntity.
 */
enum class ReceiptSource {
    LOCAL_FOLDER,
    MOYSKLAD_API,
    EVOTOR_API,
    KONTUR_MARKET,
    AQSI_API,
    OFD_API
}
