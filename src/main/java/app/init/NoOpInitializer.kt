/*
 * An initializer whose initialize call has no effect on the application.
 */
package app.init

import app.init.Initializer
import android.app.Application

class NoOpInitializer : Initializer {
	override fun initialize(application: Application) {}
}
