/*
 * Plants exactly one Timber tree, chosen by build mode: the tag-prefixing debug tree in debug
 * builds, otherwise the Crashlytics tree that also forwards to the injected Datadog logger.
 */
package app.init

import app.init.Initializer
import android.app.Application
import app.result.DebugConfig
import com.datadog.android.log.Logger
import timber.log.Timber

class LogTreeInitializer(private val logger: Logger) : Initializer {

    override fun initialize(application: Application) {
        if (DebugConfig.isDebug()) {
            Timber.plant(CustomTagTree())
        } else {
            Timber.plant(CrashlyticsTree(logger))
        }
    }
}
