/*
 * Declares the single start-up hook that each step implements, called with the running
 * Application.
 */
package app.init

import android.app.Application

/**
 * One start-up step of the application. InsomniaApp.onCreate runs every bound Initializer through
 * AppInitializers (the set is built by Hilt multibindings in app.di.InitializersModule).
 */
interface Initializer {
    fun initialize(application: Application)
}
