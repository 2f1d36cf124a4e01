// Stand-in for the Datadog Android SDK (dd-sdk-android-rum), which the registry here does not serve: only what the app calls.
package com.datadog.android.rum.tracking

import android.app.Activity

/** Keeps the app's settings; no activity is tracked. */
class ActivityViewTrackingStrategy(
    val trackExtras: Boolean,
    val componentPredicate: ComponentPredicate<Activity>,
) : ViewTrackingStrategy
