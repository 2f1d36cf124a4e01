package app.lifecycle.tracking

import android.content.Context
import java.lang.ref.WeakReference
import Z3.LifecycleRegistry
import androidx.work.WorkManager
import com.datadog.android.api.InternalLogger

/**
 *
 * registers when the first activity starts and unregisters when the app goes to the background,
 * as long as WorkManager is initialized
 *
 * @param appContext application context
 * @property internalLogger internal logger
 */
internal class TrackingLifecycleListener(
    appContext: Context,
    private val internalLogger: InternalLogger
) : ActivityLifecycleTracker.ActivityLifecycleListener {

    /**
     * The weak reference keeps this listener from holding the context. Once the context is
     * collected, start and stop events do nothing.
     */
    private val contextRef = WeakReference(appContext)

    override fun onStarted() {
        contextRef.get()?.let { context ->
            if (WorkManager.isInitialized()) {
                LifecycleRegistry.register(context, internalLogger)
            }
        }
    }

    override fun onPaused() {
        // nothing to do
    }

    override fun onStopped() {
        contextRef.get()?.let { context ->
            if (WorkManager.isInitialized()) {
                // The same initialization check applies here, so unregister runs only while
                // WorkManager is initialized.
                LifecycleRegistry.unregister(context, internalLogger)
            }
        }
    }

    override fun onResumed() {
        // nothing to do
    }
}
