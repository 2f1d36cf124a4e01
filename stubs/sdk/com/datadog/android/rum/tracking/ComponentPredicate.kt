// Stand-in for the Datadog Android SDK (dd-sdk-android-rum), which the registry here does not serve: only what the app calls.
package com.datadog.android.rum.tracking

/** Decides which components (activities) count as RUM views, and under which name. */
interface ComponentPredicate<T> {
    fun accept(component: T): Boolean

    /** Null lets the SDK choose its default name. */
    fun getViewName(component: T): String?
}
