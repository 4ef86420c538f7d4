package app.core

import com.example.rfmanalytics.data.entities.SyncedBatchEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the synced_batches table: which receipts, cheques and files were already imported.
 */
interface SyncedBatchDao {
    suspend fun getBatchByHash(hash: String): SyncedBatchEntity?

    suspend fun insertBatch(batch: SyncedBatchEntity): Long

    fun observeAllBatches(): Flow<List<SyncedBatchEntity>>

    suspend fun deleteAllBatches()
}
