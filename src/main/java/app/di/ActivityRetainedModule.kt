/*
 * Provides the error handler from Hilt's activity-retained component, so the activity and its view
 * models all inject one instance that survives rotation.
 */
package app.di

import app.checkout2.ErrorHandler
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.scopes.ActivityRetainedScoped

/**
 * One ErrorHandler per activity (kept across configuration changes), shared by MainActivity, which
 * shows its errors, and by every view model of that activity, which reports them.
 */
@Module
@InstallIn(ActivityRetainedComponent::class)
object ActivityRetainedModule {
    /**
     * The scope annotation is what makes the instance shared; without it each injection point
     * would get its own handler, and errors reported by a view model would never reach the
     * activity.
     */
    @Provides
    @ActivityRetainedScoped
    fun provideErrorHandler(): ErrorHandler = ErrorHandler()
}
