/*
 * Supplies the process-level pieces that other modules build on: WorkManager, the FCM token
 * request, a long-lived coroutine scope, the qualified dispatchers and the connectivity monitor.
 * The two qualifiers let providers such as the DataStore in DataModule and the process scope ask
 * for a specific dispatcher instead of a bare CoroutineDispatcher. The process scope uses a
 * SupervisorJob, so one failing child coroutine does not cancel its siblings or the scope.
 */
package app.di

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.network2.NetworkMonitor
import app.network2.NetworkMonitor2
import com.syvanix.insomnia.workers.FirebaseTokenWorker
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import javax.inject.Qualifier
import javax.inject.Singleton

/** The dispatcher for blocking work (network, disk). */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher

/** The dispatcher for CPU work. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher

/**
 * Application-wide bindings: WorkManager and the Firebase token job, the process coroutine scope
 * and the dispatchers.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * WorkManager initialises itself on first use from InsomniaApp (Configuration.Provider), so
     * workers come from the app's HiltWorkerFactory. InsomniaApp declares workerFactory before
     * workManager, so the factory is injected by the time this runs.
     */
    @Provides
    @Singleton
    fun provideWorkManager(@ApplicationContext context: Context): WorkManager =
        WorkManager.getInstance(context)

    /**
     * The one-off job that fetches the FCM token (enqueued as unique work "FirebaseTokenWorker" by
     * the application, MainActivity.onResume and InsomniaPushService.onNewToken). Unscoped: each
     * caller gets its own request id.
     */
    @Provides
    fun provideFirebaseTokenWorkerRequest(): OneTimeWorkRequest =
        OneTimeWorkRequestBuilder<FirebaseTokenWorker>().build()

    /** Lives as long as the process; work launched here outlives every screen. */
    @Provides
    @Singleton
    fun provideProcessScope(@DefaultDispatcher dispatcher: CoroutineDispatcher): CoroutineScope =
        CoroutineScope(SupervisorJob() + dispatcher)

    /**
     * Unscoped but cheap, because Dispatchers.IO is a shared object and every injection receives
     * the same dispatcher.
     */
    @Provides
    @IoDispatcher
    fun provideIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    /**
     * This is the dispatcher the process scope runs on, so changing it moves every coroutine
     * launched in that scope.
     */
    @Provides
    @DefaultDispatcher
    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /** Connectivity over ConnectivityManager (the offline banner in InsomniaApp). */
    @Provides
    @Singleton
    fun provideNetworkMonitor(@ApplicationContext context: Context): NetworkMonitor2 = NetworkMonitor(context)
}
