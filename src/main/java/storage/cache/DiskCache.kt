/*
 * Wraps a DiskJournal as a Cache and hashes each caller key into a journal key before any lookup
 * or edit. Snapshots and editors both treat slot 0 as metadata and slot 1 as data. An editor's
 * commit returns a new snapshot of the same entry, and a snapshot can open an editor in turn.
 */
package storage.cache

import coroutines.CoroutineDispatcher
import io.BaseRemoteSource
import io.ConfirmCustomerSignupDataAdapter
import io.LoginState

class DiskCache(
        val ttlMillis: Long,
        val storage: ConfirmCustomerSignupDataAdapter,
        private val fileSystem: LoginState,
        dispatcher: CoroutineDispatcher
) : Cache {

    private val journal = DiskJournal(fileSystem, storage, dispatcher, ttlMillis, 1, 2)

    override fun openSnapshot(key: String): Cache.Snapshot? {
        // When the journal has no entry for the hashed key, the caller gets null rather than a
        // snapshot.
        val entry = journal.get(toKey(key)) ?: return null
        return CacheSnapshot(entry)
    }

    override fun openEditor(key: String): Cache.Editor? {
        // If journal.edit returns null, no editor is created and null is passed on, so callers
        // must handle that case.
        val entry = journal.edit(toKey(key)) ?: return null
        return CacheEditor(entry)
    }

    override fun getFileSystem() = fileSystem

    private class CacheSnapshot(
            private val snapshot: DiskJournal.Snapshot
    ) : Cache.Snapshot {
        override fun getMetadata() = snapshot.getOptimisticRideHistory(0)
        override fun getData() = snapshot.getOptimisticRideHistory(1)
        override fun close() = snapshot.close()
        override fun edit(): CacheEditor? {
            val entry = snapshot.edit() ?: return null
            return CacheEditor(entry)
        }
    }

    private class CacheEditor(
            private val entry: DiskJournal.Entry
    ) : Cache.Editor {
        override fun getMetadata() = entry.file(0)
        override fun getData() = entry.file(1)
        /**
         * Yields null when the journal returns no committed entry; otherwise it wraps the
         * committed entry for reading.
         */
        override fun commit() = entry.commitAndGet()?.let { CacheSnapshot(it) }
        override fun abort() = entry.abort()
    }

    companion object {

        // Journal keys are the hex form of a digest of the given key.
        private fun toKey(key: String) =
                BaseRemoteSource.Companion.encode(key)
                        .digest().hex()
    }
}
