/*
 * This BatchProcessor ignores its context, batch and bytes and always returns Skipped.
 */
package app.sync

import app.sync.core.SyncContext
import app.sync.model.SyncResult

class DefaultBatchProcessor : BatchProcessor {
    override fun process(context: SyncContext, batch: List<*>, bytes: ByteArray?): SyncResult {
        return SyncResult.Skipped
    }
}
