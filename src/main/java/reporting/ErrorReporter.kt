/*
 * Logs a failed image load as an error through Timber, with the exception and the request's data,
 * such as its URL.
 */
package reporting

import coil.request.ImageRequest
import timber.log.Timber

/**
 * Reports a failed image load (InsomniaApp.ImageRequestListener) through the planted log trees,
 * which send errors on to the crash and log services.
 */
class ErrorReporter {
    fun report(request: ImageRequest, throwable: Throwable) {
        Timber.e(throwable, "Image load failed: %s", request.data)
    }
}
