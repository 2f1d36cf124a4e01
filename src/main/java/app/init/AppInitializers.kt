/*
 * Runs every initializer in the injected set against the application, one after another, in the
 * set's iteration order.
 */
package app.init

import app.init.Initializer
import android.app.Application

class AppInitializers(private val initializers: Set<Initializer>) {
    fun initialize(application: Application) {
        for (initializer in initializers) {
            initializer.initialize(application)
        }
    }
}
