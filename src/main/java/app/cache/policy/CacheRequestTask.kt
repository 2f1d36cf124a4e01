/*
 * Builds a cache job for a request and picks the cache queue that runs it. The nested Factory
 * gives this policy only to order requests whose cacheMode is not MEMORY_CACHE; every other
 * request goes to CachePolicy.Factory.create instead. execute wraps the cache directory, request
 * key and id and the two settings in a CacheTask.
 */
package app.cache.policy

import app.cache.Cache
import app.cache.CacheMode
import app.cache.task.CacheTask
import app.request.OrderRequest
import app.request.PreviewRequest
import app.request.Request

internal class CacheRequestTask(
    private val cache: Cache,
    private val request: Request,
    val durationMillis: Int,
    val allowMemory: Boolean
) : CachePolicy {

    init {
        // Rejects zero or negative durations when the policy is built, so a CacheTask is never
        // given one.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun execute() {
        // noPurge is the inverse of cacheable for an order request, so cacheable = false gives
        // true; any other request type always gets true.
        val cacheTask = CacheTask(
            dir = cache.dir,
            requestKey = request.key,
            requestId = request.metadata.id,
            durationMillis = durationMillis,
            noPurge = if (request is OrderRequest) !request.cacheable else true,
            allowMemory = allowMemory
        )
        // A request that is neither an OrderRequest nor a PreviewRequest matches no branch, and
        // nothing is enqueued.
        when (request) {
            is OrderRequest -> cache.enqueueDisk(cacheTask)
            is PreviewRequest -> cache.enqueueMemory(cacheTask)
        }
    }

    class Factory(
        private val durationMillis: Int = 100,
        private val allowMemory: Boolean = false
    ) : CachePolicy.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(cache: Cache, request: Request): CachePolicy {
            if (request !is OrderRequest) return CachePolicy.Factory.create(cache, request)
            if (request.cacheMode == CacheMode.MEMORY_CACHE)
                return CachePolicy.Factory.create(cache, request)

            return CacheRequestTask(
                cache = cache,
                request = request,
                durationMillis = durationMillis,
                allowMemory = allowMemory
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Factory) return false

            if (durationMillis != other.durationMillis) return false
            if (allowMemory != other.allowMemory) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: durationMillis 100 and allowMemory false give 31 * 100 + 1237 = 4337, since
            // 1237 is the hash of false.
            var result = durationMillis
            result = 31 * result + allowMemory.hashCode()
            return result
        }
    }
}
