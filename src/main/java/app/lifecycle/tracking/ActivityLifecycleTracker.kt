/*
 * Turns per-activity lifecycle callbacks into app-wide start, resume, pause and stop events by
 * counting started and resumed activities, and calls the listener when a count reaches one or
 * drops to zero. The paused and stopped flags start as true, so the first resume and the first
 * start are reported.
 */
package app.lifecycle.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 *
 * the activity livecycle event listener
 *
 * @property callback track listener
 */
internal class ActivityLifecycleTracker(
    private val callback: ActivityLifecycleListener
) : Application.ActivityLifecycleCallbacks {

    // region state

    private val resumedCount = AtomicInteger(0)

    private val startedCount = AtomicInteger(0)

    private val paused = AtomicBoolean(true)

    private val stopped = AtomicBoolean(true)

    // endregion

    // region ActivityLifecycleCallbacks

    override fun onActivityResumed(activity: Activity) {
        val count = resumedCount.incrementAndGet()
        // Switching from activity A to B runs A paused (resumed 1 to 0, onPaused), B started
        // (started 1 to 2), B resumed (0 to 1, onResumed) and A stopped (2 to 1). The switch
        // therefore reports pause and resume, but no stop or start.
        if (count == 1 && paused.getAndSet(false)) {
            callback.onResumed()
        }
    }

    override fun onActivityPaused(activity: Activity) {
        val count = resumedCount.decrementAndGet()
        if (count == 0 && !paused.getAndSet(true)) {
            callback.onPaused()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        val count = startedCount.incrementAndGet()
        if (count == 1 && stopped.getAndSet(false)) {
            callback.onStarted()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        val count = startedCount.decrementAndGet()
        // Stop is reported only while paused is set, and stopped is set after the callback, so the
        // next start is reported again.
        if (count == 0 && paused.get()) {
            callback.onStopped()
            stopped.set(true)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // nothing to do
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // nothing to do
    }

    override fun onActivityDestroyed(activity: Activity) {
        // nothing to do
    }

    // endregion

    // region internal

    interface ActivityLifecycleListener {
        fun onStarted()
        fun onPaused()
        fun onStopped()
        fun onResumed()
    }

    // endregion
}
