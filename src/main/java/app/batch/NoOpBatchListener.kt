/*
 * Implements BatchListener with empty handlers, so batch creation and removal events are received
 * and ignored.
 */
package app.batch

import java.io.File

class NoOpBatchListener : BatchListener {
    override fun onBatchCreated(
        batchFile: File,
        batchMetadata: BatchMetadata,
    ) {
        // Intentionally does nothing.
    }

    override fun onBatchRemoved(
        batchFile: File,
        removalReason: RemovalReason,
    ) {
        // Intentionally does nothing.
    }
}
